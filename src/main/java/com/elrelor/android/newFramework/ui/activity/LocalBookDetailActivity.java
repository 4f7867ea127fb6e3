/*
 * Lists the downloaded chapters of one album for the signed-in user, grouped under catalog
 * headings, and lets the user play a chapter or delete a selection of them. The album id comes
 * from the launching intent; loadBookItems reads the user's local articles from ArticleRepository
 * and turns them into a flat list of catalog and article rows, plus a header and an optional
 * footer. The editMode property drives edit mode: each change swaps the header, bottom menu and
 * floating player and marks every row editable. In edit mode, tapping a row toggles its selection
 * and posts on bus channel 5, and refreshSelection then recounts the selection. Delete removes the
 * files and records of the selected chapters, then reloads the list, or closes the page when
 * nothing is left.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.adapter.LocalBookDetailAdapter;
import app.db.ArticleRepository;
import app.ui.list.BaseRecyclerAdapter;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.FileCacheUtils2;
import app.util.SystemUiUtils;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrelor.android.R;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.CatalogBean;
import com.elrelor.android.newFramework.model.bean.DownloadRecordBean;
import com.elrelor.android.newFramework.model.bean.LocalArticleBean;
import com.elrelor.android.newFramework.model.bean.LocalBookDetailBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.model.IMusicInfo;

import com.bumptech.glide.request.RequestOptions;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 本地缓存的专辑章节页面
 */
@SuppressLint("NonConstantResourceId")
public class LocalBookDetailActivity extends BaseActivity {
    public RelativeLayout systemBar;
    public ImageView backButton;
    public TextView editButton;
    public RecyclerView bookListView;
    public LinearLayout bottomMenu;
    public CheckBox selectAllCheckBox;
    public TextView deleteButton;
    /**
     * Intent key that start writes and initData reads back into contentId.
     */
    private static final String EXTRA_CONTENT_ID = "extra_content_id";
    public String contentId;
    public String userId;
    public ArticleRepository localDataManager;
    public HeaderHolder headerHolder;
    public FooterHolder footerHolder;
    public PlayerHistoryRecordBean playerHistoryRecord;
    public LocalBookDetailAdapter adapter;

    /**
     * 是否是编辑模式
     */
    public RxProperty<Boolean> editMode = new RxProperty<>(false);

    /**
     * 已选择章节数量
     */
    public int selectedCount = 0;

    /**
     * 已选择章节总大小
     */
    public long selectedSize = 0;
    public boolean resumed = false;

