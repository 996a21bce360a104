/*
 * Tests the live room end to end under Robolectric. setUp starts BackendStandIn, points the app at
 * it and signs in over HTTP. Each test then reaches LiveNewActivity from the home's live strip and
 * checks chat, moderation, the gift and exchange panel, the rank dialog, the welfare and deposit
 * tabs or the first-charge offer. openLiveRoom builds the activity from the intent that
 * MainActivity queued and returns once the viewer count reads 1. tearDown closes the live socket,
 * stops the backend and clears the app's static state.
 */
package com.selrivel.mwbox.ui.live.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.request.LiveWebSocketManager;

/** The live room, as a signed-in user reaches it: the home's live strip, then LiveNewActivity on the live socket. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LiveRoomTest {

    private BackendStandIn backend;
    /**
     * The phone that Screens.signIn used; the backend's per-user calls (grant, coins, payOrders)
     * are keyed by it.
     */
    private String phone;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
        phone = Screens.signIn(backend);
    }

    @After
    public void tearDown() {
        // Closed before the backend stops, so that the socket is not left running into the next
        // test.
        if (LiveWebSocketManager.instance != null) {
            LiveWebSocketManager.instance.close();
        }
        backend.shutdown();
        Screens.closeApp();
    }

    /**
     * A user who recharged: an order the user made, which the test's own call marks paid; then the app
     * starts as the system starts it (LauncherActivity reads the game state, whose chargeFlag opens chat)
     * and opens the home.
     */
    public static MainActivity launchAfterAPaidOrder(BackendStandIn backend, String phone) {
        // Blocks until the order exists, so that payOrders below finds it to mark paid.
        com.selrivel.mwbox.http.HttpManager.getApi().getDepositCreate(1, 1, "alipay", "1-6", "", "", "", "7", "")
                .toBlocking().first();
        backend.payOrders(phone);
        // The launcher is opened only after the payment, so the game state it reads already has
        // the recharge.
        return com.selrivel.mwbox.ui.play.PlayScreens.openMainFromLauncher(0);
    }

    /** Opens the live room from the home's live strip, as the user does, and waits until the socket has entered it. */
    static LiveNewActivity openLiveRoom() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Here MainActivity is built directly rather than through the launcher. A new user's home
        // opens its gift page, which is closed first so that it does not lie over the strip.
        Screens.closeHomeGiftPage();
        return openLiveRoom(main);
    }

    static LiveNewActivity openLiveRoom(MainActivity main) {
        // This is the shared instance that Screens.closeApp resets between tests.
        GameMainFragment home = GameMainFragment.getInstance();
        // the home shows the strip on its first refresh; a later refresh (the start's second settings
        // answer may come after the first game list) folds it into its icon, which the user taps to open it again
        Screens.waitFor("the home's live strip", () -> home.getBinding().dragLayout.getVisibility() == View.VISIBLE
                || home.getBinding().thirdLayout.getVisibility() == View.VISIBLE);
        // Runs only when the strip was folded: tapping the icon unfolds it, and the 500 ms idle
        // lets it settle before the tap below.
        if (home.getBinding().dragLayout.getVisibility() != View.VISIBLE) {
            Screens.tap(home.getBinding().thirdLayout);
            Screens.waitFor("the home's live strip", () -> home.getBinding().dragLayout.getVisibility() == View.VISIBLE);
            Screens.idleFor(500);
        }
        Screens.tap(home.getBinding().dragLayout);
        Intent[] next = new Intent[1];
        // The intent is kept from inside the lambda because getNextStartedActivity removes it from
        // the queue, so a second call would return null.
        Screens.waitFor("the live room to start", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(LiveNewActivity.class.getName(), next[0].getComponent().getClassName());
        LiveNewActivity live = Robolectric.buildActivity(LiveNewActivity.class, next[0]).setup().get();
        // A count of 1, this user alone, is taken as the sign that the socket has entered the
        // room.
        Screens.waitFor("the room's viewer count", () -> "1".contentEquals(live.viewerCountView.getText()));
        return live;
    }

    @Test
    public void liveStrip_opensTheLiveRoom_whereAUserWhoRechargedChats() throws Exception {
        LiveNewActivity live = openLiveRoom(launchAfterAPaidOrder(backend, phone));
        assertEquals("主播的推币机", live.groupNameView.getText().toString());
        // the stand-in player has no decoder: the page stays as it is, the video surface shown
        assertEquals(View.VISIBLE, live.videoSurface.getVisibility());
        assertEquals(View.GONE, live.offlineView.getVisibility());

        // chat is for users who recharged (a paid order) or are VIP 4+
        Screens.tap(live.findViewById(R.id.x0));
        assertEquals(View.VISIBLE, live.inputPanel.getVisibility());
        live.inputEditText.setText("大家好");
        Screens.tap(live.sendButton);
        Screens.waitFor("the chat line", () -> live.msgAdapter.getItemCount() > 0);
        // The last line in the list is the one just sent; contains still matches if the line adds
        // more around the text.
        assertTrue(live.msgAdapter.getItem(live.msgAdapter.getItemCount() - 1).mMsg.contains("大家好"));

        File shot = Screens.screenshot(live.getWindow().getDecorView(), new File("target/live-room.png"));
        assertNotNull(shot);

        // moderation: tapping a chat line mutes its sender (mushin over the socket); a muted user's chat is refused
        androidx.recyclerview.widget.RecyclerView list = live.msgAdapter.getRecyclerView();
        // The last row is the user's own line, so the user mutes themselves, and their next
        // message below is refused.
        Screens.tap(list.findViewHolderForAdapterPosition(live.msgAdapter.getItemCount() - 1).itemView);
        android.app.Dialog moderate = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(moderate instanceof app.community.UserModerateDialog && moderate.isShowing());
        Screens.tap(moderate.findViewById(R.id.Qj));
        // Gives the mute time to go out before chat is opened again.
        Screens.idleFor(500);
        Screens.tap(live.findViewById(R.id.x0));
        live.inputEditText.setText("还在吗");
        Screens.tap(live.sendButton);
        // The refusal comes back asynchronously as a toast, so the test waits for it rather than
        // asserting at once.
        Screens.waitFor("the refusal", () -> "您已被禁言".equals(Screens.lastToast()));
    }

    @Test
    public void giftPanel_exchangesCoinsForCrystals_andSendsAGiftTheRoomShows() throws Exception {
        // 1000 coins are granted before the room opens, so the panel's coin count reads 1000.
        backend.grant(phone, 1000, 0);
        LiveNewActivity live = openLiveRoom();
        Screens.tap(live.giftExButton);
        // Waits until the panel's three gifts have loaded, not only until the dialog shows.
        Screens.waitFor("the gift list", () -> live.giftExDialog != null && live.giftExDialog.isShowing()
                && live.giftExDialog.giftAdapter.getItemCount() == 3);
        com.selrivel.mwbox.dialog.live.giftex.LiveGiftExDialog gifts = live.giftExDialog;
        assertEquals("1000", gifts.coinView.getText().toString());
        Screens.screenshot(gifts.getWindow().getDecorView(), new File("target/live-gift-panel.png"));

        // no gift chosen, then not enough crystals: the panel's own checks
        Screens.tap(gifts.findViewById(R.id.tv_cry_gift));
        assertEquals("请选择需要赠送的礼物", Screens.lastToast());
        // Selects the gift at position 1 by calling the item-click handler directly, so no row
        // view is needed.
        gifts.onItemClick(gifts.giftAdapter, null, 1);
        Screens.tap(gifts.findViewById(R.id.tv_cry_gift));
        assertEquals("水晶不足，请兑换后在赠送", Screens.lastToast());

        // 25 crystals for 250 coins
        Screens.tap(gifts.findViewById(R.id.ll_exchange));
        assertEquals(View.VISIBLE, gifts.exchangePanel.getVisibility());
        gifts.exchangeInput.setText("25");
        // Ten coins per crystal: 25 crystals cost 250, leaving 1000 − 250 = 750 on the backend.
        assertEquals("250", gifts.exchangeCoinView.getText().toString());
        Screens.tap(gifts.findViewById(R.id.tv_ex_now));
        // The panel closes after a successful exchange; the same gifts instance is shown again
        // when the button is tapped below.
        Screens.waitFor("the exchange", () -> !gifts.isShowing());
        assertEquals(750, backend.coins(phone));

        // the gift (20 crystals) goes over the live socket and the room shows who sent it
        Screens.tap(live.giftExButton);
        Screens.waitFor("the crystals", () -> gifts.isShowing() && "25".contentEquals(gifts.crystalView.getText()));
        // Position 1 again, the 20-crystal gift, which the 25 crystals now cover.
        gifts.onItemClick(gifts.giftAdapter, null, 1);
        Screens.tap(gifts.findViewById(R.id.tv_cry_gift));
        Screens.waitFor("the gift banner", () -> live.svgaGiftLayout.getVisibility() == View.VISIBLE);
        assertEquals("送火箭", live.svgaGiftLayout.giftTextView.getText().toString());
        Screens.screenshot(live.getWindow().getDecorView(), new File("target/live-gift.png"));

        // the crystal rank (榜单) now lists the giver first
        Screens.tap(live.followButton);
        Screens.waitFor("the crystal rank", () -> live.liveActionDialog != null && live.liveActionDialog.isShowing()
                && live.liveActionDialog.firstAdapter.getData().size() == 1);
        app.dialog.liverank.LiveRankDialog rank = live.liveActionDialog;
        // A score of 20 is the one gift just sent.
        assertEquals("20", rank.firstAdapter.getItem(0).score);
        assertEquals("恭喜您当前处于榜单第一名", rank.firstTip.getText().toString());
        assertEquals("5", rank.firstCrystal.getText().toString());
        Screens.screenshot(rank.getWindow().getDecorView(), new File("target/live-rank.png"));
        // the second tab (总榜) loads its own list
        android.view.ViewGroup tabs = (android.view.ViewGroup) rank.tabLayout.getChildAt(0);
        assertEquals("总榜", Screens.visibleTexts(tabs.getChildAt(1)).get(0));
        Screens.tap(tabs.getChildAt(1));
        Screens.waitFor("the second rank", () -> rank.secondAdapter.getData().size() == 1);
    }

    @Test
    public void welfarePanel_sendsAWelfare_whichTheRoomShowsCountingDown() throws Exception {
        LiveNewActivity live = openLiveRoom();
        Screens.tap(live.findViewById(R.id.x9));
        Screens.waitFor("the welfare panel", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.live.dialog.DepositDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        app.live.dialog.DepositDialog panel = (app.live.dialog.DepositDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Both tabs share one DepositDialog, so the deposit tab's offer is checked before the
        // welfare tab's controls are used.
        assertEquals("6元得600积分", panel.depositBinding.refreshA.getText().toString());
        Screens.screenshot(panel.getWindow().getDecorView(), new File("target/live-welfare-panel.png"));

        // the panel's checks: shares, amount, then a time
        Screens.tap(panel.welfareBinding.refreshA);
        // With both fields empty, the quantity is the first thing rejected.
        assertEquals("请输入正确的数量", Screens.lastToast());
        panel.welfareBinding.editTextB.setText("3");
        panel.welfareBinding.editTextA.setText("50");
        Screens.tap(panel.welfareBinding.refreshA);
        assertEquals("请选择发放时间", Screens.lastToast());
        Screens.tap(panel.welfareBinding.contentLayout);
        android.app.AlertDialog picker = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirms the picker's preset time without changing it; the field then reads 01.
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleFor(100);
        assertEquals("01", panel.welfareBinding.refreshB.getText().toString());
        Screens.tap(panel.welfareBinding.refreshA);
        assertEquals("发送成功", Screens.lastToast());

        // the room's welfare banner counts down to the minute the welfare opens
        Screens.waitFor("the welfare banner", () -> live.giftLayout.getVisibility() == View.VISIBLE && live.giftLayout.msgBean != null);
        assertTrue(!live.giftLayout.isEnabled());
        String left = live.giftLayout.countdownView.getText().toString();
        // Allows 01:00 or any 00:5x, for the seconds that pass between sending and reading.
        assertTrue(left, left.equals("01:00") || left.startsWith("00:5"));
        Screens.screenshot(live.getWindow().getDecorView(), new File("target/live-welfare.png"));
    }

    @Test
    public void liveGift_countsDownToItsTime_andTheDepositTabSetsANewOne() throws Exception {
        LiveNewActivity live = openLiveRoom();
        // the stand-in opens the live gift ten minutes after it starts
        Screens.waitFor("the gift countdown", () -> live.countdownView.getText().toString().startsWith("09:"));
        assertEquals(View.VISIBLE, live.giftEntryView.getVisibility());
        Screens.tap(live.giftEntryView);
        assertTrue(live.giftCountdownDialog.isShowing());
        String text = live.giftCountdownDialog.contentView.getText().toString();
        // This dialog also shows hours; it reads 00:10:00 if it is read before the first tick.
        assertTrue(text, text.startsWith("00:09:") || text.startsWith("00:10:00"));
        Screens.screenshot(live.giftCountdownDialog.getWindow().getDecorView(), new File("target/live-countdown.png"));
        live.giftCountdownDialog.dismiss();

        // the welfare panel's deposit tab sets the gift one minute from now (SwitchGift over the socket)
        Screens.tap(live.findViewById(R.id.x9));
        Screens.waitFor("the welfare panel", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.live.dialog.DepositDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        app.live.dialog.DepositDialog panel = (app.live.dialog.DepositDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.tap(panel.depositBinding.refreshC);
        // No time has been chosen on this tab yet, so sending is refused first.
        assertEquals("请选择发放时间", Screens.lastToast());
        Screens.tap(panel.depositBinding.contentLayout);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleFor(100);
        Screens.tap(panel.depositBinding.refreshC);
        assertEquals("发送成功", Screens.lastToast());
        // The new time, one minute ahead, replaces the ten-minute one.
        Screens.waitFor("the new gift time", () -> {
            String left = live.countdownView.getText().toString();
            return left.startsWith("00:5") || left.equals("01:00");
        });
    }

    @Test
    public void depositOffer_showsTheRoomsFirstCharge_andLeadsToTheCashier() throws Exception {
        LiveNewActivity live = openLiveRoom();
        // a new user (no paid order, VIP0) who taps chat gets the recharge prompt
        Screens.tap(live.findViewById(R.id.x0));
        assertEquals(View.GONE, live.inputPanel.getVisibility());
        assertTrue(live.rechargeDialog != null && live.rechargeDialog.isShowing());
        Screens.screenshot(live.rechargeDialog.getWindow().getDecorView(), new File("target/live-recharge-prompt.png"));
        Screens.tap(live.rechargeDialog.findViewById(R.id.mj));
        assertTrue(!live.rechargeDialog.isShowing());

        assertEquals(View.VISIBLE, live.gameDepositView.getVisibility());
        Screens.tap(live.gameDepositView);
        dialog.live.LiveDepositDialog offer = live.gameDepositDialog;
        assertTrue(offer.isShowing());
        assertEquals("600 + 6", offer.binding.refreshA.getText().toString());
        assertEquals("6.00", offer.binding.refreshB.getText().toString());
        Screens.screenshot(offer.getWindow().getDecorView(), new File("target/live-deposit-offer.png"));

        // 立即购买 asks for the cashier's pay channels
        Screens.tap(offer.binding.imageC);
        // Checks only that the backend recorded a request to the cashier's channel path, not what
        // it answered.
        Screens.waitFor("the cashier's channels", () -> backend.requestedPaths().contains("app/config/v1/buy/channel"));
    }
}
