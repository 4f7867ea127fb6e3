/*
 * A flow layout whose background resource id is kept in attrs and set again by skinnableView. The
 * constructor stores the styled attributes. setBackgroundResource records each valid id under
 * index 0 before delegating to the superclass. skinnableView loads the drawable for that id.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.sku.FlowLayout;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableFlowLayout extends FlowLayout implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();

    public SkinnableFlowLayout(Context context) {
        this(context, null);
    }

    public SkinnableFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        int[] skinnableAttrs = R.styleable.SkinnableFlowLayout;
        // The one-argument constructor passes a null set, which leaves only default values in this
        // array.
        final TypedArray a = context.obtainStyledAttributes(attrs, skinnableAttrs);
        this.attrs.saveViewResource(a, skinnableAttrs);

        a.recycle();
    }

    @Override
    public void setBackgroundResource(int backgroundRes) {
        if (!ResourceIdCheck.isValid(backgroundRes)) return;
        // The null check covers a call made while the superclass constructor runs, before attrs is
        // initialized.
        if (attrs != null) {
            attrs.putViewResource(R.styleable.SkinnableFlowLayout[0], backgroundRes);
        }
        super.setBackgroundResource(backgroundRes);
    }

    @Override
    public void skinnableView() {
        int[] skinnableAttrs = R.styleable.SkinnableFlowLayout;
        int backgroundRes = attrs.getViewResource(skinnableAttrs[0]);
        if (ResourceIdCheck.isValid(backgroundRes)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), backgroundRes));
        }
    }
}
