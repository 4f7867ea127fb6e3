/*
 * A serif bold text view whose background and text color can be reloaded from stored resource ids.
 * Construction copies the XML ids into attrs. skinnableView applies entry 1 as the background and
 * entry 0 as a color state list, each only when ResourceIdCheck accepts the id.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableSBoldTextView extends SerifBoldTextView implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();


    public SkinnableSBoldTextView(Context context) {
        this(context, null);
    }

    public SkinnableSBoldTextView(Context context, AttributeSet attrs) {
        // Using textViewStyle as the default style keeps the theme's normal text view styling when
        // inflated.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinnableSBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableSBoldTextView, defStyle, 0);
        this.attrs.saveViewResource(a, R.styleable.SkinnableSBoldTextView);
        a.recycle();
    }

    @Override
    public void skinnableView() {
        {
            int attrId = R.styleable.SkinnableSBoldTextView[1];
            int resouceId = this.attrs.getViewResource(attrId);
            if (ResourceIdCheck.isValid(resouceId)) {
                // The background is applied before the text color. The two checks are independent,
                // so an invalid id for one does not block the other.
                this.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), resouceId));
            }
        }

        {
            int attrId = R.styleable.SkinnableSBoldTextView[0];
            int resouceId = this.attrs.getViewResource(attrId);
            if (ResourceIdCheck.isValid(resouceId)) {
                setTextColor(ContextCompat.getColorStateList(getContext(), resouceId));
            }
        }
    }

}
