/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.ss.cast.common.api;

import android.util.Log;

public class Logger {
    private static volatile boolean enable;
    private static volatile ILogger logger;

    public static void setEnable(boolean on) {
        enable = on;
    }

    public static void setLogger(ILogger l) {
        logger = l;
    }

    private static void log(int level, String tag, String msg) {
        ILogger l = logger;
        if (l != null) {
            l.log(level, tag, msg);
        } else if (enable) {
            Log.println(level, tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        log(Log.DEBUG, "ByteCast", msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }
}
