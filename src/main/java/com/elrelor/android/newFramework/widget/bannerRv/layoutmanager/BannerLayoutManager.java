/*
 * Scales each attached child about its own centre after every completed layout and every scroll
 * step, according to its distance from the middle of the list along the scroll axis. Scaling
 * changes only how children are drawn, not their laid-out positions, so it has to be applied again
 * whenever positions move.
 */
package com.elrelor.android.newFramework.widget.bannerRv.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播用的 LinearLayoutManager: 居中的一页放大到 centerScale 倍, 离中心越远越接近原大小,
 * 离开一整页时为原大小; centerScale 为 1 时不缩放.
 */
public class BannerLayoutManager extends LinearLayoutManager {

    public float centerScale = 1.0f;

    public BannerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
        // The relayout ends in onLayoutCompleted, which applies the new scale.
        requestLayout();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    public final void scaleChildren() {
        // Resets every child to 1 so that children scaled under an earlier centerScale do not keep
        // that scale.
        if (centerScale == 1.0f) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != null) {
                    child.setScaleX(1f);
                    child.setScaleY(1f);
                }
            }
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float center = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float size = horizontal ? child.getWidth() : child.getHeight();
            float childCenter = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Example: a 1000 px wide list has its centre at 500. An 800 px page centred at 900
            // gives 400 / 800 = 0.5, so with centerScale 1.2 its scale is 1 + 0.5 * 0.2 = 1.1. A
            // page centred at 1300 or farther stays at 1.
            float fraction = size == 0 ? 0 : Math.min(1f, Math.abs(center - childCenter) / size);
            float scale = 1f + (1f - fraction) * (centerScale - 1f);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
