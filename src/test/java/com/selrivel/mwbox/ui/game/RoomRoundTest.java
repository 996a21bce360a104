/*
 * Drives the bbl room through two rounds and checks the money and score against the backend. Each
 * test signs in, opens the home, then opens the room the home's intent names for game type 5, and
 * sits, which costs one coin. The first test compares the result dialogs and the score label with
 * the backend's counts. The second opens two dialogs from the seated room. shotThenQuit is public
 * and static so other tests can replay the same shot-and-quit on a seated bbl room.
 */
package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.ui.game.bbl.BblPlayerActivity;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.request.GameRoomSocket;

/** A room entered from the home plays one round over the room socket: a start costs coins, the settlement adds the score won. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RoomRoundTest extends RoomTestBase {

    @Test
    public void bblRoom_theResultReadsTheRoundsWin_aRoundWithoutAShotTheLoss_theLabelTheTotal() throws Exception {
        String phone = Screens.signIn(backend);
        // The first test signs in by itself rather than through signInHome so it can pass a third
        // grant value. The 30 asserted after a 10-point win shows that value is the starting
        // score, 20 here; signInHome always passes 0.
        backend.grant(phone, 5, 20);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        Screens.closeHomeGiftPage();
        // The controller is stored in roomController so the base's tearDown destroys the room even
        // when an assertion below fails.
        BblPlayerActivity room = (BblPlayerActivity) (roomController = Robolectric.buildActivity(BblPlayerActivity.class, RoomsOpenTest.roomIntent(main, 5)).setup()).get();
        Screens.waitFor("the room entered", () -> GameRoomSocket.getInstance().getUserList().size() > 0);
        Screens.tap(room.sitButton);
        // 5 coins granted, one paid for the seat, 4 left.
        Screens.waitFor("seated", () -> backend.coins(phone) == 4 && room.isSeated());

        // a shot, then 下机 → 确定: the settlement reads the round's win, the score label the user's total
        shotThenQuit(room);
        Screens.waitFor("the win shown", () -> room.resultDialog != null && room.resultDialog.isShowing());
        // 20 granted plus the 10 the dialog reports gives 30; the score label shows this total,
        // not the round's win.
        assertEquals(30, backend.score(phone));
        assertTrue(Screens.visibleTexts(room.resultDialog.getWindow().getDecorView()).contains("恭喜获得 10 积分"));
        assertEquals("30", room.scoreText.getText().toString());
        Screens.screenshot(room.resultDialog.getWindow().getDecorView(), new java.io.File("target/round-bbl-result.png"));

        // 确定 starts the next round; with no shot its settlement shows the loss, the label still the total
        Screens.forgetLastTap();
        // Confirming the result starts the next round instead of leaving, so a second coin goes: 4
        // becomes 3.
        Screens.tap(room.resultDialog.findViewById(R.id.tv_duel_confirm));
        Screens.waitFor("the next round paid", () -> backend.coins(phone) == 3 && room.isSeated());
        Screens.forgetLastTap();
        Screens.tap(room.quitButton);
        Screens.tap(room.exitDialog.findViewById(R.id.tv_duel_confirm));
        // A round with no shot settles into emptyResultDialog, a different field from
        // resultDialog, which must stay hidden.
        Screens.waitFor("the loss shown", () -> room.emptyResultDialog != null && room.emptyResultDialog.isShowing());
        assertFalse(room.resultDialog.isShowing());
        assertEquals(30, backend.score(phone));
        assertEquals("30", room.scoreText.getText().toString());
    }

    @Test
    public void seatedPlayer_opensTheRoomsFeedbackAndRuleDialogs() {
        // signInHome sets the base's phone field, which the seated check below reads.
        MainActivity main = signInHome(5);
        BblPlayerActivity room = (BblPlayerActivity) (roomController = Robolectric.buildActivity(BblPlayerActivity.class, RoomsOpenTest.roomIntent(main, 5)).setup()).get();
        Screens.waitFor("the room entered", () -> GameRoomSocket.getInstance().getUserList().size() > 0);
        Screens.tap(room.sitButton);
        Screens.waitFor("seated", () -> backend.coins(phone) == 4 && room.isSeated());

        Screens.forgetLastTap();
        Screens.tap(room.findViewById(R.id.w9));
        Screens.waitFor("the feedback dialog", () -> shown(GameFeedbackDialog.class) != null);
        // Dismissed so that only the rules dialog is left open when the next view is tapped.
        shown(GameFeedbackDialog.class).dismiss();

        Screens.forgetLastTap();
        Screens.tap(room.findViewById(R.id.F9));
        Screens.waitFor("the rules dialog", () -> shown(WebDialog.class) != null);
    }

    /** In the bbl room: a shot, then 下机 → 确定. */
    public static void shotThenQuit(BblPlayerActivity room) {
        Screens.forgetLastTap();
        // The tap on helpButton is the shot; 300 ms of idling lets it go out before the quit is
        // pressed.
        Screens.tap(room.helpButton);
        Screens.idleFor(300);
        Screens.forgetLastTap();
        Screens.tap(room.quitButton);
        Screens.tap(room.exitDialog.findViewById(R.id.tv_duel_confirm));
    }
}
