/*
 * Shows the paged question list for one course lesson in a RecyclerView, together with a sort bar,
 * a notice row and an empty view. After the view is attached, each non-null lesson emitted by
 * courseProperty stores its contentId, and if its question flag is "1" it starts a first-page
 * request. Sort changes and matching refresh bus events rebuild the list from page 1, while the
 * scroll listener fetches later pages. Both request paths read the shared contentId, pageNum and
 * queryType fields when the call is built, so those fields must be set first. The flags
 * requesting, loading and hasMore gate further requests and are reset when a page is shown or a
 * request fails.
 */
package app.book.viewmodel;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.QuesPageDTO;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.QuestionEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.exception.VerifyException;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;

import io.galvafen.library.helper.LinearLayoutManagerWrapContent;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.R;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.ConcurrentModificationException;
import java.util.List;

import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.NoticeViewModel;
import app.viewmodel2.EmptyViewModel3;

import app.card.PlayerController;

import org.jetbrains.annotations.NotNull;

import app.common.CourseHelper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.list.RefreshCountViewModel;

import app.viewmodel4.QuestionSortViewModel;

import app.api2.ContentApi;

import app.span.StickyHeaderDecoration;

import app.rx.LifecycleActions;

/**
 * The sort callbacks come from the QuestionSortViewModel created in onViewAttached, which
 * registers this object as its listener.
 */
