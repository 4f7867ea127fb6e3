package io.galvafen.viewmodel.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that supports locking swipe gesture events.
 *
 * onInterceptTouchEvent – We return false when view pager is locked; otherwise we let the parent class handle the event,
 * treating an IllegalArgumentException thrown by it as "not intercepted".
 *
 * onTouchEvent – We just return false when view pager is locked; otherwise we let the parent class handle the touch event.
 */
public class HackyViewPager extends ViewPager {

    /**
     * Public, so it can be changed directly as well as through setLocked and toggleLocked.
     */
    public boolean locked;

    public HackyViewPager(Context context) {
        super(context);
        locked = false;

    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        locked = false;
    }

    public boolean getLocked()
    {
        return locked;
    }

    /**
     * Flips the lock, so two calls restore the original state.
     */
    public void toggleLocked()
    {
        locked = !locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!locked) {
            try{
                return super.onInterceptTouchEvent(ev);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuits: while locked, the superclass never sees the event and the pager neither
        // pages nor consumes the touch.
        return !locked && super.onTouchEvent(ev);
    }

    public void setLocked(boolean isLocked) {
        this.locked = isLocked;
    }


}
