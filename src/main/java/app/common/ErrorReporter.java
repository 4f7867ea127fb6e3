/*
 * Writes a manually reported message to Logcat as a warning.
 */
package app.common;

import android.util.Log;

/**
 * 手动上报的问题日志。没有接入错误收集服务，内容写入 Logcat
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(String message) {
        // The new Exception adds the stack trace of the call site, and String.valueOf turns a null
        // message into "null".
        Log.w(TAG, String.valueOf(message), new Exception("reported by user"));
    }
}
