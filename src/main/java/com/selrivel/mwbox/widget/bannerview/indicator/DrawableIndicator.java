/*
 * Draws one dot per page in a row: the current page uses the checked drawable and size, the others
 * use the normal ones. Setters store the sizes, gap, drawables, page count or current page, then
 * request a new layout or a redraw. onMeasure sizes the row from these values and onDraw walks the
 * pages left to right. Nothing shows until setPageSize is called, since the count starts at zero.
 */
package com.selrivel.mwbox.widget.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Page dots of a banner drawn with two drawables: the selected one for the current page, the
 * normal one for the others, side by side with a gap.
 */
public class DrawableIndicator extends View {

    private Drawable normalDrawable;
    private Drawable checkedDrawable;
    private int normalWidth;
    private int normalHeight;
    private int checkedWidth;
    private int checkedHeight;
    private int gap;
    private int pageSize;
    private int currentPosition;

    public DrawableIndicator(Context context) {
        this(context, null);
    }

    public DrawableIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density is cut to a whole number before use, so at density 2 the defaults are 12px dots
        // with an 8px gap.
        int dp = (int) context.getResources().getDisplayMetrics().density;
        normalWidth = normalHeight = checkedWidth = checkedHeight = 6 * dp;
        gap = 4 * dp;
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        this.gap = gap;
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorDrawable(@DrawableRes int normalRes, @DrawableRes int checkedRes) {
        // A resource id of 0 clears that drawable; its dots are then skipped in drawing but still
        // take up their space.
        normalDrawable = normalRes == 0 ? null : ContextCompat.getDrawable(getContext(), normalRes);
        checkedDrawable = checkedRes == 0 ? null : ContextCompat.getDrawable(getContext(), checkedRes);
        invalidate();
        return this;
    }

    public DrawableIndicator setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
        requestLayout();
        return this;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        // Keeps the current page inside the new count, falling back to the first dot.
        if (currentPosition >= pageSize) {
            currentPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        // Not range-checked: a position outside 0 to pageSize - 1 leaves every dot normal.
        currentPosition = position;
        invalidate();
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One checked dot, the rest normal, and a gap between each pair: 4 pages of 12px dots with
        // 8px gaps give 3 * 12 + 12 + 3 * 8 = 72px.
        int width = pageSize <= 0 ? 0
                : (pageSize - 1) * normalWidth + checkedWidth + (pageSize - 1) * gap;
        int height = Math.max(normalHeight, checkedHeight);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int maxHeight = Math.max(normalHeight, checkedHeight);
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPosition;
            Drawable d = checked ? checkedDrawable : normalDrawable;
            int w = checked ? checkedWidth : normalWidth;
            int h = checked ? checkedHeight : normalHeight;
            if (d != null) {
                // Dots of different heights are centred vertically within the taller of the two
                // sizes.
                int top = getPaddingTop() + (maxHeight - h) / 2;
                d.setBounds(left, top, left + w, top + h);
                d.draw(canvas);
            }
            // Advances even when the drawable is null, so the spacing matches onMeasure.
            left += w + gap;
        }
    }
}
