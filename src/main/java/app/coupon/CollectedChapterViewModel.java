/*
 * Loads collected course chapters one page at a time and flattens each course into rows: a header
 * row, then for each catalog a catalog row followed by its part rows. loadIdleFavorites stores the
 * page, expands every course through buildCatalogChapters and buildChapterItems, joins the rows of
 * all courses into one list and passes it to addPageData. Deleting checked rows goes through
 * queryCheckedViewModels. It removes the matching rows from the adapter, and checkHeaderGroups
 * then drops headers that have no catalog row left. If no headers or no catalog rows remain, the
 * list is reloaded instead.
 */
package app.coupon;

import android.view.View;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseInfoEntity;
import com.elrelor.android.entity.PartEntity;

import app.viewmodel.ChapterHeaderViewModel;

import app.api2.MemberRepository;

import app.rx.AvailableFilters;

import app.rx.LifecycleActions;

import app.viewmodel.CatalogItemViewModel;

import app.book.viewmodel.CatalogPartViewModel;

import app.book.viewmodel.PartItemViewModel2;

import app.event.CollectionEvent;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.card.TextProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.list.AnimatedStateViewModel;
import app.list.DeletableListViewModel;

public class CollectedChapterViewModel extends DeletableListViewModel {
    /**
     * Set while the page is split into courses and read by addPageData once every course has been
     * built.
     */
    public PageDTO page;

    public CollectedChapterViewModel(Action1<Boolean> action) {
        super(action);
    }

    @Override
    public void onViewAttached(View view) {
        subscribeCollectionEvent();
    }

    @Override
    public int getEmptyResId() {
        return com.elrelor.android.R.string.empty_collected_chapter;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadIdleFavorites();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadIdleFavorites();
    }

