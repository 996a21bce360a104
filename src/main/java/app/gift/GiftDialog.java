/*
 * Shows a timed refuel gift offer with up to three purchase tiers. bindGift stores the gift and a
 * stage value, clears the claimed flag, and shows the dialog, whose first show creates the
 * binding. It then fills each tier that exists and starts a one-second Timer. Each tick runs on
 * the Timer thread, passes the current time to the gift and posts to handler, which redraws the
 * hour, minute and second views on its own looper. Purchase clicks open a GamePlayDialog for their
 * tier, while dismiss and onDestroy stop the timer, and stopping also drops the gift.
 */
package app.gift;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.databinding.DialogRefuelGiftBinding;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;

import java.util.Timer;
import java.util.TimerTask;

import app.base.BaseDialog;
import app.util.AndroidUtils;
import app.util.ImageLoader;

/**
 * 加油限时礼包
 */
public class GiftDialog extends BaseDialog implements View.OnClickListener {
    public DialogRefuelGiftBinding binding; // 页面视图
    public boolean leftSide; // 为 true 时显示第一个按钮，否则显示第二个
    public GiftNewUserBean gift; // 礼包数据
    public Timer timer; // 计时器
    /**
     * Only isStageReady reads this. bindGift overwrites it, so a setStage call made before
     * bindGift is lost.
     */
    public int stage = 0; // 阶段标记，由调用方设置
    /**
     * Holds 0 or 1: every bindGift resets it to 0, and any purchase click sets it to 1, even a
     * click that is ignored as a repeat or for a missing tier.
     */
    public int claimed = 0; // 是否点过充值按钮

    /**
     * Binds with stage 0, so isStageReady stays false until setStage(1) is called afterwards.
     */
    public void showGift (GiftNewUserBean gift) {
        bindGift(0, gift);
    }

    /**
     * Returns true only for stage 1 with no purchase click since the last bind; for example, stage
     * 1 after an Xi click gives false.
     */
    public boolean isStageReady () {
        return stage == 1 && claimed == 0;
    }

    public void setStage (int stage) {
        this.stage = stage;
    }

    public GiftDialog (@NonNull BaseActivity activity, boolean leftSide) {
        super(activity, R.style.w);
        this.leftSide = leftSide;
    }

    @Override
    public void createPresenter () {

    }

