/*
 * Round-result prompt with no points won, built on DuelPromptDialog. The cancel button appears
 * only when a cancel action is given, and showLose, showDialog and display all show the same
 * texts.
 */
package app.duel;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * End-of-round result when no points were won. cancelable (null = no) lets back/outside close it.
 */
public class LoseDialog extends DuelPromptDialog {

    public LoseDialog(@NonNull BaseActivity activity, Boolean cancelable, OnActionListener onConfirm) {
        this(activity, cancelable, null, onConfirm);
    }

    public LoseDialog(@NonNull BaseActivity activity, Boolean cancelable, OnActionListener onCancel,
                      OnActionListener onConfirm) {
        // Passing onCancel != null as showCancel ties the cancel button to the presence of its
        // action.
        super(activity, onConfirm, onCancel, onCancel != null);
        // Boolean.TRUE.equals turns both null and false into not cancelable.
        setCancelable(Boolean.TRUE.equals(cancelable));
    }

    public void showLose() {
        showText(getContext().getString(R.string.duel_result_title),
                getContext().getString(R.string.duel_lose_content));
    }

    @Override
    public void showDialog() {
        showLose();
    }

    public void display() {
        showLose();
    }
}
