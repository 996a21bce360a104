/*
 * Shows a vertical list of recent visitors and removes them as they age. showVisitors passes a
 * non-empty list to the adapter and starts a Timer that sends an empty message to refreshHandler
 * every 2000 ms, with the first one sent at once. The handler drops entries whose mTime is at
 * least 5000 ms old and redraws the list. When nothing is left it hides the view and stops the
 * timer. release stops the timer and clears the handler and adapter, so queued messages and later
 * showVisitors calls then do nothing.
 */
package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceUserBean;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 实时访客列表
 */
public class VisitorLayout extends RecyclerView {

    public VisitorAdapter visitorAdapter;
    //刷新定时器
    public Timer refreshTimer;
    /**
     * The handler is bound to the looper of the thread that builds the view, so the list is
     * changed on that thread and not on the Timer's background thread.
     */
    public Handler refreshHandler = new Handler(Looper.myLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(Message msg) {
            // release sets both fields to null, so a message still queued after release is ignored
            // here.
            if (refreshHandler != null && visitorAdapter != null) {
                //先移除无效数据 (on the handler's thread, where the list is shown, not the timer's)
                if (visitorAdapter.getItemCount() > 0) {
                    List<DeviceUserBean> users = visitorAdapter.getUsers();
                    Iterator<DeviceUserBean> iterator = users.iterator();
                    while (iterator.hasNext()) {
                        DeviceUserBean user = iterator.next();
                        // For example, an entry with mTime 1000 goes at the first tick at or after
                        // 6000; because ticks come every 2000 ms, it can stay up to about 2 s past
                        // its 5 s age.
                        if (System.currentTimeMillis() - user.mTime >= 5 * 1000) {
                            iterator.remove();
                        }
                    }
                }
                //刷新列表
                visitorAdapter.notifyDataSetChanged();
                // An empty list stops the timer until showVisitors starts it again, and hides the
                // view so it takes no space in the layout.
                if (visitorAdapter.getItemCount() == 0) {
                    cancelTimer();
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }
            }
        }
    };

    public VisitorLayout(@NonNull Context context) {
        this(context, null);
    }

    public VisitorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors pass their defaults to this one, and the view installs its own
     * vertical LinearLayoutManager and adapter.
     */
    public VisitorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context));
        visitorAdapter = new VisitorAdapter();
        setAdapter(visitorAdapter);
    }

    /**
     * 启动刷新定时器
     */
    private synchronized void startTimer() {
        // Only one timer runs at a time, so a showVisitors call while it runs only adds users and
        // keeps the existing schedule.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (refreshHandler != null) {
                            refreshHandler.sendEmptyMessage(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0, 2000);
        }
    }

    /**
     * 停止刷新定时器
     */
    private void cancelTimer() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                // A cancelled Timer cannot be scheduled again, so the field is cleared to let
                // startTimer create a new one.
                refreshTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示最近进房的用户
     */
    public void showVisitors(List<DeviceUserBean> users) {
        // Users are shown only when the app config check passes; a null or empty list is ignored
        // and never starts the timer.
        if (App.getAppConfig().isWhitelistedPackage()) {
            if (users != null && users.size() > 0) {
                //显示列表
                if (visitorAdapter != null) {
                    //添加列表
                    visitorAdapter.addUsers(users);
                    startTimer();
                }
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // The timer is cancelled first so no more ticks are sent; the handler and adapter are then
        // cleared.
        cancelTimer();
        try {
            if (refreshHandler != null) {
                refreshHandler = null;
            }
            if (visitorAdapter != null) {
                visitorAdapter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Names the screens call these members by.

    public void setRoomInfo(List<DeviceUserBean> users) {
        // Same as showVisitors, as is setData below.
        showVisitors(users);
    }

    public void setData(List<DeviceUserBean> users) {
        showVisitors(users);
    }
}
