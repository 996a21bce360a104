/*
 * These tests drive three coin pusher rooms under Robolectric against the backend kept by
 * RoomTestBase, checking coins, score and seat after each tap. Before every test signIn makes a
 * user. The test then grants that user coins and enters a room, either through the home's gameType
 * dispatch (enter) or through a joined team (enterWithTeam). It taps controls and waits with
 * Screens.waitFor or idleUntil until the backend and the views agree. Seat countdowns are cut
 * short by setting timeText.remainingSeconds to 1 before waiting for controls to enable. Layout is
 * checked with assertApart or a bounds loop, and screenshots go under target/ with a tbjrooms-
 * prefix.
 */
package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;


import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.TeamRounds;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerActivity;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerOnlineActivity;
import com.selrivel.mwbox.ui.game.tbj.video.TbjActivity;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.coin.CoinSettingDialog;
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog;

/**
 * The coin pushers' rooms beyond a plain round: the coin pusher's (gameType 3) result for a user with score, closed without a next round, and its 开始 again with the bets on; the team coin pusher's (gameType 11) team round, its end
 * answered in TeamContinueGiveupDialog, and its auto-bet input; the video coin pusher's (12, 18) coin
 * setting and input, and its seated room read inside the window or by scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TbjRoomsTest extends RoomTestBase {

    /**
     * Runs before each test. phone is the key that every later grant, coins, score and roomSeat
     * call uses, so no test can touch the backend before this has run.
     */
    @Before
    public void signIn() {
        phone = Screens.signIn(backend);
    }

    /** Opens the home and the room it dispatches gameType to, and waits until it is entered. */
    private <T extends Activity> T enter(int gameType, Class<T> type) {
        // The home is built up to resume so it can serve as the intent's context, and its gift
        // page is closed before the intent is built.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        Screens.closeHomeGiftPage();
        Intent intent = RoomsOpenTest.roomIntent(main, gameType);
        // The home's dispatch must map gameType to the expected room class, so a wrong mapping
        // fails here rather than later as a wait that times out.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(intent, type);
    }

    /**
     * Joins another user's public two-player team of the team coin pusher from the team page
     * (teamMain): the full team is matched to a machine, whose room the home opens.
     */
    private TbjPlayerOnlineActivity enterWithTeam() {
        // The team tests that use this read the team round under team number 100001 in TeamRounds.
        return open(joinPublicTeam(11), TbjPlayerOnlineActivity.class);
    }

    /** Runs the main looper's clock on (the rooms' countdowns run on wall-clock timers) until the condition holds. */
    private static void idleUntil(String what, long maxMillis, BooleanSupplier condition) {
        // The deadline uses wall-clock time because the rooms' timers do. Each pass moves the
        // looper on 100ms and also sleeps 50ms of real time, so a maxMillis of 5000 allows roughly
        // 5 seconds of real time.
        long end = System.currentTimeMillis() + maxMillis;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only after the condition, so a condition that already holds
            // returns at once, even when maxMillis is 0.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for: " + what);
            Screens.idleFor(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed and looping
                // on.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Hides the room's surfaces and idles 100ms so the layout settles, then writes
     * target/tbjrooms-NAME.png.
     */
    private static void shot(Activity room, String name) throws Exception {
        RoomsOpenTest.hideSurfaces(room.getWindow().getDecorView());
        Screens.idleFor(100);
        Screens.screenshot(room.getWindow().getDecorView(), new File("target/tbjrooms-" + name + ".png"));
    }

    /**
     * Captures the dialog's own window as it stands, without hiding surfaces first.
     */
    private static void shot(Dialog dialog, String name) throws Exception {
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/tbjrooms-" + name + ".png"));
    }

    /** Two labels side by side read as two: the right one at least 4dp after the left, both inside the window once scrolled to. */
    private static void assertApart(Activity room, View left, View right) {
        // Scrolls the right label into view at once (immediate=true) before positions are read.
        // Without this, a label below the fold would fail the bounds check.
        right.requestRectangleOnScreen(new android.graphics.Rect(0, 0, right.getWidth(), right.getHeight()), true);
        Screens.idleFor(100);
        int[] a = new int[2], b = new int[2];
        left.getLocationInWindow(a);
        right.getLocationInWindow(b);
        View window = room.getWindow().getDecorView();
        String where = a[0] + "," + a[1] + "+" + left.getWidth() + ", " + b[0] + "," + b[1] + "+" + right.getWidth();
        // Converts 4dp to pixels through density. At xhdpi the density is 2, so the gap is 8px: a
        // left label at x=10 that is 50 wide needs the right label to start at 68 or later.
        assertTrue(where, a[0] >= 0 && a[0] + left.getWidth() + 4 * room.getResources().getDisplayMetrics().density <= b[0]
                && b[0] + right.getWidth() <= window.getWidth() && a[1] >= 0 && b[1] + right.getHeight() <= window.getHeight());
    }

    /** The bet labels (D0 单注N币, B0 N币) read the room's texts, apart. */
    private static void assertBetLabelsApart(Activity room, View single, View coin) {
        // Both labels must show the one-coin price the rooms in these tests use.
        assertEquals("单注1币", ((android.widget.TextView) single).getText().toString());
        assertEquals("1币", ((android.widget.TextView) coin).getText().toString());
        assertApart(room, single, coin);
    }

    // ---------- the coin pusher (gameType 3) ----------

    @Test
    public void coinPusher_theResultReadsTheRoundsWin_theScoreLabelTheTotal_andCloses_withoutANextRound() throws Exception {
        // Grants 5 coins and 50 score. The start takes the coins to 4, and the push's 10 takes the
        // score to 60.
        backend.grant(phone, 5, 50);
        TbjPlayerActivity room = enter(3, TbjPlayerActivity.class);
        Screens.tap(room.tab2View); // 开始
        // A start costs one coin, so 5 becomes 4, and the room must also report the seat as taken.
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 4 && room.isSeated());
        // the coins and the score read as two numbers: apart, both inside the window
        Screens.waitFor("the labels set", () -> "4".equals(room.coinView.getText().toString()) && "50".equals(room.scoreView.getText().toString()));
        assertApart(room, room.coinView, room.scoreView);
        assertBetLabelsApart(room, room.infoView3, room.infoView4);
        shot(room, "tbj-coins-score");
        // Leaves one second on the seat's countdown so it ends within a few ticks, after which
        // bidLeftView enables.
        room.timeText.remainingSeconds = 1;
        idleUntil("the controls enabled", 5_000, () -> room.bidLeftView.isEnabled());
        Screens.forgetLastTap();
        // This push's 10 is what the result and the score label must show after settling.
        Screens.tap(room.confirmView1); // a push: it wins 10 on the seat
        Screens.idleFor(500);

        // 退出 → 确定: the round is settled and the player taken down (downMachine); the result reads the
        // round's win, the score label the user's total
        Screens.forgetLastTap();
        // While seated, 退出 opens confirmDialog. Its 确定 settles the round and frees the seat.
        Screens.tap(room.findViewById(R.id.p8));
        Screens.tap(room.confirmDialog.findViewById(R.id.tv_duel_confirm));
        Screens.waitFor("the win shown", () -> room.scoreDialog != null && room.scoreDialog.isShowing());
        // A roomSeat of 0 means the user holds no seat.
        assertEquals(0, backend.roomSeat(phone));
        assertEquals(60, backend.score(phone));
        assertTrue(Screens.visibleTexts(room.scoreDialog.getWindow().getDecorView()).contains("恭喜获得 10 积分"));
        assertEquals("60", room.scoreView.getText().toString());
        shot(room.scoreDialog, "tbj-result");

        // the result offers 取消 beside 确定: 取消 closes it without a next round (no coin goes, the seat
        // stays free), and 退出 then leaves the room
        assertTrue(Screens.visibleTexts(room.scoreDialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("取消", "确定")));
        Screens.forgetLastTap();
        Screens.tap(room.scoreDialog.findViewById(R.id.tv_duel_cancel));
        Screens.idleFor(1500);
        assertFalse(room.scoreDialog.isShowing());
        // Coins still read 4, so 取消 cost nothing and did not start a round.
        assertEquals(4, backend.coins(phone));
        assertEquals(0, backend.roomSeat(phone));

        // 开始 again seats the user for a coin, and the seat's countdown turns 1币, 10币 and 自动 on again:
        // a 1币 tap puts a coin in
        Screens.forgetLastTap();
        Screens.tap(room.tab2View);
        // The second start costs one more coin, 4 to 3.
        Screens.waitFor("seated again", () -> backend.coins(phone) == 3 && room.isSeated());
        room.timeText.remainingSeconds = 1;
        idleUntil("the controls enabled again", 5_000, () -> room.bidLeftView.isEnabled() && room.bidRightView.isEnabled() && room.gameAtView.isEnabled());
        Screens.forgetLastTap();
        Screens.tap(room.bidLeftView); // 1币
        // A 1币 tap takes one coin, 3 to 2.
        Screens.waitFor("the coin in", () -> backend.coins(phone) == 2);
        // The push must not be turned away with the in-progress toast.
        assertFalse("投币正在进行中，请稍后".equals(Screens.lastToast()));
        shot(room, "tbj-seated-again");

        // 退出 → 确定 takes the player down again, and 退出 then leaves the room
        Screens.forgetLastTap();
        // The first 退出 while seated goes through the confirm dialog and frees the seat. The
        // second, once unseated, finishes the room.
        Screens.tap(room.findViewById(R.id.p8));
        Screens.tap(room.confirmDialog.findViewById(R.id.tv_duel_confirm));
        Screens.waitFor("taken down", () -> backend.roomSeat(phone) == 0 && !room.isSeated());
        Screens.forgetLastTap();
        Screens.tap(room.findViewById(R.id.p8));
        assertTrue(room.isFinishing());
        // Leaving costs nothing, so coins stay at the 2 left after the last push.
        assertEquals(2, backend.coins(phone));
    }

    // ---------- the team coin pusher (gameType 11) ----------

    @Test
    public void teamRound_showsOnTheSeat_andItsEndIsContinued() throws Exception {
        // Score starts at 0, so the total label is compared with whatever the backend holds after
        // seating.
        backend.grant(phone, 5, 0);
        // A 5000ms round ends well inside the 15-second wait for the team dialog below.
        TeamRounds.setRoundLength(backend, 5000);
        TbjPlayerOnlineActivity room = enterWithTeam();
        // the start seats the team's member: the room is told the team round (teamScore) and shows it
        Screens.tap(room.startView);
        Screens.waitFor("seated with the team round", () -> room.isPlaying() && room.teamView.getVisibility() == View.VISIBLE);
        // The end is kept so the continue step can show that it moved later.
        long end = TeamRounds.roundEnd(backend, "100001");
        assertTrue(end > 0);
        // the coins and the score read as two numbers: apart, both inside the window
        Screens.waitFor("the labels set", () -> String.valueOf(backend.coins(phone)).equals(room.coinView.getText().toString())
                && String.valueOf(backend.score(phone)).equals(room.totalScoreView.getText().toString()));
        // The online room's total label takes the place of the plain room's score label in the
        // same apart check.
        assertApart(room, room.coinView, room.totalScoreView);
        shot(room, "team-round");

        // the round's end asks the seated member: continue or give up
        idleUntil("the team dialog", 15_000, () -> room.teamDialog != null && room.teamDialog.isShowing());
        // The team view hides while the continue-or-give-up dialog is up.
        assertEquals(View.GONE, room.teamView.getVisibility());
        shot(room.teamDialog, "team-continue-giveup");
        assertTrue(Screens.visibleTexts(room.teamDialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("继续", "放弃")));

        // 继续: the stand-in moves the round's end on, and the room shows the continued round again
        Screens.tap(room.teamDialog.binding.timeRefresh);
        // The round has continued only once both the backend's end is later than the one kept and
        // the team view shows again.
        Screens.waitFor("the round continued", () -> TeamRounds.roundEnd(backend, "100001") > end
                && room.teamView.getVisibility() == View.VISIBLE);
        assertFalse(room.teamDialog.isShowing());
        assertTrue(room.isPlaying());
    }

    /**
     * Builds a public two-seat team led by another user, joins it from the 我的 tab's team page, and
     * has the leader start it so that a machine room opens.
     */
    @Test
    public void teamRoom_fromMyTeamPage_showsTheMachinesPrice() throws Exception {
        backend.grant(phone, 5, 0);
        // The create call asks for team game 11, public, a 20-coin start and two members. The
        // backend gives it team number 100001, which the start call uses.
        com.selrivel.mwbox.ui.community.OtherUser leader = new com.selrivel.mwbox.ui.community.OtherUser(backend, "13900000002");
        leader.call("POST", "game/user/v1/create/team", "token", leader.token, "gameType", "11",
                "teamPublic", "1", "coin", "20", "number", "2", "rankId", "", "rankName", "");
        // 我的 → 组队 → 加入, its leader starts it: the full team is matched to a machine, whose room the home opens
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closeHomeGiftPage();
        com.selrivel.mwbox.ui.team.main.TeamActivity team = com.selrivel.mwbox.ui.team.TeamPagesTest.teamPageFromMyTab(main);
        Screens.waitFor("the public team", () -> Screens.visibleTexts(team.getWindow().getDecorView()).contains("2人组"));
        androidx.recyclerview.widget.RecyclerView list = team.findViewById(R.id.T9);
        // The first row's Fk button is 加入. After the tap the team must read 2/2.
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Fk)); // 加入
        Screens.waitFor("the full team", () -> Screens.visibleTexts(team.getWindow().getDecorView()).contains("2/2"));
        // The leader needs the 20 coins the start call names.
        backend.grant("13900000002", 20, 0);
        leader.call("POST", "game/user/v1/start/team", "token", leader.token, "teamNo", "100001", "coin", "20");
        Intent[] intent = new Intent[1];
        // A one-element array lets the lambda keep the intent. getNextStartedActivity hands out
        // each started intent once, so it is stored the first time it is non-null.
        Screens.waitFor("the team's machine", () -> (intent[0] = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null);
        TbjPlayerOnlineActivity room = open(intent[0], TbjPlayerOnlineActivity.class);

        // the price labels read what a start costs
        java.util.List<String> texts = Screens.visibleTexts(room.getWindow().getDecorView());
        // The visible texts are printed on failure so a missing price label is easy to spot.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("1币/局", "单注1币", "1币")));
        // The quick entry from the team seats the member for one coin, 5 to 4, with no tap.
        shot(room, "team-price");
        // the team's quick entry seats the member, at that price
        Screens.waitFor("the seat paid", () -> room.isPlaying() && backend.coins(phone) == 4);
    }

    @Test
    public void teamRound_givenUp_theMemberLeavesTheRound() throws Exception {
        backend.grant(phone, 5, 0);
        TeamRounds.setRoundLength(backend, 5000);
        TbjPlayerOnlineActivity room = enterWithTeam();
        Screens.tap(room.startView);
        Screens.waitFor("seated with the team round", () -> room.isPlaying() && room.teamView.getVisibility() == View.VISIBLE);
        idleUntil("the team dialog", 15_000, () -> room.teamDialog != null && room.teamDialog.isShowing());

        // 放弃: the stand-in marks the member gone from the round; the room says it takes the player down
        Screens.tap(room.teamDialog.binding.firstRefresh);
        // firstRefresh is the 放弃 button. The backend must record this member as gone from round
        // 100001.
        Screens.waitFor("the round given up", () -> TeamRounds.gaveUp(backend, "100001", phone));
        assertEquals("组队时间已截止，正在为您下机...", Screens.lastToast());
        assertFalse(room.teamDialog.isShowing());
        assertEquals(View.GONE, room.teamView.getVisibility());
        // then the countdown's end settles the seat: the player is taken down and the wait ends with the result
        Screens.waitFor("taken down", () -> backend.roomSeat(phone) == 0
                && (room.loadingDialog == null || !room.loadingDialog.isShowing()));
    }

    @Test
    public void onlineRoom_withoutATeam_showsNoTeamRound() throws Exception {
        backend.grant(phone, 5, 0);
        // Entering straight from the home, with no team, gives the seat no team round.
        TbjPlayerOnlineActivity room = enter(11, TbjPlayerOnlineActivity.class);
        Screens.tap(room.startView);
        Screens.waitFor("seated", () -> room.isPlaying());
        // Half a second gives a team view that would come late a chance to appear before GONE is
        // asserted.
        Screens.idleFor(500);
        assertEquals(View.GONE, room.teamView.getVisibility());
        assertBetLabelsApart(room, room.singleBetTitle, room.singleBetCoin);
        shot(room, "online-bets");
    }

    @Test
    public void onlineRoom_autoBet_inputSetsCoinsPushedOneASecond() throws Exception {
        backend.grant(phone, 5, 0);
        TbjPlayerOnlineActivity room = enter(11, TbjPlayerOnlineActivity.class);
        Screens.tap(room.startView);
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 4 && room.isPlaying());
        // the bets wait for the seat's countdown (its last second is let run)
        room.timeText.remainingSeconds = 1;
        // The 自动 button is disabled until the seat's countdown runs out.
        idleUntil("the bets enabled", 5_000, () -> room.gameAtView.isEnabled());

        // 自动: the coins are checked, then the input asks how many coins and how many a second
        Screens.forgetLastTap();
        Screens.tap(room.gameAtView);
        Screens.waitFor("the input", () -> room.inputDialog != null && room.inputDialog.isShowing());
        shot(room.inputDialog, "online-input");
        // two coins, two a second: the auto bet pushes them one by one
        room.inputDialog.timesView.setText("2");
        // The text is set directly and confirm is clicked without the tap helper, so the dialog
        // closes synchronously; the next line relies on that.
        room.inputDialog.rateView.setText("2");
        room.inputDialog.findViewById(R.id.tv_input_confirm).performClick();
        assertFalse(room.inputDialog.isShowing());
        // Two coins at two a second take 4 down to 2 within the 5-second wait.
        idleUntil("two coins pushed", 5_000, () -> backend.coins(phone) == 2);
        // isAuto goes false once the auto bet has pushed all its coins.
        idleUntil("the auto bet done", 5_000, () -> !room.gameAtView.isAuto());
        // No third coin goes out after the run ends.
        assertEquals(2, backend.coins(phone));
    }

    @Test
    public void onlineRoom_autoBet_withTooFewCoins_offersTheRefuelPacks() throws Exception {
        // Only 2 coins: the start leaves 1, too few for 自动, so refuel packs are offered instead of
        // the input.
        backend.grant(phone, 2, 0);
        TbjPlayerOnlineActivity room = enter(11, TbjPlayerOnlineActivity.class);
        Screens.tap(room.startView);
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 1 && room.isPlaying());
        room.timeText.remainingSeconds = 1;
        idleUntil("the bets enabled", 5_000, () -> room.gameAtView.isEnabled());
        Screens.forgetLastTap();
        Screens.tap(room.gameAtView);
        Screens.waitFor("the refuel packs", () -> shown(app.gift.GiftDialog.class) != null);
        // The input dialog must not have opened alongside the packs.
        assertTrue(room.inputDialog == null || !room.inputDialog.isShowing());
    }

    // ---------- the video coin pusher (gameType 12) ----------

    /** Enters the video room with 5 coins and takes its seat (the start costs one). */
    private TbjActivity seatedVideoRoom() {
        backend.grant(phone, 5, 0);
        return seat(enter(12, TbjActivity.class));
    }

    /**
     * Taps 投注 and waits until the start's one coin is paid (5 to 4) and the room marks start as
     * selected.
     */
    private TbjActivity seat(TbjActivity room) {
        Screens.tap(room.getBinding().rightLayout); // 投注
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 4 && room.isStartSelected());
        return room;
    }

    @Test
    public void videoRoom_coinSetting_setsTheCoinsEachSpinUses() throws Exception {
        TbjActivity room = seatedVideoRoom();
        // 倍数 opens the coin setting
        Screens.forgetLastTap();
        Screens.tap(room.getBinding().atIconImage);
        Screens.waitFor("the coin setting", () -> shown(CoinSettingDialog.class) != null);
        CoinSettingDialog setting = shown(CoinSettingDialog.class);
        shot(setting, "video-coin-setting");
        // a level of 0, or none, keeps it open
        setting.timesView.setText("0");
        // A level of 0 is refused, and the dialog stays open.
        setting.findViewById(R.id.tv_coin_confirm).performClick();
        assertTrue(setting.isShowing());
        setting.timesView.setText("");
        // An empty level is refused too.
        setting.findViewById(R.id.tv_coin_confirm).performClick();
        assertTrue(setting.isShowing());
        // 3 coins a spin: the room shows it, and a spin at it goes out (the 4 coins left cover it)
        setting.timesView.setText("3");
        setting.findViewById(R.id.tv_coin_confirm).performClick();
        assertFalse(setting.isShowing());
        // getBetLevel holds the setting, and the idle text shows the per-spin price from it.
        assertEquals(3, room.getBetLevel());
        assertTrue(Screens.visibleTexts(room.getWindow().getDecorView()).contains("待机中，每局3币"));
        shot(room, "video-level-3");
        Screens.forgetLastTap();
        // A spin at level 3 takes three of the 4 coins, leaving 1.
        Screens.tap(room.getBinding().atDivider); // 开始
        Screens.waitFor("the spin paid at its 3 coins", () -> backend.coins(phone) == 1);
    }

    @Test
    public void videoRoom_feedback_offersTheVideoRoomsOptions() {
        TbjActivity room = seatedVideoRoom();
        // 反馈 is the button list's last entry, scrolled to
        androidx.recyclerview.widget.RecyclerView buttons = room.getBinding().recyclerView3;
        // Scrolls to the last adapter position so its holder is laid out, since only laid-out
        // children can be searched.
        buttons.scrollToPosition(buttons.getAdapter().getItemCount() - 1);
        Screens.idleFor(100);
        View feedback = null;
        // Scans the laid-out children for the one showing 反馈. If several match, the last one wins.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (Screens.visibleTexts(buttons.getChildAt(i)).contains("反馈")) feedback = buttons.getChildAt(i);
        }
        Screens.forgetLastTap();
        Screens.tap(feedback);
        Screens.waitFor("the feedback dialog", () -> shown(GameFeedbackDialog.class) != null);
        // Gives the feedback dialog time to fill its adapter before item 1 is read.
        Screens.idleFor(300);
        // the options of the video coin pusher (its game type), not those of the seat's number
        assertEquals("视频黑屏", shown(GameFeedbackDialog.class).adapter.getItem(1).content);
    }

    @Test
    public void videoRoom_autoPlay_needsLevelSix() throws Exception {
        TbjActivity room = seatedVideoRoom();
        // the controls wait for the timer bar; then 自动 checks the player's level (a signed-in user
        // here has level 0: no deposit is ever paid) before it asks the score and opens the input
        idleUntil("the controls enabled", 8_000, () -> room.getBinding().atImage.isEnabled());
        Screens.forgetLastTap();
        // The level check rejects 自动 before any score request or input.
        Screens.tap(room.getBinding().atImage);
        Screens.idleFor(300);
        assertEquals("等级达到6级才能开始游戏", Screens.lastToast());
        // No input dialog opens after the level toast.
        assertTrue(shown(input.InputDialog.class) == null);
        // Coins stay at 4, so a rejected 自动 costs nothing.
        assertEquals(4, backend.coins(phone));
    }

    @Test
    @Config(qualifiers = "w320dp-h720dp-xhdpi")
    public void videoRoom_seated_itsLowerHalfReadsInTheWindowOrByScrolling() throws Exception {
        backend.grant(phone, 5, 0);
        TbjActivity room = enter(12, TbjActivity.class);
        // the free seat's countdown gets its text from its first tick (later under load); the seat taken
        // hides it and stops its ticks, so the seat is taken after it has a size
        idleUntil("the exit countdown", 8_000, () -> room.getBinding().exitGameLayout.getWidth() > 0);
        // The seat is taken only after the exit countdown has a width, because seating hides that
        // countdown and stops its ticks.
        seat(room);
        View window = room.getWindow().getDecorView();
        // the seated player's name, the game's name and its price, the exit countdown, the seat's countdown,
        // the button list and the seat heads: each has a size and, scrolled to, lies inside the window
        for (View v : new View[]{room.getBinding().playerMsgView.findViewById(R.id.playUserName), room.getBinding().optionRefreshView,
                room.getBinding().sideRefreshView2, room.getBinding().exitGameLayout, room.getBinding().controlRefreshView3,
                room.getBinding().recyclerView3, room.getBinding().avatarGroup}) {
            // Each view is scrolled into view before its bounds are read, so views below the fold
            // pass when they can be reached by scrolling.
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            Screens.idleFor(100);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // The failure message names the view by resource entry and gives its size and
            // position.
            String where = v.getResources().getResourceEntryName(v.getId()) + " " + v.getWidth() + "x" + v.getHeight() + " at " + at[0] + "," + at[1];
            assertTrue(where, v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[0] + v.getWidth() <= window.getWidth()
                    && at[1] >= 0 && at[1] + v.getHeight() <= window.getHeight());
        }
        // The seated player's name and the price label must both be on screen.
        assertTrue(Screens.visibleTexts(window).containsAll(java.util.Arrays.asList("用户5678", "1币/局")));
        shot(room, "video-seated-scrolled");
    }
}
