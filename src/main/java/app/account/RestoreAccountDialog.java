/*
 * Restores an account from a phone number and an SMS code, in a dialog built entirely in code. The
 * send button calls sendCode, which asks the server to text a code to the entered number. The
 * confirm button calls restore, which sends the number and the code and closes the dialog only
 * when the server answers true. Both requests go through the presenter made in createPresenter,
 * and both read the two fields that onCreate creates, so neither may run before onCreate.
 */
package app.account;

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

import com.google.gson.JsonNull;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BaseDialog;
import app.base.BasePresenter;
import app.base.BaseView;
import app.util.AndroidUtils;

/**
 * Account restore: the user enters the phone number of the account and the SMS code sent to it;
 * getRestoreAccount binds the account back.
 */
public class RestoreAccountDialog extends BaseDialog<BasePresenter<BaseView>> {
    /**
     * Created in onCreate and null until then; sendCode and restore read it without a null check.
     */
    public EditText phoneView;
    public EditText codeView;

    public RestoreAccountDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.y);
    }

    @Override
    public void createPresenter() {
        // This dialog needs no presenter methods of its own, so an empty anonymous BasePresenter
        // is used only for addSubscribe.
        presenter = new BasePresenter<BaseView>() {
        };
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 20 dp of padding converted to pixels for the screen density, e.g. 60 px on a 3x screen.
        int pad = AndroidUtils.dpToPxRounded(getContext(), 20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setText("恢复账号");
        title.setTextColor(0xFF222222);
        root.addView(title);
        phoneView = new EditText(getContext());
        phoneView.setHint("请输入手机号");
        phoneView.setTextColor(0xFF222222);
        phoneView.setHintTextColor(0xFF888888);
        phoneView.setInputType(InputType.TYPE_CLASS_PHONE);
        root.addView(phoneView);
        codeView = new EditText(getContext());
        codeView.setHint("请输入验证码");
        codeView.setTextColor(0xFF222222);
        codeView.setHintTextColor(0xFF888888);
        codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(codeView);
        Button sendButton = new Button(getContext());
        sendButton.setText("获取验证码");
        sendButton.setOnClickListener(v -> sendCode());
        root.addView(sendButton);
        Button confirm = new Button(getContext());
        confirm.setText("确定");
        confirm.setOnClickListener(v -> restore());
        root.addView(confirm);
        // Fixed 300 dp width; the height follows the content.
        setContentView(root, new ViewGroup.LayoutParams(AndroidUtils.dpToPxRounded(getContext(), 300),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showRestore() {
        showDialog();
    }

    public void sendCode() {
        // Taps inside the fast-click window are dropped, so one tap sends one SMS request.
        if (AndroidUtils.isFastClick()) return;
        String mobile = phoneView.getText().toString().trim();
        // Input of only spaces is trimmed to empty and stops here with a toast; the number is not
        // checked in any other way before it goes to the server.
        if (TextUtils.isEmpty(mobile)) {
            showToastMessage("请输入手机号");
            return;
        }
        // This request shows no loading indicator. Both outcomes only show a toast, and on failure
        // its text is the message passed to _onError.
        presenter.addSubscribe(HttpManager.getApi().sendSmsOld(mobile), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                showToastMessage(message);
            }

            @Override
            public void _onNext(JsonNull data) {
                super._onNext(data);
                showToastMessage("验证码已发送");
            }
        });
    }

    public void restore() {
        if (AndroidUtils.isFastClick()) return;
        String mobile = phoneView.getText().toString().trim();
        String smsCode = codeView.getText().toString().trim();
        // Both fields are required. If either is empty, one combined prompt is shown and nothing
        // is sent.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(smsCode)) {
            showToastMessage("请输入手机号和验证码");
            return;
        }
        presenter.addSubscribe(HttpManager.getApi().getRestoreAccount(mobile, smsCode), new HttpSubscriber<Boolean>() {
            @Override
            public void _onStart() {
                super._onStart();
                // The loading indicator shown here is hidden on both the error path and the
                // success path below.
                showLoading2();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                hideLoading2();
                showToastMessage(message);
            }

            @Override
            public void _onNext(Boolean restored) {
                super._onNext(restored);
                hideLoading2();
                // Only an explicit true counts. False or a null body shows the failure toast and
                // keeps the dialog open, so the user can try again.
                if (Boolean.TRUE.equals(restored)) {
                    showToastMessage("账号已恢复");
                    dismiss();
                } else {
                    showToastMessage("账号恢复失败");
                }
            }
        });
    }
}
