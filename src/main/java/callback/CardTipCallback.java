/*
 * A single-method interface, so a lambda can serve as the callback.
 */
package callback;

/**
 * Called when the user confirms the "buy card" tip of the Bbl/Mgc/Tbj collection screens.
 */
public interface CardTipCallback {
    void onConfirm();
}
