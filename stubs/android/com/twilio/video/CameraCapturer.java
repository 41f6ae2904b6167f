// Stand-in for com.twilio.video.CameraCapturer (Twilio Video SDK): captures from the named camera
// (no frames here).
package com.twilio.video;

import android.content.Context;

import tvi.webrtc.VideoCapturer;

public class CameraCapturer implements VideoCapturer {
    public CameraCapturer(Context context, String cameraId) {
        if (cameraId == null || cameraId.isEmpty()) throw new IllegalArgumentException("cameraId");
    }
}
