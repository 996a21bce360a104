/*
 * Plays a challenge from the 比赛 tab's 挑战 page through to the records against a BackendStandIn, on
 * a fixed xhdpi screen with native graphics. openChallengePage switches to the third tab, opens 挑战
 * and waits for the games and the user's card count. openStartDialog taps the second row's start
 * button, and enterRoom picks the 300 stake, starts, and builds the room activity from the intent
 * the app queued. Tests then check backend coins, seats and dare cards, the task and record
 * screens, and the stake buttons' colours. Each test must destroy the room and close
 * GameRoomSocket's singleton itself before moving on.
 */
package com.selrivel.mwbox.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.databinding.ItemChallengeMainBinding;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.challenge.main.ChallengeNewViewHolder;
import com.selrivel.mwbox.ui.game.bbl.BblPlayerActivity;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.task.main.TaskFragment;
import com.selrivel.mwbox.ui.task.main.TaskTabTest;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import com.selrivel.mwbox.ui.user.record.GameRecordActivity;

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
        // The backend starts and the app is pointed at it before any test signs in; sign-in is
        // left to each test so it can grant the account things first.
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        // PlayScreens.closeApp is used here rather than Screens.closeApp.
        PlayScreens.closeApp();
    }

    @Test
    public void withADareCard_theGameStartDialogPicksAStake_andTheRoomPlaysItAsAChallenge() throws Exception {
        // signIn returns the phone the backend keys its per-user state by, so later grants and
        // checks use it.
        String phone = Screens.signIn(backend);
        // Three dare cards, and 305 coins: the later check for 5 coins is 305 minus the 300 stake.
        backend.grantDareCards(phone, 3);
        backend.grant(phone, 305, 0);
        // the app opens on the home; the user goes to the 比赛 tab
        MainActivity main = PlayScreens.openMain(0);
        // "3" is the card count the challenge page must show before its start button is tapped.
        ChallengeStartDialog start = openStartDialog(main, "3");
        Screens.screenshot(start.getWindow().getDecorView(), new File("target/play-challenge-start.png"));
        // The dialog's device must be the bbl machine whose row was tapped.
        assertEquals("mac0501", start.device.gameMac);
        // The message argument prints every visible text, so a failure shows what the dialog held
        // instead.
        assertTrue(Screens.visibleTexts(start.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(start.getWindow().getDecorView()).contains("开始挑战"));

        // the stake of 300 coins, then 开始挑战: the room starts the round as a challenge, which costs the
        // stake and the row's dare card
        ActivityController<BblPlayerActivity> bbl = enterRoom(main, start);
        // Both conditions must hold together: 305 - 300 = 5 coins left and a non-zero seat mean
        // the round started as a paid challenge.
        Screens.waitFor("the challenge started", () -> backend.coins(phone) == 5 && backend.roomSeat(phone) != 0);
        // a shot, then 下机 → 确定: the challenge ends with its win
        BblPlayerActivity room = bbl.get();
        // RoomRoundTest.shotThenQuit performs the shot and the 下机, 确定 sequence on this room.
        com.selrivel.mwbox.ui.game.RoomRoundTest.shotThenQuit(room);
        // A showing dareDialog is the sign the challenge has ended.
        Screens.waitFor("the challenge's end", () -> room.dareDialog != null && room.dareDialog.isShowing());
        // The room is destroyed and the socket singleton closed before the tab checks, so the room
        // does not keep running while other screens are read.
        bbl.pause().stop().destroy();
        GameRoomSocket.getInstance().close();
        // the 任务 tab counts it (首次挑战 1/1), and back on 比赛 the user holds 2 dare cards
        Screens.tap(main.binding.myRadioButton);
        TaskFragment task = TaskTabTest.openTaskTab(main);
        // The daily task row picked by dailyRow must now count 1 and be marked done.
        assertEquals("1", task.getTaskAdapter().getItem(TaskTabTest.dailyRow(task, 18)).taskTotal);
        assertTrue(task.getTaskAdapter().getItem(TaskTabTest.dailyRow(task, 18)).task);
        // The idle lets the task tab finish before the switch to the third tab.
        Screens.idleFor(1000);
        Screens.tap(main.binding.thirdRadioButton);
        // contentEquals compares the TextView's CharSequence directly; 3 cards granted minus the
        // one spent gives 2.
        Screens.waitFor("2 dare cards", () -> "2".contentEquals(
                CCNestFragment.getInstance().challengeMainFragment.getBinding().refreshFirst.getText()));

        // 我的 → 游戏记录 lists the round: its win and the stake it spent, the stake on 当前记录, the win on 挑战记录
        Screens.tap(main.tabButtons[4]);
        // The menu's adapter must exist and have items before its 游戏记录 text can be found and
        // tapped.
        Screens.waitFor("我的's menu", () -> UserFragment.getInstance().tabAdapter != null
                && UserFragment.getInstance().tabAdapter.getItemCount() > 0);
        Screens.idleFor(300);
        PlayScreens.tapText(main.getWindow().getDecorView(), "游戏记录");
        // Robolectric does not launch started activities, so the queued intent is taken and
        // GameRecordActivity built from it by hand.
        GameRecordActivity record = Robolectric.buildActivity(GameRecordActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        // Each records tab loads on its own, so every tab's row count is waited for before its
        // first row is read.
        Screens.waitFor("the round on 游戏记录", () -> record.adapterTab0.getDataSize() == 1);
        assertEquals("+10", record.adapterTab0.getItem(0).score);
        // The first tab's row carries both the win and the 300 stake spent.
        assertEquals("300", record.adapterTab0.getItem(0).consumeCoin);
        PlayScreens.tapText(record.getWindow().getDecorView(), "当前记录");
        Screens.waitFor("the stake on 当前记录", () -> record.adapterTab1.getDataSize() == 1);
        // 当前记录 shows the stake as a negative score.
        assertEquals("-300", record.adapterTab1.getItem(0).score);
        PlayScreens.tapText(record.getWindow().getDecorView(), "挑战记录");
        Screens.waitFor("the challenge on 挑战记录", () -> record.adapterTab3.getDataSize() == 1);
        assertEquals("+10", record.adapterTab3.getItem(0).score);
        Screens.idleFor(500);
        Screens.screenshot(record.getWindow().getDecorView(), new File("target/play-challenge-records.png"));
        // containsAll needs both the game label and the win visible on the final screen.
        assertTrue(Screens.visibleTexts(record.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(record.getWindow().getDecorView()).containsAll(java.util.List.of("游戏5-1", "+10")));
    }

    @Test
    public void aStakeAboveTheCoinsHeld_isRefused_andSpendsNoDareCard() throws Exception {
        String phone = Screens.signIn(backend);
        backend.grantDareCards(phone, 3);
        // 150 coins is below the 300 stake that enterRoom picks.
        backend.grant(phone, 150, 0);
        MainActivity main = PlayScreens.openMain(0);
        // The dialog still accepts the 300 stake and starts the room; the refusal is expected from
        // the room's start, not from the dialog.
        ActivityController<BblPlayerActivity> bbl = enterRoom(main, openStartDialog(main, "3"));
        // the room's start (after its score check) is refused as a start without coins is: no seat, nothing spent
        Screens.waitFor("the room's score check", () -> backend.requestedPaths().contains("game/user/v2/score"));
        // The real sleep gives the backend thread time to handle any start after the score check,
        // and the idle then runs the main looper before the asserts.
        Thread.sleep(1000);
        Screens.idleFor(300);
        assertEquals(0, backend.roomSeat(phone));
        // No seat and 150 coins unchanged show the refused start spent nothing.
        assertEquals(150, backend.coins(phone));
        bbl.pause().stop().destroy();
        GameRoomSocket.getInstance().close();
        // Reads the card count straight from the API after the room is gone; "3" means no dare
        // card was spent.
        assertEquals("3", com.selrivel.mwbox.http.HttpManager.getApi().getChallengeInfoNew().toBlocking().first().data.dareCardNum);
    }

    @Test
    public void theRowsStakes_readOnTheirFills_andTheChosenOneStandsOut() throws Exception {
        // No cards are granted, so the page is waited on with a count of "0".
        Screens.signIn(backend);
        MainActivity main = PlayScreens.openMain(0);
        RecyclerView games = openChallengePage(main, "0");
        // the user picks the first row's 200币
        Screens.tap(((ChallengeNewViewHolder) games.findViewHolderForAdapterPosition(0)).getBinding().layout4);
        Screens.idleFor(300);
        Screens.screenshot(main.getWindow().getDecorView(), new File("target/play-challenge-stakes.png"));
        ItemChallengeMainBinding row = ((ChallengeNewViewHolder) games.findViewHolderForAdapterPosition(0)).getBinding();
        // The three stake fills and their words are paired by index for the checks below.
        View[] stakes = {row.layout3, row.layout4, row.layout5};
        TextView[] words = {row.refreshView3, row.refreshView4, row.refreshView5};
        for (int i = 0; i < 3; i++) {
            // Every word must reach a contrast ratio of at least 4.5 against its own fill, chosen
            // or not.
            assertTrue(words[i].getText() + " on its fill", Screens.contrast(words[i].getCurrentTextColor(), Screens.fill(stakes[i])) >= 4.5);
        }
        assertEquals("200币", words[1].getText().toString());
        // The chosen stake's fill differs from an unchosen one, both unchosen fills match, and the
        // chosen word's colour differs too.
        assertNotEquals(Screens.fill(stakes[0]), Screens.fill(stakes[1]));
        assertEquals(Screens.fill(stakes[0]), Screens.fill(stakes[2]));
        assertNotEquals(words[0].getCurrentTextColor(), words[1].getCurrentTextColor());
    }

    /** 比赛 → 挑战, its games listed and the user's cards shown. */
    public static RecyclerView openChallengePage(MainActivity main, String cards) {
        // Steps run in order: third tab, nest loaded, 挑战 tapped, tab index 1, games listed, cards
        // shown; each wait guards the next tap or read.
        Screens.tap(main.binding.thirdRadioButton);
        CCNestFragment match = CCNestFragment.getInstance();
        // The 挑战 text is only tapped once loadState has reached 2.
        Screens.waitFor("the nest loaded", () -> match.loadState == 2);
        PlayScreens.tapText(main.getWindow().getDecorView(), "挑战");
        Screens.waitFor("the challenge page", () -> match.getCurrentTab() == 1);
        RecyclerView games = match.challengeMainFragment.getBinding().recyclerView;
        Screens.waitFor("the games", () -> games.getChildCount() >= 1);
        // The card count is matched as a visible text, so the argument must be exactly the text
        // shown, such as "3".
        Screens.waitFor("the cards", () -> Screens.visibleTexts(main.getWindow().getDecorView()).contains(cards));
        Screens.idleFor(300);
        return games;
    }

    /** 比赛 → 挑战, then 开始 on 游戏5's row (bbl, the list's second game): its start dialog. */
    private static ChallengeStartDialog openStartDialog(MainActivity main, String cards) {
        // getChildAt(1) takes the list's second row on screen, and R.id.sl is the start button
        // inside it.
        Screens.tap(openChallengePage(main, cards).getChildAt(1).findViewById(R.id.sl));
        Screens.waitFor("the start dialog", () -> ShadowDialog.getLatestDialog() instanceof ChallengeStartDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Screens.idleFor(300);
        // The cast holds because the wait only ended once the latest dialog was a showing
        // ChallengeStartDialog.
        return (ChallengeStartDialog) ShadowDialog.getLatestDialog();
    }

    /** The stake of 300 coins, then 开始挑战: the bbl room the app opens, started as the system would. */
    private static ActivityController<BblPlayerActivity> enterRoom(MainActivity main, ChallengeStartDialog start) {
        // llTwo must select the 300 stake, which the tests' coin arithmetic relies on.
        Screens.tap(start.binding.llTwo);
        assertEquals("300", start.getSelectedCoins());
        Screens.tap(start.binding.vtItemFive);
        // peek waits without taking the intent; the next line takes it so it is read exactly once.
        Screens.waitFor("the room", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent room = Shadows.shadowOf(main).getNextStartedActivity();
        // The device extra carries the same machine the start dialog showed.
        assertEquals("mac0501", ((com.selrivel.mwbox.bean.game.DeviceLitBean) room.getSerializableExtra("device")).gameMac);
        assertEquals(BblPlayerActivity.class.getName(), room.getComponent().getClassName());
        // setup runs the room through create, start and resume; the caller must pause, stop and
        // destroy it.
        return Robolectric.buildActivity(BblPlayerActivity.class, room).setup();
    }
}
