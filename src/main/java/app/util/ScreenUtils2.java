/*
 * Screen-size helpers. getUsableWidth narrows near-square or landscape screens to a centred area
 * whose width is three quarters of the screen height, and getCenterOffsetX gives that area's left
 * edge. isTablet and isWideScreen classify the display from the same metrics, while the unit
 * conversions and bar heights use the application context's display metrics and system dimen
 * resources.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.elrelor.android.AppContext;

import java.lang.reflect.Method;

public class ScreenUtils2 {
    /**
     * 获取可用区域的左偏移量（居中后的X坐标）
     * @param context 上下文
     * @return  左偏移量，单位：像素
     */
    public static int getCenterOffsetX(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int usableWidth = getUsableWidth(context);
        // Example: a 1600×1200 screen has a usable width of 900, so the offset is (1600 − 900) / 2
        // = 350; on narrow screens it is 0.
        return (screenWidth - usableWidth) / 2;
    }

    /**
     * 获取可用区域的宽度（仅对宽屏生效）
     * 宽度 = 高度 × 0.75
     * @param context 上下文
     * @return 可用区域宽度，单位：像素
     */
    public static int getUsableWidth(Context context) {
        // Without a context, the full width from the application context is returned, with no
        // narrowing.
        if (context == null) {
            Context c = AppContext.getAppContext();
            return getScreenWidth(c);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int W = dm.widthPixels;
        float H = dm.heightPixels;
        float ratio = W / H;
        // The cap applies from a width/height ratio of 0.8. Example: 1600×1200 has ratio 1.33 and
        // gives 0.75 × 1200 = 900; 1080×2340 has ratio 0.46 and keeps 1080.
        return ratio >= 0.8f ? (int) (0.75f * H) : W;
    }
    /**
     * Multiplies by density and truncates: 10 dp at density 2.625 is 26.25, returned as 26.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getDisplayMetrics());
    }

    public static int dpToPxInt(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getDisplayMetrics());
    }
     public static Display getDefaultDisplay(Context context) {
        final WindowManager wm;
        // An Activity supplies its own window manager; other contexts ask for the system service,
        // and null is returned if none is available.
        if (context instanceof Activity) {
            wm = ((Activity) context).getWindowManager();
        } else {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        if (wm != null) {
            return wm.getDefaultDisplay();
        }
        return null;
    }
    public static DisplayMetrics getDisplayMetrics() {
        return AppContext.getAppContext().getResources().getDisplayMetrics();
    }

    public static int getNavigationBarHeight() {
        Resources resources = AppContext.getAppContext().getResources();
        // An id of zero means the system defines no such dimension; the height is then 0, as it
        // also is when hasNavigationBar() is false.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0
                && ScreenUtils2.hasNavigationBar()) {

            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
    public static int getStatusBarHeight() {
        Resources resources = AppContext.getAppContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean hasNavigationBar() {
        boolean hasNavigationBar = false;
        Resources rs = AppContext.getAppContext().getResources();
        // Starts from the framework's config value. The qemu.hw.mainkeys system property, read
        // through reflection on the hidden SystemProperties class, then overrides it: "1" gives
        // false and "0" gives true. Any other value, or any reflection failure, keeps the config
        // value.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    /**
     * 判断是否是宽屏
     * @param c 上下文
     * @return 是否是宽屏
     */
    public static boolean isWideScreen(Context c) {
        if(c == null) {
            return false;
        }
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        // Height up to 1.2 times the width counts as wide: 1600×1200 gives 0.75 and is wide, while
        // 1200×1600 gives 1.33 and is not.
        return (float) dm.heightPixels / dm.widthPixels <= 1.2f;
    }

    /**
     * 判断是否是平板
     * @param c 上下文
     * @return 是否是平板
     */
    public static boolean isTablet(Context c) {
        if(c == null) {
            return false;
        }

        // Tablet if the screen is at least 0.8 as wide as it is tall, or the usable width reaches
        // 600 dp. Example: 1080×2340 at density 2.75 gives about 393 dp and ratio 0.46, so it is
        // not a tablet.
        int w = getUsableWidth(c);
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        float dp = w / dm.density;
        float ratio = (float) dm.widthPixels / dm.heightPixels;
        Log.v("atpx", "aspectRatio="+ratio);
        return ratio >= 0.8f || dp >= 600;
    }

    public static int pxToDp(int pxValue) {
        // Truncates toward zero.
        return (int) (pxValue / getDisplayMetrics().density);
    }
    /**
     * Uses scaledDensity, which includes the user's font scale, so the result differs from pxToDp
     * when fonts are scaled.
     */
    public static int pxToSp(int pxValue) {
        return (int) (pxValue / getDisplayMetrics().scaledDensity);
    }
    public static int spToPx(int spValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getDisplayMetrics()));
    }

}
