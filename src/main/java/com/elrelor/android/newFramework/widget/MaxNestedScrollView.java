/*
 * Caps the height of a nested scroll view at a size taken from layout attributes, while letting
 * shorter content shrink it. The constructor reads the cap once from the view's styled attributes.
 * onMeasure then measures the single child with no height limit, adds vertical padding and clamps
 * the total before handing an exact height spec to the normal measure pass. With no cap set, or no
 * child, it measures like a plain NestedScrollView.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.elrelor.android.R;

public class MaxNestedScrollView extends NestedScrollView {
    /**
     * Pixel cap on this view's height; 0, the value when the attribute is absent, turns the cap
     * off.
     */
    public int maxHeight;

    public MaxNestedScrollView(@NonNull Context context) {
        this(context,null);
    }

    public MaxNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MaxNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = null;

        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.MaxNestedScrollView);
            // Index 0 is read both as a resource id and as a pixel size, and the default of 0 for
            // each leaves the cap off when the attribute is missing.
            int resId = array.getResourceId(0,0);
            int maxHeight = array.getDimensionPixelSize(0,0);
            // A dimension resource takes precedence over a raw size
            if (resId != 0){
                this.maxHeight = getResources().getDimensionPixelSize(resId);
            }else {
                this.maxHeight = maxHeight;
            }
        }finally {
            if (array != null){
                // Recycled in finally, so the array is returned even if reading it throws.
                array.recycle();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Either guard failing falls through to the plain measure, so an unset cap or an empty
        // view is never clamped.
        if (maxHeight > 0 && getChildCount() > 0) {
            View childView = getChildAt(0);
            ViewGroup.LayoutParams lp = childView.getLayoutParams();

            // The width follows the parent spec less horizontal padding and the child's own width
            // rule; margins are not subtracted.
            final int childWidthMeasureSpec = FrameLayout.getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight(), lp.width);

            final int childHeightMeasureSpec;
            // Only a fixed pixel height is kept exactly; match_parent and wrap_content are
            // negative, so both measure the child unbounded to learn its full content height.
            if (lp.height > 0) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }

            childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            // Clamp the content height to maxHeight and to the parent's limit
            int max = Math.min(childView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), maxHeight);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            // Example: a 900 px child with 20 px padding and a 600 cap gives 600, an AT_MOST 500
            // parent spec lowers that to 500, and a 300 px child gives 320 either way; EXACTLY
            // makes super use that height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMode != MeasureSpec.UNSPECIFIED
                    ? Math.min(max, heightSize): max, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
