/*
 * Sets a divider drawable on the navigator's title row. The divider is applied again after
 * setAdapter, notifyDataSetChanged and onAttachToMagicIndicator, each of which calls super first
 * so the row exists when the divider is set.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * CommonNavigator whose title row draws a divider drawable between titles. The divider is kept
 * and set again whenever the title row is rebuilt.
 */
public class TabDividerNavigator extends CommonNavigator {

    /**
     * 0 means no divider was chosen, and applyDivider then leaves the row alone.
     */
    @DrawableRes
    public int dividerRes;

    public TabDividerNavigator(Context context) {
        super(context);
    }

    public void setDividerDrawableByRes(@DrawableRes int dividerRes) {
        this.dividerRes = dividerRes;
        applyDivider();
    }

    public final void applyDivider() {
        LinearLayout titleContainer = getTitleContainer();
        // The title row may not exist yet; in that case the stored id is applied later by the
        // hooks below.
        if (titleContainer == null || dividerRes == 0) {
            return;
        }
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(getContext(), dividerRes));
        // Middle dividers are switched on only when no show-dividers mode is set, so a mode chosen
        // elsewhere is kept.
        if (titleContainer.getShowDividers() == LinearLayout.SHOW_DIVIDER_NONE) {
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
    }

    @Override
    public void setAdapter(CommonNavigatorAdapter adapter) {
        super.setAdapter(adapter);
        applyDivider();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        applyDivider();
    }

    @Override
    public void onAttachToMagicIndicator() {
        super.onAttachToMagicIndicator();
        applyDivider();
    }
}
