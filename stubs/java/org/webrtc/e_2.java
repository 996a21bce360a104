// Stand-in for an obfuscated helper of the WebRTC library (org.webrtc): b() makes the EGL context, as
// EglBase.create() does.
package org.webrtc;

public final class e_2 {
    private e_2() {
    }

    public static EglBase b() {
        return EglBase.create();
    }
}
