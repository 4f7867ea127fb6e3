/*
 * Lets MyStateLayout take part in skinning through its background. The constructor keeps the
 * R.styleable.e3 attributes from XML in an AttrsBean, and skinnableView sets the background from
 * the id at index 0.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableMyStateLayout extends MyStateLayout implements ViewsMatch {
    public AttrsBean attrs;

    public SkinnableMyStateLayout(Context context) {
        this(context, null);
    }

    public SkinnableMyStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableMyStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = new AttrsBean();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.e3, defStyleAttr, 0);
        this.attrs.saveViewResource(ta, R.styleable.e3);
        ta.recycle();
    }

    @Override
    public void skinnableView() {
        // Backgrounds set at run time are not recorded in attrs, so this puts back the XML
        // background whenever its stored id is valid.
        int bgResId = attrs.getViewResource(R.styleable.e3[0]);

        if (ResourceIdCheck.isValid(bgResId)) {
            setBackground(ContextCompat.getDrawable(getContext(),bgResId));
        }
    }
}
