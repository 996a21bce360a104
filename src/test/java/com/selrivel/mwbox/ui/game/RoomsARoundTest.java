/*
 * Plays one full round in each of six room activities, each reached through enter so the home's
 * routing for its game type is checked first. Every test follows the same path. A start is charged
 * by the backend, then the room's own controls are operated, then leaving is confirmed through the
 * room's dialog. The backend's coins, score and roomSeat are compared along the way, seat 1 while
 * seated and 0 once freed. The private helpers send raw touch events, run the looper until a
 * condition holds, and save screenshots under target. The claw machine and video coin pusher tests
 * also follow the dialog shown once coins run out or after the result.
 */
package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.ui.game.gamepanel.JbcsPlayerActivity;
import com.selrivel.mwbox.ui.game.gamepanel.NmwPlayerActivity;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerActivity;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerOnlineActivity;
import com.selrivel.mwbox.ui.game.tbj.video.TbjActivity;
import com.selrivel.mwbox.ui.game.zww.ZwwPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;


/**
 * Rooms A (claw machine, coin pushers, bbl, button panels): each room the home dispatches to plays a
 * whole round against the stand-in's room socket: enter, take the seat (a start costs coins), operate,
 * settle (the win shown), leave (the seat freed).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RoomsARoundTest extends RoomTestBase {

    private static void press(View button) {
        long now = SystemClock.uptimeMillis();
        // A single down event at (1, 1) sent straight to the view, so the button stays held until
        // release sends the up; 200 ms of idling lets the room react to each.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Screens.idleFor(200);
    }

    private static void release(View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Screens.idleFor(200);
    }

    /** Runs the main looper's clock on (the rooms' countdowns) until the condition holds, at most 30 s of it. */
    private static void idleUntil(java.util.function.BooleanSupplier condition) {
        // Checks the condition before each pass. There are at most 300 passes of 100 ms looper
        // time, which is 30 s. The 20 ms real sleep per pass lets wall-clock timers advance too.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Screens.idleFor(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being lost.
                throw new AssertionError(e);
            }
        }
        // Fails if all 300 passes ran out without the condition holding.
        assertTrue(condition.getAsBoolean());
    }

    private static void shot(Activity room, String name) throws Exception {
        // Room screenshots hide the room's surfaces first; dialog screenshots below do not.
        RoomsOpenTest.hideSurfaces(room.getWindow().getDecorView());
        Screens.idleFor(100);
        Screens.screenshot(room.getWindow().getDecorView(), new File("target/roomsA-" + name + ".png"));
    }

    private static void shot(Dialog dialog, String name) throws Exception {
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/roomsA-" + name + ".png"));
    }

    @Test
    public void clawMachine_movesGrabsSettles_andOffersRefuelWhenCoinsRunOut() throws Exception {
        // One coin only: the start spends it (1 to 0), so the next go cannot be paid and ends in
        // the refuel packs.
        ZwwPlayerActivity room = enter(2, ZwwPlayerActivity.class, 1);
        shot(room, "zww-room");
        // the empty seat's start: the score is checked, then the start costs the price
        Screens.tap(room.btnEmptySeat);
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 0 && room.isSelfSeated());
        assertEquals(1, backend.roomSeat(phone));
        shot(room, "zww-seated");

        // a move held and released (the player stays seated), then the grab: it ends the round, its win is shown
        press(room.btnGameUp);
        release(room.btnGameUp);
        assertEquals(1, backend.roomSeat(phone));
        // The grab ends the round; score goes from 0 to 20.
        Screens.tap(room.imgPlay);
        Screens.waitFor("the result shown", () -> room.mScoreDialog != null && room.mScoreDialog.isShowing());
        assertEquals(20, backend.score(phone));
        assertTrue(Screens.visibleTexts(room.mScoreDialog.getWindow().getDecorView()).toString().contains("20"));
        shot(room.mScoreDialog, "zww-result");

        // another go with no coins left: the room takes the player down and offers its refuel packs
        Screens.forgetLastTap();
        // Confirming asks for another go. With 0 coins, the room frees the seat and shows the
        // GiftDialog instead.
        Screens.tap(room.mScoreDialog.findViewById(com.selrivel.mwbox.R.id.tv_duel_confirm));
        Screens.waitFor("the seat freed", () -> backend.roomSeat(phone) == 0 && !room.isSelfSeated());
        Screens.waitFor("the refuel packs offered", () -> shown(app.gift.GiftDialog.class) != null);
        shot(shown(app.gift.GiftDialog.class), "zww-refuel");
    }

    @Test
    public void coinPusher_betsPushesSettlesAndLeaves_withItsNoteTaskStrip() throws Exception {
        // 15 coins: 1 for the start gives 14, a one-coin bet gives 13, and the ten-coin bet gives
        // 3.
        TbjPlayerActivity room = enter(3, TbjPlayerActivity.class, 15);
        // the start: the score is checked, then the start costs the price
        Screens.tap(room.tab2View);
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 14 && room.isSeated());
        assertEquals(1, backend.roomSeat(phone));
        shot(room, "tbj-seated");

        // the seat's countdown ends, then a coin put in (a bet costs it), then a push, which wins on the seat
        // (the countdown runs on wall-clock seconds: its last second is let run)
        room.timeText.remainingSeconds = 1;
        // bidLeftView becomes enabled once the countdown has ended.
        idleUntil(() -> room.bidLeftView.isEnabled());
        assertEquals("上机成功", Screens.lastToast());
        Screens.forgetLastTap();
        Screens.tap(room.bidLeftView);
        Screens.waitFor("the bet paid", () -> backend.coins(phone) == 13);
        // 单注10币 puts ten in
        Screens.forgetLastTap();
        Screens.tap(room.bidRightView);
        Screens.waitFor("the ten coins' bet paid", () -> backend.coins(phone) == 3);
        Screens.forgetLastTap();
        Screens.tap(room.confirmView1);
        Screens.idleFor(500);

        // the note strip: the ladder's notes, then the note tasks slide in, the first one reached
        Screens.forgetLastTap();
        Screens.tap(room.findViewById(com.selrivel.mwbox.R.id.Mm));
        Screens.waitFor("the note tasks loaded", () -> room.taskAdapter.findTaskByType(1) != null);
        // (the list slides in from its first frame on)
        shot(room, "tbj-tasks");
        Screens.idleFor(1100);
        shot(room, "tbj-tasks");
        // (the slid-in list is drawn with its header task and the list's tasks)
        assertEquals(3, room.taskAdapter.getRecyclerView().getChildCount());
        assertEquals("收集1个音符", room.taskAdapter.findTaskByType(1).taskName);

        // leaving asks first; confirmed, the round is settled, its win shown and the seat freed
        Screens.forgetLastTap();
        // Leaving starts from the back press rather than a button, and must show the confirm
        // dialog before anything is settled.
        room.onBackPressed();
        Screens.idleFor(300);
        assertTrue(room.confirmDialog.isShowing());
        Screens.tap(room.confirmDialog.findViewById(com.selrivel.mwbox.R.id.tv_duel_confirm));
        Screens.waitFor("the seat freed", () -> backend.roomSeat(phone) == 0 && !room.isSeated());
        // One push's win of 10, with score starting at 0.
        assertEquals(10, backend.score(phone));
        Screens.waitFor("the win shown", () -> room.scoreDialog != null && room.scoreDialog.isShowing());
        assertTrue(Screens.visibleTexts(room.scoreDialog.getWindow().getDecorView()).toString().contains("10"));
    }

    @Test
    public void jbcsPanelRoom_startsMovesSettlesAndLeaves() throws Exception {
        // 5 coins, start costs 1, 4 left.
        JbcsPlayerActivity room = enter(6, JbcsPlayerActivity.class, 5);
        // the empty seat's start: the score is checked, the coin added starts the seat (it costs the price)
        Screens.tap(room.tipRefresh);
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 4 && room.isSelfSeated());
        assertEquals(1, backend.roomSeat(phone));
        shot(room, "jbcs-seated");

        // the panel's button held and released: it wins on the seat, the player stays seated
        press(room.leftButton);
        release(room.leftButton);
        assertEquals(1, backend.roomSeat(phone));

        // leaving asks first; confirmed, the timed settle credits the round, shows it and frees the seat
        room.onBackPressed();
        Screens.idleFor(300);
        Screens.tap(room.exitDialog.findViewById(com.selrivel.mwbox.R.id.tv_duel_confirm));
        // 2100 ms of looper time lets the timed settle run before the seat is polled.
        Screens.idleFor(2100);
        Screens.waitFor("the seat freed", () -> backend.roomSeat(phone) == 0 && !room.isSelfSeated());
        assertEquals(10, backend.score(phone));
        Screens.waitFor("the win shown", () -> room.scoreDialog != null && room.scoreDialog.isShowing());
    }

    @Test
    public void nmwPanelRoom_startsPressesSettlesAndLeaves() throws Exception {
        // Same path as the jbcs room, with inviteView as the start and seat visibility as the
        // seated check.
        NmwPlayerActivity room = enter(7, NmwPlayerActivity.class, 5);
        Screens.tap(room.inviteView);
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 4 && room.isSeatVisible());
        assertEquals(1, backend.roomSeat(phone));
        shot(room, "nmw-seated");

        press(room.button1);
        release(room.button1);
        assertEquals(1, backend.roomSeat(phone));

        room.onBackPressed();
        Screens.idleFor(300);
        Screens.tap(room.confirmDialog.findViewById(com.selrivel.mwbox.R.id.tv_duel_confirm));
        // Same timed settle as in the jbcs room.
        Screens.idleFor(2100);
        Screens.waitFor("the seat freed", () -> backend.roomSeat(phone) == 0 && !room.isSeatVisible());
        assertEquals(10, backend.score(phone));
        Screens.waitFor("the win shown", () -> room.scoreDialog != null && room.scoreDialog.isShowing());
    }

    @Test
    public void videoCoinPusher_startsBetsPushesSettles_theResultsCancelClosesItWithoutARound_andLeaves() throws Exception {
        TbjActivity room = enter(12, TbjActivity.class, 5);
        // the bet strip starts the seat after the score check (it costs the price)
        Screens.tap(room.getBinding().rightLayout);
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 4 && room.isStartSelected());
        assertEquals(1, backend.roomSeat(phone));
        shot(room, "tbj12-seated");

        // a spin at the default level (10) is more than the 4 coins left: no spin goes out (the room turns to its
        // deposit dialog instead, GameDepositDialog, whose list view does not build yet: see the report)
        Screens.forgetLastTap();
        Screens.tap(room.getBinding().atDivider);
        Screens.idleFor(500);
        // Coins unchanged at 4, proving the refused spin charged nothing.
        assertEquals(4, backend.coins(phone));

        // the coin setting sets the level to 1; a spin then costs one coin and wins for it, the push wins on the seat
        Screens.forgetLastTap();
        Screens.tap(room.getBinding().atIconImage);
        Screens.waitFor("the coin setting", () -> shown(app.coin.CoinSettingDialog.class) != null);
        app.coin.CoinSettingDialog setting = shown(app.coin.CoinSettingDialog.class);
        // The level is typed into the dialog and confirmed with performClick, so the room's bet
        // level becomes 1 without a tap.
        setting.timesView.setText("1");
        shot(setting, "tbj12-coin-setting");
        setting.findViewById(com.selrivel.mwbox.R.id.tv_coin_confirm).performClick();
        assertEquals(1, room.getBetLevel());
        Screens.forgetLastTap();
        Screens.tap(room.getBinding().atDivider);
        // With the level at 1 the spin costs one coin: 4 becomes 3.
        Screens.waitFor("the bet paid", () -> backend.coins(phone) == 3);
        Screens.waitFor("the spin's win shown", () -> "10".equals(room.getBinding().menuRefreshView.getText().toString()));
        Screens.forgetLastTap();
        Screens.tap(room.getBinding().atLineStart);
        Screens.idleFor(500);

        // leaving asks first; confirmed, the round is settled and the seat freed, the win shown
        room.onBackPressed();
        Screens.waitFor("the leave confirm", () -> shown(app.duel.ConfirmDialog.class) != null);
        Dialog confirm = shown(app.duel.ConfirmDialog.class);
        Screens.tap(confirm.findViewById(com.selrivel.mwbox.R.id.tv_duel_confirm));
        Screens.waitFor("the seat freed", () -> backend.roomSeat(phone) == 0 && !room.isStartSelected());
        // Score starts at 0; the spin's 10 shown above is part of this 20.
        assertEquals(20, backend.score(phone));
        Screens.waitFor("the win shown", () -> shown(app.duel.ScoreDialog.class) != null);

        // the result offers 取消 beside 确定: 取消 closes it without a next round (no coin goes, the seat stays
        // free), and the room's close then leaves it
        app.duel.ScoreDialog result = shown(app.duel.ScoreDialog.class);
        shot(result, "tbj12-result");
        List<String> words = Screens.visibleTexts(result.getWindow().getDecorView());
        assertTrue(words.toString(), words.containsAll(Arrays.asList("取消", "确定")));
        Screens.forgetLastTap();
        Screens.tap(result.findViewById(com.selrivel.mwbox.R.id.tv_duel_cancel));
        Screens.idleFor(1500);
        assertFalse(result.isShowing());
        // Still 3: cancelling the result started no round and spent no coin.
        assertEquals(3, backend.coins(phone));
        assertEquals(0, backend.roomSeat(phone));
        Screens.forgetLastTap();
        // The close view finishes the activity; tearDown still destroys it through roomController.
        Screens.tap(room.getBinding().coinImage);
        assertTrue(room.isFinishing());
    }

    @Test
    public void onlineCoinPusher_startsPushesSettlesAndLeaves() throws Exception {
        // 5 coins; the start costs one, checked as 4 below.
        TbjPlayerOnlineActivity room = enter(11, TbjPlayerOnlineActivity.class, 5);
        Screens.tap(room.startView);
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 4 && room.isPlaying());
        assertEquals(1, backend.roomSeat(phone));
        shot(room, "tbj11-seated");

        // a push wins on the seat
        room.requestSeat();
        Screens.idleFor(500);

        // leaving asks first; confirmed, the round is settled, the seat freed and the win shown
        room.onBackPressed();
        Screens.idleFor(300);
        assertTrue(room.confirmDialog.isShowing());
        Screens.forgetLastTap();
        Screens.tap(room.confirmDialog.findViewById(com.selrivel.mwbox.R.id.tv_duel_confirm));
        Screens.waitFor("the seat freed", () -> backend.roomSeat(phone) == 0 && !room.isPlaying());
        // Score starts at 0, so 10 is the push's win credited by the settle.
        assertEquals(10, backend.score(phone));
        Screens.waitFor("the win shown", () -> room.scoreDialog != null && room.scoreDialog.isShowing());
    }
}
