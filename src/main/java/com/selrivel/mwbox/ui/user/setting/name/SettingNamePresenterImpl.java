/*
 * Sends the nickname update request and wraps it with the view's loading indicator. The result
 * goes back to the view: the saved name on success, the error message on failure.
 */
package com.selrivel.mwbox.ui.user.setting.name;

import android.text.TextUtils;

import app.base.BasePresenter;

import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

public class SettingNamePresenterImpl extends BasePresenter<SettingNameContract.SettingNameView>
        implements SettingNameContract.SettingNamePresenter {

    @Override
    public void updateNickname(String nickname) {
        subscribeResult(HttpManager.getApi().updateHeadName("", nickname),
                new HttpSubscriber<String>() {

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(String o) {
                super._onNext(o);
                view.hideLoading2();
                // An empty or null server reply still counts as success; the view then receives
                // "***" instead of the name, so the caller sees that placeholder rather than the
                // typed text.
                view.showNameSaved(TextUtils.isEmpty(o) ? "***" : o);
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
            }
        });
    }
}
