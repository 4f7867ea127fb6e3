/*
 * Thin static wrappers over android.util.Log for AppLog code. error uses the fixed tag "AppLog"
 * and logs the throwable's text together with its stack trace.
 */
package pc;

import android.util.Log;

/**
 * AppLog 封装的日志输出
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(Throwable throwable) {
        Log.e("AppLog", String.valueOf(throwable), throwable);
    }
}
