/*
 * Holds the duration and interpolator shared by the show and hide animators. Each subclass reads
 * them through the getters when it builds an animation, so a new value only affects animations
 * started afterwards.
 */
package app.animation;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * 动画基类
 */
public abstract class BaseAnimator {
    /**
     * Duration in milliseconds, handed to each animator's setDuration.
     */
    public int duration = 400;
    public Interpolator interpolator = new LinearOutSlowInInterpolator();

    public abstract void hide();

    public abstract void show();

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
