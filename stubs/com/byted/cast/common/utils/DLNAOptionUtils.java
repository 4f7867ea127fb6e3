/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.byted.cast.common.utils;

public class DLNAOptionUtils {
    public static boolean isEnableSearch() {
        return false;
    }

    public static boolean isEnableCache() {
        return false;
    }
}
