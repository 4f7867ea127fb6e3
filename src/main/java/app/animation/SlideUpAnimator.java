/*
 * Moves a view up past the top edge to hide it and back to Y 0 to show it. Each animation starts
 * from the view's current Y.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 向上滑动
 */
public class SlideUpAnimator extends BaseAnimator {
    public View target;

    public SlideUpAnimator(View target) {
        this.target = target;
    }

    @Override
    public void hide() {
        // Ending at minus the height puts the bottom edge at Y 0; for example, a height of 120
        // moves the view to Y -120.
        ValueAnimator animator = ValueAnimator.ofFloat(target.getY(), -target.getHeight());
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
        // Shows at Y 0 regardless of where the view sat before it was hidden.
        ValueAnimator animator = ValueAnimator.ofFloat(target.getY(), 0f);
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
}
