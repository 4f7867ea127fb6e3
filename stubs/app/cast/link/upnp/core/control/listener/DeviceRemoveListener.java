/* Stand-in for the cast SDK's device listener (not served by any registry): only what the app calls. */
package app.cast.link.upnp.core.control.listener;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

public interface DeviceRemoveListener {
    void deviceRemoved(Device device);
}
