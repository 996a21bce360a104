/*
 * End-of-dare prompt with only a confirm button, which cannot be closed with back or by tapping
 * outside. Confirming closes the dialog, then runs onResult if one was given. Every show path
 * fills in the dare texts.
 */
package app.duel;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * Tells the player the challenge (dare) round is over; confirming closes it and runs onResult,
 * which shows the round's result.
 */
public class DareDialog extends DuelPromptDialog {

    public DareDialog(@NonNull BaseActivity activity) {
        this(activity, null);
    }

    public DareDialog(@NonNull BaseActivity activity, Runnable onResult) {
        super(activity, dialog -> {
            dialog.dismiss();
            if (onResult != null) {
                onResult.run();
            }
        }, null, false);
        setCancelable(false);
    }

    public void showDare() {
        showText(getContext().getString(R.string.duel_dare_title),
                getContext().getString(R.string.duel_dare_content));
    }

    @Override
    public void show() {
        // A plain show() with no texts yet fills them first: showDare sets the title and calls
        // show again, and that call then reaches super.show.
        if (title == null) {
            showDare();
        } else {
            super.show();
        }
    }

    @Override
    public void showDialog() {
        showDare();
    }

    public void display() {
        showDare();
    }
}
