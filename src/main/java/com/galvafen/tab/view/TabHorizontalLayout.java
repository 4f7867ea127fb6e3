/*
 * Horizontally scrolling tab bar that hosts one TabStrip configured from a TabModel. bindModel
 * copies the model, registers a scroll listener once, builds a fresh strip in place of any earlier
 * child, and then builds a TabStripHelper that receives the strip, this view and the model's
 * pager, listeners and tab views. setTabStripPosition, setSelectedIndicatorColors and release
 * delegate to the strip or helper and do nothing before the first bindModel. Each scroll change is
 * forwarded to the model's mOnTabScrollListener.
 */
package com.galvafen.tab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import androidx.annotation.ColorInt;

import app.tab.TabStripHelper;

import com.galvafen.tab.model.TabModel;

import base.ViewInitializer;

public class TabHorizontalLayout extends HorizontalScrollView implements ViewInitializer {
    public TabStrip tabStrip;
    public TabModel model;
    public TabStripHelper controller;
    /**
     * Set through setCurrentPosition. initView uses it as the selected tab only when a strip
     * already exists and initControlPosition is true.
     */
    public int currentPosition;
    public boolean initControlPosition;
    /**
     * Stored so that addScrollListener can tell the listener is already registered and skip adding
     * it again on a later bindModel.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    public TabHorizontalLayout(Context context) {
        this(context, null);
    }

    public TabHorizontalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabHorizontalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Order matters: initView creates tabStrip, and buildController passes it on. The scroll
     * listener is registered only once.
     */
    public void bindModel(TabModel model) {
        this.model = model;
        initControlPosition = model.isInitControlPosition;
        initListener();
        initData();
        initView();
        buildController();
    }

    public final void buildController() {
        // Passes the model's pager, listeners, tab views, recycler settings and positions to the
        // helper, together with this scroll view and the tabStrip just created by initView. Each
        // call replaces the previous controller.
        controller = new TabStripHelper.Builder(getContext())
                .setViewPager(model.mControlScrollViewPager)
                .setPageChangeListener(model.mPageChangeListener)
                .setFillWidth(model.mDistributeEvenly)
                .setViewPagerSmoothScroll(model.isViewPagerSmoothScroll)
                .setSmoothScroll(model.isViewPagerScrollAnimation)
                .setTabListener(model.mTabChooseListener)
                .setTabViews(model.tabViews)
                .setScrollView(this)
                .setTabStrip(tabStrip)
                .setRecyclerView(model.recyclerView)
                .setRecyclerMode(model.isRecyclerView)
                .setScrollChangeListener(model.onScrollListener)
                .setPositions(model.positions)
                .setTabMargins(model.isDeal)
                .build();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void release() {
        // Before the first bindModel the controller is null and this does nothing.
        if (controller != null) {
            controller.clearTabs();
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        int scrollPosition;
        // On the first bind tabStrip is still null, so selection starts at 0. On a rebind with
        // initControlPosition set, the stored position is kept: after setCurrentPosition(3), the
        // new strip selects tab 3.
        if (tabStrip == null || !initControlPosition) {
            scrollPosition = 0;
        } else {
            scrollPosition = currentPosition;
        }
        // Always a new strip, even on a rebind; the previous one is detached by removeAllViews
        // below.
        tabStrip = new TabStrip(getContext(), model.mSelectedIndicatorWidth,model.mSelectedIndicatorHeight);
        tabStrip.setSelectedIndicatorVisible(model.mSelectedIndicatorVisible);
        tabStrip.setSelectedIndicatorHeight(model.mSelectedIndicatorHeight);
        tabStrip.setSelectedIndicatorColors(model.indicatorColors);
        tabStrip.setDistributeEvenly(model.mDistributeEvenly);
        tabStrip.setSelectedIndicatorVisible(model.mSelectedIndicatorVisible);
        tabStrip.setIndicatorWidthWrapContent(model.indicatorWidthWrapContent);
        tabStrip.setSelectedPosition(scrollPosition);
        tabStrip.setDeal(model.isDeal);
        tabStrip.setConstraintInRightRange(model.mConstaintInRightRange);
        tabStrip.setDistributeEvenly(model.mDistributeEvenly);
        tabStrip.setTabMargin(model.leftMargin);
        tabStrip.setTabMargin(model.rightMargin);
        // HorizontalScrollView accepts only one direct child, so any existing child is removed
        // before the new strip is added.
        removeAllViews();
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initListener() {
        addScrollListener();
    }

    public void setSelectedIndicatorColors(final @ColorInt int... colors) {
        // Before bindModel there is no strip, and the colors are dropped rather than stored.
        if (tabStrip != null) {
            tabStrip.setSelectedIndicatorColors(colors);
        }
    }

    public void setTabStripPosition(int position) {
        if (controller != null) {
            controller.highlightTab(position);
        }
    }

    public static TabModel getModel(TabHorizontalLayout tabLayout) {
        return tabLayout.model;
    }

    /**
     * scroll监听
     */
    public void addScrollListener() {
        if (scrollListener != null) {
            return;
        }
        // The model is read at each scroll event, so a model swapped in by a later bindModel is
        // used without registering again.
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (getModel(TabHorizontalLayout.this).mOnTabScrollListener != null) {
                    getModel(TabHorizontalLayout.this).mOnTabScrollListener.onScroll(TabHorizontalLayout.this);
                }
            }
        };
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }
}
