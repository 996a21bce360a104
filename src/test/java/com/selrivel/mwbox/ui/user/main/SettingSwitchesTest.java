/*
 * Checks the two switches of 设置, reached from the 我的 tab while signed in to a fresh
 * BackendStandIn. The push switch stays on whatever is tapped. The deposit switch flips both its
 * look and the value SpUtils stores under user_key_deposit.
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
        // Here the sign-in comes before forgetLastTap, unlike the other setUps, which does not
        // change the session.
        Screens.signIn(backend);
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
        Screens.tap(UserFragment.getInstance().getView().findViewById(R.id.w9));
        SettingActivity setting = UserScreensTest.follow(main, SettingActivity.class);

        assertTrue(setting.pushSwitch.isSelected()); // on until stored otherwise
        // The tap changes neither the switch nor the stored value.
        Screens.tap(setting.pushSwitch);
        assertTrue(setting.pushSwitch.isSelected());
        // getBooleanOrDefault returns the default when nothing is stored, so true holds whether
        // the tap stored true or stored nothing.
        assertTrue(SpUtils.getBooleanOrDefault("user_key_push", true));

        assertTrue(setting.depositSwitch.isSelected());
        // Cleared before each tap on the deposit switch, so each tap counts as a new one.
        Screens.forgetLastTap();
        Screens.tap(setting.depositSwitch);
        assertFalse(setting.depositSwitch.isSelected());
        assertFalse(SpUtils.getBooleanOrDefault("user_key_deposit", true));
        // the off picture is the switch's background, with no picture drawn over it
        assertSame(setting.getDrawable(R.drawable.I0).getConstantState(),
                setting.depositSwitch.getBackground().getConstantState());
        // No foreground drawable: the off state is shown by the background alone.
        assertNull(setting.depositSwitch.getDrawable());

        Screens.forgetLastTap();
        Screens.tap(setting.depositSwitch);
        assertTrue(setting.depositSwitch.isSelected());
    }
}
