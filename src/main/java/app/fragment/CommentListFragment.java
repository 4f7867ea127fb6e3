/*
 * Shows a paged, pull-to-refresh list of comments for an id passed in the arguments. initViews
 * binds the views, initListeners reads the id, initData sets up the header, footer and adapter and
 * shows loading, and lazyLoad asks the presenter for page 1. The presenter answers through
 * showCommentList, which sets the page bounds and state view and ends any running gesture.
 */
package app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CommentDelegate;
import app.contract.CommentListContract;
import app.presenter.CommentListPresenter;
import app.util.ToastUtil;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPFragment;
import com.elrelor.android.newFramework.model.bean.CommentBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class CommentListFragment extends BaseMVPFragment<CommentListContract.CommentListPresenter> implements CommentListContract.CommentListView {

    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView commentsRecyclerView;

    /**
     * Holds the total number of pages last passed to showCommentList, not a count of comments;
     * load-more compares currentPage against it.
     */
    public int totalCount;
    /**
     * One-based page most recently requested, set before each request so showCommentList can
     * compare it with the total.
     */
    public int currentPage;
    public String commentId;
    public CommentDelegate adapter;

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // Refresh restarts at page 1, so the empty-state check in showCommentList applies
                // to its result.
                currentPage = 1;
                presenter.requestCommentList(commentId,currentPage);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // Pre-increment requests the next page only while pages remain, e.g. currentPage 2
                // with totalCount 3 requests page 3. At the end no request is made, so the footer
                // is finished here or it would keep spinning.
                if(currentPage<totalCount){
                    presenter.requestCommentList(commentId,++currentPage);
                }else{
                    ToastUtil.showToastReusing("已经到底了");
                    refresh.finishLoadMore();
                }
            }
        });
    }

    public static CommentListFragment newInstance(String commentId) {
        Bundle bundle = new Bundle();
        // This key must match the one read back in initListeners.
        bundle.putString("commentId",commentId);
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListeners(Bundle state) {
        super.initListeners(state);
        // getArguments() is assumed non-null, which holds for fragments built through newInstance.
        commentId = getArguments().getString("commentId");
    }

    @Override
    public void initViews(View containerView) {
        super.initViews(containerView);
        stateLayout = containerView.findViewById(R.id.comment_state_layout);
        refreshLayout = containerView.findViewById(R.id.comment_refresh);
        commentsRecyclerView = containerView.findViewById(R.id.comments_rv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(this.getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        adapter = new CommentDelegate();
        commentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentsRecyclerView.setAdapter(adapter);

        stateLayout.showLoading();
    }

    @Override
    public CommentListContract.CommentListPresenter createPresenter() {
        return new CommentListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void lazyLoad() {
        currentPage = 1;
        presenter.requestCommentList(commentId,1);
    }

    @Override
    public void showCommentList(List<CommentBean> commentBeans, int totalPage) {
        // The last page turns load-more off, e.g. page 3 of 3; any other page turns it back on,
        // which restores it after a refresh.
        if(currentPage==totalPage){
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
        }
        this.totalCount = totalPage;
        adapter.setItems(commentBeans);

        // The empty view is chosen only for an empty first page.
        if(currentPage==1&&commentBeans.size()==0){
            stateLayout.showEmpty("没有相关评论或赞");
        }else{
            stateLayout.showContent();
        }

        // Both are called because this one callback answers refreshes, load-mores and the first
        // lazy load.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

}
