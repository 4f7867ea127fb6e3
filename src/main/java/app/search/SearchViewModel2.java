/*
 * Drives a search screen with two layers: a list that shows either an index (search history, an
 * ad, buyer keywords, hot searches and hot contents) or keyword hints for the typed text, and a
 * search container above it that hosts a child view model with the actual results. The header
 * reports text changes to onSearchSubmit, which loads hints for non-empty text or reloads the
 * index when the text is empty. Choosing a hint or tag, or submitting, calls showKeyword, which
 * saves the keyword to local history and reveals the container. searchType, set before the view
 * attaches, decides searchMode and which child view model is bound, and searchMode then selects
 * the history source filter, the index request key and whether hints and index sections load at
 * all. Loads run on the io scheduler, are observed on the main thread and are bound to this view
 * model's lifecycle.
 */
package app.search;

import app.util.EventTracker;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import com.google.gson.reflect.TypeToken;
import com.elrelor.android.R;
import com.elrelor.android.entity.KeyWordEntity;
import com.elrelor.android.entity.SearchAdEntity;
import com.elrelor.android.entity.SearchHistoryTagsEntity;
import com.elrelor.android.entity.SearchIndexEntity;
import com.elrelor.android.entity.TagsEntity;
import com.elrelor.android.model.boxstore.SearchHistoryTags;
import com.elrelor.android.model.boxstore.SearchHistoryTags_;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.viewmodel.item.search.SearchHeaderViewModel;

import app.api2.SearchRequests;
import app.database.BoxStoreDao;
import app.user.UserSession;
import app.rx.AvailableFilters;
import app.rx.LifecycleActions;
import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.SearchLabelViewModel;
import app.widget.BaseListViewModel;
import ui.binding2.RecyclerRefreshBinding;

import search.item.KeywordHintViewModel;
import search.item.HotContentViewModel;
import search.item.HotContentTitleViewModel;
import search.item.SearchAdViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.gson.Gsons;
import io.galvafen.utils.util.log.Logger;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 搜索页面viewModel
 */
