/*
 * A flexbox layout whose background resource id is kept in attrs for re-skinning. The constructor
 * stores the styled attributes. setBackgroundResource records each valid id under index 0 before
 * delegating to the superclass. skinnableView reloads the drawable for that index.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableFlexboxLayout extends FlexboxLayout implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();

    public SkinnableFlexboxLayout(Context context) {
        this(context, null);
    }

    public SkinnableFlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int[] skinnableAttrs = R.styleable.SkinnableFlexboxLayout;
        final TypedArray a = context.obtainStyledAttributes(attrs, skinnableAttrs, defStyleAttr, 0);
        // The TypedArray is recycled as soon as its ids are copied into attrs.
        this.attrs.saveViewResource(a, skinnableAttrs);

        a.recycle();
    }

    @Override
    public void setBackgroundResource(int backgroundRes) {
        if (!ResourceIdCheck.isValid(backgroundRes)) return;
        // attrs is still null if the superclass constructor calls this method, because field
        // initializers run only after super() returns.
        if (attrs != null) {
            attrs.putViewResource(R.styleable.SkinnableFlexboxLayout[0], backgroundRes);
        }
        super.setBackgroundResource(backgroundRes);
    }

    @Override
    public void skinnableView() {
        int[] skinnableAttrs = R.styleable.SkinnableFlexboxLayout;
        int backgroundRes = attrs.getViewResource(skinnableAttrs[0]);
        // A new drawable is loaded from the id on each call, and an invalid id leaves the
        // background as it is.
        if (ResourceIdCheck.isValid(backgroundRes)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), backgroundRes));
        }
    }


}
