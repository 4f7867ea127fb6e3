/* Stand-in for the cast SDK's XML parser (not served by any registry): only what the app calls. */
package upnp.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

/** Reads an XML document into Nodes by local name (namespaces dropped); null for a document with no element. */
public class Parser {

    public Node parse(String xml) throws ParserException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new StringReader(xml));
            Deque<Node> stack = new ArrayDeque<>();
            Node root = null;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    Node node = new Node(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        node.attributes.add(new Attribute(parser.getAttributeName(i), parser.getAttributeValue(i)));
                    }
                    if (stack.isEmpty()) {
                        root = node;
                    } else {
                        stack.peek().nodes.add(node);
                    }
                    stack.push(node);
                } else if (type == XmlPullParser.TEXT && !stack.isEmpty()) {
                    stack.peek().value += parser.getText();
                } else if (type == XmlPullParser.END_TAG) {
                    stack.pop();
                }
            }
            return root;
        } catch (Exception e) {
            throw new ParserException(e);
        }
    }
}
