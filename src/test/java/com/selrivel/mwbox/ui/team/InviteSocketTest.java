/*
 * Robolectric tests of the team invite flow over websockets: the app's InviteSocket logs in to the
 * backend while a second user, driven by OkHttp, sends invites to the signed-in user. otherOnline
 * creates that user, enters the hall and opens its socket, queuing every JSON frame it receives;
 * invite sends an invite frame and returns the next queued frame as the server's reply, whose ret
 * is 1 when delivered and 2 when refused. Each test first waits for the app's InviteSocket to log
 * in, then checks the hall's invite list, its paging, joining from a list row, or the popup inside
 * a game room. tearDown closes the other socket, the app's socket, the backend and the app, in
 * that order.
 */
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

import android.app.Activity;
import android.content.Intent;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerOnlineActivity;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.team.main.TeamActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.request.GameRoomSocket;
import app.request.InviteSocket;
import app.settings.ApiConfig;
import app.team.dialog.TeamActionDialog;
import game.team.PopupDialog;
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
    /**
     * Set only by otherOnline, so tests that never call it leave it null.
     */
    private WebSocket otherSocket;
    /**
     * Filled from OkHttp's listener thread; the blocking queue lets the test thread poll each
     * frame with a timeout.
     */
    private final LinkedBlockingQueue<JsonObject> otherFrames = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        // a team hall an earlier test opened leaves its socket dialling that test's backend
        if (InviteSocket.instance != null) {
            InviteSocket.getInstance().close();
        }
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
        Screens.signIn(backend);
    }

    @After
    public void tearDown() {
        if (otherSocket != null) {
            // 1000 is the websocket normal-closure code.
            otherSocket.close(1000, null);
        }
        if (InviteSocket.instance != null) {
            InviteSocket.getInstance().close();
        }
        backend.shutdown();
        Screens.closeApp();
    }

    /** Another user on its own invite socket. */
    private OtherUser otherOnline() throws Exception {
        OtherUser other = new OtherUser(backend, "13900000003");
        // Enters the hall over HTTP with the other user's token before its socket opens.
        other.call("POST", "team/user/v1/hall", "token", other.token);
        otherSocket = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(backend.url().replace("http:", "ws:") + "team/socket/?userId=" + other.userId).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                otherFrames.add(JsonParser.parseString(text).getAsJsonObject());
            }
        });
        // The first frame must be cmd "open" within 5 s; if none arrives, poll returns null and
        // the get fails the test.
        assertEquals("open", otherFrames.poll(5, TimeUnit.SECONDS).get("cmd").getAsString());
        return other;
    }

    private JsonObject invite() throws Exception {
        return invite("100001");
    }

    private JsonObject invite(String teamNo) throws Exception {
        // The frame is built by concatenation: it addresses the signed-in app user's id and
        // carries the team number, 3 members, a public team and gameType 11.
        otherSocket.send("{\"cmd\":\"invite\",\"userIdTeam\":\"" + App.getAppConfig().userId
                + "\",\"teamNo\":\"" + teamNo + "\",\"teamNumberNum\":3,\"teamPublic\":1,\"gameType\":11,\"roomInfo\":\"魔方联机\"}");
        // Returns the next frame within 5 s, or null on timeout; the tests treat it as the reply
        // to this invite.
        return otherFrames.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void anInviteArrives_inTheHallsList_andTheSwitchTurnsInvitesAway() throws Exception {
        TeamUserActivity hall = TeamPagesTest.follow("ddBox://mall/mall/teamGame", TeamUserActivity.class);
        // the socket's watchdog retries a failed connect 10 s later, so the wait outlasts one retry
        Screens.waitFor("the invite socket", 25_000, () -> InviteSocket.instance != null && InviteSocket.getInstance().isLogin());
        OtherUser other = otherOnline();

        JsonObject sent = invite();
        assertEquals(1, sent.get("ret").getAsInt());
        // One delivered invite makes one row in the hall adapter, naming the inviter and team
        // 100001.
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

    @Test
    public void twelveInvites_loadMoreAddsTheSecondPage_andRefreshReloadsTheFirst() throws Exception {
        TeamUserActivity hall = TeamPagesTest.follow("ddBox://mall/mall/teamGame", TeamUserActivity.class);
        // the socket's watchdog retries a failed connect 10 s later, so the wait outlasts one retry
        Screens.waitFor("the invite socket", 25_000, () -> InviteSocket.instance != null && InviteSocket.getInstance().isLogin());
        otherOnline();
        for (int i = 0; i < 12; i++) {
            // Each of the 12 invites must be delivered before the list is checked.
            assertEquals(1, invite().get("ret").getAsInt());
        }
        // The first page holds 10 invites; loading more adds the remaining 2 for 12, and a refresh
        // reloads only the first 10.
        Screens.waitFor("the first page", () -> hall.adapter.getDataSize() == 10);
        Screens.idleFor(500);

        hall.binding.refreshLayout.autoLoadMore(); // pulled up at its end
        Screens.waitFor("the second page after it", () -> hall.adapter.getDataSize() == 12);
        // The refresh is started only after the load-more pull has settled back.
        Screens.idleFor(1000); // the list settles back from its pull
        hall.binding.refreshLayout.autoRefresh(); // pulled down
        Screens.waitFor("the first page again", () -> hall.adapter.getDataSize() == 10);
    }

    @Test
    public void homeTeamHall_anInvitesRow_joinsTheInvitersTeam() throws Exception {
        // the home's 组队大厅 cell opens the hall
        TeamUserActivity hall = TeamPagesTest.hallFromHome();
        // the socket's watchdog retries a failed connect 10 s later, so the wait outlasts one retry
        Screens.waitFor("the invite socket", 25_000, () -> InviteSocket.instance != null && InviteSocket.getInstance().isLogin());
        OtherUser other = otherOnline();
        backend.grant("13900000003", 0, 1500); // 筑基
        // The invite carries a real team number so that 加入 can join it.
        String teamNo = otherUsersTeam(other);
        assertEquals(1, invite(teamNo).get("ret").getAsInt());

        // the row names the inviter's realm by score; its buttons: 拒绝 declines, 加入 joins
        androidx.recyclerview.widget.RecyclerView.ViewHolder[] row = new androidx.recyclerview.widget.RecyclerView.ViewHolder[1];
        Screens.waitFor("the invite row", () -> hall.adapter.getDataSize() == 1 && (row[0] = hall.adapter.getRecyclerView()
                .findViewHolderForAdapterPosition(hall.adapter.getHeaderLayoutCount())) != null);
        android.view.View rowView = row[0].itemView;
        assertEquals("筑基", ((android.widget.TextView) rowView.findViewById(R.id.cm)).getText().toString());
        assertEquals("拒绝", ((android.widget.TextView) rowView.findViewById(R.id.km)).getText().toString());
        assertEquals("加入", ((android.widget.TextView) rowView.findViewById(R.id.Qi)).getText().toString());
        // The hall shows the signed-in user's 组队卡:3.
        assertTrue(Screens.visibleTexts(hall.getWindow().getDecorView()).contains("组队卡:3"));
        Screens.screenshot(hall.getWindow().getDecorView(), new File("target/social-team-invite-row.png"));
        Screens.tap(rowView.findViewById(R.id.Qi)); // 加入
        // Joining is confirmed from the inviter's side: its team's resultList grows to 2 members.
        Screens.waitFor("joined the inviter's team", () -> other.call("POST", "game/user/v1/flushed/team", "token", other.token,
                "teamNo", teamNo).getAsJsonObject("data").getAsJsonArray("resultList").size() == 2);
    }

    /**
     * The team hall (which connects the invite socket) left for the 魔方联机 room (gameType 11) the
     * home starts; returns the room, whose 被邀请 popup then waits for invites.
     */
    private TbjPlayerOnlineActivity roomAfterTheHall() {
        // Builds the main directly, closes the home gift page and follows the hall deep link, then
        // builds the hall from the intent the main started.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.closeHomeGiftPage();
        app.util.DeepLinkRouter.openDeepLink(main.get(), "ddBox://mall/mall/teamGame");
        ActivityController<TeamUserActivity> hall = Robolectric.buildActivity(TeamUserActivity.class,
                Shadows.shadowOf(main.get()).getNextStartedActivity()).setup();
        // the socket's watchdog retries a failed connect 10 s later, so the wait outlasts one retry
        Screens.waitFor("the invite socket", 25_000, () -> InviteSocket.instance != null && InviteSocket.getInstance().isLogin());
        // The hall is paused and stopped, not destroyed, before the room is entered.
        hall.pause().stop();
        DeviceLitBean device = HttpManager.getApi()
                .getDevices(ApiConfig.sGameBaseUrl + "game/user/v2/mac/list", "11", 1, 0).toBlocking().first().data.get(0);
        GameMainFragment.getInstance().presenter.startGame(device, 1, 0, 0, true, device.getSfuType(1), device.getRoomId(1));
        Screens.idleFor(100);
        Intent intent = Shadows.shadowOf(main.get()).getNextStartedActivity();
        TbjPlayerOnlineActivity room = Robolectric.buildActivity(TbjPlayerOnlineActivity.class, intent).setup().get();
        Screens.idleFor(500);
        return room;
    }

    private String otherUsersTeam(OtherUser other) {
        // Creates a public gameType 11 team of 3 for the given user at 20 coins and returns its
        // teamNo.
        return other.call("POST", "game/user/v1/create/team", "token", other.token, "gameType", "11", "teamPublic", "1",
                "coin", "20", "number", "3", "rankId", "", "rankName", "").getAsJsonObject("data").get("teamNo").getAsString();
    }

    @Test
    public void anInviteInARoom_showsThePopup_andAcceptingJoinsTheTeam() throws Exception {
        // The inviter is online and has its team before the room opens, so the invite reaches the
        // room's popup.
        OtherUser other = otherOnline();
        String teamNo = otherUsersTeam(other);
        TbjPlayerOnlineActivity room = roomAfterTheHall();

        assertEquals(1, invite(teamNo).get("ret").getAsInt());
        Screens.waitFor("the invite popup", () -> room.popupDialog.isShowing());
        PopupDialog popup = room.popupDialog;
        List<String> texts = Screens.visibleTexts(popup.getWindow().getDecorView());
        // The popup shows the inviter's name with 加入 and 拒绝; the message lists every visible text.
        assertTrue(texts.toString(), texts.contains("用户0003") && texts.contains("加入") && texts.contains("拒绝"));
        Screens.screenshot(popup.getWindow().getDecorView(), new File("target/social3-invite-popup.png"));

        Screens.tap(popup.findViewById(R.id.Qi)); // 加入
        // Accepting finishes the room and starts TeamActivity, and the inviter's team then has 2
        // members.
        Screens.waitFor("the team page", () -> room.isFinishing());
        Intent next = Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, other.call("POST", "game/user/v1/flushed/team", "token", other.token, "teamNo", teamNo)
                .getAsJsonObject("data").getAsJsonArray("resultList").size());
    }

    @Test
    public void anInviteInARoom_whileInATeam_offersTheTeamPage() throws Exception {
        OtherUser other = otherOnline();
        String teamNo = otherUsersTeam(other);
        OtherUser third = new OtherUser(backend, "13900000004");
        String mine = otherUsersTeam(third);
        // The signed-in user first joins a third user's team, so the later 加入 meets an existing
        // team.
        HttpManager.getApi().joinTeam(ApiConfig.sGameBaseUrl + "game/user/v1/join/team", 1, mine).toBlocking().first();
        TbjPlayerOnlineActivity room = roomAfterTheHall();

        invite(teamNo);
        Screens.waitFor("the invite popup", () -> room.popupDialog.isShowing());
        Screens.tap(room.popupDialog.findViewById(R.id.Qi)); // 加入
        // Instead of joining, 加入 raises a TeamActionDialog asking whether to go to the team page.
        Screens.waitFor("the action dialog", () -> ShadowDialog.getLatestDialog() instanceof TeamActionDialog
                && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog action = ShadowDialog.getLatestDialog();
        Screens.idleFor(300);
        Screens.screenshot(action.getWindow().getDecorView(), new File("target/social3-invite-in-team.png"));
        assertTrue(Screens.visibleTexts(action.getWindow().getDecorView()).contains("您已存在队伍中是否前往组队页面？"));
        // the user stays in the own team, and 前往 opens the team page
        assertEquals(1, other.call("POST", "game/user/v1/flushed/team", "token", other.token, "teamNo", teamNo)
                .getAsJsonObject("data").getAsJsonArray("resultList").size());
        Screens.tap(action.findViewById(R.id.om)); // 前往
        // Tapping 前往 (id om) finishes the room and starts TeamActivity.
        Screens.waitFor("the team page", () -> room.isFinishing());
        assertEquals(TeamActivity.class.getName(), Shadows.shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }
}
