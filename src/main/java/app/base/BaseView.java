package app.base;

/**
 * Callbacks a presenter uses for loading state and toasts on its screen.
 */
public interface BaseView {

    void hideLoading2();

    void showLoading2();

    void showToast(int resId);

    void showToastMessage(String message);
}
