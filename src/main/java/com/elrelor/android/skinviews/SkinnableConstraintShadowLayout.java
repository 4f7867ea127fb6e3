/*
 * A shadow constraint layout that keeps two resources for re-skinning: a background drawable under
 * index 0 and a background color under index 1. The constructor stores the styled attributes, then
 * records the color resource id that the superclass resolved. skinnableView applies the drawable
 * again and then passes the stored color id to setBackGroundColor.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowConstraintLayout;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableConstraintShadowLayout extends ShadowConstraintLayout implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();

    public SkinnableConstraintShadowLayout(Context context) {
        this(context, null);
    }

    public SkinnableConstraintShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableConstraintShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int[] skinnableAttrs = R.styleable.SkinnableConstraintShadowLayout;
        final TypedArray a = context.obtainStyledAttributes(attrs, skinnableAttrs, defStyleAttr, 0);
        this.attrs.saveViewResource(a, skinnableAttrs);

        // This put comes after saveViewResource, so whenever the superclass's color id is valid,
        // it is the last value put under index 1.
        if (ResourceIdCheck.isValid(getBackGroundColorResId())) {
            this.attrs.putViewResource(skinnableAttrs[1], getBackGroundColorResId());
        }

        a.recycle();
    }

    @Override
    public void skinnableView() {
        int[] skinnableAttrs = R.styleable.SkinnableConstraintShadowLayout;
        int backgroundRes = attrs.getViewResource(skinnableAttrs[0]);
        int backgroundColorRes = attrs.getViewResource(skinnableAttrs[1]);
        // Each resource is applied only when its own id is valid, so one can be applied again
        // without the other.
        if (ResourceIdCheck.isValid(backgroundRes)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), backgroundRes));
        }
        if (ResourceIdCheck.isValid(backgroundColorRes)) {
            this.setBackGroundColor(backgroundColorRes);
        }
    }
}
