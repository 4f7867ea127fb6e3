package com.elrelor.android.newFramework.widget.cardvp.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A viewpager with the ability to scroll vertically
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The event is left swapped after this call.
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * Maps the touch point so that vertical drags are handled as horizontal ones.
     */
    public final MotionEvent swapXY(MotionEvent ev) {
        // Scales each axis instead of only swapping, so the point stays inside the view when width
        // and height differ. For example, in a 1080x1920 view, (540, 480) becomes (270, 960).
        // Applying it twice restores the original point. The event is changed in place.
        float width = getWidth();
        float height = getHeight();
        float xRatio = ev.getY() / height;
        float yRatio = ev.getX() / width;

        ev.setLocation(xRatio * width, yRatio * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // swap back so the event is unchanged for child views
        swapXY(ev);
        return intercepted;
    }
}
