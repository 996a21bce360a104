/*
 * Horizontal tab strip that links itself to a ViewPager and keeps the selected tab, the pager page
 * and an optional underline in step. Subclasses turn their beans into titles and call bind, which
 * installs an adapter over a copy of the page views, registers this layout once as page listener,
 * and builds one cell per title. Selection flows one way: a tab click asks the pager to turn, the
 * pager's onPageSelected calls selectTab, and selectTab recolours the tabs, moves the underline
 * and calls the IndexCallback only when the index changed.
 */
package com.selrivel.mwbox.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.team.callback.IndexCallback;

/**
 * Row of title tabs bound to a ViewPager: the pages are the given views, a tab click turns to its
 * page, and a page change selects its tab and tells the IndexCallback the new index. The selected
 * tab gets the selected text color; "line" variants also draw an underline below it.
 */
public class SlidingTabBaseLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds one FrameLayout cell per tab. Child i is the cell of tab i, and onDraw reads cell
     * positions from it.
     */
    protected final LinearLayout tabsContainer;
    /**
     * Parallel to the cells: entry i is the title view of cell i, and the same holds for
     * badgeViews.
     */
    protected final List<TextView> tabViews = new ArrayList<>();
    protected final List<View> badgeViews = new ArrayList<>();
    protected ViewPager viewPager;
    protected IndexCallback tabSelectListener;
    /**
     * Index of the selected tab. After bind it can be 0 while no tabs exist, so readers check it
     * against their list sizes.
     */
    protected int currentTab;
    protected int selectedColor = Color.WHITE;
    /**
     * White at alpha 0x99, so unselected titles look dimmed.
     */
    protected int normalColor = Color.parseColor("#99FFFFFF");
    protected int indicatorColor = Color.WHITE;
    /**
     * Set by the underline subclasses in their constructors. While false, onDraw adds nothing.
     */
    protected boolean drawLine;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlidingTabBaseLayout(Context context) {
        this(context, null);
    }

    public SlidingTabBaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab row to at least the view's width, so short title sets spread across it
        // through the cells' weight.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw unless this flag is cleared, and the underline is drawn there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Binds the pager to the pages and makes one tab per title. */
    protected void bind(ViewPager pager, List<String> titles, List<View> pages) {
        viewPager = pager;
        // Rebinding discards all previous tabs and badges.
        tabsContainer.removeAllViews();
        tabViews.clear();
        badgeViews.clear();
        if (pager != null) {
            // The page list is copied, so later changes to the caller's list don't reach the
            // adapter. A null list gives an empty pager.
            pager.setAdapter(new ViewsPagerAdapter(pages == null ? new ArrayList<>() : new ArrayList<>(pages), titles));
            // Removing first keeps a repeated bind on the same pager from registering this
            // listener twice.
            pager.removeOnPageChangeListener(this);
            pager.addOnPageChangeListener(this);
        }
        for (int i = 0; i < titles.size(); i++) {
            addTab(i, titles.get(i));
        }
        // Takes the pager's current page as the selection without calling the listener. With no
        // pager, tab 0 is selected.
        currentTab = pager != null ? pager.getCurrentItem() : 0;
        updateTabStyles();
    }

    private void addTab(int position, String title) {
        FrameLayout cell = new FrameLayout(getContext());
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        int pad = dp(10);
        tab.setPadding(pad, 0, pad, 0);
        cell.addView(tab, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View badge = new View(getContext());
        badge.setBackgroundColor(Color.RED);
        badge.setVisibility(View.GONE);
        // A 6 dp red dot at the cell's top-right corner, hidden until setBadgeVisibility shows it.
        FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(dp(6), dp(6), Gravity.TOP | Gravity.END);
        badgeLp.topMargin = dp(6);
        cell.addView(badge, badgeLp);
        // Each cell captures its own position, so a click turns to that cell's page.
        cell.setOnClickListener(v -> setCurrentTab(position));
        // With WRAP_CONTENT and weight 1, each cell is at least as wide as its text and spare
        // width is shared evenly.
        tabsContainer.addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        tabViews.add(tab);
        badgeViews.add(badge);
    }

    private int dp(int dp) {
        // Truncates the result: at density 2.75, dp(10) is 27 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public int getCurrentTabX() {
        // Returns the selected tab's index.
        return currentTab;
    }

    public int getTabCount() {
        return tabViews.size();
    }

    /** Selects the tab and turns the pager to its page. */
    public void setCurrentTab(int index) {
        setCurrentTab(index, true);
    }

    protected void setCurrentTab(int index, boolean smoothScroll) {
        // Out-of-range indices, including any index while there are no tabs, are ignored.
        if (index < 0 || index >= tabViews.size()) {
            return;
        }
        // If the pager holds the page, only the pager is turned and the tab follows through
        // onPageSelected. Without a matching page, the tab is selected directly.
        if (viewPager != null && viewPager.getAdapter() != null && index < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(index, smoothScroll);
        } else {
            selectTab(index);
        }
    }

    private void selectTab(int index) {
        // Compared before overwriting, so selecting the current tab again restyles it but sends no
        // callback.
        boolean changed = index != currentTab;
        currentTab = index;
        updateTabStyles();
        if (changed && tabSelectListener != null) {
            tabSelectListener.onIndexChanged(index);
        }
    }

    public void setOnTabSelectListener(IndexCallback listener) {
        tabSelectListener = listener;
    }

    public void setTabColors(int selectedColor, int normalColor, int indicatorColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        this.indicatorColor = indicatorColor;
        updateTabStyles();
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. Unknown indices are ignored.
     */
    public void setBadgeVisibility(int index, int visibility) {
        if (index >= 0 && index < badgeViews.size()) {
            badgeViews.get(index).setVisibility(visibility);
        }
    }

    protected void updateTabStyles() {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(i == currentTab ? selectedColor : normalColor);
        }
        // Forces a redraw so onDraw moves the underline to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!drawLine || currentTab < 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View cell = tabsContainer.getChildAt(currentTab);
        // The line is 16 dp wide, or the cell width if that is smaller, centred under the cell, 2
        // dp thick and 1 dp above the bottom edge. At density 1, a cell at left 100 that is 80 px
        // wide gets a line from 132 to 148.
        int lineWidth = Math.min(dp(16), cell.getWidth());
        int left = cell.getLeft() + (cell.getWidth() - lineWidth) / 2;
        linePaint.setColor(indicatorColor);
        canvas.drawRect(left, getHeight() - dp(3), left + lineWidth, getHeight() - dp(1), linePaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Pager adapter over ready-made page views. */
    static final class ViewsPagerAdapter extends PagerAdapter {
        /**
         * The page count comes from this list, so there may be fewer titles than pages.
         */
        private final List<View> pages;
        private final List<String> titles;

        ViewsPagerAdapter(List<View> pages, List<String> titles) {
            this.pages = pages;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is its own key object, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = pages.get(position);
            // A view may have only one parent, so a page still attached elsewhere is detached
            // before it is added.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view. The adapter keeps it for a later instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the titles get no title.
            return position < titles.size() ? titles.get(position) : null;
        }
    }
}
