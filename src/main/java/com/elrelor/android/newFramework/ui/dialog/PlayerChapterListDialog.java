/*
 * Shows a bottom-anchored list of articles, inserting a catalog header row before each new catalog
 * when the articles carry no broadcast id, and scrolls to the article that is playing.
 * updateArticles stores the articles and source type. onStartAfter turns them into chapterItems
 * for the adapter, looking up headers in ArticleRepository and the current track in MusicManager's
 * service. The dialog observes the host FragmentActivity's lifecycle to reapply the skin on
 * resume; it registers in onCreate and show and unregisters on detach. show also reapplies the
 * skin when the night-mode flag has changed since the skin was last applied.
 */
package com.elrelor.android.newFramework.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseDialog;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.CatalogBean;
import com.elrelor.android.newFramework.model.bean.PlayerChapterListBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

import java.util.ArrayList;
import java.util.List;

import app.db.ArticleRepository;

import app.adapter.PlayerChapterAdapter;

@SuppressLint("NonConstantResourceId")
public class PlayerChapterListDialog extends BaseDialog implements View.OnClickListener , LifecycleEventObserver {

    public View closeView;
    public ArticleRepository catalogManager;

    public RecyclerView recyclerView;
    public PlayerChapterAdapter chapterAdapter;
    public List<ArticleBean> articles = new ArrayList<>();
    public List<PlayerChapterListBean> chapterItems = new ArrayList<>();
    public RelativeLayout closeAreaBottom;
    public RelativeLayout closeAreaTop;
    public String sourceType;
    public View rootView;
    /**
     * Night-mode flag as of the last skin application; show compares it with the current flag.
     */
    public boolean nightMode;

