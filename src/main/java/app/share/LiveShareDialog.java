/*
 * Bottom-anchored dialog that fetches a live-stream share link through LiveShareUrlPresenter, then
 * offers to send it to a WeChat chat or the timeline, or to copy it. A caller invokes
 * requestLiveShareUrl, and the presenter answers through showShareUrl. That method appends the
 * channel id, nickname and avatar as query parameters, stores the result in shareUrl, and only
 * then shows the dialog. The click handlers read shareUrl along with the title and description set
 * in onCreate. An empty URL from the presenter counts as failure: it shows a toast and tears down
 * whether or not the dialog was ever visible.
 */
package app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import com.selrivel.mwbox.databinding.DialogShareLiveBinding;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import app.base.BaseDialog;
import app.util.AndroidUtils;
import app.util.SpUtils;

public class LiveShareDialog extends BaseDialog<LiveShareUrlPresenter>
        implements View.OnClickListener, LiveShareContract.LiveShareView {

    /**
     * Set in onCreate and sent as the WeChat message title.
     */
    public String shareTitle;
    public String shareDescription;
    /**
     * Stays null until showShareUrl receives a non-empty link, which is why the copy branch checks
     * it before use.
     */
    public String shareUrl;
    public boolean fullWidth;
    public DialogShareLiveBinding binding;

    public LiveShareDialog(@NonNull BaseActivity activity, boolean fullWidth) {
        super(activity, R.style.q);
        this.fullWidth = fullWidth;
    }

    /**
     * Only starts the fetch; the dialog is shown later from showShareUrl. Needs presenter to have
     * been set by createPresenter first.
     */
    public void requestLiveShareUrl() {
        presenter.requestLiveShare();
    }

    /**
     * Tags a request with the prefix plus the current milliseconds; for example, prefix "webpage"
     * at 12345 ms gives "webpage12345". An empty or null prefix yields just the digits.
     */
    private String buildTransactionId(String prefixWord) {
        if (TextUtils.isEmpty(prefixWord))
            return String.valueOf(System.currentTimeMillis());
        else
            return prefixWord + System.currentTimeMillis();
    }

    /**
     * Wraps shareUrl in a WeChat webpage message, uses the launcher icon as the thumbnail, and
     * sends it to the given scene. Nothing is sent when UserFragment has no API instance, and any
     * exception is only printed.
     */
    private void shareWebpage(int type) {
        try {
            WXWebpageObject miniProgramObj = new WXWebpageObject();
            miniProgramObj.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = shareTitle;
            msg.description = shareDescription;
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), App.getInstance().getLauncherIcon());
            msg.thumbData = AndroidUtils.compressBitmapToSize(bmp, 32);
            SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
            wxReq.transaction = buildTransactionId("webpage");
            wxReq.message = msg;
            wxReq.scene = type;
            if (UserFragment.getInstance().getWxApi() != null)
                UserFragment.getInstance().getWxApi().sendReq(wxReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal also runs onDestroy, so teardown is tied to closing rather than to a
        // separate call.
        onDestroy();
    }

    @Override
    public void showShareUrl(String url) {
        // An empty link is how the presenter reports both a failed request and a response without
        // a URL.
        if (TextUtils.isEmpty(url)) {
            showToast(R.string.N9);
            // Teardown happens on both paths: through dismiss when the dialog is visible,
            // otherwise by calling onDestroy directly.
            if (isShowing())
                dismiss();
            else
                onDestroy();
        } else {
            StringBuilder builder = new StringBuilder(url);
            builder.append("?appType=").append(App.getInstance().getChannelId());
            builder.append("&nickName=");
            String nickname = SpUtils.getString("user_key_nickname");
            if (TextUtils.isEmpty(nickname))
                builder.append("");
            else
                builder.append(Uri.encode(nickname));
            builder.append("&userPic=");
            String userpic = SpUtils.getString("user_key_userpic");
            if (TextUtils.isEmpty(userpic))
                builder.append("");
            else
                builder.append(Uri.encode(userpic));
            shareUrl = builder.toString();
            // The dialog first appears here, once shareUrl holds the built link; an already
            // visible dialog just keeps the new link.
            if (!isShowing())
                show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ej) {
            dismiss();
        } else if (id == R.id.Ck) {
            // Chat-session share, skipped while AndroidUtils.isFastClick() returns true; the next
            // branch does the same for the timeline scene.
            if (!AndroidUtils.isFastClick())
                shareWebpage(SendMessageToWX.Req.WXSceneSession);
        } else if (id == R.id.dl) {
            if (!AndroidUtils.isFastClick())
                shareWebpage(SendMessageToWX.Req.WXSceneTimeline);
        } else if (id == R.id.Gj) {
            // A successful copy closes the dialog; with an empty link it stays open and shows a
            // toast.
            if (TextUtils.isEmpty(shareUrl))
                showToastMessage(getString(R.string.N9));
            else {
                AndroidUtils.copyToClipboard(activity, shareUrl);
                showToastMessage(getString(R.string.J9));
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding supplies the clickable views whose listeners are attached below.
        binding = DialogShareLiveBinding.inflate(getLayoutInflater());
        final View rootView = binding.getRoot();
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = fullWidth ? WindowManager.LayoutParams.MATCH_PARENT
                : AndroidUtils.getScreenHeight(activity);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        binding.firstRefresh.setOnClickListener(this);
        binding.thirdRefresh.setOnClickListener(this);
        binding.fourthRefresh.setOnClickListener(this);
        binding.secondRefresh.setOnClickListener(this);
        // Fixed texts are set here, after the dialog is first created, so shareWebpage can read
        // them on any click.
        shareTitle = "直播开始咯";
        shareDescription = "精彩瞬间，不容错过！快来我们直播间，一起来玩口袋里的电玩城！";
    }

    @Override
    public void createPresenter() {
        // Attaching this dialog lets the presenter's callbacks reach showShareUrl and the loading
        // methods.
        presenter = new LiveShareUrlPresenter();
        presenter.attachView(this);
    }
}
