/*
 * Shows short toasts through one shared static toast: each call cancels the toast still showing
 * before it makes and shows the new one.
 */
package io.galvafen.utils.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. A new message replaces the one still showing.
 */
public class ToastHelper {
    private static Toast toast;

    public static void showMessage(Context context, CharSequence message) {
        if (context == null || message == null) {
            return;
        }
        // The static field holds the last toast, so cancelling it makes the new message replace
        // the old one at once instead of queueing behind it.
        if (toast != null) {
            toast.cancel();
        }
        // The static field keeps the toast, so it is built on the application context rather than
        // the caller's.
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showMessage(Context context, int resId) {
        if (context == null) {
            return;
        }
        // Resolves the string resource on the given context and goes through the text overload.
        showMessage(context, context.getString(resId));
    }
}
