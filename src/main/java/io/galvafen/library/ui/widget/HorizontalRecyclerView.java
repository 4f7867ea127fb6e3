/*
 * RecyclerView that claims a touch gesture once horizontal movement from the down point reaches
 * the touch slop. ACTION_DOWN records the start point and then defers to the superclass. Move, up
 * and cancel return the horizontal-distance test directly and never reach the superclass.
 */
package io.galvafen.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 防止RecyclerView和RecyclerView本身布局的左右滑动的冲突，造成不能左右滑动
 */
public class HorizontalRecyclerView extends RecyclerView {
    private float startY;
    private float startX;
    /**
     * The 1- and 2-argument constructors chain to the 3-argument one, which already sets this
     * value.
     */
    private float mTouchSlop;

    public HorizontalRecyclerView(Context context) {
        this(context, null);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Uses getAction(), not getActionMasked(), so pointer events carrying an index fall
        // through to the superclass.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
            // With a slop of 8 and a down at x=100, moving to x=107 gives 7 and no interception,
            // while x=108 gives 8 and the list intercepts.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // X轴位移达到 touch slop 时拦截事件
                return distanceX >= mTouchSlop;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
