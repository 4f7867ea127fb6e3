/* Stand-in for the cast SDK's XML parse error (not served by any registry): only what the app calls. */
package upnp.xml;

public class ParserException extends Exception {
    public ParserException(Throwable cause) {
        super(cause);
    }
}
