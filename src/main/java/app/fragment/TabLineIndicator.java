/*
 * Underline indicator that resizes its line on each page selection, using the width of the
 * selected tab's title measured in a bundled serif font at 20 sp.
 */
package app.fragment;

import android.content.Context;
import android.graphics.Typeface;

import com.elrelor.android.entity.HomeTabBean;
import com.elrelor.android.newFramework.widget.LinePagerMultiIndicator;

import app.common.ResourceUtils;

public class TabLineIndicator extends LinePagerMultiIndicator {

    private final HomeTabNavigatorAdapter adapter;

    public TabLineIndicator(HomeTabNavigatorAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int index) {
        super.onPageSelected(index);

        // An empty list or an index past the end of tabs leaves the previous line width in place.
        if (adapter.fragment.tabs == null ||
                adapter.fragment.tabs.isEmpty() ||
                adapter.fragment.tabs.size() - 1 < index) {
            return;
        }

        HomeTabBean tabBean = adapter.fragment.tabs.get(index);

        if (tabBean == null) {
            return;
        }

        Typeface typeface = Typeface.createFromAsset(
                adapter.fragment.tabIndicator.getContext().getAssets(),
                "fonts/serif_medium_mid.otf");

        float width = adapter.measureTextWidth(
                adapter.fragment.tabIndicator.getContext(),
                tabBean.title,
                20.0F,
                typeface);

        // The line is 16 dp shorter than the title for most tabs and 8 dp shorter for the first: a
        // 120 px title with an 8 dp of 16 px gives 88 px, or 104 px at index 0.
        if (index != 0) {
            setLineWidth(width - ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_8) * 2);
        } else {
            setLineWidth(width - ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_8));
        }
    }
}
