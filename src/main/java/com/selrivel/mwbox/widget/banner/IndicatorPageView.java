/*
 * Builds a horizontal row of ImageView dots, one per page, with the selected dot showing
 * selectedRes and the others showing normalRes. setCount builds the dots only when the count
 * changes and then marks the first; selectDot repaints every dot. Both resources are the same dot
 * drawable until setDotResources is called.
 */
package com.selrivel.mwbox.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selrivel.mwbox.R;

import app.util.AndroidUtils;

/**
 * 自定义广告页中的指示小圆点
 */

public class IndicatorPageView extends LinearLayout {

    public int selectedRes;
    public int normalRes;
    public Context context;

    public IndicatorPageView(Context context) {
        this(context, null);
    }

    public IndicatorPageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        this.context = context;
        // Both states use a single drawable until setDotResources is called.
        selectedRes = normalRes = R.drawable.ic_indicator_dot;
    }


    // 动态一个原点View集合，把非指示点设置为一个外部定义的drawable
    public final void createDots(int pageCount) {
        // 根据轮播图数量添加点。
        if (getChildCount() > 0) {
            // Replaces all children with pageCount dots spaced 5 dp apart, with no gap before the
            // first and each one showing normalRes; a pageCount of 0 leaves the row empty.
            removeAllViews();
        }
        for (int i = 0; i < pageCount; i++) {
            View dotView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(i == 0 ? 0 : AndroidUtils.dpToPxRounded(context, 5.0F), 0, 0, 0);

            addView(dotView, params);
            setDotImage(i, normalRes);
        }
    }

    // 设置为 指示点的样式
    public IndicatorPageView selectDot(int curPosition) {
        // A position outside 0 to count - 1 leaves every dot unselected.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            if (i == curPosition) {
                setDotImage(i, selectedRes);
            } else {
                setDotImage(i, normalRes);
            }
        }
        return this;
    }

    public IndicatorPageView setCount(int count) {
        // Rebuilds only when the number of dots changes, so passing the same count keeps the
        // current selection.
        if (getChildCount() != count) {
            createDots(count);
            selectDot(0);
        }

        return this;
    }

    /**
     * index must point to an existing child; getChildAt returns null otherwise and the call
     * throws.
     */
    public final void setDotImage(int index, int resourse) {
        ImageView iv = (ImageView) getChildAt(index);
        iv.setImageResource(resourse);
    }

    /**
     * Only later repaints use these; existing dots keep their images until selectDot or createDots
     * runs.
     */
    public void setDotResources(int selectedRes, int unSelectedRes) {
        this.selectedRes = selectedRes;
        this.normalRes = unSelectedRes;
    }

}
