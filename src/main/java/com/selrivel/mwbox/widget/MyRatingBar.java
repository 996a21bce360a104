/*
 * Rating bar that ignores every touch: returning false neither changes the rating nor consumes the
 * event, so the value can only be set from code.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

public class MyRatingBar extends AppCompatRatingBar {

    public MyRatingBar(@NonNull Context context) {
        super(context);
    }

    public MyRatingBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRatingBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
