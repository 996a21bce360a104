/*
 * Tab strip for past seasons with an underline. Each tab shows a season name, with its time on a
 * second line when one is set. The beans are kept in seasons so the selected index from the base
 * class can be mapped back to that season's lastQuarterTime.
 */
package com.selrivel.mwbox.widget.tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.bean.competition.CompetitionHistoryBean;

import java.util.ArrayList;
import java.util.List;

/** Underlined tab row with one tab per past competition season. */
public class SlidingCompetitionHistoryLayout extends SlidingTabBaseLayout {

    protected final List<CompetitionHistoryBean> seasons = new ArrayList<>();

    public SlidingCompetitionHistoryLayout(Context context) {
        this(context, null);
    }

    public SlidingCompetitionHistoryLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingCompetitionHistoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns on the base class's underline drawing.
        drawLine = true;
    }

    /** Tab text: the season name over its end date. */
    public void setupTabs(ViewPager pager, List<CompetitionHistoryBean> list, List<View> pages) {
        // The bean list stays index-aligned with the tabs that bind creates, which getCurrentTime
        // relies on.
        seasons.clear();
        List<String> names = new ArrayList<>();
        if (list != null) {
            seasons.addAll(list);
            for (CompetitionHistoryBean bean : list) {
                // A season "S3" with mTime "2-10" gives the two-line tab "S3\n2-10". An empty
                // mTime gives just "S3".
                names.add(TextUtils.isEmpty(bean.mTime) ? bean.season : bean.season + "\n" + bean.mTime);
            }
        }
        bind(pager, names, pages);
        // Must run after bind, because addTab makes each tab single-line and the newline would
        // otherwise not show.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSingleLine(false);
        }
    }

    /** End date (lastQuarterTime) of the selected season, or null without tabs. */
    public String getCurrentTime() {
        return currentTab >= 0 && currentTab < seasons.size() ? seasons.get(currentTab).lastQuarterTime : null;
    }
}
