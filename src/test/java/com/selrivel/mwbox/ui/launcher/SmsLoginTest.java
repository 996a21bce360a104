/*
 * Each test opens LoginDialog from the launcher's phone-login entry, with consent stored and
 * ticked, and drives it against BackendStandIn. The backend records every requested path and the
 * last SMS code it issued for each phone, so the tests read the code back from it. Teardown shuts
 * the backend and closes the app, so the launcher and dialog are rebuilt for every test.
 */
package com.selrivel.mwbox.ui.launcher;

import static com.selrivel.mwbox.Screens.forgetLastTap;
import static com.selrivel.mwbox.Screens.lastToast;
import static com.selrivel.mwbox.Screens.tap;
import static com.selrivel.mwbox.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.login.LoginDialog;
import app.util.SpUtils;

import static org.robolectric.Shadows.shadowOf;

/** SMS login from the launcher's 手机号登录 through LoginDialog against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    private static final String PHONE = "13800001234";
    private BackendStandIn backend;
    private LauncherActivity launcher;
    private LoginDialog dialog;

    @Before
    public void openLoginDialog() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        forgetLastTap();
        SpUtils.putBoolean("novice_kye_privacy", true);
        launcher = LauncherActivityTest.launch();
        waitFor("login panel", () -> launcher.viewBinding.panelLayout.getVisibility() == View.VISIBLE);
        tap(launcher.viewBinding.iconFourth); // agree
        tap(launcher.viewBinding.linearB); // 手机号登录
        // loginDialog is set only by the tap, so it is read here and not earlier.
        dialog = launcher.loginDialog;
        assertTrue(dialog.isShowing());
    }

    @After
    public void tearDown() {
        backend.shutdown();
        com.selrivel.mwbox.Screens.closeApp();
    }

    @Test
    public void emptyPhone_isRefused() {
        // The empty-phone check runs before any request, so the register path must not appear and
        // the dialog stays open.
        tap(dialog.getBinding().refreshButton); // 登录
        assertEquals(launcher.getString(R.string.V7), lastToast());
        assertFalse(backend.requestedPaths().contains("app/user/v1/register"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void smsLogin_signsIn_andOpensMainActivity() {
        // In this dialog codeInput takes the phone number and phoneInput takes the SMS code.
        dialog.getBinding().codeInput.setText(PHONE);
        tap(dialog.getBinding().countDownText); // 获取验证码
        // The code is issued asynchronously, and lastSmsCode returns null until the backend has
        // handled the send.
        waitFor("SMS code", () -> backend.lastSmsCode(PHONE) != null);

        dialog.getBinding().phoneInput.setText(backend.lastSmsCode(PHONE));
        tap(dialog.getBinding().refreshButton);

        waitFor("MainActivity", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The launcher finishes itself once it has started MainActivity.
        assertTrue(launcher.isFinishing());
        assertFalse(App.getAppConfig().token.isEmpty());
        assertTrue(backend.hasUser(PHONE));
    }

    @Test
    public void deletedAccount_isRefused_untilRestored() {
        // an account deleted (我的 → 设置 → 账号注销, which then restarts the app at this launcher)
        String phone = com.selrivel.mwbox.Screens.signIn(backend);
        com.selrivel.mwbox.http.HttpApi api = com.selrivel.mwbox.http.HttpManager.getApi();
        api.logout(1).toBlocking().first();
        dialog.getBinding().codeInput.setText(phone);
        tap(dialog.getBinding().countDownText);
        waitFor("SMS code", () -> backend.lastSmsCode(phone) != null);
        dialog.getBinding().phoneInput.setText(backend.lastSmsCode(phone));
        tap(dialog.getBinding().refreshButton);
        // The refusal comes back from the backend as a toast, so it is polled. No activity may
        // have started.
        waitFor("the refusal", () -> "该账号已注销".equals(lastToast()));
        assertEquals(null, shadowOf(launcher).peekNextStartedActivity());

        // getRestoreAccount takes the phone and the same last-issued code and answers data TRUE.
        // The next login tap, with the fields unchanged, then succeeds.
        assertEquals(Boolean.TRUE, api.getRestoreAccount(phone, backend.lastSmsCode(phone)).toBlocking().first().data);
        tap(dialog.getBinding().refreshButton);
        waitFor("MainActivity", () -> shadowOf(launcher).peekNextStartedActivity() != null);
    }
}
