/*
 * Reads a color attribute from the app's manifest theme.
 */
package com.elrelor.android.service.musicservice.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;

public class ResourceUtil {
    /**
     * Resolves resId against the application theme set on a package context. defResId is passed
     * directly as the default color value when the attribute is missing. If the package lookup
     * fails, 0 is returned.
     */
    public static int getThemeColor(Context context, int resId, int defResId) {
        int themeColor = 0;
        String packageName = context.getPackageName();
        try {
            Context packageContext = context.createPackageContext(packageName, 0);
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            packageContext.setTheme(applicationInfo.theme);
            Resources.Theme theme = packageContext.getTheme();
            TypedArray typedArray = theme.obtainStyledAttributes(new int[]{resId});
            themeColor = typedArray.getColor(0, defResId);
            typedArray.recycle();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return themeColor;
    }
}
