/*
 * An image view that ignores its parent's size limits and measures itself as a square whose side
 * is 1.2 times the larger screen dimension reported by AndroidUtils.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.util.AndroidUtils;

public class RotateImageView extends AppCompatImageView {


    public RotateImageView(@NonNull Context context) {
        super(context);
    }


    public RotateImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public RotateImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size computed here is overwritten by the call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float width = Math.max(AndroidUtils.getScreenWidth(getContext()), AndroidUtils.getScreenHeight(getContext()));
        // For a 1080x2340 screen the side is 2808 px; the float-to-int cast truncates.
        setMeasuredDimension((int) (width * 1.2f), (int) (width * 1.2f));
    }


}
