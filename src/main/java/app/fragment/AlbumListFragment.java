/*
 * Shows a paged, pull-to-refresh list of albums for the type passed in the arguments. initViews
 * binds the views, restoreState reads the type, and initData2 sets up the header, footer and
 * adapter before requesting page 1. The presenter answers through showAlbumList, showError or
 * complete. The fields page and totalPage are shared by the refresh and load-more listeners and
 * the response handler, which compares them to decide whether more pages can load.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.AlbumBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.ui.list.BaseRecyclerAdapter;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import app.presenter.AlbumListPresenter;

import app.contract.AlbumContract;

import app.adapter.AlbumListDelegate;

import app.util.ToastUtil;

public class AlbumListFragment extends BaseMVPHostFragment<AlbumContract.AlbumPresenter> implements AlbumContract.AlbumView {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MyStateLayout stateLayout;

    public AlbumListDelegate adapter;
    public String type;
    /**
     * Page most recently requested; the listeners change it before each request, and showAlbumList
     * reads it when the answer arrives.
     */
    public int page = 1;
    /**
     * Page count from the last response; it starts at 1, so load-more stays on the first page
     * until a response says otherwise.
     */
    public int totalPage = 1;

    public AlbumListFragment() {
    }

    /**
     * Stores the type under the "type" key, which restoreState reads back.
     */
    public static AlbumListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type",type);
        AlbumListFragment fragment = new AlbumListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_album_list;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        stateLayout = (MyStateLayout)view.findViewById(R.id.home_al_state);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.home_al_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.home_al_Rv);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        //下拉刷新
        MaterialHeader header = new MaterialHeader(getActivity());
        header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        //上拉加载
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        adapter = new AlbumListDelegate();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Resets to the first page and shows the loading state; the request sends type, so
        // restoreState must already have read it.
        page = 1;
        stateLayout.showLoading();
        presenter.requestAlbumList(type,page);
    }

    @Override
    public void showAlbumList(List<AlbumBean> albums,int totalPage) {
        // The parameter totalPage shadows the field here, so the check uses the fresh count: with
        // 3 pages, page 3 adds the end footer and turns load-more off, while page 2 keeps
        // load-more on.
        if(page == totalPage) {
            adapter.replaceFooter(new AlbumFooter());
            refreshLayout.setEnableLoadMore(false);
        }else {
            refreshLayout.setEnableLoadMore(true);
        }
        this.totalPage = totalPage;
        // Only an empty first page shows the empty state; an empty later page still goes to the
        // adapter.
        if(page == 1 && albums.size() == 0) {
            stateLayout.showEmpty("暂无内容，看看其他吧");
        }else {
            adapter.replaceItems(albums);
            stateLayout.showContent();
        }

        // Both are finished whichever gesture started the request, so neither indicator is left
        // spinning.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        stateLayout.setOnReloadingListener(new MyStateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Retries with the same type and page as the last request.
                presenter.requestAlbumList(type,page);
            }
        });

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                presenter.requestAlbumList(type,page);
            }
        });

        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Past the last page no request is made, so the indicator is stopped here because
                // showAlbumList will not run to stop it.
                if(page < totalPage) {
                    page++;
                    presenter.requestAlbumList(type,page);
                }else {
                    refreshlayout.finishLoadMore();
                    ToastUtil.showToastReusing("已经到底啦");
                }
            }
        });
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Reads the type stored by newInstance; getArguments() must not be null here.
        type = getArguments().getString("type");
    }

    @Override
    public AlbumContract.AlbumPresenter createPresenter() {
        return new AlbumListPresenter();
    }

    @Override
    public void showError() {
        stateLayout.showError();
        complete();
    }

    @Override
    public void complete() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Fixed footer row shown after the last page; bind is empty because the inflated layout holds
     * no data.
     */
    public class AlbumFooter implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_footer, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }
}
