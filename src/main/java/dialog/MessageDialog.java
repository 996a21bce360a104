/*
 * Shows a text message in a centred dialog whose width comes from a dimension resource, above an
 * icon and a banner. It closes when the view with id ll_close is tapped. Callers pass the text
 * through showMessage.
 */
package dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.RefreshView;

import app.base.BaseDialog;
import app.util.ImageLoader;

/**
 * 消息弹窗
 */
public class MessageDialog extends BaseDialog {
    /**
     * Holds the message view. It is null until onCreate has run, which first happens inside the
     * first show().
     */
    public RefreshView refreshView;

    public MessageDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.CommonDialog);
    }

    @Override
    public void createPresenter() {
    }

    public void showMessage(String msg) {
        // show() comes first because it runs onCreate on the first call, and onCreate is what sets
        // refreshView. Writing the text before that would hit a null field.
        show();
        refreshView.setSpannableText(msg);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int w = getDimension(R.dimen.message_dialog_width);
        lp.width = w;
        // The width is fixed but the height follows the message length.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        refreshView = findViewById(R.id.view_refresh);
        AppCompatImageView iv = findViewById(R.id.iv);
        AppCompatImageView iv_main = findViewById(R.id.iv_main);
        // The banner takes the same width as the dialog, so it spans the dialog, and a fixed
        // height from the banner dimension.
        ViewGroup.LayoutParams layoutParams = iv_main.getLayoutParams();
        layoutParams.height = getDimension(R.dimen.message_banner_height);
        layoutParams.width = w;
        iv_main.setLayoutParams(layoutParams);
        ImageLoader.load(iv, R.drawable.message_icon);
        ImageLoader.load(iv_main, R.drawable.message_banner);
        findViewById(R.id.ll_close).setOnClickListener(this::onCloseClick);
    }

}
