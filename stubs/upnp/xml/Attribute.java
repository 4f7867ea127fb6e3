/* Stand-in for the cast SDK's XML attribute (not served by any registry): only what the app calls. */
package upnp.xml;

public class Attribute {
    public final String name;
    public final String value;

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
