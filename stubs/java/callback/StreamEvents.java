// Stand-in for the Open WebRTC Toolkit SDK's stream observer (renamed package callback): told when a remote
// stream starts or stops.
package callback;

public final class StreamEvents {
    private StreamEvents() {
    }

    public interface Listener {
        void onStarted();

        void onStopped();
    }
}
