/*
 * Supplies static data-binding adapters that let layouts set fake-bold text, collapsing-toolbar
 * scroll flags, and layout width or height from bound values.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * <h1>ViewBindingAdapters</h1>
 * <p>用于处理大部分通用View的BindingAdapter逻辑
 */
public class ViewBindingAdapters {
    @BindingAdapter({"android:bold"})
    public static void setBoldText(TextView textView, boolean value) {
        // Fake bold makes the paint draw thicker strokes itself, so no bold typeface is needed.
        textView.getPaint().setFakeBoldText(value);
    }

    @BindingAdapter({"collapsingBarScrollFlags"})
    public static void setCollapsingBarScrollFlags(CollapsingToolbarLayout view, int scrollFlag) {
        // The cast requires the view to be a direct child of an AppBarLayout.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setScrollFlags(scrollFlag);
    }

    @BindingAdapter("layout_width")
    public static void setLayoutWidth(View view, int width) {
        // 0 与 MATCH_PARENT 按 WRAP_CONTENT 处理，WRAP_CONTENT 按 MATCH_PARENT 处理
        if (width == 0 || width == ViewGroup.LayoutParams.MATCH_PARENT) {
            view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Any other value is used as a pixel size. It is written into the existing params
            // without calling setLayoutParams, so it takes effect on the next layout pass, and the
            // view must already have params.
            view.getLayoutParams().width = width;
        }
    }

    @BindingAdapter("layout_height")
    public static void setLayoutHeight(View view, int height) {
        // 0 与 MATCH_PARENT 按 WRAP_CONTENT 处理，WRAP_CONTENT 按 MATCH_PARENT 处理
        if (height == 0 || height == ViewGroup.LayoutParams.MATCH_PARENT) {
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Same rule as setLayoutWidth: other values are pixel heights written into the
            // existing params.
            view.getLayoutParams().height = height;
        }
    }
}
