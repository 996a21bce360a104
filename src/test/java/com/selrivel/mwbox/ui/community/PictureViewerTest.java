/*
 * Checks the image viewer that a post's picture grid opens. OtherUser publishes a post with three
 * pictures and passes it, then the community tab is opened. The test taps the second picture,
 * builds PvActivity from the recorded intent, and checks the pager's position and the "n/m" title
 * as pages change. Each test gets a fresh BackendStandIn and sign-in, torn down afterwards.
 */
package com.selrivel.mwbox.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.community.main.CommunityFragment;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.pv.PvActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The image viewer (PvActivity) that a post's picture grid on the 社区 tab opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PictureViewerTest {

    /**
     * Replaced in every setUp and shut down in every tearDown, so each test sees only the posts it
     * creates.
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

    @Test
    public void tappingAPostsSecondPicture_opensTheViewerOnIt_andSwipingCountsThePages() throws Exception {
        // The picture URLs are joined with commas into one imageUrl parameter, which makes a post
        // with three pictures.
        OtherUser other = new OtherUser(backend, "13900000002");
        other.call("POST", "app/community/v1/publish/invitation", "token", other.token, "content", "今天的三张战绩图",
                "imageUrl", backend.url() + "static/p1.png," + backend.url() + "static/p2.png," + backend.url() + "static/p3.png");
        String id = other.call("GET", "app/community/v1/list", "token", other.token, "type", "2", "page", "1", "size", "1")
                .getAsJsonObject("data").getAsJsonArray("communityList").get(0).getAsJsonObject().get("communityId").getAsString();
        // Operation 5 passes the post so the tab's feed lists it.
        other.call("POST", "app/community/v1/list/modify", "token", other.token, "communityId", id, "type", "5");
        CommunityFragment tab = CommunityTest.openCommunity(1);

        RecyclerView list = tab.getView().findViewById(R.id.og);
        // Lays the list out 4000 px tall so the first row's holder exists and its picture grid has
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        ViewGroup grid = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.xd);
        // One child per picture, three in all.
        assertEquals(3, grid.getChildCount());
        // Index 1 is the second picture.
        Screens.tap(grid.getChildAt(1));

        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(PvActivity.class.getName(), intent.getComponent().getClassName());
        PvActivity viewer = Robolectric.buildActivity(PvActivity.class, intent).setup().get();
        MyViewPager pager = viewer.findViewById(R.id.lo);
        // The viewer opens on the tapped picture's index, 1.
        assertEquals(1, pager.getCurrentItem());
        // The title is the index plus one over the count: index 1 of 3 reads "2/3".
        assertEquals("2/3", viewer.progressDialog.titleView.getText().toString());
        // The pager may attach neighbouring pages. With more than one child attached, the child at
        // index 1 is the one checked for a loaded drawable; with one, index 0.
        Screens.waitFor("the picture", () -> pager.getChildCount() > 0
                && ((android.widget.ImageView) pager.getChildAt(pager.getChildCount() > 1 ? 1 : 0)).getDrawable() != null);
        Screens.screenshot(viewer.getWindow().getDecorView(), new File("target/user2-picture-viewer.png"));

        pager.setCurrentItem(2);
        // Changing the page updates the title at once: index 2 reads "3/3".
        assertEquals("3/3", viewer.progressDialog.titleView.getText().toString());
    }
}
