/*
 * Stacks at most three adapter items, each centred in the RecyclerView, with item 0 on top and
 * each lower card smaller and shifted down. Each layout pass scraps every attached view and
 * rebuilds the stack from the current adapter state. The cards never scroll.
 */
package com.elrelor.android.newFramework.widget.cardswipelayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片叠放: 适配器第 0 项在最上面, 后面最多 MAX_SHOW_COUNT - 1 张依次垫在下面, 每往下一张缩小 0.1,
 * 并下移卡片高度的 1/14 (与 CardSwipeCallback 滑动时的缩放一致). 卡片不滚动, 由 ItemTouchHelper 划走.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    public static final int MAX_SHOW_COUNT = 3;
    public static final float SCALE_GAP = 0.1f;
    public static final int TRANS_Y_GAP_DIVISOR = 14;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping everything lets the stack be rebuilt from scratch, so after the top item is
        // removed, item 1 is laid out as the new top.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        int shown = Math.min(itemCount, MAX_SHOW_COUNT);
        // 从最下面的一张开始加, 最后加入的 (第 0 项) 画在最上面
        for (int position = shown - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            // Centred on both axes before the scale and shift below are applied.
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            // For position 2 the scale is 0.8, and a 280px-tall card moves down 280 * 2 / 14 =
            // 40px.
            float scale = 1f - position * SCALE_GAP;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY((float) height * position / TRANS_Y_GAP_DIVISOR);
        }
    }
}
