/*
 * Wraps a ViewPager2 in a FrameLayout to make a looping carousel driven by a PagerAdapterBase.
 * When the adapter loops, page positions run from 0 to realCount + 1 with an edge page at each
 * end. The banner starts on page 1, and when scrolling settles on an edge it jumps without
 * animation to the matching real page. Scroll and selection callbacks are turned into data indices
 * by adapter.getRealPosition before they reach the added PageChangeListeners, and page
 * transformers are collected in one CompositePageTransformer.
 */
package com.elrelor.android.newFramework.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.base.PagerAdapterBase;
import pager.PageChangeListener;

/**
 * 基于 ViewPager2 的循环轮播。页面位置比数据下标大 1，滑到首尾的补位页时跳回对应的真实页；
 * 监听收到的是数据下标。
 */
public class Banner extends FrameLayout {

    public ViewPager2 viewPager2;
    public PagerAdapterBase<?, ?> adapter;
    /**
     * Set on the pager once in the constructor; addPageTransformer adds to it later.
     */
    public CompositePageTransformer transformers = new CompositePageTransformer();
    public List<PageChangeListener> listeners = new ArrayList<>();

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager2 = new ViewPager2(context);
        viewPager2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager2.setPageTransformer(transformers);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (adapter == null) {
                    return;
                }
                int real = adapter.getRealPosition(position);
                for (PageChangeListener listener : listeners) {
                    listener.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting an edge page is not reported. The jump that follows selects the real
                // page, and that selection is reported.
                if (adapter == null || isLoopEdge(position)) {
                    return;
                }
                dispatchSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE && adapter != null && isLoopEdge(viewPager2.getCurrentItem())) {
                    // With 3 real items, pages run 0 to 4. Settling on page 0 jumps to page 3 (the
                    // last item), and settling on page 4 jumps to page 1 (the first item).
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() == 0 ? adapter.getRealCount() : 1, false);
                }
                for (PageChangeListener listener : listeners) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        addView(viewPager2);
    }

    /**
     * Needs a non-null adapter, which every caller checks first. Always false when the adapter
     * does not loop.
     */
    public boolean isLoopEdge(int position) {
        return adapter.isLooping() && (position == 0 || position == adapter.getRealCount() + 1);
    }

    public void dispatchSelected(int position) {
        int real = adapter.getRealPosition(position);
        for (PageChangeListener listener : listeners) {
            listener.onPageSelected(real);
        }
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public void setAdapter(PagerAdapterBase<?, ?> adapter) {
        this.adapter = adapter;
        viewPager2.setAdapter(adapter);
        // In a looping adapter, page 1 holds data index 0.
        if (adapter.isLooping()) {
            viewPager2.setCurrentItem(1, false);
        }
    }

    public void addPageTransformer(ViewPager2.PageTransformer transformer) {
        transformers.addTransformer(transformer);
    }

    public void addOnPageChangeListener(PageChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Returns the pager position, not the data index.
     */
    public int getCurrentItem() {
        return viewPager2.getCurrentItem();
    }

    /**
     * @param notifySame 目标就是当前页时也通知一次 onPageSelected
     */
    public void setCurrentItem(int item, boolean smoothScroll, boolean notifySame) {
        // item is a pager position, which dispatchSelected maps to a data index. This path gives
        // listeners a selection callback even when the page does not change.
        if (notifySame && adapter != null && item == viewPager2.getCurrentItem()) {
            dispatchSelected(item);
            return;
        }
        viewPager2.setCurrentItem(item, smoothScroll);
    }
}
