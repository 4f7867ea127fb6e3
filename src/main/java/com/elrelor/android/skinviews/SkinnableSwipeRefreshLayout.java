/*
 * Adds skin support to SwipeRefreshLayout, so its background drawable follows skin changes. The
 * constructor hands the styled attributes to the AttrsBean. skinnableView reads the id stored
 * under the styleable's first entry and sets that drawable only when ResourceIdCheck accepts it.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableSwipeRefreshLayout extends SwipeRefreshLayout implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();

    public SkinnableSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SkinnableSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] attr_bgs = R.styleable.SkinnableSwipeRefreshLayout;
        TypedArray ta = context.obtainStyledAttributes(attrs, attr_bgs);
        this.attrs.saveViewResource(ta, attr_bgs);
        ta.recycle();
    }

    @Override
    public void skinnableView() {
        int attr_background = R.styleable.SkinnableSwipeRefreshLayout[0];

        // Only the id taken from the attributes is restored, because this class does not record
        // backgrounds set in code.
        int backgroundResId = attrs.getViewResource(attr_background);

        if (ResourceIdCheck.isValid(backgroundResId)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), backgroundResId));
        }

    }

}
