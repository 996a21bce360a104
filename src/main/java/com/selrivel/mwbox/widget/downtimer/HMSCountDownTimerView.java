/*
 * Runs an hours-minutes-seconds countdown shown as six digit views, counting down once per second
 * until the display reads zero and then notifying a listener. setCountDown or setTimeRange loads
 * the starting digits. start schedules a Timer whose background thread only posts messages to
 * uiHandler, and each message runs tick on the handler's looper while running is set. tick reads
 * the digits back from the views, not from the int fields, and borrows from one digit to the next.
 * stopTimer and reset end the ticking.
 */
package com.selrivel.mwbox.widget.downtimer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import listener.CountdownListener;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

import java.util.Timer;
import java.util.TimerTask;

public class HMSCountDownTimerView extends LinearLayout {

    public RefreshView hourTensView;
    public RefreshView hourUnitsView;
    public RefreshView minuteTensView;
    public RefreshView minuteUnitsView;
    public RefreshView secondTensView;
    public RefreshView secondUnitsView;

    /**
     * Created in start and set back to null in stopTimer; a null value is what lets start schedule
     * a fresh Timer.
     */
    public Timer timer;
    /**
     * Checked by uiHandler before each tick. setCountDown sets it and tick clears it on finishing,
     * so messages still queued after the finish are ignored.
     */
    public boolean running;
    /**
     * Written only by setCountDown; tick never updates these, so once counting starts they no
     * longer match the display.
     */
    public int hourTens, hourUnits;
    public int minuteTens, minuteUnits;
    public int secondTens, secondUnits;
    public CountdownListener listener;

    /**
     * Bound to the looper of the thread that creates the view, so tick and every digit update run
     * there even though the Timer posts from its own thread.
     */
    public Handler uiHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (running) {
                tick();
            }
        }
    };

    public HMSCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.n5, this);

        hourTensView = view.findViewById(R.id.xk);
        hourUnitsView = view.findViewById(R.id.yk);
        minuteTensView = view.findViewById(R.id.bl);
        minuteUnitsView = view.findViewById(R.id.cl);
        secondTensView = view.findViewById(R.id.um);
        secondUnitsView = view.findViewById(R.id.vm);
    }

    /********************************************************************************************/
    /*                                           Public API                                     */
    /********************************************************************************************/

    public void reset() {
        // running is left as it is; only the Timer stops and the listener is dropped, so a later
        // start without setCountDown resumes from the shown digits with no finish callback.
        stopTimer();
        listener = null;
    }

    /**
     * 设置倒计时时间，并设置倒计时完成的回调接口
     */
    public void setCountDown(int hour, int minute, int second,
                             CountdownListener countdownListener) {
        // The listener and running flag are set before the range check, so out-of-range input
        // still replaces the listener while the displayed digits stay unchanged.
        listener = countdownListener;
        running = true;
        // check if the input arguments are legal:
        // 1. non of hour, minute and second is out of boundary
        // 2. non of them has negative value
        if (hour >= 100
                || minute >= 60
                || second >= 60
                || hour < 0
                || minute < 0
                || second < 0) {
            return;
        }
        // Splits each value into tens and units, e.g. hour 47 gives 47 / 10 = 4 and 47 - 40 = 7.
        hourTens = hour / 10;
        hourUnits = hour - 10 * hourTens;
        minuteTens = minute / 10;
        minuteUnits = minute - 10 * minuteTens;
        secondTens = second / 10;
        secondUnits = second - 10 * secondTens;

        hourTensView.setSpannableText(String.valueOf(hourTens));
        hourUnitsView.setSpannableText(String.valueOf(hourUnits));
        minuteTensView.setSpannableText(String.valueOf(minuteTens));
        minuteUnitsView.setSpannableText(String.valueOf(minuteUnits));
        secondTensView.setSpannableText(String.valueOf(secondTens));
        secondUnitsView.setSpannableText(String.valueOf(secondUnits));
    }

    public void setTimeRange(long startTime, long endTime, CountdownListener countdownListener) {
        // Splits the milliseconds into hours, minutes and seconds, e.g. 3,725,000 ms gives 1 h, 62
        // - 60 = 2 min and 3725 - 3600 - 120 = 5 s. Hours above 99 are clamped while minutes and
        // seconds keep the true remainder, and a zero or negative range shows 00:00:00.
        long timeRemaining = endTime - startTime;
        if (timeRemaining > 0) {
            int msHours = (int) (timeRemaining / (60 * 60 * 1000));
            int msMinutes = (int) ((timeRemaining / (60 * 1000)) - msHours * 60);
            int msSeconds = (int) ((timeRemaining / 1000) - msHours * 60 * 60 - msMinutes * 60);
            setCountDown(Math.min(msHours, 99), msMinutes, msSeconds, countdownListener);
        } else {
            setCountDown(0, 0, 0, countdownListener);
        }
    }

    /**
     * 倒计时开始执行
     */
    public void start() {
        // A second start while a Timer exists does nothing, so ticks never double up. The first
        // message is posted with no delay, so one second is taken off as soon as start is called,
        // then every 1000 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    uiHandler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    /**
     * 定时器停止
     */
    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 倒计时刷新
     */
    public final void tick() {
        // Each step returns true only when its digit wrapped below zero, meaning a borrow from the
        // next higher digit; the first step without a borrow ends the tick. E.g. 01:00:00 wraps
        // the second digits to 5 and 9, the minute digits to 5 and 9, then the hour units go from
        // 1 to 0, giving 00:59:59.
        if (!isAllZero()) {
            // cascading operation for every decrement:
            if (!decrementUnits(false, secondUnitsView)) return;
            if (!decrementTens(false, secondTensView)) return;
            if (!decrementUnits(false, minuteUnitsView)) return;
            if (!decrementTens(false, minuteTensView)) return;
            if (!decrementUnits(true, hourUnitsView)) return;
            if (!decrementTens(true, hourTensView)) return;
        }

        // Reached only when the display already read 00:00:00 at the start of this tick, so
        // onFinish fires one tick after zero is shown.
        running = false;
        stopTimer();

        if (listener != null) {
            listener.onFinish();
        }
    }

    public final boolean decrementTens(boolean decreaseThree, RefreshView tensView) {
        // The digit is parsed from the view's text, so the view must hold a plain integer string.
        // decreaseThree chooses the wrap value: 9 for the hour tens digit, 5 for minute and second
        // tens digits.
        int tens = Integer.parseInt(tensView.getText().toString());
        tens -= 1;
        if (tens < 0) {
            tens = decreaseThree ? 9 : 5;
            tensView.setSpannableText(String.valueOf(tens));
        } else {
            tensView.setSpannableText(String.valueOf(tens));
            return false;
        }
        return true;
    }

    /**
     * Returns true when every digit view shows 0, i.e. the display reads 00:00:00.
     */
    private boolean isAllZero() {
        RefreshView[] views = {hourTensView, hourUnitsView, minuteTensView,
                minuteUnitsView, secondTensView, secondUnitsView};
        for (RefreshView v : views) {
            if (Integer.parseInt(v.getText().toString()) != 0) return false;
        }
        return true;
    }

    public final boolean decrementUnits(boolean decreaseThree, RefreshView unitsView) {
        // decreaseThree is not read here; a units digit always wraps from 0 to 9 and reports a
        // borrow.
        int units = Integer.parseInt(unitsView.getText().toString());
        units -= 1;
        if (units < 0) {
            units = 9;
            unitsView.setSpannableText(String.valueOf(units));
        } else {
            unitsView.setSpannableText(String.valueOf(units));
            return false;
        }
        return true;
    }

}
