package app.base;

/**
 * Callbacks a presenter uses for loading state and toasts on its screen.
 */
public interface BaseView {

    void hideLoading2();

    void showLoading2();

    void showToast(int resId);

    void showToastMessage(String message);

    /** Presenters also hand the message text to showToast. */
    default void showToast(String message) {
        showToastMessage(message);
    }

    /**
     * Presenters also call the loading callbacks without the 2; a screen that has its own
     * loading indicator overrides these.
     */
    default void showLoading() {
        showLoading2();
    }

    default void hideLoading() {
        hideLoading2();
    }

    default void dismissLoading() {
        hideLoading2();
    }

    default void showError(String message) {
        showToastMessage(message);
    }
}
