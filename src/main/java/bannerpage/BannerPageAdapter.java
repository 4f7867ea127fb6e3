package bannerpage;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner page transformer: the centred page is full size, its neighbours shrink in height as they
 * move off centre, so the side pages peek in smaller.
 */
public class BannerPageAdapter implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleY(scale);
    }
}
