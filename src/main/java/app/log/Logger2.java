/*
 * Writes debug messages to Logcat under one fixed tag.
 */
package app.log;

import android.util.Log;

/**
 * 生命周期调试日志
 */
public final class Logger2 {
    private static final String TAG = "Lifecycle";

    private Logger2() {
    }

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.d.
        Log.d(TAG, String.valueOf(message));
    }
}
