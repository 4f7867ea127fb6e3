package io.galvafen.library.core.event.extend;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A ViewPager2 page-change callback that does nothing; override only what is needed.
 */
public class OnViewPager2ChangeAdapter extends ViewPager2.OnPageChangeCallback {
}
