package io.galvafen.utils.util;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * View measuring and styling helpers.
 */
public class Views {

    /**
     * The view's height: its laid-out height, or else the height it measures to at its current
     * width (unbounded when it has none yet).
     */
    public static int getHeight(View view) {
        if (view == null) {
            return 0;
        }
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        int widthSpec = view.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public static int getStatusBarHeight(Resources resources) {
        return Systems.getSystemDimen(resources, "status_bar_height");
    }

    /**
     * Gives the text field a 2dp cursor of the color (API 29 and up keep it; older ones keep theirs).
     */
    public static void setCursorColor(TextView textView, int color) {
        if (textView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(color);
        cursor.setSize(Systems.dpToPx(textView.getContext(), 2), (int) textView.getTextSize());
        textView.setTextCursorDrawable(cursor);
    }

    /**
     * {@link #setCursorColor(TextView, int)} with a color resource.
     */
    public static void onChangeCursorColor(TextView textView, int colorRes) {
        if (textView == null) {
            return;
        }
        setCursorColor(textView, ContextCompat.getColor(textView.getContext(), colorRes));
    }
}
