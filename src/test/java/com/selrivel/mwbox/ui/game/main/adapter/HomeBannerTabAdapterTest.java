/*
 * Checks how HomeBannerTabAdapter passes the user's lottery count to its banner beans. setData
 * takes the bean list and the lottery tab's index, and setUserNum writes the count into the bean
 * at that index. A second setData with index -1 shows that no bean is written, so the earlier "7"
 * stays.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.selrivel.mwbox.bean.base.BannerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The home's banner tab strips: the lottery count goes to the strip's lottery tab only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeBannerTabAdapterTest {

    @Test
    public void lotteryCountGoesToTheLotteryTab_andNowhereWithoutOne() {
        BannerBean seat = new BannerBean();
        BannerBean lottery = new BannerBean();
        HomeBannerTabAdapter adapter = new HomeBannerTabAdapter();

        // Index 1 makes the second bean, lottery, the strip's lottery tab.
        adapter.setData(Arrays.asList(seat, lottery), 1);
        adapter.setUserNum("7");
        assertEquals("7", lottery.mLotteryNum);
        assertNull(seat.mLotteryNum);

        // With no lottery tab, setUserNum("3") has nowhere to go, so both beans keep their values.
        adapter.setData(Arrays.asList(seat, lottery), -1);
        adapter.setUserNum("3");
        assertEquals("7", lottery.mLotteryNum);
        assertNull(seat.mLotteryNum);
    }
}
