/*
 * Checks game rooms through Robolectric: the rank button in the bbl and coin pusher rooms, the bbl
 * room's coin button and its refuel offer, and the claw room's buttons, deposit, solo card,
 * turntable and leave rule. enter, shown, backend and phone come from RoomTestBase.
 * anotherPlayerWinsARoundIn seeds a second player's win before a room is entered, and
 * assertTheDayRankShown checks the single rank row that win produces. Screenshots are written
 * under target/ with a bbl- prefix.
 */
package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.dialog.sh.rank.GameRankDialog;
import com.selrivel.mwbox.ui.game.bbl.BblPlayerActivity;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerActivity;
import com.selrivel.mwbox.ui.game.zww.ZwwPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import app.dialog.ShareDialog;


/** The bbl and coin pusher rooms' rank, the bbl room's gifts, and the claw machine's controls, as a signed-in user reaches them from the home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class BblRoomTest extends RoomTestBase {

    /**
     * Hides the room's surfaces through RoomsOpenTest.hideSurfaces and idles 100 ms before the
     * capture.
     */
    private static void shot(Activity room, String name) throws Exception {
        RoomsOpenTest.hideSurfaces(room.getWindow().getDecorView());
        Screens.idleFor(100);
        Screens.screenshot(room.getWindow().getDecorView(), new File("target/bbl-" + name + ".png"));
    }

    /**
     * Captures the dialog's own window, which lies outside the activity's decor view.
     */
    private static void shot(Dialog dialog, String name) throws Exception {
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/bbl-" + name + ".png"));
    }

    /**
     * Signs in another user as their own phone would, has them open the day rank once (the stand-in ranks the
     * players it has seen) and win a round of 10 in a room of each game type today; their score of other days
     * (the 500 granted) is not the day's.
     */
    public static void anotherPlayerWinsARoundIn(BackendStandIn backend, String otherPhone, int... gameTypes) {
        com.selrivel.mwbox.http.HttpApi api = com.selrivel.mwbox.http.HttpManager.getApi();
        // The SMS request must come before the login so lastSmsCode has a code for the phone.
        api.sendSmsType(otherPhone, 1).toBlocking().first();
        new app.user.UserSession(api.getPhoneLogin(otherPhone, backend.lastSmsCode(otherPhone), "", "", "", "", "test", "")
                .toBlocking().first().data);
        backend.grant(otherPhone, 0, 500);
        api.getShRank(2).toBlocking().first();
        List<String> machines = new java.util.ArrayList<>();
        for (int gameType : gameTypes) {
            // Takes the machine at index 1 of each game type's list; a list with fewer than two
            // machines makes get(1) throw.
            machines.add(api.getDevices(app.settings.ApiConfig.sGameBaseUrl + "game/user/v2/mac/list", String.valueOf(gameType), 1, 0)
                    .toBlocking().first().data.get(1).gameMac);
        }
        RoomDialogsTest.OtherPlayer other = RoomDialogsTest.OtherPlayer.signIn(backend, otherPhone);
        // Each machine is sat at and won in turn by the same player, which is closed only after
        // the last one.
        for (String mac : machines) {
            other.sit(mac, false);
            other.winAndSettle();
        }
        other.close();
    }

    @Test
    public void bblRoom_rankButton_listsThePlayersOfItsRoomsToday_andOfflineAsksNothing() throws Exception {
        // Seeds wins in one room of type 5 and one of type 3 before the room is entered.
        anotherPlayerWinsARoundIn(backend, "13800001234", 5, 3);
        BblPlayerActivity room = enter(5, BblPlayerActivity.class, 0);
        backend.grant(phone, 0, 20);
        Screens.idleFor(500);
        shot(room, "bbl-room");

        // offline, the rank is not asked for: the room says the network is down
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                room.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Saved so the same network can be restored after the offline check.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the room sees itself as offline.
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        // Counts the requests made so far so that only those after the tap are checked.
        int asked = backend.requestedPaths().size();
        Screens.tap(room.findViewById(R.id.Eg));
        Screens.idleFor(300);
        assertEquals("网络不可用，请检查网络设置", Screens.lastToast());
        // No day rank request was sent after the tap.
        assertFalse(backend.requestedPaths().subList(asked, backend.requestedPaths().size()).contains("app/game/v1/day/rank"));
        assertNull(shown(GameRankDialog.class));

        // online: 榜单 shows the day rank of the bbl rooms
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
        Screens.forgetLastTap();
        Screens.tap(room.findViewById(R.id.Eg));
        assertTheDayRankShown("bbl-rank");
    }

    /**
     * The rank dialog the room's rank button opened lists the day rank of the room's game: the other player's
     * round of 10 in it; the user, who won no round today, is not on it.
     */
    private void assertTheDayRankShown(String shotName) throws Exception {
        Screens.waitFor("the rank dialog", () -> shown(GameRankDialog.class) != null);
        GameRankDialog rank = shown(GameRankDialog.class);
        // Exactly one row: the other player; the user has no win today.
        Screens.waitFor("the ranks", () -> rank.adapter.getItemCount() == 1);
        // The nickname ends in the other phone's last four digits, 1234.
        assertEquals("用户1234", rank.adapter.items.get(0).nickName);
        assertEquals("10", rank.adapter.items.get(0).score);
        Screens.idleFor(300);
        shot(rank, shotName);
        List<String> texts = Screens.visibleTexts(rank.getWindow().getDecorView());
        // The message lists every visible text so a failure shows what was drawn.
        assertTrue(texts.toString(), texts.contains("用户1234") && texts.contains("10"));
    }

    @Test
    public void coinPusherRoom_rankButton_showsTheDayRank() throws Exception {
        anotherPlayerWinsARoundIn(backend, "13800001234", 3);
        TbjPlayerActivity room = enter(3, TbjPlayerActivity.class, 0);
        // The grant comes after entering the room and before the rank is opened.
        backend.grant("13800001234", 25, 0);
        Screens.tap(room.findViewById(R.id.Eg));
        assertTheDayRankShown("tbj-rank");
        // every column of the player's row reads whole inside the 320dp-wide dialog: the name, the score, the coins
        GameRankDialog rank = shown(GameRankDialog.class);
        View row = rank.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // rowAt holds the row's window position; at is reused for each column.
        int[] rowAt = new int[2], at = new int[2];
        row.getLocationInWindow(rowAt);
        // The row lies entirely within the dialog's window.
        assertTrue(rowAt[0] >= 0 && rowAt[0] + row.getWidth() <= rank.getWindow().getDecorView().getWidth());
        for (int id : new int[]{R.id.fl, R.id.ul, R.id.pj}) {
            TextView column = row.findViewById(id);
            column.getLocationInWindow(at);
            float text = column.getPaint().measureText(column.getText().toString());
            // Each column lies inside the row, and its text fits the width left after padding:
            // measureText must not exceed getWidth minus the left and right total padding.
            assertTrue(column.getText() + " at " + at[0] + " w " + column.getWidth(), at[0] >= rowAt[0] && at[0] + column.getWidth() <= rowAt[0] + row.getWidth()
                    && text <= column.getWidth() - column.getTotalPaddingLeft() - column.getTotalPaddingRight());
        }
        assertEquals(java.util.Arrays.asList("用户1234", "10"), java.util.Arrays.asList(((TextView) row.findViewById(R.id.fl)).getText().toString(),
                ((TextView) row.findViewById(R.id.ul)).getText().toString()));
        // The coins column shows at least two characters.
        assertTrue(((TextView) row.findViewById(R.id.pj)).getText().length() >= 2);
    }

    @Test
    public void bblRoom_coinButton_putsTenCoinsIn_andWithTooFewOffersTheRefuelPacks() throws Exception {
        BblPlayerActivity room = enter(5, BblPlayerActivity.class, 11);
        Screens.tap(room.sitButton);
        // Sitting is confirmed both by the backend, at 10 coins, and by the room.
        Screens.waitFor("seated", () -> backend.coins(phone) == 10 && room.isSeated());
        Screens.waitFor("the buff bar", () -> room.buffLayout.getVisibility() == android.view.View.VISIBLE);
        Screens.idleFor(300);
        shot(room, "bbl-seated");

        // the coin button (a batch of taps ends after half a second) puts ten coins in; the room shows what is left
        Screens.forgetLastTap();
        Screens.tap(room.coinRefreshView);
        // Idles 600 ms, past the half-second batch window, so the batch of taps is sent.
        Screens.idleFor(600);
        // All ten coins go in, leaving 0.
        Screens.waitFor("the coins put in", () -> backend.coins(phone) == 0);
        Screens.waitFor("the coins shown", () -> "0".contentEquals(room.coinText.getText()));

        // with fewer coins than the room's price no coin goes in: the refuel packs are offered, a price opens the cashier
        Screens.forgetLastTap();
        // A second tap with 0 coins is below the room's price.
        Screens.tap(room.coinRefreshView);
        Screens.idleFor(600);
        Screens.waitFor("the refuel packs", () -> shown(app.gift.GiftDialog.class) != null);
        app.gift.GiftDialog packs = shown(app.gift.GiftDialog.class);
        Screens.idleFor(300);
        shot(packs, "bbl-refuel");
        List<String> texts = Screens.visibleTexts(packs.getWindow().getDecorView());
        // The refuel offer includes a ¥6 pack.
        assertTrue(texts.toString(), texts.contains("¥6"));
        Screens.tap(packs.binding.refreshView4);
        Screens.waitFor("the cashier", () -> shown(com.selrivel.mwbox.dialog.deposit.GamePlayDialog.class) != null);
        // Opening the cashier charges nothing; the coins stay at 0.
        assertEquals(0, backend.coins(phone));
    }

    @Test
    public void clawMachine_depositSoloCardLottery_andLeavingOnlyAfterTheGrab() throws Exception {
        ZwwPlayerActivity room = enter(2, ZwwPlayerActivity.class, 5);
        backend.grantSoloCards(phone, 2);
        backend.grantDraws(phone, 3);
        shot(room, "zww-room");

        // before the seat is taken the card and feedback buttons open nothing
        Screens.tap(room.findViewById(R.id.x1));
        Screens.idleFor(300);
        assertNull(shown(ShareDialog.class));
        Screens.forgetLastTap();
        Screens.tap(room.findViewById(R.id.F8));
        Screens.idleFor(300);
        assertNull(shown(com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog.class));

        // the coins label opens the room's deposit with the charge list
        Screens.forgetLastTap();
        Screens.tap(room.tvCoin);
        Screens.waitFor("the deposit", () -> shown(game.deposit.GameDepositDialog.class) != null);
        game.deposit.GameDepositDialog deposit = shown(game.deposit.GameDepositDialog.class);
        // More than one entry means the charge list has loaded.
        Screens.waitFor("the charge list", () -> deposit.adapterType1.getDataSize() > 1);
        deposit.dismiss();

        Screens.forgetLastTap();
        Screens.tap(room.btnEmptySeat);
        // Coins read 4 once the start is paid and the user is seated.
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 4 && room.isSelfSeated());
        Screens.idleFor(300);
        shot(room, "zww-seated");
        List<String> words = Screens.visibleTexts(room.getWindow().getDecorView());
        // The seated controls all show: 下机, 下抓, 独享卡 and 抽奖.
        assertTrue(words.toString(), words.containsAll(java.util.Arrays.asList("下机", "下抓", "独享卡", "抽奖")));

        // 独享卡 lists the user's solo cards; using one goes over the socket
        Screens.forgetLastTap();
        Screens.tap(room.findViewById(R.id.x1));
        Screens.waitFor("the card dialog", () -> shown(ShareDialog.class) != null);
        ShareDialog card = shown(ShareDialog.class);
        assertTrue(Screens.visibleTexts(card.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(card.getWindow().getDecorView()).contains("独享卡 x2"));
        Screens.tap(card.findViewById(R.id.J9));
        // Using a card takes the two granted cards down to 1.
        Screens.waitFor("the card used", () -> backend.soloCards(phone) == 1);

        // 抽奖 opens the turntable with the draws left
        Screens.forgetLastTap();
        Screens.tap(room.findViewById(R.id.Gc));
        Screens.waitFor("the turntable", () -> shown(lottery.dialog.LotteryDialog.class) != null);
        lottery.dialog.LotteryDialog turntable = shown(lottery.dialog.LotteryDialog.class);
        // The three granted draws show as 剩余3次.
        assertTrue(Screens.visibleTexts(turntable.getWindow().getDecorView()).contains("剩余3次"));
        turntable.dismiss();

        // 下机 before the grab is refused; after it the result offers to stop: the round is settled and the seat freed
        Screens.forgetLastTap();
        Screens.tap(room.btnSit);
        // Leaving before the grab is refused with a toast, and the seat stays taken.
        assertEquals("请下抓后在退出房间", Screens.lastToast());
        assertEquals(1, backend.roomSeat(phone));
        Screens.forgetLastTap();
        Screens.tap(room.imgPlay);
        // The grab ends the round, and the result dialog shows.
        Screens.waitFor("the result", () -> room.mScoreDialog != null && room.mScoreDialog.isShowing());
        Screens.tap(room.mScoreDialog.findViewById(R.id.tv_duel_cancel));
        // Cancelling from the result settles the round and frees the seat.
        Screens.waitFor("the seat freed", () -> backend.roomSeat(phone) == 0 && !room.isSelfSeated());
        // The round scores 10, and the coins stay at the 4 left after the start.
        assertEquals(10, backend.score(phone));
        assertEquals(4, backend.coins(phone));
    }

}
