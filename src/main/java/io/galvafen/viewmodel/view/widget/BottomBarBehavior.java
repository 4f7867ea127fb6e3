/*
 * A CoordinatorLayout behavior for a FloatingActionButton that hides the button while nested
 * content scrolls one way and shows it again when the scroll reverses. onStartNestedScroll opts in
 * to vertical scrolls so that onNestedScroll receives their consumed distances.
 */
package io.galvafen.viewmodel.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 底部bar
 */
public class BottomBarBehavior extends FloatingActionButton.Behavior {

    public static final int HIDE_SCROLL_THRESHOLD = 30;


    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Positive dyConsumed means the content moved toward its end. The visibility check stops
        // hide from being called again on every scroll step.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {

            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // CoordinatorLayout skips the behaviors of GONE children when it dispatches
                    // nested scrolls, so marking the button INVISIBLE keeps later reverse scrolls
                    // reaching this behavior to show it again.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {

            child.show();
        }
    }

    /**
     * This two-argument constructor is what allows the behavior to be named in layout XML.
     */
    public BottomBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Exact equality: a scroll that reports both axes at once does not match here and is left
        // to the superclass.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
