// Stand-in for the Open WebRTC Toolkit SDK's action callback (ActionCallback, renamed package callback).
package callback;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo error);
}
