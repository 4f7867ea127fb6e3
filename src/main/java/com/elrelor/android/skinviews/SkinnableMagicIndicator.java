/*
 * Lets a MagicIndicator take part in skinning through its background. The R.styleable.d3
 * attributes from XML go into an AttrsBean, and skinnableView sets the background from the id at
 * index 0.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import net.lucode.hackware.magicindicator.MagicIndicator;

import resource.ResourceIdCheck;

public class SkinnableMagicIndicator extends MagicIndicator implements ViewsMatch {
    public AttrsBean attrs;

    public SkinnableMagicIndicator(Context context) {
        this(context, null);
    }

    public SkinnableMagicIndicator(Context context, AttributeSet attrs) {
        // Only the two-argument superclass constructor is used, and the attributes are read
        // without a default style attribute or style resource.
        super(context, attrs);
        this.attrs = new AttrsBean();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.d3);
        this.attrs.saveViewResource(ta, R.styleable.d3);
        ta.recycle();
    }

    @Override
    public void skinnableView() {
        int bgResId = attrs.getViewResource(R.styleable.d3[0]);

        if (ResourceIdCheck.isValid(bgResId)) {
            setBackground(ContextCompat.getDrawable(getContext(),bgResId));
        }
    }
}
