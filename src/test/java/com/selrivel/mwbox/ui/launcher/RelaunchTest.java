/*
 * Covers a returning user. Screens.signIn registers a phone on the backend and signs it in, the
 * test then blanks the in-memory token and userId, and a fresh LauncherActivity is built. The test
 * waits for the launcher to start MainActivity and checks that the launch used the saved login,
 * from the paths the backend recorded.
 */
package com.selrivel.mwbox.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.SpUtils;

/** A user who signed in before starts the app again: the launcher goes on to the main page. */
@RunWith(RobolectricTestRunner.class)
public class RelaunchTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    @Test
    public void savedLogin_asksTheBackend_andOpensMainActivity() {
        Screens.signIn(backend);
        // Consent is already given, so the launcher skips its consent layer.
        SpUtils.putBoolean("novice_kye_privacy", true);
        // a new process: only what the login saved is left
        App.getAppConfig().token = "";
        App.getAppConfig().userId = "";

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Peek rather than take, so the intent is still there for the assertions below.
        Screens.waitFor("main page", () -> shadowOf(launcher).peekNextStartedActivity() != null);

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // the saved token went to the backend: the user's bind info, then the game state
        org.junit.Assert.assertTrue(backend.requestedPaths().contains("app/game/v1/bind/info"));
        org.junit.Assert.assertTrue(backend.requestedPaths().contains("app/commodity/v1/game/user/buy/charge"));
    }
}
