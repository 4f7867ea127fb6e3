/*
 * Adds skin support to the shadow layout, so its background drawable and background colour can be
 * reapplied when the skin changes. The constructor hands the styled attributes to the AttrsBean.
 * It also stores the id returned by getBackGroundColorResId under a ShadowLayout styleable entry.
 * skinnableView reads both ids back from the same AttrsBean and reapplies each one that
 * ResourceIdCheck accepts.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableShadowLayout extends ShadowLayout implements ViewsMatch {
    public AttrsBean attrs = new AttrsBean();

    public SkinnableShadowLayout(Context context) {
        this(context, null);
    }

    public SkinnableShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SkinnableShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] attr_bgs = R.styleable.SkinnableShadowLayout;
        TypedArray ta = context.obtainStyledAttributes(attrs, attr_bgs, defStyleAttr,0);
        this.attrs.saveViewResource(ta, attr_bgs);
        // Only a non-zero colour id is stored, under the same ShadowLayout styleable entry that
        // skinnableView later reads back as its colour key.
        if (this.getBackGroundColorResId()!=0) {
            int attr_bg_color = R.styleable.ShadowLayout[7];
            this.attrs.putViewResource(attr_bg_color,this.getBackGroundColorResId());
        }
        ta.recycle();
    }

    @Override
    public void skinnableView() {
        int attr_background = R.styleable.SkinnableShadowLayout[0];
        int attr_bg_color = R.styleable.ShadowLayout[7];

        int backgroundResId = attrs.getViewResource(attr_background);
        int colorResId = attrs.getViewResource(attr_bg_color);

        if (ResourceIdCheck.isValid(backgroundResId)) {
            setBackground(ContextCompat.getDrawable(getContext(), backgroundResId));
        }
        if (ResourceIdCheck.isValid(colorResId)) {
            // setBackGroundColor is given the resource id itself, not a resolved colour value.
            this.setBackGroundColor(colorResId);
        }

    }
}
