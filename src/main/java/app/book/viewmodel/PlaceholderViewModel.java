/*
 * Provides a PlayerRecyclerViewModel bound to the player-recycler include binding, and adds only
 * an empty view-attach callback.
 */
package app.book.viewmodel;

import android.view.View;

import app.databinding.IncludePlayerRecyclerBinding;
import app.list.PlayerRecyclerViewModel;

import io.galvafen.library.viewmodel.view.ViewInterface;

public class PlaceholderViewModel extends PlayerRecyclerViewModel<ViewInterface<IncludePlayerRecyclerBinding>> {

    @Override
    public void onViewAttached(View view) {

    }
}
