package io.galvafen.library.ui.skinwidget.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

public class StatusBarUtils {
    /**
     * 用主题的 statusBarColor 为 status bar 设置颜色。
     *
     * @param activity the activity
     */
    @TargetApi(21)
    public static void forStatusBar(Activity activity) {
        TypedArray array = activity.getTheme().obtainStyledAttributes(0, new int[]{
                android.R.attr.statusBarColor
        });
        // A theme without statusBarColor yields 0, which is transparent.
        int color = array.getColor(0, 0);
        activity.getWindow().setStatusBarColor(color);
        array.recycle();
    }

    /**
     * 为 status bar 设置颜色。
     *
     * @param activity the activity
     * @param color    the color
     */
    @RequiresApi(api = 21)
    public static void forStatusBar(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Lets the content draw under a transparent status bar.
     *
     * @param activity the activity
     */
    @RequiresApi(api = 21)
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
