/*
 * Runs the launcher's one-click sign-in under an App subclass whose getFlavorPackage answer comes
 * from a static field, so the flavour that offers one-click is used. simWithNumber sets up the SIM
 * through Robolectric's TelephonyManager shadow. launchToPanel waits for the login panel and ticks
 * consent. Each test then taps refreshA. With a SIM number, the flow ends in MainActivity, a
 * backend user for that phone and a stored token. Without one, the phone login dialog opens and
 * the automatic path is never requested.
 */
package com.selrivel.mwbox.ui.launcher;

import static com.selrivel.mwbox.Screens.tap;
import static com.selrivel.mwbox.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.util.SpUtils;

/**
 * One-click sign-in from the launcher, in a flavour that offers it (com.mwshuke.mwly: this build's
 * flavour, com.miroren.mwsj, has no one-click key and offers WeChat instead). The one-click SDK
 * stand-in hands over a token for the SIM's number; the backend stand-in signs that phone in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OneClickLoginTest.OneClickFlavourApp.class, qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OneClickLoginTest {

    /**
     * The app as the com.mwshuke.mwly flavour runs it once started (App starts under the package this
     * build installs, which its start checks).
     */
    public static class OneClickFlavourApp extends App {
        /**
         * Volatile so that a value set on the test thread is seen by whichever thread asks. When
         * it is null, the answer falls back to App's own.
         */
        static volatile String flavour;

        @Override
        public String getFlavorPackage() {
            return flavour != null ? flavour : super.getFlavorPackage();
        }
    }

    private static final String PHONE = "13900002468";
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
        SpUtils.putBoolean("novice_kye_privacy", true);
        // Set before any launch, so the launcher already sees the one-click flavour when it
        // starts.
        OneClickFlavourApp.flavour = "com.mwshuke.mwly";
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    /**
     * Marks the SIM ready and gives it a line-1 number. The second test never calls this and so
     * runs with no number set.
     */
    private static void simWithNumber(String number) {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setLine1Number(number);
    }

    private static LauncherActivity launchToPanel() {
        LauncherActivity launcher = LauncherActivityTest.launch();
        waitFor("login panel", () -> launcher.viewBinding.panelLayout.getVisibility() == View.VISIBLE);
        // In this flavour the one-click entry must show before consent is ticked.
        assertEquals(View.VISIBLE, launcher.viewBinding.refreshA.getVisibility()); // 一键登录
        tap(launcher.viewBinding.iconFourth); // agree
        return launcher;
    }

    @Test
    public void oneClick_withASimNumber_signsThatPhoneIn_andOpensMainActivity() throws Exception {
        simWithNumber(PHONE);
        LauncherActivity launcher = launchToPanel();
        // oneClickAvailable turns true only once an asynchronous check has finished, so the tap
        // waits for it.
        waitFor("the environment check", () -> launcher.oneClickAvailable);
        Screens.screenshot(launcher.getWindow().getDecorView(), new File("target/launcher-one-click.png"));

        tap(launcher.viewBinding.refreshA);
        // Peek first so that waitFor does not consume the intent; getNextStartedActivity then
        // takes it for the class check.
        waitFor("MainActivity", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Together these tie the sign-in to the SIM: the automatic path was requested, the backend
        // holds a user with that phone, and the app now keeps a non-empty token.
        assertTrue(backend.requestedPaths().contains("app/user/v1/automatic"));
        assertTrue(backend.hasUser(PHONE));
        assertFalse(App.getAppConfig().token.isEmpty());
    }

    @Test
    public void oneClick_withoutACarrierNumber_fallsBackToThePhoneLogin() {
        LauncherActivity launcher = launchToPanel();
        // Gives the check 200 ms to run. With no number set, it must still leave oneClickAvailable
        // false.
        Screens.idleFor(200);
        assertFalse(launcher.oneClickAvailable);

        tap(launcher.viewBinding.refreshA);
        // The null test comes first because loginDialog is set only when the tap opens it.
        assertTrue(launcher.loginDialog != null && launcher.loginDialog.isShowing());
        assertFalse(backend.requestedPaths().contains("app/user/v1/automatic"));
    }
}
