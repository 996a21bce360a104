/*
 * Calls showRank with a title and a two-item list on a Robolectric host. It then checks that the
 * dialog is open with exactly one tab titled with that title, that the first adapter holds the
 * same list and that the self row is hidden.
 */
package app.dialog.liverank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.LiveRankBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import app.base.BaseBindingViewTest;

@RunWith(RobolectricTestRunner.class)
public class LiveRankDialogTest {

    @Test
    public void showRank_showsTheGivenListAloneUnderTheGivenTitle() {
        BaseBindingViewTest.HostActivity host = Robolectric.buildActivity(BaseBindingViewTest.HostActivity.class).setup().get();
        List<LiveRankBean> list = Arrays.asList(new LiveRankBean(), new LiveRankBean());

        LiveRankDialog dialog = new LiveRankDialog(host);
        dialog.showRank("elite", list);
        // Runs queued main-thread work so the pager and tabs are laid out before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.isShowing());
        assertEquals(1, dialog.tabLayout.getTabCount());
        // The pager's adapter is read by its resource id, and page 0 must carry the given title.
        assertEquals("elite", ((ViewPager) dialog.findViewById(R.id.mo)).getAdapter().getPageTitle(0));
        assertEquals(list, dialog.firstAdapter.getData());
        assertEquals(View.GONE, dialog.firstSelfRow.getVisibility());
    }
}
