package app.rx.subject;

import rx.Observable;
import rx.Subscriber;

/**
 * Wraps a {@link Subject} so that its {@code call} method can be invoked from different
 * threads; the calls are serialized through a {@link SerializedAction}.
 *
 * @param <T> the type of items received by the {@code SerializedSubject}
 */
public class SerializedSubject<T, R> extends Subject<T, R> {

    public final SerializedAction<T> serializer;
    public final Subject<T, R> subject;

    public SerializedSubject(final Subject<T, R> subject) {
        // Subscriptions go straight to the wrapped subject. Only incoming values go through the
        // serializer.
        super(new OnSubscribe<R>() {
            @Override
            public void call(Subscriber<? super R> subscriber) {
                subject.unsafeSubscribe(subscriber);
            }
        });
        this.subject = subject;
        // The wrapped subject is itself an Action1<T>, so the serializer delivers to it directly.
        this.serializer = new SerializedAction<>(subject);
    }

    @Override
    public void call(T value) {
        // This can be called from any thread, and the wrapped subject receives values one at a
        // time.
        serializer.call(value);
    }

    @Override
    public boolean hasObservers() {
        return subject.hasObservers();
    }
}
