/*
 * Opens a GunpowderDialog with score "15" on a Robolectric host and taps the second row through
 * the adapter's click listener. It then checks that row's price, the type passed to the callback
 * and that the dialog closed.
 */
package app.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.selrivel.mwbox.bean.game.GameGunpowderBean;
import com.selrivel.mwbox.dialog.game.coin.GameCoin2Adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.base.BaseBindingViewTest;

@RunWith(RobolectricTestRunner.class)
public class GunpowderDialogTest {

    @Test
    public void pickingTheSecondRow_sendsFourGunpowder_pricedAtFourTimesTheScore_andCloses() {
        BaseBindingViewTest.HostActivity host = Robolectric.buildActivity(BaseBindingViewTest.HostActivity.class).setup().get();
        // A one-element array, because the lambda cannot assign a local variable.
        int[] picked = {-1};
        GunpowderDialog dialog = new GunpowderDialog(host, "15", type -> picked[0] = type);

        dialog.showIfHidden();
        // Runs posted main-thread work so the list and its adapter are filled.
        ShadowLooper.idleMainLooper();
        GameCoin2Adapter adapter = (GameCoin2Adapter) dialog.binding.recyclerView.getAdapter();
        GameGunpowderBean row = adapter.getItem(1);
        // The row view is null because the click is dispatched straight to the listener.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        ShadowLooper.idleMainLooper();

        // 4 × 15 = 60: the second row's price is four times the score string passed in.
        assertEquals("60", row.coin);
        assertEquals(4, picked[0]);
        assertFalse(dialog.isShowing());
    }
}
