/*
 * Set up through chained setters, then registered on a ViewPager. Each callback first updates the
 * tab strip and the scroll listener, then passes the event unchanged to pageChangeListener. It
 * remembers the last reported pixel offset to throttle scroll notices. It also remembers the last
 * scroll state, so a selection moves the indicator only when the pager is idle.
 */
package tabpager;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.galvafen.tab.view.TabStrip;

/**
 * 把 ViewPager 的翻页事件转给标签栏：移动指示器、通知 PageScrollListener，并转发给外部的翻页监听
 */
public class PageListenerBuilder implements ViewPager.OnPageChangeListener {
    public final LinearLayout tabStrip;
    public int offset;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public PageScrollListener scrollListener;
    /**
     * MIN_VALUE makes the first scroll always far enough to report. The long cast in the
     * comparison keeps that difference from overflowing.
     */
    private int lastOffsetPx = Integer.MIN_VALUE;
    private int scrollState;

    public PageListenerBuilder(LinearLayout tabStrip) {
        this.tabStrip = tabStrip;
    }

    /**
     * 滚动距离变化达到 offset 像素才通知 PageScrollListener
     */
    public PageListenerBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public PageListenerBuilder setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public PageListenerBuilder setScrollListener(PageScrollListener listener) {
        this.scrollListener = listener;
        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Out-of-range positions skip the tab strip but are still forwarded below.
        if (position >= 0 && position < tabStrip.getChildCount()) {
            if (tabStrip instanceof TabStrip) {
                ((TabStrip) tabStrip).onViewPagerPageChanged(position, positionOffset);
            }
            View tab = tabStrip.getChildAt(position);
            // Pixels scrolled past the current tab's left edge: offset 0.5 on a 200 px tab gives
            // 100.
            int offsetPx = tab == null ? 0 : (int) (positionOffset * tab.getWidth());
            // Reports only when the change since the last report reaches offset, with a floor of 1
            // px. With offset 10, a move from 100 to 105 is dropped and a move from 100 to 112 is
            // reported. lastOffsetPx changes only when a report is made.
            if (scrollListener != null && Math.abs((long) offsetPx - lastOffsetPx) >= Math.max(1, offset)) {
                lastOffsetPx = offsetPx;
                scrollListener.onPageScrolled(position, offsetPx);
            }
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While dragging or settling, onPageScrolled already moves the indicator. Only a selection
        // made while idle snaps it here, to offset 0.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && tabStrip instanceof TabStrip) {
            ((TabStrip) tabStrip).onViewPagerPageChanged(position, 0f);
        }
        if (scrollListener != null) {
            scrollListener.onPageSelected(position);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Saved before forwarding, so the next onPageSelected sees the current state.
        scrollState = state;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
