/*
 * Makes one chosen child view in every tab of the navigator's title container the same height. It
 * waits for the next size change after setChange(true) has armed it. setViewId must be given a
 * non-zero id first. onSizeChanged makes two passes: the first finds the tallest matching view,
 * and the second writes that height into each match's layout params. A relayout of the container
 * is then posted.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 标题栏尺寸变化后，将各 Tab 中指定 id 的视图统一设置为其中的最大高度。
 * 需要先调用 setChange(true) 和 setViewId()。
 */
public class MeasureCommonNavigator extends CommonNavigator {
    /**
     * One-shot flag. onSizeChanged clears it before doing any work, so each arming covers exactly
     * one size change, even when the container turns out to be null.
     */
    public boolean needsMeasure;
    public int viewId;

    public MeasureCommonNavigator(Context context) {
        super(context);
    }

    /**
     * Static so the posted Runnable can call it. Nothing happens for a null container.
     */
    public static void requestContainerLayout(LinearLayout container) {
        if (container == null) return;
        container.requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!needsMeasure) return;
        needsMeasure = false;

        LinearLayout container = getTitleContainer();
        if (container == null) return;

        final int childCount = container.getChildCount();

        // 找出所有 Tab 中目标视图的最大高度
        int maxHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            // With viewId 0 no child ever matches, so maxHeight stays 0 and the second pass
            // changes nothing.
            if (child instanceof ViewGroup && viewId != 0) {
                View v = child.findViewById(viewId);
                if (v != null) {
                    int hicMeasure = v.getMeasuredHeight();
                    int hicLayout = v.getHeight();
                    // The larger of the measured and laid-out heights counts. For example,
                    // measured 40 and laid out 48 gives 48.
                    if (Math.max(hicMeasure, hicLayout) > maxHeight) {
                        maxHeight = Math.max(hicMeasure, hicLayout);
                    }
                }
            }
        }

        // 将目标视图统一设为最大高度
        boolean requestLayout = false;
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof ViewGroup && viewId != 0) {
                View v = child.findViewById(viewId);
                if (v != null) {
                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    if (params != null) {
                        params.height = maxHeight;
                        v.setLayoutParams(params);
                        requestLayout = true;
                    }
                }
            }
        }
        // Posted rather than called directly, so the relayout runs after the current size-change
        // pass has finished.
        if (requestLayout)
            container.post(new Runnable() {
                @Override
                public void run() {
                    requestContainerLayout(container);
                }
            });
    }

    public void setChange(boolean dichangeed) {
        needsMeasure = dichangeed;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }


}
