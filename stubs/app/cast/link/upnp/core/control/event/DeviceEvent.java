/* Stand-in for the cast SDK's device announcement (not served by any registry): only what the app calls. */
package app.cast.link.upnp.core.control.event;

/** One renderer announcement: its unique service name and the URL of its description. */
public class DeviceEvent {
    public final String usn;
    public final String location;

    public DeviceEvent(String usn, String location) {
        this.usn = usn;
        this.location = location;
    }
}
