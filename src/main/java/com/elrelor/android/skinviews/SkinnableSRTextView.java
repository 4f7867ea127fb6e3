/*
 * A serif regular text view whose background, text color and text can switch between day and night
 * values. Besides the ids copied from XML into attrs, callers can set day and night texts, HTML
 * texts and colors through chainable setters, which only store values. skinnableView reads
 * SkinActivity.isLocalNight and applies the matching values, so it must run after those setters
 * for them to show. setDayNightColors is the one setter that calls skinnableView itself.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableSRTextView extends SerifRegularTextView implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();


    public SkinnableSRTextView(Context context) {
        this(context, null);
    }

    public SkinnableSRTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinnableSRTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableSRTextView, defStyle, 0);
        this.attrs.saveViewResource(a, R.styleable.SkinnableSRTextView);
        a.recycle();
    }

    @Override
    public void skinnableView() {
        {
            int attrId = R.styleable.SkinnableSRTextView[2];
            int resouceId = this.attrs.getViewResource(attrId);
            if (ResourceIdCheck.isValid(resouceId)) {
                this.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), resouceId));
            }
        }

        // Color source, in priority order: the explicit day or night color when colorOverridden is
        // set; otherwise styleable entry 0, or entry 3 when nightColorFromAttrs is set. The attrs
        // branches only require an id above zero rather than consulting ResourceIdCheck.
        if(colorOverridden){
            if(SkinActivity.isLocalNight){
                setTextColor(nightTextColor);
            }else{
                setTextColor(dayTextColor);
            }


        }else if(!nightColorFromAttrs){
            int attrId = R.styleable.SkinnableSRTextView[0];
            int resouceId = this.attrs.getViewResource(attrId);
            if (resouceId > 0) {
                setTextColor(ContextCompat.getColorStateList(getContext(), resouceId));
            }
        }else{
            AttrsBean attrs = this.attrs;
            if (null != attrs) {
                int attrId = R.styleable.SkinnableSRTextView[3];
                int resouceId = attrs.getViewResource(attrId);
                if (resouceId > 0) {
                    setTextColor(ContextCompat.getColorStateList(getContext(), resouceId));
                }
            }
        }

        // useHtml defaults to true, so the HTML fields are used unless setUseHtml(false) is
        // called. An empty or null text for the current mode leaves the displayed text unchanged.
        if(useHtml){
            if (SkinActivity.isLocalNight) {
                if (!TextUtils.isEmpty(nightHtmlText)) {
                    setText(Html.fromHtml(nightHtmlText));
                }
            } else {
                if (!TextUtils.isEmpty(dayHtmlText)) {
                    setText(Html.fromHtml(dayHtmlText));
                }
            }

        }else {
            if (SkinActivity.isLocalNight) {
                if (!TextUtils.isEmpty(nightText)) {
                    setText(nightText);
                }
            } else {
                if (!TextUtils.isEmpty(dayText)) {
                    setText(dayText);
                }
            }
        }
    }

    /**
     * Ignores invalid ids. Otherwise it records the id in attrs under SkinnableText[2] and sets
     * the background at once.
     */
    public void setBackgroundDrawableByRes(int backgroundRes) {
        if (!ResourceIdCheck.isValid(backgroundRes)) {
            return;
        }

        if (null != this.attrs) {
            this.attrs.putViewResource(R.styleable.SkinnableText[2], backgroundRes);
            if (ResourceIdCheck.isValid(backgroundRes)) {
                this.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), backgroundRes));
            }
        }
    }


    @Override
    public void setBackgroundResource(int resouceId) {
        // Records the id the same way as setBackgroundDrawableByRes, but leaves loading the
        // resource to the superclass.
        if (!ResourceIdCheck.isValid(resouceId)) {
            return;
        }

        if (null != this.attrs) {
            this.attrs.putViewResource(R.styleable.SkinnableText[2], resouceId);
        }

        super.setBackgroundResource(resouceId);
    }

    /**
     * Values applied by skinnableView and the text helpers. All start empty, false or zero except
     * useHtml.
     */
    public CharSequence dayText;
    public CharSequence nightText;
    public boolean colorOverridden;
    public int dayTextColor;
    public int nightTextColor;
    public String dayHtmlText;
    public String nightHtmlText;
    public boolean useHtml = true;
    public boolean nightColorFromAttrs;

    public boolean isColorOverridden() {
        return colorOverridden;
    }

    public int getDayTextColor() {
        return dayTextColor;
    }

    public int getNightTextColor() {
        return nightTextColor;
    }

    public SkinnableSRTextView setDayText(CharSequence text) {
        dayText = text;
        return this;
    }


    public SkinnableSRTextView setNightText(CharSequence text) {
        nightText = text;
        return this;
    }

    public SkinnableSRTextView setDayHtmlText(String text) {
        this.dayHtmlText = text;
        return this;
    }

    public SkinnableSRTextView setNightHtmlText(String text) {
         this.nightHtmlText = text;
        return this;
    }

    public SkinnableSRTextView setColorOverridden(boolean b) {
        colorOverridden = b;
        return this;
    }


    /**
     * Applies text right away rather than waiting for skinnableView. It uses the stored HTML for
     * the current mode if that is non-empty, otherwise the given text, which is parsed as HTML
     * too. For example, at night with nightHtmlText empty, passing "<b>A</b>" shows a bold A.
     */
    public void setTextForDayNight(String text){
        if (SkinActivity.isLocalNight) {
            if (!TextUtils.isEmpty(nightHtmlText)) {
                setText(Html.fromHtml(nightHtmlText));
            } else {
                setText(Html.fromHtml(text));
            }
        } else {
            if (!TextUtils.isEmpty(dayHtmlText)) {
                setText(Html.fromHtml(dayHtmlText));
            }else {
                setText(Html.fromHtml(text));
            }
        }
    }

    public SkinnableSRTextView setUseHtml(boolean useHtml) {
        this.useHtml = useHtml;
        return this;
    }

    /**
     * Sets both colors and switches to override mode, then calls skinnableView, which also
     * reapplies the background and the stored texts.
     */
    public SkinnableSRTextView setDayNightColors(int day_color, int night_color) {
        colorOverridden = true;
        dayTextColor = day_color;
        nightTextColor = night_color;

        skinnableView();

        return this;
    }

    /**
     * Plain-text counterpart of setTextForDayNight: the stored day or night text wins, and
     * text_day is used only when that is empty. Nothing changes if both are empty.
     */
    public SkinnableSRTextView setDayNightText(CharSequence text_day) {
        if (SkinActivity.isLocalNight) {
            if (!TextUtils.isEmpty(nightText)) {
                setText(nightText);
            } else if (!TextUtils.isEmpty(text_day)) {
                setText(text_day);
            }
        } else {
            if (!TextUtils.isEmpty(dayText)) {
                setText(dayText);
            } else if (!TextUtils.isEmpty(text_day)) {
                setText(text_day);
            }
        }
        return this;
    }

    public SkinnableSRTextView setNightColorFromAttrs(boolean b) {
        nightColorFromAttrs = b;
        return this;
    }

    /**
     * Sets the color immediately. The id is also recorded under SkinnableText[3], but only when
     * nightColorFromAttrs is set, so a call made before setNightColorFromAttrs(true) is not kept
     * in attrs.
     */
    public SkinnableSRTextView setTextColorRes(int day_attribute) {
        if (!ResourceIdCheck.isValid(day_attribute)) {
            return this;
        }
        if (nightColorFromAttrs) {
            AttrsBean attrs = this.attrs;
            if (null != attrs) {
                this.attrs.putViewResource(R.styleable.SkinnableText[3], day_attribute);
            }
        }
        setTextColor(ContextCompat.getColorStateList(getContext(), day_attribute));

        return this;
    }
}
