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
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.backend.RoomCards;
import com.selrivel.mwbox.dialog.baoji.BaoJiRecordDialog;
import com.selrivel.mwbox.dialog.sh.bbl.BblCollectDialog;
import com.selrivel.mwbox.dialog.sh.tbj.CardTaskDialog;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.request.GameRoomSocket;
import game.ExchangeDialog;

/** The rooms' event card dialogs (tasks exchanged for coins) and burst records, opened from the rooms' own buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RoomCardsTest {

    private BackendStandIn backend;
    private ActivityController<? extends Activity> roomController;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
    }

    @After
    public void tearDown() {
        if (roomController != null) {
            roomController.pause().stop().destroy();
        }
        GameRoomSocket.getInstance().close();
        backend.shutdown();
        Screens.closeApp();
    }

    /** Opens the room the home dispatches a device of the game type to. */
    @SuppressWarnings("unchecked")
    private Activity openRoom(int gameType) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        Intent intent = RoomsOpenTest.roomIntent(main, gameType);
        roomController = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        Screens.idleFor(300);
        return roomController.get();
    }

    /** The dialog of the type on screen, or null. */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return dialog;
        }
        return null;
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

    @Test
    public void mgcRoom_burstRecords_claimOne() throws Exception {
        String phone = Screens.signIn(backend);
        RoomCards.burst(backend, phone, "万圣夜", 3, 50);
        RoomCards.burst(backend, phone, "万圣夜", 5, 80);
        long coins = backend.coins(phone);
        Activity room = openRoom(1);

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
}
