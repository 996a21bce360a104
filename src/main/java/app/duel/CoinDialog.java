/*
 * Builds the prompt for a play timer that is running out on top of DuelPromptDialog and turns its
 * two button actions into Listener calls. The cast to CoinDialog holds because the parent passes
 * itself to every action. showDialog and showReset both show the reset texts, and the listener
 * decides whether the dialog closes.
 */
package app.duel;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * Asked when the play timer is about to run out: confirm keeps the seat (the room restarts its
 * countdown), cancel lets the timer run on. Both buttons hand the dialog to the listener.
 */
public class CoinDialog extends DuelPromptDialog {

    public interface Listener {
        void onConfirm(CoinDialog dialog);

        void onCancel(CoinDialog dialog);
    }

    /** The score rooms name the listener this way. */
    public interface ResetListener extends Listener {
    }

    public CoinDialog(@NonNull BaseActivity activity, Listener listener) {
        super(activity, dialog -> listener.onConfirm((CoinDialog) dialog),
                dialog -> listener.onCancel((CoinDialog) dialog), true);
    }

    public void showReset() {
        showText(getContext().getString(R.string.coin_reset_title),
                getContext().getString(R.string.coin_reset_content));
    }

    @Override
    public void showDialog() {
        showReset();
    }
}
