package io.galvafen.library.core.event;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's Otto bus. Registered objects get posted events in their @Subscribe methods; events
 * may be posted from any thread.
 */
public class EventHub {
    private static final Bus bus = new Bus(ThreadEnforcer.ANY);

    public static void register(Object object) {
        bus.register(object);
    }

    /**
     * An object that was never registered is ignored.
     */
    public static void unregister(Object object) {
        try {
            bus.unregister(object);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void post(Event event) {
        bus.post(event);
    }
}
