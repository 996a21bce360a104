/*
 * Single-method callback that delivers an int index whenever the index changes.
 */
package app.team.callback;

/**
 * 下标的回调
 */
public interface IndexCallback {

    void onIndexChanged(int index);
}
