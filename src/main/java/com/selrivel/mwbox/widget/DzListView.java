/*
 * Shows a pinball room's rank as one single-line text row per entry. setData rebuilds the rows
 * each time.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selrivel.mwbox.bean.game.GameDzRankBean;

import java.util.List;

/** Vertical list of a pinball room's rank rows ("name  score"), rebuilt by {@link #setData}. */
public class DzListView extends LinearLayout {

    public DzListView(Context context) {
        // Chains to the two-argument constructor, so the vertical orientation is always set.
        this(context, null);
    }

    public DzListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(@Nullable List<GameDzRankBean> items) {
        // Old rows are always removed first; a null list leaves the view empty.
        removeAllViews();
        if (items == null) {
            return;
        }
        for (GameDzRankBean item : items) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setSingleLine();
            // A null name or score shows as empty text, so a row with neither is just the two
            // spaces.
            row.setText((item.nickName == null ? "" : item.nickName) + "  " + (item.score == null ? "" : item.score));
            addView(row);
        }
    }
}
