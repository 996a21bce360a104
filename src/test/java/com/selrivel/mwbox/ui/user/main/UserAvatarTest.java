/*
 * Changes the avatar from 设置. The avatar entry starts the system picker, the test answers it with
 * a PNG it writes itself, and the app then uploads the picture and updates the profile at a fresh
 * BackendStandIn. setUp signs in and opens the 我的 tab, so the test starts there. The checks read
 * the stored picture path and the two requests the backend received.
 */
package com.selrivel.mwbox.ui.user.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.user.setting.main.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The avatar job of the settings screen: picker, crop, upload, profile update. In Robolectric's
 * default graphics mode, which decodes the chosen file without the native decoder.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAvatarTest {

    private BackendStandIn backend;
    /**
     * The home built once in setUp; the settings page is started from it.
     */
    private MainActivity main;
    private UserFragment user;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.signIn(backend);
        Screens.forgetLastTap();
        main = UserTabTest.openMain();
        UserTabTest.openUserTab(main);
        user = UserFragment.getInstance();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    @Test
    public void avatar_pickedCroppedUploaded_thenShownFromTheProfileReply() throws Exception {
        Screens.tap(user.getView().findViewById(R.id.w9));
        SettingActivity setting = UserScreensTest.follow(main, SettingActivity.class);
        // R.id.Fb is the avatar entry. It starts the chooser for a result, which the test reads
        // from the settings page's shadow.
        Screens.tap(setting.findViewById(R.id.Fb));
        Screens.idleFor(100);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, asked.intent.getAction()); // the system picker

        // the user chooses a picture in the system picker
        File picture = new File(setting.getCacheDir(), "chosen.png");
        // A 40 by 30 picture in one colour, written as PNG into the app's cache directory so it
        // can be handed back as a file URI.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3080A6);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers the picker's reply to the settings page as the system would:
        // RESULT_OK with the file's URI.
        shadowOf(setting).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // The stored picture path comes from the backend's reply, so a path under static/upload
        // shows the upload round trip has finished.
        Screens.waitFor("the new avatar", () -> app.util.SpUtils.getString("user_key_userpic").contains("static/upload"));
        assertTrue(backend.requestedPaths().contains("app/user/v1/admin/saveImage"));
        assertTrue(backend.requestedPaths().contains("app/user/v1/update/info"));
    }
}
