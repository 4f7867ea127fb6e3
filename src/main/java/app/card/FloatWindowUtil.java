/*
 * Static helpers for a FloatWindow covering show, dismiss, close, visibility and bounds. Every
 * body is empty, so none of them reaches the window's own show, hide or bounds methods.
 */
package app.card;

import android.graphics.Rect;

public final class FloatWindowUtil {

    public static void onShowWindow(FloatWindow window) {}

    public static void setVisibleFlag(FloatWindow window, boolean value) {}

    public static void onDismissWindow(FloatWindow window) {}

    public static void onCloseWindow(FloatWindow window) {}

    /**
     * Does not call setBoundsWithAnim on the window, so the rect and the animation flag have no
     * effect.
     */
    public static void setBoundsAnimated(FloatWindow window, Rect rect, boolean value) {}

    public static void setBounds(FloatWindow window, Rect rect) {}
}
