/*
 * Turns the feedback screen's requests into HttpManager API calls. uploadImage wraps a file as a
 * multipart part and, on success, gives the server path back to the view as a one-element list.
 * feedback submits the content, paths and contact, and on success shows a toast and closes the
 * view. Both calls hide the loading indicator on success and on error. The activity shows the
 * indicator before an upload, while feedback shows it itself in _onStart.
 */
package com.selrivel.mwbox.ui.user.feedback;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.base.BasePresenter;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View2> implements FeedbackContract.Presenter {

    public FeedbackPresenter() {
    }

    @Override
    public void uploadImage(File file) {
        try {
            // A whole form body is built only to take its first part, which is the single "file"
            // field carrying the file's own name.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            String fileName = file.getName();
            builder.addFormDataPart("file", fileName, requestBody);
            MultipartBody.Part part = builder.build().part(0);
            subscribeResult(HttpManager.getApi().uploadFile(part, 2), new HttpSubscriber<String>() {

                @Override
                public void _onError(String errorMsg, int errorCode) {
                    super._onError(errorMsg, errorCode);
                    view.hideLoading2();
                    view.showToastMessage(errorMsg);
                }

                @Override
                public void _onNext(String path) {
                    super._onNext(path);
                    view.hideLoading2();
                    // An empty path is ignored, so only non-empty paths are added to the view's
                    // list.
                    if (!TextUtils.isEmpty(path)){
                        List<String> results = new ArrayList<>();
                        results.add(path);
                        view.showImagePaths(results);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.hideLoading2();
        }
    }

    @Override
    public void feedback(String contact, String content, String paths) {
        // The API takes its arguments as content, paths, contact, which is a different order from
        // this method's parameters.
        subscribeResult(HttpManager.getApi().feedback(content, paths, contact), new HttpSubscriber<JsonNull>() {

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                view.hideLoading2();
                view.showToastMessage(errorMsg);
            }

            @Override
            public void _onNext(JsonNull responseBody) {
                super._onNext(responseBody);
                view.hideLoading2();
                view.showToastMessage("介绍内容已发送成功");
                view.closeAfterSubmit();
            }
        });
    }
}
