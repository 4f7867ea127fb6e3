/*
 * A view pager with scroll control whose background resource id is read from the styled attributes
 * at construction, stored in attrs, and set again by skinnableView. It does not override
 * setBackgroundResource, so a background set in code is not recorded for re-skinning.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.galvafen.tab.view.ControlScrollViewPager;
import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableControlScrollViewPager extends ControlScrollViewPager implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();

    public SkinnableControlScrollViewPager(Context context) {
        this(context, null);
    }

    public SkinnableControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        int[] skinnableAttrs = R.styleable.SkinnableControlScrollViewPager;
        // The one-argument constructor passes a null set, which leaves only default values in this
        // array.
        final TypedArray a = context.obtainStyledAttributes(attrs, skinnableAttrs);
        this.attrs.saveViewResource(a, skinnableAttrs);

        a.recycle();
    }

    @Override
    public void skinnableView() {
        int[] skinnableAttrs = R.styleable.SkinnableControlScrollViewPager;
        int id = attrs.getViewResource(skinnableAttrs[0]);
        if (ResourceIdCheck.isValid(id)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), id));
        }
    }
}
