package com.selrivel.mwbox.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.game.bbl.BblPlayerActivity;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.task.main.TaskFragment;
import com.selrivel.mwbox.ui.task.main.TaskTabTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.challenge.ChallengeStartDialog;
import app.request.GameRoomSocket;

/** The challenge's start: a user holding 勇者卡 picks a game on the 挑战 page, a stake, and starts; the room plays it as a challenge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChallengeStartTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        PlayScreens.closeApp();
    }

    @Test
    public void withADareCard_theGameStartDialogPicksAStake_andTheRoomPlaysItAsAChallenge() throws Exception {
        String phone = Screens.signIn(backend);
        backend.grantDareCards(phone, 3);
        backend.grant(phone, 5, 0);
        // the app opens on the home; the user goes to the 比赛 tab
        MainActivity main = PlayScreens.openMain(0);
        Screens.tap(main.binding.thirdRadioButton);
        CCNestFragment match = CCNestFragment.getInstance();
        Screens.waitFor("the nest loaded", () -> match.loadState == 2);
        PlayScreens.tapText(main.getWindow().getDecorView(), "挑战");
        Screens.waitFor("the challenge page", () -> match.getCurrentTab() == 1);
        RecyclerView games = match.challengeMainFragment.getBinding().recyclerView;
        Screens.waitFor("the games", () -> games.getChildCount() >= 1);
        Screens.waitFor("the cards", () -> Screens.visibleTexts(main.getWindow().getDecorView()).contains("3"));
        Screens.idleFor(300);

        // 游戏5 (bbl), the list's second game
        Screens.tap(games.getChildAt(1).findViewById(R.id.sl));
        Screens.waitFor("the start dialog", () -> ShadowDialog.getLatestDialog() instanceof ChallengeStartDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ChallengeStartDialog start = (ChallengeStartDialog) ShadowDialog.getLatestDialog();
        Screens.idleFor(300);
        Screens.screenshot(start.getWindow().getDecorView(), new File("target/play-challenge-start.png"));
        assertEquals("mac0501", start.device.gameMac);
        assertTrue(Screens.visibleTexts(start.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(start.getWindow().getDecorView()).contains("开始挑战"));

        Screens.tap(start.binding.llTwo);
        Screens.tap(start.binding.vtItemFive);
        Screens.waitFor("the room", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent room = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("mac0501", ((com.selrivel.mwbox.bean.game.DeviceLitBean) room.getSerializableExtra("device")).gameMac);
        assertEquals(BblPlayerActivity.class.getName(), room.getComponent().getClassName());

        // the room starts the round as a challenge, and the 任务 tab counts it (首次挑战 1/1)
        ActivityController<BblPlayerActivity> bbl = Robolectric.buildActivity(BblPlayerActivity.class, room).setup();
        Screens.waitFor("the challenge started", () -> backend.coins(phone) == 4);
        bbl.pause().stop().destroy();
        GameRoomSocket.getInstance().close();
        Screens.tap(main.binding.myRadioButton);
        TaskFragment task = TaskTabTest.openTaskTab(main);
        assertEquals("1", task.getTaskAdapter().getItem(TaskTabTest.dailyRow(task, 18)).taskTotal);
        assertTrue(task.getTaskAdapter().getItem(TaskTabTest.dailyRow(task, 18)).task);
    }
}
