// Stand-in for com.twilio.video.OpusCodec (Twilio Video SDK): the opus codec.
package com.twilio.video;

public class OpusCodec extends AudioCodec {
    public OpusCodec() {
        super("opus");
    }
}
