/*
 * Drives the course detail screen, which is built from slots filled by a scrollable base view
 * model: a title bar on top, a header in the bottom slot, a floating two-tab bar, a pinned pager
 * and a sticky purchase menu with a download selection bar. courseDetail is shared by all of these
 * child view models. It is filled by a basic request and a full request that both start on attach;
 * a basic response that arrives after the full one is dropped. The catalog page shares the
 * selecting, chooseAll, chooseAllEvent and downloadText properties with the selection bar, and
 * confirming the bar queues the chosen parts with DownloadService.
 */
package app.viewmodel3;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.galvafen.tab.view.ControlScrollViewPager;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.PostDownsEvent;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.DownloadTaskBean;
import com.elrelor.android.service.DownloadService;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;

import app.api2.ContentApi;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.ui.adapter.BookViewModelPagerAdapter;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.BottomChooseViewModel;
import app.viewmodel2.ScrollableViewModel;
import app.viewmodel2.BookPagerViewModel;
import app.viewmodel2.TopTabViewModel;

import app.card.DownloadListener;
import app.common.CourseHelper;
import app.common.NumberParser;
import app.event.ItemState;
import app.user.UserSession;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ScrollableLayoutBinding;

import app.book.viewmodel.ClassBookBottomMenuViewModel;
import app.book.viewmodel.ClassBookTitleViewModel;
import app.book.viewmodel.CourseHeaderViewModel2;
import app.book.viewmodel.CoursePageViewModel;

import app.widget.TabViewModel;

import tabpager.TabSelectListener2;

/**
 * 课程详情页: header, a pager with the introduction (tag "0") and the catalog (tag "1"), and the
 * bottom purchase bar.
 */
public class CourseDetailViewModel extends ScrollableViewModel<ActivityInterface<ScrollableLayoutBinding>> {
    /**
     * Used only to pass back presses from the title bar.
     */
    public Activity activity;
    public ObservableField<String> contentIdField = new ObservableField<>();
    public RxProperty<CourseDetailEntity> courseDetail = new RxProperty<>();
    /**
     * Optional. When set, every course response updates it with the purchased flag.
     */
    public RxProperty<Boolean> purchasedProp;
    public String pendingQuestionId;
    /**
     * One-time tab choice consumed by the first course response. It wins over initialTag, and "1"
     * selects the catalog while any other non-empty value selects the introduction.
     */
    public String pendingQuestionTag;
    public String initialTag;
    public BookPagerViewModel pagerViewModel;
    public app.book.viewmodel.CourseDetailViewModel introViewModel;
    public CoursePageViewModel catalogViewModel;
    public TabViewModel tabBar;
    /**
     * Passed to the title bar view model, starting at 0.
     */
    public RxProperty<Float> titleFactor = new RxProperty<>(0.0f);
    /** The catalogue's download selection, shared with its CoursePageViewModel and the select-all/confirm bar. */
    public RxProperty<Boolean> selecting = new RxProperty<>(false);
    /**
     * A plain observable copy of selecting, kept in sync by the subscription in onStickyAttached
     * so the selection bar's visibility can bind to it.
     */
    public ObservableBoolean selectingBar = new ObservableBoolean(false);
    public ObservableBoolean chooseAll = new ObservableBoolean(false);
    /**
     * Each select-all toggle stores a new ItemState(0) carrying the checked state here, where the
     * catalog page can react to it.
     */
    public RxProperty<ItemState> chooseAllEvent = new RxProperty<>(new ItemState(0));
    public ObservableField<String> downloadText = new ObservableField<>("");

    public CourseDetailViewModel(String contentId, Activity activity) {
        super();
        contentIdField.set(contentId);
        this.activity = activity;
    }

    public CourseDetailViewModel setPurchasedProp(RxProperty<Boolean> purchasedProp) {
        this.purchasedProp = purchasedProp;
        return this;
    }

    public CourseDetailViewModel setPendingQuestionId(String pendingQuestionId) {
        this.pendingQuestionId = pendingQuestionId;
        return this;
    }

    public CourseDetailViewModel setPendingQuestionTag(String pendingQuestionTag) {
        this.pendingQuestionTag = pendingQuestionTag;
        return this;
    }

