/*
 * Shows a timed morning gift offer for a single purchase. bindGift stores the gift and shows the
 * dialog so that onCreate creates the binding. It then fills in the picture, score, price and
 * discount text and starts a Timer that ticks once a second. Each tick passes the current time to
 * the gift on the Timer thread and posts to handler, which redraws the minute and second views on
 * its own looper. The price click opens a GamePlayDialog, and dismiss or onDestroy stops the timer
 * and drops the gift.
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
import com.selrivel.mwbox.databinding.DialogMorningGiftBinding;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;

import java.util.Timer;
import java.util.TimerTask;

import app.base.BaseDialog;
import app.util.AndroidUtils;
import app.util.ImageLoader;

/**
 * 早间限时礼包
 */
public class MorningGiftDialog extends BaseDialog implements View.OnClickListener {
    public DialogMorningGiftBinding binding; // 页面视图
    public boolean leftSide; // 为 true 时显示第一个按钮，否则显示第二个
    /**
     * This is null before bindGift and after a running timer is stopped; while it is null,
     * purchase clicks and time redraws do nothing.
     */
    public GiftNewUserBean gift; // 礼包数据
    public Timer timer; // 计时器

    public MorningGiftDialog(@NonNull BaseActivity activity, boolean leftSide) {
        super(activity, R.style.w);
        this.leftSide = leftSide;
    }

    @Override
    public void createPresenter() {

    }

    /**
     * 绑定礼包
     */
    public void bindGift(GiftNewUserBean gift) {
        this.gift = gift;
        // On its first call, show() runs onCreate, which creates binding, so it must come before
        // the view writes; gift must be non-null.
        if (!isShowing()) {
            show();
        }
        ImageLoader.loadImage(binding.iconThree, this.gift.imageUrl, R.drawable.g2, R.drawable.g2);
        binding.slotThree.setSpannableText(this.gift.amountScore);
        binding.slotTwo.setSpannableText("¥" + this.gift.amount);
        // limitFlag enables or disables the price view, which carries the click listener set in
        // onCreate.
        binding.slotTwo.setEnabled(this.gift.limitFlag);
        binding.slotFive.setSpannableText(this.gift.discounts);
        // Fills in the time at once. startCountdown returns early if a timer is already running,
        // so a rebind keeps the same timer, which then reads the new gift.
        refreshTimeViews();
        startCountdown();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogMorningGiftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        final int dialogWidth = getDimension(R.dimen.C0);
        params.width = dialogWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        if (leftSide) {
            binding.iconOne.setVisibility(View.VISIBLE);
            binding.iconTwo.setVisibility(View.GONE);
        } else {
            binding.iconOne.setVisibility(View.GONE);
            binding.iconTwo.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadDrawable(binding.iconFour, R.drawable.C2);
        binding.iconOne.setOnClickListener(this);
        binding.iconTwo.setOnClickListener(this);
        binding.slotTwo.setOnClickListener(this);
    }

    /**
     * Clearing handler makes any timer started after this stop itself on its first tick.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCountdown();
        handler = null;
    }

    /**
     * Stopping the timer also clears gift, so bindGift has to run again before a purchase click
     * has any effect.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        stopCountdown();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.p8 || viewId == R.id.q8) { // 关闭
            dismiss();
        } else if (viewId == R.id.Wi) { // 充值
            // The click is ignored when no gift is bound or when isFastClick reports a repeat
            // click.
            if (gift != null && !AndroidUtils.isFastClick()) {
                GamePlayDialog dialog = new GamePlayDialog(activity, leftSide, -1, gift.chargeDesc);
                dialog.submitPayRequest(gift.amount, gift.chargeId, gift.chargeDesc, gift.tabTypeDesc);
            }
        }
    }

    /**
     * Uses the looper of the thread that builds the dialog, so the redraw runs there and not on
     * the Timer thread.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            refreshTimeViews();
        }
    };

    /**
     * 刷新文本
     */
    private void refreshTimeViews() {
        try {
            if (gift != null) {
                binding.rewardView.setSpannableText(gift.mMM);
                binding.slotOne.setSpannableText(gift.mSS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始倒计时
     */
    private synchronized void startCountdown() {
        // The timer check keeps a single Timer. With delay 0 and a period of 1000 ms, the first
        // tick runs at once and then one runs per second.
        if (timer == null && gift != null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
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
    public void stopCountdown() {
        try {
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
