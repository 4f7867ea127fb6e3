/*
 * Adds skin support to the nested scroll view. The constructor records the styleable resource ids
 * from XML in attrs, and skinnableView reloads the background from the first styleable entry. When
 * that id fails ResourceIdCheck, the current background is left untouched.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.ReConflictNestedScrollView;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableReConflictNScrollView extends ReConflictNestedScrollView implements ViewsMatch {
    public AttrsBean attrs = new AttrsBean();

    public SkinnableReConflictNScrollView(Context context) {
        this(context, null);
    }

    public SkinnableReConflictNScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray is only needed long enough for attrs to copy the ids, so it is recycled
        // immediately afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableReConflictNScrollView);
        this.attrs.saveViewResource(a, R.styleable.SkinnableReConflictNScrollView);
        a.recycle();
    }

    @Override
    public void skinnableView() {
        int attinbuteId = R.styleable.SkinnableReConflictNScrollView[0];
        int resouceId = this.attrs.getViewResource(attinbuteId);
        if (ResourceIdCheck.isValid(resouceId)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), resouceId));
        }

    }
}
