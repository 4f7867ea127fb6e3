// Stand-in for SwipeBackLayout (com.gw.swipeback, not served): drags its first child from the chosen edge and
// reports the fraction and whether the child was swiped away, so the page can finish.
package com.gw.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

public class SwipeBackLayout extends FrameLayout {

    public static final int FROM_LEFT = 1;
    public static final int FROM_RIGHT = 1 << 1;
    public static final int FROM_TOP = 1 << 2;
    public static final int FROM_BOTTOM = 1 << 3;

    private static final float FINISH_FRACTION = 0.5f;
    private static final float FLING_VELOCITY = 2000f;

    public interface OnSwipeBackListener {
        void onViewPositionChanged(View view, float swipeBackFraction, float swipeBackFactor);

        void onViewSwipeFinished(View view, boolean isEnd);
    }

    private final ViewDragHelper dragHelper;
    private int directionMode = FROM_LEFT;
    private OnSwipeBackListener swipeBackListener;
    private View content;
    private float fraction;

    public SwipeBackLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setDirectionMode(int mode) {
        directionMode = mode;
    }

    public void setSwipeBackListener(OnSwipeBackListener listener) {
        swipeBackListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private boolean horizontal() {
        return directionMode == FROM_LEFT || directionMode == FROM_RIGHT;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            if (content == null && getChildCount() > 0) {
                content = getChildAt(0);
            }
            return child == content;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (directionMode == FROM_LEFT) {
                return Math.max(0, Math.min(left, getWidth()));
            }
            if (directionMode == FROM_RIGHT) {
                return Math.min(0, Math.max(left, -getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            if (directionMode == FROM_TOP) {
                return Math.max(0, Math.min(top, getHeight()));
            }
            if (directionMode == FROM_BOTTOM) {
                return Math.min(0, Math.max(top, -getHeight()));
            }
            return 0;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return horizontal() ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return horizontal() ? 0 : getHeight();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            fraction = horizontal()
                    ? Math.abs(left) / (float) Math.max(1, getWidth())
                    : Math.abs(top) / (float) Math.max(1, getHeight());
            if (swipeBackListener != null) {
                // The factor passed here is always the fixed 0.5 used for the finish test, and
                // this stub has no way to change it, unlike the library, which lets the app set
                // its swipe-back factor.
                swipeBackListener.onViewPositionChanged(changedView, fraction, FINISH_FRACTION);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            float velocity;
            switch (directionMode) {
                case FROM_RIGHT:
                    velocity = -xvel;
                    break;
                case FROM_TOP:
                    velocity = yvel;
                    break;
                case FROM_BOTTOM:
                    velocity = -yvel;
                    break;
                default:
                    velocity = xvel;
                    break;
            }
            boolean finish = fraction >= FINISH_FRACTION || velocity > FLING_VELOCITY;
            int left = 0;
            int top = 0;
            if (finish) {
                if (directionMode == FROM_LEFT) left = getWidth();
                if (directionMode == FROM_RIGHT) left = -getWidth();
                if (directionMode == FROM_TOP) top = getHeight();
                if (directionMode == FROM_BOTTOM) top = -getHeight();
            }
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
            if (swipeBackListener != null) {
                swipeBackListener.onViewSwipeFinished(releasedChild, finish);
            }
        }
    }
}
