package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.request.GameRoomSocket;

/**
 * What the room tests share: the backend stand-in each test starts, the room it opens from the home
 * (destroyed after it, so the room's timers and socket stop with it), and the dialogs on screen.
 */
public abstract class RoomTestBase {

    protected BackendStandIn backend;
    protected ActivityController<? extends Activity> roomController;
    protected String phone;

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
            roomController = null;
        }
        closeMore();
        GameRoomSocket.getInstance().close();
        backend.shutdown();
        Screens.closeApp();
    }

    /** What a test class opened besides the room (other users' sockets, the live socket), closed after the room. */
    protected void closeMore() {
    }

    /** Signs in with the coins given and opens the home. */
    protected MainActivity signInHome(long coins) {
        phone = Screens.signIn(backend);
        if (coins > 0) backend.grant(phone, coins, 0);
        return Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
    }

    /** Signs in with the coins given, opens the home and the room it dispatches gameType to (of the type), and waits until it is entered. */
    protected <T extends Activity> T enter(int gameType, Class<T> type, long coins) {
        Intent intent = RoomsOpenTest.roomIntent(signInHome(coins), gameType);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(intent, type);
    }

    /** Opens the room of the intent and waits until it is entered. */
    protected <T extends Activity> T open(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        roomController = controller;
        Screens.waitFor("the room entered", () -> GameRoomSocket.getInstance().getUserList().size() > 0);
        return controller.get();
    }

    /** The newest showing dialog of the type (the home under the room may open dialogs of its own meanwhile), or null. */
    protected static <D extends Dialog> D shown(Class<D> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return type.cast(dialogs.get(i));
        }
        return null;
    }
}
