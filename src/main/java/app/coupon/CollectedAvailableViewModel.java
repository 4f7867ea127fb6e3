/*
 * Loads the user's collected "available" entries one page at a time and turns each entry into a
 * row of the deletable list. Each refresh or load-more fetches the current page on an IO thread
 * and keeps the raw entities in availableList, which is cleared when a first page arrives. Each
 * entity is wrapped in an AvailableCourseViewModel that shares this list's loading, state and
 * selection properties, and the finished page goes to addPageData. Attaching a view subscribes to
 * collection-status events, and an event of type "available" triggers a refresh. Opening an entry
 * builds its parameters from the accumulated availableList.
 */
package app.coupon;

import android.view.View;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.params.AvailableParams;
import com.elrelor.android.view.activity.book.IdleBookActivity;

import app.api2.MemberRepository;

import app.rx.AvailableFilters;

import app.rx.CollectorFactory;

import app.rx.LifecycleActions;

import app.event.CollectionEvent;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.viewmodel2.SquareSelectorViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.viewmodel.AvailableCourseViewModel;

import app.list.DeletableListViewModel;

public class CollectedAvailableViewModel extends DeletableListViewModel {
    /**
     * Holds the page DTO received last. It is set before the items are split out so that
     * isLastPage and addPageData further down the same pipeline see this page.
     */
    public PageDTO page;
    /**
     * Holds the raw entities of every loaded page in load order. It is reset only when a first
     * page arrives, so load-more appends to it, and the whole list is passed to AvailableParams
     * when an entry is opened.
     */
    public List<AvailableEntity> availableList = new ArrayList<>();

    public CollectedAvailableViewModel(Action1<Boolean> action) {
        super(action);
    }

    @Override
    public void onLoadMore() {
        // The super call runs before the load, so any paging state it changes is already in place
        // when getCurrentPage is read.
        super.onLoadMore();
        loadAvailableFavorites();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadAvailableFavorites();
    }

    /**
     * 获取空闲时间列表
     */
    public final void loadAvailableFavorites() {
        // The order of the steps matters. The DTO is stored and availableList updated in doOnNext
        // before the page is split into items, so the later isLastPage check and addPageData work
        // on this page. Pages rejected by the two filters never reach addPageData.
        MemberRepository.getAvailablePage(getCurrentPage(), getPageSize(), getErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(AvailableFilters.notNull())
                .filter(AvailableFilters.notEmptyPage(this))
                .doOnNext(new Action1<PageDTO<AvailableEntity>>() {
                    @Override
                    public void call(PageDTO<AvailableEntity> dto) {
                        page = dto;
                        // For example, a refresh that fetches the first page discards the earlier
                        // entries, while the second page fetched on load-more is appended after
                        // them.
                        if (page.isFirstPage()) {
                            availableList.clear();
                        }
                        availableList.addAll(dto.getData());
                    }
                })
                .compose(RxCollections.emitItems(new Func1<PageDTO<AvailableEntity>, Collection<AvailableEntity>>() {
                    @Override
                    public Collection<AvailableEntity> call(PageDTO<AvailableEntity> dto) {
                        return dto.getData();
                    }
                }))
                .filter(AvailableFilters.notNull())
                .map(new Func1<AvailableEntity, AvailableCourseViewModel>() {
                    @Override
                    public AvailableCourseViewModel call(AvailableEntity entity) {
                        return AvailableCourseViewModel.createFromEntity(entity);
                    }
                })
                .map(new Func1<AvailableCourseViewModel, BaseViewModel>() {
                    @Override
                    public BaseViewModel call(AvailableCourseViewModel viewModel) {
                        // The collect action is a refresh action, so changing an entry's collected
                        // state reloads the list. The loading and pageState properties are shared
                        // with every row.
                        return viewModel
                                .setSelectAction(getOpenBookAction())
                                .setCollectAction(createRefreshAction())
                                .setVisibleProperty(loading)
                                .setStateProperty(pageState)
                                .setSelectionListener(createSelectionAction());
                    }
                })
                .toList()
                .filter(CollectorFactory.notEmptyList())
                .map(new Func1<List<BaseViewModel>, List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call(List<BaseViewModel> list) {
                        // Only on the last page, a spacer row with 40dp end and top margins is
                        // appended after the entries.
                        if (isLastPage(page)) {
                            list.add(new SquareSelectorViewModel()
                                    .setMarginEnd(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40))
                                    .setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40)));
                        }
                        return list;
                    }
                })
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> baseViewModels) {
                        addPageData(page, baseViewModels);
                    }
                })
                .doOnError(LifecycleActions.errorAction(this))
                .doOnCompleted(LifecycleActions.completeAction(this))
                .compose(RxVMLifecycle.<List<BaseViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--getIdleFavorites--"));
    }

    /**
     * Listens on the shared bus for collection-status events and reloads through onRefresh only
     * when the favorite type equals "available". onViewAttached calls this method.
     */
    public final void subscribeCollectionEvent() {
        RxBus.getDefault()
                .receiveEvent(CollectionEvent.class, EventConstants.EVENT_BOOK_COLLECTION_STATUS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<CollectionEvent>filterNotNull())
                .filter(new Func1<CollectionEvent, Boolean>() {
                    @Override
                    public Boolean call(CollectionEvent event) {
                        return Strings.isEquals("available", event.getFavoriteType());
                    }
                })
                .doOnNext(new Action1<CollectionEvent>() {
                    @Override
                    public void call(CollectionEvent event) {
                        onRefresh();
                    }
                })
                .compose(RxVMLifecycle.<CollectionEvent>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subCollectionEvent--"));
    }

    /**
     * 构建空闲时间参数
     */
    public AvailableParams buildAvailableParams(AvailableEntity entity, Boolean isFromLink) {
        // Passes the tapped entry's content id together with the whole accumulated availableList,
        // so the opened screen gets every loaded entry.
        return AvailableParams.toAvailableParams(entity.getContentId(), isFromLink, availableList);
    }

    /**
     * 事件打开图书
     */
    public Action3<AvailableEntity, Boolean, View> getOpenBookAction() {
        return new Action3<AvailableEntity, Boolean, View>() {
            @Override
            public void call(AvailableEntity entity, Boolean isFromLink, View view) {
                // Runs when a row's select action fires. The row's view is passed on to the
                // launch.
                IdleBookActivity.launch(getContext(), buildAvailableParams(entity, isFromLink), view);
            }
        };
    }

    @Override
    public int getEmptyResId() {
        return com.elrelor.android.R.string.empty_collected_content;
    }

    @Override
    public void onViewAttached(View view) {
        subscribeCollectionEvent();
    }
}
