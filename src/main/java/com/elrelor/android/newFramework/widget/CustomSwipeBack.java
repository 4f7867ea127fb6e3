/*
 * Swipe-back container that also recognizes a tap on a cover image and reports it through
 * OnCoverClickListener. Two flags gate all touch handling: canNotFinish makes it take every event
 * from its children without acting on it, and actionInContainer leaves every event to the
 * children. Otherwise, onTouchEvent records the down point and time, sums the movement on each
 * move, and on release checks hold time, movement, position inside the cover and vertical speed
 * before calling the listener. Every event on that path still goes on to the parent class's swipe
 * handling.
 */
package com.elrelor.android.newFramework.widget;

import app.util.ClickDebouncer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.swipeback.SwipeBackLayout;

public class CustomSwipeBack extends SwipeBackLayout {
    public ImageView coverImage;
    public int coverWidth;
    public int coverHeight;
    public int coverLeft;
    public int coverTop;

    public float downX;
    public float downY;
    public float lastX = 0;
    public float lastY = 0;
    public float totalDx = 0;
    public float totalDy = 0;

    public boolean actionInContainer;
    public boolean canNotFinish;

    public long downTime = 0;


    public void setCoverImage(ImageView coverImage) {
        this.coverImage = coverImage;
    }

    public CustomSwipeBack(@NonNull Context context) {
        this(context,null);
    }

    public CustomSwipeBack(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomSwipeBack(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With canNotFinish set, intercepting everything while onTouchEvent returns false keeps
        // both the children and the parent class's swipe logic from handling the gesture.
        if (canNotFinish){
            return true;
        }
        if (actionInContainer) {
            return false;
        }
        int action = ev.getAction();
        switch (action) {
            // The down event is never intercepted, so children still receive it; later events may
            // be taken by the parent class's intercept logic.
            case MotionEvent.ACTION_DOWN:
                return false;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canNotFinish){
            return false;
        }
        if (actionInContainer){
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                totalDx = 0;
                totalDy = 0;
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                long clickTime = System.currentTimeMillis()-downTime;
                float upX =  event.getX();
                float upY = event.getY();
                // Only a touch held longer than 200 ms that also travelled more than 20px on
                // either axis is rejected here; a quicker swipe goes on to the position and speed
                // checks.
                if (clickTime > 200 && (totalDx > 20 || totalDy > 20)){
                    //过度移动，不触发点击事件
                    break;
                }
                // The cover's size and position are read again on each release, so the check
                // follows any layout change of the cover.
                if (coverImage != null && !ClickDebouncer.isFastClick()){
                    int[] location = new int[2];
                    coverImage.getLocationOnScreen(location);
                    int[] selfLocation = new int[2];
                    getLocationOnScreen(selfLocation);
                    coverWidth = coverImage.getWidth();
                    coverHeight = coverImage.getHeight();
                    // The left and top edges are converted into this view's coordinates, the
                    // same coordinates as lastX and lastY.
                    coverLeft = location[0] - selfLocation[0];
                    coverTop = location[1] - selfLocation[1];
                    float absY = Math.abs(upY - downY);
                    // The last touch point must lie more than 10px inside every edge of the cover;
                    // for example, a cover at left 0 that is 300px wide accepts x only between 10
                    // and 290.
                    if (lastX <= coverLeft+10 || lastX >= (coverLeft + coverWidth-10)
                            || lastY <=coverTop+10 || lastY >= (coverTop + coverHeight-10)){
                        break;
                    }
                    // absY/clickTime*1000 is the vertical speed in px per second. A 1px move over
                    // 100 ms gives 10 and fires the listener, while 5px over 100 ms gives 50 and
                    // does not.
                    if (listener !=null && absY/clickTime*1000<20){
                        listener.onCoverClick();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Absolute steps are summed, so a back-and-forth wiggle adds to totalDx and
                // totalDy even when it ends where it began.
                totalDx += Math.abs(event.getX()-lastX);
                totalDy += Math.abs(event.getY()-lastY);
                lastX = event.getX();
                lastY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    public OnCoverClickListener listener;
    public void setListener(OnCoverClickListener listener) {
        this.listener = listener;
    }

    public boolean isActionInContainer() {
        return actionInContainer;
    }

    public void setActionInContainer(boolean actionInContainer) {
        this.actionInContainer = actionInContainer;
    }

    public boolean isCanNotFinish() {
        return canNotFinish;
    }

    public void setCanNotFinish(boolean canNotFinish) {
        this.canNotFinish = canNotFinish;
    }

    public interface OnCoverClickListener{
        void onCoverClick();
    }
}
