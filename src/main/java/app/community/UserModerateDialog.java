/*
 * Shows a centred confirmation dialog with two buttons, whose text and click behaviour depend on a
 * numeric mode: a level too low with a shortcut to the deposit screen, a mode whose cancel
 * finishes the host activity, approving a post, and muting or unmuting a user. Callers use an
 * entry point that stores the ids and calls setupMode, which shows the dialog and then fills its
 * texts. In modes 0, 3, 4 and 5, confirm passes the stored ids to the ConfirmListener; in mode 1
 * it opens the deposit screen instead.
 */
package app.community;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.widget.RefreshView;

import app.base.BaseDialog;
import app.util.AndroidUtils;

public class UserModerateDialog extends BaseDialog implements View.OnClickListener{

    public RefreshView messageView;
    public RefreshView cancelView;
    public RefreshView confirmView;
    public RefreshView idView;
    /**
     * Mode 2 is also handled, and showConfirmDialog sets mode 0, which setupMode leaves without
     * text.
     */
    public int mode;//1-等级不足，3-通过秀贴，4-禁言，5-解禁
    /**
     * Set only by the two-argument constructor in this code, and cleared in onDestroy.
     */
    public ConfirmListener listener;
    public String postId;
    public String userId;

    public UserModerateDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    public UserModerateDialog(@NonNull BaseActivity activity, ConfirmListener listener) {
        super(activity, R.style.u);
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only modes 3, 4 and 5 run onDestroy on close, which also drops the listener; in modes 0,
        // 1 and 2 the listener survives for the next show.
        if(mode == 3 || mode == 4 || mode == 5)
            onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel button: mode 2 also finishes the host activity, and every other mode only closes
        // the dialog.
        if(id == R.id.ej){
            if(mode == 1){
                dismiss();
            }else if(mode == 2){
                dismiss();
                activity.finish();
            }else{
                dismiss();
            }
        }else if(id == R.id.Qj){
            // Confirm button: mode 1 opens the deposit screen, mode 2 only closes, and the
            // remaining modes notify the listener before closing.
            if(mode == 1){
                //前往充值
                activity.startActivitySafely(new Intent(activity, DepositActivity.class));
                dismiss();
            }else if(mode == 2){
                dismiss();
            }else if(mode == 4 || mode == 5) {
                //禁言或解禁
                if (listener != null) {
                    // A null listener is skipped, so confirm then just closes the dialog.
                    listener.onConfirm(postId, userId);
                }
                dismiss();
            }else {
                // Reached in modes 0 and 3 and for any other value, with the same steps as the
                // mute branch.
                if (listener != null) {
                    listener.onConfirm(postId, userId);
                }
                dismiss();
            }
        }
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a0);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Portrait fills the screen width; in landscape the width comes from
        // AndroidUtils.getScreenHeight instead.
        if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }else{
            params.width = AndroidUtils.getScreenHeight(activity);
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // Made visible only in modes 4 and 5, where it shows the user id.
        idView = findViewById(R.id.gn);
        messageView = findViewById(R.id.Vm);
        cancelView = findViewById(R.id.ej);
        confirmView = findViewById(R.id.Qj);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this a confirm click reaches no listener until a new one is assigned.
        listener = null;
    }

    public void setupMode(int mode, String leelvStr){
        this.mode = mode;
        // show() runs before the texts are set because the views are found in onCreate, which runs
        // on the first show.
        show();
        if(this.mode == 1){
            // leelvStr is used only here, so passing "5" shows 仅限5及以上等级用户可领取.
            messageView.setSpannableText(String.format("仅限%s及以上等级用户可领取", leelvStr));
            cancelView.setSpannableText(getString(R.string.f));
            confirmView.setSpannableText(getString(R.string.z));
        }else if(this.mode == 2){
            messageView.setSpannableText(getString(R.string.o0));
            cancelView.setSpannableText(getString(R.string.q0));
            confirmView.setSpannableText(getString(R.string.l0));
        }else if(mode == 3){
            messageView.setSpannableText("你确认要通过该秀贴？");
            cancelView.setSpannableText(getString(R.string.d0));
            confirmView.setSpannableText(getString(R.string.w0));
        }else if(mode == 4){
            messageView.setSpannableText("你确认要禁言该用户？");
            cancelView.setSpannableText(getString(R.string.d0));
            confirmView.setSpannableText("禁言");
            idView.setVisibility(View.VISIBLE);
            // userId must be stored before setupMode because it is printed here; showBanDialog
            // stores it first.
            idView.setSpannableText(String.format("ID:%s",userId));
        }else if(mode == 5){
            messageView.setSpannableText("你确认要解禁该用户？");
            cancelView.setSpannableText(getString(R.string.d0));
            confirmView.setSpannableText("解禁");
            idView.setVisibility(View.VISIBLE);
            idView.setSpannableText(String.format("ID:%s",userId));
        }
    }

    public void showConfirmDialog(String postId, String userId){
        this.postId = postId;
        this.userId = userId;
        // Mode 0 matches no branch in setupMode, so the dialog keeps whatever texts the layout or
        // an earlier mode left.
        setupMode(0, "");
    }

    public void showBanDialog(String userId, int status){
        // The status is stored in postId as a string; status 0 gives mode 4 (mute) and any other
        // value, such as 1, gives mode 5 (unmute).
        this.postId = String.valueOf(status);
        this.userId = userId;
        int mode = this.postId.equals("0") ? 4 : 5;
        setupMode(mode, "");
    }

    public void showStickyDialog(String postId, String userId){
        this.postId = postId;
        this.userId = userId;
        setupMode(3, "");
    }

    /**
     * On confirm, receives the stored ids; in modes 4 and 5 the first argument is the status
     * string from showBanDialog, not a post id.
     */
    public interface ConfirmListener{
        void onConfirm(String postId, String userId);
    }
}
