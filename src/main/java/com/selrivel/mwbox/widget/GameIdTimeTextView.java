/*
 * Text view that shows the user id beside a clock, which advances one second per tick from a start
 * time the caller supplies. A Runnable on the main looper redraws the text and reposts itself
 * every 1000 ms until it is stopped or released.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.selrivel.mwbox.app.App;

import app.util.DateUtils;

public class GameIdTimeTextView extends RefreshView {

    public GameIdTimeTextView(Context context) {
        super(context);
    }

    public GameIdTimeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * With mode 1, the id and time share one line separated by spaces. Any other value puts them
     * on two lines.
     */
    public int mode = 0;
    public long time;

    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                time += 1000;
                if (mode == 1) {
                    setSpannableText(String.format("ID:%1s  %2s", App.getAppConfig().userId,
                            DateUtils.formatDate(time,"yyyy/MM/dd HH:mm:ss")));
                } else {
                    setSpannableText(String.format("ID:%1s\n%2s", App.getAppConfig().userId,
                            DateUtils.formatDate(time,"yyyy/MM/dd HH:mm:ss")));
                }
                handler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * start() must not be called after release, because handler is then null.
     */
    public void release() {
        stopTicker();
        ticker = null;
        handler = null;
    }


    public void start(int mode, long time) {
        this.mode = mode;
        // A time of 0 only records the mode and leaves any running clock untouched.
        if (time == 0) return;
        // Removing the ticker first keeps a single repost chain when start() is called again.
        handler.removeCallbacks(ticker);
        // The ticker adds 1000 before drawing, so the first text shows exactly the given time. For
        // example, 60000 is stored as 59000 and first drawn as 60000.
        this.time = time - 1000;
        handler.post(ticker);
    }


    public void stopTicker() {
        if (handler != null && ticker != null) {
            handler.removeCallbacks(ticker);
        }
    }
}