    /**
     * Row list reused by loadBookItems: it is cleared and refilled in order, each catalog row
     * followed by its article rows.
     */
    public List<LocalBookDetailBean> list = new ArrayList<>();

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so a context that is not an Activity can also launch this page.
     */
    public static void start(Context mContext, String contentId) {
        Intent intent = new Intent(mContext, LocalBookDetailActivity.class);
        intent.putExtra(EXTRA_CONTENT_ID, contentId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_book_detail;
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = (RelativeLayout) findViewById(R.id.local_system_bar);
        backButton = (ImageView) findViewById(R.id.local_back_btn);
        editButton = (TextView) findViewById(R.id.local_edit);
        bookListView = (RecyclerView) findViewById(R.id.local_book_rv);
        bottomMenu = (LinearLayout) findViewById(R.id.local_bottom_menu);
        selectAllCheckBox = (CheckBox) findViewById(R.id.local_select_cb);
        deleteButton = (TextView) findViewById(R.id.local_del_tv);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        adapter = new LocalBookDetailAdapter();
        bookListView.setLayoutManager(new LinearLayoutManager(this));
        bookListView.setAdapter(adapter);
        loadBookItems();
        bindEditMode();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        SystemUiUtils.makeStatusBarTransparent(this);
        // Sizes the custom top bar to the status bar height, because the status bar has just been
        // made transparent over the content.
        systemBar.getLayoutParams().height = getStatusBarHeight();
        localDataManager = ArticleRepository.getInstance();
        contentId = getIntent().getStringExtra(EXTRA_CONTENT_ID);
        // loadBookItems, HeaderHolder.bind and the delete handler all query the repository with
        // contentId and userId, so both must be set before any of them runs.
        userId = UserSession.getInstance().getUserRecordId().get();
        try {
            // Stores a deep link for this album under the "source_url" preference, only when an
            // album id was passed in.
            if (!TextUtils.isEmpty(contentId)) {
                String source_url = "exampleapp://content?content_id=" + contentId;
                AppPrefs.getInstance().saveString("source_url", source_url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = false;
    }


    @Override
    public void processLogic() {
        super.processLogic();
        // Each post on channel 5 carries the tapped row's new selection state. The handler ignores
        // that value and recomputes everything from the adapter. It runs on the main thread
        // because it updates views, and AutoDispose ends the subscription with the lifecycle.
        addDisposable(RxBus.getInstance().toObservable(5, Boolean.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(b -> {
                    refreshSelection(b);
                }));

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

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only flips the flag; the subscriber set up in bindEditMode does the view work.
                editMode.set(!editMode.get());
            }
        });

        // Kept as a field so that refreshSelection can detach it and attach it again.
        selectAllCheckBox.setOnCheckedChangeListener(selectChangeListener);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (adapter.getDataCount() == 0) {
                    return;
                }
                // Only selected article rows are deleted; catalog heading rows are never removed
                // directly. Each deletion removes both the cached file and its repository record.
                for (LocalBookDetailBean item : adapter.getItems()) {
                    if (item.isSelect() && item.getType() == LocalBookDetailBean.Type.TypeArticle) {
                        LocalArticleBean article = item.getArticleBean();
                        FileCacheUtils2.deleteFile(FileCacheUtils2.getBookFilePath(article.getUserId(),
                                article.getContentId(), article.getArticleId()));
                        localDataManager.deleteLocalArticles(article.getArticleId(), article.getUserId());
                    }
                }
                //未删完
                List<LocalArticleBean> alist = localDataManager.listLocalArticles(contentId, userId);
                // Some chapters remain, so edit mode is toggled off and the list is rebuilt from
                // the repository. Catalogs whose last chapter was deleted lose their heading this
                // way.
                if (alist != null && alist.size() != 0) {
                    editMode.set(!editMode.get());
                    loadBookItems();
                    return;
                }
                // Nothing is left for this album, so the album-level records are cleared and the
                // page closes.
                localDataManager.deleteLocalArticleAndDownloads(userId, contentId);
                finish();
            }
        });

