// Stand-in for com.twilio.video.VideoView (Twilio Video SDK): the view video is drawn in; here a
// plain view that records what it shows (no frames are drawn).
package com.twilio.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tvi.webrtc.VideoSink;

public class VideoView extends FrameLayout implements VideoSink {
    private boolean mirror;
    private boolean released;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
