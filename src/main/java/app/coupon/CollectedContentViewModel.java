/*
 * Loads the user's collected content courses one page at a time as clickable course rows and keeps
 * the list in step with collection changes. loadCourseFavorites stores the page and maps each
 * course to a CourseItemViewModel. Clicking a row records a tracking event and opens the course
 * screen. On the last page a 40dp spacer is added, and the rows go to addPageData. Events of type
 * "content" trigger a refresh. playCourseItem fetches a course's details by content id and
 * prepares its parameters and catalogs. While it runs, a loading indicator is shown on the hosting
 * context when that context supports one.
 */
package app.coupon;

import app.util.EventTracker;

import android.content.Context;
import android.view.View;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderBookNotesListActivity;

import app.api2.ContentApi;
import app.api2.MemberRepository;

import app.rx.AvailableFilters;

import app.rx.CollectorFactory;

import app.rx.LifecycleActions;

import app.event.CollectionEvent;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.List;

import app.viewmodel2.SpaceLineViewModel;

import app.common.CourseHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.book.viewmodel.CourseItemViewModel;

import app.list.DeletableListViewModel;

public class CollectedContentViewModel extends DeletableListViewModel {
    /**
     * Holds the page DTO received last. It is set in the map step and read by isLastPage and
     * addPageData.
     */
    public PageDTO page;
    public CourseDetailEntity courseDetail;

    public CollectedContentViewModel(Action1<Boolean> action) {
        super(action);
    }

    @Override
    public void onViewAttached(View view) {
        subscribeCollectionEvent();
    }

    @Override
    public int getEmptyResId() {
        return com.elrelor.android.R.string.empty_collected_content;
    }

    @Override
    public void onLoadMore() {
        // The super call runs before the load, so any paging state it changes is already in place
        // when getCurrentPage is read.
        super.onLoadMore();
        loadCourseFavorites();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadCourseFavorites();
    }

    public final void loadCourseFavorites() {
        // Pages rejected by the null and notEmptyPage filters never reach the map below, so page
        // is not reassigned for them and nothing is added.
        MemberRepository.getContentCoursesPage(getCurrentPage(), getPageSize(), getErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<PageDTO<CoursesEntity>>filterNotNull())
                .filter(AvailableFilters.notEmptyPage(this))
                .map(new Func1<PageDTO<CoursesEntity>, List<CoursesEntity>>() {
                    @Override
                    public List<CoursesEntity> call(PageDTO<CoursesEntity> dto) {
                        page = dto;
                        return dto.getData();
                    }
                })
                .flatMap(new Func1<List<CoursesEntity>, Observable<CoursesEntity>>() {
                    @Override
                    public Observable<CoursesEntity> call(List<CoursesEntity> entities) {
                        return Observable.from(entities);
                    }
                })
                .map(new Func1<CoursesEntity, BaseViewModel>() {
                    @Override
                    public BaseViewModel call(CoursesEntity entity) {
                        return new CourseItemViewModel(entity)
                                .setClickAction(new Action2<CoursesEntity, View>() {
                                    @Override
                                    public void call(CoursesEntity entity, View view) {
                                        // The tracking call runs before the course screen opens,
                                        // and the screen is given a fixed source label.
                                        EventTracker.getInstance().trackFavoriteCon(entity.getContentId());
                                        ClassBookActivity.startWithSource(getContext(), entity.getContentId(), "\u6211\u7684\u6536\u85cf");
                                    }
                                });
                    }
                })
                .toList()
                .filter(CollectorFactory.notEmptyList())
                .map(new Func1<List<BaseViewModel>, List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call(List<BaseViewModel> list) {
                        // Only on the last page, a spacer with a 40dp line height is appended as
                        // the final row.
                        if (isLastPage(page)) {
                            list.add(new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40)));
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
                .subscribe(Actions.empty(), RxActions.printThrowable("---getCourseFavorites-"));
    }

    /**
     * Listens on the shared bus for collection-status events and reloads through onRefresh only
     * when the favorite type equals "content". onViewAttached calls this method.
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
                        return Strings.isEquals("content", event.getFavoriteType());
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
     * 获取笔记列表事件
     *
     * @return Action1
     */
    public Action1<CoursesEntity> getNotesAction() {
        return new Action1<CoursesEntity>() {
            @Override
            public void call(CoursesEntity entity) {
                ReaderBookNotesListActivity.startNotesList(getContext(), entity.getContentId());
            }
        };
    }

    /**
     * 目录项点击事件事件
     *
     * @return Action1
     */
    public Action1<CoursesEntity> getItemClickAction() {
        return new Action1<CoursesEntity>() {
            @Override
            public void call(CoursesEntity entity) {
                // Courses of the tag type only show a message. Every other course loads its
                // details through playCourseItem.
                if (CourseHelper.isTagType(entity.getType())) {
                    ToastHelper.showMessage(getContext(), "关键词类型正在处理中");
                } else {
                    playCourseItem(entity.getContentId());
                }
            }
        };
    }

    /**
     * 加载课程详情
     */
    public void playCourseItem(String contentId) {
        // The one-element array lets the anonymous callbacks below share the fetched detail, since
        // the local variables they capture must be final.
        final CourseDetailEntity[] courseDetail = new CourseDetailEntity[1];
        // The loading indicator is shown on subscribe and hidden on both error and completion.
        // Each of these steps acts only when the context implements MaterLoaingInterface.
        ContentApi
                .getCourseDetailByCode(contentId, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            MaterLoaingInterface materLoaingInterface = (MaterLoaingInterface) context;
                            materLoaingInterface.showMaterLoading(context, com.elrelor.android.R.string.loading);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<CourseDetailEntity>filterNotNull())
                .filter(new Func1<CourseDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(CourseDetailEntity entity) {
                        // A detail with no catalogs stops here. The chain still completes, so the
                        // loading indicator is still hidden.
                        return Collections.isNotEmpty(entity.getCatalog());
                    }
                })
                .flatMap(new Func1<CourseDetailEntity, Observable<List<CatalogEntity>>>() {
                    @Override
                    public Observable<List<CatalogEntity>> call(CourseDetailEntity entity) {
                        // Stores the detail for the later steps before emitting its catalogs with
                        // the detail attached.
                        courseDetail[0] = entity;
                        return Observable.just(CourseHelper.attachDetailToCatalogs(entity, entity.getCatalog()));
                    }
                })
                .filter(new Func1<List<CatalogEntity>, Boolean>() {
                    @Override
                    public Boolean call(List<CatalogEntity> catalogEntities) {
                        return courseDetail[0] != null;
                    }
                })
                .doOnNext(new Action1<List<CatalogEntity>>() {
                    @Override
                    public void call(List<CatalogEntity> entities) {
                        // Builds the course parameters from the stored detail and attaches the
                        // detail to the catalogs that were emitted.
                        CourseHelper.buildCourseParams(courseDetail[0]);
                        CourseHelper.attachDetailToCatalogs(courseDetail[0], entities);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            MaterLoaingInterface materLoaingInterface = (MaterLoaingInterface) context;
                            materLoaingInterface.hideMaterLoading();
                        }
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            MaterLoaingInterface materLoaingInterface = (MaterLoaingInterface) context;
                            materLoaingInterface.hideMaterLoading();
                        }
                    }
                })
                .compose(RxVMLifecycle.<List<CatalogEntity>>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable("--courseItemStudyPlay--"));
    }
}