        adapter.setItemClickListener(new BaseRecyclerAdapter.AdapterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LocalBookDetailBean item = adapter.getItem(position);
                if (item.getType() == LocalBookDetailBean.Type.TypeArticle) {
                    // In edit mode a tap only toggles selection. Playback happens only outside
                    // edit mode.
                    if (item.isEdit()) {
                        if (item.isSelect()) {
                            item.setSelect(false);
                        } else {
                            item.setSelect(true);
                        }
                        adapter.notifyItemChanged(position);
                        // Tells refreshSelection through the bus to recompute the count, the size
                        // and the select-all box.
                        RxBus.getInstance().post(5, item.isSelect());
                    } else {
                        LocalArticleBean article = item.getArticleBean();
                        String isListen = article.getIsListen();
                        // Builds the media id used by the player: the article id plus "@a" when
                        // isListen is "1", otherwise "@b". For example, article "42" with isListen
                        // "1" gives "42@a".
                        final String playId = article.getArticleId() + ("1".equals(isListen) ? "@a" : "@b");

                        //当前正在播放的则不重复播放
                        IMusicInfo musicInfo = MusicManager.getInstance().getCurrentPlayMedia();
                        try {
                            // A tap on the chapter that is already playing is ignored, so playback
                            // does not restart.
                            if (MusicManager.getInstance().isPlaying() && !TextUtils.isEmpty(playId) && musicInfo != null) {
                                if (TextUtils.equals(musicInfo.getMediaId(), playId)) {
                                    return;
                                }
                            }
                            // Chapters whose type is "free" play without a login. For any other
                            // type, showLoginIfNeeded returning true aborts the play.
                            if ("free".equals(article.getType())) {
                            } else {
                                if (UserSession.getInstance().showLoginIfNeeded()) {
                                    return;
                                }
                            }
                            // Play request sent to the music service; local_enter marks that the
                            // audio comes from the local cache.
                            Bundle params = new Bundle();
                            params.putString("content_id", article.getContentId());
                            params.putString("article_id", article.getArticleId());
                            params.putString("user_id", article.getUserId());
                            params.putBoolean("local_enter", true);
                            params.putInt("playType", 3);
                            params.putString("contentType", "0");
                            MusicManager.getInstance().excuteCommand("send_play_audio", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * skip(1) drops the first emission, so only later changes of editMode reach the handler. The
     * handler switches views and then writes the new mode into every row so that the adapter can
     * draw the selection boxes.
     */
    public final void bindEditMode() {
        editMode.asObservable()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean editMode) {
                        // Entering edit mode relabels the button as 取消 ("cancel"), shows the
                        // bottom delete menu and removes the album header. Leaving it restores 编辑
                        // ("edit"), hides the menu and puts the header back.
                        if (editMode) {
                            editButton.setText("取消");
                            bottomMenu.setVisibility(View.VISIBLE);
                            updateFloatView(true);
                            adapter.removeHeader(getHeaderHolder());
                        } else {
                            editButton.setText("编辑");
                            bottomMenu.setVisibility(View.GONE);
                            updateFloatView(false);
                            adapter.replaceHeader(getHeaderHolder());
                        }
                        // With no rows there is nothing to select, so the select-all box is
                        // disabled.
                        if (adapter.getDataCount() != 0) {
                            for (LocalBookDetailBean item : adapter.getItems()) {
                                item.setEdit(editMode);
                            }
                            adapter.notifyDataSetChanged();
                            selectAllCheckBox.setEnabled(true);
                        } else {
                            selectAllCheckBox.setEnabled(false);
                        }
                    }

                })
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Skips the work while the activity is finishing or destroyed. When the controller is null,
     * nothing happens.
     */
    public final void updateFloatView(boolean visible) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        final FloatViewController floatViewController = getFloatViewController();
        if (floatViewController != null) {
            floatViewController.setPlayerVisible(visible);
            if (visible) {
                floatViewController.setupToolbar();
            } else {
                floatViewController.hideFloatView();
            }
        }
    }


    /**
     * Select-all puts every row, catalog rows included, into edit mode and sets its selection to
     * the box state. It does not post on channel 5, so it changes no counts by itself.
     */
    public CompoundButton.OnCheckedChangeListener selectChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (adapter.getDataCount() == 0) {
                return;
            }
            for (LocalBookDetailBean item : adapter.getItems()) {
                item.setEdit(true);
                item.setSelect(isChecked);
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Counts the selected article rows and adds up the size of their cached files. A missing file
     * adds nothing to the size but still counts. Catalog rows are counted separately, so that
     * "everything selected" compares against articles only. For example, 2 catalogs and 5 articles
     * give a data count of 7 and a groupCount of 2, so selecting all 5 checks the box.
     */
    private void refreshSelection(Boolean isChecked) throws Exception {
        selectedCount = 0;
        selectedSize = 0;
        int groupCount = 0;
        for (LocalBookDetailBean item : adapter.getItems()) {
            if (item.isSelect() && item.getType() == LocalBookDetailBean.Type.TypeArticle) {
                LocalArticleBean article = item.getArticleBean();
                String filePath = FileCacheUtils2.getBookFilePath(article.getUserId(), article.getContentId(), article.getArticleId());
                File file = new File(filePath);
                if (file.exists()) {
                    selectedSize += file.length();
                }
                selectedCount++;
            } else if (item.getType() == LocalBookDetailBean.Type.TypeCatalog) {
                groupCount++;
            }
        }
        // With no bytes selected, the label shows only 删除 ("delete") without a size.
        if (selectedSize == 0) {
            deleteButton.setText("删除 ");
        } else {
            deleteButton.setText("删除 " + FileCacheUtils2.formatFileSize(selectedSize));
        }
        if (selectedCount == (adapter.getDataCount() - groupCount)) {
            selectAllCheckBox.setChecked(true);
        } else {
            // The listener is detached while unchecking, so that clearing the box does not run
            // selectChangeListener and deselect every row.
            selectAllCheckBox.setOnCheckedChangeListener(null);
            selectAllCheckBox.setChecked(false);
            selectAllCheckBox.setOnCheckedChangeListener(selectChangeListener);
        }
    }


    /**
     * Album header row. create inflates the layout and keeps its views; bind fills them from the
     * album's download record. chapterCount must be set by loadBookItems before the header is
     * bound.
     */
    @SuppressLint("SetTextI18n")
    public class HeaderHolder implements BaseRecyclerAdapter.FixedView {
        public ImageView coverImage;
        public TextView bookNameView;
        public TextView authorView;
        public TextView partCountView;
        public int chapterCount = 0;

        public HeaderHolder() {
        }

        @Override
        public void bind(View view) {
            DownloadRecordBean downloadRecord = localDataManager.findDownloadRecord(contentId, userId);
            // With no download record, bind returns early and the header keeps its inflated
            // defaults.
            if (downloadRecord == null) {
                return;
            }
            Glide.with(LocalBookDetailActivity.this).load(downloadRecord.getSmallBgImg())
                    .apply(new RequestOptions().centerCrop())
                    .into(coverImage);

            bookNameView.setText(downloadRecord.getContentName());
            authorView.setText(downloadRecord.getContentAuthor());
            // Reads as "downloaded N episodes", where N is the article count from the last
            // non-empty load.
            partCountView.setText("已下载" + chapterCount + "集");
        }

        @Override
        public View create(ViewGroup parent) {
            View view = LayoutInflater.from(LocalBookDetailActivity.this).inflate(R.layout.item_local_detail_header, parent, false);
            coverImage = (ImageView) view.findViewById(R.id.book_cover);
            bookNameView = (TextView) view.findViewById(R.id.book_name);
            authorView = (TextView) view.findViewById(R.id.book_author);
            partCountView = (TextView) view.findViewById(R.id.part_count);
            return view;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }
    }

    /**
     * Created once and reused, so that removeHeader and replaceHeader always act on the same
     * object.
     */
    public final HeaderHolder getHeaderHolder() {
        if (headerHolder == null) {
            headerHolder = new HeaderHolder();
        }
        return headerHolder;
    }

    /**
     * Fixed footer row with a static layout; bind has nothing to fill in.
     */
    public class FooterHolder implements BaseRecyclerAdapter.FixedView {

        public FooterHolder() {
        }

        @Override
        public void bind(View view) {
        }

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(getBaseContext()).inflate(R.layout.item_home_footer, parent, false);
        }
    }

    public final FooterHolder getFooterHolder() {
        if (footerHolder == null) {
            footerHolder = new FooterHolder();
        }
        return footerHolder;
    }

    /**
     * A catalog row is inserted whenever an article's catalog id differs from the last heading's
     * id, so consecutive articles share one heading. For example, articles in catalogs A, A, B
     * give the rows [A, a1, a2, B, b3]. Starting from "0" means an article with catalog id "0"
     * gets no heading. When findCatalog returns null, no heading is added and the lookup is
     * repeated for the next article.
     */
    public final void loadBookItems() {
        List<LocalArticleBean> articleList = localDataManager.listLocalArticles(contentId, userId);
        // With no articles, the adapter items and the header count are left as they were. The
        // header is still re-attached and the footer removed.
        if (articleList != null && articleList.size() > 0) {
            list.clear();
            String catalogId = "0";
            for (int i = 0; i < articleList.size(); i++) {
                LocalArticleBean article = articleList.get(i);
                if (!catalogId.equals(article.getCatalogId())) {
                    CatalogBean catalogBean = localDataManager.findCatalog(article.getCatalogId());
                    if (catalogBean != null) {
                        LocalBookDetailBean groupItem = new LocalBookDetailBean();
                        groupItem.setType(LocalBookDetailBean.Type.TypeCatalog);
                        groupItem.setCatalogBean(catalogBean);
                        list.add(groupItem);
                        catalogId = catalogBean.getCatalogId();
                    }
                }
                LocalBookDetailBean childItem = new LocalBookDetailBean();
                childItem.setType(LocalBookDetailBean.Type.TypeArticle);
                childItem.setArticleBean(article);
                list.add(childItem);
            }
            adapter.replaceItems(list);
            getHeaderHolder().setChapterCount(articleList.size());
        }

        adapter.replaceHeader(getHeaderHolder());

        // The footer is shown only when there are more than 8 chapters.
        if (articleList != null && articleList.size() > 8) {
            adapter.replaceFooter(getFooterHolder());
        } else {
            adapter.removeFooter(getFooterHolder());
        }
    }
}
