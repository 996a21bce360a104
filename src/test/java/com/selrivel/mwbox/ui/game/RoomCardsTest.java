package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.RoomCards;
import com.selrivel.mwbox.dialog.baoji.BaoJiRecordDialog;
import com.selrivel.mwbox.dialog.sh.bbl.BblCollectDialog;
import com.selrivel.mwbox.dialog.sh.tbj.CardTaskDialog;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.request.GameRoomSocket;
import game.ExchangeDialog;

/**
 * The rooms' extras: the event card dialogs (tasks exchanged for coins) and burst records, opened from the rooms' own
 * buttons, and the video signalling (the WebRTC play answer, the SFU settings and token) of rooms that show no picture here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RoomCardsTest extends RoomTestBase {

    private MainActivity main;

    /** Opens the room the home dispatches a device of the game type to. */
    @SuppressWarnings("unchecked")
    private Activity openRoom(int gameType) throws Exception {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
            Screens.closeHomeGiftPage();
        }
        Intent intent = RoomsOpenTest.roomIntent(main, gameType);
        roomController = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        Screens.idleFor(300);
        return roomController.get();
    }

    /** Taps the task tab, then the exchange control of the first task, and waits for the result dialog. */
    private static Dialog exchangeFirstTask(Dialog dialog, int taskTab, int taskList, int exchange) {
        Screens.tap(dialog.findViewById(taskTab));
        RecyclerView tasks = dialog.findViewById(taskList);
        Screens.waitFor("the tasks listed", () -> tasks.getAdapter().getItemCount() == 2 && tasks.getChildCount() > 0);
        Screens.tap(tasks.getChildAt(0).findViewById(exchange));
        Screens.waitFor("the result shown", () -> shown(ExchangeDialog.class) != null);
        return shown(ExchangeDialog.class);
    }

    @Test
    public void tbjRoom_cardTaskDialog_exchangesATask() throws Exception {
        String phone = Screens.signIn(backend);
        RoomCards.grantCards(backend, phone, "super", 1, 2);
        RoomCards.grantCards(backend, phone, "super", 2, 2);
        RoomCards.grantSuperCard(backend, phone);
        long coins = backend.coins(phone);
        Activity room = openRoom(3);

        // the seat button asks whether the user holds the super card, then opens the event's card dialog
        Screens.tap(room.findViewById(R.id.Fg));
        Screens.waitFor("the card dialog", () -> shown(CardTaskDialog.class) != null);
        Dialog cards = shown(CardTaskDialog.class);
        Screens.waitFor("the cards held", () -> String.join(" ", Screens.visibleTexts(cards.getWindow().getDecorView())).contains("JP2 x2"));

        Dialog result = exchangeFirstTask(cards, R.id.tgj_tab_task, R.id.wh, R.id.E8);
        assertEquals(coins + 200, backend.coins(phone));
        assertEquals(0, RoomCards.cards(backend, phone, "super", 2));
        Screens.waitFor("the coins shown", () -> String.join("", Screens.visibleTexts(result.getWindow().getDecorView())).contains("200币"));
    }

    @Test
    public void bblRoom_collectDialog_exchangesATask_andRefusesWithoutTheSuperCard() throws Exception {
        String phone = Screens.signIn(backend);
        RoomCards.grantCards(backend, phone, "gemstone", 1, 2);
        RoomCards.grantCards(backend, phone, "gemstone", 2, 1);
        long coins = backend.coins(phone);
        Activity room = openRoom(5);

        Screens.tap(room.findViewById(R.id.Fg));
        Screens.waitFor("the collect dialog", () -> shown(BblCollectDialog.class) != null);
        Dialog cards = shown(BblCollectDialog.class);

        // without the super card the exchange is not made: the buy-card tip shows instead
        Screens.tap(cards.findViewById(R.id.bbl_tab_task));
        RecyclerView tasks = cards.findViewById(R.id.bbl_task_list);
        Screens.waitFor("the tasks listed", () -> tasks.getAdapter().getItemCount() == 2 && tasks.getChildCount() > 0);
        Screens.tap(tasks.getChildAt(0).findViewById(R.id.btn_exchange));
        Screens.idleFor(500);
        assertEquals(coins, backend.coins(phone));
        assertEquals(2, RoomCards.cards(backend, phone, "gemstone", 1));

        RoomCards.grantSuperCard(backend, phone);
        Screens.idleFor(1000);
        Screens.tap(tasks.getChildAt(0).findViewById(R.id.btn_exchange));
        Screens.waitFor("the exchange made", () -> backend.coins(phone) == coins + 150);
        Screens.waitFor("the result shown", () -> shown(ExchangeDialog.class) != null);
        View result = shown(ExchangeDialog.class).getWindow().getDecorView();
        Screens.waitFor("the coins shown", () -> String.join("", Screens.visibleTexts(result)).contains("150币"));
        Screens.screenshot(cards.getWindow().getDecorView(), new File("target/roomcards-bbl-tasks.png"));
    }

    /** Closed and opened again, the collect dialog shows the cards as they are now, and its close button still closes it. */
    @Test
    public void bblRoom_collectDialog_reopened_showsTheNewCards_andCloses() throws Exception {
        String phone = Screens.signIn(backend);
        RoomCards.grantCards(backend, phone, "gemstone", 1, 2);
        Activity room = openRoom(5);
        Screens.tap(room.findViewById(R.id.Fg));
        Screens.waitFor("the collect dialog", () -> shown(BblCollectDialog.class) != null);
        Dialog cards = shown(BblCollectDialog.class);
        Screens.waitFor("the cards held", () -> Screens.visibleTexts(cards.getWindow().getDecorView()).contains("x2"));
        Screens.tap(cards.findViewById(R.id.bbl_close));
        Screens.waitFor("the dialog closed", () -> !cards.isShowing());

        RoomCards.grantCards(backend, phone, "gemstone", 1, 3);
        Screens.forgetLastTap();
        Screens.tap(room.findViewById(R.id.Fg));
        Screens.waitFor("the dialog again", () -> cards.isShowing());
        Screens.waitFor("the cards held now", () -> Screens.visibleTexts(cards.getWindow().getDecorView()).contains("x5"));
        Screens.forgetLastTap();
        Screens.tap(cards.findViewById(R.id.bbl_close));
        Screens.waitFor("the dialog closed again", () -> !cards.isShowing());
    }

    @Test
    public void mgcRoom_burstRecords_emptyFirst_claimOne() throws Exception {
        String phone = Screens.signIn(backend);
        Activity room = openRoom(1);

        // no records yet: the list's empty view shows, with no refresh library's developer message
        Screens.tap(room.findViewById(R.id.f8));
        Screens.waitFor("the records dialog", () -> shown(BaoJiRecordDialog.class) != null);
        Dialog empty = shown(BaoJiRecordDialog.class);
        RecyclerView none = empty.findViewById(R.id.rv_record);
        Screens.waitFor("the empty view", () -> none.getChildCount() == 1);
        String emptyTexts = Screens.visibleTexts(empty.getWindow().getDecorView()).toString();
        assertTrue(emptyTexts, emptyTexts.contains("关闭") && !emptyTexts.contains("SmartRefreshLayout"));
        Screens.screenshot(empty.getWindow().getDecorView(), new File("target/roomcards-baoji-empty.png"));
        Screens.tap(empty.findViewById(R.id.iv_close));
        Screens.waitFor("the dialog closed", () -> shown(BaoJiRecordDialog.class) == null);

        RoomCards.burst(backend, phone, "万圣夜", 3, 50);
        RoomCards.burst(backend, phone, "万圣夜", 5, 80);
        long coins = backend.coins(phone);
        Screens.forgetLastTap();
        Screens.tap(room.findViewById(R.id.f8));
        Screens.waitFor("the records dialog", () -> shown(BaoJiRecordDialog.class) != null);
        Dialog records = shown(BaoJiRecordDialog.class);
        RecyclerView list = records.findViewById(R.id.rv_record);
        Screens.waitFor("two records", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertTrue(String.join(" ", Screens.visibleTexts(list)).contains("80币 (回收5次)"));
        Screens.screenshot(records.getWindow().getDecorView(), new File("target/roomcards-baoji.png"));

        // the newest first: claiming it credits its 80 coins and marks the row claimed
        Screens.tap(list.getChildAt(0).findViewById(R.id.tv_receive));
        Screens.waitFor("the reward credited", () -> backend.coins(phone) == coins + 80);
        Screens.waitFor("the row claimed", () -> Screens.visibleTexts(list).contains("已领取"));
        assertEquals("恭喜你成功领取爆机奖", Screens.lastToast());
    }

    /**
     * The bbl room's video: WebRTC's native library can't load on the JVM, so no offer is ever made here; the test
     * hands the room's SDP callback the offer the library would, and the room asks the stand-in's play API for the answer.
     */
    @Test
    public void bblRoom_video_getsItsSdpAnswer() throws Exception {
        Screens.signIn(backend);
        Activity room = openRoom(5);
        Screens.waitFor("the video started", () -> app.request.VideoWebRtc.getInstance().callback != null);
        String offer = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE 0 1\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=mid:0\r\na=recvonly\r\na=rtpmap:111 opus/48000/2\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=mid:1\r\na=recvonly\r\na=rtpmap:96 H264/90000\r\n";
        app.request.VideoWebRtc.getInstance().notifySdp(offer);
        Screens.waitFor("a play session", () -> RoomCards.rtcSessions(backend).size() == 1);
        String stream = RoomCards.rtcSessions(backend).values().iterator().next();
        assertTrue(stream, stream.endsWith("/live/" + app.request.GameRoomSocket.getInstance().getRoomName()));
        // the room goes on without a picture
        assertTrue(room.getWindow().getDecorView().getHeight() > 0);
    }

    /** An sf room asks the home's getSFUConfig for its SFU, then the conference client asks the token server to view its room. */
    @Test
    public void sfRoom_joinsItsSfuRoom_withTheConfiguredTokenServer() throws Exception {
        Screens.signIn(backend);
        Activity room = openRoom(13);
        String mac = app.request.GameRoomSocket.getInstance().getRoomName();
        Screens.waitFor("a token for the room", () -> RoomCards.sfuViewers(backend, "room-" + mac).size() > 0);
        assertTrue(backend.requestedPaths().contains("game/user/v1/sfu/config"));
        assertTrue(room.getWindow().getDecorView().getHeight() > 0);
    }
}
