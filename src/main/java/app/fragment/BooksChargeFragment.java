/*
 * Sets up a linear list with its own view pool and turns off both pull refresh and load more. It
 * parses the "data" argument and hands the parsed bean to presenter.saveBramevio with false and 0.
 * Every other contract callback is empty, so errors and empty results change nothing on screen.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BramevioAdapter2;
import app.contract.BramevioContract;
import app.presenter.BookColumnPresenter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.galvafen.utils.util.gson.Gsons;

import java.util.List;

/**
 * Book list built from the "data" JSON argument; the presenter answers through showBramevioList,
 * which replaces the adapter's books.
 */
public class BooksChargeFragment extends BaseMVPHostFragment<BramevioContract.Presenter> implements BramevioContract.View2 {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BramevioAdapter2 adapter;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        refreshLayout = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.rv_list);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // dataModel stays null when there are no arguments, as with newInstance, or when "data" is
        // empty, and that null is still passed to the presenter.
        String dataJson = "";
        if (getArguments() != null) {
            dataJson = getArguments().getString("data");
        }
        BramevioBean dataModel = null;
        if (!TextUtils.isEmpty(dataJson)) {
            dataModel = Gsons.fromJson(dataJson, BramevioBean.class);
        }

        // One pool instance is shared by the adapter and this RecyclerView.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The initial prefetch count only takes effect when this list is nested inside another
        // RecyclerView.
        layoutManager.setInitialPrefetchItemCount(5);
        adapter = new BramevioAdapter2(getContext(), viewPool);
        // Stable ids require the adapter to return a fixed getItemId for each item.
        adapter.setHasStableIds(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setAdapter(adapter);
        // Keeps up to 7 off-screen rows bound before they go to the pool; fixed size lets adapter
        // changes skip re-measuring the RecyclerView itself.
        recyclerView.setItemViewCacheSize(7);
        recyclerView.setHasFixedSize(true);
        presenter.saveBramevio(dataModel, false, 0);
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }

    /**
     * Sets no arguments, so initData2 passes a null model to the presenter.
     */
    public static BooksChargeFragment newInstance() {
        return new BooksChargeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_books_charge;
    }

    @Override
    public BramevioContract.Presenter createPresenter() {
        return new BookColumnPresenter();
    }

    @Override
    public void showBramevioList(List<BramevioBean> bramevioBeans) {
        adapter.setBooks(bramevioBeans);
        // Stops the footer's loading state once the books are set.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showBramevioDone() {
    }

    @Override
    public void showBramevioEmpty() {
    }

    @Override
    public void showBramevioError(Throwable throwable) {
    }

    @Override
    public void complete() {

    }


    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

    }

    /**
     * Scrolls back to the top on every visibility change, whether shown or hidden; the null check
     * covers calls made before initViews.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void showContentData(List<ContentDataBean> contentDatas, int position) {

    }

    @Override
    public void showError() {

    }
}
