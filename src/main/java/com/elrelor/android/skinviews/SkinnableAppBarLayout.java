/*
 * An AppBarLayout whose background can be reapplied on a skin change. The constructor stores the
 * H2 layout resources, setBackgroundResource records any id set from code under the H2[0] entry,
 * and skinnableView reloads that entry as a drawable.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableAppBarLayout extends AppBarLayout implements ViewsMatch {
    public AttrsBean attrs;

    public SkinnableAppBarLayout(Context context) {
        this(context, null);
    }

    public SkinnableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = new AttrsBean();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.H2);
        this.attrs.saveViewResource(typedArray, R.styleable.H2);
        typedArray.recycle();
    }

    @Override
    public void setBackgroundResource(int resourceId) {
        // An id that fails the check is dropped before super is called, so the background stays as
        // it was.
        if (!ResourceIdCheck.isValid(resourceId)) {
            return;
        }
        // attrs is still null while the AppBarLayout constructor runs, so a call made then sets
        // the background without recording it.
        if (attrs != null)
            attrs.putViewResource(R.styleable.H2[0], resourceId);
        super.setBackgroundResource(resourceId);
    }

    @Override
    public void skinnableView() {
        int resId = R.styleable.H2[0];
        int viewResource = this.attrs.getViewResource(resId);
        if (ResourceIdCheck.isValid(viewResource)) {
            setBackground(ContextCompat.getDrawable(getContext(), viewResource));
        }
    }
}
