/*
 * Runs the editor's network calls and reports back to the activity, which attaches itself in
 * initData. Each request goes through subscribeResult with an HttpSubscriber. Its error path hides
 * the loading indicator and shows the server message as a toast. Its success path hides the
 * indicator and calls onPublishResult or onImageUploaded.
 */
package com.selrivel.mwbox.ui.community.edit;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.base.BasePresenter;

public class EditPresenter extends BasePresenter<EditContract.View2> implements EditContract.Presenter {

    @Override
    public void getPublishPost(String content, String imagesStr) {
        // On success this reports type 0 with an empty post id, since the JsonNull response
        // carries no id.
        subscribeResult(HttpManager.getApi().getPublishPost(content, imagesStr), new HttpSubscriber<JsonNull>() {

            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(JsonNull nullBean) {
                super._onNext(nullBean);
                view.hideLoading2();
                view.onPublishResult(0, "");
            }
        });
    }

    @Override
    public void updatePost(String communityId, String communityUserId, String content, String imagesStr) {
        // On success this reports type 1 with the communityId that was sent, since the JsonNull
        // response carries no id.
        subscribeResult(HttpManager.getApi().getCommunityOperate(communityId, 1, communityUserId, content, imagesStr, ""), new HttpSubscriber<JsonNull>() {

            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(JsonNull nullBean) {
                super._onNext(nullBean);
                view.hideLoading2();
                view.onPublishResult(1, communityId);
            }
        });
    }

    @Override
    public void uploadImage(File file) {
        try {
            // The file is wrapped as a one-part form field named "file", and part(0) takes that
            // single part, because uploadFileCommunity takes a Part.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), requestBody);

            MultipartBody body = builder.build();
            MultipartBody.Part part = body.part(0);

            // There is no _onStart here, because the activity's compression onStart has already
            // shown the loading indicator.
            subscribeResult(HttpManager.getApi().uploadFileCommunity(part), new HttpSubscriber<String>() {

                @Override
                public void _onError(String message, int errorCode) {
                    super._onError(message, errorCode);
                    view.hideLoading2();
                    view.showToastMessage(message);
                }

                @Override
                public void _onNext(String imageUrl) {
                    super._onNext(imageUrl);
                    view.hideLoading2();
                    // An empty URL hides the indicator but adds no cell to the grid.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        view.onImageUploaded(imageUrl);
                    }
                }
            });
        } catch (Exception e) {
            // If building the request throws, the stack trace is printed and the loading indicator
            // shown during compression is hidden.
            e.printStackTrace();
            view.hideLoading2();
        }
    }
}
