/* Stand-in for the UPnP library of the ByteDance cast SDK (not served by any registry): only the members the app calls. No device is ever found here (no LAN), so no instance is made by the stand-ins. */
package dlna.upnp;

public class Argument {
    private final String name;
    private String value;

    public Argument(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
