/*
 * Base class for a horizontal list that snaps one page at a time and remembers the snapped
 * position so it can return there after rebinding. onAttach builds the layout manager, spacing, a
 * scroll listener, the snap helper and an optional shared view pool; onViewAttached binds items or
 * shows the empty state. While scrolling, the listener updates currentPosition and scrollOffset
 * and reports the position; bindItems then scrolls back to currentPosition and reports it again.
 */
package app.viewmodel2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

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

import rx.functions.Action1;

/**
 * 滚动吸附水平布局RecyclerView
 */
public abstract class SnapRecyclerViewModel<T extends BaseViewModel> extends RecyclerViewModel<T, IncludeHorizontalRecyclerBinding> {

    /**
     * Last snapped adapter position; starts at 0 and is written by the scroll listener.
     */
    public int currentPosition;
    public List<BaseViewModel> items = new ArrayList<>();
    public SnapHelper snapHelper;
    /**
     * Stays 0 until a scroll past the start; scrollToPosition only checks whether it is above 0.
     */
    public int scrollOffset;
    public Action1<Integer> positionListener;
    /**
     * Optional; when null the recycler keeps its own pool.
     */
    public RecyclerView.RecycledViewPool viewPool;

    /**
     * Created on first call, so the null checks in attachSnapHelper and onScrolled only matter if
     * a subclass overrides this method to return null.
     */
    public SnapHelper getSnapHelper() {
        if (snapHelper == null) {
            snapHelper = new PagerSnapHelper();
        }
        return snapHelper;
    }

    public SnapRecyclerViewModel(Context context) {
        super(context);
    }

    public void refreshContent() {
        if (Collections.isNotEmpty(items)) {
            bindItems();
        } else {
            showEmptyState();
        }
    }

    public void addScrollListener() {
        // Clearing first keeps one listener after repeated setup, but it also removes listeners
        // added by other code.
        getRecyclerView().clearOnScrollListeners();
        getRecyclerView().addOnScrollListener(createScrollListener());
    }

    public final void setupRecyclerView() {
        layoutManager(createLayoutManager());
        removeItemDecorations();
        itemDecoration(createItemDecoration());
        addScrollListener();
        // Attached after the layout manager is set, since the snap helper works through it.
        attachSnapHelper(getRecyclerView());
        getRecyclerView().setNestedScrollingEnabled(false);
        if (getRecycledViewPool() != null){
            getRecyclerView().setRecycledViewPool(getRecycledViewPool());
        }
    }

    public void attachSnapHelper(RecyclerView recyclerView) {
        if (getSnapHelper() == null) {
            return;
        }
        // A recycler takes only one fling listener and attachToRecyclerView throws if one is
        // already set; clearing it and detaching the helper first lets setup run on every attach.
        recyclerView.setOnFlingListener(null);
        getSnapHelper().attachToRecyclerView(null);
        getSnapHelper().attachToRecyclerView(recyclerView);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        setupRecyclerView();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        refreshContent();
    }

    public void setItems(List<BaseViewModel> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void bindItems() {
        if (!isAttach()) return;
        if (getAdapter() == null) return;
        getAdapter().clear();
        getAdapter().addAll(items);
        getAdapter().notifyItemChanged(0, getAdapter().size());
        // Restores the snapped position after the adapter was refilled.
        scrollToPosition();
    }

    public void scrollToPosition() {
        if (getLayoutManager() == null)
            return;

        // Runs only after a user scroll set scrollOffset; a freshly shown list stays at the start.
        if (getLayoutManager() instanceof LinearLayoutManager && scrollOffset > 0) {
            // Middle items get getSnapOffset and the first and last get 0. Example: with spacing 8
            // and 5 items, position 2 gives 12 and positions 0 or 4 give 0.
            int offset = currentPosition > 0 &&
                    currentPosition < getAdapter().getItemCount() - 1 ? getSnapOffset() : 0;
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(currentPosition, offset);
            if (positionListener != null) {
                positionListener.call(currentPosition);
            }
        }
    }

    public void removeItemDecorations() {
        if (getRecyclerView().getItemDecorationCount() <= 0) {
            return;
        }
        for (int i = getRecyclerView().getItemDecorationCount() - 1; i >= 0; i--) {
            getRecyclerView().removeItemDecorationAt(i);
        }
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new EdgeSpacingDecoration(getItemSpacing());
    }

    public int getItemSpacing() {
        return AppUtils.getSmallPadding(getContext());
    }

    public LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManagerWrapContent(getContext(), LinearLayoutManagerWrapContent.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    public int getSnapOffset() {
        // One and a half spacings with integer division: spacing 9 gives 9 + 4 = 13.
        return getItemSpacing() + getItemSpacing() / 2;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_horizontal_recycler;
    }

    public RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            // Measured once from the first view found and reused for every later position.
            public int itemWidth;
            public int itemRightMargin;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (getSnapHelper() == null) {
                    currentPosition = mLayoutManager.findFirstVisibleItemPosition();
                } else {
                    // With a snap helper, the position is that of the view it would snap to.
                    currentPosition = getRecyclerView().getChildAdapterPosition(getSnapHelper().findSnapView(mLayoutManager));
                }
                if (positionListener != null) {
                    positionListener.call(currentPosition);
                }
                updateScrollOffset(recyclerView, mLayoutManager);
            }

            /**
             * 记录swipe偏移值
             */
            public void updateScrollOffset(RecyclerView recyclerView, LinearLayoutManager mLayoutManager) {
                int dscX = recyclerView.computeHorizontalScrollOffset();
                if (itemWidth <= 0) {
                    View view = mLayoutManager.findViewByPosition(currentPosition);
                    if (view != null) {
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                        itemWidth = view.getWidth();
                        itemRightMargin = params.rightMargin;
                    }
                }
                if (dscX > 0 && itemWidth > 0) {
                    // Example: width 300, scroll 650, position 2, right margin 10 gives 300 - 50 +
                    // 20 = 270, then middle items add one spacing.
                    scrollOffset = itemWidth - (dscX % (itemWidth)) + (currentPosition * itemRightMargin);
                    //非首尾item需要加上间距
                    if (currentPosition != 0 && currentPosition != recyclerView.getAdapter().getItemCount() - 1) {
                        scrollOffset += getItemSpacing();
                    }
                }
            }
        };
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool(){
        return viewPool;
    }

    public abstract void showEmptyState();

    /**
     * The unchecked cast lets subclasses chain their own type; the listener also fires from
     * scrollToPosition.
     */
    public <M extends SnapRecyclerViewModel> M setPositionListener(Action1<Integer> onScrolled) {
        this.positionListener = onScrolled;
        return (M) this;
    }

    /**
     * Applied in setupRecyclerView, so it must be set before attach to take effect.
     */
    public <M extends SnapRecyclerViewModel> M setRecycledViewPool2(RecyclerView.RecycledViewPool viewPool) {
        this.viewPool = viewPool;
        return (M) this;
    }
}
