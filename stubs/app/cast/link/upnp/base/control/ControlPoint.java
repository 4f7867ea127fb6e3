/* Stand-in for the cast SDK's UPnP control point (not served by any registry): only what the app calls. */
package app.cast.link.upnp.base.control;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import upnp.control.event.EventListener;

/**
 * Discovery state and event listeners of a control point. This stand-in sends nothing onto the
 * network: a search only goes through search(), which subclasses answer from what they already know.
 */
public class ControlPoint {
    public volatile boolean started;
    public final List<EventListener> eventListeners = new CopyOnWriteArrayList<>();

    public void startDiscovery() {
        started = true;
    }

    public void stopDiscovery() {
        started = false;
    }

    public void searchDevices() {
        search("upnp:rootdevice", 3);
    }

    public void search(String target, int mx) {
    }

    public void addEventListener(EventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }
}
