// Stand-in for the Open WebRTC Toolkit SDK's error (OwtError, renamed package callback): why an action failed.
package callback;

public class ErrorInfo {
    public final String message;

    public ErrorInfo(String message) {
        this.message = message;
    }
}
