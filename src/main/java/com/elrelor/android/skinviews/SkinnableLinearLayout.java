/*
 * Lets a LinearLayout take part in skinning through its background. The constructor stores the
 * R.styleable.c3 attributes from XML in an AttrsBean, setBackgroundResource records later
 * background ids there, and skinnableView sets the background from the id at index 0.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableLinearLayout extends LinearLayout implements ViewsMatch {
    public AttrsBean attrs ;

    public SkinnableLinearLayout(Context context) {
        this(context, null);
    }

    public SkinnableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.attrs = new AttrsBean();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.c3, defStyle, 0);
        this.attrs.saveViewResource(ta, R.styleable.c3);
        ta.recycle();
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (!ResourceIdCheck.isValid(resid)) {
            return;
        }
        // Recording the id before calling super means a later skinnableView reapplies this
        // background rather than the XML one. Invalid ids return early and change nothing.
        if (attrs != null){
            attrs.putViewResource(R.styleable.c3[0], resid);
        }
        super.setBackgroundResource(resid);
    }

    @Override
    public void skinnableView() {
        int bgResId = attrs.getViewResource(R.styleable.c3[0]);

        if (ResourceIdCheck.isValid(bgResId)) {
            setBackground(ContextCompat.getDrawable(getContext(),bgResId));
        }
    }
}
