/*
 * Moves chat messages across the view with one ValueAnimator each, spreading them over horizontal
 * lanes. resetLanes rebuilds two parallel lists, lane tops and the time each lane is free,
 * whenever the adapter, gravity or size changes. addDanmu takes the lane that frees earliest,
 * slides the adapter's view from the right edge until it has fully left, then removes it. running
 * holds the live animators so clear can cancel them.
 */
package com.selrivel.mwbox.widget.xdanmuku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.selrivel.mwbox.bean.game.LiveChatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat messages flying right to left over the video. The height is cut into lanes one danmu high;
 * the gravity bits pick which thirds of the height may be used (1 top, 2 middle, 4 bottom). A new
 * danmu takes the lane that has been free longest. The speed is in pixels per 16 ms frame.
 */
public class DanmuContainerView extends FrameLayout {

    /**
     * Bit flags that can be combined with |. Bit n enables third n of the height.
     */
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_CENTER = 2;
    public static final int GRAVITY_BOTTOM = 4;

    public interface OnItemClickListener {
        void onItemClick(LiveChatBean bean);
    }

    private DanmuAdapter adapter;
    private OnItemClickListener itemClickListener;
    private int speed = 3;
    private int gravity = GRAVITY_TOP | GRAVITY_CENTER | GRAVITY_BOTTOM;
    /**
     * Parallel lists: lanes holds each usable lane's top in pixels, and laneFreeAt the millisecond
     * from which a new danmu may enter that lane.
     */
    private final List<Integer> lanes = new ArrayList<>();
    private final List<Long> laneFreeAt = new ArrayList<>();
    private final List<ValueAnimator> running = new ArrayList<>();

    public DanmuContainerView(Context context) {
        super(context);
    }

    public DanmuContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(DanmuAdapter adapter) {
        this.adapter = adapter;
        resetLanes();
    }

    public void setSpeed(int speed) {
        // At least 1, so the divisions in addDanmu never divide by zero or turn negative.
        this.speed = Math.max(1, speed);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        resetLanes();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetLanes();
    }

    /** Cuts the current height into the lanes the gravity allows. */
    public void resetLanes() {
        lanes.clear();
        laneFreeAt.clear();
        if (adapter == null || getHeight() <= 0) {
            return;
        }
        int laneHeight = adapter.getSingleLineHeight();
        int count = getHeight() / laneHeight;
        for (int i = 0; i < count; i++) {
            // Maps lane i to a third: for a 300 px view with 60 px lanes, count is 5 and the
            // thirds are 0, 0, 1, 1, 2. With TOP | BOTTOM, only the tops 0, 60 and 240 are kept.
            int third = Math.min(2, i * 3 / Math.max(1, count));
            if ((gravity & (1 << third)) != 0) {
                lanes.add(i * laneHeight);
                laneFreeAt.add(0L);
            }
        }
    }

    List<Integer> getLaneTops() {
        return lanes;
    }

    /** Sends one message across the view. */
    public void addDanmu(LiveChatBean bean) {
        if (adapter == null || bean == null) {
            return;
        }
        // Lanes are missing if the adapter was set before the view had a height. One rebuild is
        // tried, and the message is dropped if still no lane exists.
        if (lanes.isEmpty()) {
            resetLanes();
            if (lanes.isEmpty()) {
                return;
            }
        }
        int lane = 0;
        // Strict less-than gives ties to the lowest lane, so when all lanes are free the top one
        // fills first.
        for (int i = 1; i < laneFreeAt.size(); i++) {
            if (laneFreeAt.get(i) < laneFreeAt.get(lane)) {
                lane = i;
            }
        }
        View view = adapter.getView(bean);
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean);
            }
        });
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, adapter.getSingleLineHeight()));
        // Measured by hand with unbounded width, because the view is not yet laid out and its full
        // text width sets both the distance and the lane timing.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(adapter.getSingleLineHeight(), MeasureSpec.EXACTLY));
        int width = view.getMeasuredWidth();
        view.setTranslationY(lanes.get(lane));
        float from = getWidth();
        float to = -width;
        // A 200 px danmu in a 1080 px view at speed 3 travels 1280 px in 1280 × 16 / 3 = 6826 ms,
        // and its lane frees after 1066 ms.
        long duration = (long) ((from - to) * 16 / speed);
        // the lane is free again once the tail of this danmu has come in
        laneFreeAt.set(lane, System.currentTimeMillis() + (long) (width * 16f / speed));
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(a -> view.setTranslationX((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs on cancel, so the cancels in clear remove each view and list entry
                // here.
                running.remove(animator);
                removeView(view);
            }
        });
        running.add(animator);
        // Set before starting so the view never shows at the left edge before the first frame.
        view.setTranslationX(from);
        animator.start();
    }

    /** Removes every danmu on screen. */
    public void clear() {
        // Iterates over a copy, because each cancel ends an animator whose listener removes it
        // from running during the loop.
        for (ValueAnimator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        removeAllViews();
        for (int i = 0; i < laneFreeAt.size(); i++) {
            laneFreeAt.set(i, 0L);
        }
    }
}
