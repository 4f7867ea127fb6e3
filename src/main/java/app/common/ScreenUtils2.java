/*
 * Detects tablets from the display. The diagonal in inches is computed from pixel counts and
 * per-axis density, and 8 inches or more counts as a pad. getScreenInfo fills a ScreenInfo with
 * that diagonal and the raw metrics, and isPad returns only the verdict. isTablet also accepts any
 * configuration whose layout size is large or above.
 */
package app.common;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.elrelor.android.entity.ScreenInfo;

public class ScreenUtils2 {

    public static final String TAG = "CheckTableUtils";

    public static ScreenInfo getScreenInfo(Context context) {
        ScreenInfo screenInfo = new ScreenInfo();

        WindowManager mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager the newly constructed ScreenInfo is returned, so its fields
        // keep their defaults.
        if (mWm == null) return screenInfo;
        Display display = mWm.getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics include the area under the system bars, so the pixel counts cover the full
        // panel.
        display.getRealMetrics(dm);

        // 总英寸
        double screenInches = Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
        // Width and height in inches are combined by Pythagoras. For example, 1080 by 1920 pixels
        // at 400 dpi on both axes gives 2.7 and 4.8 inches, about 5.51 inches diagonal.
        screenInfo.screenInches = screenInches;

        // 平板
        boolean isPad = false;
        // Uses the same 8.0 cut-off as isPad, and both flags are set together.
        if (screenInches >= 8.0) {
            isPad = true;
            screenInfo.isResult = true;
        }

        Log.d(TAG, "screenInches:" + screenInches);
        Log.d(TAG, "isPad:" + isPad);

        // Reached only when the metrics were actually read.
        screenInfo.isEmpty = false;
        screenInfo.widthPixels = dm.widthPixels;
        screenInfo.heightPixels = dm.heightPixels;
        screenInfo.xdpi = dm.xdpi;
        screenInfo.ydpi = dm.ydpi;
        return screenInfo;
    }

    public static boolean isPad(Context context) {
        boolean isPad = false;

        WindowManager mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (mWm == null) return false;
        Display display = mWm.getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);

        // 总英寸
        double screenInches = Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));

        // 平板
        if (screenInches >= 8.0) {
            isPad = true;
        }

        Log.d(TAG, "screenInches:" + screenInches);
        Log.d(TAG, "isPad:" + isPad);

        return isPad;
    }

    public static boolean isLargeScreenLayout(Context context) {
        // 使用 Configuration 获取屏幕大小
        Configuration configuration = context.getResources().getConfiguration();
        // Masks out the size bits of screenLayout. Both LARGE and XLARGE pass the comparison
        // below.
        int screenSize = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // 判断是否为平板
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Either test is enough, so a device with a small diagonal but a large layout class still
     * counts as a tablet.
     */
    public static boolean isTablet(Context context){
        return isPad(context) || isLargeScreenLayout(context);
    }

    public static double getScreenInches(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display dis = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // Uses getMetrics rather than getRealMetrics, so the diagonal can come out smaller than
        // the one isPad computes on the same device.
        dis.getMetrics(dm);
        return Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
    }
}
