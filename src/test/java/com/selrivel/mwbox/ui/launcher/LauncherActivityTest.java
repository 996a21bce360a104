/*
 * Starts LauncherActivity as the launcher icon would and checks the privacy consent gate, whose
 * answer is stored in SpUtils under "novice_kye_privacy". Each test writes that flag itself before
 * launching. Each test also gets a fresh BackendStandIn that the app is pointed at, and the
 * teardown shuts it down and closes the app. The other launcher tests reuse launch().
 */
package com.selrivel.mwbox.ui.launcher;

import static com.selrivel.mwbox.Screens.forgetLastTap;
import static com.selrivel.mwbox.Screens.lastToast;
import static com.selrivel.mwbox.Screens.tap;
import static com.selrivel.mwbox.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.SpUtils;

/** Launch and privacy consent, as the launcher icon starts the app. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        forgetLastTap();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        com.selrivel.mwbox.Screens.closeApp();
    }

    /**
     * Builds the activity with a MAIN/LAUNCHER intent and runs setup(), which takes it through
     * create, start and resume. The visibility checks right after it therefore see the state at
     * launch.
     */
    static LauncherActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunch_consentIsRefusedUntilTicked_thenAgreedLaunchGoesOn() {
        SpUtils.putBoolean("novice_kye_privacy", false);
        LauncherActivity launcher = launch();
        // linearE is the consent layer. Its visibility is what each step below checks.
        assertEquals(View.VISIBLE, launcher.viewBinding.linearE.getVisibility());

        tap(launcher.viewBinding.titleText); // 同意并进入, box not ticked
        assertEquals(launcher.getString(R.string.E6), lastToast());
        assertFalse(SpUtils.getBooleanOrDefault("novice_kye_privacy", false));
        assertEquals(View.VISIBLE, launcher.viewBinding.linearE.getVisibility());

        tap(launcher.viewBinding.iconFourth); // tick
        tap(launcher.viewBinding.titleText);
        // With the box ticked, the same tap stores true and hides the layer. The launch then
        // continues, and wxApi is created only after the tap returns, so waitFor polls for it.
        assertTrue(SpUtils.getBooleanOrDefault("novice_kye_privacy", false));
        assertEquals(View.GONE, launcher.viewBinding.linearE.getVisibility());
        waitFor("launch started", () -> launcher.wxApi != null);
    }

    @Test
    public void firstLaunch_weChatTappedBeforeAgreeing_leavesNoLoadingOverTheScreen() {
        SpUtils.putBoolean("novice_kye_privacy", false);
        LauncherActivity launcher = launch();
        tap(launcher.viewBinding.iconFourth); // tick
        tap(launcher.viewBinding.linearD); // 微信登录, the agreement not yet accepted
        // Consent is ticked but not yet agreed, so tapping WeChat must not leave the loading
        // dialog up.
        assertFalse(launcher.loadingDialog.isShowing());
    }

    @Test
    public void laterLaunch_skipsConsent_andShowsTheLoginChoices() {
        SpUtils.putBoolean("novice_kye_privacy", true);
        LauncherActivity launcher = launch();
        assertEquals(View.GONE, launcher.viewBinding.linearE.getVisibility());
        // With consent stored, linearE is gone at once, but panelLayout starts out INVISIBLE. It
        // becomes VISIBLE only after the launch work, which is why the next line waits for it.
        assertEquals(View.INVISIBLE, launcher.viewBinding.panelLayout.getVisibility());

        waitFor("login panel", () -> launcher.viewBinding.panelLayout.getVisibility() == View.VISIBLE);
        assertNotNull(launcher.wxApi);
        // no one-click key for this package: WeChat and phone login are offered
        assertEquals(View.VISIBLE, launcher.viewBinding.linearD.getVisibility());
        assertEquals(View.GONE, launcher.viewBinding.refreshA.getVisibility());
    }
}
