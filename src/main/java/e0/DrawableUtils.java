package e0;

import android.graphics.drawable.Drawable;

public class DrawableUtils {

    /**
     * Sets the bounds a drawable is drawn with. A width or height below 0 (not given) takes the
     * drawable's intrinsic size on that axis, or 0 when it has none.
     */
    public static void setSize(Drawable drawable, int width, int height) {
        if (drawable == null) {
            return;
        }
        int w = width >= 0 ? width : Math.max(drawable.getIntrinsicWidth(), 0);
        int h = height >= 0 ? height : Math.max(drawable.getIntrinsicHeight(), 0);
        drawable.setBounds(0, 0, w, h);
    }
}
