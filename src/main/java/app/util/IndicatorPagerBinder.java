/*
 * Connects a MagicIndicator to a ViewPager2 by registering a callback that forwards every
 * scroll-state, scroll and selection event to it unchanged.
 */
package app.util;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndicatorPagerBinder {
    public static void bindViewPager(final MagicIndicator indicator, ViewPager2 viewPager) {
        ViewPager2.OnPageChangeCallback onPageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Each override runs the base callback before forwarding.
                super.onPageScrollStateChanged(state);
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicator.onPageSelected(position);
            }
        };
        // The callback is never unregistered here and keeps the indicator referenced; each call
        // adds another callback, so binding twice delivers every event twice.
        viewPager.registerOnPageChangeCallback(onPageChangeListener);
    }
}
