/*
 * Sends the requests behind phone binding and turns each reply into calls on the attached view.
 * sendSms asks for a code of the bind type. bindPhone submits the number and code, keeps a loading
 * state on the view for the whole request, and on success saves the number locally before telling
 * the view. The view field comes from attachView, so a view must be attached before either call.
 */
package com.selrivel.mwbox.ui.user.verification;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;
import app.util.SpUtils;

/**
 * Binds a phone number to the signed-in account (app/user/v1/wx/bind/mobile) after an SMS code.
 */
public class PhoneVerificationPresenter extends BasePresenter<PhoneVerificationContract.View>
        implements PhoneVerificationContract.Presenter {

    // smsType of the code sent for binding a phone (login codes are 1, or 4 for the alternate type)
    public static final int SMS_TYPE_BIND = 2;

    @Override
    public void sendSms(String mobile) {
        // A failure shows the server message as a toast; success only tells the view that the code
        // was sent.
        subscribeResult(HttpManager.getApi().sendSmsType(mobile, SMS_TYPE_BIND), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.showToastMessage(message);
            }

            @Override
            public void _onNext(JsonNull bean) {
                super._onNext(bean);
                view.onSmsSent();
            }
        });
    }

    @Override
    public void bindPhone(String mobile, String smsCode) {
        subscribeResult(HttpManager.getApi().bindPhone(mobile, smsCode), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                // Loading shows as soon as the request starts and is hidden on both the error path
                // and the success path.
                view.showLoading2();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onNext(JsonNull bean) {
                super._onNext(bean);
                view.hideLoading2();
                // The number is saved before onPhoneBound, so it is already stored when the screen
                // or dialog closes.
                SpUtils.putString("user_key_mobile", mobile);
                view.onPhoneBound(mobile);
            }
        });
    }
}
