package com.selrivel.mwbox.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selrivel.mwbox.base.BaseMainFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.user.RangeInfo;

/**
 * The main shell: the page extra opens a tab, a bottom button switches tabs, a RangeInfo event
 * (DeepLinkRouter main?page=&smPage=) switches tab and sub page. The tab fragments of this build
 * may not all be in it yet, so two probe tabs stand in slots 0 (首页) and 3 (比赛).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private String[] realTabs;

    @Before
    public void putProbeTabs() {
        realTabs = MainActivity.TAB_FRAGMENTS.clone();
        for (int i = 0; i < MainActivity.TAB_FRAGMENTS.length; i++) {
            MainActivity.TAB_FRAGMENTS[i] = "absent.Tab" + i;
        }
        MainActivity.TAB_FRAGMENTS[0] = HomeProbe.class.getName();
        MainActivity.TAB_FRAGMENTS[3] = MatchProbe.class.getName();
        HomeProbe.instance = new HomeProbe();
        MatchProbe.instance = new MatchProbe();
    }

    @After
    public void restoreTabs() {
        System.arraycopy(realTabs, 0, MainActivity.TAB_FRAGMENTS, 0, realTabs.length);
        com.selrivel.mwbox.Screens.closeApp();
    }

    private static MainActivity open(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", page);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void pageExtraOpensItsTab_andAButtonSwitches() {
        MainActivity main = open(3);
        assertEquals(3, main.currentPage);
        assertTrue(MatchProbe.instance.isVisible());
        assertTrue(MatchProbe.instance.showing);
        assertEquals(View.GONE, main.binding.myRadioButton.getVisibility()); // tab not in the build

        main.binding.firstRadioButton.performClick();
        assertEquals(0, main.currentPage);
        assertTrue(HomeProbe.instance.isVisible());
        assertTrue(HomeProbe.instance.showing);
        assertFalse(MatchProbe.instance.isVisible());
        assertFalse(MatchProbe.instance.showing);
    }

    @Test
    public void rangeEvent_switchesTabAndSubPage_aMissingTabKeepsTheCurrentOne() {
        MainActivity main = open(-1);
        assertEquals(0, main.currentPage);

        EventBus.getDefault().post(new RangeInfo(3, 1));
        ShadowLooper.idleMainLooper();
        assertEquals(3, main.currentPage);
        assertEquals(1, MatchProbe.instance.pendingTab);

        EventBus.getDefault().post(new RangeInfo(2, -1)); // 社区 is not in this build
        ShadowLooper.idleMainLooper();
        assertEquals(3, main.currentPage);
    }

    @Test
    public void refreshContent_showsTheCurrentTabAgain() {
        MainActivity main = open(0);
        int shows = HomeProbe.instance.shows;

        main.refreshContent();
        assertEquals(0, main.currentPage);
        assertEquals(shows + 1, HomeProbe.instance.shows);
    }

    public static class HomeProbe extends BaseMainFragment {
        static HomeProbe instance;
        int shows;

        @Override
        public void onShow() {
            super.onShow();
            shows++;
        }

        public static HomeProbe getInstance() {
            return instance;
        }

        @Override
        public View getLayoutView() {
            return new View(getContext());
        }
    }

    public static class MatchProbe extends BaseMainFragment {
        static MatchProbe instance;
        int pendingTab = -1;

        public static MatchProbe getInstance() {
            return instance;
        }

        @Override
        public View getLayoutView() {
            return new View(getContext());
        }

        public void setPendingTab(int index) {
            pendingTab = index;
        }
    }
}
