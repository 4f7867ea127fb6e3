/*
 * A serif-font text view whose text color switches between a stored day color and a stored night
 * color. Each constructor chains to the three-argument one, so there is a single path to the
 * ZFontTextView superclass. setColors saves the pair and applies the color for the current
 * SkinActivity.isLocalNight. skinnableView reapplies it when the skin framework signals a mode
 * change.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.util.FontManager;

import com.elrelor.android.newFramework.widget.typefacet.ZFontTextView;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

public class SkinnalbeGoldSerifBoldTextView extends ZFontTextView implements ViewsMatch {

    public int dayColor;

    public int nightColor;

    public SkinnalbeGoldSerifBoldTextView(Context context) {
        this(context, null);
    }

    public SkinnalbeGoldSerifBoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnalbeGoldSerifBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overrides the superclass font hook so that this view is handed to
     * FontManager.applySourceHanSerif.
     */
    @Override
    public void applyFontStyle() {
        FontManager.applySourceHanSerif(this);
    }

    /**
     * Unlike skinnableView, this applies the chosen color even when it is 0, which makes the text
     * fully transparent.
     */
    public void setColors(int dayColor, int nightColor) {
        this.dayColor = dayColor;
        this.nightColor = nightColor;
        //设置对应文字颜色
        if (SkinActivity.isLocalNight) {
            setTextColor(nightColor);
        } else {
            setTextColor(dayColor);
        }
    }

    @Override
    public void skinnableView() {
        //替换文字颜色
        if (SkinActivity.isLocalNight) {
            // Only nonzero values are applied. The fields start at 0, so before setColors the
            // current text color is kept.
            if (nightColor != 0) {
                setTextColor(nightColor);
            }
        } else {
            if (dayColor != 0) {
                setTextColor(dayColor);
            }
        }
    }
}
