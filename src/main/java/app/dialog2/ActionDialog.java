/*
 * A confirm/cancel dialog built on BaseDialog. onCreate inflates layout O0, sizes and centers the
 * window, then wires the cancel view to dismiss and the confirm view to hand the dialog to the
 * listener. refreshView and the click wiring exist only after onCreate has run, which Dialog
 * triggers on first show.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import app.util.AndroidUtils;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.RefreshView;

public class ActionDialog extends BaseDialog {

    public RefreshView refreshView;
    public ActionListener listener;

    public interface ActionListener {
        void onAction(Dialog dialog);
    }

    public ActionDialog(@NonNull BaseActivity activity, ActionListener listener) {
        super(activity, R.style.u);
        this.listener = listener;
    }

    /**
     * Confirm does not dismiss by itself; the listener receives this dialog and decides whether to
     * close it. A null listener makes the click do nothing.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onAction(this);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public void showDialog(int count) {
        show();
    }

    @Override
    public void onSetup() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.O0);

        // Centered, wrap-content height, width capped at the screen width
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Example: a 720 px screen with C0 resolving to 900 px gives a width of 720; with C0 at
        // 600 px the width is 600.
        attributes.width = Math.min(AndroidUtils.getScreenWidth(activity), getDimensionPixelSize(R.dimen.C0));
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        refreshView = findViewById(R.id.Vm);
        findViewById(R.id.mj).setOnClickListener(view -> onCancelClick(view));
        findViewById(R.id.Rj).setOnClickListener(view -> onConfirmClick(view));
    }
}
