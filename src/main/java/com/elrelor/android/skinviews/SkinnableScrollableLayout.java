/*
 * Gives the third-party ScrollableLayout a skinnable background. Construction copies the styleable
 * ids into attrs. skinnableView reads entry 0 and replaces the background only when
 * ResourceIdCheck accepts the id; otherwise the layout keeps its current background.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

import ru.noties.scrollable.ScrollableLayout;

public class SkinnableScrollableLayout extends ScrollableLayout implements ViewsMatch {
    public AttrsBean attrs = new AttrsBean();

    public SkinnableScrollableLayout(Context context) {
        this(context, null);
    }

    public SkinnableScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Both shorter constructors pass defStyle 0, so values come from XML and the theme only.
        // The TypedArray is recycled right after attrs has copied it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableScrollableLayout, defStyle, 0);
        this.attrs.saveViewResource(a, R.styleable.SkinnableScrollableLayout);
        a.recycle();
    }

    @Override
    public void skinnableView() {
        int attinbuteId = R.styleable.SkinnableScrollableLayout[0];
        int resouceId = this.attrs.getViewResource(attinbuteId);
        if (ResourceIdCheck.isValid(resouceId)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), resouceId));
        }

    }
}
