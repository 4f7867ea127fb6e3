/* Stand-in for the cast SDK's device record (not served by any registry): only what the app calls. */
package cast.source.link.device.model;

/** A receiver found on the network: its address and what it announced. */
public class DeviceRecord {
    public String ip;
    public int port;
    public String name;
    public String protocols;
    public String types;
    public String data;
    public String version;
}
