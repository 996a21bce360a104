/*
 * Draws one shared background, of color mColor with rounded corners, behind each block of rows
 * made of single-span cells in a GridLayoutManager. It also adds mOutSize of space above the first
 * row and below the last row of each block. hasLastLine and hasNextLine read span sizes from the
 * SpanSizeLookup to find where a block starts and ends. getItemOffsets uses those checks for
 * spacing, and onDraw uses them, through getType, to pick the rounded corners and how far the
 * background reaches. Cells whose span size is not 1 get no offset and no background. The parent
 * must use a GridLayoutManager, or the cast fails.
 */
package com.selrivel.mwbox.widget.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ai防保所有工具列表，重叠区域处理
 */
public class AiInsuranceAllToolsItemDecoration extends RecyclerView.ItemDecoration {
    //格子之间的分割宽度
    private int mOutSize;
    //圆角
    private float mCornerRadius;
    //背景颜色
    private int mColor;

    public AiInsuranceAllToolsItemDecoration(int outSize, float cornerRadius, int color) {
        this.mOutSize = outSize;
        this.mCornerRadius = cornerRadius;
        this.mColor = color;
    }

    //    框的形状：
//    0：表示四个角全圆
//    1：表示上方两个圆角
//    2：四个方角
//    3：下方两个圆角
    private GradientDrawable generateDrawable(int type) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(getTypeFloat(type));
        drawable.setColor(mColor);
        return drawable;
    }

    /**
     * setCornerRadii takes four x/y pairs: top-left, top-right, bottom-right, bottom-left. So type
     * 1 rounds only the top corners, and any type other than 0, 1 or 2 rounds only the bottom
     * corners.
     */
    private float[] getTypeFloat(int type) {
        if (type == 0) {
            return new float[]{mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius};
        } else if (type == 1) {
            return new float[]{mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, 0f, 0f, 0f, 0f};
        } else if (type == 2) {
            return new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
        } else {
            return new float[]{0f, 0f, 0f, 0f, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius};
        }
    }

    /**
     * 判断是否存在上一排
     * <p>
     * 从当前位置的前一个位置开始，判断是否都是一个span size
     */
    private boolean hasLastLine(GridLayoutManager.SpanSizeLookup lookup, int itemPosition, int spanCount) {
        //向前再找spanCount个
        for (int i = 1; i <= spanCount; i++) {
            // Row boundaries are not checked, only the spanCount positions just before. With
            // spanCount 3, a full-span item at 0 and single cells at 1 to 6: positions 1 to 3
            // reach position 0 and get false, while position 4 checks 3, 2 and 1 and gets true.
            if (lookup.getSpanSize(itemPosition - i) != 1) {
                return false;
            }
        }
        // The search gives up after spanCount positions, so a row that is still unbroken is
        // treated as having a next row.
        return true;
    }

    /**
     * 判断是否存在下一排
     * <p>
     * 找到下一排的第一个位置，其占位数为1则表示存在下一排。
     *
     * @param itemPosition 当前位置
     */
    private boolean hasNextLine(GridLayoutManager.SpanSizeLookup lookup, int itemPosition, int spanCount) {
        //当前排的排号,从0开始
        int currentLine = lookup.getSpanGroupIndex(itemPosition, spanCount);
        //向后找spanCount个
        for (int i = 1; i <= spanCount; i++) {
            //下一个位置
            int nextItemPosition = itemPosition + i;
            //下一个位置的排号
            int nextItemLine = lookup.getSpanGroupIndex(nextItemPosition, spanCount);
            //是否产生了换排
            if (nextItemLine != currentLine) {
                //产生了换排，下一个占位数为1，则表示存在下一排。
                return lookup.getSpanSize(nextItemPosition) == 1;
            }
        }
        //未发现换排，视为存在下一排
        return true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildAdapterPosition(view);

        //默认是GridLayoutManager
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        //当前已占位数
        int itemSpanSize = spanSizeLookup.getSpanSize(itemPosition);
        // Full-width items are left without spacing, so only the grid block is padded.
        if (itemSpanSize != 1) {
            //占位数不为1，不需要设置offset
            return;
        }
        //最多可占位数
        int spanCount = layoutManager.getSpanCount();
        boolean hasLastLine = hasLastLine(spanSizeLookup, itemPosition, spanCount);
        boolean hasNextLine = hasNextLine(spanSizeLookup, itemPosition, spanCount);
        // Every cell of the first row gets the same top offset, so the row stays level and leaves
        // room for the background drawn above it.
        if (!hasLastLine) {
            outRect.top = mOutSize;
        }
        // In the same example, with a full-span item at 7, positions 4 to 6 reach position 7, find
        // span size 3 and get bottom space.
        if (!hasNextLine) {
            outRect.bottom = mOutSize;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        for (int index = 0, childCount = parent.getChildCount(); index < childCount; ++index) {
            View itemView = parent.getChildAt(index);
            int itemPosition = parent.getChildAdapterPosition(itemView);

            //默认是GridLayoutManager
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            //最多占位数
            int spanCount = layoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            //当前位置已占位数
            int itemSpanSize = spanSizeLookup.getSpanSize(itemPosition);
            //当前位置是占第几位
            int itemSpanIndex = spanSizeLookup.getSpanIndex(itemPosition, spanCount);

            //占位数不为1，不需要绘制背景
            if (itemSpanSize != 1) {
                continue;
            }
            //位序不为0（第一位），不需要绘制背景
            if (itemSpanIndex != 0) {
                continue;
            }
            boolean hasNextLine = hasNextLine(spanSizeLookup, itemPosition, spanCount);
            boolean hasLastLine = hasLastLine(spanSizeLookup, itemPosition, spanCount);
            // Middle rows get square corners so that backgrounds of neighbouring rows join into
            // one shape.
            int type = getType(hasNextLine, hasLastLine);
            GradientDrawable gradientDrawable = generateDrawable(type);
            int left = itemView.getLeft();
            int top = 0;
            if (hasLastLine) {
                top = itemView.getTop();
            } else {
                // The background reaches up into the top offset that getItemOffsets gave the first
                // row.
                top = itemView.getTop() - mOutSize;
            }
            // The width is spanCount times the first cell's width; for example, left 0, width 100
            // and spanCount 4 give right 400.
            int right = itemView.getLeft() + spanCount * itemView.getWidth();
            int bottom = itemView.getBottom();
            if (!hasNextLine) {
                // The last row's background reaches down into the bottom offset added by
                // getItemOffsets.
                bottom = bottom + mOutSize;
            }
            gradientDrawable.setBounds(left, top, right, bottom);
            gradientDrawable.draw(c);
        }
    }

    /**
     * The mapping is: no row above and none below gives 0 (all corners round), only a row below
     * gives 1, rows on both sides give 2, and only a row above gives 3.
     */
    private int getType(boolean hasNextLine, boolean hasLastLine) {
        int type;
        if (hasLastLine) {
            if (hasNextLine) {
                //中间排
                type = 2;
            } else {
                //最后一排
                type = 3;
            }
        } else {
            if (hasNextLine) {
                //第一排
                type = 1;
            } else {
                //仅一排
                type = 0;
            }
        }
        return type;
    }
}
