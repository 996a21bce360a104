// Stand-in for the Open WebRTC Toolkit SDK's conference error (renamed package rtc): reported to the client's
// observers.
package rtc;

public class ConferenceError {
    public final String message;

    public ConferenceError(String message) {
        this.message = message;
    }
}
