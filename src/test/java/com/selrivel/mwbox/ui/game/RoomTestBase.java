/*
 * Shared setup and helpers for the room tests. Each test gets a fresh BackendStandIn that the app
 * is pointed at. After the test, whatever controller sits in roomController is paused, stopped and
 * destroyed, the room socket singleton is closed, and only then is the backend shut down.
 * signInHome creates the account and the home. enter checks where the home routes a game type, and
 * open builds the room and waits for the socket's user list. joinPublicTeam reaches a room through
 * a team led by another account. shown picks dialogs out of the ones Robolectric has recorded.
 */
package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.community.OtherUser;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.team.main.TeamActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.request.GameRoomSocket;
import app.util.DeepLinkRouter;

/**
 * What the room tests share: the backend stand-in each test starts, the room it opens from the home
 * (destroyed after it, so the room's timers and socket stop with it), and the dialogs on screen.
 */
public abstract class RoomTestBase {

    protected BackendStandIn backend;
    /**
     * Set by open or directly by a test; closeRoom destroys it and resets it to null.
     */
    protected ActivityController<? extends Activity> roomController;
    /**
     * Set only by signInHome. Tests that call Screens.signIn themselves keep a local phone and
     * leave this null.
     */
    protected String phone;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        // Must run before any activity is built so the app's requests go to this test's backend.
        backend.pointAppAtIt();
        Screens.forgetLastTap();
    }

    @After
    public void tearDown() {
        // The room closes first and the extra sockets after it; the backend shuts down only once
        // both are closed, and the app is closed last.
        closeRoom();
        closeMore();
        backend.shutdown();
        Screens.closeApp();
    }

    /** Destroys the room opened (its timers stop with it) and closes the room socket. */
    protected void closeRoom() {
        // Null when a test opened no room or kept its own controller.
        if (roomController != null) {
            roomController.pause().stop().destroy();
            roomController = null;
        }
        // The socket is a singleton, so it is closed whether or not a controller was kept.
        GameRoomSocket.getInstance().close();
    }

    /** What a test class opened besides the room (other users' sockets, the live socket), closed after the room. */
    protected void closeMore() {
    }

    /** Signs in with the coins given and opens the home. */
    protected MainActivity signInHome(long coins) {
        phone = Screens.signIn(backend);
        // Zero or negative coins grant nothing; the score grant is always 0 here.
        if (coins > 0) backend.grant(phone, coins, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        Screens.closeHomeGiftPage();
        return main;
    }

    /** Signs in with the coins given, opens the home and the room it dispatches gameType to (of the type), and waits until it is entered. */
    protected <T extends Activity> T enter(int gameType, Class<T> type, long coins) {
        Intent intent = RoomsOpenTest.roomIntent(signInHome(coins), gameType);
        // Fails before any room is built if the home routes the game type elsewhere, e.g. enter(2,
        // ZwwPlayerActivity.class, 1) needs game type 2 to open ZwwPlayerActivity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(intent, type);
    }

    /** Opens the room of the intent and waits until it is entered. */
    protected <T extends Activity> T open(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Stored before the wait, so a room that never enters is still destroyed by tearDown.
        roomController = controller;
        Screens.waitFor("the room entered", () -> GameRoomSocket.getInstance().getUserList().size() > 0);
        return controller.get();
    }

    /**
     * Joins another user's public two-player team of the game type from the team page (teamMain): its
     * leader starts the full team, which is matched to a machine, and the intent of its room, which the
     * home opens, is returned.
     */
    protected Intent joinPublicTeam(int gameType) {
        OtherUser leader = new OtherUser(backend, "13900000002");
        // The leader creates a public team of two at 20 coins, and the team number is read from
        // the response's data object.
        String teamNo = leader.call("POST", "game/user/v1/create/team", "token", leader.token, "gameType", String.valueOf(gameType),
                "teamPublic", "1", "coin", "20", "number", "2", "rankId", "", "rankName", "")
                .getAsJsonObject("data").get("teamNo").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The deep link makes the home start the team page, whose intent is taken from the
        // shadow's started activities.
        DeepLinkRouter.openDeepLink(main, "ddBox://mall/mall/teamMain?login=true&type=0");
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = team.findViewById(R.id.T9);
        // Waits until the two-person team text is on screen and the first row is bound with its
        // join view, so the tap below hits a real view.
        Screens.waitFor("the public team", () -> Screens.visibleTexts(team.getWindow().getDecorView()).contains("2人组")
                && list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Fk) != null);
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Fk)); // 加入
        // Polls the team from the leader's side until its member list holds two, the leader and
        // this account.
        Screens.waitFor("the full team", () -> leader.call("POST", "game/user/v1/flushed/team", "token", leader.token,
                "teamNo", teamNo).getAsJsonObject("data").getAsJsonArray("resultList").size() == 2);
        // The leader's start asks for 20 coins, so they are granted to the leader first.
        backend.grant("13900000002", 20, 0);
        leader.call("POST", "game/user/v1/start/team", "token", leader.token, "teamNo", teamNo, "coin", "20");
        // One-slot array because the lambda cannot assign a local variable; it carries the room
        // intent out of the wait.
        Intent[] room = new Intent[1];
        Screens.waitFor("the team's machine", () -> (room[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        return room[0];
    }

    /** The newest showing dialog of the type (the home under the room may open dialogs of its own meanwhile), or null. */
    protected static <D extends Dialog> D shown(Class<D> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the end so the newest dialog wins; dismissed dialogs stay in the shown list,
        // hence the isShowing check.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return type.cast(dialogs.get(i));
        }
        return null;
    }
}
