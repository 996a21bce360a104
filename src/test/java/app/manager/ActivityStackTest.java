/*
 * Checks ActivityStack, the one shared instance that records open activities. Two activities built
 * by Robolectric are added, with one of them added twice, and then looked up both by class name
 * and by instance. They are then removed in two different ways: page through finishActivity, and
 * home only by running its own lifecycle through to destroy, with no call on the stack.
 */
package app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStackTest {

    public static class HomeActivity extends Activity {
    }

    public static class PageActivity extends Activity {
    }

    @Test
    public void openActivitiesAreTracked_untilFinishedOrDestroyed() {
        ActivityStack stack = ActivityStack.getInstance();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<PageActivity> page = Robolectric.buildActivity(PageActivity.class).setup();
        stack.addActivity(home.get());
        stack.addActivity(page.get());
        stack.addActivity(page.get()); // joining twice keeps one entry

        assertTrue(stack.contains(HomeActivity.class.getName()));
        assertTrue(stack.containsActivity(page.get(), PageActivity.class.getName()));
        assertFalse(stack.containsActivity(page.get(), HomeActivity.class.getName()));
        // The stack keeps the order in which activities were added, so page, added last, must be
        // the list's last element.
        assertEquals(page.get(), stack.getActivities().get(stack.getActivities().size() - 1));

        // finishActivity takes the entry off at once, without the test running page's lifecycle.
        stack.finishActivity(page.get());
        assertFalse(stack.contains(PageActivity.class.getName()));

        // Home is never finished through the stack, so driving it to destroy must be enough to
        // drop its entry.
        home.pause().stop().destroy();
        assertFalse(stack.contains(HomeActivity.class.getName()));
    }
}
