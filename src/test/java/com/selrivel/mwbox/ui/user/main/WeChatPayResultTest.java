/*
 * Follows a WeChat charge from the 我的 tab into the cashier and feeds it WeChat's possible answers.
 * The user tab opens through UserTabTest's helpers, then the R.id.pb tap leads to DepositActivity
 * and a charge item opens GamePlayDialog. With the WeChat row chosen, the order is placed on the
 * backend. Each answer is then sent through a freshly built WXPayEntryActivity. Cancel and failure
 * must leave the dialog open with the coins untouched, and only the paid code closes it.
 */
package com.selrivel.mwbox.ui.user.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.TextUtils;

import com.miroren.mwsj.wxapi.WXPayEntryActivity;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A WeChat order from the cashier (我的 tab, 充值) and WeChat's answer through WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayResultTest {

    private BackendStandIn backend;
    private String phone;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        phone = Screens.signIn(backend);
        Screens.forgetLastTap();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    /**
     * Builds WXPayEntryActivity and calls its onResp directly, as WeChat would after a payment;
     * the 100 ms idle lets the dialog react before the caller checks it.
     */
    private static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        Screens.idleFor(100);
    }

    @Test
    public void aWeChatOrder_staysOpenWhenCancelledOrFailed_andClosesOnlyOnAPaidAnswer() {
        // Starts the account at 50 coins so a cancelled or failed answer can be seen not to change
        // the balance.
        backend.grant(phone, 50, 0);
        MainActivity main = UserTabTest.openMain();
        UserTabTest.openUserTab(main);
        Screens.tap(UserFragment.getInstance().getView().findViewById(R.id.pb));
        DepositActivity deposit = UserScreensTest.follow(main, DepositActivity.class);
        // Needs more than one charge item and more than one pay channel, because the steps below
        // pick index 1 from each list.
        Screens.waitFor("the charge list", () -> deposit.firstDepositAdapter.getDataSize() > 1
                && deposit.payChannels != null && deposit.payChannels.size() > 1);
        Screens.tap(deposit.findViewById(R.id.i3));
        // Clicks the second charge item through the activity's own handler; the view argument is
        // null because the test has no row view to pass.
        deposit.onDepositItemClick(deposit.firstDepositAdapter, null, 1);
        Screens.idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof GamePlayDialog);
        GamePlayDialog cashier = (GamePlayDialog) dialog;
        Screens.waitFor("the pay channels", () -> cashier.payTypeAdapter.getDataSize() == 4);
        // Index 1 of the four channels is expected to be WeChat, which the next line confirms by
        // its channelType.
        cashier.payTypeAdapter.getOnItemClickListener().onItemClick(cashier.payTypeAdapter, null, 1); // the WeChat row
        assertEquals("wechat", cashier.payTypeAdapter.getSelectedChannel().channelType);

        Screens.tap(dialog.findViewById(R.id.tv_recharge_title));
        // The order must exist on both sides, requested from the backend and stored as
        // platformOrder in the cashier, before any WeChat answer is sent.
        Screens.waitFor("the order", () -> backend.requestedPaths().contains("app/order/v1/game/create")
                && !TextUtils.isEmpty(cashier.platformOrder));
        wechatAnswers(-2); // cancelled in WeChat
        assertTrue(cashier.isShowing());
        wechatAnswers(-1); // failed
        assertTrue(cashier.isShowing());
        // After the -2 and -1 answers the balance is still the 50 granted at the start.
        assertEquals(50, backend.coins(phone));

        wechatAnswers(0); // this test's own "paid" answer
        assertFalse(cashier.isShowing());
    }
}
