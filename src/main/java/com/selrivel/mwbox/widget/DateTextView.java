/*
 * Shows a clock that moves forward one second per tick, followed by the user ID from the app
 * config, on the looper that was current when the view was built. start seeds the time and posts
 * the tick runnable, which adds 1000 ms, redraws and reposts itself. stop removes the pending
 * tick, and release also drops the handler and runnable.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.selrivel.mwbox.app.App;

import app.util.DateUtils;

public class DateTextView extends RefreshView {
    public Handler handler = new Handler(Looper.myLooper());
    public long currentTime;

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // After release the handler is null, so a stray tick neither advances the clock nor
            // reposts.
            if (null != handler) {
                currentTime += 1000;
                setSpannableText(String.format("%1s ID:%2s", DateUtils.formatDate(currentTime, "yyyy/MM/dd HH:mm:ss"), App.getAppConfig().userId));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public DateTextView(Context context) {
        super(context);
    }

    public DateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        stop();
        tickRunnable = null;
        handler = null;
    }

    public void start(long time) {
        // Zero means no time was given, so the clock is left as it is.
        if (time == 0) {
            return;
        }
        // Removing first keeps repeated start calls from running two self-reposting chains that
        // would each add a second.
        handler.removeCallbacks(tickRunnable);
        // The tick posted next adds the second back, so the first text shown is exactly the given
        // time: start(10000) shows 10000 ms, then 11000 ms a second later.
        currentTime = time - 1000;
        handler.post(tickRunnable);
    }

    public void stop() {
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }

    // Names the screens call these members by.

    public void setTime(long time) {
        // All three setters restart the clock from the given time, with start's rule for zero.
        start(time);
    }

    public void setDate(long time) {
        start(time);
    }

    public void setCurrentTime(long time) {
        start(time);
    }
}
