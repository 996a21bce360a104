/*
 * Full-width, bottom-anchored picker that reports which of four share targets was tapped to a
 * caller-supplied ShareChoiceListener, leaving the sharing itself to that listener. httpShow
 * stores the listener and shows the dialog; dismiss clears the listener, so taps after dismissal
 * reach no one.
 */
package app.share;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.base.BaseDialog;
import app.util.AndroidUtils;

public class ShareChooserDialog extends BaseDialog
        implements View.OnClickListener {

    public ShareChoiceListener listener;

    public ShareChooserDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.q);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dropping the listener on dismissal releases the caller's object and turns stale taps
        // into no-ops.
        listener = null;
    }

    /**
     * The listener must be set before showing; calling show directly leaves it null, and then
     * every choice is ignored.
     */
    public void httpShow(final ShareChoiceListener shareListener) {
        listener = shareListener;
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ej) {
            dismiss();
        } else if (id == R.id.Ck) {
            // Codes passed: Ck gives 1, dl gives 2, rm gives 3, Gj gives 4. The listener receives
            // this dialog so it can close it, because a choice does not dismiss anything here.
            if (listener != null && !AndroidUtils.isFastClick())
                listener.onShareChosen(this, 1);
        } else if (id == R.id.dl) {
            if (listener != null && !AndroidUtils.isFastClick())
                listener.onShareChosen(this, 2);
        } else if (id == R.id.rm) {
            if (listener != null && !AndroidUtils.isFastClick())
                listener.onShareChosen(this, 3);
        } else if (id == R.id.Gj) {
            if (listener != null && !AndroidUtils.isFastClick())
                listener.onShareChosen(this, 4);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w1);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        findViewById(R.id.ej).setOnClickListener(this);
        findViewById(R.id.Ck).setOnClickListener(this);
        findViewById(R.id.dl).setOnClickListener(this);
        findViewById(R.id.rm).setOnClickListener(this);
        findViewById(R.id.Gj).setOnClickListener(this);
    }

    /**
     * Left empty because this dialog keeps no presenter.
     */
    @Override
    public void createPresenter() {

    }

    /**
     * Called with this dialog and the code, 1 to 4, chosen in onClick.
     */
    public interface ShareChoiceListener {
        void onShareChosen(Dialog dialog, int type);
    }
}
