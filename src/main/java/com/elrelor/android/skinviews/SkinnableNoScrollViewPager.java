/*
 * Wraps the no-scroll pager so its background can be swapped by the skin system. The constructor
 * copies the styleable resource ids from XML into attrs. skinnableView later looks up the first
 * styleable entry there and reloads the background from it.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.view.widget.view.NoScrollViewPager;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableNoScrollViewPager extends NoScrollViewPager implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();

    public SkinnableNoScrollViewPager(Context context) {
        this(context, null);
    }

    public SkinnableNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // No default style is passed, so only XML attributes and the theme feed the stored ids.
        // The TypedArray is recycled as soon as attrs has copied them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableNoScrollViewPager);
        this.attrs.saveViewResource(a, R.styleable.SkinnableNoScrollViewPager);
        a.recycle();
    }

    @Override
    public void skinnableView() {
        int attinbuteId = R.styleable.SkinnableNoScrollViewPager[0];
        int resouceId = this.attrs.getViewResource(attinbuteId);
        if (ResourceIdCheck.isValid(resouceId)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), resouceId));
        }

    }


}
