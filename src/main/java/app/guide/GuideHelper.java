/*
 * Creates a GuideBuilder from an Activity, a platform Fragment or an AndroidX Fragment, and can
 * reset a guide key stored in the private preferences file named by PREFS_NAME.
 */
package app.guide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import app.guide.builder.GuideBuilder;

public class GuideHelper {

    // 存储的SharedPreferences文件名称
    public static final String PREFS_NAME = "NewbieGuide";
    // 从SharedPreferences获取状态的默认值
    public static final int STATE_UNSET = -1;
    // 从SharedPreferences获取状态的已经设置了值
    public static final int STATE_SHOWN = 1;

    /**
     * 重置引导标记
     *
     * @param key 引导页标识
     */
    public static void resetState(Context context, String key) {
        // Writes 0 for the key, a value different from both STATE_UNSET and STATE_SHOWN; apply()
        // saves the change in the background.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, 0).apply();
    }

    /**
     * Activity中使用
     */
    public static GuideBuilder forActivity(Activity activity) {
        // Each entry point only passes its host to the matching GuideBuilder constructor.
        return new GuideBuilder(activity);
    }

    /**
     * [非support]Fragment中使用
     */
    public static GuideBuilder forFragment(Fragment fragment) {
        return new GuideBuilder(fragment);
    }

    /**
     * [support]Fragment中使用
     */
    public static GuideBuilder forSupportFragment(androidx.fragment.app.Fragment fragment) {
        return new GuideBuilder(fragment);
    }
}
