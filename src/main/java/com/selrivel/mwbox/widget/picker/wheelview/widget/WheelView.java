/*
 * Draws its items as stacked text rows and turns them by touch. Drawing and selection both come
 * from one pixel offset: the middle row is the item whose index times itemHeight is nearest that
 * offset. A drag moves the offset, clamped between the first and last item. On release a fling is
 * computed only to find where it would end; that point is rounded to a whole item and reached by a
 * short scroll that computeScroll drives.
 */
package com.selrivel.mwbox.widget.picker.wheelview.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.selrivel.mwbox.widget.picker.wheelview.annotation.ScrollState;
import com.selrivel.mwbox.widget.picker.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items: {@link #VISIBLE_ITEMS} rows show, the middle one is the selected item.
 * Dragging or flinging turns the wheel; it always comes to rest with an item in the middle. An
 * item shows its {@link TextProvider#provideText()} or else its toString(). In the layout editor
 * it shows {@link #generatePreviewData()}.
 */
public class WheelView extends View {

    public static final int VISIBLE_ITEMS = 5;

    /**
     * Kept as given, not copied.
     */
    private List<?> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    /**
     * Obtained on the first touch event and recycled on release, so it lasts only one gesture.
     */
    private VelocityTracker velocityTracker;
    private int itemHeight;
    private float lastY;
    /** Scroll offset in pixels; item i is in the middle at offset i * itemHeight. */
    private int offset;
    /**
     * DRAGGING from touch down, SCROLLING while settling after release, and IDLE once the settle
     * ends or new data is set.
     */
    private int scrollState = ScrollState.IDLE;
    private int selectedColor = Color.BLACK;
    private int normalColor = Color.GRAY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        scroller = new OverScroller(context);
        if (isInEditMode()) {
            data = generatePreviewData();
        }
    }

    /** Items shown by the layout editor. */
    public List<?> generatePreviewData() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            list.add("item" + i);
        }
        return list;
    }

    public void setData(@Nullable List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        scroller.forceFinished(true);
        // Stops any settle and returns to the first item, so setDefaultPosition must be called
        // after setData.
        offset = 0;
        scrollState = ScrollState.IDLE;
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    public int getCurrentPosition() {
        if (data.isEmpty()) {
            return -1;
        }
        // Rounds to the nearest row: with 80px rows an offset of 130 gives 1.625, so item 2; the
        // clamp keeps the result inside the list.
        int position = Math.round(offset / (float) itemHeight);
        return Math.max(0, Math.min(data.size() - 1, position));
    }

    @Nullable
    public Object getCurrentItem() {
        int position = getCurrentPosition();
        return position < 0 ? null : data.get(position);
    }

    public void setDefaultPosition(int position) {
        // Out-of-range positions are ignored and leave the wheel where it is.
        if (position >= 0 && position < data.size()) {
            scroller.forceFinished(true);
            offset = position * itemHeight;
            invalidate();
        }
    }

    public void setTextColors(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        invalidate();
    }

    public int getScrollState() {
        return scrollState;
    }

    static String textOf(Object item) {
        if (item instanceof TextProvider) {
            String text = ((TextProvider) item).provideText();
            return text == null ? "" : text;
        }
        // String.valueOf turns a null item into the text null.
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int current = getCurrentPosition();
        // Draws only rows that can reach the view, plus one spare row on each side; with a 200px
        // view, 40px rows and offset 120, items 0 to 6 are tried, clamped to the list.
        int first = Math.max(0, (offset - (int) centerY) / itemHeight - 1);
        int last = Math.min(data.size() - 1, (offset + (int) centerY) / itemHeight + 1);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so this shift puts the middle of the glyphs,
        // not the baseline, on the row's centre.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - offset;
            textPaint.setColor(i == current ? selectedColor : normalColor);
            canvas.drawText(textOf(data.get(i)), centerX, y + baselineShift, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    private int maxOffset() {
        // The offset that puts the last item in the middle; it is 0 for an empty or one-item list.
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            // Disabled or empty wheels return false, so the touch goes to other views.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any settle so the wheel is held where it is; returning true keeps the rest
                // of the gesture coming here.
                scroller.forceFinished(true);
                lastY = event.getY();
                scrollState = ScrollState.DRAGGING;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers y and raises the offset, which brings later items to
                // the middle; the clamp stops at both ends.
                offset = Math.max(0, Math.min(maxOffset(), offset + (int) (lastY - event.getY())));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second and is negated because an upward fling, with
                // negative y velocity, should raise the offset.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                scrollState = ScrollState.SCROLLING;
                // The fling only predicts where it would stop: a predicted 250px with 80px rows
                // rounds to row 3 at 240px, which a 300ms scroll then reaches.
                scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                int target = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                scroller.forceFinished(true);
                scroller.startScroll(0, offset, 0, target - offset, 300);
                postInvalidateOnAnimation();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each draw: while the scroller moves, its position becomes the offset and another
        // frame is requested; when it stops, a settling wheel turns IDLE.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (scrollState == ScrollState.SCROLLING) {
            scrollState = ScrollState.IDLE;
        }
    }
}
