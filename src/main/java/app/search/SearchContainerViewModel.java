/*
 * Hosts six search result tabs (all, content, library, broadcast, goods, article) in a view pager
 * with a scrollable tab strip, and all tabs share one keyword property. Each non-empty keyword
 * rebuilds the tabs, pager and strip, resets every tab with that keyword, and loads the selected
 * tab first. When the selected tab starts no load, or any tab reports it has finished, the
 * unselected tabs are tried one at a time until one starts loading. Login and purchase events mark
 * every tab finished and run the same check. A tab's keyword correction reaches the search
 * listener only while that tab is selected.
 */
package app.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.KeyWordEntity;
import com.elrelor.android.entity.OrderEntity;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.ScrollableViewModel2;
import app.viewmodel2.SearchTopTabViewModel;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.ViewPagerViewModel;

import app.databinding.ScrollableLayoutBinding2;

import tabpager.TabSelectListener2;
import app.widget.TabViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class SearchContainerViewModel extends ScrollableViewModel2<ViewInterface<ScrollableLayoutBinding2>> {
    /**
     * Shared with every tab built in createTab. Only this container observes it, because the tabs
     * are built with setObserveKeyword(false).
     */
    private final RxProperty<KeyWordEntity> keyword;
    /**
     * The order must match the titles added in onBindBottom, because one index serves the pager,
     * the strip and selectedTab.
     */
    private final List<SearchViewModel> tabs = new ArrayList<>();
    private ViewPagerViewModel pagerAdapter;
    private TabViewModel subTabs;
    private String searchType;
    private String searchHint;
    /**
     * Index of the visible tab. It is updated by tab clicks and page swipes, and set again from
     * searchType on each new keyword.
     */
    private int selectedTab;
    private Action2<String, String> searchListener;

    public SearchContainerViewModel(RxProperty<KeyWordEntity> keywords) {
        this.keyword = keywords;
    }

    /**
     * Passes only a non-null keyword with a non-empty name, so clearing the input does not rebuild
     * the tabs.
     */
    private static Boolean KeywordFilter(KeyWordEntity keyword) {
        return null != keyword && !TextUtils.isEmpty(keyword.getName());
    }

    private void notifySearch(int index, String keyword, String correctKeyword) {
        // index is fixed when the tab is created. A correction from a tab that is not selected is
        // dropped.
        if (null != this.searchListener && this.selectedTab == index) {
            this.searchListener.call(keyword, correctKeyword);
        }
    }

    public void refreshTabs() {
        for (SearchViewModel tab : tabs) {
            tab.resetSearch();
        }
    }

    private SearchViewModel createTab(String type, int index) {
        // Each tab gets its fixed index for correction callbacks, the container's search type as
        // source and its hint as target id. Keyword and event observation are turned off so this
        // container drives them, and setOnFinished hooks into the one-at-a-time background
        // loading.
        return new SearchViewModel(this.keyword)
                .setSearchTab(type)
                .setSource(this.searchType)
                .setTargetId(this.searchHint)
                .setCorrectionListener((o, n) -> notifySearch(index, o, n))
                .setObserveKeyword(false)
                .setObserveEvents(false)
                .setMixRecommend(false)
                .setExcludeRecommend(true)
                .setOnFinished(this::onTabRefresh);
    }

    private SearchTopTabViewModel createTabTitle(String title) {
        SearchTopTabViewModel vm = new SearchTopTabViewModel(title);
        vm.colorRes = R.color.selector_28354a_a1a8ad;
        return vm;
    }

    /**
     * Does nothing when tabs already exist, so onBindHeader can call it safely after resetTabs has
     * filled the list.
     */
    private void ensureTabs() {
        if (!tabs.isEmpty()) return;
        // Types and positions correspond to the six titles in onBindBottom. Index 2 is also the
        // tab that getSearchTypeIndex can select.
        this.tabs.add(createTab("all", 0));
        this.tabs.add(createTab("content", 1));
        this.tabs.add(createTab("library", 2));
        this.tabs.add(createTab("broadcast", 3));
        this.tabs.add(createTab("goods", 4));
        this.tabs.add(createTab("article", 5));
    }

    private void checkTabs() {
        // Guards an out-of-range index, such as when tabs is empty after onDestroy.
        if (selectedTab >= 0 && selectedTab < this.tabs.size()) {
            SearchViewModel tab = this.tabs.get(selectedTab);
            // If the selected tab starts no load, a background tab is tried now. If it does start,
            // the others wait until a tab calls back through onTabRefresh.
            if (!tab.loadMoreIfNeeded()) {
                loadUnloadedTab();
            }
        }
    }

    /**
     * Called through setOnFinished when any tab finishes, so unselected tabs load one after
     * another instead of all at once.
     */
    private void onTabRefresh(SearchViewModel tab) {
        loadUnloadedTab();
    }

    private void onKeywordChanged(KeyWordEntity keyword) {
        // The selection is chosen before resetTabs, so the rebuilt pager can be moved straight to
        // it.
        selectedTab = getSearchTypeIndex();
        resetTabs();

        for (SearchViewModel tab : tabs) {
            tab.resetWithKeyword(keyword, false);
        }

        checkTabs();
    }

    private void onVipBought(OrderEntity orderEntity) {
        reloadAll();
    }

    private void onCourseBought(OrderEntity orderEntity) {
        reloadAll();
    }

    private void onLogin(Object o) {
        reloadAll();
    }

    /**
     * 依次检查未选中的标签页，遇到一个开始加载的即停止
     */
    private void loadUnloadedTab() {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == selectedTab) continue;
            SearchViewModel it = tabs.get(i);
            // Skips tabs already requesting or queued, so repeated calls do not start a second
            // request for the same tab.
            if (it.isRequesting() || it.isPendingLoad()) continue;
            // Stops at the first tab that starts a load, and the next one is picked when a tab
            // finishes. Example: tab 0 is selected, tab 1 is requesting and tab 2 has nothing to
            // load, so tab 3 is tried and loading stops there if it starts.
            if (it.loadMoreIfNeeded()) {
                return;
            }
        }
    }

    private void resetTabs() {
        // Destroys the old strip and pager and empties both containers before rebuilding, so the
        // old views and models do not stay bound next to the new ones.
        if (null != this.subTabs && this.subTabs.isAttach()) {
            this.subTabs.onDestroy();
        }

        if (null != this.pagerAdapter && this.pagerAdapter.isAttach()) {
            this.pagerAdapter.onDestroy();
        }

        if (null != getBottomView()) {
            getBottomView().removeAllViews();
        }

        if (null != this.getHeaderView()) {
            this.getHeaderView().removeAllViews();
        }

        // Clearing the list makes ensureTabs create fresh tab models for the new keyword.
        this.tabs.clear();

        this.subTabs = null;
        this.pagerAdapter = null;

        this.ensureTabs();

        // The header must be bound before the bottom, because onBindBottom reads
        // pagerAdapter.getViewPager(), which is null until onBindHeader has run.
        onBindHeader(getHeaderView());
        onBindBottom(getBottomView());

        // Jumps without animation to the index that getSearchTypeIndex chose.
        if (null != this.pagerAdapter && this.pagerAdapter.isAttach()) {
            this.pagerAdapter.getViewPager()
                    .setCurrentItem(selectedTab, false);
        }
    }

    private void reloadAll() {
        for (SearchViewModel tab : tabs) {
            // Tabs are marked finished, not rebuilt. checkTabs then lets the selected tab, or
            // failing that a background tab, start loading again.
            tab.markFinished();
        }

        checkTabs();
    }

    private int getSearchTypeIndex() {
        // Search type "2" opens on index 2, the library tab. Any other value, including null,
        // opens on index 0, "all".
        return TextUtils.equals("2", searchType) ? 2 : 0;
    }


    @Override
    public void onBindHeader(ViewGroup container) {
        super.onBindHeader(container);
        this.ensureTabs();
        // The offscreen limit equals the tab count, which is 6 here.
        ViewModelHelper.bind(container, this, this.pagerAdapter = new ViewPagerViewModel(this.tabs)
                .setOffscreenLimit(this.tabs.size())
                .setSmoothScroll(true));
    }

    public void resumeTabs() {
        for (SearchViewModel tab : tabs) {
            tab.setCorrectOff();
        }
    }

    public void pauseTabs() {
        for (SearchViewModel tab : tabs) {
            tab.setCorrectOn();
        }
    }

    private void bindKeywordEvents() {
        // Each accepted keyword triggers a full tab rebuild on the main thread.
        this.keyword
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(SearchContainerViewModel::KeywordFilter)
                .doOnNext(this::onKeywordChanged)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--search-container-keyword--"));
    }

    private void bindBuyEvents() {
        // Both purchase events lead to the same reloadAll.
        RxBus.getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onVipBought)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--search-container-buy-vip--"));

        RxBus.getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCourseBought)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--search-container-buy-course--"));
    }

    private void bindLoginEvent() {
        RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLogin)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--search-container-login--"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same teardown as resetTabs, but without the rebuild. tabs stays empty, so later
        // checkTabs calls do nothing.
        if (null != this.subTabs && this.subTabs.isAttach()) {
            this.subTabs.onDestroy();
        }

        if (null != this.pagerAdapter && this.pagerAdapter.isAttach()) {
            this.pagerAdapter.onDestroy();
        }

        this.tabs.clear();

        this.subTabs = null;
        this.pagerAdapter = null;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // Subscriptions are made on each attach and bound to this view model through
        // RxVMLifecycle.
        bindKeywordEvents();
        bindLoginEvent();
        bindBuyEvents();

        // Restores the selected page when the view attaches after the pager already exists.
        if (null != this.pagerAdapter && this.pagerAdapter.isAttach()) {
            this.pagerAdapter.getViewPager()
                    .setCurrentItem(selectedTab, false);
        }

        // Starts loading the selected tab, or a background tab if the selected tab has nothing to
        // load.
        checkTabs();
    }

    @Override
    public void onBindBottom(ViewGroup container) {
        super.onBindBottom(container);
        // The strip is linked to the pager created in onBindHeader, and its six titles follow the
        // tab order in ensureTabs. Clicks and swipes both set selectedTab and call checkTabs, so a
        // newly visible tab loads when needed.
        ViewModelHelper.bind(container, this, this.subTabs = new TabViewModel.Builder(getContext())
                .setSmoothScroll(false)
                .setPageSize(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_20))
                .setTabPadding(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_2))
                .setScrollable(true)
                .setTabTextColor(R.color.color_bg_28354A)
                .setTabClickable(true)
                .setIndicatorVisible(true)
                .setSelectedColor(R.color.color_bg_FBFBFB)
                .setViewPager(this.pagerAdapter.getViewPager())
                .addModel(this.createTabTitle("全部"))
                .addModel(this.createTabTitle("节目"))
                .addModel(this.createTabTitle("数字图书馆"))
                .addModel(this.createTabTitle("播单"))
                .addModel(this.createTabTitle("商品"))
                .addModel(this.createTabTitle("单集"))
                .setTabCreator(new TabSelectListener2() {
                    @Override
                    public boolean canSelectTab(int index) {
                        return true;
                    }

                    @Override
                    public void onTabSelected(int index) {
                        selectedTab = index;
                        checkTabs();
                    }
                })
                .setPageListener(new OnPageChangeAdapter() {
                    @Override
                    public void onPageSelected(int index) {
                        super.onPageSelected(index);
                        selectedTab = index;
                        checkTabs();
                    }
                })
                .build());
        // A 1px divider drawn below the tab strip.
        ViewModelHelper.bind(container, this, new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(R.dimen.px_1))
                .setLeftDrawableRes(R.color.color_EDEDED_333333));
    }


    /**
     * Called with the original keyword and the corrected one, and only for the selected tab.
     */
    public SearchContainerViewModel setSearchListener(Action2<String, String> searchListener) {
        this.searchListener = searchListener;
        return this;
    }

    public SearchContainerViewModel setSearchHint(String searchHint) {
        this.searchHint = searchHint;
        return this;
    }

    /**
     * Read when tabs are created and on every keyword change, so set it before the view binds.
     */
    public SearchContainerViewModel setSearchType(String searchType) {
        this.searchType = searchType;
        return this;
    }
}
