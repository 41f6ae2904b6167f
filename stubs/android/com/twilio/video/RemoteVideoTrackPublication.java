// Stand-in for com.twilio.video.RemoteVideoTrackPublication (Twilio Video SDK).
package com.twilio.video;

public class RemoteVideoTrackPublication {
    private final RemoteVideoTrack track;

    RemoteVideoTrackPublication(RemoteVideoTrack track) {
        this.track = track;
    }

    /** The track once subscribed, else null. */
    public RemoteVideoTrack getRemoteVideoTrack() {
        return track;
    }
}
