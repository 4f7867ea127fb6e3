/*
 * A LinearLayout whose background switches between a stored day color and a stored night color.
 * setColors saves both colors and paints the one matching SkinActivity.isLocalNight straight away.
 * skinnableView, called by the skin framework when the mode flips, repaints from that stored pair.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

public class SkinnalbeGoldLinearLayout extends LinearLayout implements ViewsMatch {

    public int dayColor;

    public int nightColor;

    public SkinnalbeGoldLinearLayout(Context context) {
        super(context);
    }

    public SkinnalbeGoldLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinnalbeGoldLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The chosen color is applied even when it is 0, which makes the background fully transparent.
     * This differs from skinnableView, which skips 0. For example, setColors(0, c) clears the
     * background in day mode at once, but a later day-mode skinnableView leaves it untouched.
     */
    public void setColors(int dayColor, int nightColor) {
        this.dayColor = dayColor;
        this.nightColor = nightColor;
        //设置背景颜色
        if (SkinActivity.isLocalNight) {
            setBackgroundColor(nightColor);
        } else {
            setBackgroundColor(dayColor);
        }
    }

    @Override
    public void skinnableView() {
        //替换背景颜色
        if (SkinActivity.isLocalNight) {
            // Only nonzero values are applied. Both fields are 0 until setColors runs, so the
            // background is left unchanged until then.
            if (nightColor != 0) {
                setBackgroundColor(nightColor);
            }
        } else {
            if (dayColor != 0) {
                setBackgroundColor(dayColor);
            }
        }
    }
}
