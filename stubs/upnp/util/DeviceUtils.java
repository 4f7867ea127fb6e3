/* Stand-in for the cast SDK's device helpers (not served by any registry): only what the app calls. */
package upnp.util;

import upnp.xml.Parser;

public class DeviceUtils {

    public static Parser getParser() {
        return new Parser();
    }
}
