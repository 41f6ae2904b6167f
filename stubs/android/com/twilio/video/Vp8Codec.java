// Stand-in for com.twilio.video.Vp8Codec (Twilio Video SDK): the VP8 codec.
package com.twilio.video;

public class Vp8Codec extends VideoCodec {
    public Vp8Codec() {
        super("VP8");
    }
}
