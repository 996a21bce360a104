/*
 * A radio button that draws a tip bitmap over its normal drawing, placed relative to its text.
 * setTipIcon measures the offset once, from the text width, the screen width and the rows value,
 * then decodes the bitmap. onDraw calls drawTip after the button's own drawing, and drawTip draws
 * only once an offset, a bitmap and a paint all exist.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.selrivel.mwbox.R;

import app.util.AndroidUtils;

/**
 * @Description 单选TipButton
 */
public class TipRadioButton extends AppCompatRadioButton {
    public Bitmap tipBitmap;
    public Paint textPaint;
    public int offsetX, offsetY;
    /**
     * Set to true the first time the tip is drawn; nothing here clears it.
     */
    public boolean drawn = false;

    public TipRadioButton(Context context) {
        super(context);
    }

    public TipRadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TipRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void drawTip(Canvas canvas) {
        // offsetX 0 means not measured yet, or measured with no text width, and drawing is
        // skipped.
        if (offsetX != 0 && tipBitmap != null && textPaint != null) {
            drawn = true;
            canvas.drawBitmap(tipBitmap, offsetX, offsetY, textPaint);
        }
    }

    public final void measureOffset(int rows) throws Exception {
        // The offset is computed once; later calls with another rows value do nothing unless
        // offsetX is still 0.
        if (offsetX == 0) {
            if (!TextUtils.isEmpty(getText())) {
                // Text is measured with the R.dimen.u size in this separate Paint, not with the
                // button's own paint.
                textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.u));
                Rect textRect = new Rect();
                textPaint.getTextBounds(getText().toString(), 0, getText().length(), textRect);
                int textWidh = textRect.width();
                if (textWidh != 0) {
                    int screenWidth = AndroidUtils.getScreenWidth(getContext());
                    // Example: screen 1080, i0 60 and rows 3 give item width 340, and text width
                    // 80 gives offsetX 170 + 40 = 210. With rows 4 the item width is 255, so
                    // offsetX is 127 + 20 = 147.
                    int itemWidth = (screenWidth - getContext().getResources().getDimensionPixelSize(R.dimen.i0)) / rows;
                    if (rows == 3) {
                        offsetX = itemWidth / 2 + textWidh / 2;
                    } else {
                        offsetX = itemWidth / 2 + textWidh / 4;
                    }
                    offsetY = getContext().getResources().getDimensionPixelSize(R.dimen.d);
                }
                // reset clears the size and flags, but the same Paint object is kept and later
                // used to draw the bitmap.
                textPaint.reset();
            }
        }
    }

    public void setTipIcon(int rows, int tipResId) {
        try {
            measureOffset(rows);
            // The bitmap is decoded even when measuring left offsetX at 0; drawTip then skips it.
            tipBitmap = BitmapFactory.decodeResource(getResources(), tipResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The tip is drawn after super so it appears on top of the button.
        drawTip(canvas);
    }
}
