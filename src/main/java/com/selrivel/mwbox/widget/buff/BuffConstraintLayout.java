/*
 * Shows up to three timed buff slots, each an icon, a status label and a countdown label, and
 * keeps the countdowns running from a once-per-second handler tick. The owner calls setup (or one
 * of its alias methods) to supply the activity and callback, then bindBuff (or an alias) with a
 * BuffBean. Binding redraws every slot, then starts or stops the tick. The tick estimates current
 * server time from the bean's sysTime plus device time elapsed since binding. It redraws a slot
 * once its deadline passes. Clicks on slot one or two either ask the callback to open the buff or
 * show a tip dialog.
 */
package com.selrivel.mwbox.widget.buff;

import dialog.BuffTipDialog;

import callback.ShjPresenterCallback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.widget.RefreshView;

import app.util.ImageLoader;
import app.util.AndroidUtils;

public class BuffConstraintLayout extends ConstraintLayout implements View.OnClickListener {

    public BaseActivity activity;
    public ShjPresenterCallback listener;

    /**
     * Filled in by onFinishInflate from the inflated children; the update methods and the tick
     * assume these are non-null.
     */
    public AppCompatImageView buffOneIcon, buffTwoIcon, buffThreeIcon;
    public RefreshView buffOneView, buffOneExtraView, buffTwoView, buffTwoExtraView, buffThreeView, buffThreeExtraView;

