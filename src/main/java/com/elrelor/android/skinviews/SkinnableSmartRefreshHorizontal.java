/*
 * Adds skin support to SmartRefreshHorizontal, so its background drawable follows skin changes.
 * The constructor hands the styled attributes to the AttrsBean. skinnableView reads the id stored
 * under the styleable's first entry and sets that drawable only when ResourceIdCheck accepts it.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableSmartRefreshHorizontal extends SmartRefreshHorizontal implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();

    public SkinnableSmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SkinnableSmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] attr_bgs = R.styleable.SkinnableSmartRefreshHorizontal;
        TypedArray ta = context.obtainStyledAttributes(attrs, attr_bgs);
        this.attrs.saveViewResource(ta, attr_bgs);
        ta.recycle();
    }

    @Override
    public void skinnableView() {
        int attr_background = R.styleable.SkinnableSmartRefreshHorizontal[0];

        // This class does not record backgrounds set in code, so skinnableView restores only the
        // id taken from the attributes.
        int backgroundResId = attrs.getViewResource(attr_background);

        if (ResourceIdCheck.isValid(backgroundResId)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), backgroundResId));
        }
    }
}
