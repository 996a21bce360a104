/*
 * Centred dialog with a single button that closes both itself and its host activity. showMessage
 * calls show() first, because messageView is only bound in onCreate, and then inserts the message
 * into the confirm_message template. Back presses and outside taps are disabled, so the button is
 * the only way to leave.
 */
package ui.deposit;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.manager.ActivityStack;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.RefreshView;

import app.base.BaseDialog;

public class ConfirmDialog extends BaseDialog {

    public RefreshView messageView;

    public ConfirmDialog(@NonNull BaseActivity context) {
        super(context, R.style.DialogCenter);
    }

    public void showMessage(String message) {
        show();
        messageView.setSpannableText(String.format(getString(R.string.confirm_message), message));
    }

    /**
     * Finishes the host activity through ActivityStack, then dismisses this dialog.
     */
    private void onConfirmClick(View view) {
        ActivityStack.getInstance().finishActivity(activity);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Without these two calls, the user could leave the dialog while the activity stayed open.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        messageView = (RefreshView) findViewById(R.id.tv_content);
        findViewById(R.id.btn_apply).setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public void onHide() {

    }
}
