/*
 * Fades and shrinks ViewPager pages by their offset from the centre. The page in view (position 0)
 * is drawn at full scale and opacity. Scale and alpha fall linearly toward MIN_SCALE and MIN_ALPHA
 * as position moves toward -1 or 1, and stay at those minimums beyond that.
 */
package app.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.85f;
    public static final float MIN_ALPHA = 0.5f;

    public DepthPageTransformer(float scale, float alpha) {
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        // Pages more than one page width away are held at the minimum values, so they match the
        // end of the interpolation when they scroll back in.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(MIN_ALPHA);
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);

        } else if (position <= 1) { // [-1,1]
            if (position < 0) { // [-1,0)
                //将position的区间（-1，0），对应到页面滑动缩放效果的区间（0，1）
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 + position);
                //透明度渐变效果也可以采用相同的处理手法
                float alphaFactor = MIN_ALPHA + (1 - MIN_ALPHA) * (1 + position);
                view.setAlpha(alphaFactor);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else { //[0,1]
                // Mirror of the left-hand branch, using 1 - position. For example, position 0.5
                // gives scale 0.925 and alpha 0.5 + 0.5 * 0.5 = 0.75.
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
                float alphaFactor = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - position);
                view.setAlpha(alphaFactor);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(MIN_ALPHA);
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
        
    }
}
