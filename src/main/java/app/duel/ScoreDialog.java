/*
 * Round-result prompt showing the points won, built on DuelPromptDialog. The cancel button appears
 * only when a cancel action is given, and showScore, showWin and showDialog all show the result
 * title with the score.
 */
package app.duel;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * End-of-round result with the points won. cancelable (null = no) lets back/outside close it.
 */
public class ScoreDialog extends DuelPromptDialog {

    public ScoreDialog(@NonNull BaseActivity activity, Boolean cancelable, OnActionListener onConfirm) {
        this(activity, cancelable, null, onConfirm);
    }

    public ScoreDialog(@NonNull BaseActivity activity, Boolean cancelable, OnActionListener onCancel,
                       OnActionListener onConfirm) {
        super(activity, onConfirm, onCancel, onCancel != null);
        // Boolean.TRUE.equals turns both null and false into not cancelable.
        setCancelable(Boolean.TRUE.equals(cancelable));
    }

    public void showScore(String score) {
        showText(getContext().getString(R.string.duel_result_title),
                getContext().getString(R.string.duel_score_content, score));
    }

    public void showWin(String score) {
        showScore(score);
    }

    public void showDialog(String score) {
        showScore(score);
    }
}
