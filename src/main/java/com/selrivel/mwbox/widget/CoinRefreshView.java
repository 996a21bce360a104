/*
 * Shows "+n" on an add-coins button for a fixed time and reports itself busy during that time.
 * handleAdd is the gate the caller checks before sending an add request. The idle text is saved at
 * the start and put back when the timer ends. gameType is only stored here for the caller to read.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * "Add coins" button of the game panels. An add shows "+n" for {@link #ADD_DURATION_MS}; while it
 * shows, the view reports itself busy so the screen sends no second add request.
 */
public class CoinRefreshView extends RefreshView {

    public static final long ADD_DURATION_MS = 2000L;

    /**
     * Stored for the caller; not used by this view.
     */
    private int gameType;
    private boolean adding;
    /**
     * The text saved from the start of the current add, put back by addDone.
     */
    private CharSequence idleText;
    private final Runnable addDone = () -> {
        adding = false;
        setSpannableText(idleText);
    };

    public CoinRefreshView(Context context) {
        super(context);
    }

    public CoinRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CoinRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public int getGameType() {
        return gameType;
    }

    public boolean isAdding() {
        return adding;
    }

    /**
     * Starts adding {@code coin} unless an add is under way. Returns true when busy (nothing was
     * started), false when the add started and the caller should send it.
     */
    public boolean handleAdd(int coin) {
        if (adding) {
            return true;
        }
        adding = true;
        // Saved before the "+n" text replaces it.
        idleText = getText();
        setSpannableText("+" + coin);
        // Posted on the view, so it runs on the UI thread; for example an add at t ends at t +
        // 2000 ms.
        postDelayed(addDone, ADD_DURATION_MS);
        return false;
    }

    public boolean checkCoin(int coin) {
        // Same result as handleAdd: true means busy.
        return handleAdd(coin);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending end of the add is dropped and the busy flag cleared, so the view can accept
        // an add after it is attached again.
        removeCallbacks(addDone);
        adding = false;
        super.onDetachedFromWindow();
    }
}
