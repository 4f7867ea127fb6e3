/* Stand-in for the cast SDK's XML node (not served by any registry): only what the app calls. */
package upnp.xml;

import java.util.ArrayList;
import java.util.List;

/** An element with its attributes, child elements and text, as Parser builds it. */
public class Node {
    public final String name;
    public String value = "";
    public final List<Attribute> attributes = new ArrayList<>();
    public final List<Node> nodes = new ArrayList<>();

    public Node(String name) {
        this.name = name;
    }

    /** The first direct child with this name, or null. */
    public Node getNode(String name) {
        for (Node node : nodes) {
            if (node.name.equals(name)) {
                return node;
            }
        }
        return null;
    }

    public Attribute getAttribute(String name) {
        for (Attribute attribute : attributes) {
            if (attribute.name.equals(name)) {
                return attribute;
            }
        }
        return null;
    }
}
