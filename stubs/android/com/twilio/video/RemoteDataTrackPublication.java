// Stand-in for com.twilio.video.RemoteDataTrackPublication (Twilio Video SDK); no data tracks are
// published here.
package com.twilio.video;

public class RemoteDataTrackPublication {
    private RemoteDataTrackPublication() {
    }
}
