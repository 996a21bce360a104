/*
 * Opens the bbl room (game type 5) straight from the home's intent and, test by test, taps one of
 * its controls, finds the dialog it shows and checks both the screen and the backend's records of
 * coins, score, seats, cards, draws or reports. openRoom waits for the room socket's user list so
 * each test starts once the room is entered, and dialog picks the newest showing dialog of a type
 * because a loading dialog may cover it. Tests that need a second user build an OtherPlayer, a
 * websocket client of its own that signs in over the HTTP API and plays by sending commands and
 * blocking on their replies; closeMore closes its socket.
 */
package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.dialog.task.TaskDialog;
import com.selrivel.mwbox.http.HttpApi;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.ui.game.bbl.BblPlayerActivity;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.dialog.ShareDialog;
import app.request.GameRoomSocket;
import dialog.BuffTipDialog;
import dialog.recharge.BuffDialog;
import game.NofDialog;
import game.deposit.GameDepositDialog;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** The in-room dialogs, each opened from the room the home dispatches to (the bbl room) as its controls open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomDialogsTest extends RoomTestBase {

    /**
     * Set only by tests needing a second user; null otherwise, which closeMore checks before
     * closing.
     */
    private OtherPlayer other;

    @Override
    protected void closeMore() {
        if (other != null) {
            other.close();
        }
    }

    private BblPlayerActivity openRoom() {
        // The home is brought up only so its intent for game type 5 can be built.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        // setup() runs the room through its start-up; the controller is kept in the inherited
        // roomController as well.
        BblPlayerActivity room = (BblPlayerActivity) (roomController = Robolectric.buildActivity(BblPlayerActivity.class,
                RoomsOpenTest.roomIntent(main, 5)).setup()).get();
        // A non-empty user list on the room socket marks the room as entered.
        Screens.waitFor("the room entered", () -> GameRoomSocket.getInstance().getUserList().size() > 0);
        return room;
    }

    private static <T extends Dialog> T dialog(Class<T> type) {
        // A one-element array, since the lambda cannot assign a local variable.
        Dialog[] found = new Dialog[1];
        // the newest of the type that shows (a loading dialog may show over it)
        Screens.waitFor("a " + type.getSimpleName(), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Keeps overwriting, so the last showing match in the recorded order is returned.
                if (type.isInstance(d) && d.isShowing()) found[0] = d;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static List<String> texts(Dialog dialog) {
        return Screens.visibleTexts(dialog.getWindow().getDecorView());
    }

    /** Draws the dialog's window as laid out on the screen (its own size, not the screen's). */
    private static void shot(Dialog dialog, String name) throws Exception {
        Screens.idleFor(100);
        View decor = dialog.getWindow().getDecorView();
        // Width and height are clamped to 1 because createBitmap rejects a zero size, as a window
        // not laid out yet would give.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(decor.getWidth(), 1),
                Math.max(decor.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        // The dark gray shows wherever the window draws nothing.
        bitmap.eraseColor(android.graphics.Color.DKGRAY);
        decor.draw(new android.graphics.Canvas(bitmap));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int pixel(androidx.recyclerview.widget.RecyclerView list, int child) {
        // The first pixel of the picture in the Q8 view of the given row; compared with the
        // placeholder's to tell when the real picture has loaded.
        return Screens.picturePixel(list.getChildAt(child).findViewById(R.id.Q8));
    }

    /** The machine the home dispatches gameType 5 to (the room the tests open). */
    private static String bblMachine() {
        // toBlocking().first() makes the RxJava call synchronous; the first listed device for "5"
        // supplies the mac that OtherPlayer sits at.
        return HttpManager.getApi().getDevices(app.settings.ApiConfig.sGameBaseUrl + "game/user/v2/mac/list", "5", 1, 0)
                .toBlocking().first().data.get(0).startGameMac(1);
    }

    @Test
    public void taskButton_listsTheTasks_andAFinishedVipTaskIsClaimed() throws Exception {
        // The signed-in phone is what the backend's records are looked up by.
        String phone = Screens.signIn(backend);
        BblPlayerActivity room = openRoom();

        // Tapping Lm must open a TaskDialog.
        Screens.tap(room.findViewById(R.id.Lm));
        TaskDialog tasks = dialog(TaskDialog.class);
        Screens.waitFor("the day's tasks", () -> tasks.taskAdapter.getDataSize() > 1);
        shot(tasks, "room-dialog-tasks");

        // the VIP tab: the 1-day login task is finished, its coins are claimed once
        tasks.tabLayout.setCurrentTab(2);
        Screens.waitFor("the VIP tasks", () -> tasks.vipAdapter.getDataSize() > 1);
        // Stays -1 if no row has the id login1; then no view holder is found and the wait below
        // fails.
        int finished = -1;
        for (int i = 0; i < tasks.vipAdapter.getDataSize(); i++) {
            if ("login1".equals(tasks.vipAdapter.getItem(i).id)) finished = i;
        }
        shot(tasks, "room-dialog-vip-tasks");
        // Copied into an effectively final local so the lambdas can use it.
        int row = finished;
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) tasks.vipAdapter.getRecyclerView();
        // The row must be bound before its claim button can be found.
        Screens.waitFor("the VIP rows", () -> list.findViewHolderForAdapterPosition(row) != null);
        Screens.tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.receive_action));
        // Claiming the finished task credits 10 coins to a balance that started at 0.
        Screens.waitFor("the claim credited", () -> backend.coins(phone) == 10);
    }

    @Test
    public void coinsLabel_opensTheRoomsDeposit_whoseOffersArePicturesOfAFixedSize_oneOpensTheCashier_whichStaysUnpaid() throws Exception {
        String phone = Screens.signIn(backend);
        BblPlayerActivity room = openRoom();

        Screens.tap(room.coinText);
        GameDepositDialog deposit = dialog(GameDepositDialog.class);
        Screens.waitFor("the charge list", () -> deposit.adapterType1.getDataSize() > 1);
        // each offer is a picture of a fixed size (96dp high, the adapter's width), its own once loaded
        androidx.recyclerview.widget.RecyclerView offers = deposit.adapterType1.getRecyclerView();
        // The first pixel of the J5 placeholder; an offer whose pixel differs has its own picture
        // loaded.
        int placeholder = android.graphics.BitmapFactory.decodeResource(room.getResources(), R.drawable.J5).getPixel(0, 0);
        Screens.waitFor("the offers' own pictures", () -> offers.getChildCount() > 1 && pixel(offers, 0) != placeholder);
        Screens.idleFor(300);
        shot(deposit, "room-dialog-deposit");
        View picture = offers.getChildAt(0).findViewById(R.id.Q8);
        // 96dp in pixels: at xhdpi the density is 2, so 192 pixels, with a tolerance of 1.
        assertEquals(96 * room.getResources().getDisplayMetrics().density, picture.getHeight(), 1);
        assertEquals(deposit.adapterType1.imageWidth, picture.getWidth());

        // Resets the record of the last tap before the first offer is tapped.
        Screens.forgetLastTap(); // a user's tap on the first offer
        Screens.tap(offers.getChildAt(0));
        GamePlayDialog cashier = dialog(GamePlayDialog.class);
        Screens.waitFor("the pay channels", () -> cashier.payTypeAdapter.getDataSize() > 1);
        Screens.tap(cashier.findViewById(R.id.tv_recharge_title));
        // The order is created on the backend, but nothing pays it.
        Screens.waitFor("the order", () -> backend.requestedPaths().contains("app/order/v1/game/create"));
        Screens.idleFor(500);
        assertTrue(cashier.isShowing());
        // The cashier stays open and the balance stays 0, since the order is never paid.
        assertEquals(0, backend.coins(phone));
    }

    @Test
    public void buffBar_offersTheFirstBuff_leadingToTheCashier_andTellsTheThirdsRate() throws Exception {
        String phone = Screens.signIn(backend);
        BblPlayerActivity room = openRoom();
        // The buff bar appears only after the room has loaded it.
        Screens.waitFor("the buff bar", () -> room.buffLayout.getVisibility() == View.VISIBLE);

        Screens.tap(room.buffLayout.findViewById(R.id.iv_buff_three));
        BuffTipDialog tip = dialog(BuffTipDialog.class);
        // The expected text names the third buff's rate of 30%.
        assertTrue(texts(tip).toString(), texts(tip).contains("第3项加成：30%"));
        // Dismissed before the first buff is tapped, so only the offer shows next.
        tip.dismiss();

        Screens.forgetLastTap();
        Screens.tap(room.buffLayout.findViewById(R.id.iv_buff_one));
        BuffDialog offer = dialog(BuffDialog.class);
        shot(offer, "room-dialog-buff");
        // The first buff is priced at 6 in the offer.
        assertTrue(texts(offer).toString(), texts(offer).contains("￥6"));
        // Rj on the offer leads to the same cashier as the deposit test.
        Screens.tap(offer.findViewById(R.id.Rj));
        GamePlayDialog cashier = dialog(GamePlayDialog.class);
        Screens.waitFor("the pay channels", () -> cashier.payTypeAdapter.getDataSize() > 1);
        Screens.tap(cashier.findViewById(R.id.tv_recharge_title));
        Screens.waitFor("the order", () -> backend.requestedPaths().contains("app/order/v1/game/create"));
        // As with the deposit, the order is created but no coins arrive.
        assertEquals(0, backend.coins(phone));
    }

    @Test
    public void settingButton_sendsTheSoundOverTheSocket() throws Exception {
        String phone = Screens.signIn(backend);
        BblPlayerActivity room = openRoom();

        Screens.tap(room.findViewById(R.id.el));
        GameSettingDialog setting = dialog(GameSettingDialog.class);
        shot(setting, "room-dialog-setting");
        // Confirms with fixed arguments; what reaches the backend over the socket is read back
        // below.
        setting.confirm(true, false, true);
        // Integer.valueOf(1).equals copes with a null from roomSound while nothing has been stored
        // yet.
        Screens.waitFor("the sound kept", () -> Integer.valueOf(1).equals(backend.roomSound(phone)));
    }

    @Test
    public void cardButton_usesOneSoloCardOverTheSocket() throws Exception {
        String phone = Screens.signIn(backend);
        // Five coins and two cards; the seat takes one coin, leaving the 4 awaited below.
        backend.grant(phone, 5, 0);
        backend.grantSoloCards(phone, 2);
        BblPlayerActivity room = openRoom();
        room.resetState();
        Screens.waitFor("seated", () -> backend.coins(phone) == 4 && room.isSeated());

        Screens.tap(room.findViewById(R.id.x1));
        ShareDialog card = dialog(ShareDialog.class);
        shot(card, "room-dialog-card");
        // The card dialog shows the count of 2 granted above.
        assertTrue(texts(card).toString(), texts(card).contains("独享卡 x2"));
        Screens.tap(card.findViewById(R.id.J9));
        // Using a card brings the backend's count from 2 to 1.
        Screens.waitFor("the card used", () -> backend.soloCards(phone) == 1);
        // The room's own window then shows the new count.
        Screens.waitFor("the count shown", () -> Screens.visibleTexts(room.getWindow().getDecorView()).contains("独享卡x1"));
    }

    @Test
    public void seatedPlayersAvatar_opensTheReport_sentOnce() throws Exception {
        // Sits plain (not dare) so it is the seat's owner whose avatar the room shows.
        other = OtherPlayer.signIn(backend, "13900001111");
        other.sit(bblMachine(), false);
        String phone = Screens.signIn(backend);
        BblPlayerActivity room = openRoom();
        // The room shows the other player once the socket's ownerId is theirs.
        Screens.waitFor("the player shown", () -> other.userId.equals(GameRoomSocket.getInstance().ownerId));

        Screens.tap(room.avatarView);
        ReportDialog report = dialog(ReportDialog.class);
        shot(report, "room-dialog-report");
        Screens.tap(report.findViewById(R.id.report_submit));
        // The backend records the report against both phones.
        Screens.waitFor("the report kept", () -> backend.reported(phone, "13900001111"));
        Screens.waitFor("the result", () -> texts(report).contains("举报成功"));

        report.dismiss();
        Screens.forgetLastTap();
        Screens.tap(room.avatarView);
        // A second report on the same player: the dialog opens again, but the send is refused with
        // the text awaited below.
        ReportDialog again = dialog(ReportDialog.class);
        Screens.tap(again.findViewById(R.id.report_submit));
        Screens.waitFor("the second refused", () -> texts(again).contains("您已举报过"));
    }

    @Test
    public void adminButton_showsTheLevelTip_andRemovesANamedPlayerFromTheSeat() throws Exception {
        other = OtherPlayer.signIn(backend, "13900001111");
        String mac = bblMachine();
        other.sit(mac, false);
        String phone = Screens.signIn(backend);
        // Marked admin, then signed in again so the login says admin and the room shows its admin
        // button.
        backend.makeAdmin(phone);
        Screens.signIn(backend);
        BblPlayerActivity room = openRoom();

        assertEquals(View.VISIBLE, room.adminButton.getVisibility());
        Screens.tap(room.adminButton);
        AdminDialog admin = dialog(AdminDialog.class);
        // The level tip is filled in after the dialog opens, so it is awaited.
        Screens.waitFor("the level tip", () -> admin.binding.vtRcOne4.getText().toString().startsWith("可见等级"));
        shot(admin, "room-dialog-admin");

        // the named player is taken off the seat, and the dialog closes
        Screens.tap(admin.binding.vtManageOptionSkyBlue);
        // Tapped with no user id entered, the other player stays on seat 1.
        assertEquals(1, backend.seatOf("13900001111", mac));
        admin.binding.vtEtGold.setText(other.userId);
        Screens.tap(admin.binding.vtManageOptionSkyBlue);
        // With the other's user id entered, the same button frees the seat.
        Screens.waitFor("the player removed", () -> backend.seatOf("13900001111", mac) == 0);
        Screens.waitFor("the dialog closed", () -> !admin.isShowing());
        assertEquals("操作成功...", Screens.lastToast());
    }

    @Test
    public void anotherPlayersWonDare_showsItsNotice_whoseLuckIsGrabbedOnce() throws Exception {
        other = OtherPlayer.signIn(backend, "13900001111");
        // Sits for a dare round, whose win the room announces to the other users.
        other.sit(bblMachine(), true);
        String phone = Screens.signIn(backend);
        BblPlayerActivity room = openRoom();

        // The other player's win and settlement, sent over their own socket, is what brings the
        // room's notice.
        other.winAndSettle();
        Screens.waitFor("the notice", () -> room.noticeLayout.snackbar != null && room.noticeLayout.snackbar.isShown());
        Screens.idleFor(500);
        Screens.screenshot(room.getWindow().getDecorView(), new File("target/room-dialog-notice.png"));

        Screens.tap(room.noticeLayout.confirmView);
        NofDialog luck = dialog(NofDialog.class);
        shot(luck, "room-dialog-luck");
        // The luck dialog shows 2, and 2 coins reach the user's balance.
        assertTrue(texts(luck).toString(), texts(luck).contains("2"));
        assertEquals(2, backend.coins(phone));
    }

    @Test
    public void quitButton_confirmsTheSettlement_aLostRoundShowsTheLoss_aWonRoundItsScore_whoseCancelLetsTheRoomBeLeft() throws Exception {
        String phone = Screens.signIn(backend);
        // Five coins; the seat takes one, leaving 4.
        backend.grant(phone, 5, 0);
        BblPlayerActivity room = openRoom();
        room.resetState();
        Screens.waitFor("seated", () -> backend.coins(phone) == 4 && room.isSeated());

        // leaving settles the round: nothing won, so the loss; its button starts the next round
        Screens.forgetLastTap();
        Screens.tap(room.quitButton);
        app.duel.ConfirmDialog confirm = dialog(app.duel.ConfirmDialog.class);
        shot(confirm, "room-dialog-quit");
        Screens.tap(confirm.findViewById(R.id.tv_duel_confirm));
        app.duel.LoseDialog lose = dialog(app.duel.LoseDialog.class);
        assertTrue(texts(lose).toString(), texts(lose).contains("本局未获得积分，再接再厉"));
        Screens.tap(lose.findViewById(R.id.tv_duel_confirm));
        // The lose dialog's button starts the next round, which costs one more coin: 4 to 3.
        Screens.waitFor("the next round paid", () -> backend.coins(phone) == 3);

        // a won round: its settlement credits the score, which the result shows
        room.onHelpAction();
        Screens.idleFor(300);
        Screens.forgetLastTap();
        Screens.tap(room.quitButton);
        Screens.tap(dialog(app.duel.ConfirmDialog.class).findViewById(R.id.tv_duel_confirm));
        app.duel.ScoreDialog score = dialog(app.duel.ScoreDialog.class);
        shot(score, "room-dialog-score");
        assertTrue(texts(score).toString(), texts(score).contains("恭喜获得 10 积分"));
        // 10 points credited, matching the score dialog's text.
        assertEquals(10, backend.score(phone));

        // its 取消 closes it without a next round (no coin goes, the seat stays free), and 返回 leaves the room
        assertTrue(texts(score).toString(), texts(score).contains("取消"));
        Screens.tap(score.findViewById(R.id.tv_duel_cancel));
        Screens.idleFor(1500);
        assertFalse(score.isShowing());
        // Coins stay at 3, since no next round was paid for.
        assertEquals(3, backend.coins(phone));
        assertEquals(0, backend.roomSeat(phone));
        Screens.forgetLastTap();
        Screens.tap(room.findViewById(R.id.d8));
        // Tapping d8 finishes the room.
        assertTrue(room.isFinishing());
    }

    @Test
    public void lotteryButton_opensTheTurntable_withTheDrawsLeft() throws Exception {
        String phone = Screens.signIn(backend);
        // Three draws granted, which the turntable must show as left.
        backend.grantDraws(phone, 3);
        BblPlayerActivity room = openRoom();

        Screens.tap(room.findViewById(R.id.Gc));
        lottery.dialog.LotteryDialog turntable = dialog(lottery.dialog.LotteryDialog.class);
        shot(turntable, "room-dialog-lottery");
        assertTrue(texts(turntable).toString(), texts(turntable).contains("剩余3次"));
    }

    /** Another user at the same machine, on a websocket of their own, as a second app would be. */
    public static final class OtherPlayer extends WebSocketListener {
        /**
         * The user id the login returns; it names the socket path and is matched against ownerId
         * and typed into the admin dialog.
         */
        final String userId;
        /**
         * onMessage runs on OkHttp's thread, and the blocking queue hands each message to the test
         * thread.
         */
        private final BlockingQueue<Map<String, Object>> received = new LinkedBlockingQueue<>();
        private final com.google.gson.Gson gson = new com.google.gson.Gson();
        private WebSocket socket;
        /**
         * Taken from the open message and sent back with every command.
         */
        private String time;
        /**
         * Set by sit, so commands sent before it carry a null mac.
         */
        private String mac;

        private OtherPlayer(String userId) {
            this.userId = userId;
        }

        /**
         * Signs the phone in over the HTTP API with the code the backend last sent it, grants it 5
         * coins and opens a websocket at game/socket/ plus the user id.
         */
        public static OtherPlayer signIn(BackendStandIn backend, String phone) {
            HttpApi api = HttpManager.getApi();
            api.sendSmsType(phone, 1).toBlocking().first();
            String userId = api.getPhoneLogin(phone, backend.lastSmsCode(phone), "", "", "", "", "test", "")
                    .toBlocking().first().data.userId;
            backend.grant(phone, 5, 0);
            OtherPlayer player = new OtherPlayer(userId);
            player.socket = new OkHttpClient().newWebSocket(new Request.Builder()
                    .url(backend.url().replace("http:", "ws:") + "game/socket/" + userId).build(), player);
            // Blocks until the open message, which carries the time every later command needs.
            player.time = (String) player.next("open").get("time");
            return player;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Gson reads the JSON into a Map, so numbers arrive as Double.
            @SuppressWarnings("unchecked")
            Map<String, Object> message = gson.fromJson(text, Map.class);
            received.add(message);
        }

        Map<String, Object> next(String cmd) {
            try {
                // Each poll waits up to 10 s; messages with another cmd are dropped, and only 10 s
                // with no message ends the loop.
                for (Map<String, Object> m; (m = received.poll(10, TimeUnit.SECONDS)) != null; ) {
                    if (cmd.equals(m.get("cmd"))) return m;
                }
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set, then fails as if the message never came.
                Thread.currentThread().interrupt();
            }
            // No message of the wanted cmd before the queue fell silent for 10 s.
            throw new AssertionError("no " + cmd + " came");
        }

        private void send(String cmd, Object... more) {
            Map<String, Object> m = new java.util.HashMap<>();
            m.put("cmd", cmd);
            m.put("time", time);
            m.put("mac", mac);
            // more holds key and value pairs in turn; an odd length throws on the last key.
            for (int i = 0; i < more.length; i += 2) m.put((String) more[i], more[i + 1]);
            socket.send(gson.toJson(m));
        }

        /** Enters the machine's room and sits on seat 1 (a dare round, or a plain one). */
        public void sit(String mac, boolean dare) {
            this.mac = mac;
            send("enterRoom");
            next("enterRoom");
            // Dare or plain, the reply awaited is startGame.
            send(dare ? "dareStartGame" : "startGame", "type", "1");
            next("startGame");
        }

        /** One operation that wins, then the settlement. */
        public void winAndSettle() {
            send("operation");
            // The operation is answered with a powder message; settleEx then closes the round.
            next("powder");
            send("settleEx");
            next("settleEx");
        }

        public void close() {
            // 1000 is the websocket's normal close code.
            socket.close(1000, null);
        }
    }
}
