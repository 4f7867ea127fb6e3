// Stand-in for MagicIndicator (not served by any registry): drives MagicIndicators from page switches made without a ViewPager, with a
// short animated scroll between the old and the new index.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private ValueAnimator mScrollAnimator;
    private int mLastSelectedIndex;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    private void dispatchPageScrollStateChanged(int state) {
        for (MagicIndicator m : mMagicIndicators) {
            m.onPageScrollStateChanged(state);
        }
    }

    private void dispatchPageScrolled(int position, float offset, int offsetPixels) {
        for (MagicIndicator m : mMagicIndicators) {
            m.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void dispatchPageSelected(int position) {
        for (MagicIndicator m : mMagicIndicators) {
            m.onPageSelected(position);
        }
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        if (smooth) {
            if (mScrollAnimator != null && mScrollAnimator.isRunning()) {
                mScrollAnimator.end();
            }
            dispatchPageScrollStateChanged(2);
            final int from = mLastSelectedIndex;
            dispatchPageSelected(selectedIndex);
            mScrollAnimator = ValueAnimator.ofFloat(from, selectedIndex);
            mScrollAnimator.setInterpolator(new DecelerateInterpolator());
            mScrollAnimator.setDuration(150);
            mScrollAnimator.addUpdateListener(a -> {
                float value = (Float) a.getAnimatedValue();
                int position = (int) value;
                float offset = value - position;
                if (value < 0) {
                    position--;
                    offset += 1.0f;
                }
                dispatchPageScrolled(position, offset, 0);
                if (a.getAnimatedFraction() >= 1f) {
                    dispatchPageScrollStateChanged(0);
                }
            });
            mScrollAnimator.start();
        } else {
            dispatchPageSelected(selectedIndex);
            dispatchPageScrollStateChanged(2);
            dispatchPageScrolled(selectedIndex, 0, 0);
            dispatchPageScrollStateChanged(0);
        }
        mLastSelectedIndex = selectedIndex;
    }
}
