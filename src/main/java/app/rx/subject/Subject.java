package app.rx.subject;

import rx.Observable;
import rx.functions.Action1;

/**
 * Takes values of type T through call and emits values of type R to its subscribers.
 */
public abstract class Subject<T, R> extends Observable<R> implements Action1<T> {

    /**
     * Returns a serialized representation of this Subject.
     * @return a {@link SerializedSubject} wrapping the current subject
     */
    public final SerializedSubject<T, R> toSerialized() {
        // The check is on the exact class, so an existing SerializedSubject is returned as is and
        // repeated calls never stack wrappers.
        if (getClass() == SerializedSubject.class) {
            return (SerializedSubject<T, R>)this;
        }
        return new SerializedSubject<T, R>(this);
    }

    public Subject(OnSubscribe<R> onSubscribe) {
        super(onSubscribe);
    }

    /**
     * @return an Action1 which will consume the data passed to it by passing it to the target subject.
     */
    public Action1<T> asConsumer() {
        return new Action1<T>() {
            @Override
            public void call(T value) {
                // This must be qualified with Subject.this, because a plain call(value) here would
                // call this same anonymous Action1 again.
                Subject.this.call(value);
            }
        };
    }

    /**
     * Indicates whether this {@link Subject} has subscribed observers.
     * @return true if the subject has observers
     */
    public abstract boolean hasObservers();
}
