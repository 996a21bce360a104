/*
 * A loading dialog that fills the whole display and shows a rotating icon. showLoading and
 * hideLoading pair showing and dismissing the dialog with starting and stopping the animation.
 */
package com.selrivel.mwbox.dialog.other;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;

public class NetLoadingDialog extends Dialog {
    public ImageView loadingIcon;
    public Animation rotateAnim;

    public NetLoadingDialog(@NonNull Context context) {
        super(context, R.style.NetLoadingStyle);
    }

    /**
     * loadingIcon is null until the dialog has been shown once, which is why it is checked here.
     */
    public void hideLoading() {
        dismiss();
        if (loadingIcon != null)
            loadingIcon.clearAnimation();
    }

    /**
     * show() must come first, because the first show runs onCreate, which assigns loadingIcon and
     * rotateAnim. Without it, the first call would find loadingIcon null and skip the animation.
     */
    public void showLoading() {
        show();
        if (loadingIcon != null)
            loadingIcon.startAnimation(rotateAnim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_net_loading);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            // The window is sized to the default display's full width and height, so the dialog's
            // style background covers the screen.
            params.width = wm.getDefaultDisplay().getWidth();
            params.height = wm.getDefaultDisplay().getHeight();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        loadingIcon = (ImageView) findViewById(R.id.iv_loading);
        rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_loading);
        // A linear interpolator keeps the rotation speed constant, so there is no easing at the
        // start or end of each turn.
        rotateAnim.setInterpolator(new LinearInterpolator());
    }
}
