/*
 * A centered dialog that switches between an error panel, a result panel and a tappable image that
 * sends a receive request over the live WebSocket. Views are looked up in onCreate. Each show
 * method calls show() first when needed, so the views exist before use. Each mode only changes
 * visibility and text, so anything a mode leaves untouched keeps the previous mode's state.
 */
package app.status;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.RefreshView;

import app.base.BaseDialog;
import app.request.GameRequestBuilder;
import app.request.LiveWebSocketManager;
import app.util.AndroidUtils;
import app.util.ImageLoader;

public class StatusDialog extends BaseDialog<StatusPresenter> implements View.OnClickListener {
    public View emptyIcon;
    public RefreshView titleView;
    public RefreshView messageView;
    public RefreshView detailView;
    public View retryButton;
    public View actionButton;
    public View contentView;
    public AppCompatImageView linkImage;
    public View closeTopButton;
    public View closeBottomButton;
    /**
     * The last url passed to showQrCode, sent when linkImage is tapped; it is null before any
     * showQrCode call.
     */
    public String linkUrl;

    public StatusDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Vi and i8 are the close views found in onCreate, and tapping either one dismisses the
        // dialog.
        if (id == R.id.Vi) {
            dismiss();
        } else if (id == R.id.i8) {
            dismiss();
        } else if (id == R.id.Q8) {
            if (!AndroidUtils.isFastClick()) {
                // The request is built from linkUrl and sent through the shared
                // LiveWebSocketManager instance; taps that isFastClick flags are skipped.
                LiveWebSocketManager.getInstance().send(GameRequestBuilder.buildWelfareReceiveRequest(linkUrl));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.W0);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(wl);
        emptyIcon = findViewById(R.id.P8);
        titleView = findViewById(R.id.Vm);
        messageView = findViewById(R.id.Sm);
        detailView = findViewById(R.id.pj);
        retryButton = findViewById(R.id.O8);
        actionButton = findViewById(R.id.yj);
        contentView = findViewById(R.id.u2);
        // linkImage is the view with id Q8, so its clicks reach the Q8 branch of onClick.
        linkImage = findViewById(R.id.Q8);
        closeTopButton = findViewById(R.id.Vi);
        closeBottomButton = findViewById(R.id.i8);
        closeTopButton.setOnClickListener(this);
        closeBottomButton.setOnClickListener(this);
        linkImage.setOnClickListener(this);
        ImageLoader.loadImage(linkImage, R.drawable.y6);
    }

    @Override
    public void createPresenter() {

    }

    public void showError(String errorMessage) {
        // On the first display, show() runs onCreate, which fills the view fields used below.
        if (!isShowing()) show();
        contentView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps each hidden view's space in the layout, so the dialog size does not jump
        // between modes.
        linkImage.setVisibility(View.INVISIBLE);
        emptyIcon.setVisibility(View.INVISIBLE);
        titleView.setSpannableText(getString(R.string.Z6));
        messageView.setVisibility(View.VISIBLE);
        // An empty or null message falls back to string Y6.
        if (TextUtils.isEmpty(errorMessage)) {
            messageView.setSpannableText(getString(R.string.Y6));
        } else {
            messageView.setSpannableText(errorMessage);
        }
        retryButton.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        detailView.setVisibility(View.INVISIBLE);
        // The error panel uses the top close view, and the result panel uses the bottom one.
        closeTopButton.setVisibility(View.VISIBLE);
        closeBottomButton.setVisibility(View.INVISIBLE);
    }

    /**
     * The text argument goes to detailView, while messageView is hidden.
     */
    public void showSuccess(String errorMessage) {
        if (!isShowing()) show();
        contentView.setVisibility(View.VISIBLE);
        linkImage.setVisibility(View.INVISIBLE);
        emptyIcon.setVisibility(View.VISIBLE);
        titleView.setSpannableText(getString(R.string.t7));
        messageView.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        detailView.setVisibility(View.VISIBLE);
        detailView.setSpannableText(errorMessage);
        closeTopButton.setVisibility(View.INVISIBLE);
        closeBottomButton.setVisibility(View.VISIBLE);
    }

    public void showQrCode(String url) {
        linkUrl = url;
        if (!isShowing()) show();
        // Only contentView and linkImage change here; other views keep what the previous mode set.
        contentView.setVisibility(View.INVISIBLE);
        linkImage.setVisibility(View.VISIBLE);
    }
}
