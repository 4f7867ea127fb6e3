/*
 * Callback that receives a device type code together with a list of ServiceInfo2 entries.
 */
package dlna.player;

import java.util.List;

public interface DeviceListListener {

    void onDevicesChanged(int deviceType, List<ServiceInfo2> infos);

}
