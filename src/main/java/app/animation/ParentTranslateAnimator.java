/*
 * Slides a parent view down along Y to hide it and back to its remembered position to show it. The
 * slide distance is taken from another view's height when the animator is built.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 父布局平移动画
 */
public class ParentTranslateAnimator extends BaseAnimator {
    public float startY;
    public float distance;
    public View parentView;

    public ParentTranslateAnimator(View targetView, View parentView) {
        this.parentView = parentView;
        if (targetView != null && parentView != null) {
            // Distance and start are captured once, so they reflect the layout at construction; if
            // either view is null both stay 0. Example: target height 300 and parent Y 100 give
            // distance 200, so hide moves the parent from Y 100 to 300.
            this.distance = targetView.getHeight() - parentView.getY();
            this.startY = parentView.getY();
        }
    }

    @Override
    public void hide() {
        ValueAnimator animator = ValueAnimator.ofFloat(startY, startY + distance);
        animator.setDuration(getDuration());
        animator.setInterpolator(getInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                parentView.setY((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public void show() {
        // Starts from the parent's current Y rather than from the end of hide, so show also works
        // after a partial hide.
        ValueAnimator animator = ValueAnimator.ofFloat(parentView.getY(), startY);
        animator.setDuration(getDuration());
        animator.setInterpolator(getInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                parentView.setY((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    // no-op hook
    public void onHide() {}

    // no-op hook
    public void onShow() {}
}
