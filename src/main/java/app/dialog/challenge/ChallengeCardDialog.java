/*
 * Dialog where the user picks how many cards to buy for a game, between 1 and 999, and sees the
 * unit price times that count as a total. showGame stores the price and game code, registers with
 * EventBus and shows the dialog; onCreate builds the layout on the first show and starts the count
 * at 3. The minus and plus buttons rewrite the count and the total, and the confirm button passes
 * the total, count and game code to a GamePlayDialog. A LabelHolder event with a non-empty label
 * closes the dialog.
 */
package app.dialog.challenge;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.widget.RefreshView;

import app.user.LabelHolder;
import app.util.AndroidUtils;
import app.util.DecimalUtils;

import app.base.BaseDialog;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 挑战-购买卡片弹窗
 */
public class ChallengeCardDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Set by showGame and passed on unchanged when paying.
     */
    public String gameCode;
    public RefreshView countView, decreaseButton, increaseButton, totalView;
    /**
     * Price per card as a decimal string; empty or null leaves the total blank and makes the
     * confirm button do nothing.
     */
    public String unitPrice;

    public ChallengeCardDialog(@NonNull BaseActivity context) {
        super(context, R.style.u);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void dismiss() {
        // Unregisters on every dismiss; showGame registers again, so subscribing stays paired with
        // the dialog's life.
        super.dismiss();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.p8) {
            dismiss();
        } else if (id == R.id.Qj) {
            // Blank or unparsable text reads as 0. The minus button greys out once the new count
            // is 1, and a result below 1 is never shown: from 2 the count becomes 1 and minus
            // disables; from 0 it would be -1 and nothing on screen changes.
            int count = DecimalUtils.parseIntOrDefault(countView.getTextNull(), 0);
            count--;
            decreaseButton.setEnabled(count > 1);
            increaseButton.setEnabled(true);
            if (count >= 1) {
                countView.setSpannableText(String.valueOf(count));
                updateTotal(String.valueOf(count));
            }
        } else if (id == R.id.Ri) {
            int count = DecimalUtils.parseIntOrDefault(countView.getTextNull(), 0);
            count++;
            decreaseButton.setEnabled(true);
            // Plus disables when the new count reaches 999, so 998 becomes 999 and further presses
            // are blocked; the check below keeps any higher count off the screen.
            increaseButton.setEnabled(count < 999);
            if (count <= 999) {
                countView.setSpannableText(String.valueOf(count));
                updateTotal(String.valueOf(count));
            }
        } else if (id == R.id.dj) {
            // The total is worked out again from the shown count, at two decimal places, rather
            // than read back from totalView.
            String count = countView.getTextNull();
            String countUnitPrice = "";
            if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(count)) {
                countUnitPrice = DecimalUtils.multiplyTruncatedKeepZeros(unitPrice, count, 2);
            }
            // With no price or count the click is ignored silently; only the network check shows a
            // message.
            if (TextUtils.isEmpty(countUnitPrice)) return;
            if (!AndroidUtils.isNetworkAvailable()) {
                showToast(getResString(R.string.M8));
                return;
            }
            // Rapid repeated taps are dropped so only one pay dialog opens.
            if (AndroidUtils.isFastClick()) {
                return;
            }
            // The 6 and the label are passed through as given; this dialog is not dismissed here.
            new GamePlayDialog(mActivity, 6, "挑战_卡")
                    .reportPayInfo(countUnitPrice, count, gameCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.X);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Portrait fills the screen width; in landscape the width is the value getScreenHeight
        // returns.
        int orientation = mActivity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏布局充满屏幕
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            wl.width = AndroidUtils.getScreenHeight(mActivity);
        }
        // 屏幕高度自适应
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        // 注册EventBus
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);

        decreaseButton = (RefreshView) findViewById(R.id.Qj);
        increaseButton = (RefreshView) findViewById(R.id.Ri);
        countView = (RefreshView) findViewById(R.id.fj);
        totalView = (RefreshView) findViewById(R.id.Ql);

        findViewById(R.id.p8).setOnClickListener(this);
        findViewById(R.id.dj).setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);

        // onCreate runs once per dialog instance, so the count starts at 3 only on the first show
        // and later shows keep the last count.
        countView.setSpannableText(String.valueOf(3));
        decreaseButton.setEnabled(true);
        increaseButton.setEnabled(true);
    }

    /**
     * 监听弹窗消失事件
     *
     * @param labelHolder 标签持有者
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayDismissEvent(LabelHolder labelHolder) {
        // Any non-empty label closes the dialog, whatever it says; dismiss then unregisters, so no
        // more events arrive until showGame runs again.
        if (!TextUtils.isEmpty(labelHolder.label))
            if (isShowing()) {
                dismiss();
            }
    }

    /**
     * Price and code are stored before show so later clicks see them, and registration is restored
     * because dismiss removed it. updateTotal must follow show, since the count and total views
     * exist only after onCreate has run on the first show.
     */
    public void showGame(String unitPrice, String gameCode) {
        this.unitPrice = unitPrice;
        this.gameCode = gameCode;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        show();
        updateTotal(countView.getTextNull());
    }

    /**
     * Writes a ¥ sign followed by price times count at scale 2; a blank count or price clears the
     * total.
     */
    public final void updateTotal(String count) {
        if (TextUtils.isEmpty(count) || TextUtils.isEmpty(unitPrice)) {
            totalView.setSpannableText("");
        } else {
            totalView.setSpannableText(String.format("¥%s", DecimalUtils.multiplyTruncatedKeepZeros(unitPrice, count, 2)));
        }
    }

}
