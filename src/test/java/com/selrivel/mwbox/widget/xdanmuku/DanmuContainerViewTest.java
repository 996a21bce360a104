/*
 * Lays out DanmuContainerView exactly six lanes tall, with the lane height taken from
 * DanmuAdapter. It checks that the gravity flags choose which lane tops are used. It also checks
 * that clear() removes every message view addDanmu added, even when the same bean is added twice.
 */
package com.selrivel.mwbox.widget.xdanmuku;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.selrivel.mwbox.bean.game.LiveChatBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own App class is not built yet
public class DanmuContainerViewTest {

    @Test
    public void gravityPicksLanesAndClearRemovesTheFlyingMessages() {
        Application app = RuntimeEnvironment.getApplication();
        DanmuContainerView view = new DanmuContainerView(app);
        DanmuAdapter adapter = new DanmuAdapter(app);
        view.setAdapter(adapter);
        // The view is made exactly six lanes tall below, so each third of it holds two whole
        // lanes.
        int lane = adapter.getSingleLineHeight();
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(lane * 6, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, lane * 6);

        view.setGravity(DanmuContainerView.GRAVITY_TOP);
        assertEquals(2, view.getLaneTops().size()); // top third of six lanes
        view.setGravity(DanmuContainerView.GRAVITY_TOP | DanmuContainerView.GRAVITY_BOTTOM);
        assertEquals(4, view.getLaneTops().size());
        // Top and bottom thirds give 2 + 2 = 4 lanes; the last is the sixth lane, whose top is 5
        // lane heights down.
        assertEquals(Integer.valueOf(lane * 5), view.getLaneTops().get(3));

        LiveChatBean bean = new LiveChatBean();
        bean.userNick = "n";
        bean.msgInfo = "hi";
        view.addDanmu(bean);
        view.addDanmu(bean);
        assertEquals(2, view.getChildCount());
        view.clear();
        assertEquals(0, view.getChildCount());
    }
}
