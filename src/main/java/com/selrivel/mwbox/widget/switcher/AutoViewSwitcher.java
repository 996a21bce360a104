/*
 * Single-line text switcher that cross-fades between two TextViews it builds itself, centred
 * vertically and kept to one line.
 */
package com.selrivel.mwbox.widget.switcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

/** One-line text that slides to the next line; {@link AutoViewSwitcherHelper} feeds the lines. */
public class AutoViewSwitcher extends TextSwitcher {

    public AutoViewSwitcher(Context context) {
        this(context, null);
    }

    public AutoViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory is called for each of the two child views that the switcher alternates
        // between.
        setFactory(() -> {
            TextView view = new TextView(getContext());
            view.setSingleLine();
            view.setGravity(Gravity.CENTER_VERTICAL);
            return view;
        });
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }
}