    /**
     * 获取课程章节收藏列表
     */
    public final void loadIdleFavorites() {
        MemberRepository.getCourseInfoPage(getCurrentPage(), getPageSize(), getErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(AvailableFilters.notNull())
                .filter(AvailableFilters.notEmptyPage(this))
                .compose(RxCollections.emitItems(new Func1<PageDTO<CourseInfoEntity>, Collection<CourseInfoEntity>>() {
                    @Override
                    public Collection<CourseInfoEntity> call(PageDTO<CourseInfoEntity> dto) {
                        // The DTO is stored here, before any course flows on, so it is ready when
                        // addPageData runs at the end of the pipeline.
                        page = dto;
                        return dto.getData();
                    }
                }))
                .compose(RxFilter.<CourseInfoEntity>filterNotNull())
                .flatMap(new Func1<CourseInfoEntity, Observable<List<BaseViewModel>>>() {
                    @Override
                    public Observable<List<BaseViewModel>> call(CourseInfoEntity entity) {
                        return buildCatalogChapters(entity);
                    }
                })
                .toList()
                .flatMap(new Func1<List<List<BaseViewModel>>, Observable<List<BaseViewModel>>>() {
                    @Override
                    public Observable<List<BaseViewModel>> call(List<List<BaseViewModel>> lists) {
                        return Observable.from(lists);
                    }
                })
                .collect(new Func0<List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call() {
                        return new ArrayList<>();
                    }
                }, new Action2<List<BaseViewModel>, List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> list, List<BaseViewModel> list2) {
                        list.addAll(list2);
                    }
                })
                .compose(RxFilter.<List<BaseViewModel>>filterNotNull())
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> baseViewModels) {
                        addPageData(page, baseViewModels);
                    }
                })
                .doOnError(LifecycleActions.errorAction(this))
                .doOnCompleted(LifecycleActions.completeAction(this))
                .compose(RxVMLifecycle.<List<BaseViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getIdleFavorites--"));
    }

    /**
     * 构建章节列表数据
     */
    public final Observable<List<BaseViewModel>> buildCatalogChapters(final CourseInfoEntity courseInfo) {
        // Builds the rows of one course. Null catalogs and catalogs without parts are skipped,
        // each remaining catalog expands through buildChapterItems, and the course header is then
        // inserted at index 0 so it comes before all of them.
        return Observable.from(courseInfo.getCatalog())
                .compose(RxFilter.<CatalogEntity>filterNotNull())
                .filter(new Func1<CatalogEntity, Boolean>() {
                    @Override
                    public Boolean call(CatalogEntity entity) {
                        return Collections.isNotEmpty(entity.getPart());
                    }
                })
                .flatMap(new Func1<CatalogEntity, Observable<BaseViewModel>>() {
                    @Override
                    public Observable<BaseViewModel> call(CatalogEntity catalogEntity) {
                        return buildChapterItems(courseInfo, catalogEntity);
                    }
                })
                .toList()
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> baseViewModels) {
                        //添加header
                        baseViewModels.add(0, ChapterHeaderViewModel.fromCourse(courseInfo));
                    }
                });
    }

    /**
     * 构建课节子项列表
     */
    public final Observable<BaseViewModel> buildChapterItems(final CourseInfoEntity courseInfo,
                                                             final CatalogEntity catalog) {
        // Wraps the part list in a single emission and then splits it into items, so that null
        // parts can be dropped and each part mapped to a row.
        return Observable.just(catalog.getPart())
                .compose(RxCollections.<PartEntity>emitItems())
                .compose(RxFilter.<PartEntity>filterNotNull())
                .map(new Func1<PartEntity, PartItemViewModel2>() {
                    @Override
                    public PartItemViewModel2 call(PartEntity entity) {
                        // Copies the catalog's purchased flag onto each part entity before its row
                        // is built, which changes the entity itself.
                        entity.setIsPurchased(catalog.getIsPurchased());
                        // Each part row gets the catalog id as its binding tag, the same tag the
                        // catalog row gets below.
                        return CatalogPartViewModel
                                .createFromPart(entity, "course")
                                .setCourseInfo(courseInfo)
                                .setCatalog(catalog)
                                .setPart4(entity)
                                .setBindingTag(catalog.getCatalogId())
                                .setCatalogId(catalog.getCatalogId())
                                .setCourseId(catalog.getCourseId())
                                .setVisibilityValue(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_48));
                    }
                })
                .toList()
                .compose(RxCollections.<PartItemViewModel2>filterNotEmpty())
                .collect(new Func0<List<BaseViewModel>>() {
                    // Puts the catalog row first and then its part rows. If filterNotEmpty dropped
                    // the list, collect still emits an empty list, and the flatMap below then
                    // emits no rows for this catalog.
                    @Override
                    public List<BaseViewModel> call() {
                        return new ArrayList<BaseViewModel>();
                    }
                }, new Action2<List<BaseViewModel>, List<PartItemViewModel2>>() {
                    @Override
                    public void call(List<BaseViewModel> baseViewModels, List<PartItemViewModel2> partItemViewModel2s) {
                        // The catalog row's title is set to the course id. checkHeaderGroups later
                        // compares this title with a header's chapter id.
                        baseViewModels.add(CatalogItemViewModel
                                .fromCatalog(catalog)
                                .setCatalogTitle(courseInfo.getId())
                                .setBindingTag(catalog.getCatalogId())
                                .setVisibleProperty(loading)
                                .setStateProperty(pageState)
                                .setSelectionListener(createSelectionAction()));
                        baseViewModels.addAll(partItemViewModel2s);
                    }
                })
                .flatMap(new Func1<List<BaseViewModel>, Observable<BaseViewModel>>() {
                    @Override
                    public Observable<BaseViewModel> call(List<BaseViewModel> baseViewModels) {
                        // Emits the rows one by one so that buildCatalogChapters can merge them
                        // across catalogs with flatMap and gather them with toList.
                        return Observable.from(baseViewModels);
                    }
                });
    }

    /**
     * 订阅收藏状态改变事件
     */
    public final void subscribeCollectionEvent() {
        // Subscribes to collection-status events whose favorite type is "article" and that carry
        // no collection entity. The subscription is bound to this view model's lifecycle.
        RxBus.getDefault()
                .receiveEvent(CollectionEvent.class, EventConstants.EVENT_BOOK_COLLECTION_STATUS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<CollectionEvent>filterNotNull())
                .filter(new Func1<CollectionEvent, Boolean>() {
                    @Override
                    public Boolean call(CollectionEvent event) {
                        return Strings.isEquals("article", event.getFavoriteType());
                    }
                })
                .filter(new Func1<CollectionEvent, Boolean>() {
                    @Override
                    public Boolean call(CollectionEvent event) {
                        return event.getCollectionEntity() == null;
                    }
                })
                .compose(RxVMLifecycle.<CollectionEvent>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subCollectionEvent--"));
    }

    @Override
    public Observable<List<AnimatedStateViewModel>> queryCheckedViewModels(final List<String> ids) {
        // With no checked ids there is nothing to remove, so the method returns an empty
        // Observable and the adapter is not touched.
        if (Collections.isEmpty(ids)) {
            return Observable.empty();
        }
        // Rows are matched by comparing their TextProvider text with the checked ids. Rows that do
        // not implement TextProvider are never removed here.
        return Observable.from(getAdapter().getData())
                .filter(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel viewModel) {
                        return viewModel instanceof TextProvider;
                    }
                })
                .map(new Func1<BaseViewModel, TextProvider>() {
                    @Override
                    public TextProvider call(BaseViewModel viewModel) {
                        return (TextProvider) viewModel;
                    }
                })
                .filter(new Func1<TextProvider, Boolean>() {
                    @Override
                    public Boolean call(TextProvider textProvider) {
                        return ids.contains(textProvider.getText());
                    }
                })
                .toList()
                .doOnNext(new Action1<List<TextProvider>>() {
                    @Override
                    public void call(List<TextProvider> textProviders) {
                        // Removes all matched rows in a single call. The raw List cast lets the
                        // list of TextProvider be passed to the adapter's removeAll.
                        getAdapter().removeAll((List) textProviders);
                    }
                })
                .flatMap(new Func1<List<TextProvider>, Observable<List<ChapterHeaderViewModel>>>() {
                    @Override
                    public Observable<List<ChapterHeaderViewModel>> call(List<TextProvider> textProviders) {
                        // Header cleanup runs only after the removal, so it scans the rows that
                        // are left in the adapter.
                        return checkHeaderGroups();
                    }
                })
                .flatMap(new Func1<List<ChapterHeaderViewModel>, Observable<List<AnimatedStateViewModel>>>() {
                    @Override
                    public Observable<List<AnimatedStateViewModel>> call(List<ChapterHeaderViewModel> list) {
                        // The header lists are dropped. The Observable returned to the caller
                        // emits no list and only completes.
                        return Observable.empty();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Refreshes the adapter once, after all removals, when the chain
                        // completes.
                        getAdapter().notifyDataSetChanged();
                    }
                });
    }

    /**
     * 检查头部分组
     */
    public final Observable<List<ChapterHeaderViewModel>> checkHeaderGroups() {
        // Reads the header rows and catalog rows currently in the adapter. If either kind is
        // missing, paging is reset and the list is reloaded rather than pruned.
        List<ChapterHeaderViewModel> headers = getHeaderModels();
        final List<CatalogItemViewModel> catalogList = getItemModels();
        if (Collections.isEmpty(headers) || Collections.isEmpty(catalogList)) {
            resetPage();
            onRefresh();
            return Observable.empty();
        }
        // Each header is checked against all catalog rows separately. A header that still has a
        // matching catalog row produces no emission.
        return Observable.from(headers)
                .flatMap(new Func1<ChapterHeaderViewModel, Observable<List<ChapterHeaderViewModel>>>() {
                    @Override
                    public Observable<List<ChapterHeaderViewModel>> call(final ChapterHeaderViewModel header) {
                        return buildHeaderGroup(header, catalogList);
                    }
                });
    }

    /**
     * Collects the catalog rows in adapter order and skips every other row type.
     */
    public final List<CatalogItemViewModel> getItemModels() {
        List<CatalogItemViewModel> models = new ArrayList<>();
        for (BaseViewModel viewModel : getAdapter().getData()) {
            if (!(viewModel instanceof CatalogItemViewModel)) {
                continue;
            }
            models.add((CatalogItemViewModel) viewModel);
        }
        return models;
    }

    /**
     * Collects the header rows in adapter order and skips every other row type.
     */
    public final List<ChapterHeaderViewModel> getHeaderModels() {
        List<ChapterHeaderViewModel> headers = new ArrayList<>();
        for (BaseViewModel viewModel : getAdapter().getData()) {
            if (!(viewModel instanceof ChapterHeaderViewModel)) {
                continue;
            }
            headers.add((ChapterHeaderViewModel) viewModel);
        }
        return headers;
    }

    /**
     * 构建HeaderGroup
     *
     * @param catalogList 课节
     */
    public final Observable<List<ChapterHeaderViewModel>> buildHeaderGroup(
            final ChapterHeaderViewModel header,
            final List<CatalogItemViewModel> catalogList) {
        // Folds over every catalog row index, starting from a list that holds only the header, and
        // clears the list when a catalog title equals the header's chapter id. Once cleared, the
        // list stays empty. For example, with chapter id "c1" and titles "c2" and "c1", the list
        // is cleared at index 1 and filterNotEmpty drops it, so the header stays. With no match,
        // the header survives the fold and is removed.
        return Observable.range(0, catalogList.size())
                .collect(new Func0<List<ChapterHeaderViewModel>>() {
                    @Override
                    public List<ChapterHeaderViewModel> call() {
                        List<ChapterHeaderViewModel> groups = new ArrayList<>();
                        groups.add(header);
                        return groups;
                    }
                }, new Action2<List<ChapterHeaderViewModel>, Integer>() {
                    @Override
                    public void call(List<ChapterHeaderViewModel> groupList, Integer index) {
                        CatalogItemViewModel catalog = catalogList.get(index);
                        if (Strings.isEquals(header.getChapterId(), catalog.getCatalogTitle())) {
                            groupList.clear();
                        }
                    }
                })
                .compose(RxCollections.<ChapterHeaderViewModel>filterNotEmpty())
                .doOnNext(new Action1<List<ChapterHeaderViewModel>>() {
                    @Override
                    public void call(List<ChapterHeaderViewModel> chapterHeaderViewModels) {
                        // Removes the header that no catalog row matched; this list holds only
                        // that one header.
                        getAdapter().removeAll(chapterHeaderViewModels);
                    }
                });
    }
}
