// Stand-in for com.twilio.video.H264Codec (Twilio Video SDK): the H264 codec.
package com.twilio.video;

public class H264Codec extends VideoCodec {
    public H264Codec() {
        super("H264");
    }
}
