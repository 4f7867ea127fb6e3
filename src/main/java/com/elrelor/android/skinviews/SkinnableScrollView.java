/*
 * A ScrollView with a skinnable background. All three constructors funnel into the defStyle one,
 * which copies the styleable ids from XML into attrs. skinnableView reloads the background from
 * entry 0 whenever ResourceIdCheck accepts that id.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableScrollView extends ScrollView implements ViewsMatch {
    public AttrsBean attrs = new AttrsBean();

    public SkinnableScrollView(Context context) {
        this(context, null);
    }

    public SkinnableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // defStyle is 0 when coming from the shorter constructors, so only XML and theme values
        // feed attrs. The array is recycled once attrs has copied it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableScrollView, defStyle, 0);
        this.attrs.saveViewResource(a, R.styleable.SkinnableScrollView);
        a.recycle();
    }

    @Override
    public void skinnableView() {
        int attinbuteId = R.styleable.SkinnableScrollView[0];
        int resouceId = this.attrs.getViewResource(attinbuteId);
        if (ResourceIdCheck.isValid(resouceId)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), resouceId));
        }

    }
}
