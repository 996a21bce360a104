/*
 * Robolectric tests that drive the task tab of MainActivity against a BackendStandIn started for
 * each test, checking both what the screen shows and what the backend records. setUp starts the
 * backend, points the app at it and signs in, and tearDown shuts the backend and closes the app,
 * so no test sees another's user or score. The static helpers open the tab, find a daily task row
 * by type, claim it by tapping and read the backend's answer to a repeated claim. Each test opens
 * the main on page 1, waits on adapter data through Screens.waitFor, taps, and then asserts on
 * adapter items, view visibility, backend score or direct API replies.
 */
package com.selrivel.mwbox.ui.task.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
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

/** The 任务 tab as a signed-in user uses it: sign in for the day, claim a weekly task. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskTabTest {

    private BackendStandIn backend;
    /**
     * Number returned by Screens.signIn; it keys backend.score and backend.grant for the signed-in
     * user.
     */
    private String phone;

    @Before
    public void setUp() {
        // The backend must be running and the app pointed at it before signIn, since signing in
        // talks to it.
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
        phone = Screens.signIn(backend);
    }

    @After
    public void tearDown() {
        // Shut down on every test so the next setUp starts from an empty backend.
        backend.shutdown();
        PlayScreens.closeApp();
    }

    /** The 任务 tab the main shows, once its sign week is loaded. */
    public static TaskFragment openTaskTab(MainActivity main) {
        // The fragment comes from getOrCreate rather than from main; the wait for at least 6 sign
        // days keeps later reads of the sign adapter from seeing an empty week.
        TaskFragment task = TaskFragment.Companion.getOrCreate();
        Screens.waitFor("the sign week", () -> task.getSignAdapter().getItemCount() >= 6);
        return task;
    }

    /** The row of the daily task of the type, once the daily tasks are listed. */
    public static int dailyRow(TaskFragment task, int taskType) {
        // More than 2 items means the daily list has loaded; the scan then walks from row 0 and
        // stops only on a match, so the type must be listed.
        Screens.waitFor("the daily tasks", () -> task.getTaskAdapter().getItemCount() > 2);
        int row = 0;
        while (task.getTaskAdapter().getItem(row).taskType != taskType) row++;
        return row;
    }

    /** The user scrolls the daily tasks up to the row of a done task and taps its claim; waits until it is claimed. */
    public static void claimDaily(TaskFragment task, int row) {
        // Child 0 of the view pager is the daily list; adapter rows sit after the header rows, so
        // row 3 with one header is list position 4.
        RecyclerView list = (RecyclerView) task.getBinding().viewPager.getChildAt(0);
        int position = row + task.getTaskAdapter().getHeaderLayoutCount();
        list.scrollToPosition(position);
        // findViewByPosition returns null until the scrolled row is laid out, so the tap waits for
        // it.
        Screens.waitFor("the row", () -> list.getLayoutManager().findViewByPosition(position) != null);
        Screens.tap(list.getLayoutManager().findViewByPosition(position).findViewById(R.id.Am));
        // The claim counts as done once the task's taskFlag turns true in the adapter.
        Screens.waitFor("the claim", () -> task.getTaskAdapter().getItem(row).taskFlag);
    }

    /** What the backend answers a second claim of the daily task of the type. */
    public static String claimAgain(int taskType) {
        // Calls the receive endpoint directly with 1 and the task type and blocks for the first
        // reply; the weekly test makes the same call with 2.
        return com.selrivel.mwbox.http.HttpManager.getApi().getTask(
                app.settings.ApiConfig.sGameBaseUrl + "game/task/v1/user/receive", 1, taskType).toBlocking().first().info;
    }

    private void signIn(MainActivity main, TaskFragment task) {
        PlayScreens.tapText(main.getWindow().getDecorView(), "签到领取");
        // Sign-in is confirmed only through the success toast Screens last recorded.
        Screens.waitFor("the sign-in toast", () -> "签到成功".equals(Screens.lastToast()));
    }

    @Test
    public void signButton_signsTheDayIn_andTheScoreOfDayOneIsAdded() throws Exception {
        // Page 1 is the task tab; the tests return to it through tabButtons[1].
        MainActivity main = PlayScreens.openMain(1);
        TaskFragment task = openTaskTab(main);
        assertTrue(Screens.visibleTexts(main.getWindow().getDecorView()).contains("已连续签到0天"));
        // day 7 of the sign week: its 待领取 on one line
        assertEquals(1, task.getSignAdapter().day7StatusView.getLineCount());
        assertFalse(Screens.visibleTexts(main.getWindow().getDecorView()).contains("已领取"));

        signIn(main, task);
        // Exactly 10 holds only if the fresh user starts with no score, so day one's sign-in adds
        // 10.
        assertEquals(10, backend.score(phone));
        assertTrue(Screens.visibleTexts(main.getWindow().getDecorView()).contains("已连续签到1天"));
        // the signed day reads as claimed
        assertTrue(Screens.visibleTexts(main.getWindow().getDecorView()).contains("已领取"));
        // signed in, the day's gift counts down where the sign button was
        Screens.waitFor("the sign gift", () -> task.getSignGift() != null);
        // Once signed, linearLayout2 (the gift countdown) shows and refreshView7 (the sign button)
        // is gone.
        assertEquals(View.VISIBLE, task.getBinding().linearLayout2.getVisibility());
        assertEquals(View.GONE, task.getBinding().refreshView7.getVisibility());
        Screens.screenshot(main.getWindow().getDecorView(), new File("target/play-task-signed.png"));

        // the gift opens the sign gift, whose picture leads to the cashier
        Screens.tap(task.getBinding().linearLayout2);
        // Waits until the newest dialog is a showing SignGiftDialog, since the dialog opens
        // asynchronously after the tap.
        Screens.waitFor("the sign gift dialog", () -> ShadowDialog.getLatestDialog() instanceof app.gift.SignGiftDialog
                && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog gift = ShadowDialog.getLatestDialog();
        Screens.screenshot(gift.getWindow().getDecorView(), new File("target/play-sign-gift.png"));
        // Tapping the view with id Q8 in the gift dialog opens the cashier and closes the gift,
        // which the final assertion checks.
        Screens.tap(gift.findViewById(R.id.Q8));
        // the cashier (GamePlayDialog) asks the backend for its pay channels first
        Screens.waitFor("the cashier", () -> backend.requestedPaths().contains("app/config/v1/buy/channel"));
        assertFalse(gift.isShowing());
    }

    @Test
    public void cardTask_countsThePaidOrders_noneHere_soItsButtonLeadsToTheDeposit() throws Exception {
        MainActivity main = PlayScreens.openMain(1);
        TaskFragment task = openTaskTab(main);
        // refreshView2 reads "0/30" when no paid orders are counted, and refreshView3 then carries
        // the card_go_deposit text.
        Screens.waitFor("the card task", () -> "0/30".equals(task.getBinding().refreshView2.getText().toString()));
        assertEquals(task.getString(R.string.card_go_deposit), task.getBinding().refreshView3.getText().toString());
        Screens.tap(task.getBinding().refreshView3);
        // The tap starts DepositActivity, read from the next intent Robolectric recorded for main.
        assertEquals(com.selrivel.mwbox.ui.deposit.DepositActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the claim agrees: no card is due
        assertEquals("暂无可领取的卡片", com.selrivel.mwbox.http.HttpManager.getApi().getCardReceive().toBlocking().first().info);
    }

    @Test
    public void cardTask_itsDateReadsAsTheDeadline_theOnlyTimeTheTaskHas() throws Exception {
        MainActivity main = PlayScreens.openMain(1);
        TaskFragment task = openTaskTab(main);
        Screens.waitFor("the card task", () -> "0/30".equals(task.getBinding().refreshView2.getText().toString()));
        // Today's date in yyyy-MM-dd with the root locale and the default time zone, matching how
        // the deadline is printed.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
        assertEquals("任务截止时间：" + today, task.getBinding().refreshView4.getText().toString());
    }

    @Test
    public void weeklyChallengeCard_atSilverThree_isClaimedOnce_forADareCard() throws Exception {
        backend.grant(phone, 0, 2000); // the ladder's grade 3 (白银三)
        MainActivity main = PlayScreens.openMain(1);
        TaskFragment task = openTaskTab(main);
        PlayScreens.tapText(main.getWindow().getDecorView(), "每周任务");
        // The weekly list holds exactly 3 tasks, the first being the free challenge card already
        // finished at this grade.
        Screens.waitFor("the weekly tasks", () -> task.getWeekAdapter().getItemCount() == 3);
        assertTrue(task.getWeekAdapter().getItem(0).finish);
        assertEquals("免费领取本周挑战卡", task.getWeekAdapter().getItem(0).name);

        // Child 1 of the view pager is the weekly list.
        RecyclerView list = (RecyclerView) task.getBinding().viewPager.getChildAt(1);
        Screens.waitFor("the rows", () -> list.getLayoutManager().findViewByPosition(2) != null);
        Screens.idleFor(300);
        // The first row must be shorter than a third of the list so all three rows fit; the
        // message gives both heights in px.
        assertTrue(list.getChildAt(0).getHeight() + " px in " + list.getHeight(), list.getChildAt(0).getHeight() < list.getHeight() / 3);
        Screens.screenshot(main.getWindow().getDecorView(), new File("target/play-task-week.png"));
        Screens.tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.Am));
        // The weekly claim is done when finishReceive turns true; afterwards the dare card count
        // is "1" and a second claim is refused.
        Screens.waitFor("the claim", () -> task.getWeekAdapter().getItem(0).finishReceive);
        assertEquals("1", com.selrivel.mwbox.http.HttpManager.getApi().getChallengeInfoNew().toBlocking().first().data.dareCardNum);
        assertEquals("奖励已领取", com.selrivel.mwbox.http.HttpManager.getApi().getTask(
                app.settings.ApiConfig.sGameBaseUrl + "game/task/v1/user/receive", 2, 1).toBlocking().first().info);
    }

    @Test
    public void dailyChallengeAndTeamCards_fromSilverThree_areClaimedOnceADay_forTheCardsTheyName() throws Exception {
        MainActivity main = PlayScreens.openMain(1);
        TaskFragment task = openTaskTab(main);
        // below 白银三 both rows are not done (达到白银三可免费领取 0/1)
        assertFalse(task.getTaskAdapter().getItem(dailyRow(task, 15)).task);
        assertFalse(task.getTaskAdapter().getItem(dailyRow(task, 25)).task);
        backend.grant(phone, 0, 2010); // the ladder's grade 3 (白银三); the user comes back to 任务
        // The current first item is kept so the reload after switching tabs away and back can be
        // detected as a new object in row 0.
        Object before = task.getTaskAdapter().getItem(0);
        Screens.tap(main.tabButtons[0]);
        Screens.tap(main.tabButtons[1]);
        Screens.waitFor("the daily tasks again", () -> task.getTaskAdapter().getItem(0) != before);
        assertEquals("免费领取今日挑战卡", task.getTaskAdapter().getItem(dailyRow(task, 15)).taskTitle);
        Screens.idleFor(300);
        Screens.screenshot(main.getWindow().getDecorView(), new File("target/play-task-day-cards.png"));
        // Each claim looks the row up again, since the rows can be reordered after reloads.
        claimDaily(task, dailyRow(task, 15));
        claimDaily(task, dailyRow(task, 25));

        // 比赛 counts the 3 challenge cards, 我的 them and the 2 team cards beside the day's 3 free ones
        com.selrivel.mwbox.ui.play.ChallengeStartTest.openChallengePage(main, "3");
        // The challenge page's refreshFirst shows the 3 challenge cards the claims left.
        assertEquals("3", com.selrivel.mwbox.ui.challenge.base.CCNestFragment.getInstance().challengeMainFragment.getBinding().refreshFirst.getText().toString());
        Screens.tap(main.tabButtons[4]);
        com.selrivel.mwbox.ui.user.main.UserFragment user = com.selrivel.mwbox.ui.user.main.UserFragment.getInstance();
        Screens.waitFor("我的's cards", () -> "5".contentEquals(user.teamCardView.getText()) && "3".contentEquals(user.dareCardView.getText()));

        // back on 任务 the rows read as claimed: no second claim today
        Object claimed = task.getTaskAdapter().getItem(0);
        Screens.tap(main.tabButtons[1]);
        Screens.waitFor("the daily tasks again", () -> task.getTaskAdapter().getItem(0) != claimed);
        assertTrue(task.getTaskAdapter().getItem(dailyRow(task, 15)).taskFlag);
        assertTrue(task.getTaskAdapter().getItem(dailyRow(task, 25)).taskFlag);
        // The server refuses a second claim of the team card row the same day.
        assertEquals("奖励已领取", claimAgain(25));
    }

    @Test
    public void coinsSpentToday_finishTheSpendingTask_whichIsClaimedOnce() throws Exception {
        // 300 coins cover the 200 spent next.
        backend.grant(phone, 300, 0);
        // the user spends 200 coins (crystals of the live room, 10 coins each)
        com.selrivel.mwbox.http.HttpManager.getApi().getLiveExchange(app.settings.ApiConfig.sGameBaseUrl
                + "live/user/v1/crystal/exchange", "20").toBlocking().first();
        MainActivity main = PlayScreens.openMain(1);
        TaskFragment task = openTaskTab(main);
        // Type 8 is the spending task; 200 coins spent make it done with taskTotal "200".
        int row = dailyRow(task, 8);
        assertTrue(task.getTaskAdapter().getItem(row).task);
        assertEquals("200", task.getTaskAdapter().getItem(row).taskTotal);
        long score = backend.score(phone);

        claimDaily(task, row);
        // Claiming adds 100 to the backend score.
        assertEquals(score + 100, backend.score(phone));
        RecyclerView list = (RecyclerView) task.getBinding().viewPager.getChildAt(0);
        Screens.screenshot(main.getWindow().getDecorView(), new File("target/play-task-daily.png"));
        // No visible row text may contain "null"; the message lists every text found.
        assertFalse(Screens.visibleTexts(list).toString(), Screens.visibleTexts(list).stream().anyMatch(t -> t.contains("null")));
        assertEquals("奖励已领取", claimAgain(8));
    }

    @Test
    public void aDailyTaskNotDone_followsItsLink_toTheChallengeTab() {
        MainActivity main = PlayScreens.openMain(1);
        TaskFragment task = openTaskTab(main);
        Screens.waitFor("the daily tasks", () -> task.getTaskAdapter().getItemCount() > 2);
        // row 1 is the first challenge (首次挑战), not done: its link is main?page=3
        assertFalse(task.getTaskAdapter().getItem(1).task);
        RecyclerView list = (RecyclerView) task.getBinding().viewPager.getChildAt(0);
        list.scrollToPosition(1); // the user scrolls the list up to the row
        // Row 1 is read by adapter position without adding header rows.
        Screens.waitFor("the rows", () -> list.findViewHolderForAdapterPosition(1) != null);
        Screens.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Am));
        // The link switches the main to page 3, the 比赛 tab.
        Screens.waitFor("the 比赛 tab", () -> main.currentPage == 3);
    }
}
