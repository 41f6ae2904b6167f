// Stand-in for com.twilio.video.NetworkQualityConfiguration (Twilio Video SDK).
package com.twilio.video;

public class NetworkQualityConfiguration {
    public final NetworkQualityVerbosity local;
    public final NetworkQualityVerbosity remote;

    public NetworkQualityConfiguration(NetworkQualityVerbosity local, NetworkQualityVerbosity remote) {
        this.local = local;
        this.remote = remote;
    }
}
