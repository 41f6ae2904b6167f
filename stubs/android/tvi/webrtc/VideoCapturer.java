// Stand-in for tvi.webrtc.VideoCapturer (Twilio's WebRTC build): a video source such as a camera.
package tvi.webrtc;

public interface VideoCapturer {
}
