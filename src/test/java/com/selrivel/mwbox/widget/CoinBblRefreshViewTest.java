/*
 * Drives CoinBblRefreshView on the Robolectric main looper with a 500 ms delay. Taps close
 * together form one batch, with one onBegin and an onTap for each tap, and each tap pushes back
 * the single onFinish. Pause stops a running batch from finishing.
 */
package com.selrivel.mwbox.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own App class is not built yet
public class CoinBblRefreshViewTest {

    @Test
    public void quickTapsMakeOneBatchThatFinishesAfterTheDelay() {
        CoinBblRefreshView view = new CoinBblRefreshView(RuntimeEnvironment.getApplication());
        // One counter per callback, indexed as the comment lists, so the anonymous listener can
        // update them.
        int[] counts = new int[3]; // begin, tap, finish
        view.setup(500, new CoinBblRefreshView.OnCoinListener() {
            @Override
            public void onBegin() {
                counts[0]++;
            }

            @Override
            public void onFinish() {
                counts[2]++;
            }

            @Override
            public void onTap() {
                counts[1]++;
            }
        });
        // Timeline: tap at 0 ms, tap at 300 ms, then check at 600 ms. An unmoved finish would fire
        // at 500 ms, but the second tap moves it to 800 ms, so nothing has finished yet.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, counts[2]); // the second tap pushed the finish back
        // At 900 ms the pushed-back finish has fired once, with one begin for both taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, counts[0]);
        assertEquals(2, counts[1]);
        assertEquals(1, counts[2]);

        // A new tap starts a second batch, so begin counts 2; after the pause, 1000 ms pass
        // without a second finish.
        view.performClick();
        view.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, counts[0]);
        assertEquals(1, counts[2]); // a paused batch does not finish
    }
}
