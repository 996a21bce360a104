/*
 * Progress bar that paints a filled, slanted marker at the current progress position on top of the
 * normal bar, in a color taken from the app's resources.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;

public class MyProgressBar extends ProgressBar {
    private Paint paint;
    private Path indicatorPath = new Path();

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.a3)); // 设置指示标记颜色
        paint.setStyle(Paint.Style.FILL);
    }

    // 重写draw方法，绘制进度指示标记
    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Assumes a maximum of 100. Example: width 400 and progress 25 put the marker at x = 100;
        // height 10 gives a slant of 20, so the corners are (120,0), (100,10), (80,10) and
        // (100,0).
        float progress = getMeasuredWidth() * getProgress() / 100F;
        int h = getMeasuredHeight() * 2;

        indicatorPath.reset();
        indicatorPath.moveTo(progress + h, 0);
        indicatorPath.lineTo(progress, getMeasuredHeight());
        indicatorPath.lineTo(progress - h, getMeasuredHeight());
        indicatorPath.lineTo(progress, 0);
        indicatorPath.close();

        canvas.drawPath(indicatorPath, paint); // 绘制进度指示标记
    }
}
