package app.span;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 视差效果帮助类
 */
public class ParallaxPageTransformer implements ViewPager.PageTransformer {

    public final int pageOffset;

    public ViewPager viewPager;

    /**
     * offsetPx is in pixels and is scaled by the page's position.
     */
    public ParallaxPageTransformer(ViewPager viewPager, @Px int offsetPx) {
        this.pageOffset = offsetPx;
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {

        PagerAdapter mAdapter = viewPager.getAdapter();
        // viewPager must already have an adapter when pages are transformed.
        int itemCount = viewPager.getAdapter().getCount();
        if (mAdapter != null) {
            // With a 40px offset, a page at position 0.5 moves 20px. A page exactly at position 0
            // has its translation reset to 0.
            if (position != 0 && position != itemCount - 1) {
                page.setTranslationX(pageOffset * position);
            } else {
                page.setTranslationX(0);
            }
        }
    }


}
