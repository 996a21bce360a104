/*
 * Single-method callback that hands a Dialog to its implementer.
 */
package app.widget;

import android.app.Dialog;

public interface ResultCallback {
    void accept(Dialog dialog);
}
