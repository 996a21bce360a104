/*
 * Shows a day/hour/minute/second countdown in an inflated horizontal layout. setCountdown stores a
 * start time, an offset and a total length, all in milliseconds, and starts a java.util.Timer
 * unless paused is set. Each second the timer thread computes the time left, formats it into four
 * strings and posts them to a main-looper Handler, which writes them into the four RefreshView
 * digits. At zero the task posts a finish message, which also calls the stop listener, and cancels
 * the timer. The Handler exists only when the hasHandler attribute is true; without it ticks are
 * computed but never shown.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivel.mwbox.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 天时分秒倒计时控件
 */
public class TimeDMHSView extends LinearLayout {
    /**
     * dayView and dayLabelView are hidden together when hasDay is false, but the day count is
     * still computed and written into dayView.
     */
    public RefreshView dayView, dayLabelView, hourView, minuteView, secondView;
    /**
     * Remaining time is totalTime - (now - startTime) - offsetTime; for example, total 90000,
     * started 30000 ms ago and offset 0 leave 60000.
     */
    public long startTime, totalTime, offsetTime;
    public Handler handler;
    public Timer timer;
    public OnStopTimeListener stopTimeListener;
    /**
     * paused only stops setCountdown from starting a timer; a timer that is already running keeps
     * ticking.
     */
    public boolean paused = false;
    public int messageType;

    public TimeDMHSView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeDMHSView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults when an attribute is absent are no handler, no day, no unit text and message
        // type 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.B5);
        boolean hasHandler = typedArray.getBoolean(R.styleable.B5_hasHandler, false);
        boolean hasDay = typedArray.getBoolean(R.styleable.B5_hasDay, false);
        int unitTextId = typedArray.getResourceId(R.styleable.B5_unitText, 0);
        // Message code for a normal tick. Code 0 is also used for "finished"; the finish message is
        // told apart by its arg1 flag, so a messageType of 0 still works.
        messageType = typedArray.getInt(R.styleable.B5_messageType, 0);
        // The TypedArray must be recycled only after every attribute has been read.
        typedArray.recycle();

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        View mView = mInflater.inflate(R.layout.d5, this);
        dayView = mView.findViewById(R.id.ci);
        dayLabelView = mView.findViewById(R.id.di);
        if (!hasDay) {
            dayView.setVisibility(GONE);
            dayLabelView.setVisibility(GONE);
        }
        hourView = mView.findViewById(R.id.ei);
        minuteView = mView.findViewById(R.id.fi);
        secondView = mView.findViewById(R.id.hi);
        RefreshView unitView = mView.findViewById(R.id.ii);
        // A resource id of 0 means the unitText attribute was not given, so the unit view is
        // hidden.
        if (unitTextId == 0) {
            unitView.setVisibility(GONE);
        } else {
            unitView.setVisibility(VISIBLE);
            unitView.setTextFromRes(unitTextId);
        }
        // handler is still null during construction, so only hasHandler decides whether one is
        // created.
        if (handler == null && hasHandler) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    // With messageType 5, a tick (what 5, arg1 0) takes this branch, while the
                    // finish message (what 0, arg1 1) fails this test and takes the next one.
                    if (msg.what == getMessageType() && msg.arg1 == 0) {
                        // 设置倒计时
                        setTimeData(msg);
                    } else if (msg.what == 0) {
                        // 设置倒计时
                        setTimeData(msg);
                        // 停止倒计时。
                        if (getStopTimeListener() != null) {
                            getStopTimeListener().onStopTime();
                        }
                    }
                }
            };
        }
    }

    /**
     * Once handler is null, a later setCountdown still runs a timer; its ticks are dropped, but it
     * still cancels itself at zero.
     */
    public void release() {
        // 停止倒计时
        stopTimer();
        handler = null;
    }

    /**
     * Fields can be replaced while the timer runs, and the next tick uses them because the task
     * reads them each second.
     */
    public void setCountdown(long startTime, long offsegTime, long totalTime) {
        this.startTime = startTime;
        this.offsetTime = offsegTime;
        this.totalTime = totalTime;

        if (!paused) {
            // 开始倒计时。
            startTimer();
        }
    }

    public final void startTimer() {
        // An existing timer is never replaced.
        if (timer == null) {
            // The Timer runs its task on a background thread, so the task only builds strings and
            // posts them instead of touching views.
            timer = new Timer();
            // 初始化倒计时
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Example: 90061000 ms left gives day 1, hour 25 - 24 = 1, minute 1501 - 1440
                    // - 60 = 1 and second 90061 - 86400 - 3600 - 60 = 1, so the list is 1, 01, 01,
                    // 01.
                    long countdown = getTotalTime() - (System.currentTimeMillis() - getStartTime()) - getOffsetTime();
                    List<String> countList = new ArrayList<>();
                    if (countdown > 0) {
                        int day = (int) (countdown / (60 * 60 * 1000 * 24));
                        int hour = (int) (countdown / (60 * 60 * 1000) - day * 24);
                        int min = (int) (countdown / (60 * 1000) - day * 24 * 60 - hour * 60);
                        int second = (int) (countdown / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                        countList.add(String.valueOf(day));
                        // Hours, minutes and seconds are zero-padded to two digits; days are not.
                        countList.add(hour >= 10 ? String.valueOf(hour) : String.format("0%s", hour));
                        countList.add(min >= 10 ? String.valueOf(min) : String.format("0%s", min));
                        countList.add(second >= 10 ? String.valueOf(second) : String.format("0%s", second));
                        Handler messageHandler = getMessageHandler();
                        if (messageHandler != null) {
                            // A new Message is built per tick, and arg1 left at 0 marks it as a
                            // tick rather than the finish.
                            Message message = new Message();
                            message.what = getMessageType();
                            message.obj = countList;
                            messageHandler.sendMessage(message);
                        }
                    } else {
                        // At or below zero the parts are fixed at 0/00/00/00, so the display never
                        // shows negative parts.
                        countList.add("0");
                        countList.add("00");
                        countList.add("00");
                        countList.add("00");
                        Handler messageHandler = getMessageHandler();
                        if (messageHandler != null) {
                            Message message = new Message();
                            message.what = 0;
                            message.arg1 = 1;
                            message.obj = countList;
                            messageHandler.sendMessage(message);
                        }
                        // Cancelling from inside the task lets the current run finish and prevents
                        // further runs; nulling the field lets startTimer create a new timer
                        // later.
                        stopTimer();
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * Exceptions from cancel are swallowed here, so the caller never sees them.
     */
    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {

        }
    }

    public void setOnStopTimeListener(OnStopTimeListener stopTimeListener) {
        this.stopTimeListener = stopTimeListener;
    }

    // 设置实时倒计时
    public void setTimeData(Message msg) {
        // msg.obj must be the four-element list from the task, ordered day, hour, minute, second.
        List<String> times = (List<String>) msg.obj;
        dayView.setSpannableText(times.get(0));
        hourView.setSpannableText(times.get(1));
        minuteView.setSpannableText(times.get(2));
        secondView.setSpannableText(times.get(3));
    }

    private int getMessageType() {
        return messageType;
    }

    private Handler getMessageHandler() {
        return handler;
    }

    public interface OnStopTimeListener {
        void onStopTime();
    }

    private OnStopTimeListener getStopTimeListener() {
        return stopTimeListener;
    }

    private long getOffsetTime() {
        return offsetTime;
    }

    private long getStartTime() {
        return startTime;
    }

    private long getTotalTime() {
        return totalTime;
    }
}
