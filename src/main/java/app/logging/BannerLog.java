/*
 * Logging helper whose methods all have empty bodies, so calls produce no output whatever ENABLED
 * holds.
 */
package app.logging;

/**
 * banner_log 日志工具（输出已关闭）
 */
public class BannerLog {

    public final static String TAG = "banner_log";
    public final static boolean ENABLED = false;

    public static void logVerbose(String msg) {
    }

    public static void logDebug(String msg) {
    }

    public static void logInfo(String msg) {
    }

    public static void logWarning(String msg) {
    }

    public static void logError(String msg) {
    }

}
