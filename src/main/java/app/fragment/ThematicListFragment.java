/*
 * Shows a paged list of thematic items for one type string, fetched through a presenter and drawn
 * in a RecyclerView inside a pull-to-refresh layout, which sits inside a state layout for loading,
 * empty, error and content views. The presenter replies through showThematicList or showError, and
 * these update the adapter, the state layout and the refresh indicators. currentPage and
 * totalPages are shared by the refresh, load-more and reload listeners and by those callbacks, and
 * decide which page the next request asks for.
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
import com.elrelor.android.newFramework.model.bean.ThematicBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.ui.list.BaseRecyclerAdapter;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import app.presenter.ThematicPresenter;

import app.contract.ThematicContract;

import app.adapter.ThematicAdapter;

import app.util.ToastUtil;

import io.galvafen.library.R.color;

public class ThematicListFragment extends BaseMVPHostFragment<ThematicContract.ThematicPresenter>
		implements ThematicContract.ThematicView{

	public MyStateLayout stateLayout;
	public SmartRefreshLayout refreshLayout;
	public RecyclerView recyclerView;

	public ThematicAdapter adapter;
	public int currentPage = 1;
	public int totalPages = 1;
	public String type;

	/**
	 * Stores the type under the "type" key so that restoreState can read it back from
	 * getArguments().
	 */
	public static ThematicListFragment newInstance(String type){
		Bundle args = new Bundle();
		args.putString("type", type);

		ThematicListFragment fragment = new ThematicListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_thematic_list;
	}

	@Override
	public void initViews(View view) {
		super.initViews(view);
		stateLayout = view.findViewById(R.id.thematic_state);
		refreshLayout = view.findViewById(R.id.thematic_refresh);
		recyclerView = view.findViewById(R.id.thematic_Rv);
	}

	@Override
	public void initData2(Bundle savedInstanceState) {
		super.initData2(savedInstanceState);
		MaterialHeader header = new MaterialHeader(getActivity());
		header.setColorSchemeColors(getResources().getColor(color.colorPrimary));
		refreshLayout.setRefreshHeader(header);
		refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
		adapter = new ThematicAdapter();
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);

		// Starts again from page 1 and shows the loading view; the presenter's reply then swaps it
		// for content, empty or error.
		currentPage = 1;
		stateLayout.showLoading();
		presenter.requestThematicList(type, currentPage);
	}

	@Override
	public void showThematicList(List<ThematicBean> thematicList, int maxPage) {
		// 已是最后一页时添加底部布局
		if (currentPage == maxPage){
			adapter.replaceFooter(new FooterItem());
			refreshLayout.setEnableLoadMore(false);
		}else{
			refreshLayout.setEnableLoadMore(true);
		}

		// Kept so that onLoadMore can tell whether a further page exists.
		totalPages = maxPage;

		// The empty view is used only for an empty first page; an empty later page still goes
		// through replaceItems.
		if (currentPage == 1 && thematicList.size() == 0){
			stateLayout.showEmpty("暂无内容，看看其他吧");
		}else{
			adapter.replaceItems(thematicList);
			stateLayout.showContent();
		}

		// Both indicators are finished because the reply may come from either a pull-to-refresh or
		// a load-more request.
		refreshLayout.finishLoadMore();
		refreshLayout.finishRefresh();
	}

	@Override
	public void showError() {
		stateLayout.showError();
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
	}

	@Override
	public void initListeners() {
		super.initListeners();
		// 状态布局点击错误重新加载
		stateLayout.setOnReloadingListener(new MyStateLayout.OnReloadListener() {
			@Override
			public void onReload() {
				// Requests currentPage again, which after a failed load-more is the page number
				// that was already incremented.
				presenter.requestThematicList(type, currentPage);
			}
		});
		// 下拉刷新监听
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				currentPage = 1;
				presenter.requestThematicList(type, currentPage);
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// For example, with page 2 of 3 this requests page 3; at page 3 of 3 it stops the
				// indicator and shows a toast instead of sending a request.
				if (currentPage < totalPages){
					currentPage ++;
					presenter.requestThematicList(type, currentPage);
				}else {
					refreshLayout.finishLoadMore();
					ToastUtil.showToastReusing("已经到底啦");
				}
			}
		});
	}
	@Override
	public void complete() {
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);
		// getArguments() holds the type only when the fragment was built through newInstance.
		type = getArguments().getString("type");
	}

	@Override
	public ThematicContract.ThematicPresenter createPresenter() {
		return new ThematicPresenter();
	}

	/**
	 * The footer view is inflated against the parent for its layout params but not attached; bind
	 * has nothing to fill.
	 */
	public class FooterItem implements BaseRecyclerAdapter.FixedView {

		@Override
		public View create(ViewGroup parent) {
			return LayoutInflater.from(getContext()).inflate(R.layout.item_home_footer, parent, false);
		}

		@Override
		public void bind(View view) {

		}
	}
}
