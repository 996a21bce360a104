/*
 * Picks a WebRTC video capturer for the device camera. createDefaultCapturer chooses the Camera2
 * or Camera1 enumerator, and createCapturer then asks that enumerator for a capturer, preferring
 * front-facing devices.
 */
package app.request;

import android.content.Context;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.VideoCapturer;

public class CameraUtil {
    /**
     * Makes two passes over the device names: front-facing ones first, then the rest. A device
     * whose createCapturer returns null is skipped, and null comes back when no device yields a
     * capturer.
     */
    public static VideoCapturer createCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();
        // First, try to find front facing camera
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer =
                        enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer =
                        enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    public static VideoCapturer createDefaultCapturer(Context context) {
        // Camera2 is used only when the context reports support for it; otherwise Camera1 is
        // constructed with true.
        if (Camera2Enumerator.isSupported(context)) {
            return createCapturer(new Camera2Enumerator(context));
        } else {
            return createCapturer(new Camera1Enumerator(true));
        }
    }
}
