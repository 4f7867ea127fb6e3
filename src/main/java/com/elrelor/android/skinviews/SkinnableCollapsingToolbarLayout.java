/*
 * A collapsing toolbar layout that keeps its background resource id in attrs so that skinnableView
 * can load it again. The constructor stores the styled attributes, resolved with the given default
 * style attribute. setBackgroundResource records each valid id under index 0 before applying it.
 * skinnableView reads index 0 back and sets that drawable.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableCollapsingToolbarLayout extends CollapsingToolbarLayout implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();

    public SkinnableCollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public SkinnableCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int[] skinnableAttrs = R.styleable.SkinnableCollapsingToolbarLayout;
        // The TypedArray is recycled once its ids are copied, since it cannot be read after
        // recycle.
        final TypedArray a = context.obtainStyledAttributes(attrs, skinnableAttrs, defStyleAttr, 0);
        this.attrs.saveViewResource(a, skinnableAttrs);

        a.recycle();
    }

    @Override
    public void setBackgroundResource(int backgroundRes) {
        if (!ResourceIdCheck.isValid(backgroundRes)) return;
        // attrs is still null while the superclass constructor runs, because field initializers
        // run after super() returns.
        if (attrs != null) {
            attrs.putViewResource(R.styleable.SkinnableCollapsingToolbarLayout[0], backgroundRes);
        }
        super.setBackgroundResource(backgroundRes);
    }

    @Override
    public void skinnableView() {
        //背景
        int[] skinnableAttrs = R.styleable.SkinnableCollapsingToolbarLayout;
        int id = attrs.getViewResource(skinnableAttrs[0]);
        if (ResourceIdCheck.isValid(id)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), id));
        }

    }
}
