/*
 * Checks that opening a JPush notification through PushMessageService starts MainActivity from the
 * application context, reading back the started intent from Robolectric's shadow of the
 * application.
 */
package com.selrivel.mwbox.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.NotificationMessage;

/** Tapping a push notification opens the main page from the push service's (non-activity) context. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageServiceTest {

    @Test
    public void notificationTap_startsMainActivityInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        new PushMessageService().onNotifyMessageOpened(app, new NotificationMessage());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; the bitwise AND picks out that one bit, so other flags on the
        // intent do not change the result.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
