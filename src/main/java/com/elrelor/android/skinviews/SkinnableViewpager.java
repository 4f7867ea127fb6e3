/*
 * A ViewPager whose background drawable follows the skin. The constructor copies the resource ids
 * declared under the ViewPagerAttrs styleable into the shared AttrsBean. When the skin framework
 * later calls skinnableView, it reads index 0 of that styleable back and loads the drawable.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableViewpager extends ViewPager implements ViewsMatch {
    public AttrsBean attrs = new AttrsBean();

    public SkinnableViewpager(Context context) {
        this(context, null);
    }

    public SkinnableViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerAttrs);
        this.attrs.saveViewResource(mTypedArray, R.styleable.ViewPagerAttrs);
        // The TypedArray is recycled as soon as its ids are copied, so every later read goes
        // through attrs.
        mTypedArray.recycle();
    }

    @Override
    public void skinnableView() {
        //背景
        if (ResourceIdCheck.isValid(attrs.getViewResource(R.styleable.ViewPagerAttrs[0]))) {
            // The drawable is resolved through the current context on each call, so a skin change
            // re-resolves the same id.
            setBackground(ContextCompat.getDrawable(getContext(), attrs.getViewResource(R.styleable.ViewPagerAttrs[0])));


        }
    }
}
