/*
 * Wraps GothamMediumTextView with the same skinning record as the other text views. R.styleable.Y2
 * attributes from XML are kept in an AttrsBean, with index 1 as the background and index 0 as the
 * text color, and skinnableView reapplies them. It also supports an optional pair of fixed day and
 * night color values. Once setDayNightTextColor turns textColorEnabled on, skinnableView picks
 * between those two values using SkinActivity.isLocalNight and ignores the stored text color id.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableGothamMediumTextView extends GothamMediumTextView implements ViewsMatch {

    public AttrsBean attrs;
    public boolean skinEnabled;
    /**
     * When true, skinnableView uses dayTextColor or nightTextColor instead of the stored color
     * resource.
     */
    public boolean textColorEnabled;
    public String nightText;
    public String dayText;
    /**
     * Packed color values passed straight to setTextColor(int); they are not resource ids.
     */
    public int dayTextColor, nightTextColor;

    public SkinnableGothamMediumTextView(Context context) {
        this(context, null);
    }

    public SkinnableGothamMediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinnableGothamMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = new AttrsBean();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Y2, defStyleAttr, 0);
        this.attrs.saveViewResource(ta, R.styleable.Y2);
        ta.recycle();
    }


    public SkinnableGothamMediumTextView setDayNightTextColor(int day, int night) {
        textColorEnabled = true;
        dayTextColor = day;
        nightTextColor = night;
        // Applies the pair at once, which also reapplies the stored background. For example, day
        // 0xFF000000 and night 0xFFFFFFFF show white text while isLocalNight is true.
        skinnableView();
        return this;
    }

    public SkinnableGothamMediumTextView setTextColorRes(int res) {
        if (!ResourceIdCheck.isValid(res)) {
            return this;
        }
        // Recorded only when skinEnabled is true. Even then, skinnableView ignores it while
        // textColorEnabled is set.
        if (skinEnabled && attrs != null) {
            attrs.putViewResource(R.styleable.Y2[0], res);
        }
        setTextColor(ContextCompat.getColorStateList(getContext(),res));
        return this;
    }

    public void setBackgroundDrawableByRes(int res) {
        if (!ResourceIdCheck.isValid(res)) {
            return;
        }
        if (attrs != null){
            // Stored regardless of skinEnabled, so the next skinnableView keeps this background.
            attrs.putViewResource(R.styleable.Y2[1], res);
            if (ResourceIdCheck.isValid(res)) {
                setBackgroundDrawable(ContextCompat.getDrawable(getContext(),res));
            }
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (!ResourceIdCheck.isValid(resid)) {
            return;
        }
        if (attrs != null){
            attrs.putViewResource(R.styleable.Y2[1], resid);
        }
        super.setBackgroundResource(resid);
    }

    /**
     * set text with html
     */
    public void setTextForDayNight(String defaultText){
        // Chosen once from the flag at call time. An empty nightText or dayText falls back to
        // defaultText.
        if (SkinActivity.isLocalNight) {
            if (!TextUtils.isEmpty(nightText)) {
                setText(Html.fromHtml(nightText));
            } else {
                setText(Html.fromHtml(defaultText));
            }
        } else {
            if (!TextUtils.isEmpty(dayText)) {
                setText(Html.fromHtml(dayText));
            } else {
                setText(Html.fromHtml(defaultText));
            }
        }
    }

    @Override
    public void skinnableView() {

        int bgResId = attrs.getViewResource(R.styleable.Y2[1]);
        if (ResourceIdCheck.isValid(bgResId)) {
            setBackgroundDrawable(ContextCompat.getDrawable(getContext(),bgResId));
        }
        int textResId = attrs.getViewResource(R.styleable.Y2[0]);
        // The stored text color id is used only while textColorEnabled is false, so
        // setTextColorEnabled(false) returns to it on the next call.
        if (!textColorEnabled){
            if (ResourceIdCheck.isValid(textResId)) {
                setTextColor(ContextCompat.getColorStateList(getContext(),textResId));
            }
        }else {
            if (SkinActivity.isLocalNight){
                setTextColor(nightTextColor);
            }else {
                setTextColor(dayTextColor);
            }
        }
    }

    public SkinnableGothamMediumTextView setDayText(String dayText) {
        this.dayText = dayText;
        return this;
    }

    public SkinnableGothamMediumTextView setNightText(String nightText) {
        this.nightText = nightText;
        return this;
    }

    public SkinnableGothamMediumTextView setSkinEnabled(boolean skinEnabled) {
        this.skinEnabled = skinEnabled;
        return this;
    }

    public int getDayTextColor() { return dayTextColor;}

    public int getNightTextColor() { return nightTextColor;}

    public boolean isDayNightColorEnabled() {return textColorEnabled;}

    /**
     * Only flips the flag. Unlike setDayNightTextColor, it does not call skinnableView, so the
     * change shows only on the next call.
     */
    public SkinnableGothamMediumTextView setTextColorEnabled(boolean enabled) {
        this.textColorEnabled = enabled;
        return this;
    }
}
