/*
 * Shows the subscription items for one album id that the caller passes in the intent. start puts
 * the id in, initData reads it and logs a display event, and initWidget attaches the adapter and
 * asks the presenter for the items. The presenter answers through showSubscribeToggle, which
 * replaces the whole list. showError and complete do nothing, so on failure the list is left as it
 * was.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.adapter.SubscribeAdapter;
import app.contract.SubscribeToggleContract;
import app.presenter.SubscribePresenter;
import app.util.EventTracker;
import app.util.SystemUiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.SubscribeBean;

import java.util.List;

/**
 * 所有订阅列表
 */

public class SubAlbumListActivity extends BaseMVPActivity<SubscribeToggleContract.Presenter> implements SubscribeToggleContract.View2 {

    public RelativeLayout systemBar;
    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;

    public String albumId;
    public SubscribeAdapter adapter;
    /**
     * start writes and initData reads the album id under this key.
     */
    public static final String ALBUM_ID_KEY = "album_id";

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_album_list;
    }

    @Override
    public SubscribeToggleContract.Presenter bindPresenter() {
        return new SubscribePresenter();
    }

    public static void start(Context context, String albumId) {
        Intent intent = new Intent(context, SubAlbumListActivity.class);
        intent.putExtra(ALBUM_ID_KEY, albumId);
        // The new-task flag lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubAlbumListActivity.this.finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The status bar is made transparent, and the spacer is sized so the title bar sits below
        // it.
        SystemUiUtils.makeStatusBarTransparent(this);
        systemBar.getLayoutParams().height = getStatusBarHeight();
        // Without the extra this is null, and the null is passed on to the tracker and the
        // presenter unchanged.
        albumId = getIntent().getStringExtra(ALBUM_ID_KEY);
        EventTracker.getInstance().trackSubAlbumDisplay(albumId);
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.al_system_bar);
        backButton = findViewById(R.id.al_back_btn);
        titleView = findViewById(R.id.al_title_tv);
        recyclerView = findViewById(R.id.al_rv);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        adapter = new SubscribeAdapter(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The request uses the albumId read in initData, so initData must run before this.
        mPresenter.subscribeItem(albumId);
    }

    @Override
    public void showSubscribeToggle(List<SubscribeBean> beans) {
        // Each result replaces the list instead of appending to it.
        adapter.replaceItems(beans);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }
}
