/*
 * A radio button whose background, text color and four compound drawables are reapplied from
 * stored resource ids whenever skinnableView runs. The constructors copy the styleable ids from
 * XML into attrs once. skinnableView reads them back by styleable index, and loadDrawable turns
 * each drawable id into a drawable already sized for setCompoundDrawables.
 */
package com.elrelor.android.skinviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

/**
 * The lint suppression allows extending the framework RadioButton directly instead of an AppCompat
 * widget.
 */
@SuppressLint("AppCompatCustomView")
public class SkinnableRadioButton extends RadioButton implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();

    public SkinnableRadioButton(Context context) {
        this(context, null);
    }

    /**
     * Returns null for an id ResourceIdCheck rejects, or for a drawable that cannot be loaded.
     * Otherwise it sets the bounds from the drawable's minimum size, because setCompoundDrawables
     * draws with whatever bounds the drawable already has.
     */
    public final Drawable loadDrawable(int resouceId) {
        if (!ResourceIdCheck.isValid(resouceId)) {
            return null;
        }

        Drawable drawable = ContextCompat.getDrawable(getContext(), resouceId);
        if (null == drawable) {
            return null;
        }

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;

    }


    public SkinnableRadioButton(Context context, AttributeSet attrs) {
        // Passing radioButtonStyle as the default style keeps the platform radio button look when
        // inflated from XML.
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public SkinnableRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableRadioButton, defStyle, 0);
        this.attrs.saveViewResource(a, R.styleable.SkinnableRadioButton);
        a.recycle();
    }

    @Override
    public void skinnableView() {
        {
            // Styleable entry 1 holds the background id. Entry 0 holds the text color, which is
            // loaded as a ColorStateList so any state-dependent colors in the resource are kept.
            int attinbuteId = R.styleable.SkinnableRadioButton[1];
            int resouceId = this.attrs.getViewResource(attinbuteId);
            if (ResourceIdCheck.isValid(resouceId)) {
                this.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), resouceId));
            }
        }
        {
            int attinbuteId = R.styleable.SkinnableRadioButton[0];
            int resouceId = this.attrs.getViewResource(attinbuteId);
            if (ResourceIdCheck.isValid(resouceId)) {
                setTextColor(ContextCompat.getColorStateList(getContext(), resouceId));
            }
        }
        {
            // Entries 4, 2, 5 and 3 map to left, top, right and bottom. A side whose id is invalid
            // stays null, so the single setCompoundDrawables call clears any drawable previously
            // on that side.
            Drawable left_drawable = null;
            int attinbuteId_l = R.styleable.SkinnableRadioButton[4];
            int resouceId_l = this.attrs.getViewResource(attinbuteId_l);
            if (ResourceIdCheck.isValid(resouceId_l)) {
                left_drawable = loadDrawable(resouceId_l);
            }
            Drawable top_drawable = null;
            int attinbuteId_t = R.styleable.SkinnableRadioButton[2];
            int resouceId_t = this.attrs.getViewResource(attinbuteId_t);
            if (ResourceIdCheck.isValid(resouceId_t)) {
                top_drawable = loadDrawable(resouceId_t);
            }

            Drawable right_drawable = null;
            int attinbuteId_r = R.styleable.SkinnableRadioButton[5];
            int resouceId_r = this.attrs.getViewResource(attinbuteId_r);
            if (ResourceIdCheck.isValid(resouceId_r)) {
                right_drawable = loadDrawable(resouceId_r);
            }

            Drawable bottom_drawable = null;
            int attinbuteId_b = R.styleable.SkinnableRadioButton[3];
            int resouceId_b = this.attrs.getViewResource(attinbuteId_b);
            if (ResourceIdCheck.isValid(resouceId_b)) {
                bottom_drawable = loadDrawable(resouceId_b);
            }

            this.setCompoundDrawables(left_drawable, top_drawable, right_drawable, bottom_drawable);
        }
    }

}
