/*
 * Dialog that shows a reported user's avatar, submits the report through ReportPresenterImpl, and
 * swaps its content panel for a result panel when the presenter answers. Callers set the target
 * through showReport or showReportForCurrentUser, which store the id, reason and avatar URL that
 * the submit button later sends. The dialog observes the host activity's lifecycle so that
 * destroying the activity dismisses it, and its dismiss removes that observer again.
 */
package com.selrivel.mwbox.dialog.report;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

import app.util.ImageLoader;
import app.util.AndroidUtils;

import app.request.GameRoomSocket;

import app.base.BaseDialog;

public class ReportDialog extends BaseDialog<ReportPresenterImpl> implements ReportContract.ReportView, View.OnClickListener,
        LifecycleObserver {
    /**
     * Bound in onCreate, so null until the dialog has been shown once.
     */
    public View loadingView;
    public CircleImageView avatarView;
    public View resultView;
    public RefreshView statusView;
    /**
     * Report target fields, set by showReport before each show and read on submit.
     */
    public String reportedUserId;
    public String reportReason;
    public String avatarUrl;

    public ReportDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.CommonDialog);
    }

    @Override
    public void dismiss() {
        // Runs onDestroy after every dismiss, which unregisters the lifecycle observer added in
        // onCreate.
        super.dismiss();
        this.onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        // Going through dismiss also unregisters this observer.
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.report_result_close || id == R.id.report_close) {
            this.dismiss();
        } else if (id == R.id.report_submit) {
            // Guards against repeated taps sending the same report more than once.
            if (!AndroidUtils.isFastClick()) {
                presenter.reportUser(reportedUserId, reportReason, avatarUrl);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = getDimension(R.dimen.dialog_max_width);
        // Caps the width on wide screens: with a hypothetical 360 px max width, a 1080 px screen
        // gets 360, while a 320 px screen gets MATCH_PARENT.
        if (AndroidUtils.getScreenWidth(activity) > width) {
            params.width = width;
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Lets onActivityDestroy close the dialog when the host activity is destroyed.
        activity.getLifecycle().addObserver(this);
        loadingView = findViewById(R.id.report_content);
        avatarView = findViewById(R.id.report_avatar);
        resultView = findViewById(R.id.report_result);
        statusView = findViewById(R.id.report_result_text);
        loadingView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        findViewById(R.id.report_close).setOnClickListener(this);
        findViewById(R.id.report_submit).setOnClickListener(this);
        findViewById(R.id.report_result_close).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
    }

    /**
     * 创建Presenter
     */
    @Override
    public void createPresenter() {
        this.presenter = new ReportPresenterImpl();
        this.presenter.attachView(this);
    }

    /**
     * 举报结果
     */
    @Override
    public void showReportResult(int code) {
        this.loadingView.setVisibility(View.GONE);
        this.resultView.setVisibility(View.VISIBLE);
        // Only 10001 gets its own text; every other code, including the 0 sent on success, shows
        // the success string.
        if (code == 10001) {
            statusView.setSpannableText(getString(R.string.report_result_10001));
        } else {
            statusView.setSpannableText(getString(R.string.report_result_success));
        }
    }

    /**
     * 顯示檢舉的用戶
     */
    public void showReport(String reportedUserId, String reportReason, String avatarUrl) {
        this.reportedUserId = reportedUserId;
        this.reportReason = reportReason;
        this.avatarUrl = avatarUrl;
        // show() comes first because Dialog runs onCreate on the first show, and the views used
        // below are only bound there.
        this.show();
        // Resets to the content panel so a result from an earlier report is not left visible.
        loadingView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        ImageLoader.loadWithPlaceholder(avatarView, avatarUrl, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    /**
     * 顯示檢舉的用戶
     */
    public void showReportForCurrentUser() {
        // The report target is the seated player set through setOwnerInfo/setPlayer (id, nick, avatar).
        showReport(GameRoomSocket.getInstance().ownerId, GameRoomSocket.getInstance().extraInfo,
                GameRoomSocket.getInstance().extraData);
    }
}
