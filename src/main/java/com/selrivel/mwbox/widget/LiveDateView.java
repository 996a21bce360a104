/*
 * Shows a minutes-and-seconds countdown in two RefreshViews inflated from a layout, updating once
 * a second. A Timer thread estimates the current server time as sysTime plus the local time
 * elapsed since localStartTime. It splits the remaining milliseconds into whole minutes and
 * seconds and sends them as message args. The handler zero-pads them into the two views on its own
 * thread. Once the end is reached, both views show "00" and the listener is told; the timer keeps
 * ticking until stopTimer or release.
 */
package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import listener.CountdownListener;

import com.selrivel.mwbox.R;

import java.util.Timer;
import java.util.TimerTask;

public class LiveDateView extends LinearLayout {
    public RefreshView minuteView, secondView;
    public long localStartTime;
    public long sysTime;
    public long endTime;//线上时间戳
    public Timer timer;
    public CountdownListener stopTimerListener;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.myLooper()) {
        public void handleMessage(Message msg) {
            // After release nulls the handler, messages still queued are dropped here.
            if(handler == null) {
                return;
            }
            if(msg.what == 1){
                minuteView.setSpannableText("00");
                secondView.setSpannableText("00");
            } else {
                // Values under 10 get a leading zero, so 7 becomes "07"; larger values are shown
                // in full.
                minuteView.setSpannableText(msg.arg1 < 10 ? "0" + msg.arg1 : String.valueOf(msg.arg1));
                secondView.setSpannableText(msg.arg2 < 10 ? "0" + msg.arg2 : String.valueOf(msg.arg2));
            }
            //倒计时结束
            if(msg.what == 1 && stopTimerListener != null){
                // The timer is not stopped here, so each later tick repeats the "00" display and
                // this call until stopTimer or release is called.
                stopTimerListener.onFinish();
            }
        }
    };

    public LiveDateView(Context context) {
        super(context);
    }

    public LiveDateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates the layout, attaching the two digit views as children of
        // this LinearLayout.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_live_date, this);
        minuteView = view.findViewById(R.id.tv_minute);
        secondView = view.findViewById(R.id.tv_second);
    }

    public void release(){
        stopTimer();
        handler = null;
    }

    /**
     * sysTime is a server timestamp read when the local clock showed localStartTime; endTime is on
     * the server clock.
     */
    public void setTimes(long sysTime, long localStartTime, long endTime) {
        this.sysTime = sysTime;
        this.localStartTime = localStartTime;
        this.endTime = endTime;
    }

    public synchronized void startTimer() {
        // Only one timer runs at a time; a call while it is active does nothing. Ticks start
        // immediately and repeat every 1000 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The handler is copied into a local once per tick, so a release between the
                    // check and the send cannot cause a null call.
                    Handler h = handler;
                    if(h == null) {
                        return;
                    }
                    Message msg = new Message();
                    long lastTime =  sysTime + System.currentTimeMillis() -  localStartTime;
                    if (lastTime < endTime){//倒计时中
                        msg.what = 0;
                        long remainTime = endTime - lastTime;
                        // Example: 125,400 ms remaining gives 2 minutes and 125 - 120 = 5 seconds,
                        // and the leftover 400 ms are dropped. Minutes are not capped, so
                        // 3,700,000 ms gives 61.
                        int intMinute = (int) (remainTime / (60 * 1000)); //分=毫秒/(60*1000)
                        int intSecond = (int) (remainTime / 1000 - intMinute * 60); //秒=毫秒/1000-分*60
                        msg.arg1 = intMinute;
                        msg.arg2 = intSecond;
                    }
                    else{//倒计时结束
                        msg.what = 1;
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
}
