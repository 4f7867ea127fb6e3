/*
 * Shows item view models in a vertical list whose recycler view model is made on first use and
 * bound when the page attaches, with header and footer filled by subclass hooks. onAttach binds
 * the list, passes the stored load-more flag to its adapter, sets system-window fitting and then
 * fills the panels. The panels are filled again only when the view hands back a different binding,
 * and flags set before attach wait in fields until then.
 */
package app.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;

import ui.binding2.RecyclerPageBinding;

/**
 * A page of item view models in a list, with a header panel above it and a footer panel below.
 */
public abstract class BaseLoginPageViewModel<T extends ViewInterface<RecyclerPageBinding>> extends BaseViewModel<T> {

    public final ObservableBoolean animateLayoutChanges = new ObservableBoolean(false);
    public final ObservableBoolean rightPanelElevationEnabled = new ObservableBoolean(false);
    public final ObservableBoolean centerPanelElevationEnabled = new ObservableBoolean(false);
    public final ObservableBoolean refreshEnabled = new ObservableBoolean(false);
    public final ObservableBoolean loadMoreEnabled = new ObservableBoolean(false);

    public RecyclerViewModel<BaseViewModel, ViewDataBinding> recyclerViewModel;
    /**
     * The binding whose panels were last filled, compared by identity, so attaching again with the
     * same binding does not run the header and footer hooks twice.
     */
    private RecyclerPageBinding initializedBinding;

    @Override
    public int getItemLayoutId() {
        return io.galvafen.library.R.layout.include_hf_recycler;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        RecyclerPageBinding binding = getView().getBinding();
        ViewModelHelper.bind(binding.recyclerBinding, this, getRecyclerViewModel());
        // Applies a load-more setting made before attach, which setLoadMoreEnabled could only
        // store while no recycler view model existed.
        getAdapter().setEnableLoadMore(loadMoreEnabled.get());
        binding.rootLayout.setFitsSystemWindows(isEnableFitsSystemWindows());
        // Runs after the list is bound, so the hooks can already reach the adapter and recycler
        // view.
        initPage();
    }

    /**
     * Fills the header and footer panels, once per bound layout.
     */
    public void initPage() {
        RecyclerPageBinding binding = getView().getBinding();
        if (binding == initializedBinding) {
            return;
        }
        initializedBinding = binding;
        // The header hook gets the right panel and the footer hook the left one, the same panels
        // getTitleContainer and getFooterContainer return.
        initHeader(binding.rightPanel);
        initFooter(binding.leftPanel);
    }

    public RecyclerViewModel<BaseViewModel, ViewDataBinding> getRecyclerViewModel() {
        if (recyclerViewModel == null) {
            // Made on the first call, from onAttach or any earlier getAdapter call, then kept.
            recyclerViewModel = RecyclerViewModel.linerLayout(getContext(), RecyclerView.VERTICAL);
        }
        return recyclerViewModel;
    }

    public ViewModelAdapter<ViewDataBinding> getAdapter() {
        return getRecyclerViewModel().getAdapter();
    }

    public ViewGroup getTitleContainer() {
        return getView().getBinding().rightPanel;
    }

    public ViewGroup getFooterContainer() {
        return getView().getBinding().leftPanel;
    }

    public void notifyDataChanged() {
        getAdapter().notifyDataSetChanged();
    }

    public void finishLoading() {
        // True tells the adapter no more pages follow, ending load-more.
        getAdapter().onFinishLoadMore(true);
    }

    public RecyclerView getRecyclerView() {
        return getView().getBinding().recyclerBinding.recyclerView;
    }

    public void initHeader(ViewGroup container) {
    }

    public void initFooter(ViewGroup container) {
    }

    public boolean isEnableFitsSystemWindows() {
        return false;
    }

    public int getBackgroundColorRes() {
        return android.R.color.transparent;
    }

    public Drawable getBackgroundDrawable() {
        return getDrawables(getBackgroundColorRes());
    }

    public ObservableBoolean getAnimateLayoutChanges() {
        return animateLayoutChanges;
    }

    public ObservableBoolean getRightPanelElevationEnabled() {
        return rightPanelElevationEnabled;
    }

    public ObservableBoolean getCenterPanelElevationEnabled() {
        return centerPanelElevationEnabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled.set(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled.set(enabled);
        // Reading the field instead of calling getRecyclerViewModel keeps this from creating the
        // list early.
        if (recyclerViewModel != null) {
            getAdapter().setEnableLoadMore(enabled);
        }
    }
}
