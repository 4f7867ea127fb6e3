/*
 * Stops ancestor views from taking vertical touch gestures away from this scroll view on shorter
 * screens, but lets them take over once a move becomes mostly horizontal. On a down event it asks
 * its parent and grandparent not to intercept. Each move compares the change in x and y since the
 * previous event against a 45° threshold and lifts that block for horizontal moves, and the up
 * event lifts it as well. The screen height is read once in the constructors and fixes
 * isSmallScreen; on taller screens every event goes straight to NestedScrollView.
 */
package com.elrelor.android.newFramework.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.core.widget.NestedScrollView;

/**
 * desc : 解决横向/纵向滑动冲突的嵌套滑动ScrollView，仅在屏幕高度 <= 2040 时生效
 */
public class ReConflictNestedScrollView extends NestedScrollView {

    /**
     * Threshold angle in degrees; tan(45°) = 1, so a move counts as horizontal when its y change
     * is no larger than its x change.
     */
    private final int ANGLE = 45;
    /**
     * Position of the previous event, stored after each one, so each move's delta is measured from
     * the event just before it.
     */
    public int lastX = 0;
    public int lastY = 0;

    public boolean isSmallScreen ;

    /**
     * True from the first move until the next down or up event.
     */
    public boolean isDragging = false;

    public ReConflictNestedScrollView(Context context) {
        super(context);
        initScreenSize(context);
    }

    public ReConflictNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize(context);
    }

    public void initScreenSize(Context context) {
        // A non-Activity context skips the destroyed check and reads the display directly.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        // Returning here leaves isSmallScreen false, so the view then behaves like a plain
        // NestedScrollView.
        if (activity != null && activity.isDestroyed())
            return;
        // Display.getSize reports the size available to the app, which can be smaller than the
        // physical screen, for example without the navigation bar.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        if (screenSize.y <= 2040){
            isSmallScreen = true;
        } else {
            isSmallScreen = false;
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isSmallScreen)
            return super.dispatchTouchEvent(ev);

        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                // A new gesture first blocks interception by the parent and by the grandparent if
                // there is one, so the scroll view receives the moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (getParent().getParent() != null) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                int absDeltaX = Math.abs(deltaX);
                int absDeltaY = Math.abs(deltaY);
                boolean isAngleOver = false;
                if (absDeltaX != 0) {   //防止出现除以0的异常
                    // Example: dx 10 and dy 6 give 0.6 ≤ 1, so the move is horizontal; with dx 0
                    // the flag stays false and the move is treated as vertical.
                    double tangent = (absDeltaY * 1f / absDeltaX);
                    double absTangent = Math.abs(tangent);//绝对值
                    isAngleOver = absTangent <= Math.tan(Math.toRadians(ANGLE));
                }
                // 水平滑动
                if (isAngleOver) {
                    //允许父View拦截Touch事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (getParent().getParent() != null) {
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                isDragging = true;
                break;

            case MotionEvent.ACTION_UP:
                isDragging = false;
                // Lifting the finger lifts the block, so the ancestors handle the next gesture
                // normally.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (getParent().getParent() != null) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        // Stored for every action, down included, so the first move is measured from the
        // touch-down point.
        lastX = x;
        lastY = y;

        // The event always reaches NestedScrollView's own handling after the ancestor flags are
        // set.
        return super.dispatchTouchEvent(ev);
    }
}
