/*
 * Stores the latest offset from the bar's offset callbacks so it can be read at any time; before
 * tracking starts or the first callback it reads 0. The offset is 0 when fully expanded and grows
 * negative as the bar collapses.
 */
package com.selrivel.mwbox.widget.appbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

/** AppBarLayout that remembers its last vertical offset once tracking is on. */
public class MyAppBarLayout extends AppBarLayout {

    private int verticalOffset;
    private boolean tracking;

    public MyAppBarLayout(Context context) {
        super(context);
    }

    public MyAppBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAppBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts recording the offset reported on each collapse/expand step (once). */
    public void trackVerticalOffset() {
        if (tracking) {
            return;
        }
        tracking = true;
        // The cast picks among the overloaded addOnOffsetChangedListener methods, which a bare
        // lambda would leave ambiguous; the tracking flag keeps a second call from adding another
        // listener.
        addOnOffsetChangedListener((OnOffsetChangedListener) (appBarLayout, offset) -> verticalOffset = offset);
    }

    public int getVerticalOffset() {
        return verticalOffset;
    }
}
