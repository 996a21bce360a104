/*
 * Takes no arguments, so listeners learn only that the countdown ended.
 */
package listener;

/** Called by the countdown widgets when their countdown runs out. */
public interface CountdownListener {
    void onFinish();
}
