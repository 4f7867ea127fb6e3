/*
 * Shows one broadcast list. It reads the id and sharer extras, asks the presenter for the detail,
 * and renders the cover, title, description, count and article rows when showBroadcastDetail comes
 * back. A MyStateLayout switches between loading, error, empty and content, and both its reload
 * callback and an RxBus update event call loadDetail again. Playback is handed to MusicManager
 * with the list id and one article id, from a row tap or from the play-all button. The add button
 * shows only for editable lists and opens the selection dialog for this list.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.BroacastUpdateBean;
import com.elrelor.android.newFramework.model.bean.BroadcastSubItem;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.service.musicservice.MusicManager;

import java.util.ArrayList;
import java.util.List;

import app.contract.BroadcastSubContract;
import app.presenter.BroadcastPresenter;
import app.util.ClickDebouncer;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 播单详情: 播单封面、标题、简介和收录的文稿列表 (broadcast/show). 点一篇文稿从这一篇起播整个播单,
 * "播放全部" 从上次收听的那篇起播.
 */
public class PlayTableDetailActivity extends BaseMVPActivity<BroadcastSubContract.Presenter> implements BroadcastSubContract.View2 {

    public static final String EXTRA_BROADCAST_ID = "broadcast_id";
    public static final String EXTRA_SHARE_UID = "share_uid";

    /**
     * Id of the list on screen; loadDetail, play and the update-event filter all read it.
     */
    public String broadcastId;
    public String shareUid;
    /**
     * Last detail from the server. It is null before the first answer and after a failed one, and
     * play-all does nothing while it is null.
     */
    public PlayDetailBean.DataBean detail;

    public View systemBar;
    public View backButton;
    public MyStateLayout stateLayout;
    public ImageView coverView;
    public TextView titleView;
    public TextView descView;
    public TextView countView;
    public View playAllButton;
    public View addButton;
    /**
     * Subscription to list-update events. onDestroy releases it so that no reload runs on a
     * destroyed screen.
     */
    public Subscription updateSubscription;
    public RecyclerView listView;
    public ArticleAdapter adapter;

    public static void start(Context context, String broadcastId) {
        startActivityWithShare(context, broadcastId, null);
    }

    /**
     * Same as start: opens the detail with no sharer id.
     */
    public static void startActivity2(Context context, String broadcastId) {
        startActivityWithShare(context, broadcastId, null);
    }

    /**
     * Opens nothing for an empty id or a finishing activity.
     */
    public static void startActivityWithShare(Context context, String broadcastId, String shareUid) {
        if (context == null || TextUtils.isEmpty(broadcastId)) {
            return;
        }
        Intent intent = new Intent(context, PlayTableDetailActivity.class);
        intent.putExtra(EXTRA_BROADCAST_ID, broadcastId);
        intent.putExtra(EXTRA_SHARE_UID, shareUid);
        // An Activity context can start the screen in its own task; any other context, such as an
        // application or a service, needs FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_table_detail;
    }

    @Override
    public BroadcastSubContract.Presenter bindPresenter() {
        return new BroadcastPresenter();
    }

    @Override
    public void initData(Bundle data) {
        broadcastId = getIntent().getStringExtra(EXTRA_BROADCAST_ID);
        shareUid = getIntent().getStringExtra(EXTRA_SHARE_UID);
        super.initData(data);
        // Sizes the placeholder bar to the status bar height. systemBar must already have been
        // found by initViews when this line runs, or it throws.
        systemBar.getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        backButton = findViewById(R.id.back_btn);
        stateLayout = findViewById(R.id.state_layout);
        coverView = findViewById(R.id.iv_cover);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        countView = findViewById(R.id.tv_count);
        playAllButton = findViewById(R.id.tv_play_all);
        addButton = findViewById(R.id.tv_add);
        listView = findViewById(R.id.list_rv);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        adapter = new ArticleAdapter();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // The first load starts only after the adapter is attached, so the answer always finds a
        // list to fill.
        loadDetail();
        // 选集弹层加入文稿后重新拉取详情
        updateSubscription = RxBus.getDefault()
                .receiveEvent(BroacastUpdateBean.class, "event_update_broadcast")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(update -> update.isAdd() && TextUtils.equals(broadcastId, update.getBroadcastId()))
                .subscribe(update -> loadDetail(), RxActions.printThrowable());
    }

