/*
 * Groups quick taps on a button into batches. setup installs the listener and the quiet delay.
 * Each tap reports onTap, begins a batch if none is open, and pushes the batch's end back by the
 * delay, all on the main thread. pause and release drop an open batch without calling onFinish.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Tap button of the pinball panel that gathers quick taps into one batch: every tap is reported,
 * the first tap of a batch begins it, and the batch finishes once no tap came for the set delay.
 */
public class CoinBblRefreshView extends RefreshView {

    public interface OnCoinListener {
        void onBegin();

        void onFinish();

        void onTap();
    }

    /**
     * Main-looper handler, so onFinish runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by setup; 500 ms until then.
     */
    private long finishDelayMs = 500;
    private OnCoinListener listener;
    private boolean inBatch;
    /**
     * Runs only after a full delay with no tap; it closes the batch before reporting, so a tap
     * inside onFinish starts a new batch.
     */
    private final Runnable finishBatch = () -> {
        inBatch = false;
        if (listener != null) {
            listener.onFinish();
        }
    };

    public CoinBblRefreshView(Context context) {
        super(context);
    }

    public CoinBblRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CoinBblRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup(int finishDelayMs, OnCoinListener listener) {
        this.finishDelayMs = finishDelayMs;
        this.listener = listener;
        // Taps go through only after setup; before it, no click listener is set.
        setOnClickListener(v -> tap());
    }

    void tap() {
        // With no listener, for example after release, taps are ignored and no batch opens.
        if (listener == null) {
            return;
        }
        if (!inBatch) {
            inBatch = true;
            listener.onBegin();
        }
        listener.onTap();
        // Pushes the end back. With a 500 ms delay, taps at 0, 300 and 700 ms give one onBegin,
        // three onTap calls and one onFinish at 1200 ms.
        handler.removeCallbacks(finishBatch);
        handler.postDelayed(finishBatch, finishDelayMs);
    }

    /** Drops a batch under way without finishing it. */
    public void pause() {
        handler.removeCallbacks(finishBatch);
        // The next tap begins a fresh batch with onBegin.
        inBatch = false;
    }

    public void release() {
        pause();
        listener = null;
    }
}
