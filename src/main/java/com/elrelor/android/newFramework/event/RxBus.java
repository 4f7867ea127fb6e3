/*
 * Process-wide event bus: one lazily created instance holds a PublishSubject, post pushes objects
 * into it, and toObservable returns filtered views for subscribers. A PublishSubject delivers only
 * to observers that are already subscribed, so events posted earlier are not replayed.
 */
package com.elrelor.android.newFramework.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBus {

    private final PublishSubject<Object> mEventBus = PublishSubject.create();
    private static volatile RxBus sInstance;

    /**
     * Double-checked locking; because the field is volatile, the second null check sees a fully
     * built instance.
     */
    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mEventBus.onNext(event);
    }

    public void post(int code, Object event) {
        Message message = new Message(code, event);
        mEventBus.onNext(message);
    }

    /**
     * 外部获得流，在此处进行订阅
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mEventBus.ofType(eventType);
    }

    public Observable toObservable() {
        return mEventBus;
    }


    /**
     * 外部获得流，在此处进行订阅
     */
    public <T> Observable<T> toObservable(int code, Class<T> eventType) {
        // Only events sent through post(int, Object) match here: post(3, "x") reaches
        // toObservable(3, String.class) but not toObservable(4, String.class) or
        // toObservable(String.class), because the string arrives wrapped in a Message.
        return mEventBus.ofType(Message.class)
                .filter(message -> message.code == code && eventType.isInstance(message.event))
                .map(message -> (T) message.event);
    }

    public class Message {
        public int code;
        public Object event;

        public Message(int code, Object event) {
            this.code = code;
            this.event = event;
        }
    }
}
