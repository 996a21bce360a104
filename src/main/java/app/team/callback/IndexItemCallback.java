/*
 * Callback pair reporting index changes and item selections, each as an int.
 */
package app.team.callback;

/**
 * 下标的回调
 */
public interface IndexItemCallback {

    void onIndexChanged(int index);

    void onItemSelected(int index);
}
