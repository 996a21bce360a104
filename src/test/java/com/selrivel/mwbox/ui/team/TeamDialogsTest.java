/*
 * Drives TeamActivity's dialogs and its online-user list, with other users played by OtherUser
 * HTTP calls plus raw OkHttp websockets. createdTeam is the shared entry: it opens the hall, waits
 * for the InviteSocket singleton to log in, and then creates the team that every test expects to
 * be numbered 100001. Frames from the other user's socket are queued in otherFrames and drained
 * with timed polls. tearDown closes the test sockets and the InviteSocket before the backend, then
 * the app. Private adapters are read by reflection with field, and their RecyclerView is then
 * located by walking the view tree with find.
 */
package com.selrivel.mwbox.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.community.OtherUser;
import com.selrivel.mwbox.ui.team.main.TeamActivity;
import com.selrivel.mwbox.ui.team.user.TeamUserActivity;

import app.team.dialog.ShareTeamDialog;
import app.team.dialog2.TeamScreenDialog;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import team.ApplyDialog;
import app.request.InviteSocket;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The team page's dialogs: sharing the team number from an empty seat, a user's card with its invite. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TeamDialogsTest {

    private BackendStandIn backend;
    /**
     * Only the invite test sets this, so it is null in the other tests; tearDown checks it for
     * that reason.
     */
    private WebSocket otherSocket;
    /**
     * Sockets for the filter test's three users. They are kept only so tearDown can close them
     * with the normal closure code 1000.
     */
    private final List<WebSocket> moreSockets = new ArrayList<>();
    /**
     * Filled on OkHttp's listener thread and drained on the test thread; LinkedBlockingQueue makes
     * that hand-off between threads work, and poll with a timeout bounds each wait.
     */
    private final LinkedBlockingQueue<JsonObject> otherFrames = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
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
        moreSockets.forEach(socket -> socket.close(1000, null));
        // Reads the static field first, so getInstance is only called in tests where the hall
        // created a socket.
        if (InviteSocket.instance != null) {
            InviteSocket.getInstance().close();
        }
        // The backend goes down only after every socket to it has been closed.
        backend.shutdown();
        Screens.closeApp();
    }

    /** 创建 on the create tab (opened from the team hall, which connects the invite socket), then waits for the team panel. */
    private TeamActivity createdTeam() {
        TeamUserActivity hall = TeamPagesTest.follow("ddBox://mall/mall/teamGame", TeamUserActivity.class);
        // the socket's watchdog retries a failed connect 10 s later, so the wait outlasts one retry
        Screens.waitFor("the invite socket", 25_000, () -> InviteSocket.instance != null && InviteSocket.getInstance().isLogin());
        Screens.tap(hall.findViewById(R.id.Ph));
        // The intent started by tapping Ph is recorded on the hall's shadow and is built into the
        // activity here.
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class, Shadows.shadowOf(hall).getNextStartedActivity()).setup().get();
        // Gives the new activity a second of idle time before its C2 view is tapped.
        Screens.idleFor(1000);
        Screens.tap(team.findViewById(R.id.C2));
        // D3 must be both visible and showing 100001. The clipboard check and the invite frame
        // later compare against this same number.
        Screens.waitFor("the team panel", () -> team.findViewById(R.id.D3).getVisibility() == View.VISIBLE
                && Screens.visibleTexts(team.findViewById(R.id.D3)).contains("100001"));
        return team;
    }

    @Test
    public void createdTeam_anEmptySeat_sharesTheTeamNumber() throws Exception {
        TeamActivity team = createdTeam();
        // The seats adapter is private, so it is read by reflection, and find then walks the decor
        // view to the RecyclerView holding it.
        RecyclerView seats = find(team.getWindow().getDecorView(), field(team, "userTeamCoAdapter"));
        // Position 1 is the seat being tapped, so the wait needs more than one item and a bound
        // holder there.
        Screens.waitFor("the seats", () -> seats.getAdapter().getItemCount() > 1 && seats.findViewHolderForAdapterPosition(1) != null);
        Screens.tap(seats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Bk));
        // Read straight after the tap without waiting, so the share dialog must already be showing
        // when the tap returns.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareTeamDialog && share.isShowing());
        Screens.screenshot(share.getWindow().getDecorView(), new File("target/social2-team-share.png"));
        Screens.tap(share.findViewById(R.id.Fj)); // 复制
        assertEquals("复制成功...", Screens.lastToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The primary clip's first item must hold exactly the team number, with no other text
        // around it.
        assertEquals("100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void createdTeam_anOnlineUsersCard_invitesThem() throws Exception {
        OtherUser other = new OtherUser(backend, "13900000003");
        // The other user calls the hall endpoint with its own token before its socket connects.
        other.call("POST", "team/user/v1/hall", "token", other.token);
        // The socket URL comes from the backend's base URL with http: swapped for ws:, then
        // team/socket/?userId= and the other user's id appended.
        otherSocket = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(backend.url().replace("http:", "ws:") + "team/socket/?userId=" + other.userId).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Runs on OkHttp's thread; each text frame is parsed into a JsonObject and queued
                // for the test thread.
                otherFrames.add(JsonParser.parseString(text).getAsJsonObject());
            }
        });
        // The first frame on the new socket must be cmd open within 5 seconds, before the team is
        // created.
        assertEquals("open", otherFrames.poll(5, TimeUnit.SECONDS).get("cmd").getAsString());
        // 1500 is the value the card's grade and realm texts are checked against below.
        backend.grant("13900000003", 0, 1500);

        TeamActivity team = createdTeam();
        // usersAllAdapter backs the online-user list, the first page of the ViewPager.
        Object online = field(team, "usersAllAdapter");
        RecyclerView list = find(team.getWindow().getDecorView(), online);
        Screens.waitFor("the online user", () -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.V1));
        // instanceof is false for null, so no separate null check is needed before isShowing.
        Screens.waitFor("the card", () -> ShadowDialog.getLatestDialog() instanceof ApplyDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog card = ShadowDialog.getLatestDialog();
        // the card reads the user's ladder grade, realm (score 1500: Lv02, 筑基) and status
        assertTrue(Screens.visibleTexts(card.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(card.getWindow().getDecorView()).containsAll(Arrays.asList("用户0003", "Lv02", "筑基", "在线")));
        Screens.screenshot(card.getWindow().getDecorView(), new File("target/social2-team-apply.png"));

        // the card's invite reaches the other user over the socket
        Screens.tap(card.findViewById(R.id.thirdRefresh)); // 邀请
        // Skips frames with any other cmd until an invite arrives. The loop ends once 5 seconds
        // pass with no frame, which leaves invite null.
        JsonObject invite = null;
        for (JsonObject frame; (frame = otherFrames.poll(5, TimeUnit.SECONDS)) != null; ) {
            if ("invite".equals(frame.get("cmd").getAsString())) {
                invite = frame;
                break;
            }
        }
        assertTrue(invite != null);
        // The inviter must be the signed-in user, read from the app config, and the team must be
        // the one createdTeam made.
        assertEquals(App.getAppConfig().userId, invite.getAsJsonObject("userInviteInfo").get("userId").getAsString());
        assertEquals("100001", invite.getAsJsonObject("userInviteInfo").get("teamNo").getAsString());

        // the other user refuses as the hall's 拒绝 sends it: the inviter's row reads 已拒绝
        otherSocket.send("{\"cmd\":\"changeInviteStatus\",\"changeUserId\":\"" + App.getAppConfig().userId + "\",\"changeInviteStatus\":2}");
        // inviteLabel returns null while row 0 is unbound; calling equals on the literal keeps
        // that case false rather than failing.
        Screens.waitFor("已拒绝 on the row", () -> "已拒绝".equals(inviteLabel(list, 0)));
        Screens.screenshot(team.getWindow().getDecorView(), new File("target/social3-team-refused.png"));
    }

    @Test
    public void createdTeam_theFilter_narrowsTheOnlineUsers() throws Exception {
        List<OtherUser> others = new ArrayList<>();
        // Each user enters the hall and opens a socket with an empty listener, only so the backend
        // counts it online.
        for (String phone : Arrays.asList("13900000003", "13900000004", "13900000005")) {
            OtherUser more = new OtherUser(backend, phone);
            others.add(more);
            more.call("POST", "team/user/v1/hall", "token", more.token);
            moreSockets.add(new OkHttpClient().newWebSocket(new Request.Builder()
                    .url(backend.url().replace("http:", "ws:") + "team/socket/?userId=" + more.userId).build(), new WebSocketListener() {
            }));
        }
        // Created after the three sockets exist, so the online list can hold all three.
        TeamActivity team = createdTeam();
        // 0004, then 0003 join the user's team and leave it; 0005 never teams with the user
        for (OtherUser mate : Arrays.asList(others.get(1), others.get(0))) {
            // 0004 is handled first and 0003 last, so 0003 is the latest teammate. The 最近 order
            // check further down depends on this loop order.
            mate.call("POST", "game/user/v1/join/team", "token", mate.token, "teamPublic", "1", "teamNo", "100001");
            mate.call("POST", "game/user/v1/end/team", "token", mate.token, "teamNo", "100001");
        }
        BaseQuickAdapter<?, ?> online = (BaseQuickAdapter<?, ?>) field(team, "usersAllAdapter");
        // 3 is the three other users; the signed-in user is not expected among them.
        Screens.waitFor("the online users", () -> online.getDataSize() == 3);

        // each user a row of its own height, all three in the window, the name beside the invite button
        RecyclerView list = find(team.getWindow().getDecorView(), online);
        Screens.idleFor(300);
        Screens.screenshot(team.getWindow().getDecorView(), new File("target/social3-team-online.png"));

        // the 全部/最近 tabs read on the white panel, the selected one apart with its line; each tap shows its list
        ViewGroup tabs = (ViewGroup) ((ViewGroup) team.findViewById(R.id.G3)).getChildAt(0);
        ViewPager pages = team.findViewById(R.id.J3);
        // The panel's fill color serves as the background for every contrast check below.
        int panel = Screens.fill(team.findViewById(R.id.D3));
        // Taps 最近 first, then 全部, so each tab is checked after a change. Ending on 0 leaves the 全部
        // list showing for the row checks.
        for (int selected : new int[]{1, 0}) {
            Screens.tap(tabs.getChildAt(selected));
            Screens.idleFor(500);
            assertEquals(selected, pages.getCurrentItem());
            assertTrue(find(pages, field(team, selected == 0 ? "usersAllAdapter" : "usersRecentlyAdapter")).isShown());
            TextView on = (TextView) ((ViewGroup) tabs.getChildAt(selected)).getChildAt(0);
            TextView off = (TextView) ((ViewGroup) tabs.getChildAt(1 - selected)).getChildAt(0);
            // Both labels must reach a 4.5 contrast ratio against the panel, whether selected or
            // not.
            assertTrue(on.getText() + " on the panel", Screens.contrast(on.getCurrentTextColor(), panel) >= 4.5);
            assertTrue(off.getText() + " on the panel", Screens.contrast(off.getCurrentTextColor(), panel) >= 4.5);
            assertTrue("selected apart", on.getCurrentTextColor() != off.getCurrentTextColor());
            View row = team.findViewById(R.id.G3);
            // The bitmap is pre-filled with the panel color so transparent parts of G3 read as the
            // panel when sampled.
            Bitmap drawn = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
            drawn.eraseColor(panel);
            row.draw(new Canvas(drawn));
            View cell = tabs.getChildAt(selected);
            // The pixel is sampled at the cell's horizontal centre, 2 dp above the row's bottom.
            // At xhdpi the density is 2.0, so a row 100 px high is sampled at y = 96.
            int line = drawn.getPixel(cell.getLeft() + cell.getWidth() / 2, (int) (row.getHeight() - 2 * row.getResources().getDisplayMetrics().density));
            assertTrue("the line under " + on.getText(), Screens.contrast(line, panel) >= 3);
        }
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            Rect shown = new Rect(), name = new Rect(), invite = new Rect();
            // A row counts as fully in view only when its visible rect is as tall as the row
            // itself, so a clipped row fails.
            assertTrue("row " + i + " in view", holder != null && holder.itemView.getGlobalVisibleRect(shown)
                    && shown.height() == holder.itemView.getHeight());
            holder.itemView.findViewById(R.id.fl).getGlobalVisibleRect(name);
            holder.itemView.findViewById(R.id.Bk).getGlobalVisibleRect(invite);
            // The name's vertical centre must lie within the invite button's top and bottom.
            assertTrue("row " + i + ": " + name + " " + invite, invite.top <= name.centerY() && name.centerY() <= invite.bottom);
            // online in no team
            assertEquals("在线", ((TextView) holder.itemView.findViewById(R.id.Am)).getText().toString());
        }

        // 邀请 on the middle row: it reads 已邀请, the rows never invited stay blank
        Screens.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Bk));
        Screens.waitFor("已邀请", () -> "已邀请".equals(inviteLabel(list, 1)));
        // An unbound row would give null, so these checks also require rows 0 and 2 to be bound.
        assertEquals("", inviteLabel(list, 0));
        assertEquals("", inviteLabel(list, 2));
        Screens.screenshot(team.getWindow().getDecorView(), new File("target/social3-team-invited.png"));
        // 最近 asks for its list again: the stand-in's answer carries the invite, the same row reads 已邀请
        BaseQuickAdapter<?, ?> recentRows = (BaseQuickAdapter<?, ?>) field(team, "usersRecentlyAdapter");
        RecyclerView recent = find(pages, recentRows);
        // Holds the current object so the wait below can tell, by reference, that the list was
        // fetched again.
        Object before = recentRows.getItem(1);
        Screens.tap(tabs.getChildAt(1));
        Screens.waitFor("最近 asked again", () -> recentRows.getItem(1) != before);
        Screens.waitFor("已邀请 in 最近", () -> "已邀请".equals(inviteLabel(recent, 1)) && "".equals(inviteLabel(recent, 0)));
        // 最近 lists the users who teamed with the user, the latest first, and not 0005
        List<String> shown = Screens.visibleTexts(recent);
        // indexOf gives -1 for a missing name, so the order check also fails if 用户0004 is absent.
        assertTrue(shown.toString(), shown.contains("用户0003") && shown.indexOf("用户0003") < shown.indexOf("用户0004") && !shown.contains("用户0005"));
        Screens.idleFor(500);
        Screens.screenshot(team.getWindow().getDecorView(), new File("target/social3-team-recent.png"));
        // Goes back to 全部 so that the filter's result shows up in the online adapter.
        Screens.tap(tabs.getChildAt(0));

        // 筛选: the statuses and the realms (getTeamRealmList); 组队中 then 确定 asks for users in a team
        Screens.tap(team.findViewById(R.id.I3));
        Screens.waitFor("the filter", () -> ShadowDialog.getLatestDialog() instanceof TeamScreenDialog
                && ShadowDialog.getLatestDialog().isShowing());
        TeamScreenDialog filter = (TeamScreenDialog) ShadowDialog.getLatestDialog();
        Screens.idleFor(300);
        List<String> texts = Screens.visibleTexts(filter.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("不限", "在线", "组队中", "练气", "元婴", "确定")));
        Screens.screenshot(filter.getWindow().getDecorView(), new File("target/social3-team-filter.png"));
        RecyclerView statuses = filter.findViewById(R.id.ug);
        // Position 2 in the filter's status list is the status tapped here.
        Screens.tap(statuses.findViewHolderForAdapterPosition(2).itemView);
        Screens.tap(filter.findViewById(R.id.p8)); // 确定
        // Zero rows, because each of the three other users has left any team.
        Screens.waitFor("no user in a team", () -> online.getDataSize() == 0);
        assertEquals("1", filter.getStatusValue());
    }

    /**
     * Returns the Dk label of a row, or null when that row has no bound holder.
     */
    private static String inviteLabel(RecyclerView list, int row) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.Dk)).getText().toString();
    }

    /**
     * Depth-first search that compares adapters by identity and returns the first match in child
     * order, or null if none matches.
     */
    private static RecyclerView find(View view, Object adapter) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() == adapter) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field f = owner.getClass().getDeclaredField(name);
        // Needed because the adapters read through this helper are private fields.
        f.setAccessible(true);
        return f.get(owner);
    }
}