public class CourseQuestionListFragment extends RefreshCountViewModel implements
        QuestionSortViewModel.SortListener {
    /**
     * 课节详情的响应式数据
     */
    public RxProperty<CourseDetailEntity> courseProperty;
    /**
     * Lesson id copied from each lesson that reaches shouldShowQuestions. Every question request
     * and the refresh-event match read it.
     */
    public String contentId;
    /**
     * The real player behind playerProxy. It may be null, in which case the proxy returns
     * defaults.
     */
    public PlayerController player;
    /**
     * Question id to scroll to after the next first page is shown. It is cleared to "" as soon as
     * the scroll is scheduled, so it applies once.
     */
    public String pendingScrollId;
    /**
     * Sort type applied on the next lesson load in loadQuestionsForCourse and then cleared to "".
     */
    public String pendingQueryType;
    public QuestionSortViewModel countViewModel;
    public EmptyViewModel3 emptyViewModel;
    public NoticeViewModel noticeViewModel;

    /**
     * Subscription of the latest loadQuestions call. A new sort cancels the previous one before
     * starting.
     */
    public Subscription loadSubscription;
    /**
     * Sort type sent to the API. The default "1" is the same value onSortByHot passes.
     */
    public String queryType = "1";
    /**
     * Page sent to the API as a string. It is set to "1" on reload, then to the trailing digits of
     * the next-page URL, or to the page counter by the scroll listener.
     */
    public String pageNum = "1";
    /**
     * Set while a lesson-triggered load is in flight. Only onSortByHot checks it.
     */
    public boolean loading;
    public Subscription refreshSubscription;
    public ReusableDialog deleteDialog;
    /**
     * loadQuestions and onCourseChanged set this true until the first page is shown, and every
     * shown page or error sets it false. The scroll listener pages only while it is false.
     */
    public boolean hasMore = true;

    /**
     * lastPage and currentPage are copied from each response DTO. The scroll listener requests
     * another page only while currentPage < lastPage.
     */
    public int lastPage = 0;
    public int currentPage = 1;
    /**
     * Guards loadMoreQuestions against overlapping requests. It is cleared when a page is
     * appended, when the next page is empty, or on error.
     */
    public boolean requesting = false;
    /**
     * Assigned in the scroll listener's onScrolled and read in its onScrollStateChanged.
     */
    public LinearLayoutManager layoutManager;
    /**
     * The spacer and footer rows are created once, reused, and kept at the end of the list.
     */
    public SpaceLineViewModel spaceViewModel;
    public SpaceLineViewModel footerViewModel;
    /**
     * Given to each QuestionItemViewModel as its click callback, so the callback opens the delete
     * dialog with the string it receives.
     */
    public Action1<String> errorAction = this::showDeleteDialog;
    /**
     * Audio listener given to every question row. It forwards to player only when one is set, so
     * rows work before setPlayer or with no player at all.
     */
    public PlayerController playerProxy = new PlayerController() {
        @Override
        public boolean openSource(String url, String format, boolean isCache) {
            if (player != null)
                player.openSource(url, format, isCache);
            // Always returns false, whatever the real player returns.
            return false;
        }

        // start does nothing in the proxy, so rows cannot start playback through it.
        @Override
        public void start() {
        }

        @Override
        public int getPosition() {
            // Returns 0 when no player is set.
            return (player != null) ? player.getPosition() : 0;
        }

        @Override
        public boolean isPlaying() {
            return (player != null) && player.isPlaying();
        }

        @Override
        public void pause() {
            if (player != null)
                player.pause();
        }
    };


    /**
     * The property is only stored here. It is first subscribed in onViewAttached.
     */
    public CourseQuestionListFragment(RxProperty<CourseDetailEntity> courseProperty) {
        this.courseProperty = courseProperty;
    }

    /**
     * Only detaches the inherited scrollListener, if any. The paging listener added by
     * addScrollListener3 stays attached.
     */
    @Override
    public void getAnimatedView() {
        if (getRecyclerView() == null) return;
        if (scrollListener != null) {
            getRecyclerView().removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    /**
     * Runs the base setup first, so the vertical wrap-content layout manager set afterwards is the
     * one in use. Sticky headers are added on top.
     */
    @Override
    public void setupRecyclerPage() {
        super.setupRecyclerPage();
        getRecyclerView().setLayoutManager(
                new LinearLayoutManagerWrapContent(getContext(), LinearLayoutManager.VERTICAL, false));
        getRecyclerView().addItemDecoration(new StickyHeaderDecoration(getContext()));
    }

    /**
     * Overridden to add no listener. The paging listener is the one addScrollListener3 installs.
     */
    @Override
    public void addScrollListenerIfNeeded() {
        getRecyclerView();
    }

    /**
     * Setter that returns this for chaining. The proxy reads the field on every call, so a later
     * change takes effect at once.
     */
    public CourseQuestionListFragment setPlayer(PlayerController player) {
        this.player = player;
        return this;
    }

    /**
     * 设置需要滚动到的问题 ID，数据加载后自动滚动
     */
    public CourseQuestionListFragment setPendingScrollId(String questionId) {
        this.pendingScrollId = questionId;
        return this;
    }

    /**
     * 设置排序类型，课节数据加载时生效
     */
    public CourseQuestionListFragment setPendingQueryType(String queryType) {
        this.pendingQueryType = queryType;
        return this;
    }

    /**
     * Each sort callback restarts from page 1 with its own sort type: "3" for new, "2" for default
     * and "1" for hot.
     */
    @Override
    public void onSortByNew() {
        loadQuestions("3");
    }

    @Override
    public void onSortByDefault() {
        loadQuestions("2");
    }

    @Override
    public void onSortByHot() {
        // Only the hot sort is ignored while a lesson-triggered load is running.
        if (this.loading) return;
        loadQuestions("1");
    }

    /**
     * Releases the three subscriptions and destroys the attached row view models. The cleanup and
     * super.onDestroy sit in separate try blocks, so an exception in the cleanup still lets the
     * base teardown run.
     */
    @Override
    public void onDestroy() {
        try {
            if (loadSubscription != null) {
                if (!loadSubscription.isUnsubscribed())
                    loadSubscription.unsubscribe();
            }
            loadSubscription = null;
            playerProxy = null;
            if (courseProperty != null) {
                if (!courseProperty.isUnsubscribed())
                    courseProperty.unsubscribe();
            }
            // getCourseDetail dereferences courseProperty, so it must not be called after this
            // point.
            courseProperty = null;
            if (getAdapter() != null) {
                for (int i = 0, length = getAdapter().size(); i < length; i++) {
                    BaseViewModel vm = getAdapter().get(i);
                    if (vm != null)
                        if (vm.isAttach()) {
                            vm.onDestroy();
                        }
                }
            }
            if (refreshSubscription != null) {
                if (!refreshSubscription.isUnsubscribed())
                    refreshSubscription.unsubscribe();
            }
            refreshSubscription = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. The view models must exist and be bound before the subscriptions start,
     * because the first lesson emission calls noticeViewModel.setNotice and the page handlers
     * write to countViewModel and emptyViewModel.
     */
    @Override
    public void onViewAttached(View view) {
        countViewModel = new QuestionSortViewModel();
        noticeViewModel = new NoticeViewModel("");
        ViewModelHelper.bind(getView().getBinding().noticeView, this, noticeViewModel);
        ViewModelHelper.bind(getBadge(), this, countViewModel);
        emptyViewModel = new EmptyViewModel3();
        ViewModelHelper.bind(getEmptyView(), this, emptyViewModel);
        countViewModel.setListener(this);
        addScrollListener3();
        subscribeCourseProperty();
        subscribeRefreshEvent();
    }

    /**
     * 问题列表滚动监听：滑动到底部时自动触发加载下一页
     * 距底部剩余 2 个 item 时即预加载
     */
    public final void addScrollListener3() {
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition = 0;

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 根据 newState 判断是否加载下一页数据
                if (newState == 0) {
                    // The check runs when scrolling becomes idle (state 0). For example, with 10
                    // items and last visible position 8, 8 + 2 >= 10 triggers it; position 7 does
                    // not.
                    if (lastVisiblePosition + 2 >= layoutManager.getItemCount()) {
                        // Example: with currentPage 1, lastPage 3 and hasMore false, currentPage
                        // advances to 2 and page "2" is requested.
                        if (currentPage < lastPage && !hasMore) {
                            currentPage++;
                            // pageNum is overwritten with the counter here, replacing the value
                            // taken from the next-page URL.
                            pageNum = String.valueOf(currentPage);
                            loadMoreQuestions(queryType, pageNum);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refreshes the shared layoutManager field that onScrollStateChanged reads.
                layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                if (layoutManager == null) return;
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 监听 EVENT_REFRESH_QUESTION 事件，刷新当前课节的问题列表
     */
    public final void subscribeRefreshEvent() {
        // Events carry a lesson id, and onQuestionRefreshEvent reloads only on a match. The
        // subscription is bound to this view model's lifecycle and also kept in
        // refreshSubscription for onDestroy.
        refreshSubscription = RxBus.getDefault()
                .receiveEvent(String.class, EventConstants.EVENT_REFRESH_QUESTION)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.<String>filterNotNull())
                .doOnNext(this::onQuestionRefreshEvent)
                .compose(RxVMLifecycle.<String>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--questionRefresh--"));
    }

    /**
     * 订阅 courseProperty，获取课节详情并加载问题列表
     */
    public final void subscribeCourseProperty() {
        // Each lesson emission passes through shouldShowQuestions, onCourseChanged and
        // loadQuestionsForCourse in that order. flatMap starts one question request per lesson
        // that passes the filter, and onCourseError handles a failure anywhere in the chain.
        courseProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<CourseDetailEntity>filterNotNull())
                .filter(this::shouldShowQuestions)
                .doOnNext(this::onCourseChanged)
                .flatMap(this::loadQuestionsForCourse)
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(this::onCourseError)
                .compose(RxVMLifecycle.<List<BaseViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--subClassEntityProperty--"));
    }


    /**
     * Used as a filter, but it also has side effects. It stores contentId and shows the progress
     * bar for every lesson, including ones it filters out.
     */
    private Boolean shouldShowQuestions(CourseDetailEntity courseDetailEntity) {
        boolean show = TextUtils.equals("1", courseDetailEntity.getIsShowQuestion());
        contentId = courseDetailEntity.getContentId();
        getLoadingProgressBar().setVisibility(View.VISIBLE);
        return show;
    }

    /**
     * Resets paging state for the new lesson before its first request is built.
     */
    private void onCourseChanged(CourseDetailEntity courseDetailEntity) {
        this.hasMore = true;
        this.pageNum = "1";
        noticeViewModel.setNotice(courseDetailEntity.getNotice());
    }

    /**
     * A pending sort from setPendingQueryType replaces queryType once and selects the sort bar's
     * second option. pageNum was already reset to "1" by onCourseChanged.
     */
    private Observable<List<BaseViewModel>> loadQuestionsForCourse(CourseDetailEntity courseDetailEntity) {
        if (!TextUtils.isEmpty(pendingQueryType)) {
            queryType = pendingQueryType;
            pendingQueryType = "";
            if (countViewModel != null)
                countViewModel.selectSecondOption();
        }
        this.loading = true;

        return fetchQuestions();
    }


    /**
     * Clears the request flags and refreshes the empty state. Only an error whose message contains
     * the login keyword replaces the empty view's text.
     */
    private void onCourseError(Throwable throwable) {
        requesting = false;
        hasMore = false;
        this.loading = false;
        updateEmptyState();
        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("登录")) {
            if (emptyViewModel != null)
                emptyViewModel.setMessage(throwable.getMessage());
        }
    }

    /**
     * 按排序类型重新加载问题列表
     *
     * @param queryType 排序类型
     */
    public final void loadQuestions(String queryType) {
        // Resets all paging state so that fetchQuestions requests page 1 of the new sort.
        this.queryType = queryType;
        pageNum = "1";
        hasMore = true;
        lastPage = 0;
        currentPage = 1;
        // Cancels the previous reload so that its response cannot repopulate the list after the
        // new one.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed())
            loadSubscription.unsubscribe();
        loadSubscription = fetchQuestions()
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(this::onRefreshError)
                .compose(RxVMLifecycle.<List<BaseViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }


    /**
     * Clears the flags after a reload fails. Only a VerifyException shows its message and sets the
     * count to zero.
     */
    private void onRefreshError(Throwable throwable) {
        requesting = false;
        hasMore = false;
        loading = false;
        updateEmptyState();
        if (throwable != null && throwable instanceof VerifyException) {
            if (emptyViewModel != null) {
                emptyViewModel.setMessage(throwable.getMessage());
                if (countViewModel != null)
                    countViewModel.setCountText("0个提问");
            }
        }
    }

    /**
     * Same handling as onRefreshError, for next-page requests.
     */
    private void onLoadMoreError(Throwable throwable) {
        requesting = false;
        hasMore = false;
        loading = false;
        updateEmptyState();
        if (throwable != null && throwable instanceof VerifyException) {
            if (emptyViewModel != null) {
                emptyViewModel.setMessage(throwable.getMessage());
                if (countViewModel != null)
                    countViewModel.setCountText("0个提问");
            }
        }
    }

    /**
     * 刷新事件 ID 与当前课节匹配时重新加载问题列表
     */
    private void onQuestionRefreshEvent(String eventId) {
        // Null events are filtered upstream, so a match needs a non-null contentId equal to the
        // event id.
        if (TextUtils.equals(eventId, contentId)) {
            loadQuestions("3");
            countViewModel.selectSecondOption();
        }
    }

    /**
     * 构建获取问题列表的 Observable（共用逻辑）
     */
    public final Observable<List<BaseViewModel>> fetchQuestions() {
        // handleRefreshResult clears the adapter and stops the chain for an empty page.
        // extractQuestions then updates the count, pageNum and notice row, toViewModels builds the
        // rows, and showQuestionsPage adds them. The Observable is cold: the request is made only
        // when a caller subscribes.
        return ContentApi.searchQuestions(contentId, pageNum, queryType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<QuesPageDTO>filterNotNull())
                .filter(this::handleRefreshResult)
                .map(this::extractQuestions)
                .flatMap(this::toViewModels)
                .doOnNext(this::showQuestionsPage);
    }

    /**
     * 加载下一页问题列表
     */
    public final void loadMoreQuestions(String queryType, String pageNum) {
        // requesting is set before subscribing. It is cleared by appendQuestionsPage, by
        // applyFirstPage on an empty page, or by onLoadMoreError.
        if (requesting)
            return;
        requesting = true;
        // Unlike fetchQuestions, this path keeps existing rows, attaches vipData to each question
        // and appends the new rows.
        ContentApi.searchQuestions(contentId, pageNum, queryType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<QuesPageDTO>filterNotNull())
                .filter(this::applyFirstPage)
                .map(this::bindQuestionData)
                .filter(Collections::isNotEmpty)
                .flatMap(this::toViewModels)
                .doOnNext(this::appendQuestionsPage)
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(this::onLoadMoreError)
                .compose(RxVMLifecycle.<List<BaseViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }

    /**
     * 过滤掉没有提问用户的问题
     */
    public static Boolean hasUser(QuestionEntity questionEntity) {
        // Used as a filter in toViewModels, so null questions and questions without a user produce
        // no row.
        return questionEntity != null && questionEntity.getUser() != null;
    }

    /**
     * Runs after handleRefreshResult has passed the page, so data.getData() is non-empty here.
     */
    private List<QuestionEntity> extractQuestions(QuesPageDTO data) {
        String url = data.getNextPageUrl();
        int total = data.getTotal();
        countViewModel.setCountText(total + "个提问");
        // The trailing digits of the next-page URL are kept as pageNum ("page=13" gives "13"). With
        // no next URL, pageNum becomes null.
        pageNum = !TextUtils.isEmpty(url) ? url.substring(url.replaceAll("\\d+$", "").length()) : null;

        // Setting hasMore false lets the scroll listener page once the rows are shown.
        hasMore = false;

        // The notice row is shown only for lessons that are not video-like and whose notice has a
        // non-empty title. The view is touched only while the binding is valid and this view model
        // is attached.
        if (isViewBindingValid() && isAttach()) {
            if (courseProperty != null && courseProperty.get() != null && courseProperty.get().getNotice() != null && !CourseHelper.isVideoLike(courseProperty.get().getMediaTypeEn())) {
                if (!TextUtils.isEmpty(courseProperty.get().getNotice().getTitle())) {
                    getView().getBinding().noticeView.setVisibility(View.VISIBLE);
                } else {
                    getView().getBinding().noticeView.setVisibility(View.GONE);
                }
            } else {
                getView().getBinding().noticeView.setVisibility(View.GONE);
            }
        }
        return data.getData();
    }

    /**
     * Runs for every first-page response. Rows of the previous list are destroyed and removed even
     * when the new page is empty, lastPage and currentPage are copied either way, and the returned
     * flag decides whether the chain continues.
     */
    private Boolean handleRefreshResult(QuesPageDTO data) {
        boolean hasData = Collections.isNotEmpty(data.getData());
        this.hasMore = hasData;

        if (!hasData)
            countViewModel.setCountText("0个提问");

        if (!hasData && emptyViewModel != null) {
            emptyViewModel.setMessage(data.getEmptyTips());
        }


        if (!hasData) {
            getEmptyView().setVisibility(View.VISIBLE);
        } else {
            getEmptyView().setVisibility(View.GONE);
        }

        if (!hasData) {
            requesting = false;
            hasMore = false;
            loading = false;
        }

        lastPage = data.getLastPage();
        currentPage = data.getCurrentPage();

        // Attached rows get onDestroy before the adapter is cleared, so each one is torn down
        // rather than just dropped.
        for (int i = 0; i < getAdapter().size(); i++) {
            BaseViewModel vm = getAdapter().get(i);
            if (vm != null && vm.isAttach())
                vm.onDestroy();
        }
        getAdapter().clear();
        getAdapter().notifyDataSetChanged();
        return hasData;
    }

    /**
     * Handles next-page responses. pageNum comes from the next-page URL; a URL without trailing
     * digits yields "" rather than null. An empty page returns false, which ends
     * loadMoreQuestions' chain with requesting cleared.
     */
    private Boolean applyFirstPage(QuesPageDTO data) {

        String url = data.getNextPageUrl();
        this.pageNum = !TextUtils.isEmpty(url) ? url.substring(url.replaceAll("\\d+$", "").length()) : null;
        boolean hasData = Collections.isNotEmpty(data.getData());
        // requesting stays true for a non-empty page until appendQuestionsPage clears it.
        this.requesting = hasData;

        if (!hasData && emptyViewModel != null) {
            emptyViewModel.setMessage(data.getEmptyTips());
        }

        if (!hasData) {
            requesting = false;
            hasMore = false;
            loading = false;
        }
        lastPage = data.getLastPage();
        currentPage = data.getCurrentPage();

        if (isViewBindingValid() && isAttach()) {
            if (courseProperty != null && courseProperty.get() != null && courseProperty.get().getNotice() != null && !CourseHelper.isVideoLike(courseProperty.get().getMediaTypeEn())) {
                if (!TextUtils.isEmpty(courseProperty.get().getNotice().getTitle())) {
                    getView().getBinding().noticeView.setVisibility(View.VISIBLE);
                } else {
                    getView().getBinding().noticeView.setVisibility(View.GONE);
                }
            } else {
                getView().getBinding().noticeView.setVisibility(View.GONE);
            }
        }
        return hasData;
    }

    /**
     * Sets the response's vipData as observer info on every non-null question before rows are
     * built, and updates the total count.
     */
    private List<QuestionEntity> bindQuestionData(QuesPageDTO data) {
        UserEntity vipData = data.getVipData();
        List<QuestionEntity> mQuestionEntities = data.getData();
        int total = data.getTotal();
        countViewModel.setCountText(total + "个提问");
        if (mQuestionEntities != null) {
            for (QuestionEntity questionEntity : mQuestionEntities) {
                if (questionEntity != null)
                    questionEntity.setOberverInfo(vipData);
            }
        }
        return mQuestionEntities;
    }

    /**
     * 问题列表 → QuestionItemViewModel 列表
     */
    public final Observable<List<BaseViewModel>> toViewModels(List<QuestionEntity> questionEntities) {
        // Both callers pass non-empty lists. toList emits exactly one list, which is empty when no
        // question has a user.
        return Observable.from(questionEntities)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(CourseQuestionListFragment::hasUser)
                .map(this::toViewModel)
                .toList()
                .doOnNext(CourseQuestionListFragment::onQuestionsLoaded);
    }

    /**
     * 问题列表加载完成回调
     */
    public static void onQuestionsLoaded(List<BaseViewModel> ignored) {
        // 无额外处理
    }

    /**
     * 构建 QuestionItemViewModel
     */
    public final BaseViewModel toViewModel(QuestionEntity questionEntity) throws ConcurrentModificationException {
        // Each row gets the shared audio proxy and the delete-dialog callback.
        return QuestionItemViewModel.fromQuestion(questionEntity)
                .setAudioListener(playerProxy)
                .setClickCallback(errorAction);
    }

    /**
     * 绑定分页后的问题列表
     */
    private void showQuestionsPage(List<BaseViewModel> viewModels) {
        // Removing the spacer and footer and adding them back after the new rows keeps them last.
        // The footer height is read from refreshCounter only when the footer is first created.
        if (spaceViewModel == null)
            spaceViewModel = new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(R.dimen.dp_180));
        if (footerViewModel == null)
            footerViewModel = new SpaceLineViewModel().setLineHeight(refreshCounter.get());

        if (getAdapter().contains(footerViewModel))
            getAdapter().remove(footerViewModel);
        if (getAdapter().contains(spaceViewModel))
            getAdapter().remove(spaceViewModel);
        getAdapter().addAll(viewModels);
        getAdapter().add(spaceViewModel);
        getAdapter().add(footerViewModel);

        getAdapter().notifyDataSetChanged();
        updateEmptyState();
        requesting = false;
        hasMore = false;
        loading = false;
        // The pending scroll is posted with a 200 ms delay on the badge view. scrollToIdIfActive
        // re-checks that the host activity is still alive at that time.
        if (!TextUtils.isEmpty(pendingScrollId)) {
            final String scrollId = pendingScrollId;
            pendingScrollId = "";
            getBadge().postDelayed(() -> scrollToIdIfActive(scrollId), 200);
        }
    }

    /**
     * Skips the scroll when the badge or its context is null, when the context is not an Activity,
     * or when the activity is destroyed.
     */
    private void scrollToIdIfActive(String scrollId) {
        ViewGroup badge = getBadge();
        if (badge == null || badge.getContext() == null) return;
        Context ctx = badge.getContext();
        if (!(ctx instanceof Activity) || ((Activity) ctx).isDestroyed()) return;
        scrollToQuestion(scrollId);
    }

    /**
     * 绑定 load-more 后的问题列表
     */
    private void appendQuestionsPage(List<BaseViewModel> viewModels) {
        // Same ordering as showQuestionsPage, but without the empty-state update or the pending
        // scroll.
        if (spaceViewModel == null)
            spaceViewModel = new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(R.dimen.dp_180));
        if (footerViewModel == null)
            footerViewModel = new SpaceLineViewModel().setLineHeight(refreshCounter.get());

        if (getAdapter().contains(footerViewModel))
            getAdapter().remove(footerViewModel);
        if (getAdapter().contains(spaceViewModel))
            getAdapter().remove(spaceViewModel);
        getAdapter().addAll(viewModels);
        getAdapter().add(spaceViewModel);
        getAdapter().add(footerViewModel);
        getAdapter().notifyDataSetChanged();
        requesting = false;
        hasMore = false;
        loading = false;
    }

    /**
     * 如果当前问题列表包含 questionId，滚动到该位置
     */
    public final void scrollToQuestion(String questionId) {
        // Scrolls to one row before the match so the previous row stays visible. For example,
        // index 5 puts index 4 at the top, while index 0 scrolls to 0.
        int idx = indexOfQuestion(questionId);
        if (idx >= 0 && getRecyclerView() != null
                && getRecyclerView().getLayoutManager() != null) {
            int scrollTo = idx - 1;
            if (scrollTo < 0) scrollTo = idx;
            ((LinearLayoutManager) getRecyclerView().getLayoutManager())
                    .scrollToPositionWithOffset(scrollTo, 0);
        }
    }

    /**
     * 返回问题 ID 在 adapter 中的位置，找不到返回 -1
     */
    public final int indexOfQuestion(String questionId) {
        // Linear scan comparing ids with TextUtils.equals. It returns the first match only.
        List<BaseViewModel> data = getAdapter().getData();
        if (data == null || data.isEmpty()) return -1;
        for (int i = 0, size = data.size(); i < size; i++) {
            BaseViewModel vm = data.get(i);
            if (vm instanceof QuestionItemViewModel
                    && TextUtils.equals(questionId, ((QuestionItemViewModel) vm).getQuestionId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 删除评论 API
     */
    public final void deleteComment(int id) {
        // Non-positive ids are ignored. The loading indicator is shown, and later hidden on
        // completion or error, only when the context implements MaterLoaingInterface.
        if (id <= 0)
            return;
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), com.elrelor.android.R.string.loading);
        }
        // The response value is passed to removeCommentFromList but not checked there, so the row
        // is removed whenever the call emits.
        ContentApi.deleteItem(id).doOnSubscribe(CourseQuestionListFragment::onSubscribeStart)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aBoolean -> removeCommentFromList(id, aBoolean)).doOnCompleted(this::hideLoading)
                .doOnError(this::onDeleteError).compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--deleteComment--"));

    }

    public static void onSubscribeStart() {
        // 无额外处理
    }

    /**
     * On failure the loading indicator is hidden and the empty state is refreshed, and the row
     * stays in the list.
     */
    private void onDeleteError(Throwable t) {
        hideLoading();
        updateEmptyState();
    }

    private void removeCommentFromList(int id, Object ignored) {
        // With the spacer and footer appended after every page, a size of 3 or less leaves at most
        // one question row, so the whole list is cleared instead of searched. Ids are compared as
        // strings, so id 42 matches "42".
        if (getAdapter().size() > 3) {
            for (int i = 0; i < getAdapter().size(); i++) {
                BaseViewModel vm = getAdapter().get(i);
                if (vm instanceof QuestionItemViewModel)
                    if (Strings.isEquals(((QuestionItemViewModel) vm).getQuestionId(), id + "")) {
                        getAdapter().getData().remove(i);
                        getAdapter().notifyItemRemoved(i);
                        break;
                    }
            }
        } else {
            getAdapter().clearDatas();
        }
    }

    private void hideLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * getContext must be an Activity or null, since it is cast directly. The single dialog is
     * reused: if it is showing it is dismissed, then it gets a fresh content view bound to the new
     * id.
     */
    public final void showDeleteDialog(String commentId) {
        Activity activity = ((Activity) getContext());
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new ReusableDialog(activity, 0, false);
        }
        try {
            if (deleteDialog.isDialogShowing()) {
                deleteDialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        View viewInner = createDeleteDialogView(activity, deleteDialog, commentId);
        deleteDialog.setContentView(viewInner);
        deleteDialog.setCancelableOnTouchOutside(true);//外部区域是否可点击
        deleteDialog.showDialog();
    }

    /**
     * Inflates the single-button tip layout. The close icon and the root dismiss the dialog, and
     * the button confirms deletion of commentId.
     */
    public final View createDeleteDialogView(Activity context, ReusableDialog dialog, String commentId) {
        View viewInner = LayoutInflater.from(context).inflate(com.elrelor.android.R.layout.dialog_single_btn_tip,
                null);
        TextView text = (TextView) viewInner.findViewById(com.elrelor.android.R.id.tv_title);
        TextView confirm = (TextView) viewInner.findViewById(com.elrelor.android.R.id.tv_btn);
        View btnClose = viewInner.findViewById(com.elrelor.android.R.id.iv_close);
        View root = viewInner.findViewById(com.elrelor.android.R.id.view_root);

        text.setText("确认删除我的本条提问？操作将无法撤回");
        confirm.setText("确认删除");
        btnClose.setOnClickListener(v -> CourseQuestionListFragment.dismissOnCloseClick(dialog, v));
        root.setOnClickListener(v -> CourseQuestionListFragment.dismissOnRootClick(dialog, v));
        confirm.setOnClickListener(v -> onDeleteConfirmed(commentId, dialog, v));
        return viewInner;
    }

    /**
     * Both dismiss helpers ignore taps that ClickDebouncer reports as too fast.
     */
    public static void dismissOnCloseClick(ReusableDialog dialog, View ignored) {
        if (ClickDebouncer.isFastClick())
            return;
        dialog.dismissDialog();
    }

    public static void dismissOnRootClick(ReusableDialog dialog, View ignored) {
        if (ClickDebouncer.isFastClick())
            return;
        dialog.dismissDialog();
    }

    /**
     * Ids that are empty, non-numeric or 0 return without deleting and leave the dialog open. For
     * example, "abc" fails to parse, so id stays 0.
     */
    private void onDeleteConfirmed(String commentId, ReusableDialog dialog, View ignored) {
        if (ClickDebouncer.isFastClick())
            return;
        if (TextUtils.isEmpty(commentId))
            return;
        int id = 0;
        try {
            id = Integer.parseInt(commentId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (id == 0)
            return;
        deleteComment(id);
        dialog.dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Valid only before onDestroy, which sets courseProperty to null.
     */
    public CourseDetailEntity getCourseDetail() {
        return courseProperty.get();
    }

    /**
     * Does nothing. Reloads come from lesson emissions, sort changes and refresh events instead.
     */
    @Override
    public void onRefreshRequested() {
    }

    /**
     * Does nothing. The next page is requested by the listener from addScrollListener3.
     */
    @Override
    public void onLoadMore() {
    }

}
