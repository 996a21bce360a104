/*
 * Robolectric tests drive the team screens the ways the app reaches them: deep links routed from
 * MainActivity, the team hall cell on the home, and the 组队 entry of the 我的 tab. Each test runs
 * against a freshly started BackendStandIn with a signed-in user. Other users act through
 * OtherUser calls to that backend. Assertions check both the laid-out views and the backend's own
 * records. The static helpers share one pattern: Robolectric records the Intent a parent activity
 * starts instead of launching it, so each helper takes that Intent and builds and sets up the
 * target activity from it.
 */
package com.selrivel.mwbox.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.http.HttpManager;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.ApiConfig;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.team.main.TeamActivity;
import com.selrivel.mwbox.ui.team.user.TeamUserActivity;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import com.selrivel.mwbox.backend.RoomCards;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import com.selrivel.mwbox.ui.community.OtherUser;

import app.util.DeepLinkRouter;

/** The team pages, opened as the app opens them: DeepLinkRouter's teamMain and teamGame links. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TeamPagesTest {

    /**
     * A new backend for each test, started in setUp and shut down in tearDown so no team, card or
     * coin carries into the next test.
     */
    private BackendStandIn backend;
    /**
     * The signed-in user's phone as Screens.signIn returns it; tests pass it to RoomCards, grant
     * and coins to read or change this user's records.
     */
    private String phone;

    @Before
    public void setUp() {
        // Starting and pointing the app at the backend comes before signIn, so the sign-in request
        // reaches this test's backend.
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
        phone = Screens.signIn(backend);
    }

    @After
    public void tearDown() {
        // The backend stops before the app closes; both run even when the test failed.
        backend.shutdown();
        Screens.closeApp();
    }

    /** Follows a link from MainActivity and starts the activity it opens. */
    static <T extends Activity> T follow(String link, Class<T> type) {
        // The "page" extra of 2 is passed as the deep-link entry passes it; its meaning is left to
        // MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", 2)).setup().get();
        DeepLinkRouter.openDeepLink(main, link);
        // The router starts its target from main, so the started Intent is read from main's shadow
        // rather than from the application.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        // The opened class name is the failure message, so a wrong route shows where the link
        // went.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(type.getName()));
        // setup() runs the activity through create, start and resume, so its views exist and its
        // first loads are sent.
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        // Gives the activity's backend requests a second to answer before callers inspect its
        // views.
        Screens.idleFor(1000);
        return controller.get();
    }

    /** MainActivity's home: its 组队大厅 cell tapped, returns the team hall it opens. */
    static TeamUserActivity hallFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the polling lambda store the found cell, since a lambda can
        // only capture effectively final locals.
        android.view.View[] cell = new android.view.View[1];
        // Polls until HomeJobsTest.linkCell finds, in the game tab's fragment, the cell for the
        // teamGame link, because that grid fills only after the home's data arrives.
        Screens.waitFor("the 组队大厅 cell", () -> (cell[0] = com.selrivel.mwbox.ui.game.main.HomeJobsTest.linkCell(
                com.selrivel.mwbox.ui.game.main.GameMainFragment.getInstance(), "ddbox://mall/mall/teamGame?")) != null);
        Screens.tap(cell[0]);
        // The hall is built from the Intent the cell's tap started from main.
        return Robolectric.buildActivity(TeamUserActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** 我的 → 组队 from MainActivity: returns the team page that entry opens. */
    public static TeamActivity teamPageFromMyTab(MainActivity main) {
        Screens.tap(main.tabButtons[4]); // 我的
        UserFragment user = UserFragment.getInstance();
        // Waits for the card count to load before tapping, so the 我的 page has its data when 组队
        // opens; the first test relies on this text later.
        Screens.waitFor("我的's team cards", () -> user.teamCardView.getText().length() > 0);
        Screens.tap(user.teamView); // 组队
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        // Lets the team page's own requests finish before the caller reads it.
        Screens.idleFor(1000);
        return team;
    }

    @Test
    public void myTab_team_creatingATeamSpendsATeamCard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TeamActivity team = teamPageFromMyTab(main);
        // The user starts with 3 team cards, read from the 我的 page that teamPageFromMyTab already
        // waited on.
        assertEquals("3", UserFragment.getInstance().teamCardView.getText().toString());
        // The tab strip is the first child of R.id.fh; child 1 is the 创建队伍 tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) team.findViewById(R.id.fh)).getChildAt(0);
        Screens.tap(tabs.getChildAt(1)); // 创建队伍
        // the page counts the card the team will cost: 3 held, 2 left after it
        Screens.waitFor("the cards left", () -> Screens.visibleTexts(team.getWindow().getDecorView()).contains("剩余2张组队卡"));
        Screens.idleFor(500);
        // Screenshots go under target/ for looking at by eye; nothing asserts on them.
        Screens.screenshot(team.getWindow().getDecorView(), new File("target/social-team-cards.png"));
        // the rules, scrolled to: each a row of its own height, its number beside its text, the second in view
        RecyclerView rules = team.findViewById(R.id.D2);
        // At least two rules are needed because the test inspects the one at position 1.
        Screens.waitFor("the rules", () -> rules.getAdapter().getItemCount() >= 2);
        ((android.view.View) rules.getParent().getParent()).scrollTo(0, rules.getTop());
        Screens.idleFor(300);
        // findViewByPosition gives null for a row that was not laid out, which the next assertion
        // reports.
        android.view.View second = rules.getLayoutManager().findViewByPosition(1);
        assertTrue("the second rule laid out", second != null);
        int[] at = new int[2];
        second.getLocationInWindow(at);
        // at[1] is the row's top in window coordinates; being below the decor view's height means
        // it lies inside the window.
        assertTrue("the second rule's top in the window", at[1] < team.getWindow().getDecorView().getHeight());
        TextView number = second.findViewById(R.id.ul), text = second.findViewById(R.id.Dj);
        // top + baseline gives each view's first-line baseline in its parent's coordinates, so
        // equal sums mean the number sits on the text's first line.
        assertTrue("the number beside its text, on its first line", number.getRight() <= text.getLeft()
                && number.getTop() + number.getBaseline() == text.getTop() + text.getBaseline());
        Screens.screenshot(team.getWindow().getDecorView(), new File("target/social-team-rules.png"));
        Screens.tap(team.findViewById(R.id.C2)); // 创建
        // Polls the backend's own count for this phone: 3 held minus the one spent on creating
        // leaves 2.
        Screens.waitFor("a card spent", () -> RoomCards.teamCards(backend, phone) == 2);

        // back on 我的 (shown again), its 组队 reads the count the team left
        team.finish();
        // Switching to the first tab and back re-shows 我的, which makes it fetch the card count
        // again.
        Screens.tap(main.tabButtons[0]);
        Screens.tap(main.tabButtons[4]);
        // contentEquals compares with the CharSequence that getText returns, which need not be a
        // String.
        Screens.waitFor("我的's team cards", () -> "2".contentEquals(UserFragment.getInstance().teamCardView.getText()));
    }

    @Test
    public void teamMain_joinTab_listsAnotherUsersPublicTeam() throws Exception {
        OtherUser leader = new OtherUser(backend, "13900000002");
        // A public team with coin 20 and number 3 is expected to list as "20币房", "3人组" and "1/3",
        // with only its leader in it.
        leader.call("POST", "game/user/v1/create/team", "token", leader.token, "gameType", "11", "teamPublic", "1",
                "coin", "20", "number", "3", "rankId", "", "rankName", "");
        // type=0 opens the team page on its join tab.
        TeamActivity team = follow("ddBox://mall/mall/teamMain?login=true&type=0", TeamActivity.class);
        Screens.waitFor("the public team", () -> Screens.visibleTexts(team.getWindow().getDecorView()).contains("3人组"));
        List<String> texts = Screens.visibleTexts(team.getWindow().getDecorView());
        // The whole list of visible texts is the failure message, so a missing label shows what
        // was drawn instead.
        assertTrue(texts.toString(), texts.contains("20币房") && texts.contains("1/3"));
        Screens.screenshot(team.getWindow().getDecorView(), new File("target/social-team-main.png"));

        // 加入 on the row joins that team
        RecyclerView list = team.findViewById(R.id.T9);
        // R.id.Fk is the 加入 button of the first row, the only public team here.
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Fk));
        Screens.waitFor("joined", () -> {
            // Querying the "team/user/v1/exit" URL gives the signed-in user's current team, or
            // null data when there is none.
            TeamBean mine = HttpManager.getApi().queryTeam(ApiConfig.sGameBaseUrl + "team/user/v1/exit").toBlocking().first().data;
            return mine != null && "100001".equals(mine.teamNo);
        });
        // After the join the public list reports 2 users in that team: its leader and this user.
        assertEquals(2, HttpManager.getApi().getTeamPublicList(ApiConfig.sGameBaseUrl + "team/user/v1/public")
                .toBlocking().first().data.get(0).getUserSize());
    }

    @Test
    public void teamMain_createTab_createsATeamAtTheBackend() throws Exception {
        // type=1 opens the team page on its create tab.
        TeamActivity team = follow("ddBox://mall/mall/teamMain?login=true&type=1", TeamActivity.class);
        Screens.tap(team.findViewById(R.id.C2)); // 创建
        Screens.waitFor("the team", () -> {
            TeamBean mine = HttpManager.getApi().queryTeam(ApiConfig.sGameBaseUrl + "team/user/v1/exit").toBlocking().first().data;
            return mine != null && "100001".equals(mine.teamNo);
        });
        // The team panel R.id.D3 replaces the create form once the team exists, and shows the team
        // number.
        Screens.waitFor("the team panel", () -> team.findViewById(R.id.D3).getVisibility() == android.view.View.VISIBLE
                && Screens.visibleTexts(team.findViewById(R.id.D3)).contains("100001"));
        // the leader's panel: 编辑 (on once the team is full) and 解散
        Screens.waitFor("the leader's buttons", () -> team.findViewById(R.id.z3).isShown()
                && Screens.visibleTexts(team.findViewById(R.id.D3)).containsAll(List.of("编辑", "解散")));
        Screens.screenshot(team.getWindow().getDecorView(), new File("target/social-team-created.png"));

        // 解散, confirmed in its dialog, ends the team at the stand-in and brings the create form back
        Screens.tap(team.findViewById(R.id.B3));
        // The 解散 tap opens a TeamActionDialog, taken as the latest dialog Robolectric saw.
        app.team.dialog.TeamActionDialog dissolve = (app.team.dialog.TeamActionDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dissolve.isShowing());
        Screens.tap(dissolve.binding.firstRefresh); // 解散
        // Null data from the current-team query means the backend no longer has this user in a
        // team.
        Screens.waitFor("the team ended", () -> HttpManager.getApi().queryTeam(ApiConfig.sGameBaseUrl + "team/user/v1/exit")
                .toBlocking().first().data == null);
        // The create button showing again means the page went back to the create form.
        Screens.waitFor("the create form", () -> team.findViewById(R.id.C2).isShown());
    }

    @Test
    public void teamMain_createTab_theLeadersEditStartsTheFullTeam() throws Exception {
        // The first value granted is coins: the final assertion counts down from these 100; the
        // second, 0, is the score.
        backend.grant(phone, 100, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TeamActivity team = teamPageFromMyTab(main);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) team.findViewById(R.id.fh)).getChildAt(0);
        Screens.tap(tabs.getChildAt(1)); // 创建队伍
        Screens.tap(team.findViewById(R.id.C2)); // 创建
        Screens.waitFor("the leader's 编辑", () -> team.findViewById(R.id.z3).isShown()
                && Screens.visibleTexts(team.findViewById(R.id.D3)).contains("1/2"));
        // With one member of two the team is not full, so 编辑 is disabled.
        assertTrue(!team.findViewById(R.id.z3).isEnabled());
        // 编辑 off is drawn in another colour than on, its words readable on both
        TextView edit = team.findViewById(R.id.z3);
        // The fill colour of 编辑 while disabled is kept to compare with its enabled look.
        int off = Screens.fill(edit);
        // A contrast ratio of at least 4.5 is the WCAG AA level for normal text.
        assertTrue("编辑 off", Screens.contrast(edit.getCurrentTextColor(), off) >= 4.5);
        Screens.screenshot(team.getWindow().getDecorView(), new File("target/social-team-edit-off.png"));

        // another user fills the team: the leader's 编辑 turns on; a member's start is refused
        OtherUser member = new OtherUser(backend, "13900000002");
        // A score of 1500 gives the member the 筑基 realm, checked later on the member's cell.
        backend.grant("13900000002", 0, 1500); // 筑基
        member.call("POST", "app/user/v1/update/info", "token", member.token, "nickName", "队员小明");
        member.call("POST", "game/user/v1/join/team", "token", member.token, "teamPublic", "1", "teamNo", "100001");
        // Polls until the page learns of the join and enables 编辑 for the now full team.
        Screens.waitFor("编辑 on", () -> team.findViewById(R.id.z3).isEnabled());
        Screens.idleFor(300);
        assertTrue("编辑 on", Screens.contrast(edit.getCurrentTextColor(), Screens.fill(edit)) >= 4.5);
        // The enabled fill must differ from the disabled one, or on and off would look alike.
        assertTrue("编辑 on looks as off", Screens.fill(edit) != off);
        Screens.screenshot(team.getWindow().getDecorView(), new File("target/social-team-full.png"));
        // the member's cell sits beside the leader's and shows the member's name within the window
        RecyclerView grid = team.findViewById(R.id.E3);
        // Position 0 of the member grid is the leader's cell, position 1 the member's.
        android.view.View leaderCell = grid.getLayoutManager().findViewByPosition(0);
        android.view.View memberCell = grid.getLayoutManager().findViewByPosition(1);
        assertTrue("cells side by side", memberCell.getTop() == leaderCell.getTop() && memberCell.getLeft() >= leaderCell.getRight());
        TextView name = memberCell.findViewById(R.id.fl);
        assertEquals("队员小明", name.getText().toString());
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect is true only when part of the view is visible, and its full height
        // shown means no line of the name is clipped.
        assertTrue("the member's name in the window", name.getGlobalVisibleRect(shown) && shown.height() == name.getHeight());
        // each cell names its member's realm, the one its score gives, with that realm's picture
        assertEquals("练气", ((TextView) leaderCell.findViewById(R.id.cm)).getText().toString());
        assertEquals("筑基", ((TextView) memberCell.findViewById(R.id.cm)).getText().toString());
        // The two realms must show pictures whose sampled pixels differ.
        Screens.waitFor("each realm its picture", () -> Screens.picturePixel(leaderCell.findViewById(R.id.q9))
                != Screens.picturePixel(memberCell.findViewById(R.id.q9)));
        // OtherUser.call throws AssertionError on a refused request; if the start were accepted,
        // fail's own AssertionError is caught instead and the message check below fails on it.
        try {
            member.call("POST", "game/user/v1/start/team", "token", member.token, "teamNo", "100001", "coin", "20");
            org.junit.Assert.fail("a member started the team");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("只有满员队伍的队长可以开始"));
        }

        // 编辑 starts the team: the leader pays its coins and the team enters its machine with the home
        String coin = Screens.visibleTexts(team.findViewById(R.id.D3)).stream().filter(t -> t.endsWith("币房")).findFirst().get();
        Screens.tap(team.findViewById(R.id.z3));
        Intent[] room = new Intent[1];
        // The machine's room is started from main, the home, not from the team page.
        Screens.waitFor("the machine's room", () -> (room[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        com.selrivel.mwbox.bean.game.DeviceLitBean device = (com.selrivel.mwbox.bean.game.DeviceLitBean) room[0].getSerializableExtra("device");
        assertEquals("100001", device.teamNo);
        // With 100 coins granted and "20币房" shown, the leader keeps 100 - 20 = 80.
        assertEquals(100 - Long.parseLong(coin.replace("币房", "")), backend.coins(phone));
    }

    @Test
    public void teamMain_theLeaderRemovesAMember_andKeepsTheTeamPage() throws Exception {
        TeamActivity team = follow("ddBox://mall/mall/teamMain?login=true&type=1", TeamActivity.class);
        Screens.tap(team.findViewById(R.id.C2)); // 创建
        OtherUser member = new OtherUser(backend, "13900000002");
        // Waiting for "1/2" makes sure the team exists before the member joins it.
        Screens.waitFor("the leader's team", () -> Screens.visibleTexts(team.findViewById(R.id.D3)).contains("1/2"));
        member.call("POST", "game/user/v1/join/team", "token", member.token, "teamPublic", "1", "teamNo", "100001");
        Screens.waitFor("the member", () -> Screens.visibleTexts(team.findViewById(R.id.D3)).contains("2/2"));

        // the kick on the member's cell, confirmed in its dialog: the member leaves, the leader's team page stays
        RecyclerView grid = team.findViewById(R.id.E3);
        // R.id.z8 on the member's cell, position 1, is the kick control; it opens a confirm
        // dialog.
        Screens.tap(grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.z8));
        app.team.dialog.TeamActionDialog kick = (app.team.dialog.TeamActionDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.tap(kick.binding.thirdRefresh); // 确认
        // Polls the member's flushed/team call until its removeFlag reads false.
        Screens.waitFor("the member removed", () -> !member.call("POST", "game/user/v1/flushed/team", "token", member.token,
                "teamNo", "100001").getAsJsonObject("data").get("removeFlag").getAsBoolean());
        // The panel must still show, with the team back to one member of two.
        Screens.waitFor("the team of one", () -> team.findViewById(R.id.D3).isShown()
                && Screens.visibleTexts(team.findViewById(R.id.D3)).contains("1/2"));
    }

    @Test
    public void teamGame_hallShowsTheUsersCoinsAndName() throws Exception {
        // 150 coins and a score of 1500 for the signed-in user, so the hall's header has known
        // values to show.
        backend.grant("13800005678", 150, 1500);
        TeamUserActivity hall = hallFromHome();
        // "150" appearing means the hall has loaded this user's data.
        Screens.waitFor("the hall", () -> Screens.visibleTexts(hall.getWindow().getDecorView()).contains("150"));
        // the header names the user's ladder grade and realm by score (1500: Lv02, 筑基 under and beside 段位), with
        // that realm's picture (the stand-in paints each picture one colour, from its path)
        List<String> texts = Screens.visibleTexts(hall.getWindow().getDecorView());
        assertEquals(2, java.util.Collections.frequency(texts, "筑基"));
        assertTrue(texts.contains("Lv02"));
        // The expected pixel is the path's hashCode with the alpha byte forced to 0xFF, an opaque
        // colour.
        Screens.waitFor("the realm's picture", () -> Screens.picturePixel(hall.binding.imageViewTwo) == (0xFF000000 | "static/realm2.png".hashCode()));
        Screens.screenshot(hall.getWindow().getDecorView(), new File("target/social-team-hall.png"));
    }

    @Test
    public void teamMain_aFullTeam_entersItsMachineTogether() throws Exception {
        OtherUser leader = new OtherUser(backend, "13900000002");
        // With number 2, a single join fills the team.
        leader.call("POST", "game/user/v1/create/team", "token", leader.token, "gameType", "11", "teamPublic", "1",
                "coin", "20", "number", "2", "rankId", "", "rankName", "");
        // the home (the game tab) is what enters a machine
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page is opened from a MainActivity kept in a local, because the room is started from
        // this home and read from its shadow.
        DeepLinkRouter.openDeepLink(main, "ddBox://mall/mall/teamMain?login=true&type=0");
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        Screens.waitFor("the public team", () -> Screens.visibleTexts(team.getWindow().getDecorView()).contains("2人组"));

        // 加入 fills the team, its leader starts it: the stand-in matches it to a machine, and the page
        // enters it with the home
        RecyclerView list = team.findViewById(R.id.T9);
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Fk));
        Screens.waitFor("the full team", () -> Screens.visibleTexts(team.getWindow().getDecorView()).contains("2/2"));
        // The leader gets 20 coins, the price the team was created with, before starting it.
        backend.grant("13900000002", 20, 0);
        leader.call("POST", "game/user/v1/start/team", "token", leader.token, "teamNo", "100001", "coin", "20");
        Intent[] room = new Intent[1];
        Screens.waitFor("the machine's room", () -> (room[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        // The started Intent must open TbjPlayerOnlineActivity.
        assertEquals("com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerOnlineActivity", room[0].getComponent().getClassName());
        com.selrivel.mwbox.bean.game.DeviceLitBean device = (com.selrivel.mwbox.bean.game.DeviceLitBean) room[0].getSerializableExtra("device");
        // The device's machine and team numbers are compared with the values the backend is
        // expected to assign.
        assertEquals("mac1101", device.gameMac);
        assertEquals("100001", device.teamNo);
        // Entering the machine also finishes the team page.
        assertTrue(team.isFinishing());
    }

    @Test
    public void teamMain_removedByTheLeader_toldByTheStatusDialog() throws Exception {
        OtherUser leader = new OtherUser(backend, "13900000002");
        leader.call("POST", "game/user/v1/create/team", "token", leader.token, "gameType", "11", "teamPublic", "1",
                "coin", "20", "number", "3", "rankId", "", "rankName", "");
        TeamActivity team = follow("ddBox://mall/mall/teamMain?login=true&type=0", TeamActivity.class);
        Screens.waitFor("the public team", () -> Screens.visibleTexts(team.getWindow().getDecorView()).contains("3人组"));
        RecyclerView list = team.findViewById(R.id.T9);
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Fk)); // 加入
        // "2/3" means the join went through: leader plus this user of three.
        Screens.waitFor("the team's members", () -> Screens.visibleTexts(team.getWindow().getDecorView()).contains("2/3"));

        // beUserId is this app's signed-in user, so the leader removes this user from the team.
        leader.call("POST", "game/user/v1/end/team", "token", leader.token, "teamNo", "100001",
                "beUserId", com.selrivel.mwbox.app.App.getAppConfig().userId);
        // Polls until the latest dialog is a TeamStatusDialog and is showing, since the removal
        // reaches the page asynchronously.
        Screens.waitFor("the status dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.team.dialog.TeamStatusDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog status = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.idleFor(300);
        assertTrue(Screens.visibleTexts(status.getWindow().getDecorView()).contains("您已离开队伍"));
        Screens.screenshot(status.getWindow().getDecorView(), new File("target/social3-team-left.png"));
        // R.id.Vi is the dialog's 确定 button; tapping it must close the dialog.
        Screens.tap(status.findViewById(R.id.Vi)); // 确定
        assertTrue(!status.isShowing());
    }
}
