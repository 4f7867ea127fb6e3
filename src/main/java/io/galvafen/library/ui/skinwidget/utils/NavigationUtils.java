package io.galvafen.library.ui.skinwidget.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.TypedArray;

import io.galvafen.library.R;

public class NavigationUtils {
    /**
     * 用主题的 statusBarColor 为 navigation bar 设置颜色。
     *
     * @param activity the activity
     */
    @TargetApi(21)
    public static void forNavigation(Activity activity) {
        // Reads statusBarColor, not a navigation attribute, so both bars end up the same colour.
        TypedArray array = activity.getTheme().obtainStyledAttributes(0, new int[]{
                android.R.attr.statusBarColor
        });
        // Gives 0, which is transparent, if the theme lacks the attribute.
        int color = array.getColor(0, 0);
        activity.getWindow().setNavigationBarColor(color);
        array.recycle();
    }

    /**
     * 为 navigation bar 设置黑色，传入的颜色不被使用。
     *
     * @param activity the activity
     */
    @TargetApi(21)
    public static void forNavigation(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.black));
    }

}
