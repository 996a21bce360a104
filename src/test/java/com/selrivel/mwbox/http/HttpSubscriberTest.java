/*
 * Feeds errors straight into HttpSubscriber.onError through a Recorder subclass that keeps what
 * _onError and _onCompleted receive. One test covers an HTTP 500, and the other a server code of
 * 100, which also ends the App's stored session.
 */
package com.selrivel.mwbox.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrivel.mwbox.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

@RunWith(RobolectricTestRunner.class)
public class HttpSubscriberTest {

    /**
     * Records only what the two hooks receive, so each test can read the outcome of onError as
     * plain fields.
     */
    private static class Recorder extends HttpSubscriber<Object> {
        String message;
        int code;
        boolean completed;

        @Override
        public void _onError(String error, int errorCode) {
            message = error;
            code = errorCode;
        }

        @Override
        public void _onCompleted() {
            completed = true;
        }
    }

    @Test
    public void serverErrorMapsToServerFailureMessage() {
        Recorder recorder = new Recorder();
        // An HTTP 500 with an empty body, in the form Retrofit raises it.
        recorder.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));

        assertEquals("服务器异常，请稍后重试", recorder.message);
        // A failure by HTTP status is reported as ERROR_DEFAULT, not as the status 500.
        assertEquals(recorder.ERROR_DEFAULT, recorder.code);
        // onError ends by calling _onCompleted even on failure, so cleanup placed there always
        // runs.
        assertTrue(recorder.completed);
    }

    @Test
    public void expiredTokenAsksForLoginAndEndsTheSession() {
        App.getAppConfig().token = "tok";
        App.getAppConfig().userId = "7";
        Recorder recorder = new Recorder();

        // Code 100 is treated as an expired login whatever the message text says.
        recorder.onError(new ApiException("token invalid", 100));

        assertEquals("请重新登录App", recorder.message);
        assertEquals(100, recorder.code);
        // The token and userId set above no longer count as a login.
        assertFalse(App.getAppConfig().isLoggedIn());
    }
}
