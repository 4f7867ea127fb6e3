/*
 * Treats a missing view, or one that is not currently shown, as hidden.
 */
package app.common;

import android.view.View;

public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * 视图为空，或它自身、任一父视图不可见
     */
    public static boolean isHidden(View view) {
        return view == null || !view.isShown();
    }
}
