/*
 * Lays ViewPager pages out as an overlapping stack. Pages at or right of the current one slide
 * back over it and shrink, the page leaving to the left tilts and fades, and elevation falls with
 * position. The offscreen limit is read once, at construction.
 */
package app.util;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

/**
* @description
 * ViewPager setPageTransformer
 */

public class OverlapPageTransformer implements ViewPager.PageTransformer {

    public static final float SCALE_FACTOR = 1.0f;
    public ViewPager viewPager;

    public int offscreenLimit;

    public OverlapPageTransformer (ViewPager viewPager){
        this.viewPager = viewPager;
        offscreenLimit = viewPager.getOffscreenPageLimit();
    }


    @Override
    public void transformPage(View page, float position) {
        float viewPagerWidth = viewPager.getWidth();
        // SCALE_FACTOR 1.0 makes pageWidth 0, so horizontalOffset is just the 15 px shade offset.
        float pageWidth = viewPagerWidth - viewPagerWidth * SCALE_FACTOR;
        // elevation是阴影宽度
        float shadeElevationOffset = 15;
        float horizontalOffset = pageWidth / 2 / offscreenLimit + shadeElevationOffset;

        if (position >= 0) {
            // For a 1000 px page at position 1 this gives -985, moving the next page to 15 px from
            // the current page's left edge before scaling.
            float translationX = (horizontalOffset - page.getWidth()) * position;
            page.setTranslationX(translationX);
        }

        if(position > -1 && position < 0) {
            page.setRotation(30f * position);
            page.setAlpha(1 + position * position * position);
        }
        else if(position > offscreenLimit-1) {
            // Fades by the fractional part: position 2.3 gives alpha 0.7.
            page.setAlpha((float) (1 - position + Math.floor(position)));
        }
        else {
            page.setRotation(0f);
            page.setAlpha(1f);
        }

        if(position == 0f) {
            page.setScaleX(1);
            page.setScaleY(1);
        }
        else {
            // Position 1 gives 0.9; negative positions clamp to full size.
            final float scaleFactor = Math.min(1 - position * 0.1f, 1);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }

        ViewCompat.setElevation(page, (offscreenLimit - position) * 5f);
    }
}
