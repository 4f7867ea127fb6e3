/*
 * Adds skin support to the Spectral regular text view, so its text colour and background drawable
 * are restored when the skin changes. The constructor stores the XML resource ids in the
 * AttrsBean. setTextColorByRes, setBackgroundDrawableByRes and setBackgroundResource overwrite
 * those entries (colour at index 0, background at index 1) before applying them, and skinnableView
 * reloads both from the same keys.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SpectralRegularTextView;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

/**
 * 支持换肤的TextView
 * 可以通过xml申明的形式来对View的属性进行换肤处理，以下是分清的属性：
 * <p>
 * <p>
 * 1、文字颜色:Color类型的属性
 * 2、background:Drawable 类型属性
 */
public class SkinnableSpectralRegularTextView extends SpectralRegularTextView implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();


    public SkinnableSpectralRegularTextView(Context context) {
        this(context, null);
    }

    public SkinnableSpectralRegularTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinnableSpectralRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] attr_bgs = R.styleable.SkinnableSpectralRegularTextView;
        TypedArray ta = context.obtainStyledAttributes(attrs, attr_bgs, defStyleAttr, 0);
        this.attrs.saveViewResource(ta, attr_bgs);
        ta.recycle();
    }

    /**
     * 对属性修改之前进行适合的增加
     */
    public void setTextColorByRes(int colorId) {
        if (!ResourceIdCheck.isValid(colorId)) return;
        // Zero is refused even if ResourceIdCheck accepts it, so a zero id never overwrites the
        // stored colour.
        if (colorId == 0) return;
        if (this.attrs != null) {
            // Storing the colour under index 0 replaces the XML colour, so later skin changes
            // reapply this one.
            this.attrs.putViewResource(R.styleable.SkinnableSpectralRegularTextView[0], colorId);
        }
        setTextColor(ContextCompat.getColorStateList(getContext(), colorId));
    }

    public void setBackgroundDrawableByRes(int backgroundResId) {
        if (!ResourceIdCheck.isValid(backgroundResId)) return;
        if (this.attrs != null) {
            this.attrs.putViewResource(R.styleable.SkinnableSpectralRegularTextView[1], backgroundResId);
            if (ResourceIdCheck.isValid(backgroundResId)) {
                this.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), backgroundResId));
            }
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // An id that ResourceIdCheck rejects never reaches the superclass, leaving both the
        // background and the stored id untouched.
        if (!ResourceIdCheck.isValid(resid)) return;
        if (this.attrs != null) {
            this.attrs.putViewResource(R.styleable.SkinnableSpectralRegularTextView[1], resid);
        }
        super.setBackgroundResource(resid);
    }

    /**
     * 对属性进行相应的替换
     */
    @Override
    public void skinnableView() {
        int attr_textColor = R.styleable.SkinnableSpectralRegularTextView[0];
        int attr_backGround = R.styleable.SkinnableSpectralRegularTextView[1];
        // The background is reloaded before the colour. Each one is skipped when its stored id is
        // rejected, so whatever is shown stays.
        int backgroundResId = attrs.getViewResource(attr_backGround);
        if (ResourceIdCheck.isValid(backgroundResId)) {
            this.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), backgroundResId));
        }

        int colorId = attrs.getViewResource(attr_textColor);
        if (ResourceIdCheck.isValid(colorId)) {
            setTextColor(ContextCompat.getColorStateList(getContext(), colorId));
        }
    }
}
