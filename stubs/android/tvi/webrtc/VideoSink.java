// Stand-in for tvi.webrtc.VideoSink (Twilio's WebRTC build): something video frames are drawn to.
package tvi.webrtc;

public interface VideoSink {
}
