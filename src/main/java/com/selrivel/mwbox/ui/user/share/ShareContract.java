/*
 * Pairs the share screen, which displays a generated QR bitmap, with a presenter that builds that
 * bitmap and reports completed shares.
 */
package com.selrivel.mwbox.ui.user.share;

import android.graphics.Bitmap;

import app.base.BaseView;

public class ShareContract {

    public interface ShareView extends BaseView {

        void showQrCode(Bitmap qrCode);

    }

    public interface SharePresenter {

        void generateQrCode(String content, int width, int color, Bitmap logo);

        void reportShare();
    }
}
