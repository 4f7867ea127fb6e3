/*
 * Lets a HorizontalScrollView take part in skinning through its background alone. The constructor
 * keeps the R.styleable.Z2 attributes from XML in an AttrsBean, and skinnableView sets the
 * background from the id stored at index 0.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableHoriScrollView extends HorizontalScrollView implements ViewsMatch {
    public AttrsBean attrs;

    public SkinnableHoriScrollView(Context context) {
        this(context, null);
    }

    public SkinnableHoriScrollView(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no default style attribute is consulted when the attributes
        // are read.
        this(context, attrs, 0);
    }

    public SkinnableHoriScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = new AttrsBean();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Z2, defStyleAttr, 0);
        this.attrs.saveViewResource(ta, R.styleable.Z2);
        ta.recycle();
    }

    @Override
    public void skinnableView() {
        // Backgrounds set at run time are not recorded in attrs here, so this restores the XML
        // background whenever its stored id is valid.
        int bgResId = attrs.getViewResource(R.styleable.Z2[0]);

        if (ResourceIdCheck.isValid(bgResId)) {
            setBackground(ContextCompat.getDrawable(getContext(),bgResId));
        }
    }
}
