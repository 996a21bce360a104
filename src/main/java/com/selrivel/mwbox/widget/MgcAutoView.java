/*
 * Shows a countdown in this text view while a timer runs, then puts back the text it had when it
 * was inflated. startTimer starts a java.util.Timer whose task, on a background thread, posts a
 * message every second to a Handler bound to the looper of the thread that built the view. That
 * handler lowers remainingSeconds, writes the time into timeFormat, and stops the timer at zero.
 * The listener hears of each start and stop, and release must be called before the view is dropped
 * so that the timer and handler are let go.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.selrivel.mwbox.R;

import java.util.Timer;
import java.util.TimerTask;

import app.util.DateUtils;

public class MgcAutoView extends AppCompatTextView {
    private int maxSeconds;
    private String timeFormat;
    private int remainingSeconds;
    private Timer timer;
    private boolean running = false;
    private String originalText;
    private AutoTimerListener timerListener;
    /**
     * Runs on the constructing thread's looper, so setText happens there even though ticks come
     * from the Timer thread. A message still queued after stopTimer sees timer as null and is
     * dropped.
     */
    private Handler messageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (timer == null || messageHandler == null) {
                return;
            }
            remainingSeconds--;
            // Example: with maxSeconds 600, the first tick takes 601 to 600 and shows 10:00; after
            // 00:01, the next tick reaches 0 and stops the timer instead of showing 00:00.
            if (remainingSeconds <= 0) {
                stopTimer();
            } else {
                setText(String.format(timeFormat, DateUtils.formatMillis(remainingSeconds * 1000L, "mm:ss")));
            }
        }
    };

    public MgcAutoView(@NonNull Context context) {
        this(context, null);
    }

    public MgcAutoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MgcAutoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.B2);
        // Defaults to ten minutes when the attribute is absent. A null timeFormat from a missing
        // attribute keeps startTimer from ever starting.
        maxSeconds = typedArray.getInteger(R.styleable.B2_maxSeconds, 10 * 60);
        timeFormat = typedArray.getString(R.styleable.B2_timeFormatText);
        // Captured once here, so text set later from code is not what stopTimer restores.
        originalText = getTextNull();
        typedArray.recycle();
    }

    public synchronized void toggleTimer() {
        if (running) {
            stopTimer();
        } else {
            startTimer();
        }
    }

    public void release() {
        stopTimer();
        timerListener = null;
        messageHandler = null;
    }

    public String getTextNull() {
        CharSequence text = getText();
        return TextUtils.isEmpty(text) ? "" : text.toString();
    }

    public void resetRemainingSeconds() {
        // One more than the maximum because the Timer fires its first tick at once, and that tick
        // subtracts one before anything is shown.
        remainingSeconds = maxSeconds + 1;
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void startTimer() {
        if (timer == null && !TextUtils.isEmpty(timeFormat) && !running) {
            running = true;
            resetRemainingSeconds();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Handler h = messageHandler;
                    if (h != null) {
                        h.sendEmptyMessage(0);
                    }
                }
            }, 0, 1000);
            if (timerListener != null) {
                timerListener.onTimerStart();
            }
        }
    }

    public void stopTimer() {
        try {
            if (timer != null && running) {
                running = false;
                timer.cancel();
                timer = null;
                setText(originalText);
                if (timerListener != null) {
                    timerListener.onTimerStop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAutoTimerListener(AutoTimerListener listener) {
        this.timerListener = listener;
    }

    public void setMax(int maxSeconds) {
        this.maxSeconds = maxSeconds;
        resetRemainingSeconds();
    }

    public interface AutoTimerListener {
        void onTimerStart();

        void onTimerStop();
    }

    // Names the screens call these members by.

    public boolean isAuto() {
        return isRunning();
    }

    public void start() {
        startTimer();
    }

    public void startAuto() {
        startTimer();
    }

    public void stop() {
        stopTimer();
    }

    public void stopAuto() {
        stopTimer();
    }
}
