/*
 * Lets the user bind a new phone number by SMS code: it validates the input, starts the send-code
 * countdown and hands requests to PhoneVerificationPresenter. The presenter reports back through
 * onSmsSent and onPhoneBound. Input errors show as text under the form, while request errors come
 * back as toasts from the presenter.
 */
package com.selrivel.mwbox.ui.user.verification;

import android.text.TextUtils;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.ActivityPhoneVerificationBinding;

import app.util.AndroidUtils;
import app.util.ChannelUtils;

/**
 * 手机号绑定页（我的 / ddBox://mall/mall/phoneVerification）。The extra "phone" is the number already
 * bound, shown above the form; binding a new one replaces it.
 */
public class PhoneVerificationActivity extends BaseActivity<PhoneVerificationPresenter>
        implements PhoneVerificationContract.View, View.OnClickListener {

    public ActivityPhoneVerificationBinding binding;

    @Override
    public View getLayoutView() {
        binding = ActivityPhoneVerificationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // A missing or empty extra hides the hint line.
        String phone = getIntent().getStringExtra("phone");
        if (TextUtils.isEmpty(phone)) {
            binding.hintText.setVisibility(View.GONE);
        } else {
            binding.hintText.setVisibility(View.VISIBLE);
            binding.hintText.setText(getString(R.string.phone_bound_now, phone));
        }
        // The error line starts hidden and is hidden again whenever a request is sent.
        binding.errorText.setVisibility(View.GONE);
        binding.backImg.setOnClickListener(this);
        binding.countDownText.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The presenter exists only after initData, so clicks that reach presenter rely on it
        // having run.
        presenter = new PhoneVerificationPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.o8) {//返回
            finish();
        } else if (id == R.id.a4) {//发送验证码
            // The number is checked before any click throttling, so an invalid number always shows
            // its error.
            String mobile = binding.phoneInput.getTextString();
            if (!ChannelUtils.isMobile(mobile)) {
                showError(R.string.V7);
            } else if (!AndroidUtils.isFastClick()) {
                binding.errorText.setVisibility(View.GONE);
                // The countdown starts as the request goes out and keeps running whatever the
                // reply is.
                binding.countDownText.startCountDown();
                presenter.sendSms(mobile);
            }
        } else if (id == R.id.Rj) {//绑定
            // Both fields are checked in order; only the first failing check shows its message.
            String mobile = binding.phoneInput.getTextString();
            String code = binding.codeInput.getTextString();
            if (!ChannelUtils.isMobile(mobile)) {
                showError(R.string.V7);
            } else if (!ChannelUtils.isVerifyCode(code)) {
                showError(R.string.W7);
            } else if (!AndroidUtils.isFastClick()) {
                binding.errorText.setVisibility(View.GONE);
                presenter.bindPhone(mobile, code);
            }
        }
    }

    public void showError(int resId) {
        binding.errorText.setVisibility(View.VISIBLE);
        binding.errorText.setText(getString(resId));
    }

    @Override
    public void onSmsSent() {
        showToastMessage(getString(R.string.sms_sent));
    }

    @Override
    public void onPhoneBound(String mobile) {
        showToastMessage(getString(R.string.phone_bound));
        // The screen closes only after a successful bind; the presenter has already saved the
        // number by then.
        finish();
    }

    @Override
    public void onDestroy() {
        // binding is null if the layout was never inflated; cancelling stops the timer from
        // ticking into a destroyed view.
        if (binding != null) {
            binding.countDownText.cancelCountDown();
        }
        super.onDestroy();
    }
}
