/*
 * The two sides of the phone binding flow: calls into the presenter, and results it sends back to
 * a screen or a dialog.
 */
package com.selrivel.mwbox.ui.user.verification;

import app.base.BaseView;

/**
 * 绑定手机号：发验证码、绑定
 */
public final class PhoneVerificationContract {

    public interface View extends BaseView {

        //验证码已发送
        void onSmsSent();

        //手机号绑定成功
        void onPhoneBound(String mobile);
    }

    public interface Presenter {

        void sendSms(String mobile);

        void bindPhone(String mobile, String smsCode);
    }
}
