/*
 * Shows a course's comments as a paged list below its detail, driven by an RxProperty of the
 * course detail. Each non-null detail with a positive comment count empties the adapter, resets
 * paging to page "1" with sort "new", and loads the first page through fetchComments. Later pages
 * come from requestComments when the scroll listener sees the last row while scrolling is idle.
 * nextPage, sortType, refreshing and isLoading are shared between these paths, and every response
 * rewrites nextPage from the server's next-page URL. A null nextPage ends paging, and two spacer
 * rows are kept after the comments.
 */
package app.book.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.newFramework.model.bean.FineCommentBean;

import io.galvafen.library.helper.LinearLayoutManagerWrapContent;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.R;
import io.galvafen.utils.util.Collections;

import java.util.ConcurrentModificationException;
import java.util.List;

import app.viewmodel2.SpaceLineViewModel;
import app.list.RefreshCountViewModel;
import app.span.StickyHeaderDecoration;
import app.api2.ContentApi;
import app.rx.LifecycleActions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class CommentListViewModel extends RefreshCountViewModel {
    /**
     * Sort and page sent with the next request. resetPaging restores these starting values on
     * every new course detail.
     */
    private String sortType = "new";
    private String nextPage = "1";
    /**
     * Spacer rows are created once and then reused. refreshItems and appendItems2 move both of
     * them to the end of the adapter after each batch.
     */
    private SpaceLineViewModel spaceLineViewModel;
    private SpaceLineViewModel spaceLineViewModel2;

    private RxProperty<CourseDetailEntity> detailProperty;
    protected LinearLayoutManager mLayoutManager;
    /**
     * Set by requestComments and cleared when that request ends, so only one load-more request
     * runs at a time.
     */
    boolean isLoading;

    /**
     * True from construction, and again after each course refresh, until handlePageResult runs.
     * While it is true, the scroll listener does not request more pages.
     */
    private boolean refreshing = true;

    public CommentListViewModel(RxProperty<CourseDetailEntity> detailProperty) {
        new RxProperty<>();
        this.detailProperty = detailProperty;
    }

    @Override
    public void onDestroy() {
        // Items are cast to BaseViewModel, and only the attached ones are destroyed, before the
        // parent's own teardown.
        if (getAdapter() != null) {
            int size = getAdapter().size();
            for (int i = 0; i < size; i++) {
                BaseViewModel viewModel = (BaseViewModel) getAdapter().get(i);
                if (viewModel != null && viewModel.isAttach()) {
                    viewModel.onDestroy();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void addScrollListenerIfNeeded() {
        getRecyclerView();
    }

    /**
     * 判读评论内是否有用户详细信息
     */
    public static Boolean hasUser(FineCommentBean.DataBean dataBean) {

        return dataBean != null && dataBean.getUser() != null;
    }

    @Override
    public void setupRecyclerPage() {
        super.setupRecyclerPage();
        // Replaces the parent's layout manager with a vertical wrap-content one. The scroll
        // listener later reads it back as a LinearLayoutManager.
        getRecyclerView().setLayoutManager(new LinearLayoutManagerWrapContent(getContext(), RecyclerView.VERTICAL, false));
        getRecyclerView().addItemDecoration(new StickyHeaderDecoration(getContext()));
    }

    @Override
    public void onViewAttached(View v) {
        // Each attach adds another scroll listener and another detail subscription.
        addLoadMoreListener();
        subscribeCourseDetail();
    }

    public final void subscribeCourseDetail() {
        // Steps run in order for each emission. onCourseRefresh empties the adapter and raises
        // refreshing, then resetPaging restores page "1" and sort "new". Only then does
        // loadComments call fetchComments, which reads those fields when it builds the request.
        // Details with zero comments are dropped, but only after showCommentSection has made the
        // content layout visible.
        detailProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(this::showCommentSection)
                .doOnNext(this::onCourseRefresh)
                .doOnNext(this::resetPaging)
                .flatMap(this::loadComments)
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(LifecycleActions.errorAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(this.getClass().getSimpleName() + "--subClassEntityProperty--"));

    }

    private Observable loadComments(CourseDetailEntity o) {
        // A failed page load becomes an empty stream, so the detail subscription keeps running and
        // the next detail still triggers a load.
        return fetchComments().onErrorResumeNext(Observable.<List<BaseViewModel>>empty());
    }

    private void resetPaging(CourseDetailEntity entity) {
        this.nextPage = "1";
        this.sortType = "new";
    }

    private void onCourseRefresh(CourseDetailEntity entity) {
        resetAdapter();
        this.refreshing = true;
    }

    /**
     * 是否显示评论区域
     */
    private Boolean showCommentSection(CourseDetailEntity entity) {
        // The content layout is made visible for every detail; the count only decides whether
        // comments are loaded.
        boolean shouldShow = entity.getCommentCount() > 0;
        getContentLayout().setVisibility(View.VISIBLE);
        return shouldShow;
    }


    /**
     * 是否有评论
     * @param bean 评论数据
     */
    public static Boolean hasComments(FineCommentBean bean) {
        return Collections.isNotEmpty(bean.getData());
    }

    public final Observable<List<BaseViewModel>> fetchComments() {
        // The request uses the current sortType and nextPage. A response with no data emits
        // nothing, so handlePageResult does not run, refreshing stays true and load-more stays
        // off. Otherwise the page's data becomes view models, which refreshItems appends.
        return ContentApi.getFineComment(this.detailProperty.get().getContentId(), this.sortType, this.nextPage, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(CommentListViewModel::hasComments)
                .map(this::handlePageResult)
                .flatMap(this::flatMapCommentModels)
                .doOnNext(this::refreshItems);
    }

    /**
     * The trailing digits of the next-page URL are kept as the page value: a URL ending in
     * "page=13" gives "13". An empty or null URL sets nextPage to null, which stops further
     * load-more.
     */
    private List handlePageResult(FineCommentBean fineCommentBean) {
        String referrer = fineCommentBean.getNextPageUrl();
        this.nextPage = TextUtils.isEmpty(referrer) ? null : pageOf(referrer);
        this.refreshing = false;
        return fineCommentBean.getData();
    }

    /**
     * Scans left from the last character while the character before it is a digit, and always
     * keeps the last character. So "abc" gives "c", and an all-digit "42" comes back whole.
     * Callers pass only non-empty strings, because an empty one would reach substring(-1), which
     * throws.
     */
    private static String pageOf(String referrer) {
        int start = referrer.length() - 1;
        while (start > 0 && Character.isDigit(referrer.charAt(start - 1))) {
            start--;
        }
        return referrer.substring(start);
    }

    private Observable<List<BaseViewModel>> flatMapCommentModels(List data) {
        return buildCommentModels(data);
    }

    /**
     * Both spacers are removed before addAll and re-added after it, so new rows follow earlier
     * comments and the spacers stay last. With 10 comments, the adapter ends with those 10 rows,
     * then the 90dp spacer, then the refreshCounter spacer.
     */
    private void refreshItems(List items) {
        if (this.spaceLineViewModel == null) {
            this.spaceLineViewModel = new SpaceLineViewModel()
                    .setLineHeight(getDimensionPixelOffsets(R.dimen.dp_90));
        }

        if (this.spaceLineViewModel2 == null) {
            // The height is read from refreshCounter only when this spacer is first created; later
            // changes to the counter do not resize it.
            this.spaceLineViewModel2 = new SpaceLineViewModel()
                    .setLineHeight(refreshCounter.get());
        }
        if (getAdapter().contains(this.spaceLineViewModel2)) {
            getAdapter().remove(this.spaceLineViewModel2);
        }
        if (getAdapter().contains(this.spaceLineViewModel)) {
            getAdapter().remove(this.spaceLineViewModel);
        }
        getAdapter().addAll(items);
        getAdapter().add(this.spaceLineViewModel);
        getAdapter().add(this.spaceLineViewModel2);
        getAdapter().notifyDataSetChanged();
    }

    public final Observable<List<BaseViewModel>> buildCommentModels(List<FineCommentBean.DataBean> comments) {
        // Comments without a user are dropped, and the rest become item view models. toList
        // collects them into one list, emitted once after the source completes, so a page whose
        // comments all lack a user still emits an empty list.
        return Observable.from(comments)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(CommentListViewModel::hasUser)
                .map(this::toCommentViewModel)
                .toList()
                .doOnNext(CommentListViewModel::onCommentsLoaded);
    }

    private BaseViewModel toCommentViewModel(FineCommentBean.DataBean comment) {
        return createCommentViewModel(comment);
    }

    /**
     * Empty hook run with each built list.
     */
    public static void onCommentsLoaded(List viewModels) {

    }


    /**
     * isLoading prevents overlapping requests. It is cleared when the request ends, whether a
     * page was appended or not.
     */
    public final void requestComments(String sort,String page) {
        //获得更多评论
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Unlike fetchComments, this request has no onErrorResumeNext. A failure reaches the error
        // action and the logger, and doOnTerminate still clears isLoading.
        ContentApi.getFineComment(this.detailProperty.get().getContentId(), sort, page, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(this::checkPageData)
                .map(FineCommentBean::getData)
                .filter(Collections::isNotEmpty)
                .flatMap(this::buildCommentModels)
                .doOnNext(this::appendItems2)
                .doOnTerminate(() -> isLoading = false)
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(LifecycleActions.errorAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(this.getClass().getSimpleName()));
    }

    private Boolean checkPageData(FineCommentBean fineCommentBean) {
        String referrer = fineCommentBean.getNextPageUrl();
        // nextPage is updated before the data check, so a final empty page with no next URL still
        // turns off load-more.
        this.nextPage = TextUtils.isEmpty(referrer) ? null : pageOf(referrer);
        return Collections.isNotEmpty(fineCommentBean.getData());
    }

    /**
     * Same spacer handling as refreshItems. isLoading is also cleared here as soon as the page is
     * in the adapter, before the stream terminates.
     */
    private void appendItems2(List items) {
        if (this.spaceLineViewModel == null) {
            this.spaceLineViewModel = new SpaceLineViewModel()
                    .setLineHeight(getDimensionPixelOffsets(R.dimen.dp_90));
        }

        if (this.spaceLineViewModel2 == null) {
            this.spaceLineViewModel2 = new SpaceLineViewModel()
                    .setLineHeight(refreshCounter.get());
        }
        if (getAdapter().contains(this.spaceLineViewModel2)) {
            getAdapter().remove(this.spaceLineViewModel2);
        }
        if (getAdapter().contains(this.spaceLineViewModel)) {
            getAdapter().remove(this.spaceLineViewModel);
        }
        getAdapter().addAll(items);
        getAdapter().add(this.spaceLineViewModel);
        getAdapter().add(this.spaceLineViewModel2);
        getAdapter().notifyDataSetChanged();
        isLoading = false;
    }

    //******************* 统一处理评论上拉刷新下拉加载 *****************************//

    public final void addLoadMoreListener() {
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Fires only when scrolling stops with the last row visible. With 12 rows (10
                // comments and two spacers), the last visible position must be 11, since 11 + 1 >=
                // 12. mLayoutManager is set only in onScrolled, so this check needs a scroll to
                // have been reported first.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 >= mLayoutManager.getItemCount()
                        && !TextUtils.isEmpty(nextPage)
                        && !refreshing) {
                    requestComments(sortType, nextPage);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Read again on every scroll event, so it follows any layout manager change.
                mLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    public final BaseViewModel createCommentViewModel(FineCommentBean.DataBean comment) throws ConcurrentModificationException {
        return FineCommentItemViewModel.create(comment);
    }

    @Override
    public void getAnimatedView() {
        // Detaches and drops the inherited scrollListener if one is set. The load-more listener is
        // not stored in that field, so it stays attached.
        if (getRecyclerView() == null) {
            return;
        }
        if (this.scrollListener != null) {
            getRecyclerView().removeOnScrollListener(this.scrollListener);
            this.scrollListener = null;
        }
    }

    public CourseDetailEntity getCourseDetail() {
        return detailProperty.get();
    }

    @Override
    public void onRefreshRequested() {
    }

    @Override
    public void onPause() {
        super.onPause();

    }


}
