/*
 * Drives a gift button that stays disabled, showing a countdown, until a coin end time, then
 * enables itself, shows a fixed label and swings back and forth. bindMsg stores the message,
 * cancels any running countdown, and either starts one on the handler or enables the button at
 * once. The countdown task reposts itself every second on the handler's looper. Each run estimates
 * the current server time from the message's timestamps, until the end is reached.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.widget.ZigzagRotation;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.LiveMsgBean;

public class LiveGiftLayout extends FrameLayout {
    public LiveMsgBean msgBean;
    public RefreshView countdownView;
    /**
     * Tied to the constructing thread's looper; the countdown task runs and updates views on that
     * thread.
     */
    public Handler handler = new Handler(Looper.myLooper());
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Local time elapsed since msgBean.mSysTime is added to msgBean.sysTime to estimate
            // the server time now.
            long lastTime = System.currentTimeMillis() - msgBean.mSysTime + msgBean.sysTime;
            if(lastTime >= msgBean.coinEndTime) {
                // No repost happens on this branch, so the loop ends; the removal also clears any
                // copy of the task still queued.
                removeCountdownCallbacks();
                setGiftEnabled(true);
            } else {
                countdownView.setSpannableText(formatDuration(msgBean.coinEndTime - lastTime));
                // Each run schedules the next one, so exactly one pending task keeps the loop
                // alive.
                handler.postDelayed(countdownTask, 1000);
            }
        }
    };
    public ZigzagRotation swingAnim;

    public LiveGiftLayout(@NonNull Context context) {
        super(context);
    }

    public LiveGiftLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGiftLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ZigzagRotation getSwingAnim(){
        // Built once and reused: it pivots on the view's centre, each cycle lasts 2000 ms, and it
        // repeats forever at constant speed.
        if(swingAnim == null) {
            // 以自身中心为轴心摆动
            swingAnim = new ZigzagRotation(0, 20, -20, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            swingAnim.setDuration(2000);
            swingAnim.setRepeatCount(Animation.INFINITE);// 无限重复
            swingAnim.setFillAfter(false);// 动画执行完后是否停留在执行完的状态
            // 设置动画的加速器：匀速
            swingAnim.setInterpolator(new LinearInterpolator());
        }
        return swingAnim;
    }

    public final String formatDuration(long lastTime) {
        // The hour is computed only to be subtracted; the result shows minutes and seconds.
        int intHour = (int) lastTime / (60 * 60 * 1000); //时=毫秒/(60*60*1000)
        int intMinute = (int) (lastTime / (60 * 1000) - intHour * 60); //分=毫秒/(60*1000)-时*60
        int intSecond = (int) (lastTime / 1000 - intHour * 60 * 60 - intMinute * 60); //秒=毫秒/1000-时*60*60-分*60
        // Caps keep each field at 59 at most. Example: 125,000 ms gives 0 h, 2 min and 5 s, shown
        // as 02:05.
        intMinute = intMinute < 60 ? intMinute : 59;
        intSecond = intSecond < 60 ? intSecond : 59;
        return String.format("%1s:%2s", intMinute < 10 ? "0" + intMinute : intMinute, intSecond < 10 ? "0" + intSecond : intSecond);
    }

    public void stopCountdown(){
        removeCountdownCallbacks();
    }

    public synchronized void bindMsg(LiveMsgBean msg) {
        this.msgBean = msg;
        // Cancelling before posting means rebinding never leaves two copies of the countdown task
        // queued.
        removeCountdownCallbacks();
        // This check uses only the message's server time, without local elapsed time.
        if(msg.sysTime < msg.coinEndTime) {
            setGiftEnabled(false);
            // Posting instead of calling directly makes the first tick run on the handler's
            // looper.
            handler.post(countdownTask);
        } else {
            setGiftEnabled(true);
        }
    }

    public void removeCountdownCallbacks(){
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        countdownView = findViewById(R.id.tv_countdown);
    }

    /** 金币开抢状态 */
    public void setGiftEnabled(boolean open){
        // The view is made visible in both states, and any running swing is cleared first so a
        // disabled button stays still.
        setVisibility(VISIBLE);
        clearAnimation();
        setEnabled(open);
        if(open) {
            countdownView.setSpannableText("开抢了");
            startAnimation(getSwingAnim());
        }
    }
}
