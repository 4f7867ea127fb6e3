/*
 * A text view whose text color switches between a stored day color and a stored night color.
 * setColors keeps both colors and paints the one matching SkinActivity.isLocalNight immediately.
 * skinnableView repaints from that stored pair when the skin framework reports a mode change.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

public class SkinnalbeGoldTextView extends AppCompatTextView implements ViewsMatch {

    public int dayColor;

    public int nightColor;

    public SkinnalbeGoldTextView(Context context) {
        this(context, null);
    }

    public SkinnalbeGoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors pass 0 here as the default style attribute, so no theme
     * textViewStyle default is applied to these views.
     */
    public SkinnalbeGoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A 0 passed for the active mode is applied as-is and turns the text transparent, while
     * skinnableView would ignore it.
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
            // Only nonzero values are applied. Before setColors both fields are 0 and the text
            // color stays as it is.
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
