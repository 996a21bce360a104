/*
 * Drives MgcGamePresenter against a local BackendStandIn and records what it tells its view. The
 * view is a dynamic proxy that keeps only the arguments of onLiveStateChanged.
 * loadLiveStatus(false) starts the request, and the test pumps the main looper until that callback
 * has run.
 */
package com.selrivel.mwbox.ui.game.mgc.mgc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import com.selrivel.mwbox.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;

/**
 * The mgc seat room's presenter: switching the live mode asks the backend's live list, and a list
 * with no running live reaches the room as "live off".
 */
@RunWith(RobolectricTestRunner.class)
public class MgcGamePresenterTest {

    @Test
    public void liveStatusWithNoRunningLive_reachesTheRoomAsLiveOff() throws InterruptedException {
        BackendStandIn backend = BackendStandIn.start();
        backend.pointAppAtIt();
        try {
            // A one-slot holder, because the lambda can only capture effectively final locals;
            // null means no callback yet.
            Object[][] shown = new Object[1][];
            MgcPlayerContract.MgcPlayerView view = (MgcPlayerContract.MgcPlayerView) Proxy.newProxyInstance(
                    MgcPlayerContract.MgcPlayerView.class.getClassLoader(), new Class<?>[]{MgcPlayerContract.MgcPlayerView.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("onLiveStateChanged")) {
                            shown[0] = args;
                        }
                        // Every other view call is ignored and gets null back.
                        return null;
                    });
            MgcGamePresenter presenter = new MgcGamePresenter();
            presenter.attachView(view);

            presenter.loadLiveStatus(false);

            // Up to 500 rounds of 20 ms, about ten seconds in all. Each round idles the main
            // looper so that work posted by the answer can run.
            for (int i = 0; i < 500 && shown[0] == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertNotNull(shown[0]);
            // Exactly one argument, false, means the room was told the live is off.
            assertArrayEquals(new Object[]{false}, shown[0]);
        } finally {
            backend.shutdown();
        }
    }
}
