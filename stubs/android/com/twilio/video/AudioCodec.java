// Stand-in for com.twilio.video.AudioCodec (Twilio Video SDK): a codec preference, by name.
package com.twilio.video;

public abstract class AudioCodec {
    private final String name;

    protected AudioCodec(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
