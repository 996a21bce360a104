package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.ui.game.mgc.gamereward.MgcShjActivity;
import com.selrivel.mwbox.ui.game.mgc.mgc.MgcPlayerActivity;
import com.selrivel.mwbox.ui.game.mgc.other.MgcOtherActivity;
import com.selrivel.mwbox.ui.game.sf.bljx.BljxActivity;
import com.selrivel.mwbox.ui.game.sf.sfdbz.SfdbzActivity;
import com.selrivel.mwbox.ui.game.sf.twxxl.TwxxlActivity;
import com.selrivel.mwbox.ui.game.ttq.TtqActivity;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.task.main.TaskFragment;
import com.selrivel.mwbox.ui.task.main.TaskTabTest;

import app.settings.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Predicate;

import app.coin.GunpowderDialog;
import app.duel.ConfirmDialog;
import app.duel.DareDialog;
import app.duel.DuelStarDialog;
import app.duel.ScoreDialog;
import app.request.GameRoomSocket;

/**
 * The mgc, sf and ttq rooms, each opened from the home's dispatch for its gameType, play one round
 * over the room socket as a signed-in user: seat, start (coins spent), operate, settle (score shown), leave.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RoomsBRoundTest extends RoomTestBase {

    /** Signs in with the given coins, opens the home and the room it dispatches gameType to, waits until entered. */
    private <A extends Activity> A open(int gameType, long coins) throws Exception {
        return open(signInHome(coins), gameType);
    }

    /** Opens the room the home dispatches gameType to, waits until entered. */
    @SuppressWarnings("unchecked")
    private <A extends Activity> A open(MainActivity main, int gameType) throws Exception {
        android.content.Intent intent = RoomsOpenTest.roomIntent(main, gameType);
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        roomController = Robolectric.buildActivity(cls, intent).setup();
        Screens.waitFor("the room entered", () -> GameRoomSocket.getInstance().getUserList().size() > 0);
        Screens.forgetLastTap();
        forgetLastLongTap();
        return (A) roomController.get();
    }

    /** The long-tap throttle's time is a static too (AndroidUtils.isFastClickLong), which outlives the test that set it. */
    private static void forgetLastLongTap() throws ReflectiveOperationException {
        java.lang.reflect.Field field = app.util.AndroidUtils.class.getDeclaredField("lastLongClickTime");
        field.setAccessible(true);
        field.setLong(null, 0L);
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void tapDialog(Dialog dialog, int id) {
        Screens.tap(dialog.findViewById(id));
    }

    private void shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        RoomsOpenTest.hideSurfaces(root);
        Screens.idleFor(100);
        Screens.screenshot(root, new File("target/roomsB-" + name + ".png"));
    }

    @Test
    public void ttqRoom_playsOneRound() throws Exception {
        TtqActivity ttq = open(14, 5);
        shoot(ttq, "ttq-room");
        assertTrue("开始 in the window", ttq.getBind().footerRight.getWidth() > 0 && ttq.getBind().footerRight.getRight() <= ttq.getWindow().getDecorView().getWidth());
        // start: the score check, then startGame on the seat, which costs the price
        Screens.tap(ttq.getBind().footerRight);
        Screens.waitFor("seated and paid", () -> ttq.isSeated() && backend.coins(phone) == 4);
        // operate twice, then the multiple
        Screens.tap(ttq.getBind().giftButton);
        Screens.tap(ttq.getBind().giftButton);
        Screens.tap(ttq.getBind().chatButton);
        Screens.idleFor(300);
        shoot(ttq, "ttq");
        // powder: the gunpowder choice; two charges cost two coins
        Screens.tap(ttq.getBind().seatTopLeft);
        assertTrue(String.valueOf(latestDialog()), latestDialog() instanceof GunpowderDialog && latestDialog().isShowing());
        GunpowderDialog powder = (GunpowderDialog) latestDialog();
        Screens.idleFor(100);
        Screens.tap(powder.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Screens.waitFor("the powder paid", () -> backend.coins(phone) == 2);
        // sound: the menu's settings; the dialog's first switch is the room's live sound
        Screens.tap(ttq.getBind().micButton);
        Screens.idleFor(100);
        Screens.tap(ttq.getBind().chatListView.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(String.valueOf(latestDialog()), latestDialog() instanceof GameSettingDialog && latestDialog().isShowing());
        Dialog settings = latestDialog();
        Screens.tap(settings.findViewById(R.id.Ui));
        boolean sound = settings.findViewById(R.id.Ui).isSelected();
        App.getAppConfig().liveAudioOn = !sound;
        Screens.idleFor(1000);
        Screens.tap(settings.findViewById(R.id.Cj));
        assertEquals(sound, App.getAppConfig().liveAudioOn);
        // leave the seat: the exit prompt, then the settlement credits the round
        Screens.tap(ttq.getBind().seatMidRight);
        assertTrue(latestDialog() instanceof ConfirmDialog);
        tapDialog(latestDialog(), R.id.tv_duel_confirm);
        waitForResult(0, 20);
    }

    /** Confirms the exit prompt the leave control shows (the exit settles the round). */
    private static void confirmExit() {
        assertTrue(String.valueOf(latestDialog()), latestDialog() instanceof ConfirmDialog && latestDialog().isShowing());
        tapDialog(latestDialog(), R.id.tv_duel_confirm);
    }

    /** Waits for the settlement: the round's win is credited (at least minWin over the score before) and the result dialog shows it. */
    private void waitForResult(long before, long minWin) {
        Screens.waitFor("the result shown", () -> latestDialog() instanceof ScoreDialog && latestDialog().isShowing());
        long won = backend.score(phone) - before;
        assertTrue("won " + won, won >= minWin);
        String shown = Screens.visibleTexts(latestDialog().getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("恭喜获得 " + won + " 积分"));
    }

    /**
     * After a round left through its exit prompt: the result's 确定 starts no other round (no coin taken, the
     * seat stays free), 返回 closes the room once the room's socket has told it the seat is free (seated turns
     * false); the room is then destroyed, so the next game type's can open.
     */
    private void confirmResultAndGoBack(Activity room, View back, BooleanSupplier seated) throws Exception {
        long coins = backend.coins(phone);
        Screens.screenshot(latestDialog().getWindow().getDecorView(), new File("target/roomsB-result-" + room.getClass().getSimpleName() + ".png"));
        Screens.forgetLastTap();
        tapDialog(latestDialog(), R.id.tv_duel_confirm);
        Screens.idleFor(1500);
        assertEquals(coins, backend.coins(phone));
        assertEquals(0, backend.roomSeat(phone));
        Screens.waitFor("the room told the seat is free", () -> !seated.getAsBoolean());
        Screens.forgetLastTap();
        Screens.tap(back);
        assertTrue(room.isFinishing());
        closeRoom();
    }

    /** A finger on the stick's centre, moved by (dx, dy), then lifted. */
    private static void drag(View stick, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = stick.getWidth() / 2f, y = stick.getHeight() / 2f;
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Screens.idleFor(200);
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        Screens.idleFor(300);
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        Screens.idleFor(200);
    }

    /**
     * The seated player's stick (mgc other, shj): shown at a usable size inside the window, and dragged up (or
     * straight right); the move counts on the seat and its release only stops it.
     */
    private static void dragTheStick(Activity room, View stick, boolean right) {
        Screens.waitFor("the stick shown", () -> stick.getVisibility() == View.VISIBLE);
        int[] at = new int[2];
        stick.getLocationInWindow(at);
        assertTrue("stick " + stick.getHeight() + " at " + at[1], stick.getHeight() >= 60 * stick.getResources().getDisplayMetrics().density
                && at[1] + stick.getHeight() <= room.getWindow().getDecorView().getHeight());
        drag(stick, right ? stick.getWidth() / 3f : 0, right ? 0 : -stick.getHeight() / 3f);
    }

    /**
     * A round in each room of the game types (one room class): its start (paid), operate, hasten and multiple
     * controls, then its 返回 control's exit prompt settles it; then the result's 确定 and 返回 again.
     */
    private <A extends Activity> void playRoundsAndLeave(int[] gameTypes, Predicate<A> seated, Function<A, View[]> controls, Consumer<A> whileSeated) throws Exception {
        MainActivity main = signInHome(5);
        for (int gameType : gameTypes) {
            A room = open(main, gameType);
            View[] control = controls.apply(room); // start, operate, hasten, multiple, back
            long coins = backend.coins(phone), score = backend.score(phone);
            Screens.tap(control[0]);
            Screens.waitFor("seated and paid", () -> seated.test(room) && backend.coins(phone) == coins - 1);
            for (int i = 1; i <= 3; i++) Screens.tap(control[i]);
            Screens.idleFor(300);
            shoot(room, room.getClass().getSimpleName() + gameType);
            whileSeated.accept(room);
            Screens.tap(control[4]);
            confirmExit();
            Screens.idleFor(1200);
            waitForResult(score, 20);
            confirmResultAndGoBack(room, control[4], () -> seated.test(room));
        }
    }

    @Test
    public void sfdbzRooms_playOneRound_theResultStartsNoOther_backLeaves() throws Exception {
        this.<SfdbzActivity>playRoundsAndLeave(new int[]{13, 25}, SfdbzActivity::isSeated, sf -> new View[]{sf.getBind().footerRight,
                sf.getBind().imageView13, sf.getBind().imageView12, sf.getBind().imageView7, sf.getBind().refresh3}, sf -> { });
    }

    @Test
    public void twxxlRooms_playOneRound_theResultStartsNoOther_backLeaves() throws Exception {
        this.<TwxxlActivity>playRoundsAndLeave(new int[]{21, 23}, TwxxlActivity::isSeated, tw -> new View[]{tw.getBinding().rightStatusLayout,
                tw.getBinding().iconG, tw.getBinding().iconF, tw.getBinding().iconA, tw.getBinding().refreshC}, tw -> {
                    // the menu list's first button, 设置, lies inside the window
                    View settings = tw.getBinding().primaryRecyclerView.findViewHolderForAdapterPosition(0).itemView;
                    int[] at = new int[2];
                    settings.getLocationInWindow(at);
                    assertTrue("设置 ends at " + (at[1] + settings.getHeight()), Screens.visibleTexts(settings).contains("设置")
                            && at[1] + settings.getHeight() <= tw.getWindow().getDecorView().getHeight());
                });
    }

    @Test
    public void bljxRoom_playsOneRound_withTheEightWayStick_aTapOnItWinsNothing_theResultStartsNoOther_backLeaves() throws Exception {
        BljxActivity bl = open(22, 5);
        Screens.tap(bl.getBind().bottomRightLayout);
        Screens.waitFor("seated and paid", () -> bl.isToggleSelected() && backend.coins(phone) == 4);
        Screens.waitFor("the stick shown", () -> bl.getBind().joystickView.getVisibility() == View.VISIBLE);
        Screens.tap(bl.getBind().longImageView);   // operate
        drag(bl.getBind().joystickView, 0, -bl.getBind().joystickView.getHeight() / 3f);  // up
        drag(bl.getBind().joystickView, 0, 0);     // a tap: its release alone, a stop
        Screens.tap(bl.getBind().emojiButton);     // multiple
        Screens.idleFor(300);
        shoot(bl, "bljx");
        Screens.tap(bl.getBind().refreshViewCamera);
        confirmExit();
        Screens.idleFor(1200);
        // the operation and the stick's move up win; the stops (the move's release, the tap) win nothing
        waitForResult(0, 20);
        assertEquals(20, backend.score(phone));
        confirmResultAndGoBack(bl, bl.getBind().refreshViewCamera, bl::isToggleSelected);
    }

    @Test
    public void mgcRoom_aTapOnTheStickKeepsTheSeat_playsOneRound_theResultStartsNoOther_backLeaves() throws Exception {
        MgcPlayerActivity mgc = open(1, 5);
        Screens.tap(mgc.joinView);
        Screens.waitFor("seated and paid", () -> mgc.isSeatOwner() && backend.coins(phone) == 4);
        // a tap on the stick (its release alone, a stop) keeps the player on the seat: the shots after it score
        Screens.waitFor("the stick shown", () -> mgc.joystickView.getVisibility() == View.VISIBLE);
        drag(mgc.joystickView, 0, 0);
        Screens.idleFor(300);
        assertEquals(1, backend.roomSeat(phone));
        // a drag halfway to the stick's rim moves the machine (right): the move counts on the seat
        drag(mgc.joystickView, mgc.joystickView.getWidth() / 4f, 0);
        Screens.tap(mgc.longImageView);
        Screens.tap(mgc.longImageView);
        Screens.idleFor(300);
        shoot(mgc, "mgc");
        Screens.tap(mgc.ownerView);
        confirmExit();
        Screens.idleFor(2600);
        // the move and the two shots
        waitForResult(0, 30);
        confirmResultAndGoBack(mgc, mgc.findViewById(R.id.d8), mgc::isSeatOwner);
    }

    @Test
    public void mgcRoom_theStickLetGo_hasNoAngleLeft() throws Exception {
        MgcPlayerActivity mgc = open(1, 5);
        Screens.tap(mgc.joinView);
        Screens.waitFor("seated and paid", () -> mgc.isSeatOwner() && backend.coins(phone) == 4);
        Screens.waitFor("the stick shown", () -> mgc.joystickView.getVisibility() == View.VISIBLE);
        drag(mgc.joystickView, mgc.joystickView.getWidth() / 4f, 0);
        // the finger up puts the stick back in the middle, with no angle (-1)
        assertEquals(-1, mgc.joystickView.getCurrentAngle(), 0);
    }

    @Test
    public void mgcOtherRoom_playsOneRound() throws Exception {
        MgcOtherActivity other = open(9, 5);
        Screens.tap(other.getBinding().refreshView30);   // "1P上机"
        Screens.waitFor("seated and paid", () -> other.isSeatOccupiedByMe() && backend.coins(phone) == 4);
        Screens.tap(other.getBinding().longImageView);
        Screens.tap(other.getBinding().longImageView);
        dragTheStick(other, other.getBinding().joystickView, true);
        Screens.idleFor(300);
        shoot(other, "mgcother");
        Screens.tap(other.getBinding().refreshView23);
        confirmExit();
        Screens.idleFor(2600);
        // the two shots and the stick's move (straight right: an angle of 0)
        Screens.waitFor("the round settled", () -> backend.score(phone) == 30);
        // the async settlement closes the machine: the room says so and leaves 3 s later
        Screens.waitFor("the close told", () -> String.valueOf(Screens.lastToast()).contains("3秒后退出房间"));
        Screens.idleFor(3100);
        assertTrue(other.isFinishing());
    }

    @Test
    public void mgcShjRoom_hastensOnTheSeat_shootsAndSettles() throws Exception {
        MgcShjActivity shj = open(15, 5);
        Screens.tap(shj.requireBinding().refreshView30);
        // the seat taken: the start paid, then the game hastened (each hasten counts on the seat)
        Screens.waitFor("seated, paid and hastened", () -> shj.isAnchorSeated() && backend.coins(phone) == 4);
        Screens.tap(shj.requireBinding().mgcLongImageView);  // a shot
        dragTheStick(shj, shj.requireBinding().joystickView, false);
        Screens.idleFor(300);
        shoot(shj, "mgcshj");
        Screens.tap(shj.requireBinding().refreshView23);
        confirmExit();
        Screens.idleFor(2600);
        // the hasten, the shot and the stick's move
        Screens.waitFor("the round settled", () -> backend.score(phone) == 30);
        Screens.waitFor("the close told", () -> String.valueOf(Screens.lastToast()).contains("3秒后退出房间"));
        // (the held fire button's auto launch and its stopEx: RoomsBMoreTest)
        Screens.idleFor(3100);
        assertTrue(shj.isFinishing());
    }

    /** The home openChallenge opened. */
    private MainActivity home;

    /** Signs in with 15 coins and enters a machine of gameType as the challenge's start dialog does (a stake of 10). */
    @SuppressWarnings("unchecked")
    private <A extends Activity> A openChallenge(int gameType) throws Exception {
        phone = Screens.signIn(backend);
        backend.grant(phone, 15, 0);
        MainActivity main = home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closeHomeGiftPage();
        DeviceLitBean device = HttpManager.getApi()
                .getDevices(ApiConfig.sGameBaseUrl + "game/user/v2/mac/list", String.valueOf(gameType), 1, 0).toBlocking().first().data.get(0);
        // as the challenge's start dialog enters a machine without a video room: no SFU settings,
        // a time limit and the stake
        device.setSfuConfig(null);
        GameMainFragment.getInstance().startGameActivity(device, -1, 1, 60, "10");
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        roomController = Robolectric.buildActivity(cls, intent).setup();
        Screens.waitFor("the room entered", () -> GameRoomSocket.getInstance().getUserList().size() > 0);
        Screens.forgetLastTap();
        forgetLastLongTap();
        return (A) roomController.get();
    }

    @Test
    public void mgcChallengeRound_startsAsADare_endsInTheDuelStars() throws Exception {
        MgcPlayerActivity mgc = openChallenge(1);
        // the challenge enters quick: the room starts the dare on the seat by itself
        Screens.waitFor("seated on the challenge", () -> mgc.isSeatOwner() && backend.coins(phone) == 5);
        Screens.tap(mgc.longImageView);
        Screens.tap(mgc.ownerView);
        confirmExit();
        Screens.idleFor(2600);
        Screens.waitFor("the dare's end", () -> shown(DareDialog.class) != null);
        tapDialog(shown(DareDialog.class), R.id.tv_duel_confirm);
        Screens.waitFor("the duel stars", () -> shown(DuelStarDialog.class) != null);
        assertEquals(10, backend.score(phone));

        // back on the home, the 任务 tab counts the day's challenge played and won and the score won;
        // the won challenge's task is claimed once for its score
        closeRoom();
        Screens.tap(home.tabButtons[1]);
        TaskFragment task = TaskTabTest.openTaskTab(home);
        assertEquals("10", task.getTaskAdapter().getItem(TaskTabTest.dailyRow(task, 9)).taskTotal);
        assertTrue(task.getTaskAdapter().getItem(TaskTabTest.dailyRow(task, 18)).task);
        TaskTabTest.claimDaily(task, TaskTabTest.dailyRow(task, 19));
        assertEquals(110, backend.score(phone));
        Screens.screenshot(home.getWindow().getDecorView(), new File("target/roomsB-dare-tasks.png"));
        assertEquals("奖励已领取", TaskTabTest.claimAgain(19));
    }

    @Test
    public void sfdbzChallengeRound_endsInTheDuelStars() throws Exception {
        SfdbzActivity sf = openChallenge(13);
        // the challenge enters quick: the room starts the seat by itself
        Screens.waitFor("seated on the challenge", () -> sf.isSeated() && backend.coins(phone) == 5);
        Screens.tap(sf.getBind().imageView13);
        Screens.tap(sf.getBind().refresh3);
        confirmExit();
        Screens.idleFor(1200);
        Screens.waitFor("the dare's end", () -> shown(DareDialog.class) != null);
        tapDialog(shown(DareDialog.class), R.id.tv_duel_confirm);
        Screens.waitFor("the duel stars", () -> shown(DuelStarDialog.class) != null);
        Screens.screenshot(shown(DuelStarDialog.class).getWindow().getDecorView(), new File("target/roomsB-duelstars.png"));
        assertTrue(Screens.visibleTexts(shown(DuelStarDialog.class).getWindow().getDecorView()).contains("青铜"));
        assertEquals(10, backend.score(phone));
    }

    @Test
    public void mgcRoom_withoutCoins_offersTheRefuelGift() throws Exception {
        MgcPlayerActivity mgc = open(1, 0);
        Screens.tap(mgc.joinView);
        Screens.waitFor("the refuel gift offered", () -> shown(app.gift.NewUserGiftDialog.class) != null);
        assertEquals(0, backend.coins(phone));
        assertTrue(!mgc.isSeatOwner());
    }
}
