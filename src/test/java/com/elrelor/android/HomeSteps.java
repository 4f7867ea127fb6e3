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

    /** The laid-out row of the feed's module of the given type and name, scrolled to as a user would. */
    static View row(RecyclerView feed, HomePageBean.Type type, String name) {
        HomeAdapter adapter = (HomeAdapter) feed.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) != HomeAdapter.TYPE_EMPTY && adapter.getItem(i).getType() == type
                    && name.equals(adapter.getItem(i).getModelName())) {
                feed.scrollToPosition(i);
                return JobSteps.laidOutRow(feed, i);
            }
        }
        assertTrue("the feed has a " + type + " row named " + name, false);
        return null;
    }
}
