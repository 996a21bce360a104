/*
 * A centered dialog asking the user whether to continue, with a 10-second countdown on the cancel
 * view. When a listener is set, tapping confirm calls onConfirm, and tapping the countdown view or
 * letting it run out calls onCancel. Each of those paths then dismisses. Every dismiss stops the
 * timer. showWithCountdown is the call that shows the dialog and starts the timer.
 */
package app.team.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.DialogTeamContinueGiveupBinding;

import app.util.AndroidUtils;

import app.base.BaseDialog;

public class TeamContinueGiveupDialog extends BaseDialog {
    /**
     * 监听器
     */
    public Listener listener;
    /**
     * Binding
     */
    public DialogTeamContinueGiveupBinding binding;

    public TeamContinueGiveupDialog(@NonNull BaseActivity context, Listener listener) {
        super(context, R.style.u);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogTeamContinueGiveupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getDimen(R.dimen.C0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        binding.firstRefresh.setOnClickListener(view -> onConfirmClick(view));
        binding.timeRefresh.setOnClickListener(view -> onCancelClick(view));
        // Running out of time is handled exactly like a cancel tap.
        binding.timeRefresh.setStopTimerListener(() -> onTimerFinished());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
        binding = null;
    }

    /**
     * 确认事件
     */
    private void onConfirmClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }

        // Without a listener the tap does nothing, not even dismiss. That includes the time after
        // onDestroy has cleared the listener.
        if (listener != null) {
            listener.onConfirm();
            dismiss();
        }
    }

    /**
     * 取消事件
     */
    private void onCancelClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }

        if (listener != null) {
            listener.onCancel();
            dismiss();
        }
    }

    /**
     * 计时结束事件
     */
    public final void onTimerFinished() {
        if (listener != null) {
            listener.onCancel();
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stopping the timer here covers every close path, whether confirm, cancel, timeout or an
        // outside dismiss.
        binding.timeRefresh.stopTimer();
    }

    public void showWithCountdown() {
        show();
        // The countdown starts at 10 with the text template 继续(%d). It is set after show() because
        // binding exists only once onCreate has run.
        binding.timeRefresh.setCountdown(10, "继续(%d)");
        binding.timeRefresh.startTimer();
    }

    /**
     * 监听器
     */
    public interface Listener {
        /**
         * 点击确定
         */
        void onConfirm();

        /**
         * 点击取消
         */
        void onCancel();
    }
}
