/*
 * Adds skin support to the AppCompat Toolbar, so its background drawable follows skin changes. The
 * background id is stored in the AttrsBean from XML and from each accepted setBackgroundResource
 * call, both under the styleable's first entry. skinnableView reloads the drawable from that key.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableToolbar extends Toolbar implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();

    public SkinnableToolbar(Context context) {
        this(context, null);
    }

    public SkinnableToolbar(Context context, AttributeSet attrs) {
        // Passes the theme's toolbarStyle as defStyleAttr, so the theme default style is consulted
        // for this toolbar and for its skin attributes.
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public SkinnableToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] attr_bgs = R.styleable.SkinnableToolbar;
        TypedArray ta = context.obtainStyledAttributes(attrs, attr_bgs, defStyleAttr, 0);
        this.attrs.saveViewResource(ta, attr_bgs);
        ta.recycle();
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (!ResourceIdCheck.isValid(resid)) return;
        // attrs is assigned only after the superclass constructor returns. A call made during
        // construction reaches the superclass without being stored.
        if (this.attrs != null) {
            this.attrs.putViewResource(R.styleable.SkinnableToolbar[0], resid);
        }
        super.setBackgroundResource(resid);
    }

    @Override
    public void skinnableView() {
        int attr_background = R.styleable.SkinnableToolbar[0];

        int backgroundResId = attrs.getViewResource(attr_background);

        // Only the stored background is reapplied. An id that ResourceIdCheck rejects leaves the
        // current background.
        if (ResourceIdCheck.isValid(backgroundResId)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), backgroundResId));
        }

    }

}
