// Stand-in for com.twilio.video.PcmaCodec (Twilio Video SDK): the PCMA codec.
package com.twilio.video;

public class PcmaCodec extends AudioCodec {
    public PcmaCodec() {
        super("PCMA");
    }
}
