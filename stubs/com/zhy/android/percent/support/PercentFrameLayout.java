// Stand-in for percent-support-extends (not served by any registry): a FrameLayout whose children may be sized by percentages.
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {
    private final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Measures once, with no onLayout step; the library measures again when a percent-sized child
     * reports it was measured too small, and puts the children's original params back on layout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {
        private final PercentLayoutHelper.PercentVal[] mPercentSize;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            mPercentSize = PercentLayoutHelper.read(attrs);
        }

        @Override
        public PercentLayoutHelper.PercentVal[] getPercentSize() {
            return mPercentSize;
        }
    }
}
