/*
 * Opens deep links with DeepLinkRouter.openUrl from a MainActivity on tab 3 and checks what each
 * link brings up: an activity it starts (the task screen, the competition history), the
 * GameRankDialog, or the GuanWelfareDialog that pays back part of the coins spent. Robolectric
 * records a started activity instead of running it, so each test takes the intent with
 * getNextStartedActivity and builds the activity itself. setUp starts a fresh BackendStandIn,
 * points the app at it and signs in. tearDown shuts the backend and closes the app through
 * PlayScreens, which also destroys the MainActivity a test opened.
 */
package com.selrivel.mwbox.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.dialog.sh.rank.GameRankDialog;
import com.selrivel.mwbox.ui.competition.history.CompetitionHistoryActivity;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.task.main.TaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.util.DeepLinkRouter;

/** The play part's links (a banner's or a task's ddBox:// link, followed by DeepLinkRouter). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayLinksTest {

    /**
     * Created new in every setUp and shut in tearDown, so no coins, scores or players carry over
     * from one test to the next.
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
        PlayScreens.closeApp();
    }

    @Test
    public void taskAndHistoryLinks_openTheirScreens() throws Exception {
        MainActivity main = PlayScreens.openMain(3);

        // Both links here start an activity from main and open no dialog.
        DeepLinkRouter.openUrl(main, "ddBox://mall/mall/taskActivity");
        // getNextStartedActivity removes the intent it returns, so the second call for the history
        // link sees only the history screen's intent.
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), started.getComponent().getClassName());
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, started).setup().get();
        // Waits for at least six items in the sign adapter, the point at which the sign week has
        // arrived from the backend.
        Screens.waitFor("the task screen's sign week", () -> task.mSignAdapter.getItemCount() >= 6);
        Screens.screenshot(task.getWindow().getDecorView(), new File("target/play-task-activity.png"));

        DeepLinkRouter.openUrl(main, "ddBox://mall/mall/competitionHistory");
        started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CompetitionHistoryActivity.class.getName(), started.getComponent().getClassName());
        CompetitionHistoryActivity history = Robolectric.buildActivity(CompetitionHistoryActivity.class, started).setup().get();
        // A fixed 500 ms idle rather than a condition, because the history screen exposes no field
        // to wait on before its notice text is checked.
        Screens.idleFor(500);
        assertTrue(Screens.visibleTexts(history.getWindow().getDecorView()).contains("仅展示每赛季前100名"));
    }

    @Test
    public void rankingLink_showsTheDayRankOfThePlayers() throws Exception {
        // Another player's round is set up before this user signs in and opens main, so the day
        // rank already holds a row when the link loads it.
        com.selrivel.mwbox.ui.game.BblRoomTest.anotherPlayerWinsARoundIn(backend, "13800001234", 13);
        Screens.signIn(backend);
        MainActivity main = PlayScreens.openMain(3);
        DeepLinkRouter.openUrl(main, "ddBox://mall/mall/sfRanking");
        // Both checks are needed: the latest dialog can be a GameRankDialog that is not showing
        // yet.
        Screens.waitFor("the rank dialog", () -> ShadowDialog.getLatestDialog() instanceof GameRankDialog
                && ShadowDialog.getLatestDialog().isShowing());
        GameRankDialog dialog = (GameRankDialog) ShadowDialog.getLatestDialog();
        // The rank list loads after the dialog shows, so the test waits for at least one row
        // before it reads the texts.
        Screens.waitFor("the ranks", () -> dialog.getBinding().recyclerView.getAdapter().getItemCount() >= 1);
        Screens.idleFor(300);
        // The other player's row label ends in 1234, the last four digits of the phone that won
        // the round, and the failure message prints every text that is visible.
        assertTrue(Screens.visibleTexts(dialog.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(dialog.getWindow().getDecorView()).contains("用户1234"));
        // full screen: nearly the screen's width (720 px here)
        assertTrue(dialog.getWindow().getDecorView().getWidth() + " px", dialog.getWindow().getDecorView().getWidth() > 600);
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/play-game-rank.png"));
    }

    /** The coins-back dialog as the welfareGuan link opens it. */
    private static Dialog openCoinsBack(MainActivity main) {
        // Waits on ShadowDialog's latest dialog, so a dialog that opens after the welfare dialog
        // would make this wait fail.
        DeepLinkRouter.openUrl(main, "ddBox://mall/mall/welfareGuan");
        Screens.waitFor("the welfare dialog", () -> ShadowDialog.getLatestDialog() instanceof guan.GuanWelfareDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void welfareGuanLink_givesBackAShareOfTheCoinsSpent_once_andRecordsIt() {
        // Coins are granted before spending, because the exchange below takes 300 of them.
        backend.grant("13800005678", 500, 0);
        // the user spends 300 coins (crystals of the live room, 10 coins each)
        com.selrivel.mwbox.http.HttpManager.getApi().getLiveExchange(app.settings.ApiConfig.sGameBaseUrl
                + "live/user/v1/crystal/exchange", "30").toBlocking().first();
        MainActivity main = PlayScreens.openMain(3);
        Dialog guan = openCoinsBack(main);
        java.util.List<String> texts = Screens.visibleTexts(guan.getWindow().getDecorView());
        // 300 is the amount spent and 30 is the share offered back, which is 10% of it.
        assertTrue(texts.toString(), texts.contains("300") && texts.contains("30"));

        Screens.tap(guan.findViewById(com.selrivel.mwbox.R.id.iv_receive));
        // The claim button turns disabled once the claim has gone through, so its state serves as
        // the signal to wait on.
        Screens.waitFor("the claim", () -> !guan.findViewById(com.selrivel.mwbox.R.id.iv_receive).isEnabled());
        // 500 granted − 300 spent + 30 claimed = 230, so the claim added exactly the 30 the dialog
        // offered.
        assertEquals(230, backend.coins("13800005678"));
        Screens.tap(guan.findViewById(com.selrivel.mwbox.R.id.tv_record));
        // The record opens as a second dialog above the welfare dialog, and the test waits for
        // that dialog's type.
        Screens.waitFor("the record", () -> ShadowDialog.getLatestDialog() instanceof guan.GuanRecordDialog);
        texts = Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("+30"));
        // The record dialog is closed before the welfare dialog, so the latest dialog is not a
        // stale one when openCoinsBack runs again.
        ShadowDialog.getLatestDialog().dismiss();
        guan.dismiss();

        // opened again: the spending is settled, nothing more to claim
        Dialog again = openCoinsBack(main);
        assertFalse(again.findViewById(com.selrivel.mwbox.R.id.iv_receive).isEnabled());
    }
}
