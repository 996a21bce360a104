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

/** The gift centre, the welfare dialogs and the gift packs, as a signed-in user reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGiftsTest {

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

    private static Dialog waitForDialog(String what, Class<?> type) {
        Screens.waitFor(what, () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void welfareGiftLink_signsTheNewUserDay_andBuysTheDailyGiftAtTheCashier() throws Exception {
        MainActivity main = PlayScreens.openMain(0);
        DeepLinkRouter.openUrl(main, "ddBox://mall/mall/welfareGift?tabType=1");
        GiftAllDialog gifts = (GiftAllDialog) waitForDialog("the gift centre", GiftAllDialog.class);
        Screens.waitFor("the sign week", () -> gifts.getSignAdapter() != null && gifts.getSignAdapter().getItemCount() == 7);
        Screens.idleFor(300);
        Screens.screenshot(gifts.getWindow().getDecorView(), new File("target/play-gift-all.png"));

        long coins = backend.coins(PHONE);
        Screens.tap(gifts.getBinding().recyclerView73.getChildAt(0));
        Screens.waitFor("the claim", () -> "领取成功".equals(Screens.lastToast()));
        assertEquals(coins + 20, backend.coins(PHONE));

        // the daily gift's buy button opens the cashier with the stand-in's pay channels
        gifts.selectTab(2);
        Screens.tap(gifts.getBinding().refreshView14);
        Dialog cashier = waitForDialog("the cashier", GamePlayDialog.class);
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
        assertTrue(Screens.visibleTexts(guan.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(guan.getWindow().getDecorView()).contains("返利比例:5"));
        // nothing paid this month: nothing to claim, the claim button is off
        assertEquals(false, guan.getBinding().secondRefresh.isEnabled());

        Screens.tap(guan.getBinding().topImage);
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DepositActivity.class.getName(), started.getComponent().getClassName());
    }
}
