package owt.conference;

import org.webrtc.SurfaceViewRenderer;

/**
 * The conference session under the short name most game screens call it by: s() is
 * ConferenceSession.getInstance(), q(..) start, w() stop, x() resume and z(..) setAudioEnabled.
 */
public final class f_2 {
    private static final f_2 INSTANCE = new f_2();

    private f_2() {
    }

    public static f_2 s() {
        return INSTANCE;
    }

    public void q(SurfaceViewRenderer renderer, boolean isAudio, String turnHost, String turnUser, String turnPassword,
                  String serverUrl, String roomId) {
        ConferenceSession.getInstance().start(renderer, isAudio, turnHost, turnUser, turnPassword, serverUrl, roomId);
    }

    public void w() {
        ConferenceSession.getInstance().stop();
    }

    public void x() {
        ConferenceSession.getInstance().resume();
    }

    public void z(boolean audioOn) {
        ConferenceSession.getInstance().setAudioEnabled(audioOn);
    }
}
