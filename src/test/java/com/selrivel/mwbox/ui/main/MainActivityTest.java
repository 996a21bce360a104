/*
 * Drives MainActivity's own tab switching against a BackendStandIn, with a signed-in user set up
 * before any activity is built. The open helper builds the activity with a page extra and idles
 * half a second. Tests then read currentPage and the visibility of the singleton tab fragments
 * after an extra, a button tap, a deep link or refreshContent. Two further tests cover a full
 * launch, from LauncherActivity to the notice dialog on the home, and which AppGlideModule Glide
 * discovers.
 */
package com.selrivel.mwbox.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.DeepLinkRouter;

/**
 * The main shell with its own tabs: the page extra opens a tab, a button switches tabs, and
 * DeepLinkRouter's main?page=&smPage= switches tab (and the 比赛 tab's sub page) from any tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Created fresh for every test in setUp and shut down in tearDown, so no backend state carries
     * from one test to the next.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        // The backend must be started before the app is pointed at it, and signIn must come after
        // both, because signing in goes through that backend.
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
        Screens.signIn(backend);
    }

    @After
    public void tearDown() {
        // Shutting the backend and closing the app after each test keeps one test's activities and
        // requests out of the next.
        backend.shutdown();
        Screens.closeApp();
    }

    /**
     * Passing -1 or another value as page shows how the extra is handled; the caller asserts the
     * resulting currentPage.
     */
    private static MainActivity open(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", page);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The half-second idle lets the tab fragment attach and start its loads before the caller
        // asserts on visibility.
        Screens.idleFor(500);
        return main;
    }

    @Test
    public void pageExtraOpensItsTab_andAButtonSwitches() {
        // A page extra of 3 must land on the tab that shows CCNestFragment.
        MainActivity main = open(3);
        assertEquals(3, main.currentPage);
        assertTrue(CCNestFragment.getInstance().isVisible());

        // Tapping firstRadioButton moves to page 0; the home fragment must become visible and set
        // its showing flag, and the old tab must be hidden.
        Screens.tap(main.binding.firstRadioButton);
        assertEquals(0, main.currentPage);
        assertTrue(GameMainFragment.getInstance().isVisible());
        assertTrue(GameMainFragment.getInstance().showing);
        assertFalse(CCNestFragment.getInstance().isVisible());
    }

    @Test
    public void mainDeepLink_switchesTabAndSubPage_fromTheHomeTab() {
        // A page extra of -1 still starts on page 0, as the next assert checks.
        MainActivity main = open(-1);
        assertEquals(0, main.currentPage);

        // The main deep link carries both page and smPage; the idle gives the switch time to run
        // before currentPage is read.
        DeepLinkRouter.openDeepLink(main, "ddbox://mall/mall/main?page=3&smPage=1");
        Screens.idleFor(500);
        assertEquals(3, main.currentPage);
        assertTrue(CCNestFragment.getInstance().isVisible());

        // A link with only page=0 and no smPage still switches back to the home tab.
        DeepLinkRouter.openDeepLink(main, "ddbox://mall/mall/main?page=0");
        Screens.idleFor(500);
        assertEquals(0, main.currentPage);
        assertTrue(GameMainFragment.getInstance().isVisible());
    }

    @Test
    public void theHomesImages_loadThroughTheAppsGlideModule() {
        // ShadowLog keeps Glide's debug lines only while the tag is loggable at DEBUG, so this
        // must be set before Glide initialises in open.
        org.robolectric.shadows.ShadowLog.setLoggable("Glide", android.util.Log.DEBUG);
        // Tearing Glide down makes its next use initialise again, so the module discovery line is
        // logged inside this test.
        com.bumptech.glide.Glide.tearDown(); // an earlier test of this JVM may have started Glide
        open(0);
        // Polls until some Glide log mentions AppGlideModule, so the exact check below runs only
        // after discovery has been logged.
        Screens.waitFor("Glide's start", () -> org.robolectric.shadows.ShadowLog.getLogsForTag("Glide").stream()
                .anyMatch(log -> log.msg.contains("AppGlideModule")));
        // The exact message must name MyAppGlideModule's class, so discovering any other module
        // fails the test.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("Glide").stream().anyMatch(log -> log.msg.equals(
                "Discovered AppGlideModule from annotation: " + com.selrivel.mwbox.app.MyAppGlideModule.class.getName())));
    }

    @Test
    public void refreshContent_showsTheCurrentTabAgain() {
        MainActivity main = open(0);
        GameMainFragment home = GameMainFragment.getInstance();
        // Clearing showing by hand means only refreshContent can set it back, which is what the
        // last assert proves.
        home.showing = false;

        main.refreshContent();
        assertEquals(0, main.currentPage);
        assertTrue(home.showing);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aNoticeTheBackendKeeps_showsOnTheHomeAfterTheLaunch() throws Exception {
        // The notice is stored in the backend before launch, so the app finds it during the launch
        // path.
        backend.notice("系统维护，21:00前暂停充值");
        // Written before the launcher is built, so the launcher's setup already sees the stored
        // flag.
        app.util.SpUtils.putBoolean("novice_kye_privacy", true);
        // A MAIN and LAUNCHER intent starts LauncherActivity the way the home screen does.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        com.selrivel.mwbox.ui.launcher.LauncherActivity launcher = Robolectric.buildActivity(
                com.selrivel.mwbox.ui.launcher.LauncherActivity.class, launch).setup().get();
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity on the next
        // line takes it and builds MainActivity from it.
        Screens.waitFor("the main page", () -> org.robolectric.Shadows.shadowOf(launcher).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Waits until the latest dialog is a ConfirmDialog that is showing, since other dialogs
        // can show first.
        Screens.waitFor("the notice", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof ui.deposit.ConfirmDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(0, main.currentPage);
        // The backend must have seen a request on the charge path by the time the notice shows.
        assertTrue(backend.requestedPaths().contains("app/commodity/v1/game/user/buy/charge"));
        assertTrue(Screens.visibleTexts(notice.getWindow().getDecorView()).contains("系统维护，21:00前暂停充值"));
        // NATIVE graphics mode renders real pixels, so the saved screenshot shows the notice as
        // drawn.
        Screens.screenshot(notice.getWindow().getDecorView(), new java.io.File("target/main-notice.png"));
    }
}
