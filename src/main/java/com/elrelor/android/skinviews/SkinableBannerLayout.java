/*
 * A BannerLayout that keeps the resources from its G2 layout attributes in an AttrsBean. On
 * skinnableView it sets the G2[0] entry as its background when that entry passes ResourceIdCheck,
 * and restyles nothing else.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.bannerRv.BannerLayout;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinableBannerLayout extends BannerLayout implements ViewsMatch {
    public AttrsBean attrs;

    public SkinableBannerLayout(Context context) {
        this(context, null);
    }

    public SkinableBannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinableBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = new AttrsBean();
        // Both shorter constructors arrive here with defStyleAttr 0, so only the layout and the
        // theme fill G2. The values are saved before recycle because the TypedArray cannot be read
        // afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.G2, defStyleAttr, 0);
        this.attrs.saveViewResource(typedArray, R.styleable.G2);
        typedArray.recycle();
    }


    @Override
    public void skinnableView() {
        int resId = R.styleable.G2[0];
        int viewResource = this.attrs.getViewResource(resId);
        if (ResourceIdCheck.isValid(viewResource)) {
            setBackground(ContextCompat.getDrawable(getContext(), viewResource));
        }
    }
}
