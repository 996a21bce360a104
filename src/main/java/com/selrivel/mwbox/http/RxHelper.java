/*
 * Three transformers share two helpers. unwrap turns each BaseResponse into a single value or an
 * ApiException, and untilEvent turns the lifecycle subject into a one-shot stop signal for
 * takeUntil. The two BaseResponse variants differ only in whether delivery moves to the Android
 * main thread, and handleSimplyResult skips unwrapping. Every variant subscribes and unsubscribes
 * on the io scheduler, so both the request and its cancellation run off the main thread.
 */
package com.selrivel.mwbox.http;

import com.selrivel.mwbox.bean.base.BaseResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Transformers the presenters compose onto Retrofit observables: run the request on the io pool,
 * stop it when the presenter's lifecycle emits the given event, and (for BaseResponse bodies)
 * turn a failure code into an {@link ApiException}.
 */
public class RxHelper {

    /**
     * Unwraps BaseResponse: code "0" passes data on; any other code fails with ApiException(info, code).
     * Results are delivered on the main thread.
     */
    public static <T> Observable.Transformer<BaseResponse<T>, T> handleResult(final ActivityLifeCycleEvent event,
                                                                                final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        // The operator order matters. flatMap swaps each response for unwrap's result, and
        // takeUntil then completes the stream, with no error, once the lifecycle event arrives.
        // subscribeOn moves the request itself to io, and observeOn moves only delivery to the
        // main thread.
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> observable) {
                return observable.flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                            @Override
                            public Observable<T> call(BaseResponse<T> response) {
                                return unwrap(response);
                            }
                        })
                        .takeUntil(untilEvent(event, lifecycleSubject))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * As handleResult, but the result stays on the io thread the request ran on.
     */
    public static <T> Observable.Transformer<BaseResponse<T>, T> handleResultThread(final ActivityLifeCycleEvent event,
                                                                                      final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> observable) {
                // There is no observeOn here, so onNext and onError run on the emitting thread,
                // normally io, and the subscriber must switch to the main thread itself before
                // touching views.
                return observable.flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                            @Override
                            public Observable<T> call(BaseResponse<T> response) {
                                return unwrap(response);
                            }
                        })
                        .takeUntil(untilEvent(event, lifecycleSubject))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io());
            }
        };
    }

    /**
     * For bodies that are not a BaseResponse: only threading and the lifecycle stop.
     */
    public static <T> Observable.Transformer<T, T> handleSimplyResult(final ActivityLifeCycleEvent event,
                                                                       final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Bodies pass through untouched, so a failure status carried inside the body
                // reaches onNext rather than onError.
                return observable.takeUntil(untilEvent(event, lifecycleSubject))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Turns one response into a one-item or failing observable; success() decides the branch, and
     * data is emitted as is.
     */
    static <T> Observable<T> unwrap(BaseResponse<T> response) {
        if (response == null) {
            return Observable.error(new ApiException("未知错误"));
        }
        if (response.success()) {
            return Observable.just(response.data);
        }
        // A non-numeric code falls back to -1. Code "1002" gives ApiException(info, 1002), while
        // "abc" or null gives ApiException(info, -1).
        int code = -1;
        try {
            code = Integer.parseInt(response.code);
        } catch (NumberFormatException ignored) {
        }
        return Observable.error(new ApiException(response.info, code));
    }

    private static Observable<ActivityLifeCycleEvent> untilEvent(final ActivityLifeCycleEvent event,
                                                                 PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        // takeFirst ignores every other event and completes after the first match, so the stop
        // fires at most once. The subject does not replay, so an event emitted before the request
        // subscribes does not stop it.
        return lifecycleSubject.takeFirst(new Func1<ActivityLifeCycleEvent, Boolean>() {
            @Override
            public Boolean call(ActivityLifeCycleEvent e) {
                return e == event;
            }
        });
    }
}
