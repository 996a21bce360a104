/*
 * Checks that CoinDialog's confirm and cancel buttons each call the matching ResetListener method,
 * in the order they are clicked. The dialog is opened once through showReset and once through
 * showDialog.
 */
package app.duel;

import static org.junit.Assert.assertEquals;

import com.selrivel.mwbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.base.BaseBindingViewTest;

@RunWith(RobolectricTestRunner.class)
public class CoinDialogTest {

    @Test
    public void confirmAndCancel_reachTheRoomsResetListener() {
        BaseBindingViewTest.HostActivity host = Robolectric.buildActivity(BaseBindingViewTest.HostActivity.class).setup().get();
        StringBuilder calls = new StringBuilder();
        // Each callback dismisses the dialog itself, so the test can show it again for the cancel
        // step.
        CoinDialog dialog = new CoinDialog(host, new CoinDialog.ResetListener() {
            @Override
            public void onConfirm(CoinDialog d) {
                calls.append("confirm;");
                d.dismiss();
            }

            @Override
            public void onCancel(CoinDialog d) {
                calls.append("cancel;");
                d.dismiss();
            }
        });

        dialog.showReset();
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.tv_duel_confirm).performClick();
        // The dialog is reopened through its other entry point before the cancel button is
        // clicked.
        dialog.showDialog();
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.tv_duel_cancel).performClick();

        // Each callback ran exactly once, confirm before cancel.
        assertEquals("confirm;cancel;", calls.toString());
    }
}
