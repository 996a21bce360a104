/*
 * Covers the dialogs the home opens without a tap. Each is set up by giving the backend or the
 * stored preferences a state before MainActivity is built, then waiting until that dialog is the
 * latest one showing. setUp clears SpUtils' cached preferences, starts the backend, points the app
 * at it and signs in, keeping the phone number so the backend can be asked about that user.
 * tearDown turns the real-name switch back off and refreshes the config before dropping the
 * preferences again, because one test turns that switch on. HomeJobsTest reuses bannerCell.
 */
package com.selrivel.mwbox.ui.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.game.main.adapter.HomeBannerTabAdapter;
import com.selrivel.mwbox.ui.game.zww.ZwwPlayerActivity;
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

/**
 * The dialogs the game home opens by itself for a signed-in user (what the stand-in's state holds
 * decides which): the machine whose seat the user kept on leaving the app, a running play limit,
 * the real-name form, and the lottery turntable behind its banner.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomePopupsTest {

    private BackendStandIn backend;
    private String phone;

    @Before
    public void setUp() {
        // SpUtils keeps the preferences of the first test's app; start from this test's own
        app.util.SpUtils.preferences = null;
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
        phone = Screens.signIn(backend);
    }

    @After
    public void tearDown() {
        // the real-name check stays off for the tests after this one, as the build starts
        app.util.SpUtils.putBoolean("user_game_real", false);
        App.getAppConfig().refreshGameSwitches();
        app.util.SpUtils.preferences = null;
        backend.shutdown();
        Screens.closeApp();
    }

    private static <T extends Dialog> T waitForDialog(Class<T> type) {
        // The latest dialog must be of the type and also showing, since a dismissed dialog of that
        // type may still be the latest.
        Screens.waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aUserWhoLeftTheAppSeated_getsItsOpenDeviceDialog_whoseEndButtonLeavesTheMachine() throws Exception {
        // the user enters a claw machine's room from the home and takes its seat (a start costs a coin)
        backend.grant(phone, 1, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameMainFragment home = GameMainFragment.getInstance();
        Screens.waitFor("the home's devices", () -> HomeJobsTest.firstCard(home) != null);
        Screens.tap(HomeJobsTest.tabCell(home, home.getString(R.string.u4)));
        // Waiting for tab index 2 and for a card avoids tapping a card left over from the previous
        // tab.
        Screens.waitFor("the claw machines", () -> home.getCurrentTabIndex() == 2 && HomeJobsTest.firstCard(home) != null);
        Screens.tap(HomeJobsTest.seat(HomeJobsTest.firstCard(home)));
        Screens.waitFor("the room", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The started intent is given to a new ZwwPlayerActivity controller, because Robolectric
        // only records started activities and does not launch them.
        org.robolectric.android.controller.ActivityController<ZwwPlayerActivity> room =
                Robolectric.buildActivity(ZwwPlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // A non-empty user list on the room socket marks the room as entered before the seat is
        // tapped.
        Screens.waitFor("the room entered", () -> app.request.GameRoomSocket.getInstance().getUserList().size() > 0);
        Screens.tap(room.get().btnEmptySeat);
        Screens.waitFor("the seat taken", () -> room.get().isSelfSeated());
        // The backend's machine for this user is saved to compare with the dialog's device later.
        String machine = backend.machineOf(phone);

        // the user leaves the app without leaving the seat (the home key, then the app's process ends) and starts it again
        room.pause().stop().destroy();
        Screens.closeApp();
        Robolectric.buildActivity(MainActivity.class).setup();

        game.score.GiftDialog dialog = waitForDialog(game.score.GiftDialog.class);
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/home-open-device.png"));
        View end = dialog.findViewById(R.id.rl);
        assertTrue(end.isShown());

        assertEquals(machine, dialog.deviceBean.gameMac);
        Screens.tap(end);
        // The end button clears the user's machine on the backend, and after that the dialog
        // closes.
        Screens.waitFor("the user off the machine", () -> backend.machineOf(phone) == null);
        Screens.waitFor("the dialog closed", () -> !dialog.isShowing());
    }

    @Test
    public void aRunningPlayLimit_showsItsTimeLeft_andClosesByItsButton() throws Exception {
        // The limit ends one hour from now, so once a moment has passed the time left reads 00:59
        // and some seconds.
        backend.runPlayLimit("限时游戏", System.currentTimeMillis() + 3_600_000L);
        Robolectric.buildActivity(MainActivity.class).setup();

        limit.LimitationDialog dialog = waitForDialog(limit.LimitationDialog.class);
        View window = dialog.getWindow().getDecorView();
        Screens.screenshot(window, new File("target/home-play-limit.png"));
        assertTrue(Screens.visibleTexts(window).toString(),
                Screens.visibleTexts(window).stream().anyMatch(t -> t.startsWith("剩余 00:59:")));

        Screens.tap(dialog.findViewById(R.id.limit_close));
        // The button closes the dialog within the tap itself, with no wait.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aUserNotYetVerified_getsTheRealNameForm_whoseSubmissionVerifiesTheUser() throws Exception {
        // the launcher stores the backend's realFlag (LoginPresenter), which turns the check on
        app.util.SpUtils.putBoolean("user_game_real", true);
        App.getAppConfig().refreshGameSwitches();
        Robolectric.buildActivity(MainActivity.class).setup();

        app.welvomex.LoadingDialog dialog = waitForDialog(app.welvomex.LoadingDialog.class);
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/home-real-name.png"));
        dialog.nameView.setText("张三");
        dialog.idView.setText("11010519491231002X");
        // findButton returns the first Button in depth-first order, which is used as the submit
        // button.
        Button submit = findButton(dialog.getWindow().getDecorView());
        Screens.tap(submit);

        Screens.waitFor("the form closed", () -> !dialog.isShowing());
        assertTrue(app.util.SpUtils.getBoolean("user_key_real"));
        // Afterwards the backend is asked directly, through the API, whether the user is now
        // verified.
        assertTrue(com.selrivel.mwbox.http.HttpManager.getApi().gameRz("0").toBlocking().first().data);
    }

    @Test
    public void theLotteryBanner_showsTheDrawsLeft_andOpensTheTurntable() throws Exception {
        // Three draws are granted, which the turntable must show as 剩余3次.
        backend.grantDraws(phone, 3);
        Robolectric.buildActivity(MainActivity.class).setup();
        GameMainFragment home = GameMainFragment.getInstance();
        RecyclerView[] strips = {home.getBinding().firstRecyclerView, home.getBinding().secondRecyclerView};
        View[] cell = new View[1];
        Screens.waitFor("the lottery banner", () -> (cell[0] = bannerCell(strips, "ddbox://mall/mall/lottery?login=true")) != null);
        com.selrivel.mwbox.databinding.ItemHomeBannerTabBinding binding =
                com.selrivel.mwbox.databinding.ItemHomeBannerTabBinding.bind(cell[0]);
        // refreshView becomes visible once the draw count has reached the banner.
        Screens.waitFor("the draws on the banner", () -> binding.refreshView.isShown());
        // the strip shows each of its cells: the lottery's lies wholly inside it, with nothing left to scroll
        RecyclerView strip = (RecyclerView) cell[0].getParent();
        Screens.screenshot(strip.getRootView(), new File("target/home-strip.png"));
        // The cell lies wholly inside the strip: top at 0 or below, bottom within the strip's
        // height, height above zero, and the strip cannot scroll either way.
        assertTrue(cell[0].getTop() >= 0 && cell[0].getBottom() <= strip.getHeight() && cell[0].getHeight() > 0);
        assertFalse(strip.canScrollVertically(1) || strip.canScrollVertically(-1));

        Screens.tap(cell[0]);
        lottery.dialog.LotteryDialog dialog = waitForDialog(lottery.dialog.LotteryDialog.class);
        View window = dialog.getWindow().getDecorView();
        Screens.screenshot(window, new File("target/home-lottery.png"));
        assertTrue(Screens.visibleTexts(window).toString(), Screens.visibleTexts(window).containsAll(
                java.util.List.of("剩余3次", "抽一次", "抽十次", "抽奖说明")));
    }

    /** The cell of the strips' banner whose link starts with the given one, or null. */
    public static View bannerCell(RecyclerView[] strips, String link) {
        // Strips that are hidden or have no adapter are skipped. String.valueOf turns a null link
        // into "null", so it never throws. A match without a bound holder is passed over and the
        // search goes on.
        for (RecyclerView strip : strips) {
            HomeBannerTabAdapter adapter = (HomeBannerTabAdapter) strip.getAdapter();
            if (strip.getVisibility() != View.VISIBLE || adapter == null) {
                continue;
            }
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (String.valueOf(adapter.getItem(i).html5Url).startsWith(link)) {
                    RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        return holder.itemView;
                    }
                }
            }
        }
        return null;
    }

    private static Button findButton(View view) {
        // Depth-first search that returns the first Button found, or null when the subtree has
        // none.
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
