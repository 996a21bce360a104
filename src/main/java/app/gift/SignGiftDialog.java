/*
 * Shows a sign-in gift picture with an hour, minute and second readout. onCreate loads the layout,
 * sets the window width from a dimension resource, and sizes the picture and the time row from
 * that width. bindGift stores the gift, shows the dialog and loads its picture, and bindTime
 * copies the gift's time text; this class runs no timer of its own. A click on the picture starts
 * a payment with a fixed description and then dismisses the dialog.
 */
package app.gift;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.widget.RefreshView;

import app.base.BaseDialog;
import app.util.AndroidUtils;
import app.util.ImageLoader;

/**
 * 签到限时礼包
 */
public class SignGiftDialog extends BaseDialog implements View.OnClickListener {
    public AppCompatImageView imageView; // 图片
    public RefreshView hourView; // 小时
    public RefreshView minuteView; // 分钟
    public RefreshView secondView; // 秒
    public SignGiftBean signGift; // 签到礼包

    public SignGiftDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void createPresenter() {

    }

    /**
     * 绑定礼包
     */
    public void bindGift(SignGiftBean gift) {
        this.signGift = gift;
        if (!isShowing()) {
            show();
        }
        ImageLoader.loadImage(imageView, signGift.imageUrl, R.drawable.g2, R.drawable.g2);
    }

    /**
     * 绑定时间
     */
    public void bindTime(SignGiftBean gift) {
        // Exceptions are printed and ignored, such as those from the views that are still null
        // before the first show runs onCreate, or from a null gift.
        try {
            hourView.setSpannableText(gift.mHH);
            minuteView.setSpannableText(gift.mMM);
            secondView.setSpannableText(gift.mSS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x1);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        final int dialogWidth = getDimension(R.dimen.C0);
        // Sets the picture height to 1.00683 times the width; for a width of 600 px this gives
        // (int) 604.098 = 604.
        final int dialogHeight = (int) (dialogWidth * 1.00683);
        params.width = dialogWidth;
        // The window height still wraps its content; dialogHeight applies only to the picture and
        // to the time row's margin.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        imageView = findViewById(R.id.Q8);
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        imageParams.width = dialogWidth;
        imageParams.height = dialogHeight;
        imageView.setLayoutParams(imageParams);
        LinearLayout llTime = findViewById(R.id.gi);
        ConstraintLayout.LayoutParams timeP = (ConstraintLayout.LayoutParams)llTime.getLayoutParams();
        // Sets the time row's bottom margin to 0.349153 of the picture height; for 604 px this is
        // (int) 210.888 = 210.
        timeP.bottomMargin = (int) (dialogHeight * 0.349153);
        llTime.setLayoutParams(timeP);
        hourView = findViewById(R.id.ei);
        minuteView = findViewById(R.id.fi);
        secondView = findViewById(R.id.hi);
        imageView.setOnClickListener(this);
        findViewById(R.id.p8).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.p8) { // 关闭
            dismiss();
        } else if (viewId == R.id.Q8) {
            // dismiss runs only when the payment request is sent, so a repeat click, or a click
            // with no gift bound, leaves the dialog open.
            if (!AndroidUtils.isFastClick() && signGift != null) {
                GamePlayDialog dialog = new GamePlayDialog(activity, 1, "签到限时礼包");
                dialog.submitPayRequest(signGift.amount, signGift.chargeId, "签到限时礼包", signGift.tabTypeDesc);
                dismiss();
            }
        }
    }
}
