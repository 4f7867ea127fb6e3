/*
 * Wraps android.util.Log. Each level method funnels into logWithLevel, which drops messages below
 * WARN unless debugEnabled is set, builds a tag from the caller's class, formats the pattern and
 * prints the line.
 */
package app.downloader;

import android.util.Log;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class DownloadLogger {
    public static final String TAG_PREFIX = "FileDownloader.";

    /**
     * Read on every call, so switching it takes effect at once; it is false by default.
     */
    public static boolean debugEnabled;


    public static String buildTag(Object caller) {
        // A Class argument names itself and anything else names its runtime class, so
        // DownloadHelper.class and a DownloadHelper instance both give
        // "FileDownloader.DownloadHelper"; caller must not be null.
        Class clazz = caller instanceof Class ? (Class) caller : caller.getClass();
        return TAG_PREFIX + clazz.getSimpleName();
    }

    public static void logDebug(Object caller, String msgPattern, Object... args) {
        logAtLevel(Log.DEBUG, caller, msgPattern, args);
    }

    public static void logError(Object caller, String msgPattern, Object... args) {
        logAtLevel(Log.ERROR, caller, msgPattern, args);
    }

    public static void logErrorWithCause(Object caller, Throwable error, String msgPattern, Object... args) {
        logWithLevel(Log.ERROR, caller, error, msgPattern, args);
    }

    public static void logInfo(Object caller, String msgPattern, Object... args) {
        logAtLevel(Log.INFO, caller, msgPattern, args);
    }

    public static void logAtLevel(int priority, Object caller, String msgPattern, Object... args) {
        logWithLevel(priority, caller, null, msgPattern, args);
    }

    public static void logVerbose(Object caller, String msgPattern, Object... args) {
        logAtLevel(Log.VERBOSE, caller, msgPattern, args);
    }

    public static void logWarning(Object caller, String msgPattern, Object... args) {
        logAtLevel(Log.WARN, caller, msgPattern, args);
    }

    public static void logWithLevel(int priority, Object caller, Throwable error, String msgPattern, Object... args) {
        // Log levels rise VERBOSE, DEBUG, INFO, WARN, ERROR, so with debugEnabled false a logInfo
        // call returns here without formatting anything.
        boolean enabled = priority >= Log.WARN || debugEnabled;
        if (!enabled) return;

        String tag = buildTag(caller);
        String message = FileDownloadUtils.formatString(msgPattern, args);

        Log.println(priority, tag, message);

        // The stack trace goes to standard error, separately from the tagged log line.
        if (error != null) {
            error.printStackTrace();
        }
    }
}
