package io.galvafen.library.rx;

import androidx.databinding.ObservableField;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

/**
 * An observable value. Layouts bind to {@link #getValue()}; code reads and writes it with get and
 * set, and follows it with {@link #asObservable()}. A property built from an Observable takes
 * each item it emits until {@link #unsubscribe()}.
 */
public class RxProperty<T> implements Subscription {
    private final ObservableField<T> value = new ObservableField<>();
    private Subscription source;
    /** Whether a value was ever given (even null): only then does a new subscriber get the current one. */
    private volatile boolean hasValue;

    public RxProperty() {
    }

    public RxProperty(T initialValue) {
        value.set(initialValue);
        hasValue = true;
    }

    /**
     * The mode bits ask for distinct, replaying updates, which is how every property here behaves.
     */
    public RxProperty(T initialValue, int mode) {
        this(initialValue);
    }

    public RxProperty(Observable<T> observable) {
        source = observable.subscribe(new Action1<T>() {
            @Override
            public void call(T t) {
                set(t);
            }
        }, RxActions.printThrowable("RxProperty"));
    }

    public ObservableField<T> getValue() {
        return value;
    }

    public T get() {
        return value.get();
    }

    /**
     * Observers are told only when the new value differs from the current one.
     */
    public void set(T t) {
        hasValue = true;
        if (!java.util.Objects.equals(t, value.get())) {
            value.set(t);
        }
    }

    /**
     * Emits the current value on subscription, if one was ever given, then every change.
     */
    public Observable<T> asObservable() {
        return Observable.unsafeCreate(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                final androidx.databinding.Observable.OnPropertyChangedCallback callback =
                        new androidx.databinding.Observable.OnPropertyChangedCallback() {
                            @Override
                            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(value.get());
                                }
                            }
                        };
                value.addOnPropertyChangedCallback(callback);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        value.removeOnPropertyChangedCallback(callback);
                    }
                }));
                if (!subscriber.isUnsubscribed() && (hasValue || value.get() != null)) {
                    subscriber.onNext(value.get());
                }
            }
        });
    }

    @Override
    public void unsubscribe() {
        if (source != null) {
            source.unsubscribe();
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return source == null || source.isUnsubscribed();
    }

    @Override
    public String toString() {
        return String.valueOf(get());
    }
}
