/*
 * Hides a view by shrinking it to zero scale and shows it by growing it back to full size. Both
 * directions use the view property animator with the base duration and interpolator.
 */
package app.animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * 缩放
 */
public class ScaleAnimator extends BaseAnimator {
    public View target;

    public ScaleAnimator(View target) {
        this.target = target;
    }

    @Override
    public void hide() {
        ViewCompat.animate(target)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(getDuration())
                .setInterpolator(getInterpolator())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // Visibility changes only once shrinking finishes, so the view stays
                        // visible while it scales down; a cancelled hide leaves it visible at
                        // partial scale.
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                })
                .start();
    }

    @Override
    public void show() {
        ViewCompat.animate(target)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(getDuration())
                .setInterpolator(getInterpolator())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        // Made visible at the start so the grow-back can be seen; scale then
                        // returns to 1 from whatever value it currently has.
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(View view) {

                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                })
                .start();
    }

    // no-op hook
    public void onHide() {}

    // no-op hook
    public void onShow() {}
}
