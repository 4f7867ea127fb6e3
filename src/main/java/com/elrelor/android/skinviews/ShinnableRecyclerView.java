/*
 * A RecyclerView that stores the resources from its F2 layout attributes in an AttrsBean. When
 * skinnableView is called, it sets the F2[0] entry as its background and then asks its adapter to
 * rebind every item, so the item views can restyle as well.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class ShinnableRecyclerView extends RecyclerView implements ViewsMatch {
    public AttrsBean attrs;

    public ShinnableRecyclerView(Context context) {
        this(context, null);
    }

    public ShinnableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShinnableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = new AttrsBean();
        // Values must be copied into attrs before recycle(), because a TypedArray may not be read
        // after it goes back to the pool.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.F2, defStyleAttr, 0);
        this.attrs.saveViewResource(typedArray, R.styleable.F2);
        typedArray.recycle();
    }

    @Override
    public void skinnableView() {
        int resId = R.styleable.F2[0];
        int viewResource = this.attrs.getViewResource(resId);

        if (ResourceIdCheck.isValid(viewResource)) {
            setBackground(ContextCompat.getDrawable(getContext(), viewResource));
        }
        // Runs whether or not a background was set; with no adapter attached there is nothing to
        // rebind.
        if (this.getAdapter() != null)
            this.getAdapter().notifyDataSetChanged();
    }
}
