/*
 * Covers what a manager can do from feed rows and from a live room's chat, all checked through the
 * same app screens a user would tap. The manager is set up in setUp, and an OtherUser account
 * publishes the posts under review through raw API calls. In each step the test taps a row button
 * found by rowChild and confirms in the dialog that appears. It then waits for the adapter's bean
 * to change and checks the same field at the backend through atBackend. The live-room test opens a
 * socket, which tearDown closes before the backend is shut down.
 */
package com.selrivel.mwbox.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.ui.community.main.CommunityFragment;
import com.selrivel.mwbox.widget.MyEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.selrivel.mwbox.app.App;
import app.community.CommunityVerifyDialog;
import app.community.TopicOperateDialog;
import app.community.UserModerateDialog;
import app.request.LiveWebSocketManager;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.ui.live.detail.LiveNewActivity;
import com.selrivel.mwbox.ui.main.MainActivity;

import java.io.File;
import java.util.List;

/**
 * The 社区 tab's admin actions by row. The stand-in signs users in as plain users, so the test
 * makes the signed-in user a community manager (the login's gameMangeFlag) and signs in again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CommunityAdminTest {

    private BackendStandIn backend;
    /**
     * The author of the posts under review, a separate account from the signed-in manager.
     */
    private OtherUser other;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
        backend.makeManager(Screens.signIn(backend));
        // Must come after makeManager; otherwise the login data would still have the plain user's
        // flag.
        Screens.signIn(backend); // the login now carries the manager's gameMangeFlag
        other = new OtherUser(backend, "13900000001");
    }

    @After
    public void tearDown() {
        // Checked for null because tests that never open a live room may leave no instance.
        if (LiveWebSocketManager.instance != null) {
            LiveWebSocketManager.instance.close();
        }
        backend.shutdown();
        Screens.closeApp();
    }

    /**
     * Lays the feed list out by hand at 720×4000 px, which is the 360dp width at xhdpi (×2) and
     * tall enough for every row used. Without this, findViewHolderForAdapterPosition returns null
     * for rows that are not laid out. The button must also be visible, so a hidden admin button
     * fails here instead of being tapped.
     */
    private static View rowChild(CommunityFragment tab, int position, int id) {
        RecyclerView list = tab.getView().findViewById(R.id.og);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        View view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        return view;
    }

    /**
     * Reads the feed straight from the backend with getCommunityList(1, 2, 1, 50). Returns the
     * post with the given id, or null when none matches, as after the delete.
     */
    private static CommunityBean atBackend(String id) {
        for (CommunityBean bean : HttpManager.getApi().getCommunityList(1, 2, 1, 50).toBlocking().first().data.communityList) {
            if (bean.communityId.equals(id)) return bean;
        }
        return null;
    }

    /**
     * Publishes as the other user, then fetches that user's type 2 list with size 1. The id of its
     * first entry is taken as the post just published.
     */
    private String waitingPost(String content) {
        other.call("POST", "app/community/v1/publish/invitation", "token", other.token, "content", content,
                "imageUrl", backend.url() + "static/p.png");
        return other.call("GET", "app/community/v1/list", "token", other.token, "type", "2", "page", "1", "size", "1")
                .getAsJsonObject("data").getAsJsonArray("communityList").get(0).getAsJsonObject().get("communityId").getAsString();
    }

    @Test
    public void waitingPost_isPassedAfterTheConfirm_orRejectedWithAReason() {
        String toPass = waitingPost("等待审核的帖子一");
        String toReject = waitingPost("等待审核的帖子二");
        // openCommunity(2) waits until both posts are in the feed. The later post, 帖子二, sits at
        // position 0 and 帖子一 at position 1.
        CommunityFragment tab = CommunityTest.openCommunity(2);

        Screens.tap(rowChild(tab, 1, R.id.Kl)); // 通过, on 帖子一
        UserModerateDialog confirm = (UserModerateDialog) ShadowDialog.getLatestDialog();
        assertEquals("你确认要执行该操作？", confirm.messageView.getText().toString());
        Screens.tap(confirm.confirmView);
        // status 1 means passed here and 2 rejected below; each is checked first in the adapter,
        // then at the backend.
        Screens.waitFor("passed", () -> tab.communityAdapter.getItem(1).status == 1);
        assertEquals(1, atBackend(toPass).status);

        Screens.tap(rowChild(tab, 0, R.id.km)); // 审核, on 帖子二
        CommunityVerifyDialog verify = (CommunityVerifyDialog) ShadowDialog.getLatestDialog();
        ((MyEditText) verify.findViewById(R.id.l5)).setText("太短");
        Screens.tap(verify.findViewById(R.id.Cj));
        assertEquals("拒绝原因不能为空，且不能小于5个字符", Screens.lastToast());
        ((MyEditText) verify.findViewById(R.id.l5)).setText("您的帖子中存在敏感词汇；");
        Screens.tap(verify.findViewById(R.id.Cj));
        Screens.waitFor("rejected", () -> tab.communityAdapter.getItem(0).status == 2);
        assertEquals("驳回原因：您的帖子中存在敏感词汇；", tab.communityAdapter.getItem(0).cause);
        assertEquals(2, atBackend(toReject).status);
    }

    @Test
    public void passedPost_isSetHot_givenTheOption_andDeleted() {
        // publishPassed creates a post that has already passed review, so the type 1 feed shows it
        // at position 0.
        String id = other.publishPassed("已经通过的帖子");
        CommunityFragment tab = CommunityTest.openCommunity(1);

        Screens.tap(rowChild(tab, 0, R.id.Zm)); // 置顶
        Screens.waitFor("hot", () -> tab.communityAdapter.getItem(0).hotStatus == 1);
        assertEquals(1, atBackend(id).hotStatus);

        // The option dialog opens with optionTwoView selected, and confirming it sets mangeStatus
        // to 1.
        Screens.tap(rowChild(tab, 0, R.id.Hl)); // the option, preselected
        TopicOperateDialog operate = (TopicOperateDialog) ShadowDialog.getLatestDialog();
        assertTrue(operate.optionTwoView.isSelected());
        Screens.tap(operate.findViewById(R.id.Cj));
        Screens.waitFor("the option", () -> tab.communityAdapter.getItem(0).mangeStatus == 1);
        assertEquals(1, atBackend(id).mangeStatus);

        Screens.tap(rowChild(tab, 0, R.id.Gl)); // 删除, preselected
        operate = (TopicOperateDialog) ShadowDialog.getLatestDialog();
        assertTrue(operate.optionOneView.isSelected());
        Screens.tap(operate.findViewById(R.id.Cj));
        // The row leaves the adapter, and atBackend then finds no post with that id.
        Screens.waitFor("deleted", () -> tab.communityAdapter.getDataSize() == 0);
        assertNull(atBackend(id));
    }

    /** The live room from the home's live strip, once its socket has entered the room. */
    private static LiveNewActivity liveRoom() {
        // A new MainActivity, so that its home fragment loads the live strip.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameMainFragment home = GameMainFragment.getInstance();
        Screens.waitFor("the home's live strip", () -> home.getBinding().dragLayout.getVisibility() == View.VISIBLE
                || home.getBinding().thirdLayout.getVisibility() == View.VISIBLE);
        // If only thirdLayout is showing, a tap on it brings up the strip; the idle lets it settle
        // before the strip is tapped.
        if (home.getBinding().dragLayout.getVisibility() != View.VISIBLE) {
            Screens.tap(home.getBinding().thirdLayout);
            Screens.waitFor("the home's live strip", () -> home.getBinding().dragLayout.getVisibility() == View.VISIBLE);
            Screens.idleFor(500);
        }
        Screens.tap(home.getBinding().dragLayout);
        // One-element array so that the lambda can store the intent it polls for.
        Intent[] next = new Intent[1];
        Screens.waitFor("the live room", () -> (next[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        LiveNewActivity live = Robolectric.buildActivity(LiveNewActivity.class, next[0]).setup().get();
        // A viewer count of 1 is taken to mean that the signed-in user has entered the room.
        Screens.waitFor("the room's viewer count", () -> "1".contentEquals(live.viewerCountView.getText()));
        return live;
    }

    private static UserModerateDialog moderateTheLastLine(LiveNewActivity live) {
        RecyclerView list = live.msgAdapter.getRecyclerView();
        // Taps the newest chat line, at the adapter's last position; the wait then expects the
        // moderate dialog to be showing.
        Screens.tap(list.findViewHolderForAdapterPosition(live.msgAdapter.getItemCount() - 1).itemView);
        Screens.waitFor("the moderate dialog", () -> ShadowDialog.getLatestDialog() instanceof UserModerateDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (UserModerateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void liveRoomChatLine_mutesItsSender_andTheNextTapUnmutes() throws Exception {
        LiveNewActivity live = liveRoom();
        App.getAppConfig().hasRecharged = true;
        // R.id.x0 opens the chat input before the message is typed and sent.
        Screens.tap(live.findViewById(R.id.x0));
        live.inputEditText.setText("大家好");
        Screens.tap(live.sendButton);
        Screens.waitFor("the chat line", () -> live.msgAdapter.getItemCount() > 0);

        // mode 4: 禁言 with the user's id
        UserModerateDialog mute = moderateTheLastLine(live);
        List<String> texts = Screens.visibleTexts(mute.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("你确认要禁言该用户？") && texts.contains("禁言")
                && texts.contains("ID:" + App.getAppConfig().userId));
        Screens.tap(mute.findViewById(R.id.Qj));
        // liveStatus on the last line's bean becomes 1 once its sender is muted, and returns to 0
        // after the unmute below.
        Screens.waitFor("the line's sender muted", () -> live.msgAdapter.getItem(live.msgAdapter.getItemCount() - 1).liveStatus == 1);

        // mode 5: the same line now offers 解禁, which lets the sender chat again
        UserModerateDialog unmute = moderateTheLastLine(live);
        // Lets the dialog lay out before its texts are read and the screenshot is taken.
        Screens.idleFor(300);
        texts = Screens.visibleTexts(unmute.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("你确认要解禁该用户？") && texts.contains("解禁"));
        Screens.screenshot(unmute.getWindow().getDecorView(), new File("target/social3-live-unmute.png"));
        Screens.tap(unmute.findViewById(R.id.Qj));
        Screens.waitFor("the line's sender unmuted", () -> live.msgAdapter.getItem(live.msgAdapter.getItemCount() - 1).liveStatus == 0);
        // The line count before the second message; the sender can chat again if a new line is
        // added beyond it.
        int lines = live.msgAdapter.getItemCount();
        Screens.tap(live.findViewById(R.id.x0));
        live.inputEditText.setText("还在吗");
        Screens.tap(live.sendButton);
        Screens.waitFor("the next chat line", () -> live.msgAdapter.getItemCount() > lines);
    }
}
