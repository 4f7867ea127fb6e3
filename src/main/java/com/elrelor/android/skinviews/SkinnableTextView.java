/*
 * Extends AppCompatTextView so its background, text colour and day/night text are reapplied when
 * the skin changes. Resource ids come from XML through the AttrsBean and from setTextColorByRes,
 * setBackgroundDrawableByRes and setBackgroundResource. skinnableView reloads the background, then
 * sets the colour from either fixed day/night colour values or a stored resource id. It then swaps
 * in the day or night text, taken from HTML strings or plain content according to useHtml.
 * SkinActivity.isLocalNight is read on every call.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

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
public class SkinnableTextView extends AppCompatTextView implements ViewsMatch {


    public AttrsBean attrs = new AttrsBean();
    public String dayHtml;
    public String nightHtml;

    /**
     * These are colour values, not resource ids: they are passed straight to setTextColor(int).
     */
    public int dayTextColor;
    public int nightTextColor;

    /**
     * When true, skinnableView uses dayHtml and nightHtml; when false, it uses dayContent and
     * nightContent. It defaults to true.
     */
    public boolean useHtml = true;

    public CharSequence dayContent;
    public CharSequence nightContent;
    public boolean separateNightColor; // Need to provide a separate night color set on XML
    /**
     * When true, skinnableView ignores the stored colour ids and applies dayTextColor or
     * nightTextColor instead. setDayNightTextColor turns this on.
     */
    public boolean textColorOverride;


    public SkinnableTextView(Context context) {
        this(context, null);
    }

    public SkinnableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinnableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] attr_bgs = R.styleable.SkinnableTextView;
        TypedArray ta = context.obtainStyledAttributes(attrs, attr_bgs, defStyleAttr, 0);
        this.attrs.saveViewResource(ta, attr_bgs);
        ta.recycle();
    }

    public boolean isTextColorOverride() {
        return textColorOverride;
    }

    public SkinnableTextView setTextColorOverride(boolean textColorOverride) {
        this.textColorOverride = textColorOverride;
        return this;
    }

    public SkinnableTextView setUseHtml(boolean useHtml) {
        this.useHtml = useHtml;
        return this;
    }

    public SkinnableTextView setSeparateNightColor(boolean separateNightColor) {
        this.separateNightColor = separateNightColor;
        return this;
    }

    /**
     * 对属性修改之前进行适合的增加
     */
    public SkinnableTextView setTextColorByRes(int colorId) {
        if (!ResourceIdCheck.isValid(colorId)) return this;
        // The id is stored only when separateNightColor is set, and then under index 3, the key
        // skinnableView reads in that mode. Otherwise the colour is applied but is replaced on the
        // next skin change by the index 0 colour, if that id is positive.
        if (separateNightColor) {
            if (this.attrs != null) {
                this.attrs.putViewResource(R.styleable.SkinnableTextView[3], colorId);
            }
        }
        setTextColor(ContextCompat.getColorStateList(getContext(), colorId));
        return this;
    }

    public void setBackgroundDrawableByRes(int backgroundResId) {
        // An accepted id is stored under index 2, the background key that setBackgroundResource
        // and skinnableView share, and then applied.
        if (!ResourceIdCheck.isValid(backgroundResId)) return;
        if (this.attrs != null) {
            this.attrs.putViewResource(R.styleable.SkinnableTextView[2], backgroundResId);
            if (ResourceIdCheck.isValid(backgroundResId)) {
                this.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), backgroundResId));
            }
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (!ResourceIdCheck.isValid(resid)) return;
        // attrs is still null during the superclass constructor, since field initialisers run
        // after it. A call made then is applied but not stored.
        if (this.attrs != null) {
            this.attrs.putViewResource(R.styleable.SkinnableTextView[2], resid);
        }
        super.setBackgroundResource(resid);
    }

    public SkinnableTextView setDayHtml(String dayHtml) {
        this.dayHtml = dayHtml;
        return this;
    }

    public SkinnableTextView setNightHtml(String nightHtml) {
        this.nightHtml = nightHtml;
        return this;
    }

    /**
     * Prefers the stored content for the current mode and otherwise uses content. If content is
     * empty or null, the current text is left unchanged.
     */
    public SkinnableTextView setDayNightText(CharSequence content) {
        if (SkinActivity.isLocalNight) {
            if (!TextUtils.isEmpty(this.nightContent)) {
                setText(this.nightContent);
            } else {
                if (!TextUtils.isEmpty(content)) {
                    setText(content);
                }
            }
        } else {
            if (!TextUtils.isEmpty(this.dayContent)) {
                setText(this.dayContent);
            } else {
                if (!TextUtils.isEmpty(content)) {
                    setText(content);
                }
            }
        }
        return this;
    }

    /**
     * Unlike setDayNightText, this falls back to parsing content as HTML even when content is
     * empty.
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

    public int getDayTextColor() {
        return dayTextColor;
    }

    public int getNightTextColor() {
        return nightTextColor;
    }

    public SkinnableTextView setDayNightTextColor(int dColor, int nColor) {
        // Turning on the override and calling skinnableView at once applies the matching colour
        // immediately. It also reapplies the background and the day/night text.
        textColorOverride = true;
        dayTextColor = dColor;
        nightTextColor = nColor;
        skinnableView();
        return this;
    }

    public SkinnableTextView setDayContent(CharSequence dayContent) {
        this.dayContent = dayContent;
        return this;
    }

    public SkinnableTextView setNightContent(CharSequence nightContent) {
        this.nightContent = nightContent;
        return this;
    }

    @Override
    public void skinnableView() {
        int attr_textColor = R.styleable.SkinnableTextView[0];
        int attr_backGround = R.styleable.SkinnableTextView[2];
        int backgroundResId = this.attrs.getViewResource(attr_backGround);
        if (ResourceIdCheck.isValid(backgroundResId)) {
            this.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), backgroundResId));
        }

        // Fixed colours take precedence over any stored resource id. For example, after
        // setDayNightTextColor(white, black) in night mode, black is applied whatever the XML
        // colour is.
        if (!textColorOverride) {
            if (!separateNightColor) {
                int colorId = this.attrs.getViewResource(attr_textColor);
                // Only positive ids are applied here, which is a different test from the
                // ResourceIdCheck used for the background.
                if (colorId > 0) {
                    setTextColor(ContextCompat.getColorStateList(getContext(), colorId));
                }
            } else {
                if (this.attrs != null) {
                    int colorId = this.attrs.getViewResource(R.styleable.SkinnableTextView[3]);
                    if (colorId > 0) {
                        setTextColor(ContextCompat.getColorStateList(getContext(), colorId));
                    }
                }
            }
        } else {
            if (SkinActivity.isLocalNight) {
                setTextColor(nightTextColor);
            } else {
                setTextColor(dayTextColor);
            }
        }
        // Text is replaced only when the version for the current mode is non-empty; otherwise the
        // existing text stays.
        if (useHtml) {
            if (SkinActivity.isLocalNight) {
                if (!TextUtils.isEmpty(this.nightHtml)) {
                    setText(Html.fromHtml(this.nightHtml));
                }
            } else {
                if (!TextUtils.isEmpty(this.dayHtml)) {
                    setText(Html.fromHtml(this.dayHtml));
                }
            }
        } else {
            if (SkinActivity.isLocalNight) {
                if (!TextUtils.isEmpty(this.nightContent)) {
                    setText(this.nightContent);
                }
            } else {
                if (!TextUtils.isEmpty(this.dayContent)) {
                    setText(this.dayContent);
                }
            }
        }
    }
}