    public PlayerChapterListDialog(Context context) {
        super(context, R.style.PlayerDialogStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_player_chapter_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        closeView = findViewById(R.id.player_chapter_close);
        recyclerView = (RecyclerView) findViewById(R.id.player_chapter_rv);
        closeAreaTop = (RelativeLayout) findViewById(R.id.player_chapter_dialog_close1);
        closeAreaBottom = (RelativeLayout) findViewById(R.id.player_chapter_dialog_close2);
    }

    @Override
    public void onStartBefore() {
        super.onStartBefore();
        closeView.setOnClickListener(this);
        closeAreaTop.setOnClickListener(this);
        closeAreaBottom.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(true);
        applyWindowLayout();
        // onStartAfter uses this repository for catalog headers and depends on it being set here.
        catalogManager = ArticleRepository.getInstance();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        //选集列表
        chapterAdapter = new PlayerChapterAdapter();
        // The adapter keeps the sourceType present at this point. A later updateArticles passes
        // its sourceType on to the adapter and rebuilds the rows when it changed.
        chapterAdapter.setSourceType(sourceType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(chapterAdapter);
    }


    @Override
    public void onStartAfter() {
        super.onStartAfter();
        chapterItems.clear();
        if (articles != null && articles.size() > 0) {
            // Only the first article's broadcast id decides whether the whole list gets catalog
            // headers.
            String broadcastId = articles.get(0).getBroadcastId();
            // Starting at "0" means a leading run of articles with catalog id "0" gets no header
            // lookup.
            String currentCatalogId = "0";
            for (int i = 0; i < articles.size(); i++) {
                ArticleBean articleList = articles.get(i);
                String catalogId = articleList.getCatalogId();
                // A header is inserted at each change of catalog id; catalogs A, A, B give header
                // A, a1, a2, header B, b1.
                if (!currentCatalogId.equals(catalogId) && TextUtils.isEmpty(broadcastId)) {
                    CatalogBean catalogBean = catalogManager.findCatalog(catalogId);

                    // When the lookup fails, currentCatalogId stays unchanged, so each following
                    // article in that catalog repeats the lookup.
                    if (catalogBean != null) {
                        PlayerChapterListBean catalogItem = new PlayerChapterListBean();
                        catalogItem.setType(PlayerChapterListBean.Type.TypeCatalog);
                        // Later articles are compared with the id read from the found catalog.
                        currentCatalogId = catalogBean.getCatalogId();
                        catalogItem.setCatalogBean(catalogBean);
                        chapterItems.add(catalogItem);
                    }
                }
                PlayerChapterListBean articleBean = new PlayerChapterListBean();
                articleBean.setType(PlayerChapterListBean.Type.TypeArticle);
                articleBean.setArticleBean(articleList);
                chapterItems.add(articleBean);


            }
        }
        // The adapter receives this dialog's own list, which is cleared and refilled from articles
        // on every start.
        chapterAdapter.replaceItems(chapterItems);
        //滚动到播放的歌曲位置
        RecyclerView.Adapter<?> recyclerViewAdapter = chapterAdapter;
        if (recyclerViewAdapter != null) {
            MediabBrowserListener mediabBrowserListener = MusicManager.getInstance().getService();
            // The list is scrolled only while the service reports playback.
            if (mediabBrowserListener != null && mediabBrowserListener.isPlaying()) {
                if(chapterItems==null||chapterItems.isEmpty()){
                    return;
                }
                ArticleBean currentArticleBean;
                currentArticleBean=mediabBrowserListener.getCurrentArticleBean();
                if (currentArticleBean==null)return;
                String currentArticleId;
                // Source type "0" matches articles by article id; any other value, including null,
                // matches by library article id.
                if (TextUtils.equals("0",sourceType)){
                    currentArticleId = currentArticleBean.getArticleId();
                }else{
                    currentArticleId = currentArticleBean.getLibraryArticleId();
                }


                // Position 0 also means "not found", so both a match in the first row and no match
                // skip the scroll.
                int position = 0;
                int size = chapterItems.size();
                for (int i = 0; i < size; i++) {
                    PlayerChapterListBean playerListBean = chapterItems.get(i);
                    boolean equals ;
                    if (TextUtils.equals(sourceType,"0")){
                        equals = playerListBean.getArticleBean() != null
                                && TextUtils.equals(currentArticleId, playerListBean.getArticleBean().getArticleId());
                    }else{
                        equals = playerListBean.getArticleBean() != null
                                && TextUtils.equals(currentArticleId, playerListBean.getArticleBean().getLibraryArticleId());
                    }

                    if (equals) {
                        position = i;
                        break;
                    }
                }
                //智能跳转
                if (position > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        // Offset 0 places the playing row at the top of the list.
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        }
    }

    /**
     * The observer is skipped for a destroyed activity. It is added in onCreate and show, and
     * removed in onDetachedFromWindow.
     */
    public void registerLifecycleObserver() {
        if (getHostActivity()!=null){
            // The cast holds because getHostActivity returns either null or a FragmentActivity.
            FragmentActivity lifecycleOwner = (FragmentActivity) getHostActivity();
            // A destroyed activity's lifecycle is left untouched.
            if (!lifecycleOwner.isDestroyed()) {
                lifecycleOwner.getLifecycle().addObserver(this);
            }
        }
    }

    /**
     * Walks the view tree depth first, skinning each ViewsMatch view before its children.
     */
    public void applySkinRecursive(View view) {
        if (view instanceof ViewsMatch) {
            ((ViewsMatch)view).skinnableView();
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applySkinRecursive(viewGroup.getChildAt(i));
            }
        }
    }

    public final Context getHostActivity() {
        Context context = getContext();
        Context baseContext;
        // A themed dialog context may wrap the activity, so one wrapper layer is unwrapped; any
        // result that isn't a FragmentActivity yields null.
        if (context instanceof ContextThemeWrapper) {
            baseContext = ((ContextThemeWrapper) context).getBaseContext();
        } else {
            baseContext = getContext();
        }
        if (baseContext instanceof FragmentActivity){
            return baseContext;
        }
        return null;
    }

    // 对话框关闭时注销生命周期监听
    @Override
    public void onDetachedFromWindow() {
        // Paired with the registrations in onCreate and show; a dialog shown again registers anew
        // in show.
        unregisterLifecycleObserver();
        super.onDetachedFromWindow();
    }

    public void unregisterLifecycleObserver() {
        if (getHostActivity()!=null){
            FragmentActivity lifecycleOwner = (FragmentActivity) getHostActivity();
            if (!lifecycleOwner.isDestroyed()) {
                lifecycleOwner.getLifecycle().removeObserver(this);
            }
        }
    }

    public void updateArticles(List<ArticleBean> articles,String sourceType) {
        // The caller's list is copied into this dialog's own list, so later changes to the
        // caller's list don't reach the dialog; rows are built from it in onStartAfter.
        this.articles.clear();
        this.articles.addAll(articles);
        // Before initListeners there is no adapter yet; the type is only stored here, and
        // initListeners passes it to the adapter.
        if (chapterAdapter != null) {
            chapterAdapter.setSourceType(sourceType);
            // Rows keep the sourceType they were built with, so a new one rebuilds them.
            if (!TextUtils.equals(this.sourceType, sourceType)) recyclerView.setAdapter(chapterAdapter);
            chapterAdapter.notifyDataSetChanged();
        }
        // Assigned last so that the comparison above still sees the previous type.
        this.sourceType=sourceType;
    }

    public final void applyWindowLayout() {
        // Full width, content height and bottom gravity make the window sit as a bottom sheet.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close button and both areas around the list all dismiss.
        if (id == R.id.player_chapter_close) {
            dismiss();
        } else if (id == R.id.player_chapter_dialog_close1) {
            dismiss();
        } else if (id == R.id.player_chapter_dialog_close2) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers when the dialog is first created; show registers again on later showings.
        registerLifecycleObserver();
        // Records the flag as the baseline for the check in show.
        nightMode = SkinActivity.isLocalNight;
        rootView = findViewById(R.id.rootView);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                // A resume while the dialog is hidden is skipped and nightMode is left unchanged,
                // so the next show reapplies the skin if the mode has changed.
                if (rootView != null&&isShowing()) {
                    applySkinRecursive(rootView);
                    nightMode = SkinActivity.isLocalNight;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // Before onCreate, rootView is null, so the first show skips this step and onCreate
        // records the flag instead.
        if (nightMode!=SkinActivity.isLocalNight){
            if (rootView != null) {
                applySkinRecursive(rootView);
                nightMode = SkinActivity.isLocalNight;
            }
        }
        // Registered before super.show so that resumes during display are observed.
        registerLifecycleObserver();
        super.show();
    }
}
