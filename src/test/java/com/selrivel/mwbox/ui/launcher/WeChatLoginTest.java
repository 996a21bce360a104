/*
 * Covers the two answers WeChat's SDK can give the app's WXEntryActivity after the launcher asks
 * for sign-in. Each test builds WXEntryActivity directly and calls onResp with a SendAuth.Resp, in
 * place of the answer WeChat sends back. A cancelled answer ends in a toast, and the entry
 * activity finishes. An OK answer carries a code from WeChatStandIn for the app's WeChat app id.
 * The app then asks for a phone in PhoneVerificationDialog and opens MainActivity, with the WeChat
 * nickname and the bound phone saved.
 */
package com.selrivel.mwbox.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.miroren.mwsj.wxapi.WXEntryActivity;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.backend.WeChatStandIn;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.user.verification.PhoneVerificationDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.util.SpUtils;

/**
 * WeChat's answer to the launcher's sign-in request comes back through WXEntryActivity; the app
 * then asks WeChat's API (its stand-in) and the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeChatLoginTest {

    private BackendStandIn backend;
    private WeChatStandIn wechat;

    @Before
    public void setUp() {
        wechat = WeChatStandIn.start(); // before the app's client is built (pointAppAtIt)
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        wechat.shutdown();
        Screens.closeApp();
    }

    @Test
    public void aCancelledWeChatSignIn_isReportedOnTheLauncher() {
        SpUtils.putBoolean("novice_kye_privacy", true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // Lets the launcher's start settle for 600 ms before the answer arrives; this test never
        // taps WeChat login.
        Screens.idleFor(600);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        // Gives the answer's handling 100 ms to run before the toast is read.
        Screens.idleFor(100);

        assertEquals("已取消微信登录", Screens.lastToast());
        // Even a cancelled sign-in finishes the entry activity.
        assertEquals(true, entry.isFinishing());
    }

    @Test
    public void weChatSignIn_bindsAPhone_andOpensMainActivity() throws Exception {
        String phone = "13800002468";
        SpUtils.putBoolean("novice_kye_privacy", true);
        LauncherActivity launcher = LauncherActivityTest.launch();
        Screens.waitFor("login panel", () -> launcher.viewBinding.panelLayout.getVisibility() == View.VISIBLE);
        Screens.tap(launcher.viewBinding.iconFourth); // agree
        Screens.tap(launcher.viewBinding.linearD); // 微信登录

        // WeChat's part: its user agrees, and WeChat hands the app a code
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // authorize ties a code to this nickname for the app id the app uses, and returns it as
        // WeChat's code; the nickname is checked at the end.
        resp.code = wechat.authorize(App.getAppConfig().getWxAppId(), "微信小明");
        entry.onResp(resp);

        // The binding dialog opens only after the code has gone through WeChat's API and the
        // backend, so ShadowDialog's latest dialog is polled.
        Screens.waitFor("the phone binding", () -> ShadowDialog.getLatestDialog() instanceof PhoneVerificationDialog);
        PhoneVerificationDialog dialog = (PhoneVerificationDialog) ShadowDialog.getLatestDialog();
        // editText1 takes the phone, and editText2 takes the SMS code read back from the backend.
        dialog.binding.editText1.setText(phone);
        Screens.tap(dialog.binding.countDownTextView); // 获取验证码
        Screens.waitFor("SMS code", () -> backend.lastSmsCode(phone) != null);
        dialog.binding.editText2.setText(backend.lastSmsCode(phone));
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/wechat-phone-binding.png"));
        Screens.tap(dialog.binding.refreshView3); // 确认绑定

        Screens.waitFor("MainActivity", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Login state, plus the nickname and mobile under user_key_nickname and user_key_mobile,
        // show that both the WeChat profile and the bound phone were stored.
        assertTrue(App.getAppConfig().isLoggedIn());
        assertEquals("微信小明", SpUtils.getString("user_key_nickname"));
        assertEquals(phone, SpUtils.getString("user_key_mobile"));
    }
}
