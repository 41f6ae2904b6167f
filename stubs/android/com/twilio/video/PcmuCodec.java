// Stand-in for com.twilio.video.PcmuCodec (Twilio Video SDK): the PCMU codec.
package com.twilio.video;

public class PcmuCodec extends AudioCodec {
    public PcmuCodec() {
        super("PCMU");
    }
}
