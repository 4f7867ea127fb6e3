/* Stand-in for the UPnP library of the ByteDance cast SDK (not served by any registry): only the members the app calls. No device is ever found here (no LAN), so no instance is made by the stand-ins. */
package dlna.upnp;

public class UpnpStatus {
    public int code;
    public String description;

    public UpnpStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return code + ":" + description;
    }
}
