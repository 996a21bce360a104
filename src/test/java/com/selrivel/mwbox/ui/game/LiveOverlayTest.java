/*
 * Drives the live overlay of the bbl and mgc rooms against the test backend and checks both the
 * views and the backend's records. The @Before sign-in stores the user in phone, and every backend
 * call keys on it. Each test gets its room from openRoom, which waits for both the overlay and the
 * live socket's session token before returning. The tests then chain the shared steps: watch to
 * open the floating window, sendChat to post, and openWelfarePanel for the anchor's panel. shot
 * hides the visible SurfaceViews around each screenshot and then restores them.
 */
package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.ui.game.bbl.BblPlayerActivity;
import com.selrivel.mwbox.ui.game.mgc.LiveBaseActivity;
import com.selrivel.mwbox.ui.game.mgc.mgc.MgcPlayerActivity;
import com.selrivel.mwbox.ui.live.detail.LiveRoomTest;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ArrayList;
import java.util.List;

import app.community.UserModerateDialog;
import app.dialog2.ActionDialog;
import app.live.dialog.DepositDialog;
import app.request.LiveWebSocketManager;
import app.share.LiveShareDialog;

/**
 * LiveBaseActivity's live overlay in the rooms built on it, as a signed-in user reaches them from the
 * home's device list (bbl, gameType 5; mgc, gameType 1) while the stand-in's live room is on air.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LiveOverlayTest extends RoomTestBase {

    /**
     * Runs before every test, so phone already names a signed-in user when a test seeds coins,
     * makes an anchor or opens a room.
     */
    @Before
    public void signIn() {
        phone = Screens.signIn(backend);
    }

    /**
     * The base class's per-test hook; it shuts the static LiveWebSocketManager instance, which
     * outlives any one room activity.
     */
    @Override
    protected void closeMore() {
        // A null instance means no step reached the live socket, and then there is nothing to
        // close.
        if (LiveWebSocketManager.instance != null) {
            LiveWebSocketManager.instance.close();
        }
    }

    /** Opens the room of the gameType from the home and waits for the overlay to show the live room on air. */
    private <T extends LiveBaseActivity<?>> T openRoom(Class<T> type, int gameType) {
        // Builds a fresh home through create, start and resume, because roomIntent needs a running
        // MainActivity to ask for the room's intent; the tests that need no paid order use this
        // overload.
        return openRoom(Robolectric.buildActivity(MainActivity.class).create().start().resume().get(), type, gameType);
    }

    /**
     * This overload takes the home that LiveRoomTest.launchAfterAPaidOrder returns, so the room
     * opens for a user whose recharge is already recorded.
     */
    private <T extends LiveBaseActivity<?>> T openRoom(MainActivity main, Class<T> type, int gameType) {
        Intent intent = RoomsOpenTest.roomIntent(main, gameType);
        // buildActivity below uses type whatever the home chose, so without this check a change in
        // the home's dispatch for the gameType would go unnoticed.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Kept in the base class's field so the welfare test can later replay pause, stop, start
        // and resume on this same room.
        roomController = controller;
        T room = controller.get();
        // the bbl room shows the live-on row (互动); the mgc room asks for both the live state and its
        // details on resume, and shows whichever answers last (互动, or the floating window)
        Screens.waitFor("the live overlay", () -> room.interactButton.isShown() || room.dragLayout.isShown());
        // the live socket opens (its session key) and enters the live room
        Screens.waitFor("the live socket", () -> LiveWebSocketManager.getInstance().getSessionToken() != null);
        return room;
    }

    /** 互动 loads the live detail: the floating window with its controls, the video surface, danmaku on. */
    private static void watch(LiveBaseActivity<?> room) {
        // Every deliberate tap in these tests is preceded by forgetLastTap, and the helpers follow
        // the same order.
        Screens.forgetLastTap();
        Screens.tap(room.interactButton);
        // The wait also covers depositButton, so the later deposit and first-charge taps find the
        // button already shown.
        Screens.waitFor("the floating live window", () -> room.dragLayout.isShown() && room.depositButton.isShown());
        // Danmaku starts selected here without a tap, whereas the mgc test has to tap danmuToggle
        // itself.
        assertTrue(room.danmuToggle.isSelected());
        assertTrue(room.surfaceView.isShown());
    }

    /**
     * Only fits users who may chat: the assert on inputPanel fails for a new user, who gets the
     * ActionDialog instead (see the gift test). The message comes back as a child of danmuView,
     * which callers watch.
     */
    private static void sendChat(LiveBaseActivity<?> room, String text) {
        Screens.forgetLastTap();
        Screens.tap(room.findViewById(R.id.iv_input));
        assertTrue(room.inputPanel.isShown());
        room.inputEdit.setText(text);
        Screens.tap(room.sendButton);
    }

    /** A screenshot of the room; its video surfaces (which can't be drawn here) are hidden while it is taken. */
    private static void shot(Activity room, String name) throws Exception {
        // Only surfaces that are VISIBLE are collected, so setting each back to VISIBLE afterwards
        // restores exactly the state they had before.
        List<View> surfaces = new ArrayList<>();
        collectSurfaces(room.getWindow().getDecorView(), surfaces);
        for (View v : surfaces) v.setVisibility(View.INVISIBLE);
        // The 50 ms idle lets the hidden surfaces take effect in the drawn frame before it is
        // captured; the file goes to target/<name>.png.
        Screens.idleFor(50);
        Screens.screenshot(room.getWindow().getDecorView(), new File("target/" + name + ".png"));
        for (View v : surfaces) v.setVisibility(View.VISIBLE);
    }

    private static void collectSurfaces(View v, List<View> into) {
        // A SurfaceView is taken whole and its subtree is not searched. Invisible or gone ones are
        // skipped, so the restore in shot never reveals them.
        if (v instanceof android.view.SurfaceView && v.getVisibility() == View.VISIBLE) {
            into.add(v);
        } else if (v instanceof ViewGroup) {
            // Depth-first over every child, starting from the window's decor view.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectSurfaces(((ViewGroup) v).getChildAt(i), into);
        }
    }

    @Test
    public void bblRoom_liveOverlay_aUserWhoRechargedChatsAsDanmaku_andModeratesTheSender() throws Exception {
        // gameType 5 opens BblPlayerActivity; the paid-order user is one the room lets type,
        // unlike the new user in the next test.
        BblPlayerActivity room = openRoom(LiveRoomTest.launchAfterAPaidOrder(backend, phone), BblPlayerActivity.class, 5);
        shot(room, "live-overlay-bbl-on-air");
        watch(room);
        shot(room, "live-overlay-bbl-window");

        // a line flies across the danmaku view (and leaves it again when its animation ends)
        List<View> lines = new ArrayList<>();
        // Records every view added to danmuView, in order, so lines.get(0) is the first line
        // shown. Removals are ignored, so the list keeps the line after its animation takes it out
        // of the view.
        room.danmuView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                lines.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        sendChat(room, "主播好");
        Screens.waitFor("the danmaku line", () -> !lines.isEmpty());
        // The line reads as the sender's name as the backend gives it, then a full-width colon,
        // then the message sent above.
        assertEquals("用户5678：主播好", ((TextView) lines.get(0)).getText().toString());

        // tapping the line opens the moderation dialog (mode 4, mute); muting goes over the socket,
        // after which the stand-in refuses the user's chat
        Screens.forgetLastTap();
        // Clicks the recorded line view itself rather than going through Screens.tap.
        lines.get(0).performClick();
        Screens.waitFor("the moderation dialog", () -> shown(UserModerateDialog.class) != null);
        Dialog moderate = shown(UserModerateDialog.class);
        // mode is the dialog's own field; the test expects 4 for a line tapped in the live
        // danmaku.
        assertEquals(4, ((UserModerateDialog) moderate).mode);
        Screens.screenshot(moderate.getWindow().getDecorView(), new File("target/live-overlay-moderate.png"));
        // The control Qj in the moderation dialog; its effect shows only in the backend's later
        // refusal.
        Screens.tap(moderate.findViewById(R.id.Qj));
        // The 500 ms idle lets the moderation reach the backend before the next chat, which would
        // otherwise still be accepted.
        Screens.idleFor(500);
        sendChat(room, "还在吗");
        // The refusal arrives as a toast, not as a danmaku line.
        Screens.waitFor("the refusal", () -> "您已被禁言".equals(Screens.lastToast()));
    }

    @Test
    public void bblRoom_liveOverlay_giftBanner_share_depositOffer_andCountdown() throws Exception {
        // 1000 coins and 0 in the second amount; the exchange below takes 200 of them.
        backend.grant(phone, 1000, 0);
        // No paid order here, so this user counts as new for the input check below.
        BblPlayerActivity room = openRoom(BblPlayerActivity.class, 5);
        watch(room);

        // a new user (no recharge, below VIP 4) gets the action dialog instead of the input
        Screens.forgetLastTap();
        Screens.tap(room.findViewById(R.id.iv_input));
        assertFalse(room.inputPanel.isShown());
        ActionDialog action = room.actionDialog;
        assertTrue(action != null && action.isShowing());
        Screens.screenshot(action.getWindow().getDecorView(), new File("target/live-overlay-action.png"));
        Screens.forgetLastTap();
        // Rj closes the action dialog, which the next assert checks.
        Screens.tap(action.findViewById(R.id.Rj));
        assertFalse(action.isShowing());

        // the gift panel: 20 crystals for 200 coins, then the rocket; the room's gift banner shows it
        Screens.forgetLastTap();
        Screens.tap(room.giftButton);
        // The panel is ready only once its adapter holds all three gifts; the position used below
        // depends on that order.
        Screens.waitFor("the gift list", () -> room.giftExDialog != null && room.giftExDialog.isShowing()
                && room.giftExDialog.giftAdapter.getItemCount() == 3);
        com.selrivel.mwbox.dialog.live.giftex.LiveGiftExDialog gifts = room.giftExDialog;
        Screens.tap(gifts.findViewById(R.id.ll_exchange));
        gifts.exchangeInput.setText("20");
        Screens.tap(gifts.findViewById(R.id.tv_ex_now));
        Screens.waitFor("the exchange", () -> !gifts.isShowing());
        // 1000 − 200 = 800: the 20 crystals cost 10 coins each.
        assertEquals(800, backend.coins(phone));
        Screens.forgetLastTap();
        Screens.tap(room.giftButton);
        // The panel is reopened, and the wait ensures the 20 crystals have reached crystalView
        // before a gift is chosen.
        Screens.waitFor("the crystals", () -> gifts.isShowing() && "20".contentEquals(gifts.crystalView.getText()));
        // Calls the item handler directly with position 1 and no view; that selects the rocket
        // that tv_cry_gift then sends with the crystals.
        gifts.onItemClick(gifts.giftAdapter, null, 1);
        Screens.tap(gifts.findViewById(R.id.tv_cry_gift));
        Screens.waitFor("the gift banner", () -> room.svgaGiftLayout.isShown());
        assertEquals("送火箭", room.svgaGiftLayout.giftTextView.getText().toString());
        shot(room, "live-overlay-bbl-gift");

        // share: the live detail's share URL, copied
        Screens.forgetLastTap();
        Screens.tap(room.findViewById(R.id.iv_share));
        Screens.waitFor("the share dialog", () -> shown(LiveShareDialog.class) != null);
        LiveShareDialog share = shown(LiveShareDialog.class);
        Screens.screenshot(share.getWindow().getDecorView(), new File("target/live-overlay-share.png"));
        Screens.forgetLastTap();
        // Gj in the share dialog copies the link and closes the dialog, so both the clipboard and
        // isShowing are checked after it.
        Screens.tap(share.findViewById(R.id.Gj));
        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // copied is the failure message, so a wrong link prints in full; only the prefix up to
        // appType= is fixed.
        assertTrue(copied, copied.startsWith(backend.url() + "live/share/live1?appType="));
        assertFalse(share.isShowing());

        // the gift countdown: the stand-in's gift opens ten minutes after it starts
        Screens.forgetLastTap();
        Screens.tap(room.countdownButton);
        String left = room.countdownDialog.contentView.getText().toString();
        // The dialog counts in hh:mm:ss. One read taken just after opening shows 00:10:00, and one
        // taken a second later shows 00:09:59, so both prefixes pass.
        assertTrue(left, left.startsWith("00:09:") || left.startsWith("00:10:00"));
        Screens.screenshot(room.countdownDialog.getWindow().getDecorView(), new File("target/live-overlay-countdown.png"));
        room.countdownDialog.dismiss();

        // the room's first-charge offer leads to the cashier
        Screens.forgetLastTap();
        Screens.tap(room.depositButton);
        assertTrue(room.liveDepositDialog.isShowing());
        // The offer's amount label in the deposit dialog's binding.
        assertEquals("600 + 6", room.liveDepositDialog.binding.refreshA.getText().toString());
        Screens.screenshot(room.liveDepositDialog.getWindow().getDecorView(), new File("target/live-overlay-deposit.png"));
        Screens.tap(room.liveDepositDialog.binding.imageC);
        // The cashier is seen only through the backend: its buy-channel request shows the tap on
        // imageC went through.
        Screens.waitFor("the cashier's channels", () -> backend.requestedPaths().contains("app/config/v1/buy/channel"));
    }

    /** The anchor's welfare panel (DepositDialog), opened from the live-on row. */
    private static DepositDialog openWelfarePanel(LiveBaseActivity<?> room) {
        Screens.forgetLastTap();
        Screens.tap(room.welfareButton);
        Screens.waitFor("the welfare panel", () -> room.depositDialog != null && room.depositDialog.isShowing());
        return room.depositDialog;
    }

    /** Picks the time selector's first choice (one minute). */
    private static void pickFirstTime(View timeField) {
        // The wait is for any AlertDialog shown by shown(). Its positive button accepts the
        // selector's preselected first choice, and the 100 ms idle lets the field take the value.
        Screens.tap(timeField);
        Screens.waitFor("the time choices", () -> shown(android.app.AlertDialog.class) != null);
        shown(android.app.AlertDialog.class)
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleFor(100);
    }

    @Test
    public void bblRoom_anchorsWelfare_isClaimedThroughTheStatusDialog_andTheGiftCountsDownItsMinute() throws Exception {
        // Makes this user the live anchor, which is what puts the welfare button on the live-on
        // row.
        backend.makeLiveAnchor(phone);
        // The reward may land in coins or in score, so the check at the end compares their sum:
        // before + 50.
        long before = backend.coins(phone) + backend.score(phone);
        BblPlayerActivity room = openRoom(BblPlayerActivity.class, 5);
        // the anchor's live-on row has the welfare button
        assertTrue(room.welfareButton.isShown());

        // a welfare of 3 shares of 50, opening in a minute; the room's banner counts down to it
        DepositDialog panel = openWelfarePanel(room);
        // editTextB takes the share count (3) and editTextA the amount per share (50).
        panel.welfareBinding.editTextB.setText("3");
        panel.welfareBinding.editTextA.setText("50");
        pickFirstTime(panel.welfareBinding.contentLayout);
        Screens.forgetLastTap();
        Screens.tap(panel.welfareBinding.refreshA);
        // Read straight after the tap with no wait, so the sending toast has already appeared by
        // then.
        assertEquals("发送成功", Screens.lastToast());
        Screens.waitFor("the welfare banner", () -> room.giftLayout.isShown() && room.giftLayout.msgBean != null);
        // The banner stays disabled while it counts down; it is enabled only once it opens.
        assertFalse(room.giftLayout.isEnabled());
        String left = room.giftLayout.countdownView.getText().toString();
        // The banner counts in mm:ss, unlike the countdown dialog's hh:mm:ss: 01:00 at once, 00:5x
        // a moment later.
        assertTrue(left, left.equals("01:00") || left.startsWith("00:5"));
        panel.dismiss();
        shot(room, "live-overlay-welfare-banner");

        // a minute on (the stand-in's clock), the user comes back to the room: entering it again,
        // the banner opens
        backend.passLiveTime(60_000);
        ((ActivityController<?>) roomController).pause().stop();
        ((ActivityController<?>) roomController).start().resume();
        // Only the resume after stop makes the room read the welfare again; the banner is then
        // enabled and shows 开抢了.
        Screens.waitFor("the open banner", () -> room.giftLayout.isShown() && room.giftLayout.isEnabled());
        assertEquals("开抢了", room.giftLayout.countdownView.getText().toString());

        // the banner leads to the claim (the status dialog's picture), the claim to the reward
        Screens.forgetLastTap();
        Screens.tap(room.giftLayout);
        app.status.StatusDialog status = room.statusDialog;
        assertTrue(status.isShowing() && status.linkImage.isShown());
        assertFalse(status.contentView.isShown());
        // The claim picture loads asynchronously, so the screenshot waits until linkImage has a
        // drawable.
        Screens.waitFor("the claim picture", () -> status.linkImage.getDrawable() != null);
        Screens.screenshot(status.getWindow().getDecorView(), new File("target/live-overlay-claim.png"));
        Screens.forgetLastTap();
        Screens.tap(status.linkImage);
        Screens.waitFor("the reward", () -> status.detailView.isShown());
        assertEquals("领取成功", status.titleView.getText().toString());
        assertEquals("50", status.detailView.getText().toString());
        // One share of 50 went to the user: 3 shares × 50 were offered, and one claim was taken.
        assertEquals(before + 50, backend.coins(phone) + backend.score(phone));
        Screens.screenshot(status.getWindow().getDecorView(), new File("target/live-overlay-claimed.png"));

        // a second claim of the same welfare is refused: the error state names it
        status.showQrCode(room.giftLayout.msgBean.welfareId);
        Screens.forgetLastTap();
        Screens.tap(status.linkImage);
        Screens.waitFor("the refusal", () -> status.messageView.isShown()
                && "您已领取过该福利".contentEquals(status.messageView.getText()));
        assertEquals("领取失败", status.titleView.getText().toString());
        Screens.screenshot(status.getWindow().getDecorView(), new File("target/live-overlay-claim-refused.png"));
        status.dismiss();

        // the deposit tab sets the live gift a minute from now: the countdown shows that minute
        panel = openWelfarePanel(room);
        // The deposit tab uses its own binding; the same first choice sets the live gift one
        // minute ahead.
        pickFirstTime(panel.depositBinding.contentLayout);
        Screens.forgetLastTap();
        Screens.tap(panel.depositBinding.refreshC);
        assertEquals("发送成功", Screens.lastToast());
        panel.dismiss();
        // watch opens the floating window again, since countdownButton is used from there.
        watch(room);
        Screens.forgetLastTap();
        Screens.tap(room.countdownButton);
        String minute = room.countdownDialog.contentView.getText().toString();
        // A minute ahead reads 00:01:00 or, a moment later, 00:00:5x.
        assertTrue(minute, minute.startsWith("00:01:00") || minute.startsWith("00:00:5"));
    }

    @Test
    public void mgcRoom_liveOverlay_seatHeadOpensTheWindow_whoseChatFliesAcross() throws Exception {
        // gameType 1 opens MgcPlayerActivity for the paid-order user, who is allowed to chat.
        MgcPlayerActivity room = openRoom(LiveRoomTest.launchAfterAPaidOrder(backend, phone), MgcPlayerActivity.class, 1);
        // the mgc room's seat head asks for the live details: the floating window
        Screens.forgetLastTap();
        // In the mgc room, Fg asks for the live details, and the floating window that follows is
        // the wait's target.
        Screens.tap(room.findViewById(R.id.Fg));
        Screens.waitFor("the floating live window", () -> room.dragLayout.isShown() && room.depositButton.isShown());
        shot(room, "live-overlay-mgc-window");

        List<View> lines = new ArrayList<>();
        room.danmuView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                lines.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // 弹幕 on shows the room's danmaku; chat goes over the live socket and comes back as a line
        Screens.forgetLastTap();
        // Unlike bbl, the danmaku view here shows only after this tap, which the next assert
        // confirms.
        Screens.tap(room.danmuToggle);
        assertTrue(room.danmuView.isShown());
        sendChat(room, "精英房见");
        Screens.waitFor("the danmaku line", () -> !lines.isEmpty());
        assertEquals("用户5678：精英房见", ((TextView) lines.get(0)).getText().toString());

        // 切换 folds the window into the live-on row, 菜单 opens the info bar, 榜单 goes back to the window
        Screens.forgetLastTap();
        // After switchButton, the row's interactButton replaces the window.
        Screens.tap(room.switchButton);
        assertTrue(room.interactButton.isShown());
        assertFalse(room.dragLayout.isShown());
        Screens.forgetLastTap();
        // Both interactButton and then Fg are tapped; the wait only needs dragLayout shown again.
        Screens.tap(room.interactButton);
        Screens.forgetLastTap();
        Screens.tap(room.findViewById(R.id.Fg));
        Screens.waitFor("the window again", () -> room.dragLayout.isShown());
        Screens.forgetLastTap();
        Screens.tap(room.menuButton);
        assertTrue(room.liveInfoView.isShown() && room.rankButton.isShown());
        shot(room, "live-overlay-mgc-bar");
        Screens.forgetLastTap();
        // rankButton in the info bar brings back the floating window at once, with no wait.
        Screens.tap(room.rankButton);
        assertTrue(room.dragLayout.isShown());
    }
}
