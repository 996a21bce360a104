/*
 * Logs out through 我的 → 设置 → 退出登录 against a fresh BackendStandIn and checks what follows. The
 * session ends at the backend and in local storage. A relaunch shows the login panel without
 * asking the backend for bind info. A new sign-in through the home's login dialog returns to the
 * same account. logOut serves both tests and needs the session setUp makes.
 */
package com.selrivel.mwbox.ui.user.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.user.setting.main.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.login.LoginDialog;
import app.util.SpUtils;

/** 我的 → 设置 → 退出登录, then the app is started again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SettingLogoutTest {

    /**
     * Started for each test, signed in to in setUp, and shut in tearDown.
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
        Screens.closeApp();
    }

    /** 我的 → 设置 → 退出登录, until the settings close. */
    private static void logOut(MainActivity main) {
        // The 我的 tab must be open so that UserFragment.getInstance has the settings button R.id.w9
        // to tap.
        UserTabTest.openUserTab(main);
        Screens.tap(UserFragment.getInstance().getView().findViewById(R.id.w9));
        // The settings page is started from main, so it is followed from main's recorded start.
        SettingActivity setting = UserScreensTest.follow(main, SettingActivity.class);
        Screens.tap(setting.findViewById(R.id.Il));
        // R.id.Il is 退出登录. The settings page finishing marks the end of the log-out.
        Screens.waitFor("the settings closed", setting::isFinishing);
    }

    @Test
    public void logOut_endsTheSession_andTheRelaunchedAppShowsTheLoginPanel() {
        SpUtils.putBoolean("novice_kye_privacy", true);
        MainActivity main = UserTabTest.openMain();
        logOut(main);
        assertTrue(backend.requestedPaths().contains("app/user/v1/quit"));
        assertFalse(App.getAppConfig().isLoggedIn());
        // An empty stored token is what a later launch reads as signed out.
        assertEquals("", SpUtils.getString("user_key_token"));

        // a new process: the launcher finds no saved login, offers the login panel and asks nothing
        int asked = backend.requestedPaths().size();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        Screens.waitFor("login panel", () -> launcher.viewBinding.panelLayout.getVisibility() == View.VISIBLE);
        assertFalse(backend.requestedPaths().subList(asked, backend.requestedPaths().size())
                .contains("app/game/v1/bind/info"));
        // No page is started by the launcher while no one is signed in.
        assertEquals(null, shadowOf(launcher).peekNextStartedActivity());
    }

    @Test
    public void afterLogOut_theHomesLoginDialogSignsInAgain_andTheUserTabShowsTheUserAndTheBoundPhone() {
        String phone = "13800005678"; // Screens.signIn's
        // Read before the log-out, to show that the second sign-in returns to the same account.
        String userId = App.getAppConfig().userId;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the home
        Screens.tap(main.tabButtons[4]); // 我的
        logOut(main);

        Screens.waitFor("the home's login dialog", () -> ShadowDialog.getLatestDialog() instanceof LoginDialog
                && ShadowDialog.getLatestDialog().isShowing());
        LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        // The phone goes into codeInput and the SMS code into phoneInput, as these binding fields
        // are used here.
        dialog.getBinding().codeInput.setText(phone);
        Screens.tap(dialog.getBinding().countDownText); // 获取验证码
        // The backend records the code it sends, and the test types that code in as the user
        // would.
        Screens.waitFor("SMS code", () -> backend.lastSmsCode(phone) != null);
        dialog.getBinding().phoneInput.setText(backend.lastSmsCode(phone));
        Screens.tap(dialog.getBinding().refreshButton); // 登录
        Screens.waitFor("the dialog closed", () -> !dialog.isShowing());

        assertTrue(App.getAppConfig().isLoggedIn());
        assertEquals(userId, App.getAppConfig().userId);
        UserFragment user = UserFragment.getInstance();
        assertEquals("ID：" + userId, user.idView.getText().toString());
        // The default nickname is 用户 plus the phone's last four digits. The bound phone shows its
        // first three and last four digits with four stars between.
        assertEquals("用户5678", user.nicknameView.getText().toString());
        Screens.waitFor("the bound phone", () -> "138****5678".contentEquals(user.phoneView.getText()));
    }
}