    public CourseDetailViewModel setInitialTag(String initialTag) {
        this.initialTag = initialTag;
        return this;
    }

    public CourseDetailViewModel setContentIdFluent(String contentId) {
        contentIdField.set(contentId);
        return this;
    }

    public ObservableField<String> getContentIdField() {
        return contentIdField;
    }

    public String getContentIdValue() {
        return contentIdField.get();
    }

    /**
     * Returns null when the view binding is no longer valid, so callers must check the result.
     */
    public ImageView getPopImageView() {
        if (!isViewBindingValid()) {
            return null;
        }
        return getView().getBinding().imageDownload;
    }

    public void dispatchPlayerStateToCatalog(UpdataPlayerStateMsg msg) {
        // Player state is forwarded only once the catalog page exists and is attached. Earlier
        // messages are dropped.
        if (catalogViewModel != null && catalogViewModel.isAttach()) {
            catalogViewModel.onPlayerStateChanged(msg);
        }
    }

    /**
     * 内容课程详情. Every response replaces the shared entity, so the header, pages and bottom bar
     * follow it.
     */
    public void loadFullCourseDetail() {
        // The request runs on the io scheduler and is delivered on the main thread. Null results
        // are filtered out, and the subscription ends with this view model. A refresh reloads it
        // and replaces the shared entity again.
        ContentApi.getCourseDetail(getContentIdValue(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::showCourseDetail)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--loadFullCourseDetail--"));
    }

    /**
     * 内容目录. Shown only while the full detail has not arrived yet.
     */
    public void loadBasicCourseDetail() {
        ContentApi.getCourseDetailByCode(getContentIdValue(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(entity -> courseDetail.get() == null)
                .doOnNext(this::showCourseDetail)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--loadBasicCourseDetail--"));
    }

    public void loadArticleList(String contentId, String pageSize, String listSort, String queryLevel, String sinceId, String filterValue, String rangeValue) {
        // Creates the catalog page if needed and sets its content id before loading, then requests
        // the page with a final argument of 0.
        CoursePageViewModel catalog = getCatalogViewModel();
        catalog.contentId.set(contentId);
        catalog.loadPage(pageSize, listSort, queryLevel, sinceId, filterValue, rangeValue, 0);
    }

    /**
     * Sets the shared entity first, then the catalog and the purchased flag, then the tab.
     */
    private void showCourseDetail(CourseDetailEntity entity) {
        courseDetail.set(entity);
        getCatalogViewModel().setCourse(entity);
        if (purchasedProp != null) {
            purchasedProp.set(CourseHelper.isPurchasedFlag(entity.getIsPurchased()));
        }
        // Example: a pendingQuestionTag of "1" selects the catalog even when initialTag is "0".
        // Both tags are cleared afterwards, so later refreshes leave the tab alone even if
        // setCurrentTab had nothing to act on because the pager was not attached.
        String tag = !TextUtils.isEmpty(pendingQuestionTag) ? pendingQuestionTag : initialTag;
        if (!TextUtils.isEmpty(tag)) {
            setCurrentTab(TextUtils.equals("1", tag) ? 1 : 0);
        }
        pendingQuestionTag = null;
        initialTag = null;
    }

    public final void setCurrentTab(int tab) {
        // Does nothing until the pager view model is attached.
        if (pagerViewModel == null || !pagerViewModel.isAttach()) {
            return;
        }
        pagerViewModel.getPagerView().setCurrentItem(tab);
    }

    public final app.book.viewmodel.CourseDetailViewModel getIntroViewModel() {
        // Created once on first use, reading the shared courseDetail property.
        if (introViewModel == null) {
            introViewModel = new app.book.viewmodel.CourseDetailViewModel(courseDetail);
        }
        return introViewModel;
    }

    public final CoursePageViewModel getCatalogViewModel() {
        // Created once and wired to the shared selection properties. The content id is copied only
        // at creation, so a later setContentIdFluent does not reach the catalog; loadArticleList
        // sets it explicitly instead.
        if (catalogViewModel == null) {
            catalogViewModel = new CoursePageViewModel(courseDetail).setSelectedProperty(selecting).setChooseAll(chooseAll)
                    .setChooseAllEvent(chooseAllEvent).setDownloadText(downloadText);
            catalogViewModel.contentId.set(getContentIdValue());
        }
        return catalogViewModel;
    }

    public final BookPagerViewModel getPagerViewModel() {
        // Page order is fixed: index 0 is the introduction and index 1 is the catalog. The tab
        // bar, canScrollVertically and tag handling all rely on this order.
        if (pagerViewModel == null) {
            ArrayList<io.galvafen.library.viewmodel.BaseViewModel> pages = new ArrayList<>();
            pages.add(getIntroViewModel());
            pages.add(getCatalogViewModel());
            pagerViewModel = new BookPagerViewModel(pages,
                new OnPageChangeAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Only the selected page is resumed; the other is paused.
                        BookViewModelPagerAdapter adapter = pagerViewModel.getProgressBar();
                        if (adapter != null) {
                            for (int i = 0; i < adapter.getItems().size(); i++) {
                                if (i == position) {
                                    adapter.getItems().get(i).onResume();
                                } else {
                                    adapter.getItems().get(i).onPause();
                                }
                            }
                        }
                    }
                });
            // With all pages preloaded and an offscreen limit of 2, both pages stay alive, so
            // switching tabs keeps their lists and scroll positions.
            pagerViewModel.setPreloadAll(true).setOffscreenLimit(2);
        }
        return pagerViewModel;
    }

    public ControlScrollViewPager getViewPager() {
        // Creates the pager view model if needed, so the tab bar can be tied to it before the
        // pinned slot attaches.
        return getPagerViewModel().getPagerView();
    }

    /**
     * 标题栏: back, collect, share and more over the course.
     */
    @Override
    public void onTopAttached(ViewGroup parent) {
        super.onTopAttached(parent);
        // The title bar reads the same course entity and content id, and its back callback goes to
        // the activity's back handling.
        ViewModelHelper.bind(parent, this, new ClassBookTitleViewModel(titleFactor)
                .setCourseDetail(courseDetail)
                .setContentIdField(contentIdField)
                .setOnBackCallback(() -> activity.onBackPressed()));
    }

    @Override
    public void onBottomAttached(ViewGroup parent) {
        super.onBottomAttached(parent);
        // The bottom slot hosts the course header view model, which reads the shared entity.
        ViewModelHelper.bind(parent, this, new CourseHeaderViewModel2(courseDetail));
    }

    @Override
    public void onFloatingAttached(ViewGroup parent) {
        super.onFloatingAttached(parent);
        // The two tabs are added in pager order, "about" then "目录". Every tab is always
        // selectable, and the tab-selected hook does nothing beyond the pager's own switching.
        tabBar = new TabViewModel.Builder(getContext())
                .setFixedMode(true)
                .setSmoothScroll(false)
                .setScrollable(true).setDistributeEvenly(true)
                .setTabClickable(true)
                .setIndicatorVisible(true)
                .setViewPager(getViewPager())
                .setTabCreator(new TabSelectListener2() {
                    @Override
                    public void onTabSelected(int position) {
                    }

                    @Override
                    public boolean canSelectTab(int position) {
                        return true;
                    }
                })
                .addModel(new TopTabViewModel(getStrings(R.string.menu_class_about)))
                .addModel(new TopTabViewModel("目录"))
                .setTabMode(true)
                .build();
        ViewModelHelper.bind(parent, this, tabBar);
    }

    @Override
    public void onPinnedAttached(ViewGroup parent) {
        super.onPinnedAttached(parent);
        // Binds the pager, installs its adapter and adds both pages without notifying each time,
        // then notifies the adapter once.
        ViewModelHelper.bind(parent, this, getPagerViewModel());
        pagerViewModel.setPagerAdapter(new BookViewModelPagerAdapter(pagerViewModel));
        pagerViewModel.addItemNoNotify(getIntroViewModel());
        pagerViewModel.addItemNoNotify(getCatalogViewModel());
        pagerViewModel.getProgressBar().notifyDataSetChanged();
    }

    @Override
    public void onStickyAttached(ViewGroup parent) {
        super.onStickyAttached(parent);
        // The buy button switches to the catalog tab, index 1.
        ViewModelHelper.bind(parent, this, new ClassBookBottomMenuViewModel(courseDetail)
                .setOnBuyClick(() -> setCurrentTab(1)));
        // Mirrors every selecting change into selectingBar for the lifetime of this view model,
        // which shows or hides the selection bar.
        selecting.asObservable().compose(RxVMLifecycle.bindViewModel(this)).subscribe(selectingBar::set, RxActions.printThrowable("selecting"));
        // The selection bar shares chooseAll and downloadText with the catalog. Toggling
        // select-all publishes a new chooseAllEvent, and confirming starts the download.
        ViewModelHelper.bind(parent, this, new BottomChooseViewModel().setVisible(selectingBar).setChecked(chooseAll).setTextField(downloadText)
                .setSelectCallback(checked -> chooseAllEvent.set(new ItemState(0).setChecked(checked)))
                .setConfirmCallback(this::downloadChosenParts));
    }

    /**
     * 下载所选: one task per chosen part, handed to DownloadService (started if it is not running)
     * on RxBus code 22, which asks the parts' play tokens and downloads them.
     */
    public void downloadChosenParts() {
        // Builds one DownloadTaskBean per chosen part, combining part fields with course-level
        // fields, the current user record id and the waiting status.
        CourseDetailEntity course = courseDetail.get();
        List<DownloadTaskBean> tasks = new ArrayList<>();
        for (PartEntity part : getCatalogViewModel().getChosenParts()) {
            tasks.add(new DownloadTaskBean(part.getArticleId(), part.getTitle(), part.getMediaDuration(), String.valueOf(part.getMediaSize()),
                    "", NumberParser.parseInt(part.getSortNumber()), course.getContentId(), course.getTitle(), course.getBackgroundImg(),
                    course.getAuthor(), part.getCatalogId(), part.getCatalogTitle(), UserSession.getInstance().getUserRecordId().get(),
                    part.getMediaSize() * 1024, 0, course.getSmallBackgroundImg(), course.getType(), course.getIsPurchased(),
                    course.getIsVipFree(), course.getIsVipOnly(), course.getShareDesc(), course.getShareUrl(), part.getMediaKeyFullUrl(),
                    String.valueOf(part.getCommentCount()), course.getIsLimitFree(), course.getSmallBackgroundImg(), course.getWatchImage(),
                    DownloadTaskBean.STATUS_WAIT));
        }
        // Leaving selection mode here also hides the bar through the selecting subscription.
        selecting.set(false);
        PostDownsEvent event = new PostDownsEvent().setDownInfos(tasks);
        // If the download manager exists and the service is running, the event goes out at once on
        // RxBus code 22. Otherwise the service is started and the same event is posted from
        // onDownloadStarted.
        if (AppContext.getInstance().getDownloadManager() != null && DownloadService.isStartService()) {
            RxBus.getInstance().post(22, event);
            return;
        }
        AppContext.getInstance().startDownloadService(new DownloadListener() {
            @Override
            public void onDownloadStarted(DownloadService.DownloadManager downloadManager) {
                RxBus.getInstance().post(22, event);
            }

            @Override
            public void onDownloadFinished(DownloadService.DownloadManager downloadManager) {
            }
        });
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Until the pager is attached, the page never reports that it can scroll.
        if (pagerViewModel == null || !pagerViewModel.isAttach()) {
            return false;
        }
        // Asks the list of the current page: index 0 checks the introduction list and any other
        // index checks the catalog list. A missing list counts as unable to scroll.
        View list = pagerViewModel.getPagerView().getCurrentItem() == 0
                ? getIntroViewModel().getRecyclerView() : getCatalogViewModel().getRecyclerView();
        return list != null && list.canScrollVertically(direction);
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // Both loads start together. The basic load can fill the screen first, and its filter
        // drops it if the full detail has already arrived.
        loadBasicCourseDetail();
        loadFullCourseDetail();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh reloads only the full detail, which replaces the shared entity.
        loadFullCourseDetail();
    }
}
