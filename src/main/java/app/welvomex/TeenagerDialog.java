/*
 * The prompt is built in code once, and its texts depend on modeOn. showMode sets it, and
 * applyModeText writes the message and button text, either from onCreate on the first show or from
 * showMode on later ones. Confirm sends the trimmed password to WelvoMexPresenter as a close
 * request when the mode is on and as an open request when it is off. The presenter answers through
 * onOpenSuccess or showPasswordResult, which store user_key_teenagers (2 after opening, 1 after
 * closing) and dismiss.
 */
package app.welvomex;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.base.BaseDialog;
import app.util.AndroidUtils;
import app.util.SpUtils;

/**
 * Teen-mode prompt. With the mode on it asks for the password to close it; with the mode off it
 * offers to open it with a new password. WelvoMexPresenter sends either request.
 */
public class TeenagerDialog extends BaseDialog<WelvoMexPresenter> implements WelvoMexContract.WelvoMexView {
    public boolean modeOn;
    public TextView messageView;
    public EditText passwordView;
    /**
     * Null until onCreate has run; showMode uses that to tell whether the views exist yet.
     */
    private Button confirmButton;

    public TeenagerDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.y);
    }

    @Override
    public void createPresenter() {
        presenter = new WelvoMexPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = AndroidUtils.dpToPxRounded(getContext(), 20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        messageView = new TextView(getContext());
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(0xFF222222);
        root.addView(messageView);
        passwordView = new EditText(getContext());
        // Accepts digits only and shows them masked.
        passwordView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordView.setHint("请输入密码");
        passwordView.setTextColor(0xFF222222);
        passwordView.setHintTextColor(0xFF888888);
        root.addView(passwordView);
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = new Button(getContext());
        confirm.setOnClickListener(v -> onConfirm());
        confirmButton = confirm;
        // Zero width with a weight of 1 each splits the row evenly between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root, new ViewGroup.LayoutParams(AndroidUtils.dpToPxRounded(getContext(), 300),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs after every view exists, so a modeOn value that showMode set before the first show
        // is reflected.
        applyModeText();
    }

    private void applyModeText() {
        confirmButton.setText(modeOn ? "关闭青少年模式" : "开启青少年模式");
        messageView.setText(modeOn ? "青少年模式已开启，输入密码可关闭" : "设置密码后开启青少年模式");
    }

    /**
     * Shows the prompt for the mode the server reported: true when teen mode is on.
     */
    public void showMode(boolean on) {
        modeOn = on;
        // Dialog.onCreate runs only once, so on later shows the texts are refreshed here. Before
        // the first show the views are null, and onCreate applies the texts instead.
        if (confirmButton != null) applyModeText();
        showDialog();
    }

    public void onConfirm() {
        if (AndroidUtils.isFastClick()) return;
        String pwd = passwordView.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToastMessage("请输入密码");
            return;
        }
        // For example, with modeOn true and "1234" entered, closeWelvoMex("1234") is sent.
        if (modeOn) {
            presenter.closeWelvoMex(pwd);
        } else {
            presenter.openWelvoMex(pwd);
        }
    }

    @Override
    public void onOpenSuccess() {
        SpUtils.putInt("user_key_teenagers", 2);
        dismiss();
    }

    @Override
    public void showPasswordResult(String result) {
        // Only the exact "errorPwd" counts as a refused password: the field is cleared and the
        // dialog stays open. Any other result, including "" or null, is taken to mean the mode was
        // closed.
        if (TextUtils.equals(result, "errorPwd")) {
            passwordView.setText("");
            showToastMessage("密码错误");
            return;
        }
        SpUtils.putInt("user_key_teenagers", 1);
        dismiss();
    }
}
