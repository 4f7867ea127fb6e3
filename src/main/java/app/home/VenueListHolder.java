/*
 * Shows a home row holding a nested five-column grid of venues. Each holder creates its own
 * VenueAdapter once, and bind swaps in the item's venue list.
 */
package app.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VenueAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;

public class VenueListHolder extends RecyclerView.ViewHolder {

    public Context context;
    public VenueAdapter venueAdapter;
    public RecyclerView venueList;

    public VenueListHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        venueList = itemView.findViewById(R.id.home_venue_rv);
        venueAdapter = new VenueAdapter();
        venueList.setLayoutManager(new GridLayoutManager(context, 5));
        venueList.setAdapter(venueAdapter);
    }

    /**
     * Only the item's venue list is used; it replaces the adapter's items on each bind.
     */
    public void bind(HomePageBean item, RecyclerView.RecycledViewPool mRecycledViewPool) {
        venueAdapter.replaceItems(item.getmVenueList());
    }
}
