/*
 * A ViewPager that ignores swipes until setCanScroll(true) is called, and whose
 * setCurrentItem(int) always switches pages without animation.
 */
package com.elrelor.android.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean canScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While canScroll is false, the touch is neither consumed nor intercepted, so it passes on
        // to other views.
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Smooth scrolling is off; call setCurrentItem(item, true) for an animated change.
        setCurrentItem(item, false);
    }
}
