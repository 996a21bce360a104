/*
 * Checks this package's InputDialog: after showWithMaxPages(10) and a seek bar moved to progress
 * 2, confirm reports chapter 10 and page 3 and closes the dialog.
 */
package app.dialog3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import com.selrivel.mwbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.base.BaseBindingViewTest;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {

    @Test
    public void confirm_reportsOneBasedChapterAndPage_withTheLastChapterPreselected() {
        BaseBindingViewTest.HostActivity host = Robolectric.buildActivity(BaseBindingViewTest.HostActivity.class).setup().get();
        // Element 0 receives the chapter and element 1 the page.
        int[] picked = new int[2];
        InputDialog dialog = new InputDialog(host, (chapter, page) -> {
            picked[0] = chapter;
            picked[1] = page;
        });

        dialog.showWithMaxPages(10);
        // Progress is zero-based, so progress 2 is reported as page 3.
        dialog.pageSeekBar.setProgress(2);
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();

        // Chapter 10 equals the max passed in, because the last chapter is preselected.
        assertArrayEquals(new int[]{10, 3}, picked);
        assertFalse(dialog.isShowing());
    }
}
