// Stand-in for com.twilio.video.G722Codec (Twilio Video SDK): the G722 codec.
package com.twilio.video;

public class G722Codec extends AudioCodec {
    public G722Codec() {
        super("G722");
    }
}
