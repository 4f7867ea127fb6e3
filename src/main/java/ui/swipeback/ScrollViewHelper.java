/*
 * Static helpers for a swipe-back gesture. They test whether a view under a touch point can still
 * scroll in a given direction, find the first visible scrollable descendant of a layout, and shift
 * the previous activity's window sideways. The last two read the activity from ActivityStack, so
 * they do nothing until at least two activities are recorded.
 */
package ui.swipeback;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Support ViewPager, WebView ScrollView , RecyclerView or AbsListView
 */
public class ScrollViewHelper {

    public static boolean canScrollDown(View locationView, float x, float y, boolean defaultResult) {
        // x and y must be in the coordinate space that getGlobalVisibleRect reports. When the view
        // is null or the point falls outside it, the caller's default is returned unchanged.
        if (locationView != null && isPointInView(locationView, x, y)) {
            // Direction 1 asks whether content remains below. canScrollUp uses -1, and the
            // horizontal pair does the same for right and left.
            return ViewCompat.canScrollVertically(locationView, 1);
        } else {
            return defaultResult;
        }
    }


    public static boolean canScrollRight(View locationView, float x, float y, boolean defaultResult) {
        if (locationView != null && isPointInView(locationView, x, y)) {
            return ViewCompat.canScrollHorizontally(locationView, 1);
        } else {
            return defaultResult;
        }
    }


    public static boolean canScrollLeft(View locationView, float x, float y, boolean defaultResult) {
        if (locationView != null && isPointInView(locationView, x, y)) {
            return ViewCompat.canScrollHorizontally(locationView, -1);
        } else {
            return defaultResult;
        }
    }

    public static boolean canScrollUp(View locationView, float x, float y, boolean defaultResult) {
        if (locationView != null && isPointInView(locationView, x, y)) {
            return ViewCompat.canScrollVertically(locationView, -1);
        } else {
            return defaultResult;
        }
    }


    public static boolean isPointInView(View child, float x, float y) {
        Rect rect = new Rect();
        child.getGlobalVisibleRect(rect);
        // The coordinates are truncated, not rounded, so 10.9 is tested as 10.
        return rect.contains((int) x, (int) y);
    }


    /**
     * The search is depth-first in child order and returns the first hit. Any child that is not
     * VISIBLE is skipped together with its whole subtree.
     */
    public static View findScrollableChild(ViewGroup layout) {
        for (int loop = 0; loop < layout.getChildCount(); loop++) {
            View childAt = layout.getChildAt(loop);
            if (childAt.getVisibility() == View.VISIBLE) {
                // A scrollable container is returned before its own children are searched, so
                // nested scrollables inside it are never reached.
                if (isScrollableView(childAt)) {
                    return childAt;
                }
                if (childAt instanceof ViewGroup) {
                    View scrollableChild = findScrollableChild((ViewGroup) childAt);
                    if (scrollableChild != null) {
                        return scrollableChild;
                    }
                }
            }
        }
        return null;
    }


    public static void resetTranslation() {
        Activity preActivity = ActivityStack.getInstance().getPreviousActivity();
        if (preActivity != null) {
            // This puts the previous window back at its resting position, even if that activity is
            // finishing.
            ViewCompat.setTranslationX(preActivity.getWindow().getDecorView(), 0);
        }
    }


    public static void setSwipeOffset(float width) {
        Activity preActivity = ActivityStack.getInstance().getPreviousActivity();
        if (preActivity != null && !preActivity.isFinishing()) {
            View decorView = preActivity.getWindow().getDecorView();
            // At width 0 the previous window is shifted left by one third of its width, and at
            // width 1 it is not shifted at all. For example, a 1080-pixel width with width 0.5
            // gives -(360) * 0.5 = -180.
            ViewCompat.setTranslationX(decorView, -(decorView.getMeasuredWidth() / 3f) * (1 - width));
        }
    }


    public static boolean isScrollableView(View view) {
        return (view instanceof ScrollView) || (view instanceof HorizontalScrollView) || (view instanceof NestedScrollView) ||
                (view instanceof AbsListView) || (view instanceof RecyclerView) || (view instanceof ViewPager) || (view instanceof WebView);
    }

}
