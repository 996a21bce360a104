// Stand-in for the Open WebRTC Toolkit SDK (owt.conference): the conference client. Joining needs the OWT
// server's signalling channel, which the stand-in does not have, so join() and subscribe() report failure
// through their callbacks on the client's thread (a), and the client never holds a room. a is the client's
// single worker thread and m the flag a caller sets when it is closing the client (the names the app uses).
package owt.conference;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.ErrorInfo;
import callback.ResultCallback;
import rtc.GameRoomManager;
import rtc.SubscribedStream;
import rtc.Subscription;
import rtc.ConferenceError;

public class ConferenceClient {
    static final String NO_SIGNALLING = "no conference signalling available";

    public final ExecutorService a = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "conference-client");
        thread.setDaemon(true);
        return thread;
    });
    public volatile boolean m;

    private final ConferenceClientConfiguration configuration;
    /**
     * Observers are stored, but no code here ever calls them, so onStreamAdded,
     * onServerDisconnected and the other events never arrive; in OWT they report the room's
     * events.
     */
    private final List<ConferenceClientObserver> observers = new CopyOnWriteArrayList<>();

    public ConferenceClient(ConferenceClientConfiguration configuration) {
        this.configuration = configuration;
    }

    public void addObserver(ConferenceClientObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void join(String token, ResultCallback<GameRoomManager> callback) {
        a.execute(() -> callback.onFailure(new ErrorInfo(NO_SIGNALLING)));
    }

    public void subscribe(SubscribedStream stream, SubscribeOptions options, ResultCallback<Subscription> callback) {
        a.execute(() -> callback.onFailure(new ErrorInfo("not in a conference")));
    }

    /** The stand-in never holds a room, so there is nothing to leave and no observer to tell. */
    public void leave() {
    }

    public interface ConferenceClientObserver {
        void onStreamAdded(SubscribedStream stream);

        void onServerDisconnected();

        /** A conference error (the name the app implements it by). */
        void c(ConferenceError error);

        void onMessageReceived(String message, String from, String to);
    }
}
