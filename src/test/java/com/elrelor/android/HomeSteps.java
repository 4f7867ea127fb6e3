package com.elrelor.android;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeAdapter;

import com.elrelor.android.newFramework.model.bean.HomePageBean;

/** Steps on the home feed that the home job tests share: finding a module's row by its type and name. */
final class HomeSteps {
    private HomeSteps() {
    }

    /** The row of the feed's module of the given type and name, as the feed shows it once a finger dragged it into sight. */
    static View shownRow(RecyclerView feed, HomePageBean.Type type, String name) throws InterruptedException {
        HomeAdapter adapter = (HomeAdapter) feed.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) != HomeAdapter.TYPE_EMPTY && adapter.getItem(i).getType() == type
                    && name.equals(adapter.getItem(i).getModelName())) {
                return JobSteps.shownRow(feed, i);
            }
        }
        assertTrue("the feed has a " + type + " row named " + name, false);
        return null;
    }

    /** A finger drags the feed until the view stands a quarter down it, clear of the tab bar, and taps it. */
    static void tapInFeed(RecyclerView feed, View view) {
        dragToQuarter(feed, view);
        JobSteps.fingerTap(view);
    }

    /** A finger drags the feed slowly until the view stands a quarter down it, as far as the feed scrolls. */
    static void dragToQuarter(RecyclerView feed, View view) {
        int[] feedAt = new int[2];
        int[] at = new int[2];
        feed.getLocationInWindow(feedAt);
        view.getLocationInWindow(at);
        int dy = at[1] - feedAt[1] - feed.getHeight() / 4;
        int slop = android.view.ViewConfiguration.get(feed.getContext()).getScaledTouchSlop();
        if (dy != 0 && feed.canScrollVertically(dy)) {
            JobSteps.slowDrag(feed, dy > 0 ? -dy - slop : -dy + slop);
        }
    }
}
