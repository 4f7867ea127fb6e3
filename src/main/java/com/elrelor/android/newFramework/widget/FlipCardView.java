/*
 * Shows one of two stacked children at a time and swaps them with a two-stage 3D rotation.
 * onFinishInflate takes child 0 as the front and child 1 as the back, hides the back and sets
 * their camera distance. Each flip() turns the visible child edge-on, then swaps visibility in the
 * first animator's end callback and turns the other child in from the opposite edge. frontVisible,
 * the two stored animators and the listener are shared state. reset(), also run on detach, cancels
 * and drops them.
 */
package com.elrelor.android.newFramework.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.elrelor.android.R;

/**
 * 翻转卡片：第一个子 View 为正面，第二个子 View 为背面。
 * xml 属性（索引 0）为翻转方向：0、LEFT；1、RIGHT；2、UP；3、DOWN
 */
public class FlipCardView extends FrameLayout {
    /**
     * Callbacks for a flip. onFlipStart gets true when the flip is heading to the front. onFlipEnd
     * fires when the first half ends, just as the second half starts. onFlipCancel fires only if
     * the first half is cancelled while its listener is still attached.
     */
    public interface FlipListener {
        void onFlipStart(boolean to);
        void onFlipEnd(boolean to);
        void onFlipCancel();
    }

    /**
     * Rotation sense of a flip. LEFT and RIGHT turn about the Y axis; UP and DOWN turn about the X
     * axis.
     */
    public enum FlipDirection {
        LEFT, RIGHT, UP, DOWN;
        /**
         * Any value outside 1..3 falls back to LEFT; for example, 7 gives LEFT.
         */
        public static FlipDirection fromInt(int value) {
            switch (value) {
                case 1:  return RIGHT;
                case 2:  return UP;
                case 3:  return DOWN;
                case 0:
                default: return LEFT;
            }
        }
    }

    /**
     * Child 0 and child 1 after inflation; either stays null when there are fewer children, which
     * blocks every flip and show call.
     */
    public View frontView;
    public View backView;
    /**
     * Animators of the latest flip, for the outgoing and the incoming child. They are kept only so
     * reset() can cancel them.
     */
    public ObjectAnimator frontAnimator;
    public ObjectAnimator backAnimator;
    public boolean frontVisible = true;
    public FlipCardView.FlipDirection flipDirection = FlipDirection.LEFT;
    public FlipCardView.FlipListener flipListener;

    public FlipCardView(Context context) {
        super(context);
        readAttributes(null);
    }

