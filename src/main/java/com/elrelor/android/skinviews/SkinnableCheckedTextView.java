/*
 * An AppCompatCheckedTextView whose background and text color can be reapplied on a skin change,
 * using the same scheme as the skinnable check box but without compound drawables. K2 layout
 * resources are saved at construction, and K2[2] holds the background, which both background
 * setters update. The text color comes from K2[0], or from K2[3] when altTextColor is on;
 * setTextColorRes writes K2[3] only in that mode. The flag must be set before setTextColorRes for
 * the color to survive the next skinnableView.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

/**
 * 支持图片换肤和文字颜色换肤
 * 目前不支持Button图片换
 */
public class SkinnableCheckedTextView extends AppCompatCheckedTextView implements ViewsMatch {
    public AttrsBean attrs;
    /**
     * False reads the text color from the K2[0] layout entry; true reads K2[3], which
     * setTextColorRes fills only in this mode.
     */
    public boolean altTextColor;

    public SkinnableCheckedTextView(Context context) {
        this(context, null);
    }

    public SkinnableCheckedTextView(Context context, AttributeSet attrs) {
        // Defaults to android.R.attr.checkedTextViewStyle so the platform checked text view style still applies.
        this(context, attrs, android.R.attr.checkedTextViewStyle);
    }

    public SkinnableCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = new AttrsBean();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.K2, defStyleAttr, 0);
        this.attrs.saveViewResource(typedArray, R.styleable.K2);
        typedArray.recycle();
    }
    /**
     * register text color res,support color state list
     */
    public SkinnableCheckedTextView setTextColorRes(int rid) {
        if (!ResourceIdCheck.isValid(rid))
            return this;
        if (altTextColor) {
            if (this.attrs != null)
                attrs.putViewResource(R.styleable.K2[3], rid);
        }
        // The color is applied in either mode, but outside alt mode it lasts only until
        // skinnableView reapplies K2[0].
        setTextColor(ContextCompat.getColorStateList(getContext(), rid));
        return this;
    }

    /**
     * register drawable res
     */
    public void setBackgroundDrawableByRes(int rid) {
        // Nothing happens on an invalid id, and with attrs null the background is not applied
        // either.
        if (!ResourceIdCheck.isValid(rid))
            return;
        if (this.attrs != null) {
            attrs.putViewResource(R.styleable.K2[2], rid);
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
            attrs.putViewResource(R.styleable.K2[2], resourceId);
        // The id is recorded before super is called, so the next skinnableView reloads the same
        // background.
        super.setBackgroundResource(resourceId);
    }

    @Override
    public void skinnableView() {
        int resId = R.styleable.K2[2];
        int viewResource = this.attrs.getViewResource(resId);
        if (ResourceIdCheck.isValid(viewResource)) {
            // 设置背景
            setBackgroundDrawable(ContextCompat.getDrawable(getContext(), viewResource));
        }
        if (!altTextColor) {
            // 设置字体颜色
            resId = R.styleable.K2[0];
            viewResource = this.attrs.getViewResource(resId);
            if (ResourceIdCheck.isValid(viewResource)) {
                setTextColor(ContextCompat.getColorStateList(getContext(), viewResource));
            }
        } else {
            // If K2[3] has no valid entry, the current text color is left as it is.
            if (this.attrs != null) {
                resId = R.styleable.K2[3];
                viewResource = this.attrs.getViewResource(resId);
                if (ResourceIdCheck.isValid(viewResource)) {
                    setTextColor(ContextCompat.getColorStateList(getContext(), viewResource));
                }
            }
        }
    }

    public SkinnableCheckedTextView setAltTextColor(boolean altTextColor){
        this.altTextColor = altTextColor;
        return this;
    }
}
