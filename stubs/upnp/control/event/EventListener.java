/* Stand-in for the cast SDK's UPnP event interface (not served by any registry): only what the app calls. */
package upnp.control.event;

/** Receives a renderer's GENA event: the device, the event's sequence number and one state variable. */
public interface EventListener {
    void onEventReceived(String uuid, long seq, String name, String value);
}
