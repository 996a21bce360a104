/*
 * Centered, wrap-content image popup. showImage stores a target url, shows the dialog and loads an
 * image into the view found in onCreate. Tapping the image opens the url through DeepLinkRouter
 * and closes the dialog; the other clickable view only closes it.
 */
package app.dialog4;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.base.BaseDialog;
import app.util.AndroidUtils;
import app.util.DeepLinkRouter;
import app.util.ImageLoader;

public class ImageDialog extends BaseDialog implements View.OnClickListener {
    public AppCompatImageView imageView;
    public String url;

    public ImageDialog(@NonNull BaseActivity context) {
        super(context, R.style.u);
    }

    /**
     * Left empty so no presenter is made; presenter stays null, and BaseDialog.onDestroy skips
     * null presenters.
     */
    @Override
    public void createPresenter() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.p8) {
            dismiss();
        } else if (v.getId() == R.id.Q8) {
            // A rapid repeat tap is dropped, so the link opens once.
            if (AndroidUtils.isFastClick()) {
                return;
            }
            DeepLinkRouter.openUrl(activity, url);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Q0);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        imageView = findViewById(R.id.Q8);
        imageView.setOnClickListener(this);
        findViewById(R.id.p8).setOnClickListener(this);
    }

    public void showImage(String url, String imageUrl) {
        this.url = url;
        // show() comes first because the first show runs onCreate, and imageView is only assigned
        // there; before that it is null.
        show();
        ImageLoader.loadImage(imageView, imageUrl, R.drawable.g2, R.drawable.g2);
    }

}
