package com.selrivel.mwbox.ui.play;

import static org.junit.Assert.assertEquals;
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

        DeepLinkRouter.openUrl(main, "ddBox://mall/mall/taskActivity");
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), started.getComponent().getClassName());
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, started).setup().get();
        Screens.waitFor("the task screen's sign week", () -> task.mSignAdapter.getItemCount() >= 6);
        Screens.screenshot(task.getWindow().getDecorView(), new File("target/play-task-activity.png"));

        DeepLinkRouter.openUrl(main, "ddBox://mall/mall/competitionHistory");
        started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CompetitionHistoryActivity.class.getName(), started.getComponent().getClassName());
        CompetitionHistoryActivity history = Robolectric.buildActivity(CompetitionHistoryActivity.class, started).setup().get();
        Screens.idleFor(500);
        assertTrue(Screens.visibleTexts(history.getWindow().getDecorView()).contains("仅展示每赛季前100名"));
    }

    @Test
    public void rankingLink_showsTheDayRankOfThePlayers() {
        backend.grant("13800005678", 0, 300);
        MainActivity main = PlayScreens.openMain(3);
        DeepLinkRouter.openUrl(main, "ddBox://mall/mall/sfRanking");
        Screens.waitFor("the rank dialog", () -> ShadowDialog.getLatestDialog() instanceof GameRankDialog
                && ShadowDialog.getLatestDialog().isShowing());
        GameRankDialog dialog = (GameRankDialog) ShadowDialog.getLatestDialog();
        Screens.waitFor("the ranks", () -> dialog.getBinding().recyclerView.getAdapter().getItemCount() >= 1);
        Screens.idleFor(300);
        assertTrue(Screens.visibleTexts(dialog.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(dialog.getWindow().getDecorView()).contains("用户5678"));
    }

    @Test
    public void welfareGuanLink_showsTheCoinsBack_andNothingToClaimSaysSo() {
        backend.grant("13800005678", 120, 0);
        MainActivity main = PlayScreens.openMain(3);
        DeepLinkRouter.openUrl(main, "ddBox://mall/mall/welfareGuan");
        Screens.waitFor("the welfare dialog", () -> ShadowDialog.getLatestDialog() instanceof guan.GuanWelfareDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog guan = ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleTexts(guan.getWindow().getDecorView()).contains("120"));

        // nothing spent, nothing back: the receive button says so
        Screens.tap(guan.findViewById(com.selrivel.mwbox.R.id.iv_receive));
        assertEquals("暂无可领取", Screens.lastToast());

        Screens.tap(guan.findViewById(com.selrivel.mwbox.R.id.tv_record));
        // no claims yet: the record says it is empty
        String empty = org.robolectric.RuntimeEnvironment.getApplication().getString(com.selrivel.mwbox.R.string.guan_record_empty);
        Screens.waitFor("the empty record", () -> empty.equals(Screens.lastToast()));
    }
}
