/*
 * Lets a NestedScrollView take part in skinning through its background. The constructor keeps the
 * R.styleable.f3 attributes from XML in an AttrsBean, and skinnableView sets the background from
 * the id at index 0.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableNestedScrollView extends NestedScrollView implements ViewsMatch {
    public AttrsBean attrs;

    public SkinnableNestedScrollView(Context context) {
        this(context, null);
    }

    public SkinnableNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = new AttrsBean();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.f3, defStyleAttr, 0);
        this.attrs.saveViewResource(ta, R.styleable.f3);
        ta.recycle();
    }

    @Override
    public void skinnableView() {
        // Nothing here records backgrounds set at run time, so each call restores the XML
        // background whenever its stored id is valid.
        int bgResId = attrs.getViewResource(R.styleable.f3[0]);
        if (ResourceIdCheck.isValid(bgResId)) {
            setBackground(ContextCompat.getDrawable(getContext(),bgResId));
        }
    }
}
