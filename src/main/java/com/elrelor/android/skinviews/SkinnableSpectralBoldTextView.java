/*
 * Adds skin support to the Spectral bold text view, so its background, text colour and optional
 * day/night HTML text are reapplied when the skin changes. Resource ids come from XML through the
 * AttrsBean in the constructor, and from the ByRes setters and setBackgroundResource, which store
 * them before applying. skinnableView reloads the background, picks the colour key according to
 * separateNightColor, and replaces the text with nightHtml or dayHtml depending on
 * SkinActivity.isLocalNight.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SpectralBoldTextView;

import io.galvafen.library.ui.activity.SkinActivity;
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
 * 3、夜间文字颜色:Color类型的属性
 */
public class SkinnableSpectralBoldTextView extends SpectralBoldTextView implements ViewsMatch {


    public AttrsBean attrs = new AttrsBean();
    /**
     * HTML for day mode. When it is empty, skinnableView keeps the current text and
     * setTextForDayNight falls back to its argument.
     */
    public String dayHtml;
    public String nightHtml;
    /**
     * When true, the text colour is stored and restored under styleable index 2 instead of the
     * colour at index 0.
     */
    public boolean separateNightColor;


    public SkinnableSpectralBoldTextView(Context context) {
        this(context, null);
    }

    public SkinnableSpectralBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }


    public SkinnableSpectralBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] attr_bgs = R.styleable.SkinnableSpectralBoldTextView;
        TypedArray ta = context.obtainStyledAttributes(attrs, attr_bgs, defStyleAttr, 0);
        this.attrs.saveViewResource(ta, attr_bgs);
        ta.recycle();
    }


    /**
     * 对属性修改之前进行适合的增加
     */
    public SkinnableSpectralBoldTextView setTextColorByRes(int colorId) {
        // When separateNightColor is false, the colour is applied but not stored. The next
        // skinnableView then reapplies the index 0 colour, if that id is valid.
        if (!ResourceIdCheck.isValid(colorId)) return this;
        if (separateNightColor) {
            if (this.attrs != null) {
                this.attrs.putViewResource(R.styleable.SkinnableSpectralBoldTextView[2], colorId);
            }
        }
        setTextColor(ContextCompat.getColorStateList(getContext(), colorId));
        return this;
    }

    public void setBackgroundDrawableByRes(int backgroundResId) {
        // An accepted id is stored under index 1, the same key that setBackgroundResource and
        // skinnableView use, and then applied.
        if (!ResourceIdCheck.isValid(backgroundResId)) return;
        if (this.attrs != null) {
            this.attrs.putViewResource(R.styleable.SkinnableSpectralBoldTextView[1], backgroundResId);
            if (ResourceIdCheck.isValid(backgroundResId)) {
                this.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), backgroundResId));
            }
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // An id that ResourceIdCheck rejects never reaches the superclass, so neither the
        // background nor the stored id changes.
        if (!ResourceIdCheck.isValid(resid)) return;
        // attrs is null while the superclass constructor runs, because field initialisers run
        // after it returns. Calls made during that time are applied but not stored.
        if (this.attrs != null) {
            this.attrs.putViewResource(R.styleable.SkinnableSpectralBoldTextView[1], resid);
        }
        super.setBackgroundResource(resid);
    }

    public SkinnableSpectralBoldTextView setDayHtml(String dayHtml) {
        this.dayHtml = dayHtml;
        return this;
    }

    public SkinnableSpectralBoldTextView setNightHtml(String nightHtml) {
        this.nightHtml = nightHtml;
        return this;
    }

    /**
     * Picks the stored HTML for the current mode and otherwise parses content. For example, in
     * night mode with nightHtml empty, content is shown.
     */
    public void setTextForDayNight(String content) {
        if (SkinActivity.isLocalNight) {
            if (!TextUtils.isEmpty(this.nightHtml)) {
                setText(Html.fromHtml(this.nightHtml));
            } else {
                setText(Html.fromHtml(content));
            }
        } else {
            if (!TextUtils.isEmpty(this.dayHtml)) {
                setText(Html.fromHtml(this.dayHtml));
            } else {
                setText(Html.fromHtml(content));
            }
        }
    }

    /**
     * 对属性进行相应的替换
     */
    @Override
    public void skinnableView() {
        int attr_textColor = R.styleable.SkinnableSpectralBoldTextView[0];
        int attr_backGround = R.styleable.SkinnableSpectralBoldTextView[1];
        int backgroundResId = attrs.getViewResource(attr_backGround);
        if (ResourceIdCheck.isValid(backgroundResId)) {
            this.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), backgroundResId));
        }
        // Without separateNightColor, the colour stored at index 0 is used. With it, the colour at
        // index 2 is used, which setTextColorByRes or XML may have filled.
        if (!separateNightColor) {
            int colorId = attrs.getViewResource(attr_textColor);
            if (ResourceIdCheck.isValid(colorId)) {
                setTextColor(ContextCompat.getColorStateList(getContext(), colorId));
            }
        } else {
            if (this.attrs != null) {
                int colorId = attrs.getViewResource(R.styleable.SkinnableSpectralBoldTextView[2]);
                if (ResourceIdCheck.isValid(colorId)) {
                    setTextColor(ContextCompat.getColorStateList(getContext(), colorId));
                }
            }
        }
        // Text is replaced only when the HTML for the current mode is non-empty, so text set
        // elsewhere survives a skin change.
        if (SkinActivity.isLocalNight) {
            if (!TextUtils.isEmpty(this.nightHtml)) {
                setText(Html.fromHtml(this.nightHtml));
            }
        } else {
            if (!TextUtils.isEmpty(this.dayHtml)) {
                setText(Html.fromHtml(this.dayHtml));
            }
        }
    }

    public SkinnableSpectralBoldTextView setSeparateNightColor(boolean separateNightColor) {
        this.separateNightColor = separateNightColor;
        return this;
    }
}
