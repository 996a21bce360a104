/*
 * Checks MyTimeTextView's countdown by calling tick() directly. The text counts down from max as
 * "NS" and the stop listener fires at zero. The timer is then dropped, or, when loop is set, kept
 * with the count back at max. Ticks while not running or while blocked are expected not to count.
 */
package com.selrivel.mwbox.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own App class is not built yet
public class MyTimeTextViewTest {

    private final MyTimeTextView view = new MyTimeTextView(RuntimeEnvironment.getApplication());
    /**
     * Counts stop-listener calls; JUnit makes a new test instance for each test, so it starts at
     * 0.
     */
    private int finished;

    @After
    public void tearDown() {
        view.release();
    }

    private void ticks(int n) {
        for (int i = 0; i < n; i++) {
            view.tick();
        }
    }

    @Test
    public void countsDownAndStopsAtZeroWithoutLoop() {
        view.setStopTimerListener(() -> finished++);
        view.setMax(3);
        view.start();
        ticks(1);
        assertEquals("2S", view.getText().toString());
        ticks(2);
        assertEquals(1, finished);
        assertEquals("0S", view.getText().toString());
        assertNull(view.timer);
    }

    @Test
    public void loopStartsOverFromMaxAndKeepsRunning() {
        view.setStopTimerListener(() -> finished++);
        view.setMax(2);
        view.setLoop(true);
        view.start();
        // With max 2, ticks 2 and 4 each reach zero, so the listener runs twice and the text is
        // back at 2S.
        ticks(4);
        assertEquals(2, finished);
        assertEquals("2S", view.getText().toString());
        assertNotNull(view.timer);
    }

    @Test
    public void pausedOrBlockedTicksDoNotCount() {
        view.setMax(5);
        view.setRunning(false);
        ticks(3);
        view.setRunning(true);
        view.setBlock(true);
        ticks(3);
        view.setBlock(false);
        ticks(1);
        assertEquals("4S", view.getText().toString());
    }
}
