/*
 * ViewPager whose swiping can be switched off: while slideEnabled is false it neither intercepts
 * touches nor pages on them.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 无滑屏幕的ViewPager
 */

public class NoScrollViewPager extends ViewPager {

    public boolean slideEnabled = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (slideEnabled) {
            return super.onInterceptTouchEvent(arg0);
        }
        return false;
    }

    public void setSlide(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (slideEnabled) {
            return super.onTouchEvent(ev);
        }
        // Returning true consumes the events so they stop here instead of reaching the parent;
        // page changes through the ViewPager API remain possible.
        return true;
    }
}
