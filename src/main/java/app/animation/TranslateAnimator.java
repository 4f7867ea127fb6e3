/*
 * Pushes a view down by its own height to hide it and returns it to the Y it had when this
 * animator was built. Each animation starts from the view's current Y.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Y轴位移
 */
public class TranslateAnimator extends BaseAnimator {
    public float startY;
    public View target;

    public TranslateAnimator(View target) {
        this.target = target;
        // Captured once at construction, so the view should already be laid out; a later layout
        // change leaves show returning to the old position.
        this.startY = target.getY();
    }

    @Override
    public void hide() {
        // The end point is measured from startY, not the current Y, so repeated hides don't drift:
        // with startY 50 and height 200, hide always ends at 250.
        ValueAnimator animator = ValueAnimator.ofFloat(target.getY(), startY + target.getHeight());
        animator.setDuration(getDuration());
        animator.setInterpolator(getInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setY((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public void show() {
        ValueAnimator animator = ValueAnimator.ofFloat(target.getY(), startY);
        animator.setDuration(getDuration());
        animator.setInterpolator(getInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setY((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    // no-op hook
    public void onHide() {}

    // no-op hook
    public void onShow() {}
}
