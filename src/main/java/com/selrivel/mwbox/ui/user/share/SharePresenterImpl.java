/*
 * Builds the share QR code off the main thread and reports a finished share to the game server,
 * toggling only the view's loading indicator.
 */
package com.selrivel.mwbox.ui.user.share;

import android.graphics.Bitmap;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;
import app.qrcode.QrCodeUtils;
import app.settings.ApiConfig;

public class SharePresenterImpl extends BasePresenter<ShareContract.ShareView>
        implements ShareContract.SharePresenter {

    @Override
    public void generateQrCode(String content, int width, int color, Bitmap logo) {
        // Encoding runs on a new plain thread, so view.showQrCode is called from that thread; the
        // view must switch to the UI thread itself, as ShareActivity does.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = QrCodeUtils.createQrCode(content, width,
                        color, logo);
                view.showQrCode(bitmap);
            }
        }).start();
    }

    @Override
    public void reportShare() {
        // Posts the share report to the game base URL plus the task share path. The response body
        // is ignored, and success and failure alike only hide the loading indicator without
        // showing a message.
        subscribeResult(HttpManager.getApi().getShare(ApiConfig.sGameBaseUrl + "game/task/v1/user/share"),
                new HttpSubscriber<JsonNull>(){

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading2();
                    }

                    @Override
                    public void _onNext(JsonNull o) {
                        super._onNext(o);
                        view.hideLoading2();
                    }

                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        view.hideLoading2();
                    }
                });
    }
}
