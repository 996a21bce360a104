/*
 * Reaches the gift centre, the coins-back dialog, the lottery turntable and the room's gift packs
 * as a signed-in user does, checking the BackendStandIn's balances and the texts each dialog
 * shows. setUp signs in before every test, and each test opens the main activity on page 0 and
 * then a deep link, a banner tap or a started game. waitForDialog finds a showing dialog of a
 * given type among all shown dialogs, since the home opens others meanwhile. Balance checks read
 * coins and score from the backend before and after an action and compare the difference with what
 * the dialog shows.
 */
package com.selrivel.mwbox.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.dialog.gift.all.GiftAllDialog;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.util.DeepLinkRouter;

/** The gift centre, the welfare dialogs, the lottery wheel and the gift packs, as a signed-in user reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGiftsTest {

    /**
     * The backend's coin, score and draw calls use this number, so the assertions hold only when
     * it is the account setUp signs in.
     */
    private static final String PHONE = "13800005678";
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
        PlayScreens.closeApp();
    }

    /** The newest showing dialog of the type (the home opens dialogs of its own meanwhile, so it need not be the latest). */
    private static Dialog waitForDialog(String what, Class<?> type) {
        // A one-element array lets the polling lambda hand the found dialog back out.
        Dialog[] found = new Dialog[1];
        Screens.waitFor(what, () -> {
            java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            // Walking from the newest shown dialog backwards returns the most recent match, not an
            // older one still open.
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                // The assignment's result is never null here, because isInstance is false for
                // null, so a match ends the wait with true.
                if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return (found[0] = dialogs.get(i)) != null;
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void welfareGiftLink_signsTheNewUserDay_andBuysTheDailyGiftAtTheCashier() throws Exception {
        MainActivity main = PlayScreens.openMain(0);
        // openUrl takes the ddBox link with tabType=1, which must open the gift centre dialog.
        DeepLinkRouter.openUrl(main, "ddBox://mall/mall/welfareGift?tabType=1");
        GiftAllDialog gifts = (GiftAllDialog) waitForDialog("the gift centre", GiftAllDialog.class);
        // The sign week must list seven days before a day is tapped.
        Screens.waitFor("the sign week", () -> gifts.getSignAdapter() != null && gifts.getSignAdapter().getItemCount() == 7);
        Screens.idleFor(300);
        Screens.screenshot(gifts.getWindow().getDecorView(), new File("target/play-gift-all.png"));

        long coins = backend.coins(PHONE);
        Screens.tap(gifts.getBinding().recyclerView73.getChildAt(0));
        Screens.waitFor("the claim", () -> "领取成功".equals(Screens.lastToast()));
        // Claiming the first sign day must add exactly 20 coins to the balance read before the
        // tap.
        assertEquals(coins + 20, backend.coins(PHONE));

        // the daily gift's buy button opens the cashier with the stand-in's pay channels
        gifts.selectTab(2);
        Screens.idleFor(300);
        Screens.screenshot(gifts.getWindow().getDecorView(), new File("target/play-gift-all-day.png"));
        Screens.tap(gifts.getBinding().refreshView14);
        Dialog cashier = waitForDialog("the cashier", GamePlayDialog.class);
        // The cashier must show 共得60币, the coins the daily gift grants.
        assertTrue(Screens.visibleTexts(cashier.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(cashier.getWindow().getDecorView()).contains("共得60币"));
    }

    @Test
    public void welfareGuanNewLink_showsNothingBackYet_andGoesToTheDepositPage() throws Exception {
        MainActivity main = PlayScreens.openMain(0);
        DeepLinkRouter.openUrl(main, "ddBox://mall/mall/welfareGuanNew");
        guan.GuanWelfareNewDialog guan = (guan.GuanWelfareNewDialog) waitForDialog("the coins-back dialog",
                guan.GuanWelfareNewDialog.class);
        Screens.idleFor(300);
        Screens.screenshot(guan.getWindow().getDecorView(), new File("target/play-guan-new.png"));
        // The dialog must show the rebate ratio text 返利比例:5.
        assertTrue(Screens.visibleTexts(guan.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(guan.getWindow().getDecorView()).contains("返利比例:5"));
        // nothing paid this month: nothing to claim, the claim button is off
        assertEquals(false, guan.getBinding().secondRefresh.isEnabled());

        Screens.tap(guan.getBinding().topImage);
        // The intent is read without waiting, so the tap must start DepositActivity before
        // returning.
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DepositActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Opens the home's lottery turntable as a user does: a tap on its banner in the home's strips. */
    private static lottery.dialog.LotteryDialog openTheTurntable() {
        com.selrivel.mwbox.ui.game.main.GameMainFragment home = com.selrivel.mwbox.ui.game.main.GameMainFragment.getInstance();
        // The lottery banner may sit in either strip, so both are searched.
        androidx.recyclerview.widget.RecyclerView[] strips = {home.getBinding().firstRecyclerView, home.getBinding().secondRecyclerView};
        android.view.View[] cell = new android.view.View[1];
        // bannerCell returns the cell whose link matches, or null; the assignment keeps the found
        // cell for the tap once the wait ends.
        Screens.waitFor("the lottery banner", () -> (cell[0] = com.selrivel.mwbox.ui.game.main.HomePopupsTest.bannerCell(strips, "ddbox://mall/mall/lottery?login=true")) != null);
        Screens.tap(cell[0]);
        return (lottery.dialog.LotteryDialog) waitForDialog("the turntable", lottery.dialog.LotteryDialog.class);
    }

    @Test
    public void lotteryDrawOnce_spendsADraw_andTheRewardDialogShowsWhatWasCredited() throws Exception {
        // 11 draws, so the wheel first shows 剩余11次 and 剩余10次 after one draw.
        backend.grantDraws(PHONE, 11);
        PlayScreens.openMain(0);
        lottery.dialog.LotteryDialog wheel = openTheTurntable();
        Screens.idleFor(300);
        Screens.screenshot(wheel.getWindow().getDecorView(), new File("target/play-lottery.png"));
        assertTrue(Screens.visibleTexts(wheel.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(wheel.getWindow().getDecorView()).contains("剩余11次"));

        // Both balances are read before the draw, because the reward may be coins or score.
        long coins = backend.coins(PHONE);
        long score = backend.score(PHONE);
        Screens.tap(wheel.binding.numberThree); // 抽一次
        lottery.dialog.RewardDialog reward = (lottery.dialog.RewardDialog) waitForDialog("the reward", lottery.dialog.RewardDialog.class);
        // The wheel closes once the reward dialog shows.
        assertTrue(!wheel.isShowing());
        Screens.idleFor(300);
        Screens.screenshot(reward.getWindow().getDecorView(), new File("target/play-lottery-reward.png"));
        // the reward is what the stand-in credited: coins (电玩币) or score (积分)
        String won = reward.rewardText.getText().toString();
        // All non-digits are stripped, so a text such as 50电玩币 gives 50; the suffix decides which
        // balance should grow.
        long gained = Long.parseLong(won.replaceAll("\\D", ""));
        // Exactly one balance grows by the amount shown, and the other must stay unchanged.
        assertEquals(won, won.endsWith("电玩币") ? coins + gained : coins, backend.coins(PHONE));
        assertEquals(won, won.endsWith("积分") ? score + gained : score, backend.score(PHONE));
        // Tapping the reward's i8 view must close it, as the next line checks.
        Screens.tap(reward.findViewById(com.selrivel.mwbox.R.id.i8));
        assertTrue(!reward.isShowing());

        // the turntable opened again counts the draw spent
        wheel = openTheTurntable();
        assertTrue(Screens.visibleTexts(wheel.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(wheel.getWindow().getDecorView()).contains("剩余10次"));
    }

    @Test
    public void lotteryDrawTen_listsTenResults_thenTooFewDrawsSaysSo_andTheRulesOpen() throws Exception {
        // 12 draws: ten are spent on the first draw, leaving 2, too few for a second draw of ten.
        backend.grantDraws(PHONE, 12);
        PlayScreens.openMain(0);
        lottery.dialog.LotteryDialog wheel = openTheTurntable();
        // Coins and score are summed because each of the ten results may credit either one.
        long before = backend.coins(PHONE) + backend.score(PHONE);
        Screens.tap(wheel.binding.numberFour); // 抽十次
        lottery.dialog.ResultsDialog results = (lottery.dialog.ResultsDialog) waitForDialog("the results", lottery.dialog.ResultsDialog.class);
        Screens.idleFor(300);
        Screens.screenshot(results.getWindow().getDecorView(), new File("target/play-lottery-results.png"));
        assertEquals(10, results.adapter.getItemCount());
        long gained = 0;
        for (int i = 0; i < 10; i++) {
            com.selrivel.mwbox.bean.task.LotteryNumBean row = results.adapter.getItem(i);
            // Each row's rewardNum must parse as a whole number, or Long.parseLong throws and
            // fails the test.
            gained += Long.parseLong(row.rewardNum);
        }
        // The combined balance must grow by exactly the ten listed rewards.
        assertEquals(before + gained, backend.coins(PHONE) + backend.score(PHONE));
        java.util.List<String> texts = Screens.visibleTexts(results.getWindow().getDecorView());
        // Rows are numbered from "1." and no row may render the word null.
        assertTrue(texts.toString(), texts.contains("1.") && !texts.toString().contains("null"));
        results.dismiss();

        // two draws left: ten more are refused with the stand-in's message, and the wheel stays
        wheel = openTheTurntable();
        Screens.tap(wheel.binding.numberFour);
        Screens.waitFor("the refusal", () -> "抽奖次数不足".equals(Screens.lastToast()));
        // The refused draw must leave the wheel open and not stuck in its drawing state.
        assertTrue(wheel.isShowing() && !wheel.drawing);

        Screens.tap(wheel.binding.refreshRight); // the rules
        waitForDialog("the rules", lottery.dialog.InfoDialog.class);
    }

    @Test
    public void roomBanner_opensEachGiftPack_andAPacksPriceOpensTheCashier() throws Exception {
        MainActivity main = PlayScreens.openMain(0);
        // the home starts a game on a machine of the mgc room (gameType 1), as a tap on the machine does
        com.selrivel.mwbox.bean.game.DeviceLitBean device = com.selrivel.mwbox.http.HttpManager.getApi()
                .getDevices(app.settings.ApiConfig.sGameBaseUrl + "game/user/v2/mac/list", "1", 1, 0).toBlocking().first().data.get(0);
        // The presenter is called directly, as a tap on the machine would do, with the device's
        // sfu type and room id for gameType 1.
        com.selrivel.mwbox.ui.game.main.GameMainFragment.getInstance().presenter
                .startGame(device, 1, 0, 0, true, device.getSfuType(1), device.getRoomId(1));
        Screens.idleFor(100);
        // The queued intent is taken and MgcPlayerActivity built from it by hand.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<com.selrivel.mwbox.ui.game.mgc.mgc.MgcPlayerActivity> controller =
                org.robolectric.Robolectric.buildActivity(com.selrivel.mwbox.ui.game.mgc.mgc.MgcPlayerActivity.class, intent).setup();
        // finally destroys the room even when an assertion fails, so it does not outlive the test.
        try {
            com.selrivel.mwbox.ui.game.mgc.mgc.MgcPlayerActivity room = controller.get();
            // The banner must be shown and hold exactly three pages before the loop taps them.
            Screens.waitFor("the gift banner", () -> room.bannerPager.isShown() && room.bannerPager.getData().size() == 3);
            room.bannerPager.stopLoop(); // a finger on the banner holds it
            androidx.viewpager2.widget.ViewPager2 pager = room.bannerPager.getViewPager();
            java.util.Set<Class<?>> opened = new java.util.HashSet<>();
            for (int page = 0; page < 3; page++) {
                Screens.idleFor(300);
                // ViewPager2's first child is its internal RecyclerView, which holds the page
                // views.
                androidx.recyclerview.widget.RecyclerView pages = (androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0);
                // Only the current page's view holder is tapped, so each pass opens the pack of
                // the page in front.
                Screens.tap(pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView);
                Dialog pack = ShadowDialog.getLatestDialog();
                assertTrue(String.valueOf(pack), pack != null && pack.isShowing());
                opened.add(pack.getClass());
                Screens.idleFor(300);
                Screens.screenshot(pack.getWindow().getDecorView(), new File("target/play-room-pack-" + pack.getClass().getSimpleName() + ".png"));
                java.util.List<String> texts = Screens.visibleTexts(pack.getWindow().getDecorView());
                // Every pack must show the ¥6 price and 60.
                assertTrue(texts.toString(), texts.contains("¥6") && texts.contains("60"));
                // Only GiftDialog's price is tapped, and its cashier is dismissed before the pack
                // itself.
                if (pack instanceof app.gift.GiftDialog) {
                    // the first pack's price opens the cashier for it
                    Screens.tap(((app.gift.GiftDialog) pack).binding.refreshView4);
                    Dialog cashier = waitForDialog("the cashier", GamePlayDialog.class);
                    cashier.dismiss();
                }
                pack.dismiss();
                // The pack is dismissed first; the page then moves without animation so the next
                // pass taps the new page at once.
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            }
            // The set must hold exactly these three classes, so each banner page opened a
            // different pack.
            assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(app.gift.MorningGiftDialog.class,
                    app.gift.NewUserGiftDialog.class, app.gift.GiftDialog.class)), opened);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
