/*
 * Drives the game home end to end as a signed-in user. Each test builds MainActivity against a
 * freshly started BackendStandIn, waits for the home to load, taps views through Screens and then
 * checks the activity started, the dialog shown or the request the backend received. In setUp the
 * app is pointed at the backend before Screens.signIn runs. The static helpers find views in the
 * live hierarchy, and HomePopupsTest reuses them. Screenshots are written under target.
 */
package com.selrivel.mwbox.ui.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.game.main.adapter.GameNewAdapter;
import com.selrivel.mwbox.ui.game.main.adapter.GameNewViewHolder;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import ui.deposit.ConfirmDialog;
import ui.deposit.VipLevelDialog;

/** The game home as a signed-in user uses it from MainActivity's first tab. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomeJobsTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
        Screens.signIn(backend);
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    /**
     * Returns only once firstCard finds a bound holder at position 0, so callers can tap the first
     * card right away.
     */
    private static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameMainFragment home = GameMainFragment.getInstance();
        Screens.waitFor("the home's devices", () -> firstCard(home) != null);
        return main;
    }

    /** The first device card of the selected section's list (the pager's current page). */
    static GameNewViewHolder firstCard(GameMainFragment home) {
        GameNewAdapter adapter = home.getNewGameAdapter(home.getCurrentTabIndex());
        // Null while the current tab's list is missing or empty, which lets openHome and the waits
        // poll on it.
        if (adapter == null || adapter.getItemCount() == 0) {
            return null;
        }
        android.view.ViewGroup pager = home.getBinding().mainViewPager;
        // The pager's children are pages; the page whose RecyclerView uses the current tab's
        // adapter is the visible list. Its holder at position 0 may still be null before layout.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof RecyclerView && ((RecyclerView) page).getAdapter() == adapter) {
                return (GameNewViewHolder) ((RecyclerView) page).findViewHolderForAdapterPosition(0);
            }
        }
        return null;
    }

    @Test
    public void theLaunchersNotice_showsOverTheHome_andItsButtonClosesTheApp() throws Exception {
        // The announcement is set before the activity is built, so the home finds it on start;
        // idleFor then gives the notice time to appear.
        App.getInstance().announcement = "系统维护中";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idleFor(500);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        View window = dialog.getWindow().getDecorView();
        assertTrue(Screens.visibleTexts(window).contains("系统维护中"));
        Screens.screenshot(window, new File("target/home-notice.png"));

        Screens.tap(dialog.findViewById(R.id.btn_apply));
        // Tapping btn_apply finishes MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aDeviceCard_opensTheLevelDialog_whoseRechargeOpensTheDepositCentre() throws Exception {
        MainActivity main = openHome();
        GameNewViewHolder card = firstCard(GameMainFragment.getInstance());
        // A card shows either secondLinear or firstLinear1, and the visible one takes the tap.
        View cardView = card.getBinding().secondLinear.getVisibility() == View.VISIBLE
                ? card.getBinding().secondLinear : card.getBinding().firstLinear1;

        Screens.tap(cardView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipLevelDialog);
        View window = dialog.getWindow().getDecorView();
        Screens.screenshot(window, new File("target/home-vip-level.png"));
        View recharge = dialog.findViewById(R.id.tv_recharge);
        // Checks that the view is shown and has a height, so the tap below lands on a laid-out
        // view.
        assertTrue(recharge.isShown() && recharge.getHeight() > 0);

        Screens.tap(recharge);
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call would
        // not return it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DepositActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theRankStrip_showsTheBackendsPair_andItsRankingOpensThroughTheRouter() {
        MainActivity main = openHome();
        GameMainFragment home = GameMainFragment.getInstance();
        // The rank adapter is fetched under key 1000.
        com.selrivel.mwbox.ui.game.main.adapter.GameRankAdapter strip = home.gameManager.getRankAdapter(1000);
        Screens.waitFor("the 魔鬼城 rank strip", () -> strip.getItemCount() > 0);
        assertEquals(1, strip.getItemCount());

        // The ranking entry is looked up only inside firstFrameLayout.
        View ranking = home.getBinding().firstFrameLayout.findViewById(R.id.M7);
        assertTrue(ranking.isShown());
        Screens.tap(ranking);
        // mgcRanking: the rank dialog asks the backend for the 魔鬼城 day rank
        Screens.waitFor("the day rank request", () -> backend.requestedPaths().contains("app/game/v1/day/rank"));
    }

    @Test
    public void aSectionTab_listsTheMachinesOfItsGames() {
        openHome();
        GameMainFragment home = GameMainFragment.getInstance();
        // tabCell finds the tab by its label from the string resource, so the test follows the
        // shown text rather than a tab position.
        View circus = tabCell(home, home.getString(R.string.S3));
        Screens.tap(circus);
        // The section counts as loaded once its first machine has one of the types 3, 8, 11, 12 or
        // 18.
        Screens.waitFor("马戏团's machines", () -> {
            GameNewAdapter adapter = home.gameManager.getNewAdapter(home.getCurrentTabIndex());
            return adapter != null && adapter.getItemCount() > 0
                    && java.util.Arrays.asList(3, 8, 11, 12, 18).contains(adapter.getItem(0).gameType);
        });
        assertEquals(1, home.getBinding().slidingTabLayout.getCurrentTabX());

        // 金币 holds two game types (6 and 7), asked for together: it lists the machines of both
        Screens.tap(tabCell(home, home.getString(R.string.Y2)));
        // The adapter is fetched by type 6; the loop then collects every item's type to show that
        // types 6 and 7 ended up in the same list.
        GameNewAdapter coins = home.gameManager.getNewAdapter(6);
        Screens.waitFor("金币's machines", () -> coins.getItemCount() > 0);
        java.util.Set<Integer> types = new java.util.TreeSet<>();
        for (int i = 0; i < coins.getItemCount(); i++) {
            types.add(coins.getItem(i).gameType);
        }
        assertEquals(java.util.Set.of(6, 7), types);
    }

    @Test
    public void theHomesEntriesAndBanners_openThePagesTheyLink() {
        MainActivity main = openHome();
        GameMainFragment home = GameMainFragment.getInstance();
        // each link (an entry of the grid, named on screen, or a banner of the strips) and the page it opens:
        // a screen, or a dialog over the home
        String[][] links = {{"teamGame", "com.selrivel.mwbox.ui.team.user.TeamUserActivity"},
                {"welfareGift", "com.selrivel.mwbox.dialog.gift.all.GiftAllDialog"},
                {"vipReward", "com.selrivel.mwbox.ui.vip.VipActivity"}, {"taskActivity", "com.selrivel.mwbox.ui.task.main.TaskActivity"},
                {"gameDeposit", DepositActivity.class.getName()}, {"openWeb", com.selrivel.mwbox.ui.web.WebActivity.class.getName()},
                {"welfareGuan", "guan.GuanWelfareDialog"}, {"welfareGuanNew", "guan.GuanWelfareNewDialog"},
                {"welfareGiftDay", "app.payment.DayWelfareDialog"}, {"exchange", "app.exchange.ExchangeDialog"},
                {"inviteExchange", "app.exchange.ExchangeDialog"}, {"restoreAccount", "app.account.RestoreAccountDialog"}};
        // Waits for five grid entries, then checks that all five labels are visible in
        // thirdRecyclerView.
        Screens.waitFor("the entries", () -> home.tabAdapter.getItemCount() == 5);
        assertTrue(Screens.visibleTexts(home.getBinding().thirdRecyclerView).containsAll(
                java.util.List.of("组队大厅", "福利礼包", "VIP奖励", "任务", "充值")));
        for (String[] link : links) {
            View[] cell = new View[1];
            // cell[0] is set inside the condition, so the view found by the last successful check
            // is the one tapped.
            Screens.waitFor(link[0], () -> (cell[0] = linkCell(home, "ddbox://mall/mall/" + link[0] + "?")) != null);
            int dialogs = ShadowDialog.getShownDialogs().size();
            Screens.tap(cell[0]);
            Screens.waitFor(link[0] + " → " + link[1], () -> opened(main, dialogs, link[1]));
        }
    }

    /**
     * The cell that links the given link: an entry of the home's grid, a banner of its strips or a page of its
     * banner pager (turned to it: the pager shows one page at a time), or null.
     */
    public static View linkCell(GameMainFragment home, String link) {
        // Search order is grid entries, then the two banner strips, then the banner pager, and the
        // first match wins. A grid match without a bound holder returns null instead of searching
        // on, so waitFor tries again.
        for (int i = 0; i < home.tabAdapter.getItemCount(); i++) {
            if (home.tabAdapter.getItem(i).html5Url.startsWith(link)) {
                RecyclerView.ViewHolder holder = home.getBinding().thirdRecyclerView.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        View strip = HomePopupsTest.bannerCell(new RecyclerView[]{home.getBinding().firstRecyclerView, home.getBinding().secondRecyclerView}, link);
        if (strip != null) {
            return strip;
        }
        com.selrivel.mwbox.widget.bannerview.BannerViewPager<?> banners = home.getBinding().bannerPager;
        for (int i = 0; i < banners.getData().size(); i++) {
            if (((com.selrivel.mwbox.bean.base.BannerBean) banners.getData().get(i)).html5Url.startsWith(link)) {
                return pagerPage(banners, i);
            }
        }
        return null;
    }

    /** The banner pager's page of the given banner, turned to (the pager shows one page at a time), or null. */
    private static View pagerPage(com.selrivel.mwbox.widget.bannerview.BannerViewPager<?> banners, int i) {
        androidx.viewpager2.widget.ViewPager2 pager = banners.getViewPager();
        // The target page is the pager's current page moved by the distance between banner i and
        // the banner shown now: pager page 5 showing banner 1, with i = 3, gives 5 + 3 - 1 = 7.
        int page = pager.getCurrentItem() + i - banners.getCurrentItem();
        // false turns without smooth scrolling, so the page is in place at once.
        pager.setCurrentItem(page, false);
        // The ViewPager2's first child is its inner RecyclerView; the holder can be null until
        // layout, which callers poll for.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(page);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void theBannerPager_everyPageOpensWhatItLinks() throws Exception {
        MainActivity main = openHome();
        com.selrivel.mwbox.widget.bannerview.BannerViewPager<?> banners = GameMainFragment.getInstance().getBinding().bannerPager;
        Screens.waitFor("the banner pager", () -> banners.getData().size() > 0);
        Screens.idleFor(300);
        Screens.screenshot(main.getWindow().getDecorView(), new File("target/home-banners.png"));
        for (int i = 0; i < banners.getData().size(); i++) {
            String link = ((com.selrivel.mwbox.bean.base.BannerBean) banners.getData().get(i)).html5Url;
            View[] page = new View[1];
            // at keeps this pass's index, because the lambda needs an effectively final value.
            int at = i;
            Screens.waitFor(link, () -> (page[0] = pagerPage(banners, at)) != null);
            // Dialogs already shown are left out of the count; each new dialog is dismissed as it
            // is checked so it does not cover the next page. anyMatch stops at the first dialog
            // found showing, so later new dialogs are not dismissed.
            int dialogs = ShadowDialog.getShownDialogs().size();
            Screens.tap(page[0]);
            // a screen started, or a dialog shown over the home (then closed)
            Screens.waitFor(link + " opens a page", () -> shadowOf(main).getNextStartedActivity() != null
                    || ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size()).stream()
                    .anyMatch(d -> { boolean shown = d.isShowing(); d.dismiss(); return shown; }));
        }
    }

    /** Whether the page of the class opened over the home: a screen started, or a dialog shown (then closed) since the first dialogs. */
    private static boolean opened(MainActivity main, int dialogs, String page) {
        // A started activity must be the expected class; any other class fails the test at once
        // instead of being waited out.
        Intent started = shadowOf(main).getNextStartedActivity();
        if (started != null) {
            assertEquals(page, started.getComponent().getClassName());
            return true;
        }
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = dialogs; i < shown.size(); i++) {
            if (shown.get(i).isShowing() && shown.get(i).getClass().getName().equals(page)) {
                // Dismissing the dialog keeps the home uncovered for the next link.
                shown.get(i).dismiss();
                return true;
            }
        }
        return false;
    }

    @Test
    public void theSectionTabs_showTheirLabelsWhole() throws Exception {
        openHome();
        View strip = GameMainFragment.getInstance().getBinding().slidingTabLayout;
        Screens.screenshot((View) strip.getParent(), new File("target/home-tabs.png"));
        // The strip's first child holds one view per tab, and each tab's first child is its label.
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) strip).getChildAt(0);
        assertTrue(tabs.getChildCount() > 4);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            android.widget.TextView label = (android.widget.TextView) ((android.view.ViewGroup) tabs.getChildAt(i)).getChildAt(0);
            // The label is whole when the measured text fits the content width; for example, a 100
            // px label with 10 px of padding on each side leaves 80 px for the text.
            float text = label.getPaint().measureText(label.getText().toString());
            assertTrue(label.getText() + " cut: " + text + " in " + label.getWidth(),
                    text <= label.getWidth() - label.getTotalPaddingLeft() - label.getTotalPaddingRight());
        }
    }

    @Test
    public void teenModeOn_theHomeOpensInTeenMode() throws Exception {
        // the user turned teen mode on (app/game/v1/user/open/teenagers, as the user tab's dialog does)
        com.selrivel.mwbox.http.HttpManager.getApi().getTeenagers(1, "1234").toBlocking().first();
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitFor("teen mode dialog", () -> ShadowDialog.getLatestDialog() instanceof app.welvomex.TeenagerDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/home-teen-mode.png"));
        // After the dialog, the stored user_key_teenagers value is 2.
        assertEquals(2, app.util.SpUtils.getInt("user_key_teenagers", 0));
    }

    @Test
    public void aSeatTap_entersTheRoomOfItsGameType() {
        MainActivity main = openHome();
        GameMainFragment home = GameMainFragment.getInstance();
        GameNewViewHolder card = firstCard(home);
        com.selrivel.mwbox.bean.game.DeviceLitBean device =
                home.getNewGameAdapter(home.getCurrentTabIndex()).getItem(0);

        Screens.tap(seat(card));
        // peek leaves the intent on the queue, so getNextStartedActivity below can take it.
        Screens.waitFor("the room", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent room = shadowOf(main).getNextStartedActivity();
        // The first card here is game type 1, whose room is MgcPlayerActivity, and the card's
        // device is passed in the "device" extra.
        assertEquals(1, device.gameType);
        assertEquals("com.selrivel.mwbox.ui.game.mgc.mgc.MgcPlayerActivity", room.getComponent().getClassName());
        assertEquals(device.gameMac, ((com.selrivel.mwbox.bean.game.DeviceLitBean) room.getSerializableExtra("device")).gameMac);
    }

    /** The card's seat, which enters the machine's room. */
    static View seat(GameNewViewHolder card) {
        // Uses the same visibility test as the card tap: the seat view of whichever layout is
        // visible.
        return card.getBinding().secondLinear.getVisibility() == View.VISIBLE
                ? card.getBinding().secondAvatarLayout : card.getBinding().game1Layout;
    }

    static View tabCell(GameMainFragment home, String title) {
        // Breadth-first search of the tab strip that returns the parent of the first TextView
        // whose text equals the title, which is the cell that takes the tap; it throws
        // AssertionError when no tab matches.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(home.getBinding().slidingTabLayout);
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof android.widget.TextView && title.contentEquals(((android.widget.TextView) view).getText())) {
                return (View) view.getParent();
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no tab " + title);
    }
}
