package com.selrivel.mwbox.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.ui.community.edit.EditPostActivity;
import com.selrivel.mwbox.ui.community.main.CommunityFragment;
import com.selrivel.mwbox.widget.MyEditText;

import app.community.UserModerateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** 发帖 from the 社区 tab: a picture through the image picker, Luban and the upload, then the post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class EditPostTest {

    /**
     * Started in setUp and shut down in tearDown, so no uploads or posts carry over between tests.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        // The tap throttle's last time is static, so a tap from the previous test could swallow
        // this test's first tap.
        Screens.forgetLastTap();
        Screens.signIn(backend);
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    /** Taps a view of the tab that starts another activity, and starts that activity. */
    static <T extends Activity> T startedFrom(Activity host, View button, Class<T> type) {
        Screens.tap(button);
        // Robolectric only records the intent without starting anything, so the activity is built
        // from it below; the class check catches a tap that opened some other screen.
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned screen is already interactive.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void tapCell(EditPostActivity edit, int position) {
        // The screen is never laid out in a window, so the grid is measured and laid out by hand
        // at 720x1000 px; otherwise findViewHolderForAdapterPosition returns null.
        RecyclerView grid = edit.findViewById(R.id.og);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1000);
        Screens.tap(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Answers the system picker the image picker opened with a picture file. */
    private static void pickPicture(EditPostActivity edit) throws Exception {
        File picture = new File(edit.getCacheDir(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // The picture is a solid 400x300 bitmap, only something real to decode, compress and
        // upload.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Idling lets the tap's handler record the picker request before it is read.
        Screens.idleFor(100);
        ShadowActivity shadow = Shadows.shadowOf(edit);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertNotNull("the picker", request);
        // The file URI comes back as if the system picker had returned it, which starts the
        // compression and upload.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void newPost_withAPicture_isUploadedPublished_andShowsInTheFeed() throws Exception {
        CommunityFragment tab = CommunityTest.openCommunity(0);
        EditPostActivity edit = startedFrom(tab.getActivity(), tab.getView().findViewById(R.id.D8), EditPostActivity.class);

        tapCell(edit, 0); // the add cell
        pickPicture(edit);
        // Size 2 is the uploaded picture plus the add cell that follows it.
        Screens.waitFor("the uploaded picture", () -> edit.imageAdapter.getDataSize() == 2);
        assertTrue(edit.imageAdapter.getImagesString().startsWith(backend.url() + "static/community/"));

        ((MyEditText) edit.findViewById(R.id.l5)).setText("第一次抓到大娃娃");
        Screens.screenshot(edit.getWindow().getDecorView(), new File("target/social-edit-post.png"));
        Screens.tap(edit.findViewById(R.id.Ul));
        Screens.waitFor("the published toast", () -> "发帖成功....".equals(Screens.lastToast()));

        // The feed updates on its own after publishing, so this waits rather than asserting at
        // once.
        Screens.waitFor("the post in the feed", () -> tab.communityAdapter.getDataSize() == 1);
        CommunityBean post = tab.communityAdapter.getItem(0);
        assertEquals("第一次抓到大娃娃", post.content);
        assertEquals(1, post.imageUrl.size());
    }

    @Test
    public void threePictures_fillTheGridInTheOrderPicked() throws Exception {
        CommunityFragment tab = CommunityTest.openCommunity(0);
        EditPostActivity edit = startedFrom(tab.getActivity(), tab.getView().findViewById(R.id.D8), EditPostActivity.class);
        for (int picked = 1; picked <= 3; picked++) {
            // The copy is needed because the lambda below can only capture an effectively final
            // value.
            int count = picked;
            // With picked-1 pictures already in the grid, the add cell sits at index picked-1, so
            // the first pass taps cell 0 and the third taps cell 2.
            tapCell(edit, picked - 1); // the add cell, last in the grid
            pickPicture(edit);
            Screens.waitFor("picture " + picked, () -> edit.imageAdapter.getNonEmptyItems().size() == count);
        }
        // the third picture takes the add cell's place, after the other two
        String[] urls = edit.imageAdapter.getImagesString().split(",");
        // Three entries and no add cell: the grid stops offering one once three pictures fill it.
        assertEquals(3, edit.imageAdapter.getDataSize());
        assertEquals(3, urls.length);
        assertTrue(String.join(",", urls), upload(urls[0]) < upload(urls[1]) && upload(urls[1]) < upload(urls[2]));
    }

    /** The stand-in's upload counter in a picture's URL (.../static/community/<user>-<n>.png). */
    private static int upload(String url) {
        // For ".../static/community/u-12.png" this takes the text between the last '-' and the
        // last '.', which gives 12.
        return Integer.parseInt(url.substring(url.lastIndexOf('-') + 1, url.lastIndexOf('.')));
    }

    @Test
    public void publish_needsFiveCharactersAndAPicture_andTakes200AtMost() {
        CommunityFragment tab = CommunityTest.openCommunity(0);
        EditPostActivity edit = startedFrom(tab.getActivity(), tab.getView().findViewById(R.id.D8), EditPostActivity.class);
        MyEditText text = edit.findViewById(R.id.l5);

        // Four characters fail the length check before any picture check, so the length toast
        // shows first.
        text.setText("四个字啊");
        Screens.tap(edit.findViewById(R.id.Ul));
        assertEquals("至少输入5个字符", Screens.lastToast());

        text.setText("五个字了吧");
        Screens.tap(edit.findViewById(R.id.Ul));
        assertEquals("至少上传一张图片", Screens.lastToast());

        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 250; i++) {
            longText.append('字');
        }
        text.setText(longText);
        // 250 characters are typed but the field keeps only 200, and the counter shows the cap.
        assertEquals(200, text.getText().length());
        assertEquals("200/200", ((android.widget.TextView) edit.findViewById(R.id.ul)).getText().toString());

        // leaving with text asks first (UserModerateDialog mode 2); its cancel closes the screen
        Screens.tap(edit.findViewById(R.id.d8));
        UserModerateDialog leave = edit.exitDialog;
        assertTrue(leave.isShowing());
        assertEquals(2, leave.mode);
        Screens.tap(leave.cancelView);
        assertTrue(edit.isFinishing());
    }
}
