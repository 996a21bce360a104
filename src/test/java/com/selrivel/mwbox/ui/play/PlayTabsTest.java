/*
 * Opens MainActivity on the 任务 tab and taps the radio buttons to move to the 比赛 tab and back,
 * waiting each time for currentPage to change and then checking that the tab's fragment is
 * visible. The fragments come from their static accessors (CCNestFragment.getInstance,
 * TaskFragment.Companion.getOrCreate). Each tab is saved as a screenshot under target and
 * described on standard output for inspection.
 */
package com.selrivel.mwbox.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.task.main.TaskFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** The 比赛 and 任务 tabs of MainActivity, opened by their buttons as a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PlayTabsTest {

    /**
     * Started new in each setUp, and the signed-in user lives on this backend.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
        Screens.signIn(backend);
    }

    @After
    public void tearDown() {
        backend.shutdown();
        PlayScreens.closeApp();
    }

    @Test
    public void matchAndTaskButtons_openTheirTabs() throws Exception {
        // opened on the 任务 tab (as main?page=1 opens it), so the buttons switch between the two tabs
        MainActivity main = PlayScreens.openMain(1);

        // Tapping the third radio button switches to page 3.
        Screens.tap(main.binding.thirdRadioButton);
        Screens.waitFor("the 比赛 tab", () -> main.currentPage == 3);
        CCNestFragment match = CCNestFragment.getInstance();
        // The 比赛 tab loads its pages after it is shown, so the test waits for competitionFragment
        // to exist and for loadState to reach 2 before it checks visibility.
        Screens.waitFor("the 比赛 tab's pages", () -> match.competitionFragment != null && match.loadState == 2);
        assertTrue(match.isVisible());
        // A short idle lets the layout settle before the screenshot.
        Screens.idleFor(500);
        Screens.screenshot(main.getWindow().getDecorView(), new File("target/play-match-tab.png"));
        System.out.println("match tab: " + Screens.describe(main));

        // The 任务 tab is reached through myRadioButton and is page 1.
        Screens.tap(main.binding.myRadioButton);
        Screens.waitFor("the 任务 tab", () -> main.currentPage == 1);
        TaskFragment task = TaskFragment.Companion.getOrCreate();
        assertTrue(task.isVisible());
        Screens.idleFor(500);
        Screens.screenshot(main.getWindow().getDecorView(), new File("target/play-task-tab.png"));
        System.out.println("task tab: " + Screens.describe(main));
    }
}
