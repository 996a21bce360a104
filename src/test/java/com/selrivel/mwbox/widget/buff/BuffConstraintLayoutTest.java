/*
 * Builds the layout on the Robolectric application and checks formatTime on a single duration
 * given in milliseconds.
 */
package com.selrivel.mwbox.widget.buff;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The buff bar's remaining-time text for a buff that runs longer than the 99 hours it can show. */
@RunWith(RobolectricTestRunner.class)
public class BuffConstraintLayoutTest {

    @Test
    public void thirtyDayBuff_showsTheHourCap() {
        BuffConstraintLayout layout = new BuffConstraintLayout(RuntimeEnvironment.getApplication());
        // 30 days is 720 hours, over the 99-hour cap, so the text is expected to stop at 99:00:00.
        long thirtyDays = 30L * 24 * 60 * 60 * 1000;

        assertEquals("99:00:00", layout.formatTime(thirtyDays));
    }
}
