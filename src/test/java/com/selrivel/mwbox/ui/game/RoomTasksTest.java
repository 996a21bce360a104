/*
 * Checks that two rooms call the backend endpoints their presenters use, by watching the paths the
 * backend records and the texts on screen. The coin-pusher test (game type 11) pays a start, works
 * the seat once, opens the note tasks and claims the first one. The bbl test (game type 5) waits
 * for each offer endpoint while the room opens, then forces a start with no coins so the room
 * loads the refuel packs. The first test keeps its room in roomController for tearDown. The second
 * keeps its own controller and destroys it in a finally block.
 */
package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerOnlineActivity;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import app.gift.GiftDialog;
import app.request.GameRoomSocket;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.ui.game.bbl.BblPlayerActivity;

import org.robolectric.shadows.ShadowDialog;


/** The room presenters' endpoints, reached in a room the home dispatches to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomTasksTest extends RoomTestBase {

    /** getTbjCoinStatistics, getTbjCoinTask and getTask: the notes a seat collects fill the note tasks, whose reward is claimed. */
    @Test
    public void coinPusherRoom_noteTasks_fillFromTheSeatAndClaim() throws Exception {
        // 5 coins: the start takes one, and the 4 left must still be there at the end, so claiming
        // a task costs nothing.
        MainActivity main = signInHome(5);
        TbjPlayerOnlineActivity room = (TbjPlayerOnlineActivity) (roomController = Robolectric.buildActivity(TbjPlayerOnlineActivity.class,
                RoomsOpenTest.roomIntent(main, 11)).setup()).get();
        Screens.waitFor("the room entered", () -> GameRoomSocket.getInstance().getUserList().size() > 0);

        // start (the score is checked, then the start goes over the socket), then one operation on the seat
        Screens.tap(room.startView);
        Screens.waitFor("the start paid", () -> backend.coins(phone) == 4);
        Screens.forgetLastTap();
        // The seat operation is called directly rather than tapped; 500 ms of idling lets it reach
        // the room socket before the tasks are asked for.
        room.requestSeat();
        Screens.idleFor(500);

        // the record button asks for the ladder's notes, then the note tasks: the first is reached
        Screens.forgetLastTap();
        Screens.tap(room.recordButton);
        // A task of type 1 appearing in the adapter is the sign that the note tasks have arrived.
        Screens.waitFor("the note tasks loaded", () -> room.taskAdapter.findTaskByType(1) != null);
        // the list slides in when it is drawn (its animation starts on the first frame)
        RoomsOpenTest.hideSurfaces(room.getWindow().getDecorView());
        Screens.screenshot(room.getWindow().getDecorView(), new File("target/room-11-tasks.png"));
        Screens.idleFor(1100);
        // Written to the same file again after 1100 ms so the saved image holds the list once it
        // has slid in, not its first frame.
        Screens.screenshot(room.getWindow().getDecorView(), new File("target/room-11-tasks.png"));
        assertTrue(Screens.visibleTexts(room.getWindow().getDecorView()).contains("收集1个音符"));

        // claiming it credits its score, and the header moves on to the next task
        Screens.forgetLastTap();
        Screens.tap(room.taskAdapter.headerContainer);
        // Score starts at 0 (signInHome grants none), so 10 is exactly the claimed reward.
        Screens.waitFor("the reward credited", () -> backend.score(phone) == 10);
        Screens.waitFor("the next task shown", () -> Screens.visibleTexts(room.getWindow().getDecorView()).contains("收集5个音符"));
        List<String> texts = Screens.visibleTexts(room.getWindow().getDecorView());
        // The message is the whole text list, so a failure shows what was on screen instead of the
        // expected progress.
        assertTrue(texts.toString(), texts.contains("1/ 5"));
        assertEquals(4, backend.coins(phone));
    }

    /**
     * getCardList, getGiftList, getBuff, getWhetherSuperCard, getLotteryNum and getLiveDetail as the bbl room opens;
     * getRefuelGiftList when a start is refused for want of coins, whose refuel packs show.
     */
    @Test
    public void bblRoom_loadsItsOffers_andTheRefuelPacksWhenCoinsRunOut() {
        // Signs in directly and grants only lottery draws, no coins. The start made later is
        // therefore refused. The base's phone field stays null in this test.
        String phone = Screens.signIn(backend);
        backend.grantDraws(phone, 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        Screens.closeHomeGiftPage();
        // Kept local instead of in roomController, so this test's finally block destroys it and
        // tearDown's closeRoom only closes the socket.
        ActivityController<BblPlayerActivity> bbl = Robolectric.buildActivity(BblPlayerActivity.class, RoomsOpenTest.roomIntent(main, 5)).setup();
        try {
            BblPlayerActivity room = bbl.get();
            Screens.waitFor("the room entered", () -> GameRoomSocket.getInstance().getUserList().size() > 0);
            for (String path : new String[]{"app/game/v1/user/card/list", "app/game/v1/user/charge/special/chargeInfo",
                    "app/game/v1/ladder/buff", "app/game/v1/user/charge/card/whetherSuperCard",
                    "app/game/activity/v1/user/turntable/list", "live/user/v2/live/list"}) {
                // Each path is waited for in turn and passed as the wait's label, so a timeout
                // names the endpoint that was never called.
                Screens.waitFor(path, () -> backend.requestedPaths().contains(path));
            }
            // the lottery's draws left show on the room
            Screens.waitFor("the lottery count", () -> Screens.visibleTexts(room.findViewById(R.id.Hc)).contains("3"));

            // with no coins the start is refused, and the room offers the refuel packs
            room.resetState();
            // Both must hold together: the break-charge endpoint was called, and the newest dialog
            // is a showing GiftDialog.
            Screens.waitFor("the refuel packs", () -> backend.requestedPaths().contains("app/game/v1/user/charge/break/chargeInfo")
                    && ShadowDialog.getLatestDialog() instanceof GiftDialog && ShadowDialog.getLatestDialog().isShowing());
            Screens.waitFor("the packs' prices", () -> Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("¥1"));
            // String.valueOf turns a missing toast into the text "null", so the check also passes
            // when no toast was shown at all.
            assertTrue(String.valueOf(Screens.lastToast()), !String.valueOf(Screens.lastToast()).contains("no such endpoint"));
        } finally {
            // Same teardown order as closeRoom, run even if a wait above times out.
            bbl.pause().stop().destroy();
        }
    }
}
