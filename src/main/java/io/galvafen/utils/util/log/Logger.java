/*
 * Sends debug, info, warn and error lines to the Android log. Each level takes either a
 * caller-given tag or a shared default tag, and tag() replaces that default for all later
 * one-argument calls.
 */
package io.galvafen.utils.util.log;

import android.util.Log;

/**
 * Log wrapper with a settable default tag.
 */
public class Logger {
    /**
     * Read by every one-argument overload. It stays "Logger" until tag() is called.
     */
    private static String defaultTag = "Logger";

    public static void tag(String tag) {
        defaultTag = tag;
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null", so Log is never handed a null
        // message.
        Log.d(defaultTag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(defaultTag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(defaultTag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(defaultTag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
