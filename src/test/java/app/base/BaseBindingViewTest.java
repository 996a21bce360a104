/*
 * Runs under Robolectric and checks BaseBindingView's lifecycle with a minimal page. The page
 * builds its binding on first use, runs initViews once, returns the same root from bind(), and
 * drops the binding in onDestroyView. HostActivity is public and static so other tests use it as a
 * host activity.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.selrivel.mwbox.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseBindingViewTest {

    /**
     * Its layout is a bare FrameLayout, so it needs no XML layout resource.
     */
    public static class HostActivity extends BaseActivity<BasePresenter> {
        @Override
        public View getLayoutView() {
            return new FrameLayout(this);
        }
    }

    static class PageBinding implements ViewBinding {
        final FrameLayout root;

        PageBinding(FrameLayout root) {
            this.root = root;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    /** A tab page like the challenge/competition ones: fields with initializers, set up in initViews. */
    static class Page extends BaseBindingView<BasePresenter, PageBinding> {
        /**
         * Java runs these field initializers after the superclass constructor. If the binding were
         * built, and initViews run, inside super(activity), these lines would reset title and
         * built afterwards.
         */
        String title = null;
        /**
         * Counts initViews calls, so the assertion that it equals 1 shows bind() does not rebuild
         * the page.
         */
        int built = 0;

        Page(BaseActivity activity) {
            super(activity);
        }

        @Override
        public PageBinding createBinding() {
            return new PageBinding(new FrameLayout(mActivity));
        }

        @Override
        public void initViews() {
            title = "rank";
            built++;
        }
    }

    @Test
    public void page_isBuiltOnFirstUse_soItsFieldInitializersDoNotUndoInitViews() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        Page page = new Page(host);

        // getBinding is the first use, which builds the binding and runs initViews.
        View root = page.getBinding().getRoot();
        assertNotNull(root);
        // bind() returns the binding that already exists, with the same root.
        assertSame(root, page.bind().getRoot());
        assertEquals("rank", page.title);
        assertEquals(1, page.built);

        // After onDestroyView the binding is null.
        page.onDestroyView();
        assertNull(page.getBinding());
    }
}
