/*
 * Base class for a horizontal list that keeps its own item list and pushes it into the recycler
 * adapter after the view attaches. onAttach sets the layout manager and a single spacing
 * decoration; onViewAttached then binds the items or calls the subclass's showEmptyState. setItems
 * only copies the list, so updateContent or bindItems has to run afterwards for the adapter to see
 * it.
 */
package app.viewmodel2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;

import io.galvafen.library.databinding.IncludeHorizontalRecyclerBinding;
import io.galvafen.library.helper.LinearLayoutManagerWrapContent;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import app.spacing.EdgeSpacingDecoration;

import app.common.AppUtils;

/**
 * 水平布局RecyclerView
 */
public abstract class PlainRecyclerViewModel<T extends BaseViewModel> extends RecyclerViewModel<T, IncludeHorizontalRecyclerBinding> {
    /**
     * Same list object for the whole lifetime; setItems replaces its contents in place.
     */
    public List<BaseViewModel> items = new ArrayList<>();

    public PlainRecyclerViewModel(Context context) {
        super(context);
    }

    public void updateContent() {
        // An empty list goes to showEmptyState, which subclasses define; the adapter is not
        // cleared on that path.
        if (Collections.isNotEmpty(items)) {
            bindItems();
        } else {
            showEmptyState();
        }
    }

    public abstract void showEmptyState();

    public final void setupRecyclerView() {
        layoutManager(createLayoutManager());
        // Old decorations are removed first, so running setup on each attach does not stack
        // spacing.
        removeItemDecorations();
        itemDecoration(createItemDecoration());
    }

    public void setItems(List<BaseViewModel> items) {
        this.items.clear();
        // Passing null makes addAll throw after the old items were already cleared.
        this.items.addAll(items);
    }

    public void bindItems() {
        // Skipped when not attached or without an adapter; the items stay stored for the next
        // updateContent.
        if (!isAttach()) return;
        if (getAdapter() == null) return;
        getAdapter().clear();
        getAdapter().addAll(items);
        getAdapter().notifyItemChanged(0, getAdapter().size());
    }

    public void removeItemDecorations() {
        if (getRecyclerView().getItemDecorationCount() <= 0) {
            return;
        }
        // Removing from the last index down keeps the remaining indices valid during the loop.
        for (int i = getRecyclerView().getItemDecorationCount() - 1; i >= 0; i--) {
            getRecyclerView().removeItemDecorationAt(i);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        setupRecyclerView();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        updateContent();
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new EdgeSpacingDecoration(getItemSpacing());
    }

    public int getItemSpacing() {
        return AppUtils.getSmallPadding(getContext());
    }

    public LinearLayoutManager createLayoutManager() {
        // Horizontal, not reversed, with vertical scrolling turned off.
        return new LinearLayoutManagerWrapContent(getContext(), LinearLayoutManagerWrapContent.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_horizontal_recycler;
    }
}
