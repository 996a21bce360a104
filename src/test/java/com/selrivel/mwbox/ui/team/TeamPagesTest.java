package com.selrivel.mwbox.ui.team;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.team.main.TeamActivity;
import com.selrivel.mwbox.ui.team.user.TeamUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.util.DeepLinkRouter;

/** The team pages, opened as the app opens them: DeepLinkRouter's teamMain and teamGame links. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TeamPagesTest {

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
        Screens.closeApp();
    }

    /** Follows a link from MainActivity and starts the activity it opens. */
    static <T extends Activity> T follow(String link, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", 2)).setup().get();
        DeepLinkRouter.openDeepLink(main, link);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(type.getName()));
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        Screens.idleFor(1000);
        return controller.get();
    }

    @Test
    public void teamMain_opens() throws Exception {
        TeamActivity team = follow("ddBox://mall/mall/teamMain?login=true&type=0", TeamActivity.class);
        Screens.screenshot(team.getWindow().getDecorView(), new File("target/social-team-main.png"));
        System.out.println(Screens.describe(team));
    }

    @Test
    public void teamGame_opens() throws Exception {
        TeamUserActivity hall = follow("ddBox://mall/mall/teamGame", TeamUserActivity.class);
        Screens.screenshot(hall.getWindow().getDecorView(), new File("target/social-team-hall.png"));
        System.out.println(Screens.describe(hall));
    }
}
