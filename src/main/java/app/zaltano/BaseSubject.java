package app.zaltano;

import rx.Observable;
import rx.Observer;

/**
 * Subject that can convert itself into a {@link ForwardingSubject}.
 */
public abstract class BaseSubject<T, R> extends Observable<R> implements Observer<T> {
    public BaseSubject(OnSubscribe<R> onSubscribe) {
        super(onSubscribe);
    }

    /**
     * Whether any subscriber is currently attached.
     */
    public abstract boolean hasObservers();

    /**
     * Returns this subject wrapped in a {@link ForwardingSubject}, or this subject itself if it already is one.
     *
     * @return A forwarding version of this Subject.
     */
    public final ForwardingSubject<T, R> toForwardingSubject() {
        //Wrap once
        if (getClass() == ForwardingSubject.class) {
            // This is an exact class check, so a subclass of ForwardingSubject gets wrapped again
            // rather than returned as it is.
            return (ForwardingSubject<T, R>) this;
        }
        return new ForwardingSubject<>(this);
    }
}
