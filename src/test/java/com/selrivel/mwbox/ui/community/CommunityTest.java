/*
 * Covers the 社区 feed for a plain signed-in user. OtherUser accounts publish and praise posts
 * through direct API calls, openCommunity brings up the tab, and rowChild reaches the buttons
 * inside feed rows. Each effect is checked twice: in the tab's adapter, and at the backend through
 * feedPost. A change that shows on screen but never reaches the backend, or the reverse, therefore
 * fails. openCommunity is package-level so that CommunityAdminTest can reuse it.
 */
package com.selrivel.mwbox.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.ui.community.main.CommunityFragment;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The 社区 tab of MainActivity, as a signed-in user: the feed and what its rows do. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CommunityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
        // Every test starts signed in, which openCommunity expects.
        Screens.signIn(backend);
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    /**
     * Opens MainActivity on its 社区 tab as DeepLinkRouter's main?page=2 does (the page extra; the
     * button switch from 首页 waits on the home tab's layout), taps its button, and returns the tab
     * once its feed has rows.
     */
    static CommunityFragment openCommunity(int rows) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", 2)).setup().get();
        Screens.tap(main.binding.secondRadioButton);
        CommunityFragment tab = CommunityFragment.getInstance();
        // The null check covers the time before the tab has built its adapter. The count is a
        // minimum, so extra rows do not stall the wait.
        Screens.waitFor("the feed", () -> tab.communityAdapter != null && tab.communityAdapter.getDataSize() >= rows);
        return tab;
    }

    /**
     * Unlike CommunityAdminTest's version, this does not check that the button is visible, so
     * tests can assert GONE on it.
     */
    private static View rowChild(CommunityFragment tab, int position, int id) {
        RecyclerView list = tab.getView().findViewById(R.id.og);
        // 720×4000 px is the full 360dp width at xhdpi, and tall enough to lay out every row the
        // tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView.findViewById(id);
    }

    /**
     * Returns null when the post is gone, which the delete test checks.
     */
    private static CommunityBean feedPost(String communityId) {
        CommunityBaseBean feed = HttpManager.getApi().getCommunityList(1, 2, 1, 50).toBlocking().first().data;
        for (CommunityBean bean : feed.communityList) {
            if (bean.communityId.equals(communityId)) {
                return bean;
            }
        }
        return null;
    }

    @Test
    public void feed_listsOtherUsersPosts_andLoadsTheNextPage() throws Exception {
        OtherUser other = new OtherUser(backend, "13900000001");
        // Eight posts, published 1 to 8. The first page holds seven, newest first, so 第8 is at
        // position 0 and 第1 is left for page 2.
        for (int i = 1; i <= 8; i++) {
            other.publishPassed("我的第" + i + "个游戏战绩");
        }
        CommunityFragment tab = openCommunity(7);

        assertEquals(7, tab.communityAdapter.getDataSize());
        assertEquals("我的第8个游戏战绩", tab.communityAdapter.getItem(0).content);
        assertTrue(Screens.visibleTexts(tab.getActivity().getWindow().getDecorView()).contains("我的第8个游戏战绩"));
        Screens.screenshot(tab.getActivity().getWindow().getDecorView(), new File("target/social-community-tab.png"));

        tab.refreshLayout.autoLoadMore(); // pulled up at its end
        // The second page adds the one remaining post, 第1, at position 7.
        Screens.waitFor("page 2", () -> tab.communityAdapter.getDataSize() == 8);
        assertEquals("我的第1个游戏战绩", tab.communityAdapter.getItem(7).content);
    }

    /**
     * The resource package this build makes for Robolectric holds no assets (aapt runs without -A),
     * so the praise animation is put in Lottie's cache under the name PraiseDialog loads, from the
     * app's own src/main/assets/cm_praise.json.
     */
    static void cachePraiseAnimation() throws Exception {
        String json = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/assets/cm_praise.json")),
                java.nio.charset.StandardCharsets.UTF_8);
        // getValue is null when the JSON does not parse, so a bad file stops the test here instead
        // of at the animation check.
        assertNotNull(com.airbnb.lottie.LottieCompositionFactory.fromJsonStringSync(json, "asset_cm_praise.json").getValue());
    }

    @Test
    public void praisingAPost_countsItAtTheBackend_marksTheRow_andPlaysThePraise() throws Exception {
        cachePraiseAnimation();
        OtherUser other = new OtherUser(backend, "13900000001");
        String id = other.publishPassed("今天抓到了三个娃娃");
        CommunityFragment tab = openCommunity(1);

        View praise = rowChild(tab, 0, R.id.Qb);
        assertEquals(View.VISIBLE, praise.getVisibility());
        Screens.tap(praise);
        // praiseStatus is a boolean, so the wait ends as soon as the row is marked.
        Screens.waitFor("the praise", () -> tab.communityAdapter.getItem(0).praiseStatus);
        // praiseNum is a string, both in the adapter's bean and in the backend's answer.
        assertEquals("1", tab.communityAdapter.getItem(0).praiseNum);
        assertEquals("1", feedPost(id).praiseNum);
        assertTrue(feedPost(id).praiseStatus);
        // the praise animation played, and its dialog closes once it ends
        assertNotNull(tab.loadingDialog.praiseView.getComposition());
        Screens.idleFor(2000);
        assertFalse(tab.loadingDialog.isShowing());

        // a second praise of the same post is not sent
        Screens.tap(rowChild(tab, 0, R.id.Qb));
        Screens.idleFor(500);
        // Still 1 at the backend after the second tap and a wait.
        assertEquals("1", feedPost(id).praiseNum);
    }

    @Test
    public void ownRejectedPost_offersDelete_andIsDeletedAfterTheConfirm() {
        OtherUser other = new OtherUser(backend, "13900000001");
        other.publishPassed("别人的帖子内容");
        // Published as the signed-in user; code "0" is checked as success.
        String mine = HttpManager.getApi().getPublishPost("我自己的帖子内容", backend.url() + "static/m.png")
                .toBlocking().first().code;
        assertEquals("0", mine);
        // an admin rejects it: its author may now edit or delete it
        String ownId = HttpManager.getApi().getCommunityList(2, 2, 1, 7).toBlocking().first().data.communityList.get(0).communityId;
        other.call("POST", "app/community/v1/list/modify", "token", other.token, "communityId", ownId, "type", "4", "cause", "图片不清晰");
        CommunityFragment tab = openCommunity(2);
        CommunityBean own = tab.communityAdapter.getItem(0);
        assertEquals("我自己的帖子内容", own.content);
        // The other user's post, at position 1, shows no delete button.
        assertEquals(View.GONE, rowChild(tab, 1, R.id.Qj).getVisibility());

        View delete = rowChild(tab, 0, R.id.Qj);
        assertEquals(View.VISIBLE, delete.getVisibility());
        Screens.tap(delete);
        // The delete button shows the tab's confirm dialog at once; the post goes only after
        // confirmView is tapped.
        assertTrue(tab.deleteDialog.isShowing());
        assertEquals("你确认要执行该操作？", tab.deleteDialog.messageView.getText().toString());
        Screens.tap(tab.deleteDialog.confirmView);
        Screens.waitFor("the post gone", () -> tab.communityAdapter.getDataSize() == 1);
        assertEquals(null, feedPost(own.communityId));
    }

    @Test
    public void plainUser_seesNoModeration_andIsRefusedIt() {
        String id = new OtherUser(backend, "13900000001").publishPassed("已经通过的帖子");
        CommunityFragment tab = openCommunity(1);
        // Without the manager flag, the 置顶 and 删除 buttons are hidden.
        assertEquals(View.GONE, rowChild(tab, 0, R.id.Zm).getVisibility());
        assertEquals(View.GONE, rowChild(tab, 0, R.id.Gl).getVisibility());
        // 置顶 (operation 8) as the feed's presenter sends it: the stand-in keeps it to managers
        assertEquals("1", HttpManager.getApi().getCommunityOperate(id, 8, "", "", "", "").toBlocking().first().code);
        assertEquals(0, feedPost(id).hotStatus);
    }

    @Test
    public void aPostWithSevenPraisers_showsFive_andLoadsTheOthersOnTap() {
        OtherUser author = new OtherUser(backend, "13900000001");
        String id = author.publishPassed("七个人点赞的帖子");
        for (int i = 1; i <= 7; i++) {
            // Seven praisers with numbers ending 11 to 17; the last one shows as 用户0017.
            OtherUser fan = new OtherUser(backend, "1390000001" + i);
            fan.call("POST", "app/community/v1/list/praise", "token", fan.token, "communityId", id);
        }
        CommunityFragment tab = openCommunity(1);
        CommunityBean row = tab.communityAdapter.getItem(0);
        // The feed gives five praisers per row and flags that more remain.
        assertTrue(row.mPraiseLoadMore);
        assertEquals(5, row.detailList.size());

        // the praisers' line loads the next page (getPraiseList) into the row
        Screens.tap(rowChild(tab, 0, R.id.Ol));
        Screens.waitFor("the other praisers", () -> tab.communityAdapter.getItem(0).detailList.size() == 7);
        // mPraisePage becomes 2 after one extra page. mPraiseLoadMore turns false once all 7
        // praisers are loaded.
        assertEquals(2, tab.communityAdapter.getItem(0).mPraisePage);
        assertTrue(!tab.communityAdapter.getItem(0).mPraiseLoadMore);
        // mPraiseName, which holds the praisers' names, also serves as the failure message.
        assertTrue(tab.communityAdapter.getItem(0).mPraiseName, tab.communityAdapter.getItem(0).mPraiseName.contains("用户0017"));
    }
}
