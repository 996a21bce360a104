/*
 * A bottom sheet that offers a team invitation in two ways: copying the team number, or sending a
 * web page link through the WeChat SDK. showInvite stores the team number and size, then registers
 * on the default EventBus before showing. The share result comes back as a ModeHolder event: mode
 * 0 closes the sheet, and any other mode toasts a failure. Registration is removed on each
 * dismiss, so showInvite must supply the fields and the subscription every time the sheet opens.
 */
package app.team.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import app.util.AndroidUtils;
import app.util.SpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.user.ModeHolder;

import app.base.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class ShareTeamDialog extends BaseDialog implements View.OnClickListener {
    /**
     * 组队编号
     */
    public String teamNo;
    /**
     * 组队人数
     */
    public String teamSize;

    public ShareTeamDialog(@NonNull BaseActivity context) {
        super(context, R.style.q);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.L1);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, content height and bottom gravity give the bottom-sheet placement.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        findViewById(R.id.ej).setOnClickListener(this);
        findViewById(R.id.nn).setOnClickListener(this);
        findViewById(R.id.Fj).setOnClickListener(this);

        // Unregistering first lets this register call succeed even when showInvite already
        // registered before show() ran onCreate, because EventBus rejects a second registration of
        // the same subscriber.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistered on every dismiss; showInvite registers again before the dialog is reopened.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示队伍分享窗口
     */
    public void showInvite(String teamNo, String teamSize) {
        this.teamNo = teamNo;
        this.teamSize = teamSize;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ej) {
            dismiss();
        } else if (viewId == R.id.Fj) {
            // The copy only happens when a team number was supplied; with an empty number the tap
            // does nothing and the sheet stays open.
            if(!TextUtils.isEmpty(teamNo)) {
                AndroidUtils.copyToClipboard(activity, teamNo);
                showToast("复制成功...");
                dismiss();
            }
        } else if (viewId == R.id.nn) {
            // Repeated taps are dropped, so a quick double tap sends one share request, not two.
            if (AndroidUtils.isFastClick()) {
                return;
            }
            shareToWeixin(SendMessageToWX.Req.WXSceneSession);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxShareEvent(ModeHolder holder) {
        // Share results that arrive while the sheet is hidden are ignored.
        if (!isShowing()) {
            return;
        }
        // Mode 0 counts as a successful share and closes the sheet; other modes keep it open with
        // a toast.
        if (holder.mode == 0) {
            dismiss();
        } else {
            showToast("分享失败");
        }
    }

    /**
     * 分享到微信
     */
    private void shareToWeixin(int scene) {
        StringBuilder url = new StringBuilder();
        // The link is built only when a base URL is stored. For example, teamNo "7" gives base +
        // "/client/teamup?teamNo=7&userId=" + the current user id. Without a stored base, the link
        // stays empty.
        String shareUrl = SpUtils.getString("h5_url_team_share");
        if(!TextUtils.isEmpty(shareUrl)) {
            url.append(shareUrl);
            url.append("/client/teamup");
            url.append("?teamNo=").append(teamNo);
            url.append("&userId=").append(App.getAppConfig().userId);
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url.toString();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "组队邀请";
        // teamSize fills the %s, so "3" becomes "3人组队已开启，快进入吧!".
        String subtitle = String.format("%s人组队已开启，快进入吧!", teamSize);
        msg.description = subtitle;
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), App.getInstance().getLauncherIcon());
        // The launcher icon is compressed through AndroidUtils, with a size argument of 32, before
        // it is used as the message thumbnail.
        byte[] thumb = AndroidUtils.compressBitmapToSize(bmp, 32);
        msg.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("webpage");
        req.message = msg;
        req.scene = scene;
        // The WeChat API handle comes from the UserFragment singleton; when it is null, the share
        // is skipped without feedback.
        if(UserFragment.getInstance().getWxApi() != null) {
            UserFragment.getInstance().getWxApi().sendReq(req);
        }
    }

    /**
     * 创建事件号
     */
    private String createTransactionId(String type) {
        // The id is the type prefix followed by the current millisecond clock, such as "webpage"
        // plus the millisecond value. Two calls in the same millisecond therefore get the same id.
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
