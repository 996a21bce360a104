/*
 * Checks RxHelper.handleResult, which turns a BaseResponse into either its data or an ApiException
 * and delivers the result on the main looper. The tests run under a plain Application instead of
 * the app's own. await pumps the main looper, because results arrive only once that looper runs.
 */
package com.selrivel.mwbox.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selrivel.mwbox.bean.base.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxHelperTest {

    private static BaseResponse<String> response(String code, String info, String data) {
        BaseResponse<String> r = new BaseResponse<>();
        r.code = code;
        r.info = info;
        r.data = data;
        return r;
    }

    /**
     * Gives up after at most 200 rounds of a 10 ms wait plus a main-looper idle, about two
     * seconds; it stops at the first value, error or completion.
     */
    private static <T> void await(TestSubscriber<T> subscriber) {
        for (int i = 0; i < 200 && subscriber.getOnNextEvents().isEmpty() && subscriber.getOnErrorEvents().isEmpty()
                && subscriber.getCompletions() == 0; i++) {
            subscriber.awaitTerminalEvent(10, TimeUnit.MILLISECONDS);
            // Delivery is posted to the main looper, which Robolectric runs only when told, so
            // without this idle nothing would arrive.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void failureCodeBecomesApiExceptionWithServerCodeAndInfo() {
        // The subject never emits, so the DESTROY cut-off never ends the stream during the test.
        PublishSubject<ActivityLifeCycleEvent> lifecycle = PublishSubject.create();
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        // Code "100" with info "token expired" and no data.
        Observable.just(response("100", "token expired", null))
                .compose(RxHelper.<String>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycle))
                .subscribe(subscriber);
        await(subscriber);

        assertEquals(1, subscriber.getOnErrorEvents().size());
        Throwable error = subscriber.getOnErrorEvents().get(0);
        assertTrue(error instanceof ApiException);
        // The string code "100" becomes the int 100, and info becomes the exception message.
        assertEquals(100, ((ApiException) error).getCode());
        assertEquals("token expired", error.getMessage());
    }

    @Test
    public void successCodeDeliversDataOnMainThread() {
        PublishSubject<ActivityLifeCycleEvent> lifecycle = PublishSubject.create();
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        Observable.just(response("0", "", "payload"))
                .compose(RxHelper.<String>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycle))
                .subscribe(subscriber);
        await(subscriber);

        subscriber.assertValue("payload");
        // The value was delivered on the main looper's thread.
        assertEquals(Looper.getMainLooper().getThread(), subscriber.getLastSeenThread());
    }
}
