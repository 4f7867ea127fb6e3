package app.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.galvafen.library.ui.adapter.v7.LoadMoreListener;
import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.functions.Action1;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.viewmodel2.EmptyViewModel;

import paging.PageInfo;
import ui.binding2.RecyclerRefreshBinding;

/**
 * A list of item view models with pull-to-refresh and load-more, framed by header, top, bottom and
 * empty panels.
 */
public abstract class BaseListViewModel<T extends ViewInterface<RecyclerRefreshBinding>> extends BaseRefreshViewModel<T>
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    public final ObservableBoolean showBackground = new ObservableBoolean(true);
    public final ObservableBoolean bottomPanelElevation = new ObservableBoolean(false);
    public final ObservableBoolean animateLayoutChanges = new ObservableBoolean(false);
    public final ObservableBoolean panelElevation = new ObservableBoolean(false);
    public final ObservableBoolean loadMoreEnabled = new ObservableBoolean(true);

    /**
     * Set when a load fails for want of network; subclasses clear it once they have shown it.
     */
    public boolean networkError;

    /**
     * Whether a failed load with nothing bound in the error panel gets the stock reload hint, and
     * whether tapping that hint reloads.
     */
    public boolean errorViewEnabled = true;
    public boolean errorRetryEnabled = true;

    public RecyclerViewModel<BaseViewModel, ViewDataBinding> recyclerViewModel;

    public static final int PAGE_SIZE = 20;
    private int currentPage = 1;
    /** Whether the last page added was the last one; a load that ends without a page keeps it. */
    private boolean lastPageAdded;

    public BaseListViewModel() {
        setRefreshEnabled(true);
    }

    @Override
    public int getItemLayoutId() {
        return io.galvafen.library.R.layout.include_hf_swipe_recycler;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        RecyclerRefreshBinding binding = getView().getBinding();
        ViewModelHelper.bind(binding.recyclerInclude, this, getRecyclerViewModel());
        initNetError(binding.centerPanel);
        binding.centerPanel.setVisibility(View.GONE);
        // the empty panel stands over the list: it shows only once a load has left the list empty
        binding.emptyPanel.setVisibility(View.GONE);
        RecyclerViewModel.initRecyclerFadeInAnimator(getRecyclerView(), RecyclerViewModel.getInterpolator(), getDuration());
        getAdapter().setEnableLoadMore(loadMoreEnabled.get());
        getAdapter().setLoadMoreListener(this);
        binding.swipeRefresh.setEnabled(isRefreshEnabled());
        binding.swipeRefresh.setOnRefreshListener(this);
        onBindView(binding.topPanel);
        initStatusBarView(binding.topPanel);
        initTopView(binding.percentFrame);
        initHeader(binding.headerPanel);
        initEmpty(binding.emptyPanel);
        initFooter(binding.bottomPanel);
        initBottomView(binding.bottomPanel);
        if (isLoadOnAttach()) {
            onRefresh();
        }
    }

    /**
     * Fade-in duration of the list's items, in milliseconds.
     */
    public int getDuration() {
        return 300;
    }

    /**
     * Whether the first page is asked for as soon as the list attaches.
     */
    public boolean isLoadOnAttach() {
        return false;
    }

    public RecyclerViewModel<BaseViewModel, ViewDataBinding> getRecyclerViewModel() {
        if (recyclerViewModel == null) {
            recyclerViewModel = initRecycler();
        }
        return recyclerViewModel;
    }

    /**
     * Creates the list's recycler view model once; a vertical linear list unless overridden.
     */
    public RecyclerViewModel<BaseViewModel, ViewDataBinding> initRecycler() {
        return RecyclerViewModel.linerLayout(getContext(), RecyclerView.VERTICAL);
    }

    public ViewModelAdapter<ViewDataBinding> getAdapter() {
        return getRecyclerViewModel().getAdapter();
    }

    public RecyclerView getRecyclerView() {
        return getView().getBinding().recyclerInclude.recyclerView;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return isViewBindingValid() ? getView().getBinding().swipeRefresh : null;
    }

    @Override
    public MaterialProgressBar getProgressBar() {
        return isViewBindingValid() ? getView().getBinding().progressBar : null;
    }

    @Override
    public View getRefreshBackgroundView() {
        return isViewBindingValid() ? getView().getBinding().getRoot() : null;
    }

    /**
     * Binds the list view model into the recycler include unless the list already has its adapter.
     */
    public void initRecyclerView() {
        if (getRecyclerView().getAdapter() == null) {
            ViewModelHelper.bind(getView().getBinding().recyclerInclude, this, getRecyclerViewModel());
        }
    }

    public void onBindView(ViewGroup container) {
    }

    public void initStatusBarView(ViewGroup container) {
    }

    public void hideLoadingView() {
        if (isViewBindingValid()) {
            getView().getBinding().progressBar.setVisibility(View.GONE);
        }
    }

    public void setHeaderDividerVisible(boolean visible) {
        getView().getBinding().divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null page is not the last page.
     */
    public boolean isLastPage(PageInfo<?> page) {
        return page != null && page.isLastPage();
    }

    public void initTopView(ViewGroup container) {
    }

    public void initBottomView(ViewGroup container) {
    }

    public int getStatusBarColorRes() {
        return android.R.color.transparent;
    }

    public void initHeader(ViewGroup container) {
    }

    public void initEmpty(ViewGroup container) {
    }

    public void initFooter(ViewGroup container) {
    }

    /**
     * Fills the panel shown instead of an empty list when a load fails.
     */
    public void initNetError(ViewGroup container) {
    }

    public void initContainer(ViewGroup container) {
    }


    /**
     * Called when the list may have become empty; subclasses add their empty-hint item here.
     */
    public void ensureEmptyHint() {
    }

    public ViewGroup getHeaderContainer() {
        return getView().getBinding().headerPanel;
    }

    public ViewGroup getFooterContainer() {
        return getView().getBinding().bottomPanel;
    }

    public void setFooterEnabled(boolean enabled) {
        getFooterContainer().setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * A refresh starts again from the first page.
     */
    @Override
    public void onRefresh() {
        resetPage();
    }

    public void resetPage() {
        currentPage = 1;
        lastPageAdded = false;
    }

    /**
     * Empties the list and starts again from the first page.
     */
    public void clearListData() {
        resetPage();
        clearItems();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Ends the refresh animation and the load-more footer; noMore hides load-more for good.
     */
    public void onLoadCompleted(boolean noMore) {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
        getAdapter().onFinishLoadMore(noMore);
        updateEmptyState();
    }

    public void onLoadCompleted() {
        onLoadCompleted(lastPageAdded);
    }

    public void onLoadFinished() {
        onLoadCompleted(true);
    }

    /**
     * The page the next load asks for: 1 until a page has been added, then the one after it.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * The first page replaces the list, later pages are appended; the last page ends load-more.
     * A null among the items (a header that a later page does not have) takes no row.
     */
    public void addPageData(PageInfo<?> page, List<? extends BaseViewModel> items) {
        if (page == null) {
            onLoadCompleted();
            return;
        }
        if (page.isFirstPage()) {
            getAdapter().clear();
        }
        if (items != null) {
            List<BaseViewModel> rows = new ArrayList<>(items);
            rows.removeIf(Objects::isNull);
            getAdapter().addAll(rows);
        }
        getAdapter().notifyDataSetChanged();
        currentPage = page.getCurrentPage() + 1;
        lastPageAdded = page.isLastPage();
        onLoadCompleted(lastPageAdded);
    }

    /**
     * Puts one whole result in the list: appended to it, or in place of what it held.
     */
    public void updateData(boolean append, List<? extends BaseViewModel> items) {
        if (!append) {
            getAdapter().clear();
        }
        getAdapter().addAll(items);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Adds a page of items that comes without page info: the first page replaces the list, and
     * hasNextPage keeps load-more open for the page after it.
     */
    public void updateItems(boolean hasNextPage, List<? extends BaseViewModel> items) {
        if (currentPage == 1) {
            getAdapter().clear();
        }
        getAdapter().addAll(items);
        getAdapter().notifyDataSetChanged();
        if (hasNextPage) {
            currentPage++;
        }
        lastPageAdded = !hasNextPage;
        onLoadCompleted(lastPageAdded);
    }

    /**
     * Empties the list and shows the empty panel.
     */
    public void showEmptyView() {
        clearItems();
        onLoadFinished();
    }

    public void clearItems() {
        getAdapter().clear();
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Shows the empty panel while the list holds no items.
     */
    public void updateEmptyState() {
        if (!isViewBindingValid()) {
            return;
        }
        getView().getBinding().emptyPanel.setVisibility(getAdapter().isEmpty() ? View.VISIBLE : View.GONE);
        getView().getBinding().centerPanel.setVisibility(View.GONE);
    }

    public void onNetworkError() {
        networkError = true;
        onLoadCompleted(false);
        if (isViewBindingValid() && getAdapter().isEmpty()) {
            ViewGroup errorPanel = getView().getBinding().centerPanel;
            if (errorViewEnabled && errorPanel.getChildCount() == 0) {
                ViewModelHelper.bind(errorPanel, this, new EmptyViewModel(com.elrelor.android.R.string.net_work_error_reload))
                        .setRetryAction(errorRetryEnabled ? this::onRefresh : null);
            }
            getView().getBinding().emptyPanel.setVisibility(View.GONE);
            getView().getBinding().centerPanel.setVisibility(View.VISIBLE);
        }
    }

    public void showNetworkErrorTip() {
        ToastHelper.showMessage(getContext(), com.elrelor.android.R.string.net_work_error_reload);
    }

    public View getLoadingView() {
        return getView().getBinding().progressBar;
    }

    public View getEmptyView() {
        return getView().getBinding().emptyPanel;
    }

    public View getNetworkErrorView() {
        return getView().getBinding().centerPanel;
    }

    /**
     * Passed to requests as their error callback: a failed load ends the refresh like a network error.
     */
    public Action1<Throwable> getErrorAction() {
        return throwable -> onNetworkError();
    }

    public void setErrorViewEnabled(boolean enabled) {
        errorViewEnabled = enabled;
    }

    public void setErrorRetryEnabled(boolean enabled) {
        errorRetryEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled.set(enabled);
        if (recyclerViewModel != null) {
            getAdapter().setEnableLoadMore(enabled);
        }
    }

    public int getBackgroundColorRes() {
        return android.R.color.transparent;
    }

    public Drawable getBackgroundDrawable() {
        return getDrawables(getBackgroundColorRes());
    }

    public ObservableBoolean getShowBackground() {
        return showBackground;
    }

    public ObservableBoolean getBottomPanelElevation() {
        return bottomPanelElevation;
    }

    public ObservableBoolean getAnimateLayoutChanges() {
        return animateLayoutChanges;
    }

    public ObservableBoolean getPanelElevation() {
        return panelElevation;
    }
}
