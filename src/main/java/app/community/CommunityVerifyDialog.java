/*
 * Shows a dialog at the bottom of the screen where a moderator either deletes a post or rejects it
 * with a reason, typed in or picked from a preset list. showForTopic stores the post and user ids
 * and shows the dialog. onCreate builds the views and asks the presenter for the preset reasons,
 * which come back through showRejectReasons. The buttons pass the stored ids to the presenter,
 * whose success callbacks post an ItemInfo event, show a toast and close the dialog one second
 * later.
 */
package app.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.dialog.community.CommunityVerifyAdapter;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.List;

import app.base.BaseDialog;
import org.greenrobot.eventbus.EventBus;
import app.user.ItemInfo;

public class CommunityVerifyDialog extends BaseDialog<CommunityVerifyPresenter> implements CommunityVerifyContract.CommunityVerifyView, View.OnClickListener {

    public MyEditText reasonInput;
    public CommunityVerifyAdapter reasonAdapter;
    public String topicId;
    public String userId;

    public CommunityVerifyDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.q);
    }

    @Override
    public void onRejectSuccess(int option, String topicId, String reason) {
        // Sends the operation code, post id and reason on the default EventBus to any registered
        // subscriber; this dialog updates no list itself.
        EventBus.getDefault().post(new ItemInfo(option,topicId, reason));
        showToastMessage("帖子拒绝成功...");
        // Closes one second later, after the toast appears; the isShowing check in
        // dismissAfterReject skips the close if the user already shut the dialog.
        reasonInput.postDelayed(this::dismissAfterReject, 1000);
    }

    /**
     * Without the isShowing check, dismiss and its cleanup would run again on a dialog that is
     * already closed.
     */
    private void dismissAfterReject(){
        if(isShowing()){
            dismiss();
        }
    }

    @Override
    public void onDeleteSuccess(int option, String topicId) {
        EventBus.getDefault().post(new ItemInfo(option,topicId));
        showToastMessage("帖子删除成功...");
        reasonInput.postDelayed(this::dismissAfterDelete, 1000);
    }

    private void dismissAfterDelete(){
        if(isShowing()){
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The post id is cleared on every close, so showForTopic must set it again before the next
        // show.
        topicId = "";
        // BaseDialog's onDestroy runs on every close, not only when the host activity ends.
        onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // mj only closes, Qj deletes at once with no reason, and Cj rejects with the text typed in
        // the input.
        if(id == R.id.mj){
            dismiss();
        }else if(id == R.id.Qj){
            //删除
            presenter.deleteTopic(topicId, userId);
        }else if(id == R.id.Cj){
            String reason = reasonInput.getTextString();
            // The isEmpty check also covers null text before length is read; a reason needs at
            // least five characters, so "spam" (4) gets the warning toast while every preset
            // reason passes.
            if(!TextUtils.isEmpty(reason) && reason.length() >= 5){
                presenter.rejectTopic(topicId, userId, reason);
            }else{
                showToastMessage("拒绝原因不能为空，且不能小于5个字符");
            }
        }
    }

    /**
     * Copies a tapped preset reason into the input, where it can be sent or edited; empty entries
     * are ignored.
     */
    private void onReasonClick(BaseQuickAdapter adapter, View view, int pos){
        String reason = reasonAdapter.getItem(pos);
        if(!TextUtils.isEmpty(reason)){
            reasonInput.setTextIfChanged(reason);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d0);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full-width window anchored to the bottom edge, with its height following the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        reasonInput = findViewById(R.id.l5);
        RecyclerView rcv = findViewById(R.id.og);
        rcv.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is created here, so showRejectReasons must not run before onCreate.
        rcv.setAdapter(reasonAdapter = new CommunityVerifyAdapter());
        findViewById(R.id.mj).setOnClickListener(this);
        findViewById(R.id.Qj).setOnClickListener(this);
        findViewById(R.id.Cj).setOnClickListener(this);
        reasonAdapter.setOnItemClickListener((adapter, view, pos) -> onReasonClick(adapter, view, pos));
        presenter.loadRejectReasons();
    }

    @Override
    public void createPresenter() {
        presenter = new CommunityVerifyPresenter();
        // attachView gives the presenter the view its request callbacks report to.
        presenter.attachView(this);
    }

    @Override
    public void showRejectReasons(List<String> list) {
        reasonAdapter.notifyDataChanged(true, list);
    }

    /**
     * The ids have to be stored before show() because the delete and reject buttons send them.
     */
    public void showForTopic(String topicId, String userId){
        this.topicId = topicId;
        this.userId = userId;
        show();
    }
}
