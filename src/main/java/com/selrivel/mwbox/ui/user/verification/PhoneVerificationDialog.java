/*
 * A dialog form for binding a phone number to the account. It follows the same send-code and bind
 * steps as PhoneVerificationActivity and uses the same PhoneVerificationPresenter, but reports
 * input errors as toasts. createPresenter wires the presenter to this dialog. onCreate inflates
 * the form and makes the dialog full width. Every way the dialog closes goes through dismiss,
 * which also stops the countdown.
 */
package com.selrivel.mwbox.ui.user.verification;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.DialogPhoneVerificationBinding;

import app.base.BaseDialog;
import app.util.AndroidUtils;
import app.util.ChannelUtils;

/**
 * 绑定手机号弹窗：登录的账号没有手机号时弹出（LauncherActivity），绑定或跳过后关闭；关闭后登录继续。
 */
public class PhoneVerificationDialog extends BaseDialog<PhoneVerificationPresenter>
        implements PhoneVerificationContract.View, View.OnClickListener {

    public DialogPhoneVerificationBinding binding;

    /**
     * Uses the dialog style R.style.q.
     */
    public PhoneVerificationDialog(BaseActivity activity) {
        super(activity, R.style.q);
    }

    @Override
    public void createPresenter() {
        presenter = new PhoneVerificationPresenter();
        presenter.attachView(this);
    }

    /**
     * A dialog already on screen is not shown a second time.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPhoneVerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog spans the full screen width, and its height follows the form.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Back presses and outside taps can't close the dialog; only the close or skip ids, or a
        // successful bind, call dismiss.
        setCancelable(false);
        binding.imageView1.setOnClickListener(this);
        binding.countDownTextView.setOnClickListener(this);
        binding.refreshView1.setOnClickListener(this);
        binding.refreshView3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.Q8 || id == R.id.pj) {//关闭 / 跳过
            dismiss();
        } else if (id == R.id.lj) {//发送验证码
            String mobile = binding.editText1.getTextString();
            if (!ChannelUtils.isMobile(mobile)) {
                showToast(R.string.V7);
            } else if (!AndroidUtils.isFastClick()) {
                // The countdown starts before the reply and keeps running if the send fails.
                binding.countDownTextView.startCountDown();
                presenter.sendSms(mobile);
            }
        } else if (id == R.id.Wk) {//确认绑定
            String mobile = binding.editText1.getTextString();
            String code = binding.editText2.getTextString();
            if (!ChannelUtils.isMobile(mobile)) {
                showToast(R.string.V7);
            } else if (!ChannelUtils.isVerifyCode(code)) {
                showToast(R.string.W7);
            } else if (!AndroidUtils.isFastClick()) {
                // The presenter shows and hides the loading state itself.
                presenter.bindPhone(mobile, code);
            }
        }
    }

    @Override
    public void onSmsSent() {
        showToastMessage(getString(R.string.sms_sent));
    }

    @Override
    public void onPhoneBound(String mobile) {
        showToastMessage(getString(R.string.phone_bound));
        // dismiss also stops the countdown below.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // binding is null if the dialog is dismissed before onCreate has run.
        if (binding != null) {
            binding.countDownTextView.cancelCountDown();
        }
    }
}
