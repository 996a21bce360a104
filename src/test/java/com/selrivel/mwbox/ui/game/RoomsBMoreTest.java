/*
 * Robolectric tests that drive room activities and the team round against the backend held by
 * RoomTestBase. Each test signs in, builds the room activity from the intent that the home or the
 * team page would start, and waits until GameRoomSocket lists a user. It then taps bound views and
 * reads coins, scores and seats back from `backend`. The team tests share the teamNo field, which
 * enterAsTeam fills and the TeamRounds queries read afterwards. TeamRounds.setRoundLength has to
 * run before enterAsTeam, because the round is matched while entering.
 */
package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.TeamRounds;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.ui.game.mgc.mgc.MgcPlayerActivity;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.widget.GameTeamView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.duel.ConfirmDialog;
import game.deposit.GameDepositDialog;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.ui.game.mgc.gamereward.MgcShjActivity;
import com.selrivel.mwbox.ui.game.sf.bljx.BljxActivity;
import com.selrivel.mwbox.ui.game.ttq.TtqActivity;
import app.request.GameRoomSocket;
import app.team.dialog.TeamContinueGiveupDialog;

/**
 * Rooms B, the rest: the ttq room without coins (its deposit dialog and the cashier), the bljx room's
 * 8-way stick inside the window, the mgc shj room's hasten, auto launch and stopEx, and the mgc room (gameType 1) in team mode: a full team enters its machine together from the team page,
 * the seated member sees the team round's time and score, and the month card message ends their part
 * of the round (leaving the seat, or the continue-or-give-up dialog when the team time is over).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RoomsBMoreTest extends RoomTestBase {

    /** The team the user entered the mgc room with. */
    private String teamNo;

    private void shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Surfaces are hidden, then the looper idles for 100 ms, so the capture taken into
        // target/roomsBMore-<name>.png shows the settled layout.
        RoomsOpenTest.hideSurfaces(root);
        Screens.idleFor(100);
        Screens.screenshot(root, new File("target/roomsBMore-" + name + ".png"));
    }

    /** Signs in with the given coins, opens the home and the room it dispatches gameType to, waits until entered. */
    @SuppressWarnings("unchecked")
    private <A extends Activity> A open(int gameType, long coins) throws Exception {
        // signInHome(coins) yields the signed-in home with that many coins, and roomIntent gives
        // the intent that home dispatches for gameType.
        Intent intent = RoomsOpenTest.roomIntent(signInHome(coins), gameType);
        // The activity class comes from the intent's component, so the caller's type argument must
        // match it; a mismatch only fails as a ClassCastException where the caller assigns the
        // result.
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        roomController = Robolectric.buildActivity(cls, intent).setup();
        // A room counts as entered once the room socket's user list is non-empty.
        Screens.waitFor("the room entered", () -> GameRoomSocket.getInstance().getUserList().size() > 0);
        // Clears the static tap throttle, so that taps made while setting up do not carry over
        // into the test's first tap.
        Screens.forgetLastTap();
        return (A) roomController.get();
    }

    @Test
    public void ttqRoom_withoutCoins_offersTheDepositDialog_leadingToTheCashier() throws Exception {
        // gameType 14 opens TtqActivity; with 0 coins, a start has nothing to pay with.
        TtqActivity ttq = open(14, 0);
        // start: the seat's start costs a coin the user lacks; the room offers its deposit dialog
        Screens.tap(ttq.getBind().footerRight);
        Screens.waitFor("the deposit dialog", () -> shown(GameDepositDialog.class) != null);
        GameDepositDialog deposit = shown(GameDepositDialog.class);
        // Waits for more than one charge item, so that the item at position 0 used below is
        // loaded.
        Screens.waitFor("the charge list", () -> deposit.adapterType1.getDataSize() > 1);
        Screens.screenshot(deposit.getWindow().getDecorView(), new File("target/roomsBMore-ttq-deposit.png"));
        // The start did not seat the user, because it could not be paid.
        assertTrue(!ttq.isSeated());
        // a charge item leads to the cashier, which makes an order (the stand-in never pays it)
        Screens.forgetLastTap();
        // Calls the dialog's item handler directly with a null view and position 0, which is the
        // first charge item.
        deposit.onDepositItemClick(deposit.adapterType1, null, 0);
        Screens.waitFor("the cashier", () -> shown(GamePlayDialog.class) != null);
        GamePlayDialog cashier = shown(GamePlayDialog.class);
        Screens.waitFor("the pay channels", () -> cashier.payTypeAdapter.getDataSize() > 1);
        // The tap on the cashier's title is what leads to the order request, which is checked by
        // its path in backend.requestedPaths().
        Screens.tap(cashier.findViewById(R.id.tv_recharge_title));
        Screens.waitFor("the order", () -> backend.requestedPaths().contains("app/order/v1/game/create"));
        // The balance is still 0, so creating an order credits no coins.
        assertEquals(0, backend.coins(phone));
    }

    @Test
    public void bljxRoom_theEightWayStick_endsInsideTheWindow() throws Exception {
        // gameType 22 with 5 coins: the start costs one coin, so the wait below expects 4.
        BljxActivity bl = open(22, 5);
        Screens.tap(bl.getBind().bottomRightLayout);
        Screens.waitFor("seated and paid", () -> bl.isToggleSelected() && backend.coins(phone) == 4);
        Screens.waitFor("the stick shown", () -> bl.getBind().joystickView.getVisibility() == View.VISIBLE);
        // Gives the stick's layout time to settle before it is captured and measured.
        Screens.idleFor(300);
        shoot(bl, "bljx");
        View stick = bl.getBind().joystickView;
        int[] at = new int[2];
        // getLocationInWindow fills the top-left corner, so at[1] is the top; the bottom is at[1]
        // + height.
        stick.getLocationInWindow(at);
        int window = bl.getWindow().getDecorView().getHeight();
        // At xhdpi (2 px per dp), the 720dp-high qualifier gives about 1440 px; a stick whose top
        // is at 1200 with a height of 200 ends at 1400 and passes.
        assertTrue("the stick ends at " + (at[1] + stick.getHeight()) + " of " + window, at[1] + stick.getHeight() <= window);
        // A stick of zero height would pass the bound check trivially, so its height is checked on
        // its own.
        assertTrue(stick.getHeight() > 0);
    }

    @Test
    public void mgcShjRoom_hastens_autoLaunchesWhileHeld_stopExStopsTheLaunch() throws Exception {
        // gameType 15 opens MgcShjActivity; 5 coins minus the start's one coin gives the 4 waited
        // for.
        MgcShjActivity shj = open(15, 5);
        Screens.tap(shj.requireBinding().refreshView30);
        // the seat taken: the start paid, then the game hastened (a hasten counts on the seat)
        Screens.waitFor("seated and paid", () -> shj.isAnchorSeated() && backend.coins(phone) == 4);
        // The room name and the seat are kept, to prove below that stopEx leaves the user on the
        // same seat.
        String mac = GameRoomSocket.getInstance().getRoomName();
        int seat = backend.seatOf(phone, mac);
        // held: the auto launch fires by itself (a shot counted); released: stopEx stops the launch, the seat stays
        shj.requireBinding().mgcLongImageView.performLongClick();
        Screens.idleFor(300);
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP on its own, with no matching DOWN, is the release that makes the button
        // send stopEx.
        shj.requireBinding().mgcLongImageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        Screens.idleFor(500);
        assertTrue(shj.isAnchorSeated());
        assertEquals(seat, backend.seatOf(phone, mac));
        // then tapped once by the finger: the tap shoots
        Thread.sleep(700); // the button's click guard goes by the wall clock
        t = SystemClock.uptimeMillis();
        // DOWN at t and UP at t + 50 ms: far shorter than the platform's long-press timeout, so it
        // reads as a tap and not as a hold.
        shj.requireBinding().mgcLongImageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Screens.idleFor(50);
        shj.requireBinding().mgcLongImageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Screens.idleFor(300);
        // leaving settles the round: the hasten's, the launch's and the tap's score
        Screens.tap(shj.requireBinding().refreshView23);
        // Leaving the seat first asks for confirmation; the round settles only after
        // tv_duel_confirm is tapped.
        assertTrue(shown(ConfirmDialog.class) != null);
        Screens.tap(shown(ConfirmDialog.class).findViewById(R.id.tv_duel_confirm));
        // Settlement comes some time after the exit, so the looper idles before polling the score.
        Screens.idleFor(2600);
        // Three scoring actions (the hasten, the launch and the tap) at 10 each make 30.
        Screens.waitFor("the round settled", () -> backend.score(phone) == 30);
    }

    @Test
    public void teamStrip_aSeatLeftWithNoName_showsTheRow() {
        // The view is built on the application context with no activity, so only bindTeam and
        // release act on it.
        GameTeamView team = new GameTeamView(RuntimeEnvironment.getApplication());
        // The text bound for seat 1 carries no name, yet the row must still show, with empty text.
        team.bindTeam(1, 2, "0", "0", "已离队,", null, null, null);
        // release runs before the asserts, so the row's visibility and text must outlast it.
        team.release();
        assertEquals(View.VISIBLE, team.seat1Row.getVisibility());
        assertEquals("", String.valueOf(team.seat1TextView.getText()));
    }

    /**
     * Signs in with 5 coins, joins another user's public mgc team of two from the team page (which
     * fills it: the stand-in matches it to a machine), and opens the room the page enters with the
     * home; waits until the member sits on the team's seat (and, unless the round is short, the team
     * round shows).
     */
    private MgcPlayerActivity enterAsTeam(boolean panelShown) {
        phone = Screens.signIn(backend);
        // 5 coins cover the quick entry's start, which leaves 4.
        backend.grant(phone, 5, 0);
        // Joining another user's public team of two fills it; the returned intent is the room the
        // team page enters for gameType 1.
        Intent intent = joinPublicTeam(1);
        assertEquals(MgcPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // teamNo is read from the DeviceLitBean in the "device" extra and kept in the field for
        // the TeamRounds queries of later asserts.
        teamNo = ((DeviceLitBean) intent.getSerializableExtra("device")).teamNo;
        roomController = Robolectric.buildActivity(MgcPlayerActivity.class, intent).setup();
        MgcPlayerActivity mgc = (MgcPlayerActivity) roomController.get();
        // the quick entry takes the member's seat by itself: the start is paid, the team round shows
        Screens.waitFor("seated in the team round", () -> mgc.isSeatOwner() && backend.coins(phone) == 4
                && (!panelShown || mgc.teamView.getVisibility() == View.VISIBLE));
        // A recorded end later than 0 shows that the backend has started the team's round.
        assertTrue(TeamRounds.roundEnd(backend, teamNo) > 0);
        Screens.forgetLastTap();
        return mgc;
    }

    /**
     * A team round in the mgc other (9) or shj (15) room, its seat taken: the team strip (over the video) shows
     * inside the window.
     */
    private void teamStripInsideTheWindow(int gameType, String shot) throws Exception {
        phone = Screens.signIn(backend);
        backend.grant(phone, 5, 0);
        Intent intent = joinPublicTeam(gameType);
        // Any activity class from the intent is accepted; asSubclass fails at once if the
        // component is not an Activity.
        roomController = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Activity room = roomController.get();
        Screens.waitFor("the room entered", () -> GameRoomSocket.getInstance().getUserList().size() > 0);
        Screens.forgetLastTap();
        // The shj room (15) and the other room (9) name the seat control and the strip
        // differently, so both ids are chosen from gameType.
        Screens.tap(room.findViewById(gameType == 15 ? R.id.refresh_view_30 : R.id.Fl));   // "nP上机"
        View strip = room.findViewById(gameType == 15 ? R.id.game_team_view : R.id.Xh);
        Screens.waitFor("the team round shown", () -> strip.getVisibility() == View.VISIBLE);
        Screens.idleFor(300);
        shoot(room, shot);
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        // The strip needs a non-zero height and a bottom edge no lower than the decor view's
        // bottom.
        assertTrue("the strip ends at " + (at[1] + strip.getHeight()), strip.getHeight() > 0 && at[1] + strip.getHeight() <= room.getWindow().getDecorView().getHeight());
        // The visible texts are in the assertion message, so a failure shows what the strip did
        // display.
        assertTrue(Screens.visibleTexts(strip).toString(), Screens.visibleTexts(strip).contains("团队"));
    }

    @Test
    public void mgcOtherTeamRound_showsTheTeamStripInsideTheWindow() throws Exception {
        teamStripInsideTheWindow(9, "mgcother-team");
    }

    @Test
    public void mgcShjTeamRound_showsTheTeamStripInsideTheWindow() throws Exception {
        teamStripInsideTheWindow(15, "mgcshj-team");
    }

    @Test
    public void mgcTeamRound_leavingTheSeat_sendsTheMonthCard() throws Exception {
        // true: entry also waits for the team panel, which the text checks below depend on.
        MgcPlayerActivity mgc = enterAsTeam(true);
        // A shot; it is the one that scores the 10 checked after leaving.
        Screens.tap(mgc.longImageView);
        Screens.idleFor(300);
        shoot(mgc, "team");
        // the team panel over the video: the team time, the members' rows and the team's score
        java.util.List<String> team = Screens.visibleTexts(mgc.teamView);
        // The panel lists a member's row with a score of 0 and the 团队 label.
        assertTrue(team.toString(), team.contains("用户5678 0") && team.contains("团队"));
        // the room fits the window: its last control row ends inside it
        int[] at = new int[2];
        View last = mgc.findViewById(R.id.Cg);
        last.getLocationInWindow(at);
        assertTrue(at[1] + last.getHeight() <= mgc.getWindow().getDecorView().getHeight());
        // While seated, the room shows the 结算 control's label.
        assertTrue(Screens.visibleTexts(mgc.getWindow().getDecorView()).contains("结算"));
        // leaving while the team round shows gives up the member's part of it (month card 0)
        Screens.tap(mgc.ownerView);
        assertTrue(shown(ConfirmDialog.class) != null);
        Screens.tap(shown(ConfirmDialog.class).findViewById(R.id.tv_duel_confirm));
        // TeamRounds.gaveUp reads the backend's record that this member gave up their part of the
        // team round.
        Screens.waitFor("left the team round", () -> TeamRounds.gaveUp(backend, teamNo, phone));
        Screens.idleFor(2600);
        // Only the one shot scored: 10.
        Screens.waitFor("the round settled", () -> backend.score(phone) == 10);
        // off the seat, the settle control goes, and its label with it
        Screens.waitFor("off the seat", () -> !mgc.isSeatOwner());
        // Once off the seat, 结算 is no longer among the visible texts.
        assertTrue(!Screens.visibleTexts(mgc.getWindow().getDecorView()).contains("结算"));
    }

    /** The team round's time runs out (the test's team rounds last 5 s): the seated member is asked to continue or give up. */
    private TeamContinueGiveupDialog teamTimeOver(MgcPlayerActivity mgc) {
        Screens.waitFor("the continue-or-give-up dialog", () -> shown(TeamContinueGiveupDialog.class) != null);
        // While the dialog asks, the team panel is GONE; the continue test waits for it to become
        // VISIBLE again.
        assertEquals(View.GONE, mgc.teamView.getVisibility());
        return shown(TeamContinueGiveupDialog.class);
    }

    @Test
    public void mgcTeamRound_timeOver_continue_goesOnWithTheRound() throws Exception {
        // The 5 s length must be set before enterAsTeam, because the round is matched during
        // entry.
        TeamRounds.setRoundLength(backend, 5000);
        MgcPlayerActivity mgc = enterAsTeam(false);
        TeamContinueGiveupDialog dialog = teamTimeOver(mgc);
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/roomsBMore-team-continue.png"));
        // The continue button's label opens with 继续( while the dialog waits for an answer.
        assertTrue(String.valueOf(dialog.binding.timeRefresh.getText()).startsWith("继续("));
        Screens.forgetLastTap();
        Screens.tap(dialog.binding.timeRefresh);
        // month card 1: the team round goes on (its end moved on), shown again, the member on the seat
        Screens.waitFor("the round continued", () -> mgc.teamView.getVisibility() == View.VISIBLE);
        // The round lasted only 5 s, so an end more than 60 000 ms ahead can only come from the
        // continue moving it on.
        assertTrue(TeamRounds.roundEnd(backend, teamNo) - System.currentTimeMillis() > 60_000);
        assertTrue(!TeamRounds.gaveUp(backend, teamNo, phone));
        assertTrue(!dialog.isShowing());
        assertTrue(mgc.isSeatOwner());
        // The seat index the room holds matches the backend's seat for this phone in the current
        // room.
        assertEquals(mgc.seatIndex, backend.seatOf(phone, GameRoomSocket.getInstance().getRoomName()));
    }

    @Test
    public void mgcTeamRound_timeOver_giveUp_settlesTheRound() throws Exception {
        TeamRounds.setRoundLength(backend, 5000);
        MgcPlayerActivity mgc = enterAsTeam(false);
        // This shot gives the 10 the settlement credits after the give-up.
        Screens.tap(mgc.longImageView);
        TeamContinueGiveupDialog dialog = teamTimeOver(mgc);
        Screens.forgetLastTap();
        // firstRefresh is the give-up button; it shows a toast containing 组队时间已截止 at once.
        Screens.tap(dialog.binding.firstRefresh);
        assertTrue(String.valueOf(Screens.lastToast()).contains("组队时间已截止"));
        // month card 0, then the round settles (the shot's score credited)
        Screens.waitFor("left the team round", () -> TeamRounds.gaveUp(backend, teamNo, phone));
        Screens.idleFor(2600);
        Screens.waitFor("the round settled", () -> backend.score(phone) == 10);
    }

    @Test
    public void mgcTeamRound_timeOver_noAnswer_countsAsContinue() throws Exception {
        TeamRounds.setRoundLength(backend, 5000);
        MgcPlayerActivity mgc = enterAsTeam(false);
        TeamContinueGiveupDialog dialog = teamTimeOver(mgc);
        // the dialog's own 10 s run out: as a continue (month card 1), the round goes on
        for (int i = 0; i < 8; i++) {
            Thread.sleep(1000);
            Screens.idleFor(20);
        }
        Screens.waitFor("the round continued", () -> !dialog.isShowing() && mgc.teamView.getVisibility() == View.VISIBLE);
        assertTrue(!TeamRounds.gaveUp(backend, teamNo, phone));
        assertTrue(mgc.isSeatOwner());
    }

    /** The team round has already run out when the member sits down: the member is asked at once. */
    @Test
    public void mgcTeamRound_overWhenSeated_asksToContinueOrGiveUp() throws Exception {
        // A negative length puts the round's end before the seat is taken, so the dialog shows
        // right after entry; enterAsTeam(false) does not wait for a panel that never shows.
        TeamRounds.setRoundLength(backend, -1000);
        teamTimeOver(enterAsTeam(false));
    }
}
