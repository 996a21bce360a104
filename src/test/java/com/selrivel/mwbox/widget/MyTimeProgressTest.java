/*
 * Drives MyTimeProgress by calling tick() directly, with no real clock, and checks the end of a
 * count. The stop listener fires once, and a listener that marks the bar expired freezes its
 * progress at max. Restart then lets counting and the listener run again.
 */
package com.selrivel.mwbox.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own App class is not built yet
public class MyTimeProgressTest {

    private final MyTimeProgress bar = new MyTimeProgress(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        bar.release();
    }

    @Test
    public void endStartsOverAndHeldBarWaitsUntilRestart() {
        int[] finished = {0};
        bar.setStopTimerListener(() -> {
            finished[0]++;
            bar.setExpired(true); // the screen could not act: hold the bar
        });
        bar.setMax(2);
        bar.start();
        bar.tick();
        bar.tick();
        assertEquals(1, finished[0]);
        assertEquals(2, bar.getProgress());
        bar.tick();
        bar.tick();
        assertEquals(2, bar.getProgress()); // held: no counting
        // After restart(1), a single tick is expected to end the count again, which calls the
        // listener a second time.
        bar.restart(1);
        bar.tick();
        assertEquals(2, finished[0]);
    }
}
