// Stand-in for the Open WebRTC Toolkit SDK's remote stream (renamed package rtc): a stream published in the
// room, with its media info; it keeps its audio/video switches, observers and the views it is attached to.
package rtc;

import org.webrtc.SurfaceViewRenderer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import callback.StreamEvents;
import owt.conference.PublicationSettings;

public class SubscribedStream {
    public final PublicationSettings mediaInfo;
    private final String origin;
    private final List<StreamEvents.Listener> observers = new CopyOnWriteArrayList<>();
    private final List<SurfaceViewRenderer> renderers = new CopyOnWriteArrayList<>();
    private volatile boolean audioEnabled = true;
    private volatile boolean videoEnabled = true;

    public SubscribedStream(String origin, PublicationSettings mediaInfo) {
        this.origin = origin;
        this.mediaInfo = mediaInfo;
    }

    public String origin() {
        return origin;
    }

    public void addObserver(StreamEvents.Listener listener) {
        observers.add(listener);
    }

    public void enableAudio() {
        audioEnabled = true;
    }

    public void disableAudio() {
        audioEnabled = false;
    }

    public void enableVideo() {
        videoEnabled = true;
    }

    public void disableVideo() {
        videoEnabled = false;
    }

    /**
     * This only records the view, and no frame is ever drawn to it; OWT adds the renderer as a
     * sink of the stream's video track.
     */
    public void attach(SurfaceViewRenderer renderer) {
        if (!renderers.contains(renderer)) {
            renderers.add(renderer);
        }
    }

    public void detach(SurfaceViewRenderer renderer) {
        renderers.remove(renderer);
    }
}
