/*
 * Acts as a tab title for a MagicIndicator navigator, laid out as a centered, end-ellipsized
 * TextView with 16dp side padding. The selected tab grows from 14dip to 16dip, takes a resource
 * color and turns on fake bold in the paint, and onDeselected reverts all three; onEnter/onLeave
 * are empty, so the switch happens at once rather than during a swipe. The getContent methods
 * report the drawn text's box for the indicator.
 */
package com.elrelor.android.newFramework.widget.navBar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.elrelor.android.R;



import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

@SuppressLint("AppCompatCustomView")
public class VenueAllNavBarText extends TextView implements IMeasurablePagerTitleView {

    public VenueAllNavBarText(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 16.0);
        setPadding(padding, 0, padding, 0);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onEnter(int index, int totalIndex, float leaveRatio, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalIndex, float leaveRatio, boolean leftToRight) {

    }

    @Override
    public void onDeselected(int index, int totalIndex) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        setTextColor(Color.parseColor("#282828"));
        // Fake bold lives on the paint itself, so it is cleared here, or a tab once selected would
        // stay bold after losing selection.
        getPaint().setFakeBoldText(false);
    }

    @Override
    public void onSelected(int index, int totalIndex) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        setTextColor(app.common.ResourceUtils.getColor(R.color.color_txt_28354A));
        getPaint().setFakeBoldText(true);
    }

    @Override
    public int getContentBottom() {
        // Metrics come from the current paint, so the height follows the 14 or 16dip size set by
        // the last selection call.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;

        return (int) (getHeight() / 2 + textHeight / 2);
    }

    @Override
    public int getContentLeft() {
        Rect bounds = new Rect();
        // Measured at the current size, so a selected tab's 16dip text reports a wider span than
        // at 14dip and the indicator follows it.
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        int textWidth = bounds.width();
        // e.g. left 0, width 180, text width 60 give 0 + 90 - 30 = 60 in parent coordinates.
        return getLeft() + getWidth() / 2 - textWidth / 2;
    }

    @Override
    public int getContentRight() {
        Rect bounds = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        int textWidth = bounds.width();
        // Same numbers give 0 + 90 + 30 = 120.
        return getLeft() + getWidth() / 2 + textWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;

        // Relative to the view's own top, since no getTop() is added.
        return (int) (getHeight() / 2 - textHeight / 2);
    }
}
