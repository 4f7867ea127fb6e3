package app.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets and clears system UI visibility flags on an activity's decor view.
 */
public class SystemUiUtils {
    // Lays the content out under the navigation bar with a stable layout.
    public static final int FLAG_LAYOUT_HIDE_NAVIGATION_STABLE =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    // Lays the content out under the status bar with a stable layout.
    public static final int FLAG_LAYOUT_FULLSCREEN_STABLE =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    /**
     * Hides the navigation bar in sticky immersive mode.
     */
    public static final int FLAG_IMMERSIVE_HIDE_NAVIGATION = //导航栏隐藏
            // Set the content to appear under the navigation bar so that the
            // content doesn't resize when the bar hides and shows.
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    // Hide the nav bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    // Hide the bar again after a swipe reveals it
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * Shares SYSTEM_UI_FLAG_LAYOUT_STABLE with the other combined flags, so clearing this mask
     * also removes the stable layout that those flags set.
     */
    public static final int FLAG_IMMERSIVE_FULLSCREEN = //全屏
            // Set the content to appear under the status bar so that the
            // content doesn't resize when the bar hides and shows.
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the status bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    // Hide the bar again after a swipe reveals it
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * A bare hide flag with no layout bits, so the content is laid out around the bar rather than
     * under it.
     */
    public static final int FLAG_HIDE_NAVIGATION = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    public static final int FLAG_FULLSCREEN = View.SYSTEM_UI_FLAG_FULLSCREEN;

    /**
     * Clears every bit in flags and leaves all other visibility bits as they were.
     */
    public static void clearFlags(Activity activity, int flags) {
        final View root = activity.getWindow().getDecorView();
        root.setSystemUiVisibility(root.getSystemUiVisibility() & ~flags);
    }

    public static void addFlags(Activity activity, int flags) {
        final View root = activity.getWindow().getDecorView();
        root.setSystemUiVisibility(root.getSystemUiVisibility() | flags);
    }

    /**
     * hasFlags requires every bit in the mask. If a mask of several bits is only partly set, this
     * adds the missing bits instead of clearing them.
     */
    public static void toggleFlags(Activity activity, int flags) {
        if (hasFlags(activity, flags)) {
            clearFlags(activity, flags);
        } else {
            addFlags(activity, flags);
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity 目标Activity
     * @param colorId  颜色资源id
     */
    public static void setStatusBarColorRes(Activity activity, int colorId) {
        // Any exception is printed and swallowed. The window flag is added before the color is
        // looked up, so a bad color id still leaves FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        try {
            Window window = activity.getWindow();
            // The window only paints a status bar color while this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void makeNavigationBarTransparent(Activity activity) {
        // The content is moved under the navigation bar first, so the transparent bar shows the
        // app's content instead of an empty area.
        setLayoutHideNavigation(activity);
        activity.getWindow().setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
    }

    public static void makeStatusBarTransparent(Activity activity) {
        // As with the navigation bar, the layout flag lets content draw under the now transparent
        // status bar.
        setLayoutFullscreen(activity);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
    }

    public static void setLayoutHideNavigation(Activity activity) {
        addFlags(activity, FLAG_LAYOUT_HIDE_NAVIGATION_STABLE);
    }

    public static void setLayoutFullscreen(Activity activity) {
        addFlags(activity, FLAG_LAYOUT_FULLSCREEN_STABLE);
    }

    public static void setImmersiveHideNavigation(Activity activity) {
        addFlags(activity, FLAG_IMMERSIVE_HIDE_NAVIGATION);
    }

    public static void setImmersiveFullscreen(Activity activity) {
        addFlags(activity, FLAG_IMMERSIVE_FULLSCREEN);
    }

    public static void setHideNavigation(Activity activity) {
        addFlags(activity, FLAG_HIDE_NAVIGATION);
    }

    public static void setFullscreen(Activity activity) {
        addFlags(activity, FLAG_FULLSCREEN);
    }

    /**
     * True only when every bit in flags is set. A zero mask always returns true.
     */
    public static boolean hasFlags(Activity activity, int flags) {
        final View root = activity.getWindow().getDecorView();
        return (root.getSystemUiVisibility() & flags) == flags;
    }

    public static void clearImmersiveHideNavigation(Activity activity) {
        clearFlags(activity, FLAG_IMMERSIVE_HIDE_NAVIGATION);
    }

    public static void clearImmersiveFullscreen(Activity activity) {
        clearFlags(activity, FLAG_IMMERSIVE_FULLSCREEN);
    }

    public static void clearHideNavigation(Activity activity) {
        clearFlags(activity, FLAG_HIDE_NAVIGATION);
    }

    public static void clearFullscreen(Activity activity) {
        clearFlags(activity, FLAG_FULLSCREEN);
    }
}
