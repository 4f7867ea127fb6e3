/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.utils.event;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/** Delivers each event to every listener, on the main thread. */
public class Dispatcher {
    public interface EventListener {
        void onEvent(Event event);
    }

    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void addEventListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void dispatchEvent(final Event event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> dispatchEvent(event));
            return;
        }
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
