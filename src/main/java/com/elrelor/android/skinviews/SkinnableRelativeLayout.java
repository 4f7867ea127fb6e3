/*
 * A RelativeLayout whose background follows the skin. XML ids are copied into attrs at
 * construction, and setBackgroundResource writes any new id into the same slot. skinnableView
 * reloads the background from that slot, so a background set in code survives later skin passes.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableRelativeLayout extends RelativeLayout implements ViewsMatch {
    public AttrsBean attrs = new AttrsBean();

    public SkinnableRelativeLayout(Context context) {
        this(context, null);
    }

    public SkinnableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableRelativeLayout, defStyle, 0);
        this.attrs.saveViewResource(a, R.styleable.SkinnableRelativeLayout);
        a.recycle();
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Invalid ids are dropped entirely: they are neither recorded nor passed to the
        // superclass, so the current background stays.
        if (!ResourceIdCheck.isValid(resid)) {
            return;
        }

        // attrs can still be null if this runs before field initializers have executed, for
        // example when it is called from a superclass constructor.
        if (null != this.attrs) {
            this.attrs.putViewResource(R.styleable.SkinnableRelativeLayout[0], resid);
        }

        super.setBackgroundResource(resid);
    }


    @Override
    public void skinnableView() {
        int attinbuteId = R.styleable.SkinnableRelativeLayout[0];
        int resouceId = this.attrs.getViewResource(attinbuteId);
        if (ResourceIdCheck.isValid(resouceId)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), resouceId));
        }

    }
}
