/*
 * Drives MainActivity's 比赛 tab (page 3) under Robolectric against a BackendStandIn server. Each
 * test signs a user in and opens the tab. It then polls CCNestFragment's state with
 * Screens.waitFor and taps views. It checks visible texts, started intents, shown dialogs and the
 * request paths the backend has seen. setUp starts the backend and points the app at it before any
 * sign-in. tearDown shuts the backend down and closes the app, so each test starts from a fresh
 * MainActivity. The picture and rowsIn helpers read a drawn pixel and a list's size. Screenshots
 * are written under target/.
 */
package com.selrivel.mwbox.ui.challenge.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.challenge.main.ChallengeNewAdapter;
import com.selrivel.mwbox.ui.competition.history.CompetitionHistoryActivity;
import com.selrivel.mwbox.ui.game.RoomDialogsTest;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.play.PlayScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.dialog.challenge.ChallengeCardDialog;
import com.selrivel.mwbox.dialog.challenge.ranknew.ChallengeRankAdapter;
import com.selrivel.mwbox.dialog.challenge.ranknew.ChallengeRankDialog;

/** The 比赛 tab: the ladder of the players by score, its rewards and history; the challenge page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchTabTest {

    /**
     * One backend per test, created in setUp and shut down in tearDown.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        // Done before any sign-in, so the calls the test makes afterwards reach this backend,
        // which the checks on lastSmsCode and requestedPaths rely on.
        backend.pointAppAtIt();
        // Clears the time of the last tap. Without it, the first tap of a test could be dropped as
        // too close to a tap from the previous test (see the click-interval note in the season
        // rank test).
        Screens.forgetLastTap();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        // Closes the app after the backend is gone, so no screen from this test is left for the
        // next one.
        PlayScreens.closeApp();
    }

    /** A second player, with a score, who has looked at the ladder (the stand-in knows the players it has seen). */
    private void anotherPlayerOnTheLadder() {
        // A second account, separate from the one Screens.signIn uses; the ladder test looks for
        // its name as 用户1111.
        String other = "13900001111";
        com.selrivel.mwbox.http.HttpApi api = com.selrivel.mwbox.http.HttpManager.getApi();
        // Asks the backend for an SMS code (type 1), then reads that code back through
        // backend.lastSmsCode to log in by phone.
        api.sendSmsType(other, 1).toBlocking().first();
        // The UserSession is built from the login data and not kept in any variable.
        new app.user.UserSession(api.getPhoneLogin(other, backend.lastSmsCode(other), "", "", "", "", "test", "")
                .toBlocking().first().data);
        // Gives this player 500, more than the 200 the signed-in user gets later, so the ladder's
        // order can be checked.
        backend.grant(other, 0, 500);
        api.getCompetition("3").toBlocking().first();
    }

    @Test
    public void ladder_ranksThePlayersByScore_itsRewardsTellTheirDayAndTheUsersPlace_andTheHistoryButtonOpensPastSeasons() throws Exception {
        // The other player is set up first; the later Screens.signIn leaves the app signed in as
        // the test's own user.
        anotherPlayerOnTheLadder();
        String phone = Screens.signIn(backend);
        backend.grant(phone, 0, 200);
        MainActivity main = PlayScreens.openMain(3);
        CCNestFragment match = CCNestFragment.getInstance();
        // Polls the adapter's item count rather than the views, since the ladder's data arrives
        // asynchronously after the tab opens.
        Screens.waitFor("the ladder", () -> match.competitionFragment != null
                && match.competitionFragment.bindRank().viewPager.getChildCount() > 0
                && ((RecyclerView) match.competitionFragment.bindRank().viewPager.getChildAt(0)).getAdapter().getItemCount() >= 3);
        RecyclerView first = (RecyclerView) match.competitionFragment.bindRank().viewPager.getChildAt(0);
        // Lets the list lay out and draw before its texts are collected.
        Screens.idleFor(300);
        java.util.List<String> texts = Screens.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("用户1111"));
        assertTrue(texts.toString(), texts.contains("用户5678"));
        // Relies on visibleTexts listing texts in the order the rows are shown, so a smaller index
        // means a higher place.
        assertTrue(texts.indexOf("用户1111") < texts.indexOf("用户5678")); // 500 before 200
        Screens.screenshot(main.getWindow().getDecorView(), new File("target/play-ladder.png"));

        // After switching to 奖励榜, the reward lists are read through bindReward() instead of
        // bindRank().
        PlayScreens.tapText(main.getWindow().getDecorView(), "奖励榜");
        RecyclerView season = (RecyclerView) match.competitionFragment.bindReward().viewPager.getChildAt(0);
        // Waits on the footer's place text, which needs the user's rank from the backend: second,
        // because only the other player scores more.
        Screens.waitFor("the rewards", () -> Screens.visibleTexts(season).contains("我的排名：第2名"));
        Screens.idleFor(300);
        // each row: its place, its prize once, and the day the season's prizes are given
        java.util.List<String> row = Screens.visibleTexts(season.getChildAt(0));
        assertEquals(java.util.List.of("第1名", "1000币"), row.subList(0, 2));
        // Three texts in all, so a row that showed its prize a second time would have four.
        assertEquals(3, row.size());
        // Matched by pattern (digits, 月, digits, 日发放), because the actual day varies with the
        // season.
        assertTrue(row.toString(), row.get(2).matches("\\d+月\\d+日发放"));
        // the footer: the prizes of the places rewarded, the user's score and place (behind the other's 500), its rule
        texts = Screens.visibleTexts(season);
        // Only the first row's prize (1000币) is checked row by row; the footer's total is checked
        // as a whole text.
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of("前5名共2100币", "我的季度积分：200", "我的排名：第2名",
                "按季度积分排名，赛季结束后发放奖励")));
        Screens.screenshot(season, new File("target/play-ladder-rewards-list.png"));
        // Fails if o1, s1 or t1 shows up as a whole visible text anywhere in the reward list.
        assertFalse(texts.toString(), texts.contains("o1") || texts.contains("s1") || texts.contains("t1"));

        PlayScreens.tapText(main.getWindow().getDecorView(), "历史赛季");
        // Only the intent is checked; the history activity itself is never built.
        assertEquals(CompetitionHistoryActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ladder_leftWithinTheDelayAfterATabTap_doesNotCrash() {
        Screens.signIn(backend);
        MainActivity main = PlayScreens.openMain(3);
        CCNestFragment match = CCNestFragment.getInstance();
        Screens.waitFor("the ladder", () -> match.competitionFragment != null
                && match.competitionFragment.bindRank().viewPager.getChildCount() > 0);
        // Tapping 月榜 starts the tab's delayed request for its list.
        PlayScreens.tapText(main.getWindow().getDecorView(), "月榜");
        PlayScreens.closeApp(); // the user leaves before the tab's list is asked for, 150 ms later
        // Idling past that delay lets the request come due after the app has closed; the test
        // passes if nothing throws.
        Screens.idleFor(300);
    }

    /** The 比赛 tab's challenge page, the app started by the launcher for the signed-in user. */
    private MainActivity openChallengePage(boolean fromLauncher) {
        // fromLauncher chooses between PlayScreens' two ways of starting MainActivity; the
        // games-list test uses the launcher start.
        MainActivity main = fromLauncher ? PlayScreens.openMainFromLauncher(3) : PlayScreens.openMain(3);
        CCNestFragment match = CCNestFragment.getInstance();
        // loadState == 2 is awaited before the 挑战 tap, as in every test here that opens the
        // challenge page.
        Screens.waitFor("the nest loaded", () -> match.loadState == 2);
        PlayScreens.tapText(main.getWindow().getDecorView(), "挑战");
        // getCurrentTab() is 0 for the competition page and 1 for the challenge page; the switch
        // test below checks both.
        Screens.waitFor("the challenge page", () -> match.getCurrentTab() == 1);
        return main;
    }

    @Test
    public void launcherStart_challengePageListsGames157_eachARow_withItsStartInView() throws Exception {
        Screens.signIn(backend);
        MainActivity main = openChallengePage(true);
        RecyclerView games = CCNestFragment.getInstance().challengeMainFragment.getBinding().recyclerView;
        // Exactly three games are expected from the backend.
        Screens.waitFor("the games", () -> games.getAdapter().getItemCount() == 3);
        ChallengeNewAdapter adapter = (ChallengeNewAdapter) games.getAdapter();
        // Arrays.toString gives "[1, 5, 7]", so the game types must also come in this order.
        assertEquals("[1, 5, 7]", java.util.Arrays.toString(new int[]{adapter.getItem(0).gameType,
                adapter.getItem(1).gameType, adapter.getItem(2).gameType}));
        Screens.idleFor(300);
        Screens.screenshot(main.getWindow().getDecorView(), new File("target/play-challenge-games.png"));
        // all three rows in the window, each with its 开始 inside it
        assertEquals(3, games.getChildCount());
        android.graphics.Rect window = new android.graphics.Rect();
        // The decor view's global visible rect covers the whole window in screen coordinates.
        main.getWindow().getDecorView().getGlobalVisibleRect(window);
        for (int i = 0; i < 3; i++) {
            android.widget.TextView start = games.getChildAt(i).findViewById(com.selrivel.mwbox.R.id.sl);
            android.graphics.Rect at = new android.graphics.Rect();
            // getGlobalVisibleRect is false when none of the view is visible. The rect it fills
            // must also lie inside the window's rect.
            assertTrue(start.getGlobalVisibleRect(at) && window.contains(at));
            assertEquals("开始", start.getText().toString());
        }
    }

    @Test
    public void seasonRankBox_ranksThePlayersByTheChallengesWon_oneLineEach_withTheirPictures() throws Exception {
        // Same second player as in the ladder test, so the backend has seen it before it plays.
        anotherPlayerOnTheLadder();
        // the other player wins three challenge rounds: 白银
        RoomDialogsTest.OtherPlayer other = RoomDialogsTest.OtherPlayer.signIn(backend, "13900001111");
        for (int i = 0; i < 3; i++) {
            // Each round seats the other player in room mac0501 and then settles a win, three in
            // all.
            other.sit("mac0501", true);
            other.winAndSettle();
        }
        // Closes the other player's session before the app's own user signs in.
        other.close();
        Screens.signIn(backend);
        MainActivity main = openChallengePage(false);
        Screens.idleFor(1000); // a while after the tab's tap (the app drops taps closer than its click interval)
        // linearThird opens the season rank dialog; linearFirst and linearSecond are covered in
        // challengePage_listsTheGames_andTheCardButtonOffersTheDareCard.
        Screens.tap(CCNestFragment.getInstance().challengeMainFragment.getBinding().linearThird);
        // the home may open popups of its own meanwhile: the rank dialog among the shown ones
        Screens.waitFor("the rank dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ChallengeRankDialog));
        // The dialog is taken from all shown dialogs rather than from getLatestDialog, because a
        // home popup may have opened after it.
        ChallengeRankDialog rank = (ChallengeRankDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ChallengeRankDialog).findFirst().get();
        assertTrue(Screens.visibleTexts(rank.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("今日榜", "加分榜", "段位榜")));
        // The pager holds one list per rank type. The loop keeps the page whose
        // ChallengeRankAdapter has rankType 3, so the code does not rely on the season list's
        // position among the pager's children.
        androidx.viewpager.widget.ViewPager pager = rank.findViewById(com.selrivel.mwbox.R.id.mo);
        RecyclerView rows = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) pager.getChildAt(i);
            if (((ChallengeRankAdapter) page.getAdapter()).rankType == 3) rows = page;
        }
        // Copied into an effectively final local so that the lambdas below can capture it.
        RecyclerView seasonRows = rows;
        // Two rows: the other player and the signed-in user.
        Screens.waitFor("the two players laid out", () -> seasonRows.getChildCount() == 2);
        Screens.idleFor(1000);
        // The other player, with 3 wins, is listed first; the signed-in user, with none, is second
        // and shows 青铜.
        java.util.List<String> first = Screens.visibleTexts(seasonRows.getChildAt(0));
        assertTrue(first.toString(), first.contains("白银") && first.contains("3"));
        assertTrue(Screens.visibleTexts(seasonRows.getChildAt(1)).contains("青铜"));
        // one line a player
        assertTrue(seasonRows.getChildAt(0).getHeight() + " px", seasonRows.getChildAt(0).getHeight() < seasonRows.getHeight() / 5);
        // each row carries its player's picture (loaded off the main thread), not the same default one
        Screens.waitFor("the players' pictures", () -> picture(seasonRows.getChildAt(0)) != picture(seasonRows.getChildAt(1)));
        Screens.screenshot(rank.getWindow().getDecorView(), new File("target/play-challenge-rank.png"));
    }

    @Test
    public void challengePage_listsTheGames_andTheCardButtonOffersTheDareCard() throws Exception {
        Screens.signIn(backend);
        MainActivity main = PlayScreens.openMain(3);
        CCNestFragment match = CCNestFragment.getInstance();
        Screens.waitFor("the nest loaded", () -> match.loadState == 2);
        // the header's switch button flips to the challenge page, its tab title back
        Screens.tap(match.binding.refreshView);
        Screens.waitFor("the challenge page", () -> match.getCurrentTab() == 1);
        // Tapping the tab titles then switches back and forth, and getCurrentTab() is checked
        // after each switch.
        PlayScreens.tapText(main.getWindow().getDecorView(), "比赛");
        Screens.waitFor("the competition page", () -> match.getCurrentTab() == 0);
        PlayScreens.tapText(main.getWindow().getDecorView(), "挑战");
        Screens.waitFor("the challenge page", () -> match.getCurrentTab() == 1);
        RecyclerView games = match.challengeMainFragment.getBinding().recyclerView;
        // At least two games are enough here, unlike the launcher test, which needs exactly three.
        Screens.waitFor("the games", () -> games.getAdapter().getItemCount() >= 2);
        Screens.idleFor(300);
        Screens.screenshot(main.getWindow().getDecorView(), new File("target/play-challenge.png"));

        Screens.tap(match.challengeMainFragment.getBinding().linearFirst);
        // The dialog is read at once with no wait, so the card dialog must be shown during the tap
        // itself.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChallengeCardDialog && dialog.isShowing());
        // The text list doubles as the failure message, so a missing ¥18.00 shows what was on
        // screen instead.
        assertTrue(Screens.visibleTexts(dialog.getWindow().getDecorView()).toString(), Screens.visibleTexts(dialog.getWindow().getDecorView()).contains("¥18.00"));
        dialog.dismiss();

        // the day's rank of the challengers
        Screens.tap(match.challengeMainFragment.getBinding().linearSecond);
        Screens.waitFor("the rank dialog", () -> ShadowDialog.getLatestDialog() instanceof ChallengeRankDialog);
        ChallengeRankDialog rank = (ChallengeRankDialog) ShadowDialog.getLatestDialog();
        // rowsIn returns the item count of the first list in the dialog that has items, so this
        // waits until at least one challenger has arrived.
        Screens.waitFor("the challengers", () -> rowsIn(rank.getWindow().getDecorView()) >= 1);
    }

    @Test
    public void challengePage_recordLinkOpensTheGameRecord_andTheAvatarTheSettings() throws Exception {
        Screens.signIn(backend);
        MainActivity main = PlayScreens.openMain(3);
        CCNestFragment match = CCNestFragment.getInstance();
        Screens.waitFor("the nest loaded", () -> match.loadState == 2);
        PlayScreens.tapText(main.getWindow().getDecorView(), "挑战");
        Screens.waitFor("the challenge page", () -> match.getCurrentTab() == 1);

        // The tap only records an intent. The test builds GameRecordActivity from that intent
        // itself, so the record screen can be checked.
        PlayScreens.tapText(main.getWindow().getDecorView(), "游戏记录");
        android.content.Intent started = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(com.selrivel.mwbox.ui.user.record.GameRecordActivity.class.getName(), started.getComponent().getClassName());
        com.selrivel.mwbox.ui.user.record.GameRecordActivity record = org.robolectric.Robolectric
                .buildActivity(com.selrivel.mwbox.ui.user.record.GameRecordActivity.class, started).setup().get();
        // Waits until the backend has received the record path, which shows the activity asked for
        // its data.
        Screens.waitFor("the record asked for", () -> backend.requestedPaths().stream().anyMatch(p -> p.equals("app/game/v1/user/record")));
        Screens.idleFor(300);
        Screens.screenshot(record.getWindow().getDecorView(), new File("target/play-challenge-record.png"));
        assertEquals(5, record.binding.pageLayout.getTabCount());

        // getNextStartedActivity removes the intent it returns. The record intent was already
        // taken above, so this one is the avatar's SettingActivity.
        Screens.tap(match.challengeMainFragment.getBinding().circleImage);
        assertEquals(com.selrivel.mwbox.ui.user.setting.main.SettingActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The colour at the centre of a rank row's picture, as it is drawn. */
    private static int picture(android.view.View row) {
        // R.id.V1 is the picture view inside a rank row.
        android.view.View picture = row.findViewById(com.selrivel.mwbox.R.id.V1);
        // A bitmap the size of the laid-out view. A view not yet laid out has a width or height of
        // 0, and createBitmap throws for that.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(picture.getWidth(), picture.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        // Draws the view with whatever image it currently holds, so rows with different pictures
        // give different centre colours.
        picture.draw(new android.graphics.Canvas(drawn));
        // Returns the ARGB colour at the centre; for example, a 100×100 view is sampled at (50,
        // 50).
        return drawn.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    /** The rows of the first list in a view tree. */
    private static int rowsIn(android.view.View view) {
        // A RecyclerView without an adapter counts as 0, so the search continues with its later
        // siblings.
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getAdapter() == null ? 0 : ((RecyclerView) view).getAdapter().getItemCount();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Depth-first in child order: the first subtree with a non-empty list wins, and empty
            // lists are skipped.
            for (int i = 0; i < group.getChildCount(); i++) {
                int rows = rowsIn(group.getChildAt(i));
                if (rows > 0) {
                    return rows;
                }
            }
        }
        // 0 when no list with items is found, which keeps the waitFor condition in the dare-card
        // test false.
        return 0;
    }
}
