/*
 * Pager title text view for a MagicIndicator navigator: a single centered, end-ellipsized line in
 * a fixed font. Its text color switches between normalColor and selectedColor as the navigator
 * calls onSelected and onDeselected. The four getContent methods report where the text itself
 * sits, so the navigator can size an indicator to the text instead of to the whole view. Both
 * colors are 0 until their setters are called.
 */
package com.elrelor.android.newFramework.widget;

import app.util.FontManager;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.elrelor.android.skinviews.SkinnableTextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class CustomSimplePagerTitleView extends SkinnableTextView implements IMeasurablePagerTitleView {

    public int selectedColor;
    public int normalColor;

    public CustomSimplePagerTitleView(Context context) {
        this(context, null);
    }

    public CustomSimplePagerTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSimplePagerTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        FontManager.applySourceHanSerifDefault(this);
        setGravity(Gravity.CENTER);
        // The 10dp horizontal padding is converted to pixels for the current screen density.
        int padding = UIUtil.dip2px(context, 10.0);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }


    @Override
    public int getContentBottom() {
        // Vertical bounds use the font's full top-to-bottom height, centered in the view's own
        // height, so they are measured from this view's top; for example, height 40 and text
        // height 20 give top 10 and bottom 30.
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        return (int) (getHeight() / 2 + textHeight / 2);
    }

    @Override
    public int getContentLeft() {
        // Horizontal bounds are the measured text width centered on the view's midpoint, in the
        // parent's coordinates; for example, left 200, width 100 and text width 60 give 220 to
        // 280. The halves use integer division.
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        return (int) (getLeft() + getWidth() / 2 - contentWidth / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        return (int) (getLeft() + getWidth() / 2 + contentWidth / 2);
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        return (int) (getHeight() / 2 - textHeight / 2);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    /**
     * Scroll progress does not blend the colors; only selection changes them.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int mNormalColor) {
        normalColor = mNormalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int mSelectedColor) {
        selectedColor = mSelectedColor;
    }
}
