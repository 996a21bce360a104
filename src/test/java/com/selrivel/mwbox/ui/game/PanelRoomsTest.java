/*
 * Drives the jbcs (gameType 6) and nmw (gameType 7) button-panel rooms against the test backend.
 * Setup is signInAdmin or a plain sign-in, then enterFromHome or the 比赛 tab's challenge flow to
 * get the intent, then the base class's open. Held buttons are tested apart from taps: press and
 * release send raw touch events with idles between them. Because the rooms' countdowns follow the
 * wall clock, idleUntil mixes looper idling with real sleeps, and tests shorten the countdowns by
 * writing remainingSeconds directly. Seats, coins and scores are checked on the backend, since the
 * room's own display can run ahead of the settled score.
 */
package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.ui.game.gamepanel.JbcsPlayerActivity;
import com.selrivel.mwbox.ui.game.gamepanel.NmwPlayerActivity;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.challenge.main.ChallengeNewAdapter;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.play.PlayScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.challenge.ChallengeStartDialog;


/**
 * The button-panel rooms (jbcs, gameType 6; nmw, 7): the panel's messages (buttons, auto mode and its
 * stop, the held stop, the timer), the round's time running out, and nmw's challenge mode as the
 * 比赛 tab's challenge opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PanelRoomsTest extends RoomTestBase {

    /**
     * The base class's per-test hook, here used to close the app through PlayScreens.
     */
    @Override
    protected void closeMore() {
        PlayScreens.closeApp();
    }

    private static void shot(Activity room, String name) throws Exception {
        // Hands the decor view to RoomsOpenTest.hideSurfaces before the 100 ms idle and the
        // capture to target/panel-<name>.png; nothing is restored afterwards.
        RoomsOpenTest.hideSurfaces(room.getWindow().getDecorView());
        Screens.idleFor(100);
        Screens.screenshot(room.getWindow().getDecorView(), new File("target/panel-" + name + ".png"));
    }

    private static void press(View button) {
        // A lone ACTION_DOWN at (1, 1) with downTime and eventTime both now; release sends the
        // matching ACTION_UP.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The button stays held through this 350 ms idle. At the 100 ms repeat the test describes,
        // that gives the held stop about three repeats.
        Screens.idleFor(350);
    }

    private static void release(View button) {
        long now = SystemClock.uptimeMillis();
        // The UP event takes a fresh timestamp as its own downTime rather than reusing the
        // press's.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Screens.idleFor(200);
    }

    /** Runs the main looper on (the rooms' countdowns run on wall-clock seconds) until the condition holds. */
    private static void idleUntil(String what, BooleanSupplier condition) {
        // At most 300 rounds of 100 ms looper time plus a 20 ms real sleep, so about 30 s of
        // looper time and 6 s of wall time; it stops early once the condition holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Screens.idleFor(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure rather than swallowed.
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so running out of rounds fails with the what text.
        assertTrue(what, condition.getAsBoolean());
    }

    /** An admin (the rooms' start and auto controls are for admins and VIP 6 and up) with coins. */
    private String signInAdmin(long coins) {
        // phone is kept from this first sign-in; makeAdmin then applies to that user.
        phone = Screens.signIn(backend);
        backend.makeAdmin(phone);
        // Signing in again after makeAdmin starts a session that carries the admin rights; its
        // return value is not needed.
        Screens.signIn(backend);
        // The coins go in after the admin session starts. With 5 coins, the one-coin start leaves
        // 4, which is what the tests wait for.
        backend.grant(phone, coins, 0);
        return phone;
    }

    private <T extends Activity> T enterFromHome(int gameType, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        // The home's gift page is closed before the intent is asked for.
        Screens.closeHomeGiftPage();
        Intent intent = RoomsOpenTest.roomIntent(main, gameType);
        // open uses type whatever the home picked, so this check catches a change in the home's
        // dispatch for the gameType.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(intent, type);
    }

    @Test
    public void jbcsPanel_heldStopAndTimerKeepTheSeat_autoModeScores_andItsStopLeavesWithTheWin() throws Exception {
        signInAdmin(5);
        JbcsPlayerActivity room = enterFromHome(6, JbcsPlayerActivity.class);
        shot(room, "jbcs-room");
        Screens.tap(room.tipRefresh);
        // A start costs one coin (5 → 4), and seating is confirmed by both the backend and the
        // room.
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 4 && room.isSelfSeated());
        shot(room, "jbcs-seated");
        assertTrue(Screens.visibleTexts(room.getWindow().getDecorView()).contains("新人礼包")); // the gift banner's page

        // the held 停 repeats its stop every 100 ms; the machine stops, the player stays on the seat
        press(room.stopButton);
        release(room.stopButton);
        Screens.idleFor(300);
        // The backend still holds the user on seat 1 after the stop repeats, so a stop does not
        // leave the seat.
        assertEquals(1, backend.roomSeat(phone));
        assertTrue(room.isSelfSeated());

        // 续时 holds the seat's countdown
        Screens.forgetLastTap();
        Screens.tap(room.sideButton);
        // held is the seat timer's own flag, set by the 续时 side button.
        assertTrue(room.timeProgress.held);
        assertEquals(1, backend.roomSeat(phone));

        // 开始 counts down to the auto mode; its presses score on the seat, the room shows the score
        Screens.forgetLastTap();
        Screens.tap(room.startButton);
        // The tap only starts the lead-in timer; setting remainingSeconds to 1 skips most of that
        // wall-clock countdown.
        assertTrue(room.timeText.timer != null);
        room.timeText.remainingSeconds = 1;
        idleUntil("the auto mode", () -> room.autoView.isRunning());
        Screens.waitFor("the score shown", () -> "10".equals(room.scoreRefresh.getText().toString()));
        // The room already shows 10 while the backend score is still 0, because the score is
        // credited only at the settle after leaving.
        assertEquals(0, backend.score(phone));
        shot(room, "jbcs-auto");

        // leaving stops the auto mode (its stop), then the timed settle credits the round and frees the seat
        Screens.forgetLastTap();
        // Leaving goes through the back press and the exit dialog's confirm control, and the
        // confirm must stop the auto mode first.
        room.onBackPressed();
        Screens.idleFor(300);
        Screens.tap(room.exitDialog.findViewById(R.id.tv_duel_confirm));
        assertFalse(room.autoView.isRunning());
        // The settle is timed; 2100 ms of looper time passes it before the seat-freed wait starts.
        Screens.idleFor(2100);
        Screens.waitFor("the seat freed", () -> backend.roomSeat(phone) == 0 && !room.isSelfSeated());
        // The 10 shown during auto mode is now credited: the backend score goes from 0 to 10.
        assertEquals(10, backend.score(phone));
        Screens.waitFor("the win shown", () -> room.scoreDialog != null && room.scoreDialog.isShowing());
    }

    @Test
    public void jbcsRoom_leftForAnotherScreenAndReturnedTo_staysOpen() {
        signInAdmin(5);
        JbcsPlayerActivity room = enterFromHome(6, JbcsPlayerActivity.class);
        // Drives the full leave-and-return cycle through restart, which the room must survive
        // without finishing.
        roomController.pause().stop().restart().start().resume();
        assertFalse(room.isFinishing());
    }

    @Test
    public void nmwPanel_toggleScoresAndStops_andTheRoundsTimeRunningOutSettlesIt() throws Exception {
        signInAdmin(5);
        NmwPlayerActivity room = enterFromHome(7, NmwPlayerActivity.class);
        shot(room, "nmw-room");
        Screens.tap(room.inviteView);
        // Here inviteView starts the game; it also costs one coin (5 → 4).
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 4 && room.isSeatVisible());
        shot(room, "nmw-seated");

        // 切换 on presses the machine's button (it scores on the seat), 切换 off stops it; the seat stays
        Screens.forgetLastTap();
        Screens.tap(room.toggleView);
        assertTrue(room.toggleView.isSelected());
        Screens.waitFor("the score shown", () -> "10".equals(room.totalScoreView.getText().toString()));
        Screens.forgetLastTap();
        Screens.tap(room.toggleView);
        assertFalse(room.toggleView.isSelected());
        Screens.idleFor(300);
        assertEquals(1, backend.roomSeat(phone));
        // With the toggle off the seat stays at 1, and the shown 10 is not yet credited (backend
        // score 0).
        assertEquals(0, backend.score(phone));

        // 开始 gives the round 3 seconds; when they run out the round is settled (the player goes on playing)
        Screens.forgetLastTap();
        Screens.tap(room.actionView);
        // The start control disables itself for the 3-second round, and idleUntil lets the real
        // seconds pass.
        assertFalse(room.actionView.isEnabled());
        idleUntil("the round settled", () -> room.scoreDialog != null && room.scoreDialog.isShowing());
        assertEquals(10, backend.score(phone));
        // The round's settle credits 10 but keeps the seat: the player stays at 1 and goes on
        // playing.
        assertEquals(1, backend.roomSeat(phone));
        assertTrue(Screens.visibleTexts(room.scoreDialog.getWindow().getDecorView()).toString().contains("10"));
    }

    @Test
    public void nmwChallenge_fromTheChallengePage_playsATimedRoundWithoutCoinsPutIn_whoseEndFreesTheSeat() throws Exception {
        phone = Screens.signIn(backend);
        // 105 coins: the stake picked below takes 100, leaving the 5 checked once the room opens.
        backend.grant(phone, 105, 0);
        backend.grantDareCards(phone, 3);
        // the 比赛 tab's 挑战 page lists the challenge's games; the user picks 牛魔王 (7), a stake, and starts
        MainActivity main = PlayScreens.openMain(0);
        Screens.tap(main.binding.thirdRadioButton);
        CCNestFragment match = CCNestFragment.getInstance();
        // loadState 2 is the value the nest fragment reaches once loaded; the page tap below needs
        // it.
        Screens.waitFor("the nest loaded", () -> match.loadState == 2);
        PlayScreens.tapText(main.getWindow().getDecorView(), "挑战");
        Screens.waitFor("the challenge page", () -> match.getCurrentTab() == 1);
        RecyclerView games = match.challengeMainFragment.getBinding().recyclerView;
        ChallengeNewAdapter adapter = match.challengeMainFragment.adapter;
        // The page must list all three games and lay out at least one row before the index search
        // below.
        Screens.waitFor("the games", () -> adapter.getItemCount() == 3 && games.getChildCount() >= 1);
        int nmw = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Keeps the last row whose gameType is 7.
            if (adapter.getItem(i).gameType == 7) nmw = i;
        }
        games.scrollToPosition(nmw); // the rows fit the window now: game 7 is scrolled to
        Screens.idleFor(300);
        // The row's sl control opens the ChallengeStartDialog.
        Screens.tap(games.findViewHolderForAdapterPosition(nmw).itemView.findViewById(R.id.sl));
        Screens.waitFor("the start dialog", () -> ShadowDialog.getLatestDialog() instanceof ChallengeStartDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ChallengeStartDialog start = (ChallengeStartDialog) ShadowDialog.getLatestDialog();
        Screens.idleFor(300);
        // The vtItemFive stake starts the challenge, so the home starts the room activity itself.
        Screens.tap(start.binding.vtItemFive);
        Screens.waitFor("the room", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        // Takes the started intent off the queue so the test can open the room from it; tzTime
        // carries the challenge's 3600 seconds.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(3600, intent.getIntExtra("tzTime", 0));

        // the room starts the challenge itself (its stake's 100 coins and the row's dare card) and counts the challenge's time down
        NmwPlayerActivity room = open(intent, NmwPlayerActivity.class);
        // 105 − 100 = 5: the room starts the challenge itself with the stake.
        Screens.waitFor("the challenge started", () -> backend.coins(phone) == 5 && room.isSeatVisible());
        // progressMode 1 and a 3600-second maximum mark the timer as the challenge's countdown,
        // not the round's.
        assertEquals(1, room.progressMode);
        assertEquals(3600, room.timeProgress.maxSeconds);
        shot(room, "nmw-challenge");

        // no coins are put in during a challenge; the start and auto controls are for admins and VIP 6 and up
        Screens.forgetLastTap();
        Screens.tap(room.coinRefreshView);
        assertEquals("挑战模式下禁止投币", Screens.lastToast());
        // The refused coin leaves the balance at 5.
        assertEquals(5, backend.coins(phone));
        Screens.forgetLastTap();
        Screens.tap(room.actionView);
        // This user is no admin, so the start control only toasts no_permission and stays enabled.
        assertEquals(room.getString(R.string.no_permission), Screens.lastToast());
        assertTrue(room.actionView.isEnabled());

        // a press scores, and the challenge's countdown runs on through it; when its time runs out the round
        // is settled as the challenge's end
        press(room.button1);
        release(room.button1);
        // A press does not hold the challenge's countdown, unlike the jbcs side button.
        assertFalse(room.timeProgress.held);
        // Cuts the hour down to its last second so the end comes within idleUntil's limit.
        room.timeProgress.remainingSeconds = 1;
        idleUntil("the challenge's end", () -> room.dareDialog != null && room.dareDialog.isShowing());
        assertEquals(10, backend.score(phone));
        Screens.screenshot(room.dareDialog.getWindow().getDecorView(), new File("target/panel-nmw-dare.png"));
        // its result: the player's duel rank, a star lit by the won round
        Screens.forgetLastTap();
        // The dare dialog's confirm control leads on to the duel-star dialog.
        Screens.tap(room.dareDialog.findViewById(R.id.tv_duel_confirm));
        Screens.waitFor("the duel stars", () -> room.duelStarDialog != null && room.duelStarDialog.isShowing());
        Screens.screenshot(room.duelStarDialog.getWindow().getDecorView(), new File("target/panel-nmw-duel.png"));
        assertTrue(Screens.visibleTexts(room.duelStarDialog.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(room.duelStarDialog.getWindow().getDecorView()).contains("青铜"));
        // the challenge's end took the player off the seat; the duel stars count down and the room closes
        assertEquals(0, backend.roomSeat(phone));
        // idleUntil is needed here because the duel stars count down on wall-clock seconds before
        // the room finishes.
        idleUntil("the room closed", room::isFinishing);
    }
}
