/*
 * Drives one or more MagicIndicators as if a ViewPager were scrolling, without a real pager.
 * selectPosition either jumps straight to the target or animates a float from the current spot to
 * it. During an animation, updateListener splits each frame into a page index and fraction, and
 * endListener reports idle. Every dispatch method fans one pager event out to each registered
 * indicator, currentPosition holds the last requested target, and animator is non-null only while
 * an animation is live.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

@TargetApi(11)
public class IndicatorAnimator {
    public List<MagicIndicator> indicators = new ArrayList<>();
    public int currentPosition;
    public ValueAnimator animator;
    /**
     * Animation length in milliseconds, passed to ValueAnimator.setDuration.
     */
    public int duration = 150;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public IndicatorAnimator() {
    }

    public IndicatorAnimator(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    /**
     * Positions outside the list are extrapolated from the nearest end by whole item widths. With
     * three items, position 4 gives offset 4 - 3 + 1 = 2, so the last item's edges shift right by
     * two of its widths, while position -1 shifts the first item's edges left by one width.
     * Vertical edges are copied, and an empty list throws on get.
     */
    public static PositionData getPositionData(List<PositionData> positionDataList, int position) {
        PositionData result;
        if (position >= 0 && position <= positionDataList.size() - 1) {
            result = positionDataList.get(position);
        } else {
            result = new PositionData();
            PositionData data;
            int offset;
            if (position < 0) {
                offset = position;
                data = positionDataList.get(0);
            } else {
                offset = position - positionDataList.size() + 1;
                data = positionDataList.get(positionDataList.size() - 1);
            }

            result.mLeft = data.mLeft + offset * data.width();
            result.mTop = data.mTop;
            result.mRight = data.mRight + offset * data.width();
            result.mBottom = data.mBottom;
            result.mContentLeft = data.mContentLeft + offset * data.width();
            result.mContentTop = data.mContentTop;
            result.mContentRight = data.mContentRight + offset * data.width();
            result.mContentBottom = data.mContentBottom;
        }
        return result;
    }

    public void addIndicator(MagicIndicator indicator) {
        // Duplicates are ignored, so an indicator receives each event once.
        if (!indicators.contains(indicator)) {
            indicators.add(indicator);
        }
    }

    public void removeIndicator(MagicIndicator indicator) {
        indicators.remove(indicator);
    }

    public final void dispatchScrollState(int state) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    public final void dispatchPageScrolled(int position, float offset, int offsetPixels) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrolled(position, offset, offsetPixels);
        }
    }

    public final void dispatchPageSelected(int position) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(position);
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void smoothSelectPosition(int position) {
        selectPosition(position, true);
    }

    public void selectPosition(int position, boolean smoothScroll) {
        if (smoothScroll) {
            // Settling is announced only when no animation is running, so retargeting mid-flight
            // does not repeat it.
            if (animator == null || !animator.isRunning()) {
                dispatchScrollState(ViewPager.SCROLL_STATE_SETTLING);
            }
            dispatchPageSelected(position);
            // Starting from the animated value lets a retarget continue from where the indicator
            // is rather than jumping back to currentPosition. Cancelling still fires endListener,
            // which reports idle and clears animator before the new one is built.
            float lastValue = currentPosition;
            if (animator != null) {
                lastValue = (float) animator.getAnimatedValue();
                animator.cancel();
                animator = null;
            }
            animator = new ValueAnimator();
            animator.setFloatValues(lastValue, position);
            animator.addUpdateListener(updateListener);
            animator.addListener(endListener);
            animator.setInterpolator(interpolator);
            animator.setDuration(duration);
            animator.start();
        } else {
            dispatchPageSelected(position);
            // endListener is removed before cancel so the cancel does not report idle; idle is
            // sent once below, after snapping to the old target and then to the new one at zero
            // offset.
            if (animator != null && animator.isRunning()) {
                dispatchPageScrolled(currentPosition, 0, 0);
                animator.removeListener(endListener);
                animator.cancel();
                animator = null;
            }
            dispatchScrollState(ViewPager.SCROLL_STATE_IDLE);
            dispatchPageScrolled(position, 0, 0);
        }
        currentPosition = position;
    }

    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            // The cast truncates toward zero: 2.3 gives page 2 and fraction 0.3, while -0.25 gives
            // 0 and -0.25, which the step below turns into page -1 and fraction 0.75.
            int position = (int) value;
            float positionOffset = value - position;
            // The pixel offset is always reported as 0.
            int positionOffsetPx = 0;

            // 负值时向下取整，使偏移落在 [0, 1) 内
            if (value < 0) {
                position -= 1;
                positionOffset += 1.0f;
            }

            dispatchPageScrolled(position, positionOffset, positionOffsetPx);
        }
    };

    public Animator.AnimatorListener endListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            dispatchScrollState(ViewPager.SCROLL_STATE_IDLE);
            // Clearing animator lets the next smooth selection start from currentPosition and
            // announce settling again.
            animator = null;
        }

    };

    public void setInterpolator(Interpolator interpolator) {
        // Null restores the default accelerate-decelerate curve, so interpolator is never null.
        if (interpolator == null) {
            this.interpolator = new AccelerateDecelerateInterpolator();
        } else {
            this.interpolator = interpolator;
        }
    }
}
