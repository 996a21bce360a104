// Stand-in for the Open WebRTC Toolkit SDK's subscription (renamed package rtc): a stream being received;
// close() ends it.
package rtc;

public class Subscription {
    private volatile boolean closed;

    public void close() {
        closed = true;
    }
}
