/*
 * Builds small Action0 and Action1 objects for subscribe calls: error and value loggers tagged
 * with a name, and an action that finishes an activity.
 */
package io.galvafen.library.rx;

import android.app.Activity;

import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.log.Logger;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Ready-made actions for subscribe calls.
 */
public class RxActions {

    public static Action1<Throwable> printThrowable() {
        // With an empty name, each log line starts with "_throwable: ".
        return printThrowable("");
    }

    /**
     * Logs the error under the given name and prints its stack trace.
     */
    public static Action1<Throwable> printThrowable(final String simpleName) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The name goes through Strings.nullToEmpty before the suffix is added, and the
                // throwable is written with its toString.
                Logger.e(Strings.nullToEmpty(simpleName) + "_throwable: " + throwable);
                throwable.printStackTrace();
            }
        };
    }

    /**
     * Logs whatever value arrives, null included, under the given name.
     */
    public static <T> Action1<T> printVariable(final String simpleName) {
        return new Action1<T>() {
            @Override
            public void call(T t) {
                // A null value gets its own message rather than being concatenated, so the log
                // says outright that it was null.
                if (t == null) {
                    Logger.d(Strings.nullToEmpty(simpleName) + "_variable is null");
                } else {
                    Logger.d(Strings.nullToEmpty(simpleName) + "_variable: " + t);
                }
            }
        };
    }

    public static Action0 finishActivity(final Activity activity) {
        return new Action0() {
            @Override
            public void call() {
                // A null activity makes the action do nothing, so it can be passed to onCompleted
                // without a check.
                if (activity != null) {
                    activity.finish();
                }
            }
        };
    }
}
