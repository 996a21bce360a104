/*
 * Robolectric tests of SettingActivity, opened from the 我的 tab, against a freshly started
 * BackendStandIn with a signed-in user. They reuse UserTabTest and UserScreensTest helpers to open
 * the main activity, its 我的 tab and the settings page. Then they check both the views and the
 * stored values: SpUtils keys for the switches and App's config for the audio dialog.
 */
package com.selrivel.mwbox.ui.user.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.user.setting.main.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.SpUtils;

/** The push and 充值提前购 (deposit) switches of 设置, opened from the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingSwitchesTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.signIn(backend);
        // Here the remembered tap is cleared after sign-in; the tests clear it again before each
        // further tap they make.
        Screens.forgetLastTap();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    @Test
    public void pushSwitchIgnoresTaps_depositSwitchFlipsTheStoredChoice() {
        MainActivity main = UserTabTest.openMain();
        UserTabTest.openUserTab(main);
        // R.id.w9 on the 我的 page opens the settings page that follow builds from main's started
        // Intent.
        Screens.tap(UserFragment.getInstance().getView().findViewById(R.id.w9));
        SettingActivity setting = UserScreensTest.follow(main, SettingActivity.class);

        assertTrue(setting.pushSwitch.isSelected()); // on until stored otherwise
        Screens.tap(setting.pushSwitch);
        assertTrue(setting.pushSwitch.isSelected());
        // getBooleanOrDefault with default true reads true both when "user_key_push" is stored
        // true and when it was never stored.
        assertTrue(SpUtils.getBooleanOrDefault("user_key_push", true));

        assertTrue(setting.depositSwitch.isSelected());
        Screens.forgetLastTap();
        Screens.tap(setting.depositSwitch);
        assertFalse(setting.depositSwitch.isSelected());
        assertFalse(SpUtils.getBooleanOrDefault("user_key_deposit", true));
        // the off picture is the switch's background, with no picture drawn over it
        assertSame(setting.getDrawable(R.drawable.I0).getConstantState(),
                setting.depositSwitch.getBackground().getConstantState());
        assertNull(setting.depositSwitch.getDrawable());

        Screens.forgetLastTap();
        // A second tap turns the switch back on.
        Screens.tap(setting.depositSwitch);
        assertTrue(setting.depositSwitch.isSelected());
    }

    @Test
    public void audioSettings_gameSoundsOff_isAppliedAsTheEffectSound_backgroundMusicAsTheBackground() {
        MainActivity main = UserTabTest.openMain();
        UserTabTest.openUserTab(main);
        Screens.tap(UserFragment.getInstance().getView().findViewById(R.id.w9));
        SettingActivity setting = UserScreensTest.follow(main, SettingActivity.class);

        Screens.tap(setting.findViewById(R.id.Lb));
        // The R.id.Lb tap opens the audio dialog, taken as the latest dialog Robolectric saw.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // signed in, 背景音乐 shows off and 游戏音效 on; the user turns 游戏音效 off and confirms
        Screens.tap(dialog.findViewById(R.id.kk));
        Screens.forgetLastTap();
        // R.id.Cj confirms the dialog; the toast shows the change was saved.
        Screens.tap(dialog.findViewById(R.id.Cj));
        assertEquals("音频设置成功", Screens.lastToast());
        // Background music stays off as shown, since only 游戏音效 was tapped.
        assertFalse(com.selrivel.mwbox.app.App.getAppConfig().enableBgAudio);
        // The effect sound is off because of the 游戏音效 tap.
        assertFalse(com.selrivel.mwbox.app.App.getAppConfig().enableEffectAudio);
        assertTrue(com.selrivel.mwbox.app.App.getAppConfig().resumeLive); // not a choice of this dialog
    }
}
