// Stand-in for com.twilio.video.IsacCodec (Twilio Video SDK): the ISAC codec.
package com.twilio.video;

public class IsacCodec extends AudioCodec {
    public IsacCodec() {
        super("ISAC");
    }
}
