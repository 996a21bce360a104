/*
 * Single-method callback reporting an int status together with a message string.
 */
package app.team.callback;

/**
 * 结果的回调
 */
public interface ResultCallback {

    void onResult(int status, String message);
}
