/*
 * Converts between design units, screen pixels, dp and sp using display metrics, mostly from the
 * application context. Design width and height come from integer meta-data entries in the app
 * manifest and are read again on every conversion. When the meta-data bundle is absent, both read
 * as 0 and the converters fall back to the screen size, so values pass through unscaled. The scale
 * getters use fixed bases of 360 wide and 640 high.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.elrelor.android.AppContext;

public class ScreenAdapter {
    /**
     * Manifest meta-data keys; each must hold an integer, because the value is unboxed by an int
     * cast and a missing key's null throws there.
     */
    public static final String DESIGN_WIDTH_KEY = "design_width";
    public static final String DESIGN_HEIGHT_KEY = "design_height";

    /**
     * Reads the design size, which throws if the package cannot be found, then returns the raw
     * display height in pixels.
     */
    public static int getAppScreenHeight() {
        AppContext app = (AppContext) AppContext.getAppContext();
        readDesignSize(app);
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getAppScreenWidth() {
        return getScreenWidth(AppContext.getAppContext());
    }

    public static float getHeightScale() {
        // This is float division: 1280 / 640 gives 2.0, and 1000 / 640
        // gives 1.5625.
        return AppContext.getAppContext().getResources().getDisplayMetrics().heightPixels / 640f;
    }

    public static float getWidthScale() {
        // Float division here too: 1080 / 360 gives 3.0, and 1000 / 360 gives about 2.78.
        return AppContext.getAppContext().getResources().getDisplayMetrics().widthPixels / 360f;
    }

    // 全局应用
    public static int[] readDesignSizeFromApp() {
        // Same lookup as readDesignSize, always against the application context.
        int size[] = new int[2];
        PackageManager pm = AppContext.getAppContext().getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(AppContext.getAppContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            // Without a meta-data bundle both entries stay 0; a missing package becomes a
            // RuntimeException naming the two keys.
            if (appInfo != null && appInfo.metaData != null) {
                size[0] = (int) appInfo.metaData.get(DESIGN_WIDTH_KEY);
                size[1] = (int) appInfo.metaData.get(DESIGN_HEIGHT_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(
                    "you must set design_width and design_height  in your manifest file.", e);
        }
        return size;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int[] readDesignSize(Context context) {
        // Index 0 holds the design width and index 1 the design height.
        int size[] = new int[2];
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                size[0] = (int) appInfo.metaData.get(DESIGN_WIDTH_KEY);
                size[1] = (int) appInfo.metaData.get(DESIGN_HEIGHT_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(
                    "you must set design_width and design_height  in your manifest file.", e);
        }
        return size;
    }

    public static int designWidthToPx(Context context, float designWidthNum) {
        int[] size = readDesignSize(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen with design width 360 maps 100 to 1080 * 100 / 360 + 0.5
        // = 300.5, which becomes 300. With design width 0 the screen width is used instead, so the
        // value passes through unscaled.
        return (int) ((displayMetrics.widthPixels * designWidthNum / (size[0] == 0 ? displayMetrics.widthPixels : size[0])) + 0.5f);
    }

    public static int designWidthToPxApp(float designWidthNum) {
        return designWidthToPx(AppContext.getAppContext(), designWidthNum);
    }

    public static int designHeightToPx(Context context, float designHeightNum) {
        int[] size = readDesignSize(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: a 1920 px tall screen with design height 640 maps 100 to 1920 * 100 / 640 + 0.5
        // = 300.5, which becomes 300.
        return (int) ((displayMetrics.heightPixels * designHeightNum / (size[1] == 0 ? displayMetrics.heightPixels : size[1])) + 0.5f);
    }

    public static int designHeightToPxApp(float designWidthNum) {
        // Height counterpart of designWidthToPxApp, resolved against the application context.
        return designHeightToPx(AppContext.getAppContext(), designWidthNum);
    }

    public static int pxToDp(float pxValue) {
        // Rounds half up for positive input: 100 px at density 3 gives 33.33 + 0.5, truncated to
        // 33.
        return (int) (pxValue / AppContext.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToSp(float pxValue) {
        return (int) (pxValue / AppContext.getAppContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int dpToPx(float dpValue) {
        // Math.round rounds to nearest: 10 dp at density 2.75 gives 27.5, rounded to 28.
        return Math.round(AppContext.getAppContext().getResources().getDisplayMetrics().density * dpValue);
    }

    public static int spToPx(float spValue) {
        // scaledDensity includes the user's font scale; 14 sp at 3.0 gives 42 + 0.5, truncated to
        // 42.
        return (int) (spValue * AppContext.getAppContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
