package com.selrivel.mwbox.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.ui.community.OtherUser;
import com.selrivel.mwbox.ui.team.user.TeamUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.request.InviteSocket;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The team hall (teamGame) over the stand-in's invite socket: the app's InviteSocket logs in, an
 * invite another user sends arrives in the hall's invite list, and the invite switch turns invites
 * away.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class InviteSocketTest {

    private BackendStandIn backend;
    private WebSocket otherSocket;
    private final LinkedBlockingQueue<JsonObject> otherFrames = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        // a team hall an earlier test opened leaves its socket dialling that test's backend
        if (InviteSocket.instance != null) {
            InviteSocket.getInstance().close4();
        }
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
        Screens.signIn(backend);
    }

    @After
    public void tearDown() {
        if (otherSocket != null) {
            otherSocket.close(1000, null);
        }
        if (InviteSocket.instance != null) {
            InviteSocket.getInstance().close4();
        }
        backend.shutdown();
        Screens.closeApp();
    }

    /** Another user on its own invite socket. */
    private OtherUser otherOnline() throws Exception {
        OtherUser other = new OtherUser(backend, "13900000003");
        other.call("POST", "team/user/v1/hall", "token", other.token);
        otherSocket = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(backend.url().replace("http:", "ws:") + "team/socket/?userId=" + other.userId).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                otherFrames.add(JsonParser.parseString(text).getAsJsonObject());
            }
        });
        assertEquals("open", otherFrames.poll(5, TimeUnit.SECONDS).get("cmd").getAsString());
        return other;
    }

    private JsonObject invite() throws Exception {
        otherSocket.send("{\"cmd\":\"invite\",\"userIdTeam\":\"" + App.getAppConfig().userId
                + "\",\"teamNo\":\"100001\",\"teamNumberNum\":3,\"teamPublic\":1,\"gameType\":11,\"roomInfo\":\"魔方联机\"}");
        return otherFrames.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void anInviteArrives_inTheHallsList_andTheSwitchTurnsInvitesAway() throws Exception {
        TeamUserActivity hall = TeamPagesTest.follow("ddBox://mall/mall/teamGame", TeamUserActivity.class);
        Screens.waitFor("the invite socket", () -> InviteSocket.instance != null && InviteSocket.getInstance().isLogin());
        OtherUser other = otherOnline();

        JsonObject sent = invite();
        assertEquals(1, sent.get("ret").getAsInt());
        Screens.waitFor("the invite in the list", () -> hall.adapter.getDataSize() == 1);
        TeamInviteUserBean row = hall.adapter.getItem(0);
        assertEquals(other.userId, row.inviteUserId);
        assertEquals("100001", row.teamNo);
        Screens.screenshot(hall.getWindow().getDecorView(), new File("target/social-team-invites.png"));

        // the switch off: the next invite is turned away
        assertTrue(hall.switchIcon.isSelected());
        Screens.tap(hall.switchIcon);
        Screens.waitFor("the switch off", () -> !hall.switchIcon.isSelected());
        JsonObject refused = invite();
        assertEquals(2, refused.get("ret").getAsInt());
        assertEquals("对方未开启组队邀请", refused.get("msg").getAsString());
        assertFalse(hall.switchIcon.isSelected());
    }
}
