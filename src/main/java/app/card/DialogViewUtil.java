/*
 * Static helpers that answer dialog settings for a DialogView without consulting it. The one
 * exception is getContentView, which forwards to the view's getBodyView. Cancelable,
 * cancel-on-touch, draggable and transparent are false, animated and full screen are true, the max
 * height is -1 and the title is an empty string. The setup and bind helpers have empty bodies.
 */
package app.card;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class DialogViewUtil {

    public static boolean isCancelable(DialogView view) {
        return false;
    }

    public static void setupWindow(DialogView view, Context context, Dialog dialog) {}

    public static int getMaxHeight(DialogView view) {
        // Gives -1 for every view, so any caller that reads it gets the same value regardless of
        // the dialog.
        return -1;
    }

    public static boolean isAnimated(DialogView view) {
        return true;
    }

    public static void bindView(DialogView view, View bodyView) {}

    public static boolean isCanceledOnTouch(DialogView view) {
        return false;
    }

    public static void bindClose(DialogView view, View closeView) {}

    public static boolean isDraggable(DialogView view) {
        return false;
    }

    public static boolean isTransparent(DialogView view) {
        return false;
    }

    public static String getDialogTitle(DialogView view) {
        return "";
    }

    public static int getBackgroundColor(DialogView view) {
        // Color.parseColor turns the six-digit #RRGGBB string into a packed ARGB int. A six-digit
        // form gets full alpha, so the color is opaque.
        return Color.parseColor("#333333");
    }

    public static View getContentView(DialogView view) {
        // The only helper here that reads the view. It returns whatever getBodyView gives,
        // unchanged, including null.
        return view.getBodyView();
    }

    public static boolean isFullScreen(DialogView view) {
        return true;
    }

    public static void setupLayout(DialogView view, FrameLayout bodyLayout, ImageView closeButton) {}
}
