/*
 * Shows a paged list of authors with pull-to-refresh and load-more. currentPage holds the last
 * page requested and pageCount the total the presenter last reported. Refresh and reload go back
 * to page 1, and load-more steps forward only while pages remain. The presenter answers with
 * showAuthorList, or with showError, which undoes the step. On the last page a fixed footer is
 * appended and load-more is turned off.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.adapter.AuthorAdapter;
import app.contract.AuthorListContract;
import app.ui.list.BaseRecyclerAdapter;
import app.presenter.AuthorPresenter;
import app.util.EventTracker;
import app.util.SystemUiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.AuthorBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SpeakerListActivity extends BaseMVPActivity<AuthorListContract.Presenter> implements AuthorListContract.View2 {
    public AuthorAdapter adapter;
    public RelativeLayout systemBar;
    public ImageView backButton;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView listView;
    public SpeakerFooterProvider footer;
    /**
     * Starts at 1, so load-more before any response reports that there is no more data.
     */
    public int pageCount = 1;
    /**
     * Pages are numbered from 1, and this always holds the page most recently asked for.
     */
    public int currentPage = 1;

    @Override
    public AuthorListContract.Presenter bindPresenter() {
        return new AuthorPresenter();
    }

    public static void start(Context context) {
        Intent i = new Intent(context, SpeakerListActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speaker_list;
    }

    @Override
    public void complete() {

    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        stateLayout.setOnReloadingListener(new MyStateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                currentPage = 1;
                mPresenter.loadAuthorList(currentPage);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                currentPage = 1;
                mPresenter.loadAuthorList(currentPage);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // For example, with pageCount 3, currentPage 2 requests page 3. At page 3 no
                // request is made and the footer shows no more data.
                if (currentPage < pageCount) {
                    currentPage++;
                    mPresenter.loadAuthorList(currentPage);
                } else {
                    layout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        systemBar.getLayoutParams().height = getStatusBarHeight();

        EventTracker.getInstance().trackSimpleEvent("SpkList");
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = (RelativeLayout) findViewById(R.id.speaker_system_bar);
        backButton = (ImageView) findViewById(R.id.speaker_back);
        stateLayout = (MyStateLayout) findViewById(R.id.speaker_state_layout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.speaker_refresh);
        listView = (RecyclerView) findViewById(R.id.speaker_list_rv);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter = new AuthorAdapter();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // Page 1 is requested as the screen opens.
        mPresenter.loadAuthorList(currentPage);
        stateLayout.showLoading();
    }


    @Override
    public void showError() {
        // Undoes the load-more step, so a retry asks for the same page. For example, a failed page
        // 3 sets currentPage back to 2. Even a failed later page turns the whole screen to the
        // error state.
        if (currentPage > 1) {
            currentPage--;
        }
        // Both indicators are stopped because the failed request may have come from either
        // gesture.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        stateLayout.showError();
    }

    @Override
    public void showAuthorList(List<AuthorBean> authors, int pageCount) {
        this.pageCount = pageCount;
        // Only an empty first page counts as empty content. It clears rows and footer and turns
        // off load-more, so the user can't page further.
        if (currentPage == 1 && authors.size() == 0) {

            adapter.clearItems();
            if (footer != null) {
                adapter.removeFooter(footer);
            }
            refreshLayout.setEnableLoadMore(false);
            stateLayout.showEmpty("暂无内容，看看其他吧");
        } else {
            // Every page, not just the first, hands its list to replaceItems.
            adapter.replaceItems(authors);

            // On the last page the footer is created once, reused, and load-more is turned off. On
            // any other page the footer is removed and load-more turned back on.
            if (currentPage == pageCount) {
                if (footer == null) {
                    footer = new SpeakerFooterProvider();
                }
                adapter.replaceFooter(footer);
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (footer != null) {
                    adapter.removeFooter(footer);
                }
                refreshLayout.setEnableLoadMore(true);
            }
            stateLayout.showContent();
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Supplies the static end-of-list view the adapter adds below the rows. It is inflated with
     * attachToRoot false so the adapter can place it itself. bind has nothing to fill.
     */
    public class SpeakerFooterProvider implements BaseRecyclerAdapter.FixedView {
        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(getBaseContext()).inflate(R.layout.item_home_footer, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }
}
