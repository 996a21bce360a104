/*
 * Binds a phone number for a signed-in user on PhoneVerificationActivity, reached through the
 * phoneVerification deep link. The test requests an SMS code and reads it from the backend. It
 * submits a changed copy of the code, which must be refused while the page stays open. It then
 * submits the real code, which must store the number and close the page.
 */
package com.selrivel.mwbox.ui.user.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.DeepLinkRouter;
import app.util.SpUtils;

/** A signed-in user binds a phone (deep link phoneVerification from the main page): bindPhone. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
        // The last tap is forgotten before signing in, so the toasts checked later come only from
        // this test's steps.
        Screens.signIn(backend);
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    @Test
    public void theSentCodeBindsThePhone_aWrongOneIsRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeepLinkRouter.openDeepLink(main, "ddbox://mall/mall/phoneVerification");
        // The deep link is expected to start the verification page on MainActivity; that intent
        // builds the page under test.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        PhoneVerificationActivity page = Robolectric.buildActivity(PhoneVerificationActivity.class, intent).setup().get();

        String phone = "13900001111";
        page.binding.phoneInput.setText(phone);
        // Tapping the countdown text requests the SMS code; the backend then keeps the last code
        // sent to this number.
        Screens.tap(page.binding.countDownText);
        Screens.waitFor("SMS code", () -> backend.lastSmsCode(phone) != null);
        String code = backend.lastSmsCode(phone);
        // Changes only the first character so the wrong code keeps its length: 4821 becomes 5821,
        // and a leading 9 becomes 0, as 9821 to 0821, since 9 plus one would not be a digit.
        String wrong = (code.charAt(0) == '9' ? "0" : String.valueOf((char) (code.charAt(0) + 1))) + code.substring(1);

        page.binding.codeInput.setText(wrong);
        Screens.tap(page.binding.submitButton);
        Screens.waitFor("refused", () -> "验证码错误".equals(Screens.lastToast()));
        // A refused code must leave the page open for another try.
        assertFalse(page.isFinishing());

        page.binding.codeInput.setText(code);
        Screens.tap(page.binding.submitButton);
        Screens.waitFor("bound", () -> page.getString(R.string.phone_bound).equals(Screens.lastToast()));
        // The bound number is written to SpUtils under user_key_mobile, and the page finishes
        // after success.
        assertEquals(phone, SpUtils.getString("user_key_mobile"));
        assertTrue(page.isFinishing());
    }
}
