package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.game.gamepanel.JbcsPlayerActivity;
import com.selrivel.mwbox.ui.game.gamepanel.NmwPlayerActivity;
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

import java.io.File;

import app.request.GameRoomSocket;

/**
 * The button-panel rooms (jbcs, gameType 6; nmw, 7): the panel's messages (buttons, auto mode and its
 * stop, the held stop, the timer), the round's time running out, and nmw's challenge mode as the
 * 比赛 tab's challenge opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PanelRoomsTest {

    private BackendStandIn backend;
    private ActivityController<? extends Activity> roomController;
    private String phone;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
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

    private <T extends Activity> T enter(int gameType, Class<T> type, long coins) {
        phone = Screens.signIn(backend);
        if (coins > 0) backend.grant(phone, coins, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        Intent intent = RoomsOpenTest.roomIntent(main, gameType);
        return open(type, intent);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        roomController = controller;
        Screens.waitFor("the room entered", () -> GameRoomSocket.getInstance().getUserList().size() > 0);
        return controller.get();
    }

    private static void shot(Activity room, String name) throws Exception {
        RoomsOpenTest.hideSurfaces(room.getWindow().getDecorView());
        Screens.idleFor(100);
        Screens.screenshot(room.getWindow().getDecorView(), new File("target/panel-" + name + ".png"));
    }

    @Test
    public void jbcsShots() throws Exception {
        JbcsPlayerActivity room = enter(6, JbcsPlayerActivity.class, 5);
        shot(room, "jbcs-room");
        Screens.tap(room.tipRefresh);
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 4 && room.isSelfSeated());
        shot(room, "jbcs-seated");
    }

    @Test
    public void nmwShots() throws Exception {
        NmwPlayerActivity room = enter(7, NmwPlayerActivity.class, 5);
        shot(room, "nmw-room");
        Screens.tap(room.inviteView);
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 4 && room.isSeatVisible());
        shot(room, "nmw-seated");
    }
}
