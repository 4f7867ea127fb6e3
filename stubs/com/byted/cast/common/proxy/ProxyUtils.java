/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.byted.cast.common.proxy;

/** The SDK's local media proxy: none runs here, so it has no port. */
public class ProxyUtils {
    public static int getLocalServerPort() {
        return -1;
    }
}