    /**
     * 绑定礼包
     */
    public void bindGift (int stage, GiftNewUserBean gift) {
        this.stage = stage;
        this.claimed = 0;
        this.gift = gift;
        // On its first call, show() builds binding through onCreate, so it must come before the
        // view writes below; gift must be non-null.
        if (!isShowing()) {
            show();
        }
        ImageLoader.loadImage(binding.imageView3, this.gift.imageUrl, R.drawable.g2, R.drawable.g2);
        GiftNewUserBean bean1 = this.gift.getGifNew(0);
        GiftNewUserBean bean2 = this.gift.getGifNew(1);
        GiftNewUserBean bean3 = this.gift.getGifNew(2);
        // Tiers come from getGifNew at indexes 0 to 2. A null tier leaves its views as they were,
        // including any text from an earlier bind.
        if (bean1 != null) {
            binding.refreshView7.setSpannableText(bean1.amountScore);
            binding.refreshView13.setSpannableText(bean1.discounts);
            binding.refreshView4.setSpannableText("¥" + bean1.amount);
            binding.refreshView4.setEnabled(bean1.limitFlag);
        }
        if (bean2 != null) {
            binding.refreshView9.setSpannableText(bean2.amountScore);
            binding.refreshView14.setSpannableText(bean2.discounts);
            binding.refreshView5.setSpannableText("¥" + bean2.amount);
            binding.refreshView5.setEnabled(bean2.limitFlag);
        }
        if (bean3 != null) {
            binding.refreshView11.setSpannableText(bean3.amountScore);
            binding.refreshView15.setSpannableText(bean3.discounts);
            binding.refreshView6.setSpannableText("¥" + bean3.amount);
            binding.refreshView6.setEnabled(bean3.limitFlag);
        }
        // Draws the time once so the fields are filled before the first tick. If a timer is
        // already running, startCountdown keeps it, and that timer then reads the new gift.
        refreshTimeViews();
        startCountdown();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogRefuelGiftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        final int dialogWidth = getDimension(R.dimen.C0);
        params.width = dialogWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        if (leftSide) {
            binding.imageView1.setVisibility(View.VISIBLE);
            binding.imageView2.setVisibility(View.GONE);
        } else {
            binding.imageView1.setVisibility(View.GONE);
            binding.imageView2.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadDrawable(binding.imageView4, R.drawable.C2);
        ImageLoader.loadDrawable(binding.imageView5, R.drawable.C2);
        ImageLoader.loadDrawable(binding.imageView6, R.drawable.C2);
        binding.imageView1.setOnClickListener(this);
        binding.imageView2.setOnClickListener(this);
        binding.refreshView4.setOnClickListener(this);
        binding.refreshView5.setOnClickListener(this);
        binding.refreshView6.setOnClickListener(this);
    }

    /**
     * Clearing handler makes any timer started after this stop itself on its first tick.
     */
    @Override
    public void onDestroy () {
        super.onDestroy();
        stopCountdown();
        handler = null;
    }

    /**
     * When a timer is running, stopping it also clears gift, so purchase clicks do nothing until
     * bindGift runs again.
     */
    @Override
    public void dismiss () {
        super.dismiss();
        stopCountdown();
    }

    @Override
    public void onClick (View view) {
        int viewId = view.getId();
        if (viewId == R.id.p8 || viewId == R.id.q8) { // 关闭
            dismiss();
        } else if (viewId == R.id.Wi) { // 充值
            // The flag is set before the null and fast-click checks, so even a rejected click
            // makes isStageReady return false.
            claimed = 1;
            if (gift != null) {
                GiftNewUserBean bean = gift.getGifNew(0);
                if (bean != null && !AndroidUtils.isFastClick()) {
                    // Ids Wi, Xi and Yi pick tiers 0, 1 and 2. Each passes that tier's amount,
                    // chargeId, chargeDesc and tabTypeDesc to submitPayRequest.
                    GamePlayDialog dialog = new GamePlayDialog(activity, leftSide, -1, bean.chargeDesc);
                    dialog.submitPayRequest(bean.amount, bean.chargeId, bean.chargeDesc, bean.tabTypeDesc);
                }
            }
        } else if (viewId == R.id.Xi) { // 充值
            claimed = 1;
            if (gift != null) {
                GiftNewUserBean bean = gift.getGifNew(1);
                if (bean != null && !AndroidUtils.isFastClick()) {
                    GamePlayDialog dialog = new GamePlayDialog(activity, leftSide, -1, bean.chargeDesc);
                    dialog.submitPayRequest(bean.amount, bean.chargeId, bean.chargeDesc, bean.tabTypeDesc);
                }
            }
        } else if (viewId == R.id.Yi) { // 充值
            claimed = 1;
            if (gift != null) {
                GiftNewUserBean bean = gift.getGifNew(2);
                if (bean != null && !AndroidUtils.isFastClick()) {
                    GamePlayDialog dialog = new GamePlayDialog(activity, leftSide, -1, bean.chargeDesc);
                    dialog.submitPayRequest(bean.amount, bean.chargeId, bean.chargeDesc, bean.tabTypeDesc);
                }
            }
        }
    }

    /**
     * Built with the looper of the thread that constructs the dialog, so refreshTimeViews runs
     * there rather than on the Timer thread.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage (@NonNull Message msg) {
            super.handleMessage(msg);
            refreshTimeViews();
        }
    };

    /**
     * 刷新文本
     */
    private void refreshTimeViews () {
        // Any exception, such as one from a null binding, is printed and ends this redraw.
        try {
            if (gift != null) {
                binding.refreshView1.setSpannableText(gift.mHH);
                binding.refreshView2.setSpannableText(gift.mMM);
                binding.refreshView3.setSpannableText(gift.mSS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始倒计时
     */
    private synchronized void startCountdown () {
        // The timer check prevents a second Timer. With delay 0 and a period of 1000 ms, the first
        // tick runs at once and then one runs per second, so 90 seconds on screen give about 90
        // redraws.
        if (timer == null && gift != null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run () {
                    // The task cancels its own Timer once gift or handler has been cleared.
                    if (gift == null || handler == null) {
                        stopCountdown();
                        return;
                    }
                    try {
                        gift.setEndTime(System.currentTimeMillis());
                        handler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0, 1000L);
        }
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown () {
        try {
            // gift is cleared only while a timer exists, so a second call after a stop changes
            // nothing.
            if (timer != null) {
                timer.cancel();
                timer = null;
                gift = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
