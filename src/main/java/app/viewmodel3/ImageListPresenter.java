/*
 * Shows a scrolling page whose pinned area holds a DailyFeedViewModel list, created on first use
 * and given the title as its date. The placeholder is hidden and pull-to-refresh is turned off.
 * Vertical scroll checks go to that list's RecyclerView.
 */
package app.viewmodel3;

import android.view.View;
import android.view.ViewGroup;

import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;

import app.viewmodel2.ScrollableViewModel;

import app.databinding.ScrollableLayoutBinding;

public class ImageListPresenter extends ScrollableViewModel<ActivityInterface<ScrollableLayoutBinding>> {
    public DailyFeedViewModel listFragment;
    public String title ="";

    @Override
    public boolean canScrollVertically(int scrollY) {
        // Reads the field directly, so it relies on the list having been created by onPinnedAttached
        // first.
        return listFragment.getRecyclerView().canScrollVertically(scrollY);
    }

    @Override
    public void onViewAttached(View view) {
        // The page has no empty state or refresh of its own, so both are switched off as soon as
        // the view attaches.
        getPlaceholderContainer().setVisibility(View.GONE);
        getRefreshLayout().setEnabled(false);
    }

    @Override
    public void onSecondAttached(ViewGroup parentViewGroup) {
        super.onSecondAttached(parentViewGroup);
    }

    @Override
    public void onPinnedAttached(ViewGroup parentViewGroup) {
        super.onPinnedAttached(parentViewGroup);
        ViewModelHelper.bind(parentViewGroup, getListFragment());
    }
    /**
     * The list is built once and then reused, and the title is read only at that moment. setTitle
     * must be called before onPinnedAttached, because later titles never reach the list.
     */
    public final DailyFeedViewModel getListFragment() {
        if (listFragment == null) {
            listFragment = new DailyFeedViewModel();
            listFragment.setDate(title);
        }
        return listFragment;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ImageListPresenter setTitle(String title) {
        this.title = title;
        return this;
    }
}
