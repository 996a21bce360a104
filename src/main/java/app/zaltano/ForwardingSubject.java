package app.zaltano;

import observers.ObserverForwarder;

import reactive.EventSubscriber;

/**
 * Wraps a subject so it can be passed around as a ForwardingSubject while upstream keeps doing the
 * real work.
 */
public class ForwardingSubject<T, R> extends BaseSubject<T, R> {
    public final BaseSubject<T, R> upstream;
    public final ObserverForwarder<T> forwarder;

    /**
     * Creates a ForwardingSubject.
     *
     * @param upstream
     *         the subject to forward to.
     */
    public ForwardingSubject(BaseSubject<T, R> upstream) {
        // Each subscriber is handed to upstream; this wrapper keeps no subscriber list of its own.
        super(new a_2<R>() {
            @Override
            public void call(EventSubscriber<? super R> subscriber) {
                upstream.G6(subscriber);
            }
        });
        this.upstream = upstream;
        // Every event reaches upstream through this forwarder.
        this.forwarder = new ObserverForwarder<>(upstream);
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
        // Asks upstream, since subscribers are registered there.
        return upstream.hasObservers();
    }
}