public class SearchViewModel2 extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    /**
     * Bottom spacer row for the index list; created once in showItemsWithSpacer and reused, so the
     * contains check there can keep it from being added twice.
     */
    public SpaceLineViewModel spacer;
    /**
     * Keyword shared with the header and the bound child view model; showKeyword sets it to the
     * chosen keyword, and an empty submit sets it to an entity with an empty name.
     */
    public RxProperty<KeyWordEntity> keyword = new RxProperty<>();
    /**
     * Read in onViewAttached, so setSearchType must be called before the view attaches: "1" or "2"
     * turns on searchMode, and "1" alone turns on historyMode.
     */
    public String searchType;
    /**
     * searchMode hides the index sections, skips hint loading and selects history records whose
     * source is "1"; historyMode picks the suggestion view model over the result container.
     */
    public boolean searchMode, historyMode;
    /**
     * Last non-empty text from onSearchSubmit; onLoadMore reloads hints for it and submitSearch
     * reports it to the tracker.
     */
    public String currentKeyword = "";
    public String searchSource;
    /**
     * Set only by prepareIndex and cleared by onLoadCompleted, so only an index load from
     * loadSearchIndex gets the empty or network-error view decision.
     */
    public boolean loadPending;
    public SearchHeaderViewModel headerViewModel;
    public SearchViewModel suggestViewModel;
    public SearchContainerViewModel resultViewModel;
    /**
     * True while the search container is shown; the header gets it as its result flag, and
     * onBackClick uses it to close the container before leaving the screen.
     */
    public ObservableBoolean keywordVisible = new ObservableBoolean(false);
    /**
     * Text of the previous onSearchSubmit call; a change resets the child view models.
     */
    public String lastKeyword;
    public String hint;

    public SearchViewModel2(String hint) {
        this.hint = hint;
    }

    /**
     * 准备数据，标记存在数据标识，方便后面数据填充
     *
     * @param entity entity
     * @return observable
     */
    private Observable prepareIndex(SearchIndexEntity entity) {
        // onLoadCompleted updates the empty and error views only while loadPending is set. It must
        // be set here, before the index items are built, so the completion that follows this load
        // sees the flag.
        loadPending = true;
        return buildIndexItems(entity);
    }

    /**
     * Replaces the whole list with the keyword hints collected by loadSearchResults.
     */
    private void showResults(List items) {
        getAdapter().clear();
        getAdapter().addAll(items);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Filter step in loadSearchResults: an empty or missing hint list clears the adapter and
     * returns false so the list is dropped; toList then still emits an empty list, so showResults
     * runs with nothing to add.
     */
    private Boolean checkNotEmpty(List items) {
        boolean isEmpty = Collections.isEmpty(items);
        if (isEmpty) {
            getAdapter().clear();
            getAdapter().notifyDataSetChanged();
        }
        return Collections.isNotEmpty(items);
    }

    /**
     * 收集数据
     *
     * @param items
     * @param entity
     */
    private void collectIndexItems(List<BaseViewModel> items, SearchIndexEntity entity) {
        // In search mode no index section is built. Otherwise sections are appended in screen
        // order: history, ad, buyer keywords, hot search, hot contents; the history, ad and
        // hot-content builders return an empty list when they have nothing to show.
        if (searchMode) {
            return;
        }
        //历史搜索
        items.addAll(buildHistoryItems(entity.getSearchHistory()));
/**
 * 搜索广告位
 * */
        items.addAll(buildSearchAd(entity.getSearchAd()));

        // Buyer keywords and hot search are skipped entirely when their tag lists are empty.
        if (Collections.isNotEmpty(entity.getBuyerKeyword())) {
            items.addAll(buildBuyerKeywords(entity.getBuyerKeyword()));
        }
        //热门搜索
        if (Collections.isNotEmpty(entity.getRandomTags())) {
            items.addAll(buildHotSearch(entity.getRandomTags(), entity.getHotKeywordtag()));
        }
//热门内容
        items.addAll(buildHotContents(entity.getHotContents()));
    }

    /**
     * 显示所有子项
     *
     * @param items 待显示的子项
     */
    private void showItemsWithSpacer(List items) {
        // The spacer is 50dp converted to pixels and is appended to the caller's list itself, so
        // after this call the list ends with it unless it already held it.
        getAdapter().clear();
        //设置搜索结果底部间隔
        spacer = spacer == null ? new SpaceLineViewModel().setLineHeight(ScreenUtils2.dpToPxInt(50)) : spacer;
        if (!items.contains(spacer)) {
            items.add(spacer);
        }
        getAdapter().addAll(items);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 提交搜索关键字
     *
     * @param keyword
     */
    private void submitKeyword(String keyword) {
        // Handles a tip click from the header: correction is switched off on the suggestion view
        // model, the result tabs resume, and the keyword is shown only if one of the two children
        // is attached.
        BaseViewModel suggestVM = this.suggestViewModel;
        if (suggestVM != null && suggestVM.isAttach()) {
            this.suggestViewModel.setCorrectOff();
        }
        BaseViewModel resultVM = this.resultViewModel;
        if (resultVM != null && resultVM.isAttach()) {
            this.resultViewModel.resumeTabs();
        }
        if ((suggestViewModel != null && suggestViewModel.isAttach())
                || (resultViewModel != null && resultViewModel.isAttach())) {
            showKeyword(new KeyWordEntity().setName(keyword));
        }
    }

    /**
     * Called when the header text is cleared; it does the same reset that onSearchSubmit does when
     * the keyword changes.
     */
    private void refreshViewModels() {
        BaseViewModel suggestVM = this.suggestViewModel;
        if (suggestVM != null && suggestVM.isAttach()) {
            this.suggestViewModel.resetSearch();
        }
        BaseViewModel resultVM = this.resultViewModel;
        if (resultVM != null && resultVM.isAttach()) {
            this.resultViewModel.refreshTabs();
        }
    }

    /**
     * Shows the submitted keyword, then tracks currentKeyword, which holds the last non-empty text
     * from onSearchSubmit rather than this argument.
     */
    private void submitSearch(String keyword) {
        showKeyword(new KeyWordEntity().setName(keyword));
        EventTracker.getInstance().trackSearch(currentKeyword);
    }

    private void onBackClick() {
        // Back first closes an open result container; only when the flag is false does the
        // activity handle back.
        if (keywordVisible.get()) {
            getSearchContainer().setVisibility(View.GONE);
            keywordVisible.set(false);
        } else {
            getView().getActivity().onBackPressed();
        }
    }

    /**
     * 更新标题栏标签
     */
    private void onSearchTagChanged(String tag, String items) {
        // Ignores a call when either string is empty and forwards the rest to the header as a tip
        // span.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(items)) {
            return;
        }
        BaseViewModel header = this.headerViewModel;
        if (header != null && header.isAttach()) {
            this.headerViewModel.showTipSpan(tag, items);
        }
    }

    /**
     * 更新标题栏标签
     */
    private void onResultTagChanged(String tag, String items) {
        // Same handling as onSearchTagChanged, for the result container's listener.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(items)) {
            return;
        }
        BaseViewModel header = this.headerViewModel;
        if (header != null && header.isAttach()) {
            this.headerViewModel.showTipSpan(tag, items);
        }
    }

    /**
     * 清除所有历史记录
     *
     * @param view
     */
    private void onHistoryClick(View view) {
        // Signed out, history lives only in the local store, so every SearchHistoryTags record is
        // removed and the index reloaded; signed in, no local record is removed and the index is
        // loaded again with a loading dialog through loadTags.
        if (!(boolean) (UserSession.getInstance().getLoggedIn().get())) {
            BoxStoreDao.getInstance().remove(SearchHistoryTags.class);
            loadSearchIndex();
            return;
        }
        loadTags();
    }

    /**
     * Completion step of loadTags; closes the loading dialog when the context supports it.
     */
    private void hideLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Error counterpart of hideLoading, so the dialog also closes when the request fails; the
     * throwable is not used.
     */
    private void hideLoadingOnError(Throwable e) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    @Override
    public void onLoadCompleted() {
        // A completion arriving after the view detached touches no views.
        if (!isAttach()) {
            Logger.d("call: View Model Detached");
            return;
        }
        // These resets run on every completion, so the loading view shown by loadSearchResults is
        // hidden even when no index load is pending.
        getSwipeRefreshLayout().setRefreshing(false);
        getLoadingView().setVisibility(View.GONE);
        getNetworkErrorView().setVisibility(View.GONE);
        getEmptyView().setVisibility(View.GONE);
        // The decision below runs only for an index load that set loadPending; clearing it makes
        // later completions skip it.
        if (!loadPending) {
            return;
        }
        loadPending = false;
        try {
            getLoadingView().setVisibility(View.GONE);
            // networkError is inherited. Example: an empty adapter with networkError true shows
            // the network error view; a non-empty adapter with networkError true shows a tip and
            // clears the flag.
            if (getAdapter().size() == 0 && networkError) {
                getNetworkErrorView().setVisibility(View.VISIBLE);
                getEmptyView().setVisibility(View.GONE);
            } else if (getAdapter().size() == 0 && !networkError) {
                getNetworkErrorView().setVisibility(View.GONE);
                getEmptyView().setVisibility(View.VISIBLE);
            } else {
                getEmptyView().setVisibility(View.GONE);
                getNetworkErrorView().setVisibility(View.GONE);
                if (networkError) {
                    showNetworkErrorTip();
                    networkError = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存历史记录
     *
     * @param val
     */
    public void saveSearchHistory(String val) {
        BoxStoreDao dao = BoxStoreDao.getInstance();
        QueryBuilder<SearchHistoryTags> querySearchHistoryTags;
        // Source "1" marks records saved in search mode; outside it the query takes every record
        // whose source is not "1", compared ignoring case, so the two histories stay apart.
        String searchModeSource = "1";
        if (!searchMode) {
            querySearchHistoryTags = BoxStoreDao.newQueryBuilder(SearchHistoryTags.class)
                    .notEqual(SearchHistoryTags_.sourceProperty, searchModeSource, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        } else {
            querySearchHistoryTags = BoxStoreDao.newQueryBuilder(SearchHistoryTags.class)
                    .equal(SearchHistoryTags_.sourceProperty, searchModeSource, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        }
        // The query result goes through a Gson round trip into new SearchHistoryTags objects
        // before the duplicate check.
        List<SearchHistoryTags> list = Gsons.fromJson(Gsons.toJson(BoxStoreDao.getInstance().queryList(querySearchHistoryTags)), new TypeToken<List<SearchHistoryTags>>() {
        }.getType());

        // A record is written only when no returned record has the same keyword. If a record
        // matches the source condition and the keyword, the keyword is not stored again. The
        // source written is "0" outside search mode and "1" inside it.
        boolean exists = false;
        if (list != null) {
            for (SearchHistoryTags item : list) {
                if (item != null && TextUtils.equals(item.getSearchWork(), val)) {
                    exists = true;
                    break;
                }
            }
        }
        if (!exists) {
            String defaultSource = "0";
            dao.save(SearchHistoryTags.class, new SearchHistoryTags().setSearchWork(val).setSource(!searchMode ? defaultSource : searchModeSource));
        }
    }

    /**
     * Hints, tags, tip clicks and submits all go through here, so each saves the keyword first;
     * then the shared keyword is set for the header and child, the flag is raised for back
     * handling, the keyboard closes and the container shows.
     */
    public final void showKeyword(KeyWordEntity keywordEntity) {
        saveSearchHistory(keywordEntity.getName());
        keyword.set(keywordEntity);
        keywordVisible.set(true);
        Systems.hideKeyboard(getSearchContainer());
        getSearchContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void initEmpty(ViewGroup v) {
        super.initEmpty(v);
        // After the base setup, binds an empty view model carrying the empty-search text into the
        // empty container.
        ViewModelHelper.bind(v, this, new EmptyViewModel(R.string.empty_search));
    }

    /**
     * 关键字为空，显示热门搜索，历史搜索及其他。
     * 不为空，则进行搜索。
     *
     * @param keyword
     */
    public final void onSearchSubmit(String keyword) {
        // Runs on every header text change: correction is switched on and the result tabs are
        // paused before any reload.
        BaseViewModel suggestVM = this.suggestViewModel;
        if (suggestVM != null && suggestVM.isAttach()) {
            this.suggestViewModel.setCorrectOn();
        }
        BaseViewModel resultVM = this.resultViewModel;
        if (resultVM != null && resultVM.isAttach()) {
            this.resultViewModel.pauseTabs();
        }

        // Children are reset when the text differs from the previous call or is empty; for
        // example, typing "ab" after "a" resets them, while a repeated "ab" does not.
        if (!TextUtils.equals(lastKeyword, keyword) || TextUtils.isEmpty(keyword)) {
            BaseViewModel suggestVM2 = this.suggestViewModel;
            if (suggestVM2 != null && suggestVM2.isAttach()) {
                this.suggestViewModel.resetSearch();
            }
            BaseViewModel resultVM2 = this.resultViewModel;
            if (resultVM2 != null && resultVM2.isAttach()) {
                this.resultViewModel.refreshTabs();
            }
        }
        lastKeyword = keyword;
        // The container is hidden on each change so the hint list or index below it is visible
        // until a keyword is chosen.
        getSearchContainer().setVisibility(View.GONE);
        if (Strings.isNotEmpty(keyword)) {
            currentKeyword = keyword;
            // In search mode typed text only updates currentKeyword and loads no hints here.
            if (!searchMode) {
                loadSearchResults(keyword);
            }
        } else {
            // Empty text sets the shared keyword to an empty-named entity and brings back the
            // index.
            this.keyword.set(new KeyWordEntity().setName(""));
            loadSearchIndex();
        }
    }

    /**
     * 购买关键字
     *
     * @param list
     * @return
     */
    public final List<BaseViewModel> buildBuyerKeywords(List<TagsEntity> list) {
        // Returns a fixed-size two-item list, a 40dp spacer and a mode-0 label section whose tags
        // call onTagClick; callers only copy it into another list.
        int space = getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_40);
        return Arrays.asList(
                new SpaceLineViewModel().setLineHeight(space),
                SearchLabelViewModel.create(getStrings(R.string.menu_buy_keyword),
                        list,
                        createTagClickListener()).setMode(0));

    }

    /**
     * 加载搜索首页数据，显示加载框
     */
    public final void loadTags() {
        // Unlike loadSearchIndex, this shows a loading dialog, calls getSearchIndex with type "1"
        // in search mode (also for searchType "2"), and never sets loadPending or calls
        // onLoadCompleted, so the empty and error views are left as they are.
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
        String type;
        if (searchMode) {
            type = "1";
        } else {
            type = "0";
        }

        // A null response is filtered out and the stream still completes, so the dialog closes
        // through doOnCompleted; a failure closes it through doOnError.
        SearchRequests
                .getSearchIndex(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(AvailableFilters.notNull())
                .flatMap(this::buildIndexItems)
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnError(LifecycleActions.errorAction(this))
                .doOnCompleted(() -> hideLoading())
                .doOnError(this::hideLoadingOnError)
                .subscribe(Actions.empty(), RxActions.printThrowable(""));
    }

    @Override
    public void initHeader(ViewGroup v) {

        // The header shares keyword and keywordVisible with this view model; its callbacks route
        // tip clicks to submitKeyword, clearing to refreshViewModels, typing to onSearchSubmit,
        // search to submitSearch and back to onBackClick.
        ViewModelHelper.bind(v, this, new StatusBarViewModel2().setBgColorRes(R.color.color_bg_FBFBFB));
        this.headerViewModel = ViewModelHelper.bind(v, this, new SearchHeaderViewModel()
                .setKeyWordSubject(keyword)
                .setHintText(hint)
                .setResultFlag(keywordVisible)
                .setOnTipClick(this::submitKeyword)
                .setOnTextCleared(this::refreshViewModels));

        headerViewModel
                .setOnTextChanged(this::onSearchSubmit)
                .onSearch(this::submitSearch)
                .setOnBackClick(this::onBackClick);
    }

    /**
     * load search history
     */
    public final List<SearchHistoryTagsEntity> loadSearchHistory() {
        // In this class it serves buildHistoryItems for signed-out users, reading local records
        // with the same source filter that saveSearchHistory uses.
        List<SearchHistoryTagsEntity> list = new ArrayList<>();
        QueryBuilder<SearchHistoryTags> querySearchHistoryTags;
        String searchModeSource = "1";
        if (!searchMode) {
            querySearchHistoryTags = BoxStoreDao.newQueryBuilder(SearchHistoryTags.class)
                    .notEqual(SearchHistoryTags_.sourceProperty, searchModeSource, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        } else {
            querySearchHistoryTags = BoxStoreDao.newQueryBuilder(SearchHistoryTags.class)
                    .equal(SearchHistoryTags_.sourceProperty, searchModeSource, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        }
        List<SearchHistoryTags> history = BoxStoreDao.getInstance().queryList(querySearchHistoryTags);
        //反转历史record key
        java.util.Collections.reverse(history);

        if (Collections.isEmpty(history)) {
            return list;
        }
        //最多展示6个
        int max = 6;
        if (history.size() <= max) {
            for (SearchHistoryTags item : history) {
                list.add(new SearchHistoryTagsEntity()
                        .setSearchWork(item.getSearchWork()));
            }
            return list;
        } else if (history.size() > max) {
            for (SearchHistoryTags item : history.subList(0, max)) {
                list.add(new SearchHistoryTagsEntity()
                        .setSearchWork(item.getSearchWork()));
            }
        }
        return list;
    }

    /**
     * 搜索历史
     *
     * @param tags 后台获取的搜索记录
     * @return
     */
    public final List<BaseViewModel> buildHistoryItems(List<SearchHistoryTagsEntity> tags) {
        // Signed-out users see the local history and the tags argument is ignored; signed-in users
        // see the tags from the index response. An empty list gives no section; otherwise a 10dp
        // spacer and a label section whose tags show a keyword and whose extra click listener goes
        // to onHistoryClick.
        List<BaseViewModel> list = new ArrayList<>();
        List<SearchHistoryTagsEntity> newtags;
        if (!(boolean) UserSession.getInstance().getLoggedIn().get()) {
            newtags = loadSearchHistory();
        } else {
            newtags = tags;
        }

        if (Collections.isEmpty(newtags)) {
            return list;
        }
        int marginLeft = getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_10);
        list.add(new SpaceLineViewModel().setLineHeight(marginLeft));
        list.add(SearchLabelViewModel.createFromHistory(getStrings(R.string.menu_search_history),
                newtags,
                createTagClickListener()).setMode(0)
                .setClickListener(createHistoryClickListener()));

        return list;
    }

    /**
     * 热门节目
     *
     * @param list
     * @return
     */
    public final List<BaseViewModel> buildHotContents(List<BookBean> list) {
        // A null or empty list gives no section; otherwise a 15dp spacer, a title row, then one
        // row per non-null book in list order.
        List<BaseViewModel> items = new ArrayList<>();
        if (Collections.isEmpty(list)) {
            return items;
        }
        HomePageBean homePageSection = new HomePageBean();
        homePageSection.setModelName("热门节目");
        homePageSection.setmBookList(list);
        int space = getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_15);
        items.add(new SpaceLineViewModel().setLineHeight(space));
        items.add(new HotContentTitleViewModel().setTitle("热门节目"));
        for (BookBean entity : homePageSection.getmBookList()) {
            if (entity != null)
                items.add(new HotContentViewModel().bind(entity));
        }

        return items;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only attached children are destroyed, but all three references are cleared, so later
        // isAttach checks in this class see null and skip them.
        BaseViewModel suggestVM = this.suggestViewModel;
        if (suggestVM != null && suggestVM.isAttach()) {
            this.suggestViewModel.onDestroy();
        }
        BaseViewModel resultVM = this.resultViewModel;
        if (resultVM != null && resultVM.isAttach()) {
            this.resultViewModel.onDestroy();
        }
        BaseViewModel headerVM = this.headerViewModel;
        if (headerVM != null && headerVM.isAttach()) {
            this.headerViewModel.onDestroy();
        }
        this.suggestViewModel = null;
        this.resultViewModel = null;
        this.headerViewModel = null;
    }

    @Override
    public void onLoadMore() {
        // Outside search mode the hints for currentKeyword are loaded again.
        super.onLoadMore();
        if (!searchMode) {
            loadSearchResults(currentKeyword);
        }
    }

    @Override
    public void onViewAttached(View view) {
        // Pull-to-refresh and load-more are turned off for this screen.
        getSwipeRefreshLayout().setEnabled(false);
        setLoadMoreEnabled(false);
        // Example: searchType "1" sets searchMode and historyMode, so the suggestion view model is
        // bound; "2" sets searchMode only and binds the result container; any other value, or
        // null, leaves both false and binds the result container.
        searchMode = TextUtils.equals("1", searchType) || TextUtils.equals("2", searchType);

        historyMode = TextUtils.equals("1", searchType);

        if (historyMode) {
            ViewModelHelper.bind(getSearchContainer(), this, suggestViewModel = new SearchViewModel(keyword)
                    .setSource(searchType)
                    .setTargetId(searchSource)
                    .setCorrectionListener(this::onSearchTagChanged));

        } else {
            ViewModelHelper.bind(getSearchContainer(), this, resultViewModel = new SearchContainerViewModel(keyword)
                    .setSearchType(searchType)
                    .setSearchHint(searchSource)
                    .setSearchListener(this::onResultTagChanged));
        }
        // The results stand over the index: they show once a keyword is searched (showKeyword).
        getSearchContainer().setVisibility(View.GONE);
        loadSearchIndex();
    }

    /**
     * 热门搜索
     *
     * @param randomTags 热门搜索tag
     * @param customTags 热门关键字tag
     * @return
     */
    public final List<BaseViewModel> buildHotSearch(List<TagsEntity> randomTags, List<String> customTags) {
        // Fixed-size two-item list: a 20dp spacer and a mode-1 label of the random tags, with
        // customTags passed as the checked tags.
        int space = getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20);
        return Arrays.asList(
                new SpaceLineViewModel().setLineHeight(space),
                SearchLabelViewModel.create(getStrings(R.string.menu_hot_search),
                        randomTags,
                        createTagClickListener())
                        .setMode(1)
                        .setCheckedTags(customTags));
    }

    /**
     * load search index
     */
    public final void loadSearchIndex() {
        // The key is searchType ("1" or "2") in search mode and "0" otherwise; prepareIndex sets
        // loadPending before the items are shown, so the completion step runs onLoadCompleted with
        // that flag set.
        String key = searchMode ? searchType : "0";
        SearchRequests
                .getSearchIndexByKey(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::prepareIndex)
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnCompleted(this::onLoadCompleted)
                .doOnError(LifecycleActions.errorAction(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(""));
    }

    /**
     * 构建搜索广告位
     */
    public final List<BaseViewModel> buildSearchAd(SearchAdEntity ad) {
        // The ad row appears only when the ad has both an image and a link; the image string is
        // given to the row as its label.
        List<BaseViewModel> items = new ArrayList<>();
        if (ad == null
                || Strings.isEmpty(ad.getImage())
                || Strings.isEmpty(ad.getLinkUrl())) {
            return items;
        }
        items.add(new SearchAdViewModel().setLabel(ad.getImage()).setLinkUrl(ad.getLinkUrl()));
        return items;
    }

    /**
     * 搜索结果加载区
     *
     * @param keyword
     */
    public final void loadSearchResults(String keyword) {
        // Builds the hint list for typed text: the loading view shows on subscribe, each
        // KeyWordEntity with a non-empty name becomes a KeywordHintViewModel, and the collected
        // list replaces the adapter contents. onLoadCompleted then hides the loading view; this
        // method does not set loadPending.
        SearchRequests
                .getHotKeywords(keyword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingView)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::checkNotEmpty)
                .flatMap(Observable::from)
                .filter(SearchViewModel2::isValidKeyword)
                .map(item -> createKeywordModel(keyword, item))
                .filter(AvailableFilters.notNull())
                .toList()
                .doOnNext(this::showResults)
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnCompleted(this::onLoadCompleted)
                .doOnError(LifecycleActions.errorAction(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(""));

    }

    /**
     * 构建首页子项
     *
     * @param entity
     * @return
     */
    @SuppressLint("NotifyDataSetChanged")
    public final Observable<List<BaseViewModel>> buildIndexItems(SearchIndexEntity entity) {
        // collect starts from a new ArrayList and fills it through collectIndexItems; with a null
        // entity it still emits the empty list, so showItemsWithSpacer shows just the spacer.
        return Observable
                .just(entity)
                .filter(AvailableFilters.notNull())
                .<List<BaseViewModel>>collect(ArrayList::new, this::collectIndexItems)
                .doOnNext(this::showItemsWithSpacer);
    }

    /**
     * Drops null hints and hints with an empty name before they become rows.
     */
    public static Boolean isValidKeyword(KeyWordEntity item) {
        return item != null && Strings.isNotEmpty(item.getName());
    }

    /**
     * Each hint row holds its entity, gets the typed query, and calls showKeyword when chosen.
     */
    private KeywordHintViewModel createKeywordModel(String keyword, KeyWordEntity keywordEntity) {
        return new KeywordHintViewModel(this::showKeyword, keywordEntity)
                .setQuery(keyword);
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FBFBFB;
    }

    private void showLoadingView() {
        getLoadingView().setVisibility(View.VISIBLE);
    }

    /**
     * The history, buyer-keyword and hot-search sections all route tag clicks here through
     * createTagClickListener.
     */
    private void onTagClick(TagsEntity event) {
        showKeyword(new KeyWordEntity().setName(event.getName()));
    }

    public Action1<TagsEntity> createTagClickListener() {
        return this::onTagClick;
    }

    public SearchViewModel2 setSearchSource(String searchSource) {
        this.searchSource = searchSource;
        return this;
    }

    /**
     * Must be called before onViewAttached, which reads searchType once to pick the mode and the
     * child view model.
     */
    public SearchViewModel2 setSearchType(String type) {
        this.searchType = type;
        return this;
    }

    /**
     * 搜索历史列标点击
     *
     * @return onClickListener
     */
    public final View.OnClickListener createHistoryClickListener() {
        return this::onHistoryClick;
    }

    public String getSearchSource() {
        return searchSource;
    }

    public String getCurrentKeyword() {
        return currentKeyword;
    }

    /**
     * The content frame hosts the bound child view model; showKeyword, onBackClick and
     * onSearchSubmit toggle its visibility.
     */
    public ViewGroup getSearchContainer() {
        return getView()
                .getBinding().contentFrame;
    }

    public String getSearchType() {
        return searchType;
    }
}
