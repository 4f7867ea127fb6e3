/*
 * A coordinator layout whose background resource id is taken from the styled attributes at
 * construction and stored in attrs. skinnableView reads index 0 back and sets that drawable again.
 * setBackgroundResource is not overridden, so only an id that came from XML or a style is applied
 * again.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableCoordinatorLayout extends CoordinatorLayout implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();

    public SkinnableCoordinatorLayout(Context context) {
        this(context, null);
    }

    public SkinnableCoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int[] skinnableAttrs = R.styleable.SkinnableCoordinatorLayout;
        // The attributes are resolved against defStyleAttr, so when a caller passes a style
        // attribute, values from that style are stored as well.
        final TypedArray a = context.obtainStyledAttributes(attrs, skinnableAttrs, defStyleAttr, 0);
        this.attrs.saveViewResource(a, skinnableAttrs);

        a.recycle();
    }

    @Override
    public void skinnableView() {
        int[] skinnableAttrs = R.styleable.SkinnableCoordinatorLayout;
        int id = attrs.getViewResource(skinnableAttrs[0]);
        if (ResourceIdCheck.isValid(id)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), id));
        }
    }
}
