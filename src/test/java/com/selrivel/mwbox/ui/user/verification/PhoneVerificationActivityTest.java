/*
 * Checks the phone binding page when it is opened directly with an already bound number in its
 * phone extra. The page is rebuilt in @Before for every test, with no user signed in. The tests
 * check the hint showing that number and the phone validation done before any SMS request. They
 * also check that a valid number receives a code with the error hidden.
 */
package com.selrivel.mwbox.ui.user.verification;

import static com.selrivel.mwbox.Screens.forgetLastTap;
import static com.selrivel.mwbox.Screens.lastToast;
import static com.selrivel.mwbox.Screens.tap;
import static com.selrivel.mwbox.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone binding page, opened from 我的 with the number bound now. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationActivityTest {

    private BackendStandIn backend;
    private PhoneVerificationActivity page;

    @Before
    public void open() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        forgetLastTap();
        // The masked number is passed as it would be shown; the hint must contain it unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneVerificationActivity.class)
                .putExtra("phone", "138****1234");
        page = Robolectric.buildActivity(PhoneVerificationActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void showsTheBoundNumber_andRefusesAShortPhone() {
        assertEquals(page.getString(R.string.phone_bound_now, "138****1234"), page.binding.hintText.getText().toString());
        // Seven digits are too short, so the error text must appear and the register/sms request
        // must never be sent.
        page.binding.phoneInput.setText("1380000");
        tap(page.binding.countDownText); // 获取验证码
        assertEquals(View.VISIBLE, page.binding.errorText.getVisibility());
        assertEquals(page.getString(R.string.V7), page.binding.errorText.getText().toString());
        assertFalse(backend.requestedPaths().contains("app/user/v1/register/sms"));
    }

    @Test
    public void validPhone_getsACode() {
        page.binding.phoneInput.setText("13900005678");
        tap(page.binding.countDownText);
        waitFor("SMS code", () -> backend.lastSmsCode("13900005678") != null);
        waitFor("toast", () -> page.getString(R.string.sms_sent).equals(lastToast()));
        // After a successful request the error text is GONE, not just empty.
        assertEquals(View.GONE, page.binding.errorText.getVisibility());
    }
}
