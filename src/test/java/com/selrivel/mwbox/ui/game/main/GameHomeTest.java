/*
 * Checks that MainActivity's first tab, once set up, fills the device list of its selected tab
 * from a BackendStandIn started for each test. setUp starts the backend and points the app at it
 * before any activity is built, so every request the home makes reaches it. tearDown stops the
 * backend and closes the app, so the next test starts from a fresh app. The test polls the main
 * looper because the answers are delivered there.
 */
package com.selrivel.mwbox.ui.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.ui.game.main.adapter.GameNewAdapter;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The game home, the first tab of MainActivity: once shown it loads and lists the devices of its tab. */
@RunWith(RobolectricTestRunner.class)
public class GameHomeTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        com.selrivel.mwbox.Screens.closeApp();
    }

    /**
     * False while the current tab's adapter is not created yet or is still empty, so it can serve
     * as the polling condition.
     */
    private static boolean showsDevices(GameMainFragment home) {
        GameNewAdapter adapter = home.getNewGameAdapter(home.getCurrentTabIndex());
        return adapter != null && adapter.getItemCount() > 0;
    }

    @Test
    public void shownHomeTab_requestsTheDevicesOfItsTab_andListsThem() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        GameMainFragment home = GameMainFragment.getInstance();

        // the answers come back through the main looper
        for (int i = 0; i < 500 && !showsDevices(home); i++) {
            // Each pass runs the tasks posted to the main looper, then sleeps 20 ms so the
            // backend's reply from another thread can arrive; 500 passes cap the wait at about 10
            // s before the assertion fails.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(showsDevices(home));
        // the devices of the selected game type (the backend names its machines macTTNN)
        int gameType = home.getCurrentTabIndex();
        DeviceLitBean first = home.getNewGameAdapter(gameType).getItem(0);
        assertEquals(gameType, first.gameType);
        // For game type 2 the format gives "mac02", so a device belonging to another tab fails
        // here.
        assertTrue(first.gameMac.startsWith(String.format("mac%02d", gameType)));
    }
}
