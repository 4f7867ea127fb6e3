/*
 * A CheckBox whose background, text color and four compound drawables can be reloaded on a skin
 * change. The constructor saves its J2 layout resources. setBackgroundResource,
 * setBackgroundDrawableByRes and, in alt mode, setTextColorRes overwrite entries so that later
 * changes survive. skinnableView then reapplies each saved entry that passes ResourceIdCheck,
 * taking the text color from J2[0], or from J2[7] when altTextColor is set. Call
 * setAltTextColor(true) before setTextColorRes; otherwise the color is shown but not saved, and
 * the next skinnableView replaces it.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

/**
 * 支持图片换肤和文字颜色换肤
 * 目前不支持Button图片换
 */
public class SkinnableCheckBox extends CheckBox implements ViewsMatch {
    public AttrsBean attrs;
    /**
     * Chooses which entry supplies the text color: false uses J2[0] from the layout, true uses
     * J2[7], the slot that setTextColorRes fills.
     */
    public boolean altTextColor;

    public SkinnableCheckBox(Context context) {
        this(context, null);
    }

    public SkinnableCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public SkinnableCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = new AttrsBean();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.J2, defStyleAttr, 0);
        this.attrs.saveViewResource(typedArray, R.styleable.J2);
        typedArray.recycle();
    }

    public final Drawable loadDrawable(int resId) {
        if (!ResourceIdCheck.isValid(resId))
            return null;
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable == null)
            return null;
        // setCompoundDrawables draws within the drawable's bounds, so the bounds are set to its
        // minimum size here; without them the icon has no area to draw in.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * register text color res,support color state list
     */
    public SkinnableCheckBox setTextColorRes(int rid) {
        // Returns this even when the id is rejected, so a chained call keeps going.
        if (!ResourceIdCheck.isValid(rid))
            return this;
        if (altTextColor) {
            if (this.attrs != null)
                attrs.putViewResource(R.styleable.J2[7], rid);
        }
        setTextColor(ContextCompat.getColorStateList(getContext(), rid));
        return this;
    }

    /**
     * register drawable res
     */
    public void setBackgroundDrawableByRes(int rid) {
        if (!ResourceIdCheck.isValid(rid))
            return;
        // If attrs is null the id is neither saved nor shown, unlike setBackgroundResource, which
        // still calls super.
        if (this.attrs != null) {
            attrs.putViewResource(R.styleable.J2[2], rid);
            if (ResourceIdCheck.isValid(rid)) {
                setBackgroundDrawable(ContextCompat.getDrawable(getContext(), rid));
            }
        }
    }

    @Override
    public void setBackgroundResource(int resourceId) {
        if (!ResourceIdCheck.isValid(resourceId))
            return;
        if (this.attrs != null)
            attrs.putViewResource(R.styleable.J2[2], resourceId);
        super.setBackgroundResource(resourceId);
    }

    @Override
    public void skinnableView() {
        int resId = R.styleable.J2[2];
        int viewResource = this.attrs.getViewResource(resId);
        if (ResourceIdCheck.isValid(viewResource)) {
            // 设置背景
            setBackground(ContextCompat.getDrawable(getContext(), viewResource));
        }
        if (!altTextColor) {
            // 设置字体颜色
            resId = R.styleable.J2[0];
            viewResource = this.attrs.getViewResource(resId);
            if (ResourceIdCheck.isValid(viewResource)) {
                setTextColor(ContextCompat.getColorStateList(getContext(), viewResource));
            }
        } else {
            if (this.attrs != null) {
                resId = R.styleable.J2[7];
                viewResource = this.attrs.getViewResource(resId);
                if (ResourceIdCheck.isValid(viewResource)) {
                    setTextColor(ContextCompat.getColorStateList(getContext(), viewResource));
                }
            }
        }
        // Sides are read as left J2[5], top J2[3], right J2[6] and bottom J2[4]. A side with no
        // valid entry stays null, and passing null clears any drawable set on that side from code.
        Drawable left = null;
        int index = R.styleable.J2[5];
        int rid = this.attrs.getViewResource(index);
        if (ResourceIdCheck.isValid(rid)) {
            left = loadDrawable(rid);
        }

        Drawable top = null;
        index = R.styleable.J2[3];
        rid = this.attrs.getViewResource(index);
        if (ResourceIdCheck.isValid(rid)) {
            top = loadDrawable(rid);
        }
        Drawable right = null;
        index = R.styleable.J2[6];
        rid = this.attrs.getViewResource(index);
        if (ResourceIdCheck.isValid(rid)) {
            right = loadDrawable(rid);
        }
        Drawable bottom = null;
        index = R.styleable.J2[4];
        rid = this.attrs.getViewResource(index);
        if (ResourceIdCheck.isValid(rid)) {
            bottom = loadDrawable(rid);
        }
        setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Returns this so it can be chained ahead of setTextColorRes. Nothing is reapplied until
     * skinnableView runs.
     */
    public SkinnableCheckBox setAltTextColor(boolean altTextColor) {
        this.altTextColor = altTextColor;
        return this;
    }
}
