package io.galvafen.library.rx.bus;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus on RxJava 1. Events are sent under a String tag ({@link #send},
 * {@link #receiveEvent}) or an int code ({@link #post}, {@link #toObservable}); a subscriber gets
 * the events sent after it subscribed whose key matches and whose type is the requested one.
 */
public class RxBus {
    private static volatile RxBus defaultInstance;

    private final Subject<Event, Event> bus = new SerializedSubject<>(PublishSubject.<Event>create());

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public static RxBus getInstance() {
        return getDefault();
    }

    public void send(Object event, String tag) {
        bus.onNext(new Event(tag, event));
    }

    public void post(int code, Object event) {
        bus.onNext(new Event(code, event));
    }

    /**
     * Events sent under any of the tags whose value is an instance of eventType.
     */
    public <T> Observable<T> receiveEvent(Class<T> eventType, String... tags) {
        return filter(eventType, Arrays.<Object>asList((Object[]) tags));
    }

    public <T> Observable<T> toObservable(int code, Class<T> eventType) {
        return filter(eventType, Arrays.<Object>asList(code));
    }

    public boolean hasObservers() {
        return bus.hasObservers();
    }

    private <T> Observable<T> filter(final Class<T> eventType, final java.util.List<Object> keys) {
        return bus.filter(new Func1<Event, Boolean>() {
            @Override
            public Boolean call(Event event) {
                return keys.contains(event.key) && eventType.isInstance(event.value);
            }
        }).map(new Func1<Event, T>() {
            @Override
            public T call(Event event) {
                return eventType.cast(event.value);
            }
        });
    }

    private static class Event {
        final Object key;
        final Object value;

        Event(Object key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
