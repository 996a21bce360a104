/*
 * Drives LoginPresenterImpl against a BackendStandIn server started for each test instance. It
 * requests an SMS code, logs in with a code that differs from the one issued, and waits by polling
 * until the view is told something. The test passes only if no user was delivered and the toast
 * carries the server's rejection text.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.bean.me.LoginUserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** The SMS login presenter against the backend stand-in: a wrong code must not sign the user in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterImplTest {

    private static final String PHONE = "13800001234";
    /**
     * A field initializer, so each test gets a fresh server; stopBackend shuts it down after every
     * test.
     */
    private final BackendStandIn backend = BackendStandIn.start();

    @After
    public void stopBackend() {
        backend.shutdown();
    }

    @Test
    public void wrongSmsCode_isRefusedWithTheServersMessage() {
        // Must run before the presenter sends any request.
        backend.pointAppAtIt();
        RecordingView view = new RecordingView();
        LoginPresenterImpl presenter = new LoginPresenterImpl();
        presenter.attachView(view);

        presenter.sendSms(PHONE);
        // Waits until the server has recorded a code for this phone; that code is the only one the
        // server will accept.
        waitFor("SMS code", () -> backend.lastSmsCode(PHONE) != null);
        // The chosen code always differs from the issued one: an issued "000000" gives "111111",
        // and any other code gives "000000".
        String wrong = backend.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        presenter.login(PHONE, wrong);
        // Stops waiting as soon as either outcome arrives, so a wrong login that succeeded would
        // fail the assertions below instead of timing out.
        waitFor("login answer", () -> view.toast != null || view.user != null);

        assertNull(view.user);
        assertEquals("验证码错误", view.toast);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                // Sleeping lets the network threads make progress, and idleMainLooper then runs
                // any callbacks they posted to the main thread.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Records only the toast text and the user delivered on success; the loading and
     * resource-toast calls are ignored.
     */
    private static final class RecordingView implements LoginContract.LoginView {
        String toast;
        LoginUserBean user;

        @Override
        public void onLoginSuccess(LoginUserBean user) {
            this.user = user;
        }

        @Override
        public void showToastMessage(String message) {
            toast = message;
        }

        @Override
        public void hideLoading2() {
        }

        @Override
        public void showLoading2() {
        }

        @Override
        public void showToast(int resId) {
        }
    }
}
