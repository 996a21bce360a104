/*
 * Checks the user's own post list, opened from the community tab. Its data is seeded before the
 * screen opens: OtherUser publishes and passes a post of its own, the app's API publishes two of
 * the user's posts, and OtherUser rejects the second with a cause. The test then checks that only
 * the user's two posts are listed, newest first, with the rejection cause shown. It opens the
 * rejected post's edit button and saves new text, then reads the post back from the API and from
 * the list.
 */
package com.selrivel.mwbox.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.ui.community.edit.EditPostActivity;
import com.selrivel.mwbox.ui.community.main.CommunityFragment;
import com.selrivel.mwbox.ui.community.posts.UserPostsActivity;
import com.selrivel.mwbox.widget.MyEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** My posts (UserPostsActivity), opened from the 社区 tab: the user's own posts, edited after a reject. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class UserPostsTest {

    /**
     * Replaced in every setUp and shut down in every tearDown, so no posts carry over from one
     * test to the next.
     */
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
     * Lays the list out 720x4000 so the holder at position exists, then returns that row's child
     * with the given id.
     */
    private static View rowChild(UserPostsActivity posts, int position, int id) {
        RecyclerView list = posts.findViewById(R.id.og);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void myPosts_listOnlyMine_aRejectedOneShowsItsCause_andIsEdited() throws Exception {
        OtherUser other = new OtherUser(backend, "13900000001");
        other.publishPassed("别人的帖子内容");
        // toBlocking().first() waits for each response, so both posts exist before the list is
        // queried.
        HttpManager.getApi().getPublishPost("我的第一个帖子", backend.url() + "static/a.png").toBlocking().first();
        HttpManager.getApi().getPublishPost("我的第二个帖子", backend.url() + "static/b.png").toBlocking().first();
        // Takes the first entry of this list query as the second post published, the one to
        // reject.
        String second = HttpManager.getApi().getCommunityList(2, 2, 1, 7).toBlocking().first().data.communityList.get(0).communityId;
        // Operation 4 with a cause rejects the post and stores the reason.
        other.call("POST", "app/community/v1/list/modify", "token", other.token, "communityId", second, "type", "4", "cause", "图片不清晰");

        CommunityFragment tab = CommunityTest.openCommunity(3);
        UserPostsActivity posts = EditPostTest.startedFrom(tab.getActivity(), tab.getView().findViewById(R.id.g9), UserPostsActivity.class);
        // Two items, not three: the other user's passed post is left out.
        Screens.waitFor("my posts", () -> posts.mAdapter.getDataSize() == 2);
        // The later post comes first.
        assertEquals("我的第二个帖子", posts.mAdapter.getItem(0).content);
        assertTrue(Screens.visibleTexts(posts.getWindow().getDecorView()).contains("驳回原因：图片不清晰"));
        Screens.screenshot(posts.getWindow().getDecorView(), new File("target/social-my-posts.png"));

        View edit = rowChild(posts, 0, R.id.nm);
        // The edit button is visible on the rejected row.
        assertEquals(View.VISIBLE, edit.getVisibility());
        EditPostActivity editor = EditPostTest.startedFrom(posts, edit, EditPostActivity.class);
        MyEditText text = editor.findViewById(R.id.l5);
        // The editor opens filled with the post's current text.
        assertEquals("我的第二个帖子", text.getText().toString());
        text.setText("我的第二个帖子，换了文字");
        Screens.tap(editor.findViewById(R.id.Ul));
        Screens.waitFor("the saved toast", () -> "修改成功....".equals(Screens.lastToast()));

        // Reads the post back through the API, so the check does not rest on the screen alone.
        CommunityBean saved = HttpManager.getApi().getCommunityList(2, 2, 1, 7).toBlocking().first().data.communityList.get(0);
        assertEquals("我的第二个帖子，换了文字", saved.content);
        // The edit leaves the post with status 0.
        assertEquals(0, saved.status);
        // The open list shows the new text too, without being reopened.
        assertEquals("我的第二个帖子，换了文字", posts.mAdapter.getItem(0).content);
    }
}
