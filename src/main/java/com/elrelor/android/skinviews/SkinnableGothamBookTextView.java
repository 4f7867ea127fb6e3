/*
 * Wraps GothamBookTextView so its background and text color can be reapplied from resource ids
 * whenever skinnableView runs. The constructor copies the R.styleable.X2 attributes from XML into
 * an AttrsBean, and setBackgroundResource, setBackgroundDrawableByRes and setTextColorRes update
 * that record at run time. skinnableView reads the record back: index 1 is the background and
 * index 0 the text color. setTextForDayNight chooses day or night HTML text separately, using the
 * static SkinActivity.isLocalNight flag.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.GothamBookTextView;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableGothamBookTextView extends GothamBookTextView implements ViewsMatch {
    /**
     * Resource ids keyed by the attribute ids in R.styleable.X2. skinnableView uses it without a
     * null check, so it must stay non-null after construction.
     */
    public AttrsBean attrs;
    public String dayText;
    public String nightText;
    public boolean skinEnabled;

    public SkinnableGothamBookTextView(Context context) {
        this(context, null);
    }

    public SkinnableGothamBookTextView(Context context, AttributeSet attrs) {
        // Passing android.R.attr.textViewStyle keeps the theme's default TextView style for views
        // inflated without an explicit style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinnableGothamBookTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = new AttrsBean();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.X2, defStyleAttr, 0);
        this.attrs.saveViewResource(ta, R.styleable.X2);
        // Recycle only after saveViewResource has read the array, because a recycled TypedArray
        // must not be read again.
        ta.recycle();
    }

    public SkinnableGothamBookTextView setTextColorRes(int res) {
        if (!ResourceIdCheck.isValid(res)) {
            return this;
        }
        // The id is stored only when skinEnabled is true. Otherwise the color is set once, and the
        // next skinnableView puts back whatever id was stored before, such as the XML value.
        if (skinEnabled && attrs != null) {
            attrs.putViewResource(R.styleable.X2[0], res);
        }
        setTextColor(ContextCompat.getColorStateList(getContext(),res));
        return this;
    }

    public void setBackgroundDrawableByRes(int res) {
        if (!ResourceIdCheck.isValid(res)) {
            return;
        }
        // Unlike the text color, the background id is stored whether or not skinEnabled is set.
        if (attrs != null){
            attrs.putViewResource(R.styleable.X2[1], res);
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
            attrs.putViewResource(R.styleable.X2[1], resid);
        }
        super.setBackgroundResource(resid);
    }

    /**
     * set text with html
     */
    public void setTextForDayNight(String defaultText){
        // The flag is read at call time, and skinnableView never calls this method, so the text
        // does not switch by itself when the mode changes. An empty day or night string falls back
        // to defaultText.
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

        int bgResId = attrs.getViewResource(R.styleable.X2[1]);
        if (ResourceIdCheck.isValid(bgResId)) {
            setBackgroundDrawable(ContextCompat.getDrawable(getContext(),bgResId));
        }

        int textResId = attrs.getViewResource(R.styleable.X2[0]);
        if (ResourceIdCheck.isValid(textResId)) {
            setTextColor(ContextCompat.getColorStateList(getContext(),textResId));
        }
    }

    public SkinnableGothamBookTextView setDayText(String dayText) {
        this.dayText = dayText;
        return this;
    }

    public SkinnableGothamBookTextView setNightText(String nightText) {
        this.nightText = nightText;
        return this;
    }

    public SkinnableGothamBookTextView setSkinEnabled(boolean skinEnabled) {
        this.skinEnabled = skinEnabled;
        return this;
    }
}
