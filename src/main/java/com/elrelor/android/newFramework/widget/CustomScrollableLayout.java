/*
 * Extends ScrollableLayout so that its vertical scroll range equals the measured height of its
 * first child. Each onMeasure measures that header again at the layout's exact width with
 * unbounded height and stores the result in scrollRange. computeVerticalScrollRange then returns
 * scrollRange in place of the parent class's value.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ru.noties.scrollable.ScrollableLayout;

public class CustomScrollableLayout extends ScrollableLayout {
    public CustomScrollableLayout(Context context) {
        super(context);
    }

    public CustomScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts at -1 and becomes 0 for a zero-height header; in both cases
     * computeVerticalScrollRange falls back to the parent class.
     */
    public int scrollRange = -1;


    @Override
    public int computeVerticalScrollRange() {
        if (scrollRange > 0){
            return scrollRange;
        }
        return super.computeVerticalScrollRange();
    }

    private void setScrollRange(int headerHeight) {
        scrollRange = headerHeight-0;
        if (scrollRange < 0){
            scrollRange = 0;
        }
    }

    public View headerView;
    public View stickyView;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        // Child 0 becomes the header, and child 2 becomes the sticky view when there are more than
        // two children. With two or fewer children, stickyView stays null and this lookup repeats
        // on every measure.
        if (headerView == null || stickyView == null) {
            headerView = getChildAt(0);
            if (childCount > 2){
                stickyView = getChildAt(2);
            }
        }
        if (headerView == null){
            return;
        }
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED height lets the header report its full content height, for example 600px,
        // which becomes the scroll range even when the layout itself is shorter.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerView.measure(MeasureSpec.makeMeasureSpec(measuredWidth,
                MeasureSpec.EXACTLY), childHeightSpec);
        int headerHeight = headerView.getMeasuredHeight();
        setScrollRange(headerHeight);
    }
}
