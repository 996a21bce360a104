/*
 * Pairs the report dialog's result callback with the presenter call that submits a user report.
 */
package com.selrivel.mwbox.dialog.report;

import app.base.BaseView;

public class ReportContract {

    public interface ReportView extends BaseView {

        /**
         * 举报结果
         */
        void showReportResult(int errorCode);
    }

    public interface ReportPresenter {

        void reportUser(String toUserId, String reportReason, String toUserPic);
    }
}
