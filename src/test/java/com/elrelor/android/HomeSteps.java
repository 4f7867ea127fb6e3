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

    /** The item at position of a list, as the list shows it once scrolled to. */
    static View shownItem(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        JobSteps.await("item " + position, () -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    /** Scrolls the feed until the view stands a quarter down it, clear of the tab bar, and taps it as a finger does. */
    static void tapInFeed(RecyclerView feed, View view) {
        int[] feedAt = new int[2];
        int[] at = new int[2];
        feed.getLocationInWindow(feedAt);
        view.getLocationInWindow(at);
        feed.scrollBy(0, at[1] - feedAt[1] - feed.getHeight() / 4);
        JobSteps.fingerTap(view);
    }
}
