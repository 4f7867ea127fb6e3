/* Stand-in for the cast SDK's control point (not served by any registry): only what the app calls. */
package app.cast.link.upnp.core.control;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cast.link.upnp.base.control.ControlPoint;
import app.cast.link.upnp.core.control.event.DeviceEvent;
import app.cast.link.upnp.core.control.listener.DeviceAddListener;
import app.cast.link.upnp.core.control.listener.DeviceRemoveListener;

/**
 * A control point with device listeners. Without the SDK's network layer a search finds no new
 * renderer; it replays the cached announcements (cachedDevices) to the event listeners while started.
 */
public class CastControlPoint extends ControlPoint {
    public Map<String, DeviceEvent> cachedDevices = new HashMap<>();
    public final List<DeviceAddListener> addListeners = new CopyOnWriteArrayList<>();
    public final List<DeviceRemoveListener> removeListeners = new CopyOnWriteArrayList<>();
    public final List<DeviceAddListener> deviceEventListeners = new CopyOnWriteArrayList<>();

    public void addDeviceAddListener(DeviceAddListener listener) {
        addListeners.add(listener);
    }

    public void addDeviceRemoveListener(DeviceRemoveListener listener) {
        removeListeners.add(listener);
    }

    public void addEventListener(DeviceAddListener listener) {
        deviceEventListeners.add(listener);
    }

    @Override
    public void search(String target, int mx) {
        if (!started || cachedDevices == null) return;
        for (DeviceEvent event : cachedDevices.values()) {
            BrowseCache.entries.put(event.usn, event);
            for (DeviceAddListener listener : deviceEventListeners) {
                listener.onDeviceEvent(event);
            }
        }
    }
}
