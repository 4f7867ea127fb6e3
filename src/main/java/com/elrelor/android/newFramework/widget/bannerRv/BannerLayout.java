/*
 * Lays out a banner on the RecyclerView owned by the base class, using a BannerLayoutManager, and
 * spaces the pages through an item decoration that reads itemSpace on every offset pass.
 * Orientation and centre scale are passed on to the manager, and the current page for auto play is
 * read back from it.
 */
package com.elrelor.android.newFramework.widget.bannerRv;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.newFramework.widget.bannerRv.layoutmanager.BannerLayoutManager;

/**
 * RecyclerView 轮播, 由 BannerLayoutManager 排列: 方向 (0 横向, 1 竖向)、中间一页的放大倍数、页间距可调.
 */
public class BannerLayout extends RecyclerViewBannerBase {

    public BannerLayoutManager layoutManager;
    /**
     * Gap in pixels between neighbouring pages. Each page gets half of it on both sides, so an odd
     * value such as 5 gives a gap of 2 + 2 = 4.
     */
    public int itemSpace;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new BannerLayoutManager(context, RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                    outRect.set(itemSpace / 2, 0, itemSpace / 2, 0);
                } else {
                    outRect.set(0, itemSpace / 2, 0, itemSpace / 2);
                }
            }
        });
    }

    public BannerLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setOrientation(int orientation) {
        layoutManager.setOrientation(orientation);
    }

    public void setCenterScale(float centerScale) {
        layoutManager.setCenterScale(centerScale);
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        // RecyclerView caches item offsets, so the new space takes effect only after the
        // decorations are invalidated.
        recyclerView.invalidateItemDecorations();
    }

    @Override
    public int findCurrentPosition() {
        // During a scroll no page may be fully visible (NO_POSITION), so the first partly visible
        // page is used instead.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        return position == RecyclerView.NO_POSITION ? layoutManager.findFirstVisibleItemPosition() : position;
    }
}
