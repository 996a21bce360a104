/*
 * Opens the three event pages from banner deep links on a signed-in MainActivity. For the mgc page
 * it also runs one card exchange end to end against a fresh BackendStandIn. setUp starts the
 * backend and points the app at it for each test. tearDown shuts it and closes the app, so the
 * next test starts without leftover screens or sign-in. Robolectric only records started intents,
 * so each page is built by hand from the intent that MainActivity asked for.
 */
package com.selrivel.mwbox.dialog.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.dialog.sh.bbl.BblCollectActivity;
import com.selrivel.mwbox.dialog.sh.mgc.MgcRankNewActivity;
import com.selrivel.mwbox.dialog.sh.tbj.TbjHappyActivity;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.backend.RoomCards;

import game.ExchangeDialog;

import app.util.DeepLinkRouter;

/** The event pages open from a banner's deep link (tbjCollect, mgcCollect, bblCollect) with their card and task tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class EventPagesTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        // The app is closed after the backend stops, so no screen from this test is carried into
        // the next one.
        Screens.closeApp();
    }

    @Test
    public void eventDeepLinks_openTheirPages() {
        Screens.signIn(backend);
        // Built with create, start and resume only, without setup(); that is enough for the router
        // to start activities from it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        Screens.closeHomeGiftPage();
        // Each row pairs a deep link's last segment with the activity class that link must start.
        String[][] pages = {{"tbjCollect", TbjHappyActivity.class.getName()},
                {"mgcCollect", MgcRankNewActivity.class.getName()},
                {"bblCollect", BblCollectActivity.class.getName()}};
        for (String[] page : pages) {
            BannerBean banner = new BannerBean();
            banner.html5Url = "app://ddbox/" + page[0];
            DeepLinkRouter.openBanner(banner, main);
            // getNextStartedActivity removes the intent it returns, so the next round of the loop
            // sees only its own.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertNotNull(page[0], intent);
            assertEquals(page[1], intent.getComponent().getClassName());
            // activityClass turns the expected name into a class, and a missing class fails the
            // test as an AssertionError.
            Activity opened = Robolectric.buildActivity(activityClass(page[1]), intent).setup().get();
            Screens.idleFor(300);
            // Every page must show both the cards and the tasks tab labels, read from the page's
            // own string resources.
            assertTrue(page[0], Screens.visibleTexts(opened.getWindow().getDecorView()).containsAll(
                    java.util.Arrays.asList(opened.getString(R.string.rooms_tab_cards), opened.getString(R.string.rooms_tab_tasks))));
        }
    }

    /** The mgc event page (mgcCollect): a task whose cards the user holds is exchanged for its coins and team cards, and ExchangeDialog shows both. */
    @Test
    public void mgcTask_exchangesCardsForCoinsAndTeamCards() throws Exception {
        String phone = Screens.signIn(backend);
        // Holdings are granted before MainActivity exists: two soul cards of type 1, one of type
        // 2, and a super card.
        RoomCards.grantCards(backend, phone, "soul", 1, 2);
        RoomCards.grantCards(backend, phone, "soul", 2, 1);
        RoomCards.grantSuperCard(backend, phone);
        // Coins and team cards are read before any exchange, so the waits below compare against
        // these starting values.
        long coins = backend.coins(phone);
        int teamCards = RoomCards.teamCards(backend, phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        Screens.closeHomeGiftPage();
        BannerBean banner = new BannerBean();
        banner.html5Url = "app://ddbox/mgcCollect";
        DeepLinkRouter.openBanner(banner, main);
        // The page is built from the intent the router started, so it carries whatever extras the
        // deep link set.
        MgcRankNewActivity page = Robolectric.buildActivity(MgcRankNewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // the card held shows its count (修罗巨魔 is the event's second card)
        Screens.waitFor("the cards shown", () -> String.join(" ", Screens.visibleTexts(page.getWindow().getDecorView())).contains("修罗巨魔 x1"));

        // rbShTask switches to the task tab; rvTask is only checked after that.
        Screens.tap(page.findViewById(R.id.rbShTask));
        RecyclerView tasks = page.findViewById(R.id.rvTask);
        // Waits for two tasks in the adapter and at least one laid-out child, because
        // getChildAt(0) below needs a row on screen.
        Screens.waitFor("the tasks listed", () -> tasks.getAdapter().getItemCount() == 2 && tasks.getChildCount() > 0);
        Screens.screenshot(page.getWindow().getDecorView(), new java.io.File("target/roomcards-mgc-tasks.png"));
        // Tapping viewSelect in the first row asks for the exchange; the next checks read its
        // effect at the backend rather than on screen.
        Screens.tap(tasks.getChildAt(0).findViewById(R.id.viewSelect));
        // The first task pays 100 coins, so a user who starts with 500 must reach 600.
        Screens.waitFor("the exchange made", () -> backend.coins(phone) == coins + 100);
        // It also pays 5 team cards and uses up both type 1 soul cards granted above, which leaves
        // 0.
        assertEquals(teamCards + 5, RoomCards.teamCards(backend, phone));
        assertEquals(0, RoomCards.cards(backend, phone, "soul", 1));

        // The result dialog may arrive after the backend has changed, so it is waited for
        // separately.
        Screens.waitFor("the result shown", () -> ShadowDialog.getLatestDialog() instanceof ExchangeDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        View root = result.getWindow().getDecorView();
        // The texts are joined with no separator, so coins and team cards must appear together in
        // one string, as ExchangeDialog lays them out.
        Screens.waitFor("the coins and team cards shown", () -> String.join("", Screens.visibleTexts(root)).contains("100币  +  5张组队卡"));
        Screens.screenshot(root, new java.io.File("target/roomcards-mgc-exchange.png"));
        // the row counts the task done once of its three times
        Screens.waitFor("the task's count", () -> String.join("", Screens.visibleTexts(tasks)).contains("1/ 3"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Rethrown as AssertionError so that a missing class fails the test without a checked
            // exception in the signature.
            throw new AssertionError(e);
        }
    }
}
