/* Stand-in for the UPnP library of the ByteDance cast SDK (not served by any registry): only the members the app calls. No device is ever found here (no LAN), so no instance is made by the stand-ins. */
package dlna.upnp;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

import java.util.Vector;

public class UpnpService {
    private final Device device;
    private final String serviceType;
    private final String scpdUrl;
    private final Descriptor descriptor = new Descriptor();
    private final Vector<Action> actions = new Vector<>();

    /** The service description (SCPD) as loaded; definition stays null until it is. */
    public static class Descriptor {
        public Object definition;
    }

    public UpnpService(Device device, String serviceType, String scpdUrl) {
        this.device = device;
        this.serviceType = serviceType;
        this.scpdUrl = scpdUrl;
    }

    public Device getDevice() {
        return device;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getScpdUrl() {
        return scpdUrl;
    }

    public Descriptor getDescriptor() {
        return descriptor;
    }

    public Vector<Action> getActions() {
        return actions;
    }

    public Action getAction(String name) {
        for (Action action : actions) {
            if (action.getName().equals(name)) {
                return action;
            }
        }
        return null;
    }
}
