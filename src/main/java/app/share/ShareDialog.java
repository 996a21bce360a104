/*
 * Full-screen dialog that sends a link to a WeChat chat or the timeline, copies it, and, when all
 * poster inputs are present, builds a poster from three remote images, the stored nickname and
 * avatar, and two text lines, then saves it as a JPEG. setShareData stores the inputs and shows
 * the dialog, and onCreate builds the poster on that first show. Glide callbacks set three flags
 * that gate saving. A ModeHolder event with mode 0 makes ShareTaskPresenter record the share, and
 * its reply closes the dialog.
 */
package app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.imgageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import app.base.BaseDialog;
import app.cache.CacheCleaner;
import app.settings.GlideHelper;
import app.user.ModeHolder;
import app.util.AndroidUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareDialog extends BaseDialog<ShareTaskPresenter>
        implements View.OnClickListener, ShareContract.ShareView {


    /**
     * Poster images; all three must be non-empty for the poster to be built.
     */
    public String imageUrl1;
    public String imageUrl2;
    public String imageUrl3;
    /**
     * Poster text lines; an empty one also suppresses the poster.
     */
    public String firstLine;
    public String secondLine;
    public String shareTitle;
    public String shareDescription;
    /**
     * Link sent to WeChat and used by the copy action.
     */
    public String webpageUrl;
    /**
     * Poster root view, set in onCreate and captured as a bitmap when saving.
     */
    public View container;
    /**
     * Each flag is set by its image's Glide success callback and never reset, so saving needs all
     * three images to have loaded at least once.
     */
    public boolean image1Loaded;
    public boolean image2Loaded;
    public boolean image3Loaded;

    public ShareDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    /**
     * Inputs must be stored before show(), because onCreate reads them on the first show. A later
     * call updates the link and titles, but the poster is not rebuilt, since a dialog's onCreate
     * runs only once.
     */
    public void setShareData(String shareLink,
                             String shareWordTitle, String shareWordSubtitle,
                             String shareWordFirst, String shareWordSecond,
                             String shareImageUrl1, String shareImageUrl2, String shareImageUrl3) {
        webpageUrl = shareLink;
        shareTitle = shareWordTitle;
        shareDescription = shareWordSubtitle;
        firstLine = shareWordFirst;
        secondLine = shareWordSecond;
        imageUrl1 = shareImageUrl1;
        imageUrl2 = shareImageUrl2;
        imageUrl3 = shareImageUrl3;
        show();
    }

    /**
     * Prefix plus current milliseconds; for example, "webpage" at 12345 ms gives "webpage12345".
     */
    private String buildTransactionId(String prefixWord) {
        if (TextUtils.isEmpty(prefixWord))
            return String.valueOf(System.currentTimeMillis());
        else
            return prefixWord + System.currentTimeMillis();
    }

    /**
     * Builds a WeChat webpage message from webpageUrl, shareTitle and shareDescription, with the
     * launcher icon compressed as the thumbnail, and sends it to the given scene. It skips sending
     * without an API instance and only prints exceptions.
     */
    public final void shareWebpage(int type) {
        try {
            WXWebpageObject miniProgramObj = new WXWebpageObject();
            miniProgramObj.webpageUrl = webpageUrl;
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
    public void onShareFinished(boolean success) {
        // Only success shows a toast; a failed record request closes the dialog silently.
        if (success)
            showToastMessage("分享完成");
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal runs onDestroy, which unregisters this dialog from EventBus.
        onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ej) {
            dismiss();
        } else if (id == R.id.Ck) {
            if (!AndroidUtils.isFastClick())
                shareWebpage(SendMessageToWX.Req.WXSceneSession);
        } else if (id == R.id.dl) {
            if (!AndroidUtils.isFastClick())
                shareWebpage(SendMessageToWX.Req.WXSceneTimeline);
        } else if (id == R.id.rm) {
            // Saving needs all three poster images loaded; otherwise a V9 message is shown and the
            // dialog stays open.
            if (image1Loaded && image2Loaded && image3Loaded) {
                // A null capture is treated like a failed save and leaves the dialog open.
                Bitmap bitmap = CacheCleaner.getViewBitmap(container);
                if (bitmap == null)
                    showToastMessage(getString(R.string.Q9));
                else {
                    try {
                        // The name carries the current milliseconds, for example "share_12345", so
                        // saves at different milliseconds get distinct files.
                        CacheCleaner.saveBitmap(activity, bitmap, "share_" + System.currentTimeMillis(), Bitmap.CompressFormat.JPEG);
                        showToastMessage(getString(R.string.U9));
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToastMessage(getString(R.string.Q9));
                    }
                }
            } else {
                showToastMessage(getString(R.string.V9));
            }
        } else if (id == R.id.Gj) {
            // A successful copy closes the dialog; with an empty link it stays open and shows a
            // toast.
            if (TextUtils.isEmpty(webpageUrl))
                showToastMessage(getString(R.string.N9));
            else {
                AndroidUtils.copyToClipboard(activity, webpageUrl);
                showToastMessage(getString(R.string.J9));
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u1);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Centered and filling the screen, so the poster can be sized against the whole display
        // below.
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        RefreshView saveText = findViewById(R.id.rm);

        findViewById(R.id.ej).setOnClickListener(this);
        findViewById(R.id.Ck).setOnClickListener(this);
        findViewById(R.id.dl).setOnClickListener(this);
        saveText.setOnClickListener(this);
        findViewById(R.id.Gj).setOnClickListener(this);
        container =  findViewById(R.id.Gb);

        // Any missing poster field drops the poster: it stays invisible and the save action is
        // hidden, leaving share and copy. EventBus is still registered so share events are
        // handled.
        if (TextUtils.isEmpty(firstLine) || TextUtils.isEmpty(secondLine)
        ||TextUtils.isEmpty(imageUrl1)|| TextUtils.isEmpty(imageUrl2)
                || TextUtils.isEmpty(imageUrl3)) {
            container.setVisibility(View.INVISIBLE);
            saveText.setVisibility(View.GONE);
            // EventBus throws when the same subscriber registers twice, so unregistering first
            // makes registration idempotent.
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().register(this);
            return;
        }

        saveText.setVisibility(View.VISIBLE);

        // fit the poster into the screen while keeping its aspect ratio
        ViewGroup.LayoutParams rootParams = container.getLayoutParams();
        int maxScreenWidth = AndroidUtils.getScreenWidth(activity);
        int maxScreenHeight = AndroidUtils.getScreenHeight(activity);
        // The two factors are near reciprocals, giving a height-to-width ratio of about 1.85. A
        // 1080×2340 screen gives useHeight 1997, which fits, so the poster is 1080×1997. A
        // 1080×1920 screen gives 1997 > 1920, so the second branch sizes it (int)(1920×0.540606) =
        // 1037 wide by 1920 high.
        int useHeight = (int) (maxScreenWidth * 1.84978);
        int valueWidth = (int) (maxScreenHeight * 0.540606);
        if (useHeight <= maxScreenHeight) {
            rootParams.width = maxScreenWidth;
            rootParams.height = useHeight;
        } else if (valueWidth <= maxScreenWidth) {
            rootParams.width = valueWidth;
            rootParams.height = maxScreenHeight;
        } else {
            rootParams.width = maxScreenWidth - (useHeight - maxScreenHeight);
            rootParams.height = maxScreenHeight;
        }
        container.setLayoutParams(rootParams);

        container.setVisibility(View.INVISIBLE);
        final AppCompatImageView imgTop = findViewById(R.id.R8);
        final AppCompatImageView imgBottom = findViewById(R.id.S8);
        final AppCompatImageView imgBottomB = findViewById(R.id.T8);
        RoundedImageView imgAvatar = findViewById(R.id.M8);
        RefreshView txtNick = findViewById(R.id.fl);
        RefreshView messageA = findViewById(R.id.pj);
        RefreshView messageB = findViewById(R.id.oj);

        container.setVisibility(View.VISIBLE);
        // Nickname and avatar come from stored preferences, not from setShareData.
        txtNick.setSpannableText(SpUtils.getString("user_key_nickname"));
        messageA.setSpannableText(firstLine);
        messageB.setSpannableText(secondLine);
        ImageLoader.loadAvatar(imgAvatar, SpUtils.getString("user_key_userpic")
                , R.drawable.hg, R.drawable.hg);
        // Software bitmaps, because the poster is drawn from these views. The failure callbacks
        // return false and leave the flag unset, so the save action keeps
        // refusing after a failed load.
        GlideHelper.with(activity).asBitmap().load(imageUrl1).disallowHardwareConfig().diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object glideUrl, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                Logger.debug("dev", "====onResourceReady===1===");
                // The flag is set before returning false, which lets Glide go on to put the bitmap
                // into the image view as usual.
                image1Loaded = true;
                return false;
            }
        }).into(imgTop);
        GlideHelper.with(activity).asBitmap().load(imageUrl2).disallowHardwareConfig().diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object glideUrl, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                Logger.debug("dev", "====onResourceReady===2===");
                image2Loaded = true;
                return false;
            }
        }).into(imgBottom);
        GlideHelper.with(activity).asBitmap().load(imageUrl3).disallowHardwareConfig().diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object glideUrl, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                Logger.debug("dev", "====onResourceReady===3===");
                image3Loaded = true;
                return false;
            }
        }).into(imgBottomB);

        // Same unregister-then-register step as the early return, done after the poster loads are
        // started.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before the base teardown stops events from reaching a destroyed dialog.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, where the toast and the presenter call run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxShareEvent(ModeHolder event) {
        // Ignored unless visible, so a registered but hidden dialog records nothing.
        if (!isShowing())
            return;
        // Mode 0 counts as a successful share and is reported to the server; any other mode shows
        // a failure toast and keeps the dialog open.
        if (event.mode == 0) {
            presenter.requestShare();
        } else
            showToastMessage("分享失败");
    }

    @Override
    public void createPresenter() {
        // Attaching this dialog routes the presenter's result to onShareFinished and the loading
        // methods.
        presenter = new ShareTaskPresenter();
        presenter.attachView(this);
    }
}
