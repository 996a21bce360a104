/*
 * Counts down maxSeconds in a RefreshView child chosen by an XML id, as "mm:ss" or "Ns" depending
 * on timeFormat, and copies the text to an optional second view. The timer thread decrements
 * remainingSeconds, formats the text and sends it to a main-looper handler that shows it. At zero,
 * while visible, the handler stops the timer if hideOnFinish is set, shows the final text and
 * calls the listener. blocked freezes the count without stopping the timer. highlightLowTime marks
 * the layout selected at ten seconds or less.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivel.mwbox.R;

import listener.CountdownListener;

import java.util.Timer;
import java.util.TimerTask;

import app.util.DateUtils;

public class ExitGame2Layout extends ConstraintLayout {
    public RefreshView textView;
    public int textViewId;
    public int remainingSeconds;
    public int maxSeconds = 60; // 倒计时秒数
    public CountdownListener stopListener;
    public Timer timer;
    public boolean blocked = false; // 暂停挂起
    public boolean hideOnFinish = true; // 是否在倒计时结束时停止计时
    public boolean highlightLowTime = false; // 是否在剩余时间过少时高亮
    /**
     * The main looper lets this handler update the views even when the layout was built off the UI
     * thread.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (null != timer && null != uiHandler) {
                // The selection is cleared again by each start.
                if (highlightLowTime && remainingSeconds <= 10 && !isSelected()) {
                    setSelected(true);
                }
                String time = (String) msg.obj;
                // With hideOnFinish false the timer keeps running, so every later tick while the
                // view is visible comes back here and calls the listener again.
                if (remainingSeconds <= 0) {
                    if (getVisibility() == VISIBLE) {
                        if (hideOnFinish) {
                            stopTimer();
                        }
                        textView.setSpannableText(time);
                        if (null != tzTimeView) {
                            tzTimeView.setSpannableText(time);
                        }
                        if (null != stopListener) {
                            stopListener.onFinish();
                        }
                    } else {
                        // When hidden at zero, the timer stops and the listener is not called.
                        stopTimer();
                    }
                } else {
                    textView.setSpannableText(time);
                    if (null != tzTimeView) {
                        tzTimeView.setSpannableText(time);
                    }
                }
            }
        }
    };
    public int timeFormat; // 时间格式 0 - 00:00 其他 - 00s
    // 同步显示倒计时的第二个视图
    public RefreshView tzTimeView;

    public ExitGame2Layout(Context context) {
        super(context);
    }

    public ExitGame2Layout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExitGame2Layout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attributes are read once here, and the TypedArray is recycled after use.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.w1);
        textViewId = typedArray.getResourceId(R.styleable.w1_textViewId, 0);
        hideOnFinish = typedArray.getBoolean(R.styleable.w1_hideOnFinish, true);
        highlightLowTime = typedArray.getBoolean(R.styleable.w1_highlightLowTime, false);
        maxSeconds = typedArray.getInt(R.styleable.w1_maxSeconds, 60); // 默认60s
        timeFormat = typedArray.getInt(R.styleable.w1_timeFormat, 0);
        typedArray.recycle();
    }

    public int getMax() {
        return maxSeconds;
    }

    public void release() {
        stopTimer();
        uiHandler = null;
    }

    public void resetCountdown() {
        // The first tick fires at once and uses up the extra second: with a max of 60 and the
        // seconds format the first text is "60s".
        remainingSeconds = maxSeconds + 1;
    }

    public void restartScaled(int scale) {
        // This only has effect on a running timer, because start on a stopped one resets the
        // count. Scale 2 with a max of 60 sets 121, so the next tick shows 120 seconds.
        remainingSeconds = scale * maxSeconds + 1;
    }

    public void limitRemaining() {
        // Caps what is left at five: 30 becomes 5, so the next tick shows 4, while 3 is left
        // unchanged.
        if (remainingSeconds > 5) {
            remainingSeconds = 5;
        }
    }

    public synchronized void start() {
        if (null == timer) {
            resetCountdown();
            if (highlightLowTime) {
                setSelected(false);
            }
            timer = new Timer();
            // 每秒触发一次刷新显示
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // While blocked the task still runs each second but skips the decrement,
                        // so the display freezes.
                        if (!blocked && null != uiHandler && null != timer) {
                            remainingSeconds--;
                            Message msg = new Message();
                            if (timeFormat == 0) {
                                // Seconds are turned into milliseconds with a long multiply before
                                // formatting.
                                msg.obj = DateUtils.formatDate(remainingSeconds * 1000L, "mm:ss");
                            } else {
                                msg.obj = String.format("%ss", remainingSeconds);
                            }
                            msg.what = 0;
                            uiHandler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * 关闭倒计时
     */
    public void stopTimer() {
        try {
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The handler writes to textView with no null check, so the XML id must name a RefreshView
        // child.
        textView = findViewById(textViewId);
    }

    public void setBlock(boolean clock) {
        this.blocked = clock;
    }

    public void setCurrent(int current) {
        // Capped at the full time plus the spare second used by the first tick.
        remainingSeconds = Math.min(current, maxSeconds + 1);
    }

    public void setMax(int maxSeconds) {
        this.maxSeconds = maxSeconds;
        resetCountdown();
    }

    public void setStopTimerListener(CountdownListener listener) {
        this.stopListener = listener;
    }

    public void setTzTimeView(RefreshView tzTimeView) {
        this.tzTimeView = tzTimeView;
    }
}
