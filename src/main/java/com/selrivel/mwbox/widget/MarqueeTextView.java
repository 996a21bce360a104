/*
 * A text view that scrolls its text as a marquee while marqueeEnabled is on and otherwise ends it
 * with an ellipsis.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @desc 动态文字，用于消息滚动展示
 */
public class MarqueeTextView extends RefreshView {
    public boolean marqueeEnabled = false;

    public MarqueeTextView(@NonNull Context context) {
        this(context, null);
    }

    public MarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {//设置跑马灯滚动需要动态设置获取焦点
        // TextView runs a marquee only while the view reports focus, so returning the flag lets it
        // scroll without real focus.
        return marqueeEnabled;
    }

    public void setMarqueeEnable(boolean enable) {
        // Calls with the current value do nothing, which avoids resetting the ellipsize.
        if (marqueeEnabled != enable) {
            marqueeEnabled = enable;
            if (marqueeEnabled) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                setEllipsize(TextUtils.TruncateAt.END);
            }
            // Passing the new state as a window focus change makes TextView start or stop the
            // marquee now instead of waiting for a real focus event.
            onWindowFocusChanged(marqueeEnabled);
        }
    }
}
