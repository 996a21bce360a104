/*
 * Shows a payment result icon and a message in which the order code is coloured. showStatus shows
 * the dialog first, so onCreate has found iconView and messageView. It then picks the icon from
 * the status code and builds the highlighted message. Tapping the close view dismisses the dialog.
 */
package dialog.recharge;

import android.os.Bundle;
import android.text.TextUtils;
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

import app.util.ImageLoader;
import app.base.BaseDialog;

public class StatusDialog extends BaseDialog {

    public AppCompatImageView iconView;

    public RefreshView messageView;

    public StatusDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    private void dismissOnClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.U);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        iconView = findViewById(R.id.j8);
        messageView = findViewById(R.id.Sm);
        findViewById(R.id.p8).setOnClickListener(v -> dismissOnClick(v));
    }

    @Override
    public void createPresenter() {

    }

    public void showStatus(int payStatus, String orderCode) {
        show();
        // Status codes 1, 2 and 3 each load a different drawable. Any other value leaves the icon
        // as the layout set it.
        if (payStatus == 1) {
            ImageLoader.load(iconView, R.drawable.B);
        } else if (payStatus == 2) {
            ImageLoader.load(iconView, R.drawable.D);
        } else if (payStatus == 3) {
            ImageLoader.load(iconView, R.drawable.E);
        }
        // With an empty or null order code the message is not set at all.
        if (!TextUtils.isEmpty(orderCode)) {
            String wholeCode = String.format(getString(R.string.c0), orderCode);
            // Locates the first occurrence of the code in the formatted text so that only it is
            // coloured. If the text were "No. AB12", start would be 4 and end 8.
            int start = wholeCode.indexOf(orderCode);
            int end = start + orderCode.length();
            messageView.setColorSpan(start, end, getColor(R.color.t2), wholeCode);
        }
    }
}
