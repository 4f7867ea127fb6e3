/*
 * Writes exceptions at warning level and messages at debug level under one tag; a null message is
 * logged as the text "null".
 */
package util;

import android.util.Log;

/**
 * 序列化等工具类的日志
 */
public final class Logger {
    private static final String TAG = "Serializer";

    private Logger() {
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    public static void logMessage(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
