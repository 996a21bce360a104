/*
 * A RefreshView that shows a network status label driven by the rate of received traffic.
 * startMonitoring samples the received-kilobyte counter and starts a Timer that calls updateSpeed
 * after one second and then every two seconds. updateSpeed computes kilobytes per second since the
 * previous sample and posts the value to the handler, which picks one of three combinations of
 * colour, selected state and text. pause and resume map onto stop and start. release drops the
 * handler, so later samples are computed but not delivered.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;

import java.util.Timer;
import java.util.TimerTask;

public class RefreshNetWorkView extends RefreshView {

    public Timer timer;     //计时器
    public long lastRxBytes = 0;    //记录开机后已经接收到的数据
    public long lastTimeMillis = 0;    //记录最后一次查询的时间
    /**
     * Bound to the looper of the thread that constructs the view, so the Timer thread's results
     * change the view on that thread.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10000) {
                long flow = (long) msg.obj;
                // flow is in KB per second. Zero or below gives g6, 1 to 100 gives f6 in the same
                // colour, and anything above 100 switches to colour x and marks the view selected.
                if (flow <= 0) {
                    setTextColor(ContextCompat.getColor(getContext(), R.color.v2));
                    setSelected(false);
                    setTextRes(R.string.g6);
                } else if (flow <= 100) {
                    setTextColor(ContextCompat.getColor(getContext(), R.color.v2));
                    setSelected(false);
                    setTextRes(R.string.f6);
                } else {
                    setTextColor(ContextCompat.getColor(getContext(), R.color.x));
                    setSelected(true);
                    setTextRes(R.string.e6);
                }
            }
        }
    };

    public RefreshNetWorkView(Context context) {
        this(context, null);
    }

    public RefreshNetWorkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static void refreshSpeed(RefreshNetWorkView refreshNetWorkView) {
        refreshNetWorkView.updateSpeed();
    }

    //    获取设备接收到的网络数据总和(KB)
    private long getTotalRxBytes() {
        long totalRxBytes = 0L;
        try {
            // The UID counter only checks support. The value returned is the device-wide total
            // divided by 1024 to give KB, and an unsupported UID counter yields 0.
            return TrafficStats.getUidRxBytes(getContext().getApplicationInfo().uid) == (TrafficStats.UNSUPPORTED) ?
                    0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalRxBytes;
    }

    public void release(){
        // Clearing the handler first makes any sample that reads it afterwards skip its post.
        handler = null;
        stopMonitoring();
    }

    public final void updateSpeed() {
        try {
            long nowTotalRxBytes = getTotalRxBytes();
            long nowTimeMillis = System.currentTimeMillis();
            // The counter is in KB and time in ms, so multiplying by 1000 gives KB per second: 300
            // KB over 2000 ms gives 150. If both samples fall in the same millisecond, the
            // division throws, the catch swallows it, and the previous baseline is kept.
            long speed = ((nowTotalRxBytes - lastRxBytes) * 1000 / (nowTimeMillis - lastTimeMillis));//毫秒转换
            lastTimeMillis = nowTimeMillis;
            lastRxBytes = nowTotalRxBytes;
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = 10000;
                msg.obj = speed;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void startMonitoring() {
        if (timer == null) {
            // The baseline is taken before the first tick. The null check turns repeat calls into
            // no-ops while a timer runs.
            lastRxBytes = getTotalRxBytes();//KB
            lastTimeMillis = System.currentTimeMillis();//毫秒
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    refreshSpeed(RefreshNetWorkView.this);
                }
            }, 1000, 2000);
        }
    }

    public synchronized void stopMonitoring() {
        try {
            if (timer != null) {
                // A cancelled Timer cannot be rescheduled, so it is dropped and startMonitoring
                // builds a new one.
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Names the screens call these members by.

    public void pause() {
        stopMonitoring();
    }

    public void resume() {
        startMonitoring();
    }
}
