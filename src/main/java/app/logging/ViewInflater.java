/*
 * Inflates list item layouts against their parent and converts dp values to whole pixels.
 */
package app.logging;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * 列表项布局加载与尺寸换算
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    /**
     * 以 parent 的布局参数加载 layoutId，不添加到 parent
     */
    public static View inflate(ViewGroup parent, @LayoutRes int layoutId) {
        // Passing false uses the parent only to build matching layout params, so the caller is
        // responsible for adding the returned view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static int dpToPx(float dp) {
        // Uses the system display metrics, not a Context's. The cast truncates, so 10dp at density
        // 2.75 gives 27.5 and then 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
