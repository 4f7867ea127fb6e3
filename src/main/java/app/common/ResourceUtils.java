/*
 * Resource lookups go through one cached ResourcesDelegate built from the application context.
 * Each getter returns a fallback when getResources() yields null: 0 for colors, -1 for dimensions,
 * null for drawables and "" for strings.
 */
package app.common;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.elrelor.android.AppContext;

import io.galvafen.utils.common.ResourcesDelegate;

public class ResourceUtils {

    /**
     * Public and shared by every getter; getResources replaces it once it is null or destroyed.
     */
    public static ResourcesDelegate resourcesDelegate;

    @SuppressWarnings("deprecation")
    public static int getColor(@ColorRes int id) {
        return getResources() == null ? 0 : getResources().getColor(id);
    }

    @SuppressWarnings("deprecation")
    public static float getDimension(@DimenRes int dimID) {
        return getResources() == null ? -1f : getResources().getDimension(dimID);
    }

    public static int getDimensionPixelSize(@DimenRes int dimID) {
        return getResources() == null ? -1 : getResources().getDimensionPixelSize(dimID);
    }

    public static int getDimensionPixelOffset(@DimenRes int dimID) {
        return getResources() == null ? -1 : getResources().getDimensionPixelOffset(dimID);
    }

    public static int getDimensionPixelSizeSafe(@DimenRes int dimID) {
        return getResources() == null ? -1 : getResources().getDimensionPixelSize(dimID);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return getResources() == null ? null : getResources().getDrawable(id);
    }

    public static ResourcesDelegate getResources() {
        // Rebuilt whenever it is missing or destroyed, so a delegate destroyed between calls is
        // replaced on the next lookup.
        if (resourcesDelegate == null || resourcesDelegate.isDestroyed()) {
            resourcesDelegate = ResourcesDelegate.create(AppContext.getInstance());
        }
        return resourcesDelegate;
    }

    /**
     * 格式化获取string
     *
     * @param resId      strId
     * @param formatArgs 参数
     */
    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        if (getResources() == null) return "";
        return getResources().getString(resId, formatArgs);
    }


    public static String getString(@StringRes int id) {
        if (getResources() == null) return "";
        return getResources().getString(id);
    }

}
