package io.galvafen.library.ui.bindingadapter.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Binding adapters for any view, called by the generated bindings.
 */
public class BaseBindingAdapter {

    /**
     * Shown, or gone.
     */
    public static void visible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void visibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * The color itself (not a resource id).
     */
    public static void backgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    /**
     * A drawable or color resource; 0 takes the background away.
     */
    public static void background(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    public static void selected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /**
     * Sets the four margins in pixels where the parent's layout params have margins.
     */
    public static void setMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
    }

    public static void setOnTouchListener(View view, View.OnTouchListener listener) {
        view.setOnTouchListener(listener);
    }
}
