/*
 * Callback set for a pager: scroll-state changes, scroll progress as fraction and pixels, and page
 * selection.
 */
package pager;

import androidx.annotation.Px;

public interface PageChangeListener {

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

    void onPageSelected(int position);
}
