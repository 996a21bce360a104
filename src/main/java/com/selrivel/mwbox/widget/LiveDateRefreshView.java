/*
 * Shows a countdown as text on this RefreshView, ticking once a second until an end timestamp and
 * then showing a finish text. A Timer thread estimates the current time as a server timestamp plus
 * the local time elapsed since a local start mark. It formats the remaining milliseconds with
 * timeFormat and posts the string to the handler, which sets the text on the handler's thread.
 * Callers set formats and times and then call startTimer; release stops the timer and nulls the
 * handler so later ticks drop out.
 */
package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import listener.CountdownListener;

import java.util.Timer;
import java.util.TimerTask;

import app.util.DateUtils;

public class LiveDateRefreshView extends RefreshView {
    public long localStartTime;
    public long serverTime;
    public long endTime;//线上时间戳
    public Timer timer;
    public String timeFormat;//倒计时格式化
    public String finishText;//倒计时结束时显示
    public CountdownListener stopTimerListener;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.myLooper()) {
        public void handleMessage(Message msg) {
            // Messages already queued before release arrive here after the handler is nulled and
            // are dropped.
            if(handler == null) {
                return;
            }
            setSpannableText((String) msg.obj);
            //倒计时结束
            if(msg.what == 1 && stopTimerListener != null){
                // The timer is cancelled before the listener runs, so no further ticks are
                // scheduled after the finish.
                stopTimer();
                stopTimerListener.onFinish();
            }
        }
    };

    public LiveDateRefreshView(Context context) {
        super(context);
    }

    public LiveDateRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void release(){
        stopTimer();
        // Each timer tick copies the handler into a local and returns when it is null, so nulling
        // it here silences any tick still in flight.
        handler = null;
    }

    public void setFormats(String finishText, String format){
        this.finishText = finishText;
        this.timeFormat = format;
    }

    /**
     * now is a server timestamp read when the local clock showed localStartTime; endTime is on the
     * server clock.
     */
    public void setTimes(long now, long localStartTime, long endTime) {
        this.serverTime = now;
        this.localStartTime = localStartTime;
        this.endTime = endTime;
    }

    /**
     * Only one timer runs at a time; a call while it is active does nothing. The first tick runs
     * at once, then every 1000 ms.
     */
    public synchronized void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Handler h = handler;
                    if(h == null) {
                        return;
                    }
                    Message msg = new Message();
                    // Example: server 1,000,000, local start 500 and local now 3,500 give
                    // 1,003,000; with endTime 1,010,000 the remaining 7,000 ms are formatted.
                    long lastTime =  serverTime + System.currentTimeMillis() -  localStartTime;
                    if (lastTime < endTime){//倒计时中
                        msg.what = 0;
                        msg.obj = DateUtils.formatCountdown(endTime - lastTime,timeFormat);
                    }
                    else{//倒计时结束
                        msg.what = 1;
                        msg.obj = finishText;
                    }
                    h.sendMessage(msg);
                }
            }, 0, 1000);
        }
    }

    public void stopTimer(){
        try {
            if(timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**  停止计时器监听 */
    public void setStopTimerListener(CountdownListener listener){
        this.stopTimerListener = listener;
    }

    // Names the screens call these members by.

    public void setTime(long now, long localStartTime, long endTime) {
        // Same argument meaning as setTimes.
        setTimes(now, localStartTime, endTime);
    }
}
