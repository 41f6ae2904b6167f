// Stand-in for com.twilio.video.VideoCodec (Twilio Video SDK): a codec preference, by name.
package com.twilio.video;

public abstract class VideoCodec {
    private final String name;

    protected VideoCodec(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
