// Stand-in for com.twilio.video.RemoteVideoTrack (Twilio Video SDK): another participant's video
// and the views it is shown in.
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

import tvi.webrtc.VideoSink;

public class RemoteVideoTrack {
    private final String name;
    private final List<VideoSink> sinks = new ArrayList<>();

    RemoteVideoTrack(String name) {
        this.name = name;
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
}
