/*
 * Maps a RecyclerView.LayoutManager's measurements onto one scroll axis, so layout code can ask
 * for start, end, size and measure mode without branching on orientation. One anonymous subclass
 * reads vertical values (height, top, bottom), the other horizontal values (width, left, right).
 * Each has matching 'InOther' methods for the cross axis. The factory methods pick the subclass
 * from a LinearLayout orientation constant. A cached total space lets callers compare the current
 * usable size with one saved earlier.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {

    /**
     * Sentinel for cachedTotalSpace meaning no size has been saved yet.
     */
    public static final int INVALID_SIZE = Integer.MIN_VALUE;
    public final RecyclerView.LayoutManager layoutManager;
    /**
     * Scratch rectangle shared by the bounding-box queries. Each call overwrites it, so its values
     * are only valid until the next such call on this helper.
     */
    public final Rect tmpRect = new Rect();
    //开始和结束
    public static final int START = LinearLayout.VERTICAL;
    public static final int END = LinearLayout.HORIZONTAL;
    //子类实现计算
    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getEnd();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedStartInBounds(View view);

    public abstract int getDecoratedEndInBounds(View view);

    public abstract int getEndPadding();

    public abstract int getTotalSpace();

    public abstract int getTotalSpaceInOther();

    public abstract int getMode();

    public abstract int getModeInOther();

    /**
     * Only HORIZONTAL and VERTICAL are accepted; any other value throws IllegalArgumentException.
     */
    public static OrientationHelper createOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            case LinearLayout.HORIZONTAL:
                return createHorizontalHelper(layoutManager);
            case LinearLayout.VERTICAL:
                return createVerticalHelper(layoutManager);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    public OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Usable axis size recorded by saveTotalSpace, or INVALID_SIZE before the first save.
     */
    public int cachedTotalSpace = INVALID_SIZE;

    /**
     * Returns 0 until saveTotalSpace has run. After that it returns the current size minus the
     * saved one, e.g. saved 1000 and now 900 gives -100.
     */
    public int getTotalSpaceChange() {
        return INVALID_SIZE == cachedTotalSpace ? 0 : getTotalSpace() - cachedTotalSpace;
    }

    public void saveTotalSpace() {
        cachedTotalSpace = getTotalSpace();
    }

    public static OrientationHelper createVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        return new OrientationHelper(layoutManager) {

            @Override
            public int getEnd() {
                return layoutManager.getHeight();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                // Margins are added on top of the decorated size, so a 200px-tall item with 8px
                // top and 8px bottom margins measures 216.
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                // Cross-axis size, built the same way from width and the left and right margins.
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }

            @Override
            public int getEndAfterPadding() {
                // End of the usable area: a height of 1920 with 48 bottom padding gives 1872.
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
            }

            @Override
            public int getEndPadding() {
                return layoutManager.getPaddingBottom();
            }

            @Override
            public int getDecoratedEnd(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                // Outer edges include margins: the end adds the bottom margin, and the start below
                // subtracts the top margin.
                return layoutManager.getDecoratedBottom(view) + params.bottomMargin;
            }

            @Override
            public int getDecoratedStart(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                return layoutManager.getDecoratedTop(view) - params.topMargin;
            }

            @Override
            public int getDecoratedStartInBounds(View view) {
                // Uses the transformed box including decorations, so scale or translation on the
                // view shows in the result. The value is read from the shared tmpRect.
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.top;
            }

            @Override
            public int getDecoratedEndInBounds(View view) {
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.bottom;
            }

            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingTop();
            }

            @Override
            public int getTotalSpace() {
                // Height minus both paddings: 1920 with 48 top and 48 bottom padding gives 1824.
                return layoutManager.getHeight() - layoutManager.getPaddingTop()
                        - layoutManager.getPaddingBottom();
            }

            public int getTotalSpaceInOther() {
                // Cross-axis usable size: width minus left and right padding.
                return layoutManager.getWidth() - layoutManager.getPaddingLeft() -
                        layoutManager.getPaddingRight();
            }

            @Override
            public int getMode() {
                // Measure spec mode of this axis, as reported by the layout manager.
                return layoutManager.getHeightMode();
            }

            @Override
            public int getModeInOther() {
                return layoutManager.getWidthMode();
            }

        };
    }

    public static OrientationHelper createHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Horizontal counterpart, with the same rules using width, left and right in place of
        // height, top and bottom.
        return new OrientationHelper(layoutManager) {

            @Override
            public int getEnd() {
                return layoutManager.getWidth();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                // A 300px-wide item with 10px left and 10px right margins measures 320.
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }

            @Override
            public int getEndAfterPadding() {
                // A width of 1080 with 24 right padding gives an end of 1056.
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            }

            @Override
            public int getEndPadding() {
                return layoutManager.getPaddingRight();
            }

            @Override
            public int getDecoratedEnd(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                // The end adds the right margin, and the start below subtracts the left margin, so
                // both include the margins.
                return layoutManager.getDecoratedRight(view) + params.rightMargin;
            }

            @Override
            public int getDecoratedStart(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                return layoutManager.getDecoratedLeft(view) - params.leftMargin;
            }

            @Override
            public int getDecoratedStartInBounds(View view) {
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.left;
            }

            @Override
            public int getDecoratedEndInBounds(View view) {
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.right;
            }

            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingLeft();
            }

            @Override
            public int getTotalSpace() {
                // A width of 1080 with 24px padding on each side leaves 1032 usable.
                return layoutManager.getWidth() - layoutManager.getPaddingLeft()
                        - layoutManager.getPaddingRight();
            }

            @Override
            public int getTotalSpaceInOther() {
                // Cross-axis usable size: height minus top and bottom padding.
                return layoutManager.getHeight() - layoutManager.getPaddingTop() -
                        layoutManager.getPaddingBottom();
            }

            @Override
            public int getMode() {
                return layoutManager.getWidthMode();
            }

            @Override
            public int getModeInOther() {
                return layoutManager.getHeightMode();
            }

        };
    }

}
