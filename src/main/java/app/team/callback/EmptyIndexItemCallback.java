/*
 * No-op IndexItemCallback: index changes and item selections are both silently ignored.
 */
package app.team.callback;

/**
 * 空的下标实现
 */
public class EmptyIndexItemCallback implements IndexItemCallback {

    @Override
    public void onIndexChanged(int index) {
    }

    @Override
    public void onItemSelected(int index) {
    }
}
