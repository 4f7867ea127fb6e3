/*
 * Reports the on-screen navigation bar height for an activity, or 0 when none is detected.
 * Detection scans the decor view's direct children for one whose resource entry name is
 * navigationBarBackground. Only when that succeeds is the system navigation_bar_height dimension
 * read.
 */
package app.common;

import android.app.Activity;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class NavigationBarUtils {
    private static final String PACKAGE = "android";
    private static final String DEF_TYPE = "dimen";
    public static final String NAVIGATION_BAR_NAME = "navigationBarBackground";

    /**
     * @param className the activity.
     * @return 0 if there is no SoftNavigationBar of current activity.
     */
    public static int getNavigationBarHeight(Activity className) {
        if(hasNavigationBar(className)) {
            Resources res = className.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", DEF_TYPE, PACKAGE);
            return res.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    public static boolean hasNavigationBar(@NonNull Activity activity) {
        // check by view's id.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView != null) {
            for (int index = 0; index < decorView.getChildCount(); index++) {
                String intentPath = decorView.getChildAt(index).getContext().getPackageName();
                int navigationBarId =  decorView.getChildAt(index).getId();
                // An id of -1 means the child has no id, and it is skipped before any lookup. An
                // id without a resource entry would make getResourceEntryName throw. The scan
                // stops at the first match.
                if ((-1 != navigationBarId) && NAVIGATION_BAR_NAME.equals(activity.getResources().getResourceEntryName(decorView.getChildAt(index).getId()))) {
                    return true;
                }
            }
        }

        return false;
    }
}
