/*
 * Receives a show request with its text and a hide request; onHide calls onDismiss by default and
 * onDismiss does nothing, so overriding either one is enough.
 */
package popup;

/**
 * Told by BaseActivity.showPopupWithCallback whether the game screen's popup is to be shown
 * (with its text) or hidden. A screen overrides onHide or, under its other name, onDismiss.
 */
public interface PopupCallback {

    void onShow(String text);

    default void onHide() {
        onDismiss();
    }

    default void onDismiss() {
    }
}
