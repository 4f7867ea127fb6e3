/*
 * Serves as a tab title for a MagicIndicator navigator: a centered TextView with 16dp side padding
 * that ends long text with an ellipsis. Both selection states use 16dip, so selection changes only
 * the color, and the empty onEnter/onLeave mean swiping gives no gradual blend. The getContent
 * methods report the box of the drawn text, not the whole view, so the indicator can fit the text.
 */
package com.elrelor.android.newFramework.widget.navBar;

import android.annotation.SuppressLint;
import android.content.Context;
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
public class DownloadBarText extends TextView implements IMeasurablePagerTitleView {

    public DownloadBarText(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // dip2px turns 16dp into pixels for the screen density, keeping the padding's physical
        // size across devices.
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
        setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        setTextColor(app.common.ResourceUtils.getColor(R.color.color_txt_A1A8AD));

    }

    @Override
    public void onSelected(int index, int totalIndex) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        setTextColor(app.common.ResourceUtils.getColor(R.color.color_txt_333333));
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // bottom minus top spans the font's full line height, not the current glyphs, so any
        // string at this size gives the same value.
        float textHeight = metrics.bottom - metrics.top;
        // e.g. height 48 and textHeight 20 give 24 + 10 = 34, measured from the view's own top.
        return (int) (getHeight() / 2 + textHeight / 2);
    }

    @Override
    public int getContentLeft() {
        Rect bounds = new Rect();
        // Measures the current text's real pixel width; empty text gives width 0, so left falls on
        // the view's center.
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        int textWidth = bounds.width();
        // Adds getLeft() for parent coordinates; e.g. left 100, width 200, text width 80 give 100
        // + 100 - 40 = 160.
        return getLeft() + getWidth() / 2 - textWidth / 2;
    }

    @Override
    public int getContentRight() {
        Rect bounds = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        int textWidth = bounds.width();
        // Same numbers give 100 + 100 + 40 = 240.
        return getLeft() + getWidth() / 2 + textWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        // Same height and textHeight give 24 - 10 = 14; no getTop() is added here.
        return (int) (getHeight() / 2 - textHeight / 2);
    }
}
