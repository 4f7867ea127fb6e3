/*
 * Static helpers that give the support action bar a solid ColorDrawable background, either from
 * the theme's colorPrimary or from a given color. If the activity has no support action bar, both
 * methods do nothing.
 */
package io.galvafen.library.ui.skinwidget.utils;

import android.annotation.TargetApi;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class ActionBarUtils {

    /**
     * 为 actionbar 设置主题的 colorPrimary 颜色。
     *
     * @param activity the activity
     */
    @TargetApi(21)
    public static void forActionBar(AppCompatActivity activity) {
        // Passing style resource 0 makes the lookup read the attribute from the activity theme
        // itself.
        TypedArray array = activity.getTheme().obtainStyledAttributes(0, new int[]{
                android.R.attr.colorPrimary
        });
        // If the theme lacks colorPrimary, the fallback 0 produces a fully transparent background.
        int color = array.getColor(0, 0);
        array.recycle();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    /**
     * 为 actionbar 设置颜色。
     *
     * @param activity the activity
     * @param color    the color
     */
    @TargetApi(21)
    public static void forActionBar(AppCompatActivity activity, int color) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

}
