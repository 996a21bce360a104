/*
 * Places children left to right and wraps to a new row when the next child would pass the
 * available width or the row already holds maxLineItemCount items. onMeasure and onLayout walk the
 * visible children with the same wrap rules: the first totals the rows' size, the second places
 * each child. The two passes must change together. Children's params are treated as
 * MarginLayoutParams, and GONE children take no space.
 */
package com.selrivel.mwbox.widget.gmhead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义流式布局（FlowLayout）
 * 支持子视图自动换行排列
 */
public class FlowLayout extends ViewGroup {

    public int horizontalSpacing = 16; // 水平间距
    public int verticalSpacing = 16;   // 垂直间距
    /**
     * ExpandableAvatarGroup sets this to its own maxColumns when it creates the grid.
     */
    public int maxLineItemCount = 3;   // 每行最多项数（0 表示不限制）

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Margin params are needed because both passes cast every child's params to
        // MarginLayoutParams.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A width size of 0 makes this negative, so every line then holds only one child.
        int availableWidthForChildren = widthSize - getPaddingLeft() - getPaddingRight();

        int childCount = getChildCount();
        int totalWidth = 0;
        int totalHeight = 0;
        int lineWidth = 0;
        int maxLineHeight = 0;
        int lineItemCount = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            // Children are measured against the parent's whole spec, not the room left on the
            // current line.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Sizes include margins, so a negative left margin shrinks the space an item takes on
            // its line.
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // The lineItemCount != 0 check keeps a child wider than the whole row from opening an
            // empty line. It is placed alone on the current line instead. The item cap applies on
            // its own: with a cap of 4, six children give rows of 4 and 2.
            boolean needNewLine =
                    (lineWidth + horizontalSpacing + childWidth > availableWidthForChildren && lineItemCount != 0) ||
                            (maxLineItemCount > 0 && lineItemCount >= maxLineItemCount);

            // Example: width 300, items 80 wide, spacing 16: the line grows to 80, 176 and 272,
            // and a fourth item would need 368, so it opens a new line.
            if (needNewLine) {
                totalWidth = Math.max(totalWidth, lineWidth);
                // Vertical spacing is added only between lines; the last line's height is added
                // below without it.
                totalHeight += maxLineHeight + verticalSpacing;

                lineWidth = 0;
                lineItemCount = 0;
                maxLineHeight = 0;
            }

            // Spacing counts only between items, so a line of n items is their widths plus (n - 1)
            // spacings.
            lineWidth += childWidth + (lineItemCount == 0 ? 0 : horizontalSpacing);
            maxLineHeight = Math.max(maxLineHeight, childHeight);
            lineItemCount++;

            // The final line is closed here because no later child triggers the wrap that would
            // add its height.
            if (isLastVisibleChild(i)) {
                totalWidth = Math.max(totalWidth, lineWidth);
                totalHeight += maxLineHeight;
            }
        }

        // The width is the widest line plus horizontal padding; the height is the line heights,
        // the spacings between them and vertical padding.
        totalWidth = Math.max(totalWidth, lineWidth) + getPaddingLeft() + getPaddingRight();
        totalHeight += getPaddingTop() + getPaddingBottom();

        // EXACTLY uses the given size; under the other modes the computed content size is reported
        // unchanged.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize : totalWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize : totalHeight
        );
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Uses the laid-out width rather than the measure spec, so the wrap points match onMeasure
        // when the view gets the width it was measured with.
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int currentLineTop = getPaddingTop();
        int currentLineLeft = getPaddingLeft();
        int currentLineHeight = 0;
        int currentLineItemCount = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Like measuring, this check has an empty-line exception and compares against the
            // left edge plus the width, including the running spacing.
            boolean needNewLine =
                    (currentLineLeft + childWidth + lp.leftMargin + lp.rightMargin >
                            getPaddingLeft() + availableWidth && currentLineItemCount != 0) ||
                            (maxLineItemCount > 0 && currentLineItemCount >= maxLineItemCount);

            if (needNewLine) {
                currentLineTop += currentLineHeight + verticalSpacing;
                currentLineLeft = getPaddingLeft();
                currentLineHeight = 0;
                currentLineItemCount = 0;
            }

            int left = currentLineLeft + lp.leftMargin;
            int top = currentLineTop + lp.topMargin;
            int right = left + childWidth;
            int bottom = top + childHeight;

            child.layout(left, top, right, bottom);

            // currentLineLeft runs one spacing ahead of onMeasure's lineWidth, so the wrap test
            // above matches the one in onMeasure and both passes break at the same children.
            currentLineLeft += childWidth + lp.leftMargin + lp.rightMargin + horizontalSpacing;
            // The line height is the tallest child plus its vertical margins; children on a line
            // share the same top edge.
            currentLineHeight = Math.max(currentLineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            currentLineItemCount++;
        }
    }

    private boolean isLastVisibleChild(int index) {
        // Only visible children count, so with trailing GONE children the last visible one still
        // closes the final line.
        for (int j = index + 1; j < getChildCount(); j++) {
            if (getChildAt(j).getVisibility() != GONE) return false;
        }
        return true;
    }

    // ==================== Setter ====================

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * 设置每行最大项数
     * @param maxLineItemCount 最大项数，0 表示不限制
     */
    public void setMaxLineItemCount(int maxLineItemCount) {
        // Takes effect on the next measure and layout; this setter does not request one.
        this.maxLineItemCount = maxLineItemCount;
    }
}
