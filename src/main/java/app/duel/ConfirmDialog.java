/*
 * Leave-room prompt built on DuelPromptDialog, with the cancel button always shown. showConfirm,
 * showDialog and display all fill in the exit texts and show the dialog, and a button whose action
 * is null simply closes it.
 */
package app.duel;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * Asks whether to leave the room while a game runs; both buttons hand the dialog to the caller.
 */
public class ConfirmDialog extends DuelPromptDialog {

    public ConfirmDialog(@NonNull BaseActivity activity, OnActionListener onConfirm, OnActionListener onCancel) {
        super(activity, onConfirm, onCancel, true);
    }

    public void showConfirm() {
        showText(getContext().getString(R.string.duel_exit_title),
                getContext().getString(R.string.duel_exit_content));
    }

    @Override
    public void showDialog() {
        showConfirm();
    }

    public void display() {
        showConfirm();
    }
}