    public FlipCardView(Context context,
                        @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Runs from both constructors, so the view is clickable even when there are no attributes.
     */
    public final void readAttributes(AttributeSet attrs) {
        setClickable(true);
        if (attrs == null) {
            return;
        }
        TypedArray a = null;
        try {
            // Styleable index 0 is the flip direction; a missing value reads as 0, which gives
            // LEFT.
            a = getContext().obtainStyledAttributes(attrs, R.styleable.x0);
            int dir = a.getInt(
                    0,
                    0);
            flipDirection = FlipCardView.FlipDirection.fromInt(
                    dir);
        } finally {
            if (a != null) a.recycle();
        }
    }

    /** 当前是否正面 */
    public boolean isFrontVisible() {
        return frontVisible;
    }

    /** 翻转方向 */
    public void setFlipDirection(FlipCardView.FlipDirection direction) {
        // null is stored as LEFT, so flip() always has a direction.
        this.flipDirection = direction == null
                ? FlipCardView.FlipDirection.LEFT
                : direction;
    }

    /** 设置翻转监听 */
    public void setFlipListener(@Nullable FlipCardView.FlipListener flipListener) {
        this.flipListener = flipListener;
    }

    /** 翻转 */
    public void flip() {
        if (frontView == null
                || backView == null) {
            Log.w("FlipCardView",
                    "Cannot flip: front or back view is null.");
            return;
        }
        if (null != flipListener)
            flipListener.onFlipStart(!frontVisible);
        // The side shown now rotates out and the other side rotates in; both are chosen from
        // frontVisible at call time.
        View hidingView = frontVisible ? frontView : backView;
        View nextView = frontVisible ? backView : frontView;
        FlipCardView.FlipDirection safeDirection = flipDirection == null
                ? FlipCardView.FlipDirection.LEFT
                : flipDirection;
        ObjectAnimator first;
        ObjectAnimator second;
        // For each direction, the incoming view starts at the opposite angle of the outgoing end
        // angle. For LEFT, the outgoing view goes 0 to -90 and the incoming one goes 90 to 0, so
        // the turn seems continuous. The start angle is also set on the view now, so it is already
        // edge-on when it becomes visible.
        switch (safeDirection) {
            case RIGHT: {
                first = ObjectAnimator.ofFloat(hidingView,
                        "rotationY",
                        0f,
                        90f);
                nextView.setRotationY(-90f);
                second = ObjectAnimator.ofFloat(nextView,
                        "rotationY",
                        -90f,
                        0f);
                break;
            }
            case UP: {
                first = ObjectAnimator.ofFloat(hidingView,
                        "rotationX",
                        0f,
                        90f);
                nextView.setRotationX(-90f);
                second = ObjectAnimator.ofFloat(nextView,
                        "rotationX",
                        -90f,
                        0f);
                break;
            }
            case DOWN: {
                first = ObjectAnimator.ofFloat(hidingView,
                        "rotationX",
                        0f,
                        -90f);
                nextView.setRotationX(90f);
                second = ObjectAnimator.ofFloat(nextView,
                        "rotationX",
                        90f,
                        0f);
                break;
            }
            case LEFT:
            default: {
                first = ObjectAnimator.ofFloat(hidingView,
                        "rotationY",
                        0f,
                        -90f);
                nextView.setRotationY(90f);
                second = ObjectAnimator.ofFloat(nextView,
                        "rotationY",
                        90f,
                        0f);
            }
        }
        this.frontAnimator = first;
        this.backAnimator = second;
        // Each half lasts 300 ms, so a full flip takes 600 ms.
        first.setDuration(300L);
        second.setDuration(300L);
        first.setInterpolator(new AccelerateDecelerateInterpolator());
        second.setInterpolator(new AccelerateDecelerateInterpolator());
        first.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At 90 degrees the outgoing view is edge-on, so swapping visibility here cannot
                // be seen. The second half is started only from this callback.
                hidingView.setVisibility(View.INVISIBLE);
                nextView.setVisibility(View.VISIBLE);
                second.start();
                // The side is toggled when the first half ends, not when the second half finishes.
                frontVisible = !frontVisible;
                if (null != flipListener)
                    flipListener.onFlipEnd(!frontVisible);
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                if (null != flipListener)
                    flipListener.onFlipCancel();
            }
        });
        first.start();
    }

    /** 展示前面 */
    public void showFront() {
        // Jumps to the front with no animation. It clears both rotation axes, because a flip
        // leaves the incoming view at an angle until its second half ends.
        if (frontView == null
                || backView == null) return;
        frontView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.INVISIBLE);
        resetRotation(frontView);
        resetRotation(backView);
        frontVisible = true;
    }

    /** 展示后面 */
    public void showBack() {
        if (frontView == null
                || backView == null) return;
        frontView.setVisibility(View.INVISIBLE);
        backView.setVisibility(View.VISIBLE);
        resetRotation(frontView);
        resetRotation(backView);
        frontVisible = false;
    }

    /** 是否展示前面 */
    public void setShowingFront(boolean isFront) {
        if (frontView == null
                || backView == null) return;
        frontVisible = isFront;
        frontView.setVisibility(isFront ? View.VISIBLE : View.INVISIBLE);
        backView.setVisibility(isFront
                ? View.INVISIBLE
                : View.VISIBLE);
        frontView.setRotationX(0f);
        frontView.setRotationY(0f);
        backView.setRotationX(0f);
        backView.setRotationY(0f);
    }

    public final void resetRotation(View view) {
        view.setRotationX(0f);
        view.setRotationY(0f);
    }

    /** 设置镜头距离 */
    private void setThisCameraDistance(float distance) {
        if (frontView != null) frontView.setCameraDistance(distance);
        if (backView != null) backView.setCameraDistance(distance);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    /** 取消动画并释放监听 */
    public void reset() {
        // Listeners are removed before cancel(). Animator.cancel() also dispatches onAnimationEnd,
        // which would otherwise swap the views and start the second half.
        if (frontAnimator != null) {
            frontAnimator.removeAllListeners();
            frontAnimator.cancel();
            frontAnimator = null;
        }
        if (backAnimator != null) {
            backAnimator.removeAllListeners();
            backAnimator.cancel();
            backAnimator = null;
        }
        if (frontView != null) {
            try {
                frontView.clearAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (backView != null) {
            try {
                backView.clearAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener is dropped too, so after detaching a listener must be set again.
        flipListener = null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count == 0) {
            frontView = null;
            backView = null;
            return;
        }
        // With a single child there is no back, so flip() only logs a warning.
        if (count == 1) {
            frontView = getChildAt(0);
            backView = null;
            return;
        }
        if (count > 2) {
            Log.w("FlipCardView",
                    "FlipCardView expects exactly 2 child views. Extra views will be ignored.");
        }
        frontView = getChildAt(0);
        backView = getChildAt(1);
        // The back starts hidden, so the front is what shows first, in line with frontVisible =
        // true.
        backView.setVisibility(View.INVISIBLE);
        float density = getResources().getDisplayMetrics().density;
        // The distance scales with screen density; for example, a density of 3 gives 240000.
        setThisCameraDistance(80000f * density);
    }
}
