/*
 * Checks BaseActivity's build order and lifecycle wiring with a minimal screen whose overrides
 * record each call into a list. ScreenActivity creates and attaches its presenter in initData, so
 * the string recorded by initView shows whether initData ran first. ScreenPresenter records create
 * and destroy, so the test can see the activity passing its lifecycle on. A second test checks the
 * loading indicator through Robolectric's dialog tracking.
 */
package com.selrivel.mwbox.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.selrivel.mwbox.http.ActivityLifeCycleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;
import app.base.BaseView;
import app.manager.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class ScreenPresenter extends BasePresenter<BaseView> {
        /**
         * Appended after the super calls, so each event is recorded only once BasePresenter's own
         * work has returned.
         */
        final List<ActivityLifeCycleEvent> events = new ArrayList<>();

        @Override
        public void create() {
            super.create();
            events.add(ActivityLifeCycleEvent.CREATE);
        }

        @Override
        public void destroy() {
            super.destroy();
            events.add(ActivityLifeCycleEvent.DESTROY);
        }
    }

    /** Shaped like the app's screens: view from getLayoutView, presenter made in initData. */
    public static class ScreenActivity extends BaseActivity<ScreenPresenter> {
        final List<String> calls = new ArrayList<>();

        @Override
        public View getLayoutView() {
            calls.add("getLayoutView");
            return new FrameLayout(this);
        }

        @Override
        public void initData() {
            calls.add("initData");
            // The presenter is set here and not in a constructor, so BaseActivity must call
            // initData before initView for the order check to pass.
            presenter = new ScreenPresenter();
            presenter.attachView(this);
        }

        @Override
        public void initView() {
            // The recorded string depends on whether presenter is set yet; this is how the test
            // sees the order of initData and initView.
            calls.add(presenter != null ? "initView with presenter" : "initView without presenter");
        }
    }

    @Test
    public void screen_isBuiltViewThenPresenterThenViews_andJoinsTheStack() {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity screen = controller.get();

        // The list must match exactly, so it fails if any hook runs twice or out of order.
        assertEquals(List.of("getLayoutView", "initData", "initView with presenter"), screen.calls);
        assertTrue(ActivityStack.getInstance().contains(ScreenActivity.class.getName()));

        // Kept before destroy so its events can still be read after the activity is gone.
        ScreenPresenter presenter = screen.presenter;
        // Pause and stop add nothing to the presenter's events; only CREATE and DESTROY are
        // expected.
        controller.pause().stop().destroy();
        assertEquals(List.of(ActivityLifeCycleEvent.CREATE, ActivityLifeCycleEvent.DESTROY), presenter.events);
    }

    @Test
    public void loading_showsOneIndicator_andHidesIt() {
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        screen.showLoading2();
        // A second call while the indicator is showing must not open another dialog, so the count
        // of shown dialogs stays 1.
        screen.showLoading2();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertTrue(shown.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The same dialog object is hidden, not replaced by another.
        screen.hideLoading2();
        assertFalse(shown.isShowing());
    }
}
