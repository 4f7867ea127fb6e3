/*
 * Swipe-back layout that decides once per gesture whether the back drag may start. ACTION_DOWN
 * resets the state and records the start point, and the first move past the touch slop fixes the
 * direction. A mostly horizontal gesture is left to the children for its whole length and kept out
 * of the library's own drag handling. A vertical one is not intercepted while above its start
 * point, and otherwise only when the FlingListener delegate approves. UP and CANCEL clear the
 * decision.
 */
package com.elrelor.android.newFramework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.card.FlingListener;

import com.gw.swipeback.SwipeBackLayout;

/**
 * <p>
 * 过滤手势冲突
 */
public class PlayerSwipeBack extends SwipeBackLayout {

    public FlingListener backDelegate;
    public float lastRawX = 0;
    public float lastRawY = 0;
    public float downX = 0;
    public float downY = 0;
    public boolean ignoreSwipe = false;           // 根据方向判断是否是需要忽略的滑动
    public boolean gestureDecided = false;        // 标记：整次手势的方向是否已经判断完成
    /**
     * System touch slop in pixels, the distance a move must cover before the direction is decided.
     */
    public final int touchSlop;

    public PlayerSwipeBack(@NonNull Context context) {
        this(context, null);
    }

    public PlayerSwipeBack(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerSwipeBack(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setPlayerBackDelegate(FlingListener backDelegate) {
        this.backDelegate = backDelegate;
    }

    /**
     * Without a delegate the answer is always false. The coordinates passed are those saved on the
     * previous event, since the MOVE branch updates them only after this call.
     */
    public boolean canSwipeBack() {
        return this.backDelegate != null && this.backDelegate.onDragVelocity(lastRawX, lastRawY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // 标记当前为新的手势
                gestureDecided = false;
                ignoreSwipe = false;
                // 分发 DOWN 事件以便父类缓存起始坐标
                downX = ev.getX();
                downY = ev.getY();
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                super.onInterceptTouchEvent(ev);
                // DOWN is never intercepted, so the children always see the start of the gesture.
                return false;
            }

            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // 首次滑动时判断手势方向
                // 整个手势变成忽略方向（true） ignoreSwipe = true, 不调用 swipe back
                // 整个手势变成允许方向（false） ignoreSwipe = false, 会继续进行 canSwipeBack() 判断
                if (!gestureDecided && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    gestureDecided = true;
                    // Ties go to vertical. Example with slop 16: dx 20 and dy 5 mark the gesture
                    // as ignored, while dx 5 and dy 30 leave it allowed.
                    ignoreSwipe = Math.abs(dx) > Math.abs(dy);
                }

                if (gestureDecided) {
                    // ignoreSwipe = true, 整个手势变成忽略方向
                    // ignoreSwipe = false, 整个手势变成允许方向
                    if (ignoreSwipe) {
                        // 忽略方向：记录坐标但**不拦截**，让子 View 自行处理
                        lastRawX = ev.getRawX();
                        lastRawY = ev.getRawY();
                        return false;
                    }
                    // dy is measured from the DOWN point, so any move above it is let through
                    // without asking the delegate.
                    if (dy < 0f) {
                        return false;
                    }
                    // 仅当代理也允许返回时才拦截
                    boolean shouldIntercept = canSwipeBack();
                    // 更新坐标记录
                    lastRawX = ev.getRawX();
                    lastRawY = ev.getRawY();
                    return shouldIntercept;
                } else {
                    // 方向尚未判断，不拦截
                    lastRawX = ev.getRawX();
                    lastRawY = ev.getRawY();
                }
                return false;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 重置状态，准备下一个手势
                gestureDecided = false;
                ignoreSwipe = false;
                return false;

            default:
                return false;
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 已确定为忽略方向的滑动不进入父类的触摸拖拽逻辑
        if (ignoreSwipe) return false;
        return super.onTouchEvent(ev);
    }

}
