/*
 * A centered confirmation dialog whose texts and button meanings depend on an action type code
 * from 1 to 6. showActionTypeWithExtra stores the type and an extra value, shows the dialog, then
 * fills the bound views. For leave types 1 and 2, the first button reports to the listener and the
 * second closes. For types 3 to 6 it is the reverse. Reporting does not close the dialog, so the
 * listener decides whether to dismiss it.
 */
package app.team.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.DialogTeamOutCloseBinding;

import app.base.BaseDialog;

public class TeamActionDialog extends BaseDialog {
    /**
     * 监听器
     */
    public Listener listener;
    /**
     * 操作类型
     */
    public int actionType;
    /**
     * 扩展值
     */
    public String extra;
    /**
     * Binding
     */
    public DialogTeamOutCloseBinding binding;

    public TeamActionDialog(@NonNull BaseActivity context, Listener listener) {
        super(context, R.style.u);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding exists only after onCreate, which runs on the first show(); this is why the show
        // methods call show() before touching binding.
        binding = DialogTeamOutCloseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getDimen(R.dimen.C0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        binding.firstRefresh.setOnClickListener(view -> onPrimaryClick(view));
        binding.thirdRefresh.setOnClickListener(view -> onSecondaryClick(view));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The show methods use binding, so once these references are cleared this instance should
        // not be shown again.
        listener = null;
        binding = null;
    }

    /**
     * 操作类型
     *
     * @param type          类型
     */
    public void showActionType(int type) {
        // An empty extra is stored; onSecondaryClick passes it on for types 3 to 6.
        showActionTypeWithExtra(type, "");
    }

    /**
     * 操作类型
     *
     * @param type          类型
     * @param extra         值
     */
    public void showActionTypeWithExtra(int type, String extra) {
        this.actionType = type;
        this.extra = extra;
        // show() must come first: on the first call it runs onCreate, which creates binding. The
        // text setup below would otherwise dereference a null binding.
        show();
        // Types 1 to 3 hide the secondary line with INVISIBLE, which keeps its space in the
        // layout; types 4 to 6 show it with their own text.
        if(actionType == 1) {
            binding.secondRefresh.setVisibility(View.INVISIBLE);
            binding.fourthRefresh.setSpannableText("确认解散组队吗？");
            binding.firstRefresh.setSpannableText("解散");
            binding.thirdRefresh.setSpannableText("继续组队");
        } else if(actionType == 2) {
            binding.secondRefresh.setVisibility(View.INVISIBLE);
            binding.fourthRefresh.setSpannableText("是否确认退出组队？");
            binding.firstRefresh.setSpannableText("退出");
            binding.thirdRefresh.setSpannableText("留下");
        } else if(actionType == 3) {
            binding.secondRefresh.setVisibility(View.INVISIBLE);
            binding.fourthRefresh.setSpannableText("确认将该队员踢出组队吗？");
            // For type 3 the first button reads 取消 and the second reads 确认, which matches
            // onSecondaryClick treating type 3 as the confirming path.
            binding.firstRefresh.setSpannableText("取消");
            binding.thirdRefresh.setSpannableText("确认");
        } else if(actionType == 4) {
            binding.secondRefresh.setVisibility(View.VISIBLE);
            binding.secondRefresh.setSpannableText("该操作将不可恢复");
            binding.fourthRefresh.setSpannableText("确认删除该条记录吗？");
            binding.firstRefresh.setSpannableText("取消");
            binding.thirdRefresh.setSpannableText("确认");
        } else if(actionType == 5) {
            binding.secondRefresh.setVisibility(View.VISIBLE);
            binding.secondRefresh.setSpannableText("仅限月卡生效期间，可解锁集魂系列活动");
            binding.fourthRefresh.setSpannableText("购买月卡或超级月卡");
            binding.firstRefresh.setSpannableText("退出");
            binding.thirdRefresh.setSpannableText("去购买");
        }
        // This separate if behaves like another else-if, because types 1 to 5 never equal 6. Codes
        // outside 1 to 6 leave whatever texts were set before.
        if(actionType == 6) {
            binding.secondRefresh.setVisibility(View.VISIBLE);
            binding.fourthRefresh.setSpannableText("是否前往");
            binding.secondRefresh.setSpannableText("您已存在队伍中是否前往组队页面？");
            binding.firstRefresh.setSpannableText("取消");
            binding.thirdRefresh.setSpannableText("前往");
        }
    }

    /**
     * 第一个按钮点击事件
     * @param view          控件
     */
    private void onPrimaryClick(View view) {
        if(isLeaveAction()) {
            if (listener != null) {
                // Leave actions always report an empty extra, whatever was stored.
                listener.onActionConfirmed(this, actionType, "");
            }
        } else {
            dismiss();
        }
    }

    /**
     * 第二个按钮点击事件
     * @param view          控件
     */
    private void onSecondaryClick(View view) {
        if (isDangerAction()) {
            if (listener != null) {
                // Danger actions pass the stored extra, which is "" when the dialog was opened
                // through showActionType.
                listener.onActionConfirmed(this, actionType, extra);
            }
        } else {
            dismiss();
        }
    }

    /**
     * 是否离开操作
     */
    public final boolean isLeaveAction() {
        // Only types 1 and 2 count as leave actions.
        return (actionType == 1 || actionType == 2);
    }

    /**
     * 是否危险操作
     */
    public final boolean isDangerAction() {
        // A code outside 1 to 6 matches neither check, so both buttons simply dismiss.
        return actionType == 3
                || actionType == 4
                || actionType == 5
                || actionType == 6;
    }

    /**
     * 监听器
     */
    public interface Listener {
        /**
         * 确认事件
         */
        void onActionConfirmed(TeamActionDialog dialog, int actionType, String extra);
    }
}
