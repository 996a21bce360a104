/*
 * Shows an mm:ss countdown to a target time. startCountdown takes the target (totalTime) and the
 * current position on the same clock (elapsedBase), and records local time as startTime. Each
 * second the timer adds the local elapsed time to elapsedBase and posts either a what 1 message
 * with the mm:ss text or a what 0 finish message. On finish the Handler stops the timer, shows
 * "00:00" and calls the listener. state makes the finish handled once per run, including when
 * startCountdown finds the target already passed.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import listener.CountdownListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 天时分秒及时间文本
 */
public class TimeTextView extends AppCompatTextView {
    /**
     * handleMessage runs on the looper of the thread that constructs the view.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A finish message is accepted without a timer only while state is not STATE_STOP, so
            // an immediate finish from startCountdown is shown once. Duplicate finish messages
            // queued before the cancel are dropped.
            if ((getTimer() != null || (msg.what == 0 && state != STATE_STOP)) && getMessageHandler() != null) {
                if (msg.what == 0) {
                    // 做一些倒计时停止的交互。
                    TimeTextView.this.stopTimer();
                    // 设置实时倒计时
                    TimeTextView.this.setText("00:00");
                    if (getStopTimerListener() != null) {
                        getStopTimerListener().onFinish();
                    }
                } else if (msg.what == 1) {
                    // 设置实时倒计时
                    TimeTextView.this.setText(String.valueOf(msg.obj));
                }
            }
        }
    };
    public Timer timer;
    public CountdownListener stopTimerListener;
    /**
     * totalTime is compared with elapsedBase at start and in ticks, so both use one clock (an end
     * time and the current server time, as GameTeamView passes them).
     */
    public long startTime, totalTime, elapsedBase;
    /**
     * -1 means never started; it is neither run nor stop, so a first immediate finish is still
     * handled.
     */
    public int state = -1;
    private final int STATE_RUN = 1;
    private final int STATE_STOP = 2;

    public TimeTextView(@NonNull Context context) {
        super(context);
    }

    public TimeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void release() {
        // 停止倒计时
        stopTimer();
        handler = null;
        stopTimerListener = null;
    }

    /**
     * Example: totalTime 1000120000 and elapsedBase 1000000000 leave 120000 ms, so the first tick
     * shows "02:00".
     */
    public void startCountdown(long totalTime, long elapsedBase) {
        this.totalTime = totalTime;
        this.elapsedBase = elapsedBase;
        // startTime is local time used only as a delta, so only the local elapsed time is added to
        // elapsedBase.
        startTime = System.currentTimeMillis();
        // A totalTime at or below elapsedBase goes straight to the end path.
        if (this.totalTime > this.elapsedBase) {
            // If a timer is already running, it picks up the new totals on its next tick, because
            // the task reads the fields.
            if (timer == null) {
                // 开始倒计时
                startTimer();
            }
        } else {
            // Stops the finish from repeating after stopTimer or release.
            if (state == STATE_STOP) {
                return;
            }
            Message msg = new Message();
            msg.what = 0;
            msg.obj = "0";
            handler.sendMessage(msg);
        }
    }

    public synchronized void startTimer() {
        // state is set to run even when a timer already exists.
        state = STATE_RUN;
        if (timer == null) {
            timer = new Timer();
            // 初始化倒计时
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Handler messageHandler = getMessageHandler();
                    if (messageHandler != null) {
                        long countdown = elapsedBase + (System.currentTimeMillis() - startTime);
                        if (countdown >= totalTime) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = "0";
                            messageHandler.sendMessage(msg);
                        } else {
                            countdown = totalTime - countdown;
                            // Minutes are not capped at 59: 3725000 ms left gives 62 minutes and
                            // 3725 - 3720 = 5 seconds, shown as "62:05".
                            int min = (int) (countdown / (60 * 1000));
                            int second = (int) (countdown / 1000 - min * 60);
                            StringBuilder countBuilder = new StringBuilder();
                            if (min < 10) {
                                countBuilder.append("0");
                            }
                            countBuilder.append(min);
                            countBuilder.append(":");
                            if (second < 10) {
                                countBuilder.append("0");
                            }
                            countBuilder.append(second);

                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = countBuilder.toString();
                            messageHandler.sendMessage(msg);
                        }
                    }
                }
            }, 0, 1000);
        }
    }

    public void stopTimer() {
        try {
            // state is set before the cancel so the Handler treats any later finish message as
            // stale.
            state = STATE_STOP;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Timer getTimer() {
        return timer;
    }

    private Handler getMessageHandler() {
        return handler;
    }

    public void setStopTimerListener(CountdownListener stopTimerListener) {
        this.stopTimerListener = stopTimerListener;
    }

    private CountdownListener getStopTimerListener() {
        return stopTimerListener;
    }
}
