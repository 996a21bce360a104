/*
 * Runs WelvoMexPresenter against a BackendStandIn. A user signs in through LoginPresenterImpl's
 * SMS flow, then the mode is opened with a password and closing it is tried with a wrong password
 * and then the right one. The views are plain recorders: QuietView keeps the last toast and
 * ignores loading calls, and RecordingView and LoginUser add the callbacks their contracts need.
 * Answers come back through the main looper, so each step waits by polling a flag while idling
 * that looper.
 */
package app.welvomex;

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

import app.login.LoginContract;
import app.login.LoginPresenterImpl;
import app.user.UserSession;

/** Teen mode: a wrong password must not close it; the right one does. */
@RunWith(RobolectricTestRunner.class)
public class WelvoMexPresenterTest {

    private static final String PHONE = "13800005678";
    /**
     * Started when the test instance is made and stopped after each test. JUnit makes a new
     * instance for every test, so each test gets its own backend.
     */
    private final BackendStandIn backend = BackendStandIn.start();

    @After
    public void stopBackend() {
        backend.shutdown();
    }

    @Test
    public void wrongPasswordKeepsTeenModeOn_rightPasswordClosesIt() {
        // Done before logging in, so the SMS and login calls reach this backend.
        backend.pointAppAtIt();
        logIn();
        RecordingView view = new RecordingView();
        WelvoMexPresenter presenter = new WelvoMexPresenter();
        presenter.attachView(view);

        // The password given at opening is the one closing is checked against: "1234" is right,
        // and "9999" below is wrong.
        presenter.openWelvoMex("1234");
        waitFor("open answer", () -> view.opened);

        // Cleared so that a toast left by the open or login steps can't satisfy the wait below.
        view.toast = null;
        presenter.closeWelvoMex("9999");
        waitFor("wrong-password answer", () -> view.toast != null);
        assertEquals("密码错误", view.toast);
        // A wrong password only gives the toast; showPasswordResult is never called, so the result
        // stays null.
        assertNull(view.passwordResult);

        presenter.closeWelvoMex("1234");
        waitFor("close answer", () -> view.passwordResult != null);
        // The right password answers through showPasswordResult with an empty string; only its
        // being non-null ends the wait.
        assertEquals("", view.passwordResult);
    }

    /** Signs in through the SMS login, as the login dialog does. */
    private void logIn() {
        LoginUser login = new LoginUser();
        LoginPresenterImpl presenter = new LoginPresenterImpl();
        presenter.attachView(login);
        presenter.sendSms(PHONE);
        // lastSmsCode is null until the code for this phone exists, so the wait ends once sendSms
        // has reached the backend.
        waitFor("SMS code", () -> backend.lastSmsCode(PHONE) != null);
        presenter.login(PHONE, backend.lastSmsCode(PHONE));
        waitFor("login", () -> login.user != null);
        // The object itself is not kept; creating it with the login result is the step that
        // records the sign-in.
        new UserSession(login.user);
    }

    /**
     * Unlike Screens.waitFor, this checks the condition before running the looper, and it runs
     * only the tasks already due. It gives up after 10 s of real time.
     */
    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The real 20 ms sleep lets HTTP threads answer; this call then runs what they posted
            // back to the main thread.
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Supplies the toast and loading methods for both recorders. Only the toast text is kept; the
     * other methods do nothing.
     */
    private static class QuietView {
        String toast;

        public void showToastMessage(String message) {
            toast = message;
        }

        public void hideLoading2() {
        }

        public void showLoading2() {
        }

        public void showToast(int resId) {
        }
    }

    private static final class RecordingView extends QuietView implements WelvoMexContract.WelvoMexView {
        boolean opened;
        String passwordResult;

        @Override
        public void onOpenSuccess() {
            opened = true;
        }

        @Override
        public void showPasswordResult(String result) {
            passwordResult = result;
        }
    }

    private static final class LoginUser extends QuietView implements LoginContract.LoginView {
        LoginUserBean user;

        @Override
        public void onLoginSuccess(LoginUserBean user) {
            this.user = user;
        }
    }
}
