/*
 * Sends the settings screen's network requests and reports back through the attached View2.
 * outLogin calls the logout API and ends in onLogoutSuccess. uploadAvatar sends the image as one
 * multipart part and, when the server returns a non-empty URL, passes it to updateNickname, which
 * submits it through updateHeadName and ends in onAvatarUpdated. Each error callback hides the
 * loading indicator and shows the message.
 */
package com.selrivel.mwbox.ui.user.setting.main;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.base.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingContract.View2> implements SettingContract.Presenter {


    @Override
    public void outLogin() {
        HttpSubscriber<JsonNull> httpSubscriber = new HttpSubscriber<JsonNull>() {

            @Override
            public void _onStart() {
                super._onStart();
                // Loading starts when the request is subscribed and is hidden in both outcomes.
                view.showLoading2();

            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onNext(JsonNull result) {
                super._onNext(result);
                view.hideLoading2();
                view.onLogoutSuccess();
            }

        };
       subscribeResult(HttpManager.getApi().outLogin(), httpSubscriber);
    }

    @Override
    public void uploadAvatar(File file) {
        try {
            // The form is built only so that its single part, field name file with the file's own
            // name, can be taken out and sent alone.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);//表单类型
            // The file is not read here; OkHttp reads it when the request body is written.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            builder.addFormDataPart("file", file.getName(), requestBody);
            MultipartBody.Part part = builder.build().part(0);

            subscribeResult(HttpManager.getApi().uploadFile(part, 1), new HttpSubscriber<String>() {
                @Override
                public void _onError(String msg, int code) {
                    super._onError(msg, code);
                    view.hideLoading2();
                    view.showToastMessage(msg);
                }

                @Override
                public void _onNext(String url) {
                    // An empty URL ends the flow: loading is hidden and no update is sent. On a
                    // non-empty URL loading stays up until the updateNickname request finishes.
                    if (!TextUtils.isEmpty(url)) {
                        // 上传成功后用服务器地址更新头像
                        updateNickname(url);
                    } else {
                        view.hideLoading2();
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building the request is only logged and the loading hidden; the user
            // sees no message.
            e.printStackTrace();
            view.hideLoading2();
        }
    }

    @Override
    public void updateNickname(String nickname) {
        // uploadAvatar passes the uploaded avatar URL here; it goes as the first argument of
        // updateHeadName with an empty second one, and the reply, or "" if empty, goes to
        // onAvatarUpdated.
        HttpSubscriber<String> httpSubscriber = new HttpSubscriber<String>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onNext(String t) {
                super._onNext(t);
                view.hideLoading2();
                view.onAvatarUpdated(TextUtils.isEmpty(t) ? "" : t);
            }
        };
        subscribeResult(HttpManager.getApi().updateHeadName(nickname, ""), httpSubscriber);
    }
}
