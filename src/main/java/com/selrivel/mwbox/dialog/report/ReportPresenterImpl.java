/*
 * Submits a report through the HTTP API and drives the view's loading indicator and result panel
 * from the request's start, success and error callbacks.
 */
package com.selrivel.mwbox.dialog.report;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.util.SpUtils;

import app.base.BasePresenter;

public class ReportPresenterImpl extends BasePresenter<ReportContract.ReportView> implements ReportContract.ReportPresenter {

    @Override
    public void reportUser(String toUserId, String reportReason, String toUserPic) {
        // Sends 1 when the current user is team leader and 2 otherwise; the reporter's own
        // nickname and avatar come from SpUtils.
        subscribeResult(HttpManager.getApi().reportUser(
                App.getAppConfig().isTeamLeader ? 1 : 2,
                App.getAppConfig().teamId,
                toUserId,
                reportReason,
                toUserPic,
                SpUtils.getString("user_key_nickname"),
                SpUtils.getString("user_key_userpic")), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading2();
                // The error message text, not the code argument, is compared with "10001"; a match
                // shows the dedicated result panel, anything else only a toast.
                if (TextUtils.equals("10001", msg)) {
                    view.showReportResult(10001);
                } else {
                    view.showToastMessage(msg);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(JsonNull data) {
                super._onNext(data);
                view.hideLoading2();
                // 0 falls into the success branch of showReportResult.
                view.showReportResult(0);
            }
        });
    }
}
