/* Stand-in for the cast SDK's device listener (not served by any registry): only what the app calls. */
package app.cast.link.upnp.core.control.listener;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

import app.cast.link.upnp.core.control.event.DeviceEvent;

public interface DeviceAddListener {
    void deviceAdded(Device device);

    void onDeviceEvent(DeviceEvent event);
}
