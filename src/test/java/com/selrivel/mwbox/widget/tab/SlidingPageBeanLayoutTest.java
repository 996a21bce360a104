/*
 * Binds SlidingPageBeanLineLayout to a ViewPager with three titles and three plain page views. It
 * then checks that selecting a tab moves the pager, records the tab index and its title's type
 * number, and tells the select listener once. It also checks that a tab is found by type number,
 * with -1 for a number no title has.
 */
package com.selrivel.mwbox.widget.tab;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.bean.base.TitleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own App class is not built yet
public class SlidingPageBeanLayoutTest {

    @Test
    public void pageChangeSelectsTabAndReportsIndexAndType() {
        Application app = RuntimeEnvironment.getApplication();
        SlidingPageBeanLineLayout tabs = new SlidingPageBeanLineLayout(app);
        ViewPager pager = new ViewPager(app);
        List<TitleBean> titles = Arrays.asList(new TitleBean(1, "a"), new TitleBean(4, "b"), new TitleBean(6, "c"));
        ArrayList<View> pages = new ArrayList<>(Arrays.asList(new View(app), new View(app), new View(app)));
        tabs.setViewPager(pager, titles, pages);
        List<Integer> told = new ArrayList<>();
        // The listener is handed the selected tab index; told collects each call.
        tabs.setOnTabSelectListener(told::add);

        assertEquals(3, pager.getAdapter().getCount());
        tabs.setCurrentTab(2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getCurrentTabX());
        // Tab 2 was built from TitleBean(6, "c"), so its type number is 6.
        assertEquals(6, tabs.getCurrentTypeNum());
        assertEquals(Arrays.asList(2), told);

        // selecting the tab already shown tells nobody
        tabs.setCurrentTab(2);
        assertEquals(1, told.size());
        assertEquals(1, tabs.getTabPosition(4));
        assertEquals(-1, tabs.getTabPosition(5));
    }
}