    @Override
    public void onDestroy() {
        if (updateSubscription != null && !updateSubscription.isUnsubscribed()) {
            updateSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(v -> finish());
        stateLayout.setOnReloadingListener(this::loadDetail);
        playAllButton.setOnClickListener(v -> {
            // ClickDebouncer drops rapid repeat taps. detail stays null until a load succeeds.
            if (ClickDebouncer.isFastClick() || detail == null) {
                return;
            }
            // Starts from the article last listened to. When the server gives none, it falls back
            // to the first row. If the list is also empty, play gets an empty id and returns
            // without doing anything.
            String articleId = detail.getCurrentPartId();
            if (TextUtils.isEmpty(articleId) && !adapter.items.isEmpty()) {
                articleId = adapter.items.get(0).getArticleId();
            }
            play(articleId);
        });
        addButton.setOnClickListener(v -> {
            if (!ClickDebouncer.isFastClick()) {
                DialogSelectConActivity.startWithBroadcastId(this, broadcastId);
            }
        });
    }

    public final void loadDetail() {
        // With no id there is nothing to request, so the error view is shown. Tapping it calls
        // loadDetail again and ends here once more.
        if (TextUtils.isEmpty(broadcastId)) {
            stateLayout.showError();
            return;
        }
        stateLayout.showLoading();
        // The answer arrives through showBroadcastDetail or one of the error callbacks, and each
        // of them replaces the loading view.
        mPresenter.loadBroadcastSub(broadcastId);
    }

    public final void play(String articleId) {
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        // The bundle names the list under content_id and the starting article under article_id,
        // with playTotal set to true. MusicManager receives it as the send_play_audio command.
        Bundle bundle = new Bundle();
        bundle.putString("content_id", broadcastId);
        bundle.putString("article_id", articleId);
        bundle.putBoolean("playTotal", true);
        bundle.putInt("playType", 1);
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    @Override
    public void showBroadcastDetail(PlayDetailBean data) {
        // A response that arrives after the screen is destroyed is dropped, since its views are no
        // longer shown.
        if (isDestroyed()) {
            return;
        }
        // A null response and a response without data both end in the error state.
        detail = data == null ? null : data.getData();
        if (detail == null) {
            stateLayout.showError();
            return;
        }
        titleView.setText(detail.getBroadcastTitle());
        descView.setText(detail.getDesc());
        descView.setVisibility(TextUtils.isEmpty(detail.getDesc()) ? View.GONE : View.VISIBLE);
        // The add button shows only when canEdit is exactly the string "1".
        addButton.setVisibility("1".equals(detail.getCanEdit()) ? View.VISIBLE : View.GONE);
        // Without a cover URL the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(detail.getBgImg())) {
            Glide.with(this).load(detail.getBgImg()).into(coverView);
        }
        List<PlayDetailBean.DataBean.ArticlesBean> articles = detail.getArticles();
        adapter.setItems(articles);
        // Uses the server total when present, otherwise the number of rows. For example, an empty
        // totalSet with 4 articles gives 共4篇.
        countView.setText("共" + (TextUtils.isEmpty(detail.getTotalSet()) ? String.valueOf(adapter.items.size()) : detail.getTotalSet()) + "篇");
        // An empty list replaces the content with its own message.
        if (adapter.items.isEmpty()) {
            stateLayout.showEmpty("播单里还没有内容");
        } else {
            stateLayout.showContent();
        }
    }

    @Override
    public void showBroadcastSubs(List<BroadcastSubItem> items, int totalit, int totalput) {
    }

    /**
     * Both failure callbacks show the generic error text, and a tap on it reloads through
     * loadDetail.
     */
    @Override
    public void showBroadcastError(Throwable throwable) {
        stateLayout.showError();
    }

    @Override
    public void showBroadcastMessageError(Throwable throwable, String totalput) {
        stateLayout.showError();
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    @Override
    public void complete() {
    }

    /**
     * Holds its own copy of the article rows. items is read by the play-all button as well as by
     * the row bindings.
     */
    public class ArticleAdapter extends RecyclerView.Adapter<ArticleHolder> {

        public final List<PlayDetailBean.DataBean.ArticlesBean> items = new ArrayList<>();

        /**
         * Replaces all rows, and a null list leaves the adapter empty. Every call redraws the
         * whole list.
         */
        public void setItems(List<PlayDetailBean.DataBean.ArticlesBean> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ArticleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_table_detail_article, parent, false);
            return new ArticleHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ArticleHolder holder, int position) {
            PlayDetailBean.DataBean.ArticlesBean article = items.get(position);
            holder.titleView.setText(article.getTitle());
            holder.contentView.setText(article.getContentTitle());
            // The listener captures this row's article, so a tap plays from that article. It is
            // set again on every bind because holders are reused for other rows.
            holder.itemView.setOnClickListener(v -> {
                if (!ClickDebouncer.isFastClick()) {
                    play(article.getArticleId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Caches the two text views of one row layout.
     */
    public static class ArticleHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView contentView;

        public ArticleHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
