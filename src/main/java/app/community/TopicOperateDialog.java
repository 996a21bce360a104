/*
 * Shows a dialog at the bottom of the screen with two choices for a post, delete or a second
 * operation, plus a confirm button. showWithOption stores the post and user ids, shows the dialog
 * and preselects one choice. Tapping a choice selects it and clears the other, and confirm sends
 * the selected one to the presenter. On success an ItemInfo event is posted, a toast is shown and
 * the dialog closes one second later.
 */
package app.community;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.RefreshView;

import app.base.BaseDialog;
import org.greenrobot.eventbus.EventBus;
import app.user.ItemInfo;

public class TopicOperateDialog extends BaseDialog<TopicOperatePresenter> implements TopicOperateContract.TopicOperateView, View.OnClickListener {

    /**
     * The first choice, which triggers deleteTopic; optionTwoView triggers applyOption.
     */
    public RefreshView optionOneView;//删除
    public RefreshView optionTwoView;
    public String topicId;
    public String userId;

    public TopicOperateDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.q);
    }

    @Override
    public void onOperateSuccess(int option, String topicId) {
        EventBus.getDefault().post(new ItemInfo(option,topicId));
        // Code 7 gets the delete text; any other code, such as 6 from applyOption, gets the
        // generic success text.
        showToastMessage(option == 7 ? "帖子删除成功..." : "帖子设置成功...");
        // The delay leaves the toast visible; the isShowing check skips a second dismiss if the
        // user closed the dialog first.
        optionOneView.postDelayed(() -> {
            if(isShowing()){
                dismiss();
            }
        }, 1000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // onDestroy runs on every close.
        onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.mj){
            dismiss();
        }else if(id == R.id.Qj){
            // Each choice tap selects one view and clears the other, so at most one is selected at
            // a time.
            optionOneView.setSelected(true);
            optionTwoView.setSelected(false);
        }else if(id == R.id.jn){
            optionOneView.setSelected(false);
            optionTwoView.setSelected(true);
        }else if(id == R.id.Cj){
            boolean oneSelected = optionOneView.isSelected();
            boolean twoSelected = optionTwoView.isSelected();
            // Delete is checked first; the toast covers the case where neither is selected, for
            // example after a plain show() without showWithOption.
            if(oneSelected){
                presenter.deleteTopic(topicId, userId);
            }else if(twoSelected){
                presenter.applyOption(topicId, userId);
            }else{
                showToastMessage("至少选择一个操作项");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b0);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full-width window anchored to the bottom edge, with its height following the content.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        optionOneView = findViewById(R.id.Qj);
        optionTwoView = findViewById(R.id.jn);
        optionOneView.setOnClickListener(this);
        optionTwoView.setOnClickListener(this);

        findViewById(R.id.mj).setOnClickListener(this);
        findViewById(R.id.Cj).setOnClickListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new TopicOperatePresenter();
        // attachView gives the presenter the view its request callbacks report to.
        presenter.attachView(this);
    }

    public void showWithOption(int option, String topicId, String userId){
        this.topicId = topicId;
        this.userId = userId;
        // show() must come before the selection below because the option views are found in
        // onCreate, which runs on the first show.
        show();
        // Option 1 preselects the second choice (applyOption); any other value, for example 0,
        // preselects delete.
        if(option == 1){
            optionOneView.setSelected(false);
            optionTwoView.setSelected(true);
        }else {
            optionOneView.setSelected(true);
            optionTwoView.setSelected(false);
        }
    }
}
