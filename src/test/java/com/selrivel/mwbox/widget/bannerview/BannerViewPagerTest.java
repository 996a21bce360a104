/*
 * Checks BannerViewPager with a looping three-page adapter. The adapter reports LOOP_COUNT items,
 * and the pager starts past position 0 while showing real page 0. BannerUtils maps a virtual
 * position back to a real page, and create() starts auto-play once. Created again with one page,
 * the banner is expected not to loop.
 */
package com.selrivel.mwbox.widget.bannerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.bannerview.utils.BannerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own App class is not built yet
public class BannerViewPagerTest {

    static class Pages extends BaseBannerAdapter<String> {
        /**
         * Counts startAutoPlay calls instead of playing, so the test can check that create()
         * started it once.
         */
        int autoPlayStarts;

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner_game_gift;
        }

        @Override
        public void startAutoPlay() {
            autoPlayStarts++;
        }
    }

    @Test
    public void loopingBannerStartsOnFirstPageInTheMiddleAndMapsBack() {
        BannerViewPager<String> banner = new BannerViewPager<>(RuntimeEnvironment.getApplication());
        Pages pages = new Pages();
        banner.setAdapter(pages);
        banner.setCanLoop(true);
        banner.create(Arrays.asList("a", "b", "c"));

        assertEquals(BaseBannerAdapter.LOOP_COUNT, pages.getItemCount());
        int virtual = banner.getVirtualCurrentPosition();
        assertTrue(virtual > 0);
        assertEquals(0, banner.getCurrentItem());
        // Two pages past the start, which shows real page 0, is real page 2 of 3.
        assertEquals(2, BannerUtils.getRealPosition(virtual + 2, 3));
        assertEquals(1, pages.autoPlayStarts);
        banner.stopLoop();

        // one page does not loop
        banner.create(Arrays.asList("only"));
        assertEquals(1, pages.getItemCount());
        assertEquals(0, banner.getVirtualCurrentPosition());
    }
}
