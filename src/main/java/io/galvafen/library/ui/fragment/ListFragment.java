/*
 * Fragment for list screens that inflates fragment_list through data binding instead of the base
 * class's layout-id path. The final onCreateView builds the adapter, attaches it and a layout
 * manager to the RecyclerView, then registers this fragment as the swipe refresh listener. The
 * adapter also gets this fragment as its load-more listener. The base init hooks are made final
 * no-ops here. Subclasses customise through createAdapter, createLayoutManager and the refresh and
 * load-more callbacks.
 */
package io.galvafen.library.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.galvafen.library.R;
import io.galvafen.library.databinding.FragmentListBinding;
import io.galvafen.library.helper.LinearLayoutManagerWrapContent;
import io.galvafen.library.ui.adapter.v7.LoadMoreListener;
import io.galvafen.library.ui.adapter.v7.SimpleAdapter;

public abstract class ListFragment extends BaseFragment implements LoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    private FragmentListBinding binding;
    private SimpleAdapter mAdapter;

    /**
     * Must run before initRecyclerView, otherwise setAdapter would receive a null mAdapter.
     */
    public void initAdapter() {
        mAdapter = createAdapter();
        mAdapter.setLoadMoreListener(this);
    }

    public void initRecyclerView() {
        binding.recyclerView.setLayoutManager(createLayoutManager());
        binding.recyclerView.setAdapter(mAdapter);
    }

    @NonNull
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);
        // This order matters: the binding first, then the adapter, then the RecyclerView that uses
        // both, then the refresh listener.
        initAdapter();
        initRecyclerView();
        initSwipeRefreshLayout();
        return binding.getRoot();
    }

    @NonNull
    public SimpleAdapter createAdapter() {
        return new SimpleAdapter(getContext());
    }

    @NonNull
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManagerWrapContent(getContext());
    }

    public SimpleAdapter getAdapter() {
        return mAdapter;
    }

    public FragmentListBinding getBinding() {
        return binding;
    }


    /**
     * Returns 0 because the overridden onCreateView never reads a layout id.
     */
    @Override
    public final int getLayoutResourceId() {
        return 0;
    }

    /**
     * Final and empty, so subclasses cannot add view setup through the base hook.
     */
    @Override
    public final void initView() { }

    @Override
    public final void initListener() { }

    @Override
    public final void initData() { }

    public void initSwipeRefreshLayout() {
        binding.swipeLayout.setOnRefreshListener(this);
    }

}
