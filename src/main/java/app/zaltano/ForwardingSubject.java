/*
 * Wraps a BaseSubject so that subscribers attach straight to the upstream subject. Events pushed
 * in here reach it through a SerializedObserver, which delivers onNext, onError and onCompleted
 * one at a time even when they are called from several threads.
 */
package app.zaltano;

import rx.Subscriber;
import rx.observers.SerializedObserver;

public class ForwardingSubject<T, R> extends BaseSubject<T, R> {
    public final BaseSubject<T, R> upstream;
    public final SerializedObserver<T> forwarder;

    /**
     * Creates a ForwardingSubject.
     *
     * @param upstream
     *         the subject to forward to.
     */
    public ForwardingSubject(BaseSubject<T, R> upstream) {
        super(new OnSubscribe<R>() {
            @Override
            public void call(Subscriber<? super R> subscriber) {
                // unsafeSubscribe hands the subscriber to upstream without adding a
                // safe-subscriber wrapper.
                upstream.unsafeSubscribe(subscriber);
            }
        });
        this.upstream = upstream;
        this.forwarder = new SerializedObserver<>(upstream);
    }

    @Override
    public void onCompleted() {
        forwarder.onCompleted();
    }

    @Override
    public void onError(Throwable t) {
        forwarder.onError(t);
    }

    @Override
    public void onNext(T response) {
        forwarder.onNext(response);
    }

    @Override
    public boolean hasObservers() {
        return upstream.hasObservers();
    }
}
