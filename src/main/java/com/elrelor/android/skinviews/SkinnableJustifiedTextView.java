/*
 * Skins a JustifiedTextView's background, text color and text. The constructor keeps the
 * R.styleable.b3 attributes from XML in an AttrsBean. Index 2 holds the background, index 0 the
 * XML text color, and index 3 a color set at run time by setTextColorRes. skinnableView reapplies
 * the background, picks a text color from three sources according to the flags, and then replaces
 * the text with the day or night version for SkinActivity.isLocalNight. That version is either an
 * HTML string or prepared CharSequence content, depending on dayNightTextEnabled.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.JustifiedTextView;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableJustifiedTextView extends JustifiedTextView implements ViewsMatch {

    public AttrsBean attrs;
    /**
     * Highest priority for text color: when true, dayTextColor or nightTextColor wins over both
     * stored ids.
     */
    public boolean dayNightColorEnabled;
    /**
     * True by default, so skinnableView uses the HTML strings dayText and nightText unless
     * setDayNightTextEnabled(false) switches it to dayContent and nightContent.
     */
    public boolean dayNightTextEnabled = true;
    public String nightText;
    public String dayText;
    public int dayTextColor, nightTextColor;
    public CharSequence nightContent,dayContent;
    /**
     * Makes skinnableView prefer the b3[3] id over the b3[0] id, and allows setTextColorRes to
     * record into b3[3].
     */
    public boolean attrTextColorEnabled;

    public SkinnableJustifiedTextView(Context context) {
        this(context, null);
    }

    public SkinnableJustifiedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinnableJustifiedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = new AttrsBean();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.b3, defStyleAttr, 0);
        this.attrs.saveViewResource(ta, R.styleable.b3);
        ta.recycle();
    }


    /**
     * When both the current mode's content and defaultContent are empty, the current text is left
     * untouched.
     */
    public SkinnableJustifiedTextView setContentForDayNight(CharSequence defaultContent) {
        if (SkinActivity.isLocalNight) {
            if (!TextUtils.isEmpty(nightContent)) {
                setText(nightContent);
            } else {
                if (!TextUtils.isEmpty(defaultContent)){
                    setText(defaultContent);
                }
            }
        } else {
            if (!TextUtils.isEmpty(dayContent)) {
                setText(dayContent);
            } else {
                if (!TextUtils.isEmpty(defaultContent)){
                    setText(defaultContent);
                }
            }
        }
        return this;
    }

    public SkinnableJustifiedTextView setDayNightTextColor(int day, int night) {
        dayNightColorEnabled = true;
        dayTextColor = day;
        nightTextColor = night;
        // Reapplies everything, including the background and the day or night text, not just the
        // color.
        skinnableView();
        return this;
    }

    public SkinnableJustifiedTextView setTextColorRes(int res) {
        if (!ResourceIdCheck.isValid(res)) {
            return this;
        }
        // The id is stored under b3[3] only when attrTextColorEnabled is on, which is also the
        // only case in which skinnableView reads b3[3].
        if (attrTextColorEnabled && attrs != null) {
            attrs.putViewResource(R.styleable.b3[3], res);
        }
        setTextColor(ContextCompat.getColorStateList(getContext(),res));
        return this;
    }

    public void setBackgroundDrawableByRes(int res) {
        if (!ResourceIdCheck.isValid(res)) {
            return;
        }
        if (attrs != null){
            attrs.putViewResource(R.styleable.b3[2], res);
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
            attrs.putViewResource(R.styleable.b3[2], resid);
        }
        super.setBackgroundResource(resid);
    }

    public void setTextForDayNight(String defaultText){
        // Picks once from the flag at call time. An empty day or night string falls back to
        // defaultText, parsed as HTML.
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

        int bgResId = attrs.getViewResource(R.styleable.b3[2]);
        if (ResourceIdCheck.isValid(bgResId)) {
            setBackgroundDrawable(ContextCompat.getDrawable(getContext(),bgResId));
        }

        // Text color order: the fixed day or night value if dayNightColorEnabled is set, otherwise
        // the b3[3] id if attrTextColorEnabled is set, otherwise the XML b3[0] id. For example,
        // with both flags false and a stored b3[0] id, that color list is applied. A stored id of
        // 0 or less is skipped, leaving the current color.
        if (!dayNightColorEnabled){
            if (!attrTextColorEnabled) {
                int textResId = attrs.getViewResource(R.styleable.b3[0]);
                if (textResId > 0) {
                    setTextColor(ContextCompat.getColorStateList(getContext(),textResId));
                }
            } else {
                if (attrs != null){
                    int textResId = attrs.getViewResource(R.styleable.b3[3]);
                    if (textResId > 0) {
                        setTextColor(ContextCompat.getColorStateList(getContext(),textResId));
                    }
                }
            }
        }else {
            if (SkinActivity.isLocalNight){
                setTextColor(nightTextColor);
            }else {
                setTextColor(dayTextColor);
            }
        }

        // An empty string or empty content for the current mode leaves the text unchanged; no
        // defaultText fallback applies here. Fallback text comes only from setTextForDayNight or
        // setContentForDayNight.
        if (dayNightTextEnabled){
            // set html
            if (SkinActivity.isLocalNight) {
                if (!TextUtils.isEmpty(nightText)) {
                    setText(Html.fromHtml(nightText));
                }
            } else {
                if (!TextUtils.isEmpty(dayText)) {
                    setText(Html.fromHtml(dayText));
                }
            }
        }else {
            if (SkinActivity.isLocalNight) {
                if (!TextUtils.isEmpty(nightContent)) {
                    setText(nightContent);
                }
            } else {
                if (!TextUtils.isEmpty(dayContent)) {
                    setText(dayContent);
                }
            }
        }

    }

    public SkinnableJustifiedTextView setDayText(String dayText) {
        this.dayText = dayText;
        return this;
    }

    public SkinnableJustifiedTextView setNightText(String nightText) {
        this.nightText = nightText;
        return this;
    }

    public int getDayTextColor() {
        return dayTextColor;
    }

    public int getNightTextColor() {
        return nightTextColor;
    }

    public boolean isDayNightColorEnabled() {
        return dayNightColorEnabled;
    }

    /**
     * Only changes the flag. The new color shows on the next skinnableView.
     */
    public SkinnableJustifiedTextView setDayNightColorEnabled(boolean enabled) {
        this.dayNightColorEnabled = enabled;
        return this;
    }

    public SkinnableJustifiedTextView setDayContent(CharSequence dayContent) {
        this.dayContent = dayContent;
        return this;
    }

    /**
     * Takes effect on the next skinnableView. setContentForDayNight and setTextForDayNight ignore
     * this flag.
     */
    public SkinnableJustifiedTextView setDayNightTextEnabled(boolean enabled) {
        this.dayNightTextEnabled = enabled;
        return this;
    }

    public SkinnableJustifiedTextView setNightContent(CharSequence nightContent) {
        this.nightContent = nightContent;
        return this;
    }

    public SkinnableJustifiedTextView setAttrTextColorEnabled(boolean enabled) {
        this.attrTextColorEnabled = enabled;
        return this;
    }
}
