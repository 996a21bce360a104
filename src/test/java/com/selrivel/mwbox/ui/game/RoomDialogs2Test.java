/*
 * Drives four in-room dialogs through real room activities under Robolectric. Each test signs in
 * with a set coin balance, lets the home build the intent for a game type, opens that room and
 * taps its controls, then checks both the dialog on screen and the backend's coin, score or
 * steward state. The helpers share the home in main and the inherited roomController, so signIn
 * must run before enter, which builds its intent from main. The rooms count down in wall-clock
 * time on threads of their own, so idleUntil both idles and sleeps, and the timer tests shorten a
 * countdown rather than wait it out.
 */
package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.ui.game.mgc.mgc.MgcPlayerActivity;
import com.selrivel.mwbox.ui.game.sf.sfdbz.SfdbzActivity;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerActivity;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerOnlineActivity;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.coin.GunpowderDialog;
import app.duel.CoinDialog;
import app.request.GameRoomSocket;
import input.InputDialog;
import room.RoomDialog;

/**
 * The in-room dialogs of the gunpowder, the timer's continue prompt, the steward's notice and the coin
 * pusher's auto-play input, each reached in the room the home dispatches to, as a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RoomDialogs2Test extends RoomTestBase {

    /**
     * The home from the latest signIn; enter reads it to build the room intent, so it stays null
     * until signIn has run.
     */
    private MainActivity main;

    /**
     * Takes the current room down through pause, stop and destroy so a second room can be entered
     * in the same test; roomController is then nulled, so a second call does nothing.
     */
    private void leave() {
        if (roomController != null) {
            roomController.pause().stop().destroy();
            roomController = null;
        }
    }

    /** Signs in with the coins given and opens the home. */
    private void signIn(long coins) {
        main = signInHome(coins);
    }

    /** Opens the room the home dispatches gameType to and waits until it is entered. */
    private <T extends Activity> T enter(int gameType, Class<T> type) {
        Intent intent = RoomsOpenTest.roomIntent(main, gameType);
        // Fails before anything is opened if the home dispatches the game type to another activity
        // than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T room = open(intent, type);
        // Resets the record of the last tap before the room's own controls are tapped.
        Screens.forgetLastTap();
        return room;
    }

    /** Whether a showing dialog of the room is one of app.gift's (the refuel packs offered). */
    private static boolean refuelOffered() {
        // getShownDialogs keeps dialogs that have since been dismissed, hence the isShowing check;
        // any class in the app.gift package counts as the refuel offer.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getClass().getName().startsWith("app.gift.")) return true;
        }
        return false;
    }

    private static String texts(Dialog dialog) {
        return Screens.visibleTexts(dialog.getWindow().getDecorView()).toString();
    }

    private static void shot(Dialog dialog, String name) throws Exception {
        Screens.idleFor(100);
        // Files land under target with a roomdlg2- prefix, so they sit apart from the other dialog
        // test's shots.
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/roomdlg2-" + name + ".png"));
    }

    /** Lets the room's wall-clock countdowns run (their last second) until the condition holds, at most 30 s. */
    private static void idleUntil(String what, java.util.function.BooleanSupplier condition) {
        // At most 300 rounds, each a 100 ms idle plus a 20 ms real sleep; the sleep lets the
        // countdown threads see wall-clock time pass. The loop ends as soon as the condition
        // holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Screens.idleFor(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test at once instead of letting the loop go on without
                // sleeping.
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so the failure carries the description passed in.
        assertTrue(what, condition.getAsBoolean());
    }

    // ---------- app/coin/GunpowderDialog in the mgc room (gameType 1) ----------

    @Test
    public void mgcRoom_gunpowderChosen_goesOverTheSocketAndIsPaid() throws Exception {
        // Five coins: the seat costs one, which leaves the 4 awaited below.
        signIn(5);
        MgcPlayerActivity mgc = enter(1, MgcPlayerActivity.class);
        Screens.tap(mgc.joinView);
        Screens.waitFor("seated and paid", () -> mgc.isSeatOwner() && backend.coins(phone) == 4);
        Screens.waitFor("the coins shown", () -> "4".equals(mgc.coinView.getText().toString()));

        // the powder control: the two options, each priced at the room's score times its gunpowder
        Screens.tap(mgc.actionView);
        GunpowderDialog powder = shown(GunpowderDialog.class);
        assertNotNull(powder);
        Screens.idleFor(200);
        // Exactly two powder options are listed, each needing its holder bound before it can be
        // tapped.
        assertEquals(2, powder.binding.recyclerView.getAdapter().getItemCount());
        shot(powder, "mgc-gunpowder");

        // two gunpowder: the choice goes over the socket, the stand-in takes its coins, the room shows the rest
        Screens.tap(powder.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        // The dialog closes on the tap itself, before the backend has answered.
        assertFalse(powder.isShowing());
        // 4 coins less the first option's price of 2 leaves 2.
        Screens.waitFor("the powder paid", () -> backend.coins(phone) == 2);
        Screens.waitFor("the coins left shown", () -> "2".equals(mgc.coinView.getText().toString()));
    }

    @Test
    public void mgcRoom_gunpowderWithFewerCoinsThanThePrice_offersTheRefuelPacks() {
        // One coin pays for the seat and leaves 0, so the action control must offer the refuel
        // packs instead of the powder dialog.
        signIn(1);
        MgcPlayerActivity mgc = enter(1, MgcPlayerActivity.class);
        Screens.tap(mgc.joinView);
        Screens.waitFor("seated, the last coin paid", () -> mgc.isSeatOwner() && backend.coins(phone) == 0);
        Screens.waitFor("no coins shown", () -> "0".equals(mgc.coinView.getText().toString()));
        Screens.tap(mgc.actionView);
        Screens.waitFor("the refuel packs offered", RoomDialogs2Test::refuelOffered);
        // Neither a powder dialog nor any coin change: nothing was charged.
        assertNull(shown(GunpowderDialog.class));
        assertEquals(0, backend.coins(phone));
    }

    // ---------- app/duel/CoinDialog in the sf room (gameType 13) ----------

    /** Lets the room's timer (wall-clock seconds, on a thread of its own) run its last second, until the prompt shows. */
    private static CoinDialog timeUp(com.selrivel.mwbox.widget.gmhead.ExpandableAvatarGroup timer) {
        idleUntil("the continue prompt", () -> {
            // Only a larger value is lowered, so a countdown already at 1 or 0 is left alone;
            // checked on every round because the timer thread may raise it again.
            if (timer.countdown > 1) timer.countdown = 1;   // (the timer's thread may write over it: set again)
            return shown(CoinDialog.class) != null;
        });
        // Non-null here, since idleUntil has already asserted that the prompt shows.
        return shown(CoinDialog.class);
    }

    /** Seats the user in the sf room and shoots once (the round wins 10); the seat runs the room's 360 s play timer. */
    private SfdbzActivity seatedInSf() {
        // Five coins, one paid for the seat, leaving 4.
        signIn(5);
        SfdbzActivity sf = enter(13, SfdbzActivity.class);
        Screens.tap(sf.getBind().footerRight);
        Screens.waitFor("seated and paid", () -> sf.isSeated() && backend.coins(phone) == 4);
        Screens.tap(sf.getBind().imageView13);
        Screens.idleFor(300);
        // A max of 360 shows the seat began the long play timer, not the 20 s one that confirming
        // switches to later.
        assertEquals(360, sf.getBind().avatarGroup.getMax());
        return sf;
    }

    @Test
    public void sfRoom_playTimeUp_asksToContinue_confirmSettlesTheRound() throws Exception {
        SfdbzActivity sf = seatedInSf();
        CoinDialog prompt = timeUp(sf.getBind().avatarGroup);
        String shownTexts = texts(prompt);
        assertTrue(shownTexts, shownTexts.contains(sf.getString(R.string.coin_reset_title))
                && shownTexts.contains(sf.getString(R.string.coin_reset_content)));
        // The continue prompt offers a cancel button, unlike the steward's notice, whose cancel is
        // GONE.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.tv_duel_cancel).getVisibility());
        shot(prompt, "sf-coin");
        // confirm: the room's 20 s countdown starts, and its settlement credits the round
        Screens.tap(prompt.findViewById(R.id.tv_duel_confirm));
        assertFalse(prompt.isShowing());
        // Confirming swaps the timer's max from 360 to 20.
        assertEquals(20, sf.getBind().avatarGroup.getMax());
        // 10 points is the round won by the single shot in seatedInSf.
        Screens.waitFor("the round settled", () -> backend.score(phone) == 10);
    }

    @Test
    public void sfRoom_playTimeUp_cancelSetsTheTimerBackAndSettlesNothing() {
        SfdbzActivity sf = seatedInSf();
        com.selrivel.mwbox.widget.gmhead.ExpandableAvatarGroup timer = sf.getBind().avatarGroup;
        CoinDialog prompt = timeUp(timer);
        Screens.tap(prompt.findViewById(R.id.tv_duel_cancel));
        assertFalse(prompt.isShowing());
        // Cancel puts the countdown at one past the 360 max, so the next tick starts the full play
        // time again.
        assertEquals(361, timer.countdown);
        assertEquals(360, timer.getMax());
        // Waits 1.5 s so that a late settlement would show; the score stays 0 and the seat is
        // kept.
        Screens.idleFor(1500);
        assertEquals(0, backend.score(phone));
        assertTrue(sf.isSeated());
    }

    // ---------- room/RoomDialog: the steward's notice in the coin pushers (gameTypes 3 and 11) ----------

    @Test
    public void stewardAttendsTheMachine_theRoomShowsItsSeat_untilTheStewardIsDone() throws Exception {
        signIn(5);
        TbjPlayerActivity tbj = enter(3, TbjPlayerActivity.class);
        // Read from the room socket once the room is entered; the notice must name this machine
        // and seat.
        String mac = GameRoomSocket.getInstance().getMac();
        String seat = GameRoomSocket.getInstance().getUserSeat();
        backend.steward(mac, 1);
        Screens.waitFor("the steward's notice", () -> shown(RoomDialog.class) != null);
        RoomDialog notice = shown(RoomDialog.class);
        String shownTexts = texts(notice);
        // The seat number is followed by a comma in the notice's text.
        assertTrue(shownTexts, shownTexts.contains("座位 " + seat + ","));
        assertTrue(shownTexts, shownTexts.contains(tbj.gameCode) && shownTexts.contains(mac));
        assertEquals(View.GONE, notice.findViewById(R.id.tv_duel_cancel).getVisibility());
        shot(notice, "tbj-steward");
        // Clearing the steward closes the notice without any tap.
        backend.steward(mac, 0);
        Screens.waitFor("the notice closed", () -> !notice.isShowing());
        // Closes the first room before the second is entered.
        leave();

        // the online coin pusher shows it too; its button closes it
        enter(11, TbjPlayerOnlineActivity.class);
        String mac11 = GameRoomSocket.getInstance().getMac();
        String seat11 = GameRoomSocket.getInstance().getUserSeat();
        backend.steward(mac11, 1);
        // shown() may still return the first room's notice, so the wait is for a different
        // instance.
        Screens.waitFor("the steward's notice (online)", () -> shown(RoomDialog.class) != null && shown(RoomDialog.class) != notice);
        RoomDialog online = shown(RoomDialog.class);
        shownTexts = texts(online);
        assertTrue(shownTexts, shownTexts.contains("座位 " + seat11 + ",") && shownTexts.contains(mac11));
        // In the online room the confirm button alone closes the notice.
        Screens.tap(online.findViewById(R.id.tv_duel_confirm));
        assertFalse(online.isShowing());
    }

    @Test
    public void stewardAttendsTheMachine_aRoomAdminGetsNoNotice() {
        // A first sign-in yields the phone to mark as admin; the signIn below logs the same phone
        // in again so the new login carries the flag.
        backend.makeAdmin(Screens.signIn(backend));
        signIn(5);   // the same phone again: the login now says admin
        enter(3, TbjPlayerActivity.class);
        backend.steward(GameRoomSocket.getInstance().getMac(), 1);
        Screens.idleFor(300);
        // The condition passes only after 15 rounds, making idleUntil a fixed wait that gives a
        // notice time to arrive.
        idleUntil("a moment for the message", new java.util.function.BooleanSupplier() {
            int rounds;
            @Override
            public boolean getAsBoolean() {
                return ++rounds > 15;
            }
        });
        // After that wait an admin still has no notice.
        assertNull(shown(RoomDialog.class));
    }

    // ---------- input/InputDialog: the tbj coin pusher's auto play (gameType 3) ----------

    /** Seats the user in the tbj room and lets the seat's countdown end (the bet buttons enabled). */
    private TbjPlayerActivity seatedInTbj(long coinsLeft) {
        TbjPlayerActivity tbj = enter(3, TbjPlayerActivity.class);
        // Taking the seat pays the start; coinsLeft is the balance expected afterwards.
        Screens.tap(tbj.tab2View);
        Screens.waitFor("the start paid", () -> tbj.isSeated() && backend.coins(phone) == coinsLeft);
        // Cuts the seat's countdown to its last second; the bet buttons are enabled only once it
        // ends.
        tbj.timeText.remainingSeconds = 1;
        idleUntil("the bet buttons enabled", () -> tbj.bidLeftView.isEnabled());
        Screens.forgetLastTap();
        return tbj;
    }

    @Test
    public void tbjRoom_autoPlay_entersCoinsAndRate_pushesThemOverTheSocket_emptyEntryKeepsTheDialog() throws Exception {
        // Five coins, less the start's one, leaves the 4 passed to seatedInTbj.
        signIn(5);
        TbjPlayerActivity tbj = seatedInTbj(4);
        Screens.tap(tbj.gameAtView);
        Screens.waitFor("the auto-play input", () -> shown(InputDialog.class) != null);
        InputDialog input = shown(InputDialog.class);
        Screens.idleFor(200);
        String shownTexts = texts(input);
        // The input names the coins on hand, 4, through the room_input_count format.
        assertTrue(shownTexts, shownTexts.contains(tbj.getString(R.string.room_input_count, 4)));
        shot(input, "tbj-input");

        // nothing entered: the dialog stays, nothing is pushed
        Screens.tap(input.findViewById(R.id.tv_input_confirm));
        // An empty entry is refused and the dialog stays.
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.et_input_times)).setText("2");
        ((EditText) input.findViewById(R.id.et_input_rate)).setText("0");
        Screens.tap(input.findViewById(R.id.tv_input_confirm));
        // A rate of 0 is refused as well: no auto play starts and no coin is spent.
        assertTrue(input.isShowing());
        assertFalse(tbj.gameAtView.isRunning());
        assertEquals(4, backend.coins(phone));

        // two coins at two a second: the room pushes them one by one, each costs a coin
        ((EditText) input.findViewById(R.id.et_input_rate)).setText("2");
        Screens.tap(input.findViewById(R.id.tv_input_confirm));
        assertFalse(input.isShowing());
        assertTrue(tbj.gameAtView.isRunning());
        // Two pushes at one coin each: 4 - 2 = 2, and auto play stops by itself.
        idleUntil("two coins pushed", () -> backend.coins(phone) == 2 && !tbj.gameAtView.isRunning());
        Screens.idleFor(1500);
        // 1.5 s more without a change shows that no third coin was pushed.
        assertEquals(2, backend.coins(phone));
    }

    @Test
    public void tbjRoom_autoPlayWithTooFewCoins_offersTheRefuelPacksInstead() {
        // Two coins, one paid for the start, leaves 1 for auto play.
        signIn(2);
        TbjPlayerActivity tbj = seatedInTbj(1);
        Screens.tap(tbj.gameAtView);
        Screens.waitFor("the refuel packs offered", RoomDialogs2Test::refuelOffered);
        assertNull(shown(InputDialog.class));
        // The refuel offer comes in place of the input, and auto play never starts.
        assertFalse(tbj.gameAtView.isRunning());
    }
}
