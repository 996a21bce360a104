/*
 * Radio button that can paint a red dot badge. The first time setNeedRedDot(true) is called, the
 * dot bitmap is drawn from a drawable into a square whose size comes from a dimension resource,
 * and it is then kept. From then on, onDraw draws the dot whenever the flag is set.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;

import app.util.Logger;

public class MyRadioButton extends AppCompatRadioButton {
    private Paint paint;
    private Bitmap redDotBitmap;
    private boolean needRedDot;
    /**
     * Zero until getBitmap has run; onDraw never uses it before then, because it also needs the
     * bitmap.
     */
    private int dotSize;

    public MyRadioButton(Context context) {
        super(context);
        initPaint();
    }

    public MyRadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }

    public Bitmap getBitmap() {
        try {
            if (redDotBitmap == null) {
                //只创建一次，之后复用缓存
                dotSize = getResources().getDimensionPixelSize(R.dimen.j2);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.e9);
                Bitmap bitmap = Bitmap.createBitmap(dotSize, dotSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);//传入bitmap
                drawable.setBounds(0, 0, dotSize, dotSize);
                drawable.draw(canvas);//设置大小后绘制
                redDotBitmap = bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null if building failed, which makes onDraw skip the dot.
        return redDotBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (needRedDot && paint != null && redDotBitmap != null) {
                // Example: width 200 and dot size 16 give left 108 and top 16, so the dot starts
                // just right of the centre, one dot size down.
                int left = (int) ((getWidth() + dotSize) / 2);
                canvas.drawBitmap(redDotBitmap, left, dotSize, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNeedRedDot(boolean needRedDot) {
        // No change means no log, no bitmap work and no redraw.
        if (this.needRedDot == needRedDot) return;
        this.needRedDot = needRedDot;
        Logger.debug("devlog", "=======setNeedRedDot====" + this.needRedDot);
        if (this.needRedDot) {
            getBitmap();
        }
        //需要更新视图
        invalidate();
    }
}
