// Stand-in for tvi.webrtc.Camera1Enumerator (Twilio's WebRTC build): the device's cameras. The
// stand-in device has one, facing back, named as the old camera API names it.
package tvi.webrtc;

public class Camera1Enumerator {
    static final String BACK_CAMERA = "Camera 0, Facing back, Orientation 90";

    public Camera1Enumerator() {
    }

    public String[] getDeviceNames() {
        return new String[]{BACK_CAMERA};
    }

    public boolean isBackFacing(String deviceName) {
        return deviceName.contains("Facing back");
    }

    public boolean isFrontFacing(String deviceName) {
        return deviceName.contains("Facing front");
    }
}
