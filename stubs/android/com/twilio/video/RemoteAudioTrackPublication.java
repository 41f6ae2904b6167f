// Stand-in for com.twilio.video.RemoteAudioTrackPublication (Twilio Video SDK).
package com.twilio.video;

public class RemoteAudioTrackPublication {
    private final RemoteAudioTrack track;

    RemoteAudioTrackPublication(RemoteAudioTrack track) {
        this.track = track;
    }

    /** The track once subscribed, else null. */
    public RemoteAudioTrack getRemoteAudioTrack() {
        return track;
    }
}
