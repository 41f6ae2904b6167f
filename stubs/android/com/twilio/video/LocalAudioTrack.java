// Stand-in for com.twilio.video.LocalAudioTrack (Twilio Video SDK): the microphone track.
package com.twilio.video;

import android.content.Context;

public class LocalAudioTrack {
    private final String name;
    private boolean released;

    /**
     * The enabled flag is ignored here; in the Twilio SDK it sets the track's starting state.
     */
    private LocalAudioTrack(boolean enabled, String name) {
        this.name = name;
    }

    public static LocalAudioTrack create(Context context, boolean enabled, String name) {
        return new LocalAudioTrack(enabled, name);
    }

    public String getName() {
        return name;
    }

    public void release() {
        released = true;
    }
}
