/*
 * Adds skin support to the SKU selection scroll view, so its background drawable is reapplied when
 * the skin changes. The background id is stored in the AttrsBean from XML in the constructor and
 * from each accepted setBackgroundResource call. skinnableView reloads the drawable from that
 * stored id.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.sku.SkuSelectScrollView;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableSkuSelectScrollView extends SkuSelectScrollView implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();

    public SkinnableSkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkinnableSkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] attr_bgs = R.styleable.SkinnableSkuSelectScrollView;
        TypedArray ta = context.obtainStyledAttributes(attrs, attr_bgs);
        this.attrs.saveViewResource(ta, attr_bgs);
        ta.recycle();
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Invalid ids other than zero are dropped entirely: they are neither recorded nor passed
        // to the superclass. Zero clears the background.
        if (resid != 0 && !ResourceIdCheck.isValid(resid)) return;
        // attrs is assigned only after the superclass constructor returns, so this check covers
        // calls made while the superclass is still being built. Such calls reach the superclass
        // without being stored.
        if (this.attrs != null) {
            this.attrs.putViewResource(R.styleable.SkinnableSkuSelectScrollView[0], resid);
        }
        super.setBackgroundResource(resid);
    }

    @Override
    public void skinnableView() {
        int attr_background = R.styleable.SkinnableSkuSelectScrollView[0];

        int backgroundResId = attrs.getViewResource(attr_background);

        // An id that ResourceIdCheck rejects leaves the current background as it is.
        if (ResourceIdCheck.isValid(backgroundResId)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), backgroundResId));
        }
    }
}
