/*
 * Recolors one tab title as selection changes. A tab flagged with a special color keeps its own
 * color and dark color in both states. Other tabs switch between a selected color pair and the
 * gray pair that HomeTabNavigatorAdapter sets at creation.
 */
package app.fragment;

import android.graphics.Color;
import android.util.Log;

import com.elrelor.android.skinviews.SkinnableSRTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TabTitleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    private final HomeTabNavigatorAdapter adapter;
    private final SkinnableSRTextView titleView;
    /**
     * Color strings from the tab bean; they must parse with Color.parseColor whenever the tab's
     * isSpecColor is true, or parsing throws.
     */
    private final String color;
    private final String darkColor;

    public TabTitleChangeListener(HomeTabNavigatorAdapter adapter,
                                  SkinnableSRTextView titleView,
                                  String color,
                                  String darkColor) {
        this.adapter = adapter;
        this.titleView = titleView;
        this.color = color;
        this.darkColor = darkColor;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean isLeftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean isLeftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        Log.d("onSelected", "onSelected: ");
        // Looks the tab up by index in the fragment's live tabs list, so the list must still hold
        // that index when selection changes.
        if (adapter.fragment.tabs.get(index).isSpecColor()) {
            titleView.setDayNightColors(Color.parseColor(color), Color.parseColor(darkColor));
        } else {
            titleView.setDayNightColors(Color.parseColor("#28354A"), Color.parseColor("#EAECED"));
        }

    }

    @Override
    public void onDeselected(int index, int totalCount) {
        Log.d("onDeselected", "onDeselected: ");
        if (adapter.fragment.tabs.get(index).isSpecColor()) {
            titleView.setDayNightColors(Color.parseColor(color), Color.parseColor(darkColor));
        } else {
            titleView.setDayNightColors(Color.parseColor("#A1A8AD"), Color.parseColor("#8B8F91"));
        }
    }
}
