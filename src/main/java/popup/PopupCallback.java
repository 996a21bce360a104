package popup;

/**
 * Told by BaseActivity.showPopupWithCallback whether the game screen's popup is to be shown
 * (with its text) or hidden.
 */
public interface PopupCallback {

    void onShow(String text);

    void onHide();

    default void onDismiss() {
        onHide();
    }
}
