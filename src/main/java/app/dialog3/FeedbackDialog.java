/*
 * Bottom-anchored dialog that collects a report about a target and sends it through a
 * FeedbackPresenter it creates for itself. setReportTarget stores the identifiers and shows the
 * dialog. The submit and kick buttons then pass those identifiers to the presenter with type 1 or
 * 0. On success the presenter calls onFeedbackResult, which bumps that type's counter and closes
 * the dialog.
 */
package app.dialog3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.base.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.MyEditText;

import app.util.AndroidUtils;

public class FeedbackDialog extends BaseDialog<FeedbackPresenter> implements FeedbackContract.FeedbackView, View.OnClickListener {

    public MyEditText inputField;
    public String targetId;
    public String gameId;
    public String serverId;
    public String reporterId;
    /**
     * Counts successful text reports and kick requests. They are never reset, so after one success
     * of a type that button only shows a toast for the life of this instance.
     */
    public int feedbackCount = 0;
    public int kickCount = 0;

    public FeedbackDialog(@NonNull BaseActivity context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    public void createPresenter() {
        presenter = new FeedbackPresenter();
        presenter.attachView(this);
    }

    /**
     * Must run before any button is pressed, because onClick sends these fields as they stand. It
     * also shows the dialog.
     */
    public void setReportTarget(String targetId, String gameId, String serverId, String reporterId) {
        this.targetId = targetId;
        this.gameId = gameId;
        this.serverId = serverId;
        this.reporterId = reporterId;
        show();
    }

    @Override
    public void onFeedbackResult(int type) {
        // 0: 请求踢出房间, 其他: 文字反馈
        if (type == 0) {
            kickCount++;
        } else {
            feedbackCount++;
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            // The counter check only sees completed submissions, since counters rise in
            // onFeedbackResult and not when a request is sent.
            if (!AndroidUtils.isFastClick()) {
                if (feedbackCount >= 1) {
                    showToastMessage("您的问题已经反馈成功，请耐心等待...");
                    return;
                }
                String reportText = inputField.getTextString();
                // TextUtils.isEmpty rejects null or zero-length text. Whitespace-only text still
                // passes.
                if (TextUtils.isEmpty(reportText)) {
                    showToastMessage("输入内容不能为空");
                    return;
                }
                // Type 1 marks a text report; on success the result callback adds it to
                // feedbackCount.
                presenter.submitFeedback(1, targetId, gameId, serverId, reportText, reporterId);
            }
        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_kick) {
            if (!AndroidUtils.isFastClick()) {
                if (kickCount >= 1) {
                    showToastMessage("您的问题已经反馈成功，请耐心等待...");
                    return;
                }
                // Type 0 sends a fixed message instead of the input field's text, and on success
                // it is counted by kickCount.
                presenter.submitFeedback(0, targetId, gameId, serverId, "请求踢出房间", reporterId);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_feedback);
        /*获取当前的window*/
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Full width, wrapped height and bottom gravity make the dialog sit as a sheet along the
        // bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        // inputField is only set here, so onClick relies on onCreate having run, which the first
        // show() triggers.
        inputField = findViewById(R.id.et_content);
        this.findViewById(R.id.tv_submit).setOnClickListener(this);
        this.findViewById(R.id.tv_cancel).setOnClickListener(this);
        this.findViewById(R.id.tv_kick).setOnClickListener(this);
    }
}
