// Stand-in for com.twilio.video.Vp9Codec (Twilio Video SDK): the VP9 codec.
package com.twilio.video;

public class Vp9Codec extends VideoCodec {
    public Vp9Codec() {
        super("VP9");
    }
}
