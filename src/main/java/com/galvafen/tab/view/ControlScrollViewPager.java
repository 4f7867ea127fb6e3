/*
 * ViewPager whose swiping can be switched off and which reports swipes past its first or last
 * page. When boundControl is on, onTouchEvent tracks the horizontal drag: DOWN resets it, MOVE
 * records the latest step, and UP compares that step's sign with the current page and calls
 * OnBoundListener. Both touch methods then return false while viewPagerSmoothScroll is false.
 * Otherwise they pass the event to ViewPager, logging any IllegalArgumentException and reporting
 * the event as handled.
 */
package com.galvafen.tab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * @Decription 能够控制viewpager是否可以滑动
 */

public class ControlScrollViewPager extends ViewPager {

    /**
     * When false, the pager neither intercepts nor handles touches, so child views or parents get
     * them instead.
     */
    public boolean viewPagerSmoothScroll = true;
    public boolean boundControl;
    public int lastTouchX;
    /**
     * Holds only the last MOVE step, not the whole drag: moves at x=100, 140 and 130 leave deltaX
     * = -10, so the final step's direction decides which edge is checked.
     */
    public int deltaX;
    public OnBoundListener boundListener;

    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets touches reach children instead of starting a page drag.
        if (!viewPagerSmoothScroll) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Edge tracking runs before the viewPagerSmoothScroll check, so edges are reported even
        // while swiping is disabled.
        int touchx = (int) event.getX();
        if (boundControl) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = touchx;
                    deltaX = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    deltaX = touchx - lastTouchX;
                    lastTouchX = touchx;
                    break;
                case MotionEvent.ACTION_UP:
                    int currentItem = getCurrentItem();
                    // A missing adapter counts as zero pages.
                    int itemCount = getAdapter() == null ? 0 : getAdapter().getCount();
                    if (deltaX > 0) {
                        if (currentItem == 0) {
                            // itemCount != 0 keeps an empty pager from reporting the start edge.
                            if (itemCount != 0 && this.boundListener != null) {
                                boundListener.onStartReached();
                            }
                        }
                    } else if (deltaX < 0) {
                        // With a single page, currentItem 0 is both the first and the last page,
                        // so a rightward swipe reports the start and a leftward one the end.
                        if (currentItem == itemCount - 1) {
                            if (this.boundListener != null) {
                                boundListener.onEndReached();
                            }
                        }
                    }
                    break;
            }
        }
        if (!viewPagerSmoothScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
            super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void scrollTo(int x, int y) {
            super.scrollTo(x, y);
    }

    public void setBoundControl(boolean boundControl) {
        this.boundControl = boundControl;
    }

    public void setOnBoundListener(OnBoundListener boundListener) {
        this.boundListener = boundListener;
    }

    public void setViewPagerSmoothScroll(boolean viewPagerSmoothScroll) {
        this.viewPagerSmoothScroll = viewPagerSmoothScroll;
    }
    public interface OnBoundListener {
        void onEndReached();
        void onStartReached();
    }
}
