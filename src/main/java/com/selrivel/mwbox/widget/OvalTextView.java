/*
 * A text view painted on a filled oval. At construction it reads one colour from the N3 styleable,
 * transparent when unset, and installs an oval GradientDrawable of that colour as its background,
 * replacing any background set during base construction. The colour is read only here.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.selrivel.mwbox.R;

public class OvalTextView extends AppCompatTextView {

    public OvalTextView(Context context) {
        this(context,null);
    }

    public OvalTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvalTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.N3);
        int backgroundColor = typedArray.getColor(R.styleable.N3_backgroundColor, Color.TRANSPARENT);
        // All values must be read before recycle returns the array to the shared pool.
        typedArray.recycle();

        //构造一个背景图片
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(backgroundColor);
        setBackground(gradientDrawable);
    }

}
