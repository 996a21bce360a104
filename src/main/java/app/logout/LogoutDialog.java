/*
 * Bottom-anchored dialog that drives the logout flow through LogoutPresenter. queryStatus starts a
 * server query, updateState shows the dialog and picks one of three button groups, and the buttons
 * send request or cancel calls. Results come back through showResultDelayed or restartAppDelayed,
 * which either close the dialog or relaunch LauncherActivity and end the process. The overridden
 * dismiss also calls onDestroy, so each closing path through dismiss runs it.
 */
package app.logout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.DialogLogoutBinding;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;

import app.base.BaseDialog;
import app.user.UserSession;
import app.util.AndroidUtils;

public class LogoutDialog extends BaseDialog<LogoutPresenter> implements LogoutContract.View2, View.OnClickListener {
    public DialogLogoutBinding binding;

    public LogoutDialog(@NonNull BaseActivity context) {
        super(context, R.style.q);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogLogoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        // Full width, content height, pinned to the bottom edge of the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        binding.agreementText.setLogoutAgreement(getString(R.string.d8));
        // The closeIcon selected state serves as the agreement check that the q3 button requires,
        // and it starts unchecked.
        binding.closeIcon.setSelected(false);
        binding.cancelButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.optionThree.setOnClickListener(this);
        binding.optionFour.setOnClickListener(this);
        binding.optionOne.setOnClickListener(this);
        binding.optionTwo.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping o3 toggles the closeIcon selection; nothing else changes it after onCreate.
        if (id == R.id.o3) {
            View between = binding.closeIcon;
            between.setSelected(!between.isSelected());
            return;
        }
        if (id == R.id.D ||
                id == R.id.A6) {
            dismiss();
            return;
        }
        // E sends the logout request without looking at the closeIcon state, while q3 below checks
        // it first.
        if (id == R.id.E) {
            // A tap for which AndroidUtils.isFastClick returns true does nothing.
            if (!AndroidUtils.isFastClick()) {
                presenter.requestLogout();
            }
            return;
        }
        if (id == R.id.q3) {
            // 需先勾选注销须知
            if (!binding.closeIcon.isSelected()) {
                showToastMessage("请勾选《注销须知》");
                return;
            }
            if (!AndroidUtils.isFastClick()) {
                presenter.requestLogout();
            }
            return;
        }
        if (id == R.id.p3) {
            if (!AndroidUtils.isFastClick()) {
                presenter.cancelLogout();
            }
            return;
        }
        if (id == R.id.B6) {
            if (!AndroidUtils.isFastClick()) {
                presenter.cancelLogout();
            }
            return;
        }
    }

    @Override
    public void updateState(int status) {
        // Status -1 means the query failed. Because dismiss also calls onDestroy, both branches
        // end in onDestroy whether or not the dialog was on screen.
        if (status == -1) {
            // 查询失败，直接关闭
            if (isShowing()) {
                dismiss();
            } else {
                onDestroy();
            }
            return;
        }
        // The dialog shows itself for any other status, so callers only need queryStatus, not
        // show.
        if (!isShowing()) {
            show();
        }
        // Example: 2 shows buttonBar, 0 shows optionLayoutTwo, and any other value, such as 1,
        // shows optionLayout; exactly one group is left visible.
        if (status == 2) {
            binding.buttonBar.setVisibility(View.VISIBLE);
            binding.optionLayoutTwo.setVisibility(View.GONE);
            binding.optionLayout.setVisibility(View.GONE);
        } else if (status == 0) {
            binding.buttonBar.setVisibility(View.GONE);
            binding.optionLayoutTwo.setVisibility(View.VISIBLE);
            binding.optionLayout.setVisibility(View.GONE);
        } else {
            binding.buttonBar.setVisibility(View.GONE);
            binding.optionLayoutTwo.setVisibility(View.GONE);
            binding.optionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new LogoutPresenter();
        presenter.attachView(this);
    }

    /**
     * Status 1 relaunches the app; any other value, such as 0, just closes the dialog.
     */
    public final void handleResult(int status) {
        if (status == 1) {
            restartApp();
        } else {
            dismiss();
        }
    }

    @Override
    public void showResultDelayed(int status) {
        // The result is handled 50 ms later through the view's message queue, after the presenter
        // has already shown its toast.
        binding.optionLayout.postDelayed(() -> handleResult(status), 50);
    }

    @Override
    public void restartAppDelayed() {
        binding.optionLayout.postDelayed(() -> restartApp(), 50);
    }

    public final void restartApp() {
        // Any exception is printed and swallowed, and the process keeps running.
        try {
            new UserSession(true);
            Intent intent = new Intent(activity, LauncherActivity.class);
            startActivitySafely(intent);
            dismiss();

            // The process is ended right after the launch intent is handed off, so nothing here
            // runs past this point; System.exit follows as a second way out.
            Process.killProcess(Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onDestroy();
    }

    /**
     * Starts the status query whose result reaches updateState.
     */
    public void queryStatus() {
        presenter.queryLogoutStatus();
    }

}
