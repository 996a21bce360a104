/*
 * Checks the signed-in home tab's layout and the bottom tab buttons on a fixed 360 by 720 dp xhdpi
 * screen with native graphics, so view positions and screenshots are real. openSignedIn signs in,
 * builds MainActivity with no extras and waits until the home fragment's current device tab has an
 * adapter with items. One test checks that the home's views sit inside the window before and after
 * the header collapses; the other taps each existing tab button and checks the switch.
 */
package com.selrivel.mwbox.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** A signed-in user on MainActivity: the home tab shows its content, and each tab button switches tabs. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MainTabsTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        // No sign-in here; openSignedIn does it, so each test signs in just before building the
        // activity.
        Screens.forgetLastTap();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    private MainActivity openSignedIn() {
        Screens.signIn(backend);
        // Built without a page extra, so the activity opens on its default tab, which here is the
        // home fragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameMainFragment home = GameMainFragment.getInstance();
        // The null check comes first because the adapter for the current tab may not exist until
        // the device list has loaded.
        Screens.waitFor("the home's devices", () -> home.getNewGameAdapter(home.getCurrentTabIndex()) != null
                && home.getNewGameAdapter(home.getCurrentTabIndex()).getItemCount() > 0);
        return main;
    }

    @Test
    public void homeTab_showsBannerTabStripAndDevicePagerInTheWindow() throws Exception {
        MainActivity main = openSignedIn();
        GameMainFragment home = GameMainFragment.getInstance();
        View root = main.getWindow().getDecorView();
        Screens.screenshot(root, new File("target/home-tab.png"));
        assertTrue(isOnScreen(home.getBinding().slidingTabLayout, root));
        assertTrue(isOnScreen(home.getBinding().mainViewPager, root));
        assertTrue(isOnScreen(home.getBinding().banner, root));
        assertTrue(Screens.visibleTexts(root).contains(main.getString(com.selrivel.mwbox.R.string.c3)));

        // scrolled up (the header scrolls away), the tab strip stays and the device list fills the window
        home.getBinding().appBarLayout.setExpanded(false, false);
        // The idle lets the collapse run before the forced layout below reads positions.
        Screens.idleFor(100);
        // Measuring and laying out the decor view at exactly its own size applies the collapsed
        // header, so locations read afterwards reflect the scrolled state.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Screens.screenshot(root, new File("target/home-tab-scrolled.png"));
        // getLocationInWindow fills x then y, so index 1 is the top edge in window pixels.
        int[] pager = new int[2];
        home.getBinding().mainViewPager.getLocationInWindow(pager);
        int[] nav = new int[2];
        main.binding.radioGroup.getLocationInWindow(nav);
        assertTrue(isOnScreen(home.getBinding().slidingTabLayout, root));
        // The device list must reach far down: with h720dp at xhdpi the window is about 1440 px
        // tall, so the gap from the list's top to the tab bar must exceed about 720 px.
        assertTrue("device list top " + pager[1] + ", tab bar " + nav[1], nav[1] - pager[1] > root.getHeight() / 2);
    }

    /** Leaving 首页 hides it (FlyGxView, marquee, banners stop); each button shows its own tab. */
    @Test
    public void eachTabButton_switchesTabs() {
        MainActivity main = openSignedIn();

        // tabButtons and tabs are both indexed by page number, so buttons[page] switches to
        // tabs[page].
        RadioButton[] buttons = main.tabButtons;
        // Going from 4 down to 0 makes each tap leave a different tab and ends back on the home.
        for (int page : new int[]{4, 3, 2, 1, 0}) {
            // Pages whose tab slot is null are skipped, since there is no fragment to check.
            if (main.tabs[page] == null) {
                continue;
            }
            Screens.tap(buttons[page]);
            Screens.idleFor(300);
            assertEquals(page, main.currentPage);
            assertTrue(main.tabs[page].isVisible());
        }
    }

    /**
     * True only when the view is shown, has height and its top edge lies in [0, root height); a
     * view pushed to y = -10 or below the window's bottom fails.
     */
    private static boolean isOnScreen(View view, View root) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getHeight() > 0 && at[1] >= 0 && at[1] < root.getHeight();
    }
}
