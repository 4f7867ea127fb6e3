/*
 * Holds tab bar settings in public fields that chained setters fill in, since each setter returns
 * this. Nothing is checked or derived here: a field keeps its default until it is set. Some fields
 * have no setter and are assigned directly.
 */
package com.galvafen.tab.model;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvafen.tab.view.ControlScrollViewPager;

import java.util.List;

import app.card.TabSelectListener;
import tabpager.TabSelectListener2;

/**
 * TabHorizontalLayout 的配置：标签视图、联动的 ViewPager 或 RecyclerView、指示器与标签间距
 */
public class TabModel {
    /**
     * 标签栏横向滚动时回调
     */
    public interface OnTabScrollListener {
        /**
         * Receives the tab bar that scrolled.
         */
        void onScroll(HorizontalScrollView tabLayout);
    }

    /**
     * Tab views in display order; the setter stores the list reference it is given.
     */
    public List<View> tabViews;
    public ControlScrollViewPager mControlScrollViewPager;
    public ViewPager.OnPageChangeListener mPageChangeListener;
    public TabSelectListener2 mTabChooseListener;
    public TabSelectListener tabListener;
    public boolean mDistributeEvenly;
    public boolean isViewPagerSmoothScroll;
    /**
     * Unlike the smooth-scroll flag, this field and the two below have no setter and are assigned
     * directly.
     */
    public boolean isViewPagerScrollAnimation;
    public boolean isInitControlPosition;
    public RecyclerView recyclerView;
    /**
     * A boxed Boolean that starts false; setRecyclerMode autoboxes its argument, so the field is
     * null only if null is assigned directly.
     */
    public Boolean isRecyclerView = false;
    public View.OnScrollChangeListener onScrollListener;
    public List<Integer> positions;
    public boolean isDeal;
    /**
     * The indicator width and height start at 0 and have no setter.
     */
    public float mSelectedIndicatorWidth;
    public float mSelectedIndicatorHeight;
    /**
     * The indicator is shown unless it is turned off; indicatorColors stays null until set.
     */
    public boolean mSelectedIndicatorVisible = true;
    public int[] indicatorColors;
    public boolean indicatorWidthWrapContent;
    public boolean mConstaintInRightRange;
    public int leftMargin;
    public int rightMargin;
    public int tabPadding;
    public int pageSize;
    public boolean fixedMode;
    public boolean scrollable;
    /**
     * Tabs are clickable by default; startPosition below defaults to 0.
     */
    public boolean tabClickable = true;
    public boolean tabMode;
    public int startPosition;
    public boolean tabCentered;
    public boolean loop;
    public OnTabScrollListener mOnTabScrollListener;

    /**
     * Each setter stores its argument as given and returns this.
     */
    public TabModel setTabViews(List<View> tabViews) {
        this.tabViews = tabViews;
        return this;
    }

    /**
     * Stores into mControlScrollViewPager; the setter name does not match the field name.
     */
    public TabModel setViewPager(ControlScrollViewPager viewPager) {
        this.mControlScrollViewPager = viewPager;
        return this;
    }

    public TabModel setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mPageChangeListener = listener;
        return this;
    }

    public TabModel setTabChooseListener(TabSelectListener2 listener) {
        this.mTabChooseListener = listener;
        return this;
    }

    public TabModel setTabListener(TabSelectListener listener) {
        this.tabListener = listener;
        return this;
    }

    public TabModel setDistributeEvenly(boolean distributeEvenly) {
        this.mDistributeEvenly = distributeEvenly;
        return this;
    }

    public TabModel setViewPagerSmoothScroll(boolean smoothScroll) {
        this.isViewPagerSmoothScroll = smoothScroll;
        return this;
    }

    /**
     * Sets only the flag; the RecyclerView itself comes from setRecyclerView.
     */
    public TabModel setRecyclerMode(boolean recyclerMode) {
        this.isRecyclerView = recyclerMode;
        return this;
    }

    public TabModel setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public TabModel setOnScrollListener(View.OnScrollChangeListener listener) {
        this.onScrollListener = listener;
        return this;
    }

    public TabModel setPositions(List<Integer> positions) {
        this.positions = positions;
        return this;
    }

    public TabModel setSelectedIndicatorVisible(boolean visible) {
        this.mSelectedIndicatorVisible = visible;
        return this;
    }

    /**
     * The array is stored as is; a null or empty array is not rejected here.
     */
    public TabModel setIndicatorColors(int[] colors) {
        this.indicatorColors = colors;
        return this;
    }

    public TabModel setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public TabModel setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    public TabModel setTabPadding(int tabPadding) {
        this.tabPadding = tabPadding;
        return this;
    }

    public TabModel setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public TabModel setFixedMode(boolean fixedMode) {
        this.fixedMode = fixedMode;
        return this;
    }

    public TabModel setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        return this;
    }

    public TabModel setTabClickable(boolean tabClickable) {
        this.tabClickable = tabClickable;
        return this;
    }

    public TabModel setTabMode(boolean tabMode) {
        this.tabMode = tabMode;
        return this;
    }

    public TabModel setStartPosition(int startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    public TabModel setTabCentered(boolean tabCentered) {
        this.tabCentered = tabCentered;
        return this;
    }

    public TabModel setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }
}
