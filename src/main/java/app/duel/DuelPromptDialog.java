/*
 * Common body of the in-room prompts. A subclass passes its button actions to the constructor and
 * sets its texts through showText. Texts given before onCreate are stored and applied when the
 * views exist. Texts given after that update the views directly. Each button calls its action with
 * the dialog, or closes the dialog when it has no action, so an action that should close the
 * dialog must call dismiss itself.
 */
package app.duel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.base.BaseDialog;

/**
 * Shared body of the in-room prompts (result, lose, exit confirm, dare): a title, a message and a
 * confirm button, plus a cancel button when a cancel action is given. A button without an action
 * just closes the dialog.
 */
public abstract class DuelPromptDialog extends BaseDialog {

    /** Action of a prompt button; receives the dialog so the caller decides whether to close it. */
    public interface OnActionListener {
        void onAction(Dialog dialog);
    }

    /**
     * Null means the confirm button only closes the dialog.
     */
    public OnActionListener onConfirm;
    public OnActionListener onCancel;
    /**
     * Fixed at construction; onCreate reads it once to show or hide the cancel button.
     */
    public boolean showCancel;
    /**
     * Kept so that texts set before the views exist can be applied in onCreate.
     */
    public CharSequence title;
    public CharSequence content;
    public TextView titleView;
    public TextView contentView;

    public DuelPromptDialog(@NonNull BaseActivity activity, OnActionListener onConfirm,
                            OnActionListener onCancel, boolean showCancel) {
        super(activity, R.style.CommonDialog);
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.showCancel = showCancel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_duel_prompt);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getDimension(R.dimen.loading_dialog_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        titleView = findViewById(R.id.tv_duel_title);
        contentView = findViewById(R.id.tv_duel_content);
        TextView cancelView = findViewById(R.id.tv_duel_cancel);
        TextView confirmView = findViewById(R.id.tv_duel_confirm);
        cancelView.setText(R.string.duel_cancel);
        confirmView.setText(R.string.duel_confirm);
        // GONE, so a hidden cancel button also takes up no layout space.
        cancelView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancelView.setOnClickListener(v -> run(onCancel));
        confirmView.setOnClickListener(v -> run(onConfirm));
        bindText();
    }

    /**
     * Given an action, the dialog stays open unless the action closes it.
     */
    private void run(OnActionListener listener) {
        if (listener != null) {
            listener.onAction(this);
        } else {
            dismiss();
        }
    }

    private void bindText() {
        // titleView is null until onCreate has run; contentView is found in the same step, so
        // checking one covers both.
        if (titleView != null) {
            titleView.setText(title);
            contentView.setText(content);
        }
    }

    /** Sets the texts and shows the dialog (an already showing one is only updated). */
    public void showText(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        bindText();
        // A dialog that is already showing only gets its texts updated and is not shown a second
        // time.
        if (!isShowing()) {
            show();
        }
    }
}
