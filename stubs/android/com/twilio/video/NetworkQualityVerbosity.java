// Stand-in for com.twilio.video.NetworkQualityVerbosity (Twilio Video SDK).
package com.twilio.video;

public enum NetworkQualityVerbosity {
    NETWORK_QUALITY_VERBOSITY_NONE,
    NETWORK_QUALITY_VERBOSITY_MINIMAL
}
