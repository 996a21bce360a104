/*
 * Failed-dare notice built on DuelPromptDialog with no actions, so its only button just closes it.
 * Back and outside taps are disabled, and every show method fills in the result texts.
 */
package app.duel;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * Result of a challenge (dare) round that was not won (the room's dareFlag 2): tells the player
 * the challenge failed; confirming only closes it.
 */
public class DareResultDialog extends DuelPromptDialog {

    public DareResultDialog(@NonNull BaseActivity activity) {
        super(activity, null, null, false);
        setCancelable(false);
    }

    public void showResult() {
        showText(getContext().getString(R.string.duel_dare_result_title),
                getContext().getString(R.string.duel_dare_result_content));
    }

    @Override
    public void show() {
        // Without a title, showResult sets the texts and calls show again; the title is then set,
        // so that call reaches super.show.
        if (title == null) {
            showResult();
        } else {
            super.show();
        }
    }

    @Override
    public void showDialog() {
        showResult();
    }

    public void showDareResult() {
        showResult();
    }

    public void display() {
        showResult();
    }
}
