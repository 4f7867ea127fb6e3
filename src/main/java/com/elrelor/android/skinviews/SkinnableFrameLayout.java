/*
 * A frame layout whose background resource id is kept in attrs so that skinnableView can apply it
 * again. The constructor stores the styled attributes. setBackgroundResource records each valid id
 * under index 0 before delegating to the superclass. skinnableView reads that index back.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableFrameLayout extends FrameLayout implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();

    public SkinnableFrameLayout(Context context) {
        this(context, null);
    }

    public SkinnableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int[] skinnableAttrs = R.styleable.SkinnableFrameLayout;
        TypedArray a = context.obtainStyledAttributes(attrs, skinnableAttrs, defStyleAttr, 0);
        this.attrs.saveViewResource(a, skinnableAttrs);

        a.recycle();
    }

    @Override
    public void setBackgroundResource(int backgroundRes) {
        // An invalid id returns before super is called, so the current background is not replaced.
        if (!ResourceIdCheck.isValid(backgroundRes)) return;
        if (attrs != null) {
            // Storing under the index that skinnableView reads keeps a background set in code
            // across a re-skin.
            attrs.putViewResource(R.styleable.SkinnableFrameLayout[0], backgroundRes);
        }
        super.setBackgroundResource(backgroundRes);
    }

    @Override
    public void skinnableView() {
        //背景
        int[] skinnableAttrs = R.styleable.SkinnableFrameLayout;
        int id = attrs.getViewResource(skinnableAttrs[0]);
        // When no valid id is stored, the existing background is left untouched.
        if (ResourceIdCheck.isValid(id)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), id));
        }
    }
}
