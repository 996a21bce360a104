package com.selrivel.mwbox.dialog.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.dialog.sh.bbl.BblCollectActivity;
import com.selrivel.mwbox.dialog.sh.mgc.MgcRankNewActivity;
import com.selrivel.mwbox.dialog.sh.tbj.TbjHappyActivity;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.DeepLinkRouter;

/** The event pages open from a banner's deep link (tbjCollect, mgcCollect, bblCollect) with their card and task tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class EventPagesTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    @Test
    public void eventDeepLinks_openTheirPages() {
        Screens.signIn(backend);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        String[][] pages = {{"tbjCollect", TbjHappyActivity.class.getName()},
                {"mgcCollect", MgcRankNewActivity.class.getName()},
                {"bblCollect", BblCollectActivity.class.getName()}};
        for (String[] page : pages) {
            BannerBean banner = new BannerBean();
            banner.html5Url = "app://ddbox/" + page[0];
            DeepLinkRouter.openBanner(banner, main);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertNotNull(page[0], intent);
            assertEquals(page[1], intent.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(activityClass(page[1]), intent).setup().get();
            Screens.idleFor(300);
            assertTrue(page[0], Screens.visibleTexts(opened.getWindow().getDecorView()).containsAll(
                    java.util.Arrays.asList(opened.getString(R.string.rooms_tab_cards), opened.getString(R.string.rooms_tab_tasks))));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
