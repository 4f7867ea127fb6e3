/* Stand-in for the cast SDK's device helpers (not served by any registry): only what the app calls. */
package upnp.util;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

import upnp.xml.Parser;

public class DeviceUtils {

    public static Parser getParser() {
        return new Parser();
    }

    /** This stand-in keeps no list of renderers that need their own pause/stop handling. */
    public static boolean isSpecialDevice(Device device) {
        return false;
    }

    public static boolean isValid(Device device) {
        return device != null;
    }
}
