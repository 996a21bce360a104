/*
 * Shows ChallengeRankDialog on a bare BaseActivity host and calls showRank directly. It checks
 * that the empty view reflects only the lists given for the tab that is checked. HostActivity
 * supplies just a FrameLayout, which is enough for BaseActivity to build.
 */
package com.selrivel.mwbox.dialog.challenge.ranknew;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.ChallengeRankNewBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.base.BasePresenter;

@RunWith(RobolectricTestRunner.class)
public class ChallengeRankDialogTest {

    public static class HostActivity extends BaseActivity<BasePresenter> {
        @Override
        public View getLayoutView() {
            return new FrameLayout(this);
        }
    }

    /** The empty view follows the list of the checked tab only; a late list for another tab leaves it alone. */
    @Test
    public void emptyView_followsOnlyTheCheckedTab() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ChallengeRankDialog dialog = new ChallengeRankDialog(host);
        dialog.show();
        View empty = dialog.findViewById(R.id.e5);
        ((RadioButton) dialog.findViewById(R.id.Gf)).setChecked(true);
        assertEquals(View.GONE, empty.getVisibility());

        // An empty list given with 1 shows the empty view, so 1 is the index that matches the
        // checked Gf.
        dialog.showRank(1, Collections.emptyList());
        assertEquals(View.VISIBLE, empty.getVisibility());

        // A non-empty list given with 3 leaves the view VISIBLE, because lists for another index
        // do not touch it.
        dialog.showRank(3, Collections.singletonList(new ChallengeRankNewBean()));
        assertEquals(View.VISIBLE, empty.getVisibility());

        // A non-empty list given with 1 again hides it.
        dialog.showRank(1, Collections.singletonList(new ChallengeRankNewBean()));
        assertEquals(View.GONE, empty.getVisibility());
    }
}
