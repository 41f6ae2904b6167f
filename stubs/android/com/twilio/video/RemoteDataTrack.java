// Stand-in for com.twilio.video.RemoteDataTrack (Twilio Video SDK); no data tracks are published
// here.
package com.twilio.video;

public class RemoteDataTrack {
    private RemoteDataTrack() {
    }
}
