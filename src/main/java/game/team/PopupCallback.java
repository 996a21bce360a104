/*
 * Listener for the invite popup, told when an invite message arrives and when the popup or its
 * team menu closes.
 */
package game.team;

public interface PopupCallback {
    void onInviteResult(String result);
    void onDismiss();
}
