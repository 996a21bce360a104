/*
 * Shows the user's share page: a background image, a channel-specific icon, a QR code for a
 * personal share link, and a chooser for sending, saving or copying it. The presenter builds the
 * QR bitmap on a worker thread and hands it back through showQrCode. That method stores the bitmap
 * in shareBitmap and displays it on the UI thread, and the share actions need that bitmap to be
 * ready. WeChat share results come back as ModeHolder events on EventBus, which is registered in
 * initView and unregistered in onDestroy. A successful result closes the chooser and triggers
 * presenter.reportShare.
 */
package com.selrivel.mwbox.ui.user.share;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.cache.CacheCleaner;
import app.share.ShareChooserDialog;
import app.user.ModeHolder;
import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.ImageLoader;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的-分享
 */
public class ShareActivity extends BaseActivity<SharePresenterImpl>
        implements ShareContract.ShareView, View.OnClickListener {

    /**
     * Null until the presenter delivers the QR code; showShareBitmap, saveImageToGallery and
     * sendImageToWeChat each stop with a toast while it is null.
     */
    public Bitmap shareBitmap;
    /**
     * Full share link built in initView and encoded in the QR code; option 4 copies it to the
     * clipboard.
     */
    public String shareUrl;
    public AppCompatImageView qrCodeImage;
    public LinearLayout shareContentLayout;
    /**
     * Created on first use by showShareDialog and reused afterwards, so onWxShareEvent can dismiss
     * the same instance.
     */
    public ShareChooserDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.C;
    }

    @Override
    public void initData() {
        presenter = new SharePresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void initView() {

        ActivityUtils.applyDefaultStatusBar(this);
        EventBus.getDefault().register(this);
        ActivityUtils.addStatusBarHeightAndPadding(this, findViewById(R.id.p8));

        String shareImg = getIntent().getStringExtra("shareImg");
        String shareCode = getIntent().getStringExtra("shareCode");
        String shareUrlMy = getIntent().getStringExtra("shareUrl");

        // Appends the share code and current user id as query parameters; for base U, code C1 and
        // user 42 this gives U?shareCode=C1&shareUserId=42.
        shareUrl = shareUrlMy + "?shareCode=" + shareCode + "&shareUserId=" +
                App.getAppConfig().userId;

        shareContentLayout = (LinearLayout) findViewById(R.id.Tb);
        qrCodeImage = (AppCompatImageView) findViewById(R.id.o9);
        ImageLoader.loadUrl(findViewById(R.id.Q8), shareImg,
                R.drawable.J5, R.drawable.J5);

        // clicks
        findViewById(R.id.p8).setOnClickListener(this);
        findViewById(R.id.x9).setOnClickListener(this);

        // 按渠道显示图标，并作为二维码中间的图标
        if (TextUtils.equals("6", App.getInstance().getChannelId())) {
            // Channel ids 6, 7 and 12 each select their own mipmap icon, and any other id selects
            // the default one. The same icon is shown on screen and decoded as the logo embedded
            // in the QR code.
            ImageLoader.loadResource(findViewById(R.id.O8),
                    R.mipmap.c);
            presenter.generateQrCode(shareUrl, getDimen(R.dimen.x),
                    getColorValue(R.color.J),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.c, null));
        } else if (TextUtils.equals("7", App.getInstance().getChannelId())) {
            ImageLoader.loadResource(findViewById(R.id.O8),
                    R.mipmap.j);
            presenter.generateQrCode(shareUrl, getDimen(R.dimen.x),
                    getColorValue(R.color.J),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.j, null));
        } else if (TextUtils.equals("12", App.getInstance().getChannelId())) {
            ImageLoader.loadResource(findViewById(R.id.O8),
                    R.mipmap.h);
            presenter.generateQrCode(shareUrl, getDimen(R.dimen.x),
                    getColorValue(R.color.J),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.h, null));
        } else {
            ImageLoader.loadResource(findViewById(R.id.O8),
                    R.mipmap.a);
            presenter.generateQrCode(shareUrl, getDimen(R.dimen.x),
                    getColorValue(R.color.J),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.a, null));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxShareEvent(ModeHolder event) {

        // Mode 0 is treated as success; any other value only shows the failure toast, leaves the
        // chooser open and sends no report.
        if (event.mode == 0) {
            showToastMessage("分享完成");

            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }

            presenter.reportShare();
        } else {
            showToastMessage("分享失败");
        }
    }

    public final void showShareBitmap() {
        if (shareBitmap == null) {
            showToastMessage(getString(R.string.R9));
            return;
        }
        ImageLoader.loadBitmap(qrCodeImage, shareBitmap);
    }

    public final boolean saveImageToGallery() {
        if (shareBitmap == null) {
            showToastMessage(getString(R.string.S9));
            return false;
        }
        try {
            // Captures the whole content layout so the saved image includes the background and QR
            // code, falling back to the bare QR bitmap when the capture returns null.
            Bitmap capture = CacheCleaner.captureView(shareContentLayout);
            if (capture != null) {
                CacheCleaner.saveBitmap(this, capture,
                        "share_" + System.currentTimeMillis(), Bitmap.CompressFormat.JPEG);
            } else {
                CacheCleaner.saveBitmap(this, shareBitmap,
                        "share_" + System.currentTimeMillis(), Bitmap.CompressFormat.JPEG);
            }
            showToastMessage(getString(R.string.U9));
            // True lets onShareOptionSelected dismiss the chooser only after a successful save.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            showToastMessage(getString(R.string.S9));
            return false;
        }
    }

    public final void sendImageToWeChat(int scene, Dialog dialog) {
        if (shareBitmap == null) {
            showToastMessage(getString(R.string.S9));
            return;
        }
        try {
            WXImageObject imageObject = new WXImageObject();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Same capture-with-fallback as saveImageToGallery; the image is JPEG-compressed at
            // quality 85 into the request's raw image data.
            Bitmap capture = CacheCleaner.captureView(shareContentLayout);
            if (capture == null) {
                capture = shareBitmap;
            }
            capture.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
            imageObject.imageData = outputStream.toByteArray();
            WXMediaMessage mediaMessage = new WXMediaMessage();
            mediaMessage.mediaObject = imageObject;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("img");
            req.message = mediaMessage;
            req.scene = scene;

            // The request is sent only when UserFragment holds an API instance; the outcome
            // arrives later through onWxShareEvent, and any exception here is only logged.
            if (UserFragment.getInstance().getWxApi() != null) {
                UserFragment.getInstance().getWxApi().sendReq(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives a per-request transaction id: prefix "img" yields "img" followed by the current epoch
     * milliseconds, while an empty or null prefix yields the digits alone.
     */
    public final String buildTransactionId(String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            return String.valueOf(System.currentTimeMillis());
        }
        return prefix + System.currentTimeMillis();
    }

    /**
     * Maps chooser options: 1 and 2 send to WeChat with scene 0 and 1, 3 saves to the gallery, 4
     * copies shareUrl, and other values do nothing. Options 1 and 2 leave the dialog open;
     * onWxShareEvent dismisses it on success.
     */
    public final void onShareOptionSelected(Dialog dialog, int which) {
        if (which == 1) {
            sendImageToWeChat(0, dialog);
        } else if (which == 2) {
            sendImageToWeChat(1, dialog);
        } else if (which == 3) {
            if (saveImageToGallery()) {
                dialog.dismiss();
            }
        } else if (which == 4) {
            if (TextUtils.isEmpty(shareUrl)) {
                showToastMessage(getString(R.string.N9));
                return;
            }
            AndroidUtils.copyToClipboard(this, shareUrl);
            showToastMessage(getString(R.string.J9));
            dialog.dismiss();
        }
    }

    /**
     * The dialog is built once and re-shown with a fresh callback on each tap of the share button.
     */
    public final synchronized void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareChooserDialog(this);
        }
        shareDialog.httpShow((dialog, which) -> onShareOptionSelected(dialog, which));
    }

    @Override
    public void showQrCode(Bitmap qrCode) {
        this.shareBitmap = qrCode;
        // The presenter calls this from its worker thread, so the bitmap is stored here but loaded
        // into the ImageView on the UI thread.
        runOnUiThread(() -> showShareBitmap());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no share event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.p8) {
            finish();
        } else if (id == R.id.x9) {
            showShareDialog();
        }
    }
}
