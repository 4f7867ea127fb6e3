/*
 * Single static helper that answers false for every FloatViewHost passed in.
 */
package app.card;

import com.elrelor.android.callback.FloatViewController;

public final class FloatCallbackUtil {

    public static boolean canShowFloat(FloatViewController.FloatViewHost host) {
        return false;
    }
}
