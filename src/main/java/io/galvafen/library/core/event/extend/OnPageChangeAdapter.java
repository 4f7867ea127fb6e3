package io.galvafen.library.core.event.extend;

import androidx.viewpager.widget.ViewPager;

/**
 * A page-change listener that does nothing; override only what is needed.
 */
public class OnPageChangeAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
