package bottomsheet;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes used to fit a bottom sheet below the status bar.
 */
public final class ArticleReportLogger {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The system status_bar_height dimension, or 0 where the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