    public BuffBean buff;
    /**
     * Device clock reading taken when the current bean was bound, the base for measuring elapsed
     * time.
     */
    public long lastSysTime;
    /**
     * Bound to the looper of the thread that constructs the view, so ticks run on that thread.
     */
    public Handler handler = new Handler(Looper.myLooper());
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (buff == null) {
                handler.removeCallbacks(tickRunnable);
                return;
            }
            // Example: sysTime 10,000, bound at device time 500,000, now 503,000 gives currentTime
            // 13,000; with buffOneTime 73,000 the label shows 60,000 ms as 00:01:00.
            long currentTime = buff.sysTime + (System.currentTimeMillis() - lastSysTime);
            if (buff.isBuffOneOpen()) {
                if (currentTime >= buff.buffOneTime) {
                    // buffOneSysTime records the deadline already handled, so the slot is redrawn
                    // once per deadline rather than on every later tick.
                    if (buff.buffOneSysTime != buff.buffOneTime) {
                        buff.buffOneSysTime = buff.buffOneTime;
                        updateBuffOneViews();
                    }
                } else {
                    buffOneExtraView.setSpannableText(formatTime(buff.buffOneTime - currentTime));
                }
            }
            if (buff.isBuffTwoOpen()) {
                if (currentTime >= buff.buffTwoTime) {
                    if (buff.buffTwoSysTime != buff.buffTwoTime) {
                        buff.buffTwoSysTime = buff.buffTwoTime;
                        updateBuffTwoViews();
                    }
                } else {
                    buffTwoExtraView.setSpannableText(formatTime(buff.buffTwoTime - currentTime));
                }
            }
            if (buff.isBuffThreeOpen()) {
                if (currentTime >= buff.buffThreeTime) {
                    if (buff.buffThreeSysTime != buff.buffThreeTime) {
                        buff.buffThreeSysTime = buff.buffThreeTime;
                        updateBuffThreeViews();
                    }
                } else {
                    buffThreeExtraView.setSpannableText(formatTime(buff.buffThreeTime - currentTime));
                }
            }
            // The tick re-posts itself while any slot reports open; otherwise the chain ends until
            // the next bind.
            if (buff.isBuffOneOpen() || buff.isBuffTwoOpen() || buff.isBuffThreeOpen()) {
                handler.postDelayed(tickRunnable, 1000);
            } else {
                handler.removeCallbacks(tickRunnable);
            }
        }
    };

    public BuffConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public BuffConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BuffConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String getText(@StringRes int resId) {
        return getContext().getString(resId);
    }

    /**
     * Without this the click handler ignores every tap, because it checks listener for null.
     */
    public void setup(BaseActivity activity, ShjPresenterCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void bindBuff(BuffBean buff) {
        // Captured before the bean is stored so the first tick measures elapsed time from this
        // bind.
        lastSysTime = System.currentTimeMillis();
        this.buff = buff;
        updateBuffOneViews();
        updateBuffTwoViews();
        updateBuffThreeViews();
        if (!this.buff.isBuffOneOpen() && !this.buff.isBuffTwoOpen() && !this.buff.isBuffThreeOpen()) {
            // With no open slot, the whole layout is hidden only when switches one and two both
            // equal 2; otherwise closed slots stay visible as inactive.
            setVisibility((this.buff.buffSwitchOne == 2 && this.buff.buffSwitchTwo == 2) ? GONE : VISIBLE);
            handler.removeCallbacks(tickRunnable); // 没有开启的Buff,停止倒计时
        } else {
            setVisibility(VISIBLE);
            // Removing before posting keeps a single tick chain queued even when bindBuff is
            // called repeatedly.
            handler.removeCallbacks(tickRunnable);
            handler.post(tickRunnable);
        }
    }

    public final int getColorValue(@ColorRes int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds; e.g. 3,725,000 ms gives
     * hour 1, min 62 - 60 = 2, sec 3725 - 3600 - 120 = 5, so "01:02:05". Hours above 99 are capped
     * at 99.
     */
    public final String formatTime(long msec) {
        int hour = (int) (msec / (60 * 60 * 1000));
        int min = (int) (msec / (60 * 1000) - hour * 60);
        int sec = (int) (msec / 1000 - hour * 60 * 60 - min * 60);
        if (hour > 99) {
            hour = 99;
        }
        if (min >= 60) {
            min = 59;
        }
        if (sec >= 60) {
            sec = 59;
        }
        return String.format("%1$s:%2$s:%3$s", (hour < 10 ? "0" + hour : hour), (min < 10 ? "0" + min : min), (sec < 10 ? "0" + sec : sec));
    }

    @Override
    public void onClick(View v) {
        // Icon and label of the same slot share one branch, so tapping either one acts the same.
        int id = v.getId();
        if (id == R.id.iv_buff_one || id == R.id.tv_buff_one) {
            // Taps are dropped when no bean is bound, no callback is set, or
            // AndroidUtils.isFastClick reports true.
            if (buff != null && listener != null && !AndroidUtils.isFastClick()) {
                // An empty buffOne value sends the open request to the callback; a non-empty one
                // is shown as a percentage in the tip dialog, with 1 as the slot number.
                if (TextUtils.isEmpty(buff.buffOne)) {
                    listener.openBuffOne(buff);
                } else {
                    new BuffTipDialog(activity).showBuffTip(1, buff.buffOne + "%");
                }
            }
        } else if (id == R.id.iv_buff_two || id == R.id.tv_buff_two) {
            if (buff != null && listener != null && !AndroidUtils.isFastClick()) {
                if (TextUtils.isEmpty(buff.buffTwo)) {
                    listener.openBuffTwo(buff);
                } else {
                    new BuffTipDialog(activity).showBuffTip(2, buff.buffTwo + "%");
                }
            }
        } else if (id == R.id.iv_buff_three || id == R.id.tv_buff_three) {
            if (buff != null && listener != null && !AndroidUtils.isFastClick()) {
                // Slot three has no open path; any accepted tap shows its tip dialog.
                new BuffTipDialog(activity).showBuffTip(3, buff.buffThree + "%");
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // The child views exist only after inflation, so lookups and listener wiring happen here
        // rather than in the constructors.
        super.onFinishInflate();
        buffOneIcon = findViewById(R.id.iv_buff_one);
        buffOneView = findViewById(R.id.tv_buff_one);
        buffOneExtraView = findViewById(R.id.tv_buff_one_time);
        buffTwoIcon = findViewById(R.id.iv_buff_two);
        buffTwoView = findViewById(R.id.tv_buff_two);
        buffTwoExtraView = findViewById(R.id.tv_buff_two_time);
        buffThreeIcon = findViewById(R.id.iv_buff_three);
        buffThreeView = findViewById(R.id.tv_buff_three);
        buffThreeExtraView = findViewById(R.id.tv_buff_three_time);

        buffOneIcon.setOnClickListener(this);
        buffOneView.setOnClickListener(this);
        buffTwoIcon.setOnClickListener(this);
        buffTwoView.setOnClickListener(this);
        buffThreeIcon.setOnClickListener(this);
        buffThreeView.setOnClickListener(this);
    }

    /**
     * Stops the tick and drops the bean and callback; a tick already running sees the null bean
     * and removes itself.
     */
    public void release() {
        try {
            if (handler != null && tickRunnable != null) {
                handler.removeCallbacks(tickRunnable);
                handler = null;
                tickRunnable = null;
            }
            buff = null;
            listener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a bound bean and inflated views. A closed slot shows the off icon and inactive
     * text, and switch value 2 hides it entirely. An open slot shows the percentage and the
     * countdown label.
     */
    public final void updateBuffOneViews() {
        if (!buff.isBuffOneOpen()) {
            ImageLoader.loadImage(buffOneIcon, R.drawable.ic_buff_one_off);
            buffOneView.setSpannableText(getText(R.string.buff_inactive));
            if (buff.buffSwitchOne == 2) {
                buffOneIcon.setVisibility(GONE);
                buffOneView.setVisibility(GONE);
                buffOneExtraView.setVisibility(GONE);
            } else {
                buffOneIcon.setVisibility(VISIBLE);
                buffOneView.setVisibility(VISIBLE);
                buffOneExtraView.setVisibility(GONE);
            }
        } else {
            ImageLoader.loadImage(buffOneIcon, R.drawable.ic_buff_one_on);
            // The active format string receives the value with "%" appended, e.g. "15" becomes
            // "15%".
            buffOneView.setSpannableText(String.format(getText(R.string.buff_active_format), buff.buffOne + "%"));
            buffOneIcon.setVisibility(VISIBLE);
            buffOneView.setVisibility(VISIBLE);
            buffOneExtraView.setVisibility(VISIBLE);
        }
    }

    /**
     * Same rules as slot one, using buffTwo and buffSwitchTwo.
     */
    public final void updateBuffTwoViews() {
        if (!buff.isBuffTwoOpen()) {
            ImageLoader.loadImage(buffTwoIcon, R.drawable.ic_buff_two_off);
            buffTwoView.setSpannableText(getText(R.string.buff_inactive));
            if (buff.buffSwitchTwo == 2) {
                buffTwoIcon.setVisibility(GONE);
                buffTwoView.setVisibility(GONE);
                buffTwoExtraView.setVisibility(GONE);
            } else {
                buffTwoIcon.setVisibility(VISIBLE);
                buffTwoView.setVisibility(VISIBLE);
                buffTwoExtraView.setVisibility(GONE);
            }
        } else {
            ImageLoader.loadImage(buffTwoIcon, R.drawable.ic_buff_two_on);
            buffTwoView.setSpannableText(String.format(getText(R.string.buff_active_format), buff.buffTwo + "%"));
            buffTwoIcon.setVisibility(VISIBLE);
            buffTwoView.setVisibility(VISIBLE);
            buffTwoExtraView.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike the other slots, slot three has no inactive state: it is hidden whenever it is not
     * open, whatever its switch value.
     */
    public final void updateBuffThreeViews() {
        if (!buff.isBuffThreeOpen()) {
            buffThreeIcon.setVisibility(GONE);
            buffThreeView.setVisibility(GONE);
            buffThreeExtraView.setVisibility(GONE);
        } else {
            ImageLoader.loadImage(buffThreeIcon, R.drawable.ic_buff_three_on);
            // Fixed text from the code rather than a string resource; the percentage appears only
            // in the tip dialog.
            buffThreeView.setSpannableText("加成中");
            buffThreeIcon.setVisibility(VISIBLE);
            buffThreeView.setVisibility(VISIBLE);
            buffThreeExtraView.setVisibility(VISIBLE);
        }
    }

    // Names the screens call these members by.

    public void bind(BaseActivity activity, ShjPresenterCallback listener) {
        setup(activity, listener);
    }

    public void init(BaseActivity activity, ShjPresenterCallback listener) {
        setup(activity, listener);
    }

    public void initialize(BaseActivity activity, ShjPresenterCallback listener) {
        setup(activity, listener);
    }

    public void setListener(BaseActivity activity, ShjPresenterCallback listener) {
        setup(activity, listener);
    }

    /**
     * Like bind(BuffBean) and showBuff, only forwards to bindBuff, so all three behave
     * identically.
     */
    public void setBuff(BuffBean buff) {
        bindBuff(buff);
    }

    public void showBuff(BuffBean buff) {
        bindBuff(buff);
    }

    public void bind(BuffBean buff) {
        bindBuff(buff);
    }
}
