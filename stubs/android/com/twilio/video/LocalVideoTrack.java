// Stand-in for com.twilio.video.LocalVideoTrack (Twilio Video SDK): a camera track and the views
// it is shown in.
package com.twilio.video;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tvi.webrtc.VideoCapturer;
import tvi.webrtc.VideoSink;

public class LocalVideoTrack {
    private final String name;
    private final VideoCapturer capturer;
    private final List<VideoSink> sinks = new ArrayList<>();
    private boolean released;

    /**
     * The enabled flag is ignored here, unlike the Twilio SDK, where it sets whether the track
     * starts enabled; no frames are captured.
     */
    private LocalVideoTrack(boolean enabled, VideoCapturer capturer, String name) {
        this.capturer = capturer;
        this.name = name;
    }

    public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer capturer, String name) {
        return new LocalVideoTrack(enabled, capturer, name);
    }

    public String getName() {
        return name;
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }

    public List<VideoSink> getSinks() {
        return new ArrayList<>(sinks);
    }

    public void release() {
        released = true;
        sinks.clear();
    }
}
