/*
 * A text view with a top icon that can draw a red dot near the icon's top-right corner.
 * setNeedRedDot loads the radius and paint on first use and invalidates. onDraw draws the circle
 * after the normal text and icon, placing it from the view width and the cached width of the top
 * drawable.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;

/**
 * @desc 顶部图标 + 文字，可在图标右上角显示红点
 */
public class MeTextView extends AppCompatTextView {
    //是否显示红点
    public boolean showRedDot;
    //红点半径
    public int r;
    //绘图
    public Paint paint;
    //顶部图标宽度
    public int drawableWidth;

    public MeTextView(Context context) {
        this(context, null);
    }

    public MeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getDrawableWidth() {
        try {
            // Zero means not yet read, and the top drawable's minimum width is cached after the
            // first success. With no top drawable, the exception is caught and 0 is returned, to
            // be retried on the next draw.
            if (drawableWidth == 0) {
                Drawable drawable = getCompoundDrawables()[1];
                drawableWidth = drawable.getMinimumWidth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawableWidth;
    }

    private void getRes() {
        // The radius and paint are loaded only when the dot is first turned on, so onDraw skips
        // the dot while paint is null.
        if (r == 0 || paint == null) {
            r = getResources().getDimensionPixelSize(R.dimen.p1);
            paint = new Paint();
            paint.setAntiAlias(true);
        }
    }

    public void setTextIfChanged(CharSequence text) {
        // Text equal to the current text is not set again, which avoids a relayout. Null or empty
        // text always becomes "".
        if (!TextUtils.isEmpty(text)) {
            if (!TextUtils.equals(text, getText())) {//先判断是否有不同
                setText(text);//再设置文字
            }
        } else {
            setText("");
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (showRedDot && paint != null) {
                // Treats the icon as centred, with its right edge at (width + drawableWidth) / 2,
                // and puts the dot a fifth of the icon width left of that edge. Example: a width
                // of 200 and an icon of 60 give 130 - 12 = 118.
                int centerX = (getWidth() + getDrawableWidth()) / 2 - getDrawableWidth() / 5;
                int centerY = getResources().getDimensionPixelSize(R.dimen.j2);
                paint.setColor(ContextCompat.getColor(getContext(), R.color.A2));
                canvas.drawCircle(centerX, centerY, r, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDrawableTop(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable != null) {
            // Bounds are set from the drawable's minimum size because setCompoundDrawables uses
            // the bounds as given.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setCompoundDrawables(null, drawable, null, null);
        }
    }

    public void setNeedRedDot(boolean need) {
        // Repeated calls with the same value return early without redrawing.
        if (showRedDot == need) return;
        showRedDot = need;
        if (showRedDot) {
            getRes();
        }
        invalidate();
    }
}
