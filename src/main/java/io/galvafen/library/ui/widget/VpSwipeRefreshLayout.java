/*
 * SwipeRefreshLayout that steps aside for horizontal drags so that child views can handle them.
 * ACTION_DOWN records the start point and clears the drag flag. A MOVE that is far and flat enough
 * sets the flag, and every later MOVE then returns false. The flag is static, so it is shared by
 * all instances.
 */
package io.galvafen.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * 判断横向滑动的最小距离
     */
    private final int mTouchSlop;
    private float startX;
    private float startY;
    /**
     * 是否打算移动当前界面
     */
    private static boolean mIsViewDragger = false;
    /**
     * Only stored and returned here.
     */
    private int ratio;

    public VpSwipeRefreshLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                // Each new gesture clears the static flag, including one left set by another
                // instance.
                mIsViewDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, its remaining moves are passed on without
                // being measured again.
                if (mIsViewDragger) {
                    return false;
                }
                float endX = event.getX();
                float endY = event.getY();
                float distanceX = Math.abs(startX - endX);
                float distanceY = Math.abs(startY - endY);
                // A move counts as horizontal when dx exceeds the slop and dx is more than half of
                // dy. With slop 8, dx 10 and dy 16 gives 10 > 8 and 10 > 8, so the move is
                // horizontal. With dy 24, 10 > 12 fails and the move goes to the superclass.
                boolean isStartCheck;
                //滑动的距离是否足够大
                isStartCheck = distanceX > mTouchSlop;
                // 如果X轴位移大于Y轴位移的一半，那么不拦截，交给子View处理
                if (isStartCheck && distanceX > distanceY / 2.0F) {
                    mIsViewDragger = true;
                    return false;
                }

                break;
            // ACTION_UP is not handled, so the flag stays set until the next down or cancel.
            case MotionEvent.ACTION_CANCEL:
                mIsViewDragger = false;
                break;

        }

        // Down, cancel and moves not judged horizontal reach the superclass, so the
        // pull-to-refresh gesture still works.
        return super.onInterceptTouchEvent(event);
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
