/*
 * Shows a course's parts as a paged list of rows, with a catalog header above each run of parts
 * from the same catalog. A course detail arriving through courseDetailProperty fills the catalog
 * and range data and loads the first page. Event-bus messages for chapter selection, sort order
 * and load-more, plus the scroll listener and the top load-more row, then set the shared query
 * fields (sortOrder, loadDirection, sinceId, partId, rangeValue, prepending) and call
 * loadPartPage. Each page is added to displayParts and turned into row view models that go into
 * the adapter. Row selection keeps loadedParts, totalSize, allChosen and downloadLabel in step for
 * the download summary.
 */
package app.book.viewmodel;

import android.os.Debug;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.ArticalEntity;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.RangeEntity;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.api2.ContentApi;

import app.event.ItemState;

import app.db.ArticleRepository;



import app.databinding.ItemClassbookDirectoryBinding;

import app.list.AnimatedStateViewModel;
import app.list.RecyclerPageViewModel;

import app.viewmodel4.LoadMoreViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.Networks;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;
import rx.functions.Action5;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CourseDirectoryViewModel extends RecyclerPageViewModel<ViewInterface<ItemClassbookDirectoryBinding>> {

    /**
     * Source of the course detail; getCurrentCourseDetail reads it each time a row is built, and
     * observeCourseDetail turns each new non-null value into a first page load.
     */
    public RxProperty<CourseDetailEntity> courseDetailProperty = new RxProperty<CourseDetailEntity>();
    /**
     * Passed to every part row as its visibility property, so switching this flag shows or hides
     * the rows' edit controls together.
     */
    public RxProperty<Boolean> editing = new RxProperty<Boolean>(false);
    public ObservableField<String> courseId=new ObservableField<>();
    /**
     * Shared with the part rows as their state property; a new state whose type is 0 makes
     * observeChooseAll run checkChooseAll.
     */
    public RxProperty<ItemState> chooseAllState = new RxProperty<>(new ItemState(0));

    public ObservableBoolean allChosen = new ObservableBoolean(false);

    /**
     * Holds kilobytes; observeTotalSize multiplies by 1024 before formatting the label.
     */
    public RxProperty<Long> totalSize = new RxProperty<Long>(0L);
    /**
     * Set to the latest page of parts only, unlike displayParts, which gathers every page.
     */
    public RxProperty<List<PartEntity>> partList = new RxProperty<>();

    public ObservableField<String> downloadLabel = new ObservableField<>("下载");
    public ObservableBoolean hasSelected = new ObservableBoolean(true);

    /**
     * Refilled from the course detail's range list each time a new detail passes
     * observeCourseDetail.
     */
    public List<RangeEntity> rangeList = new ArrayList<>();

    /**
     * Catalog lookup keyed by catalog id, filled before the first page is fetched; buildViewModels
     * reads it for catalog titles and header rows.
     */
    public Map<String,CatalogEntity> catalogMap=new HashMap<>();
    /**
     * Stored by setCourseDetail only; getCurrentCourseDetail reads courseDetailProperty, not this
     * field.
     */
    public CourseDetailEntity courseDetail;
    /**
     * Page size sent with every article request.
     */
    public String pageSize = "20";
    public String sortOrder = "0";
    /**
     * Paging direction sent to the API: "0" fetches parts after sinceId for appending, "1" fetches
     * parts before it for prepending.
     */
    public String loadDirection = "0";
    /**
     * Article id the next page is counted from; null after a selection or sort change, so the
     * request starts over.
     */
    public String sinceId;
    public String partId;
    public String rangeValue;
    public Action3<String, String, Boolean> readerAction;
    /**
     * Tells loadPartPage to put the page at the front of displayParts and the adapter rather than
     * the end.
     */
    public boolean prepending;
    /**
     * Article ids found in local storage, appended on every page mapping; a part whose id is here
     * gets a row that is not clickable.
     */
    public List<String> readArticleIds = new ArrayList<>();
    /**
     * Parts counted in downloadLabel. Selecting adds a part, and deselecting removes a part.
     */
    public List<PartEntity> loadedParts = new ArrayList<>();

    /**
     * All loaded parts in display order; its first element anchors loading earlier parts and its
     * last element anchors loading later ones.
     */
    public List<PartEntity> displayParts = new ArrayList<>();
    /**
     * Catalog id of the last header inserted; it carries over between pages, so a page that
     * continues the same catalog gets no new header.
     */
    public String currentCatalogId = "0";
    /**
     * Row at adapter position 0 that loads earlier parts; it is rebuilt whenever
     * insertLoadMoreItem finds earlier parts remaining.
     */
    public LoadMoreViewModel loadMoreItem;
    public RecyclerViewModel listModel;

    public String catalogType;
    /**
     * Counts of parts before and after the loaded range, as strings from the last response; "0"
     * turns off loading in that direction.
     */
    public String prevCount = "0";
    public String nextCount = "0";
    public LinearLayoutManager layoutManager;

    /**
     * Wires the course detail, load-more, chapter selection, sort and total-size subscriptions;
     * the edit mode and choose-all subscriptions are set up only by their setters.
     */
    public CourseDirectoryViewModel(RxProperty<CourseDetailEntity> courseDetail) {
        this.courseDetailProperty = courseDetail;
        observeCourseDetail();
        observeLoadMore();
        subscribeSelectChapter();
        subscribeSortChapter();
        observeTotalSize();
    }

    public final void subscribeSelectChapter() {
        RxBus.getDefault().receiveEvent(RangeEntity.class, EventConstants.EVENT_SELECT_CHAPTER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(new Action1<RangeEntity>() {
                    @Override
                    public void call(RangeEntity rangeEntity) {
                        // A new chapter or range restarts the list: loaded parts and rows are
                        // dropped and paging resets to the first page in ascending order.
                        displayParts.clear();
                        getAdapter().clear();
                        // Only the key "range" sets rangeValue; any other key sets partId, and the
                        // other field keeps its previous value.
                        if ("range".equals(rangeEntity.getKey())) {
                            rangeValue = rangeEntity.getValue();
                        } else {
                            partId = rangeEntity.getValue();
                        }
                        sinceId = null;
                        loadDirection = "0";
                        sortOrder = "0";
                        prepending = false;
                        loadPartPage();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subSelectChapter--"));
    }

    /**
     * 排序
     */
    public final void subscribeSortChapter() {
        RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_SORT_CHAPTER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // A sort change clears both the part and range filters, so the new order
                        // applies to the whole course.
                        sortOrder = s;
                        partId = null;
                        displayParts.clear();
                        getAdapter().clear();
                        rangeValue = null;
                        loadDirection = "0";
                        sinceId = null;
                        prepending = false;
                        loadPartPage();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subSelectChapter--"));
    }

    /**
     * Chooses which container shows once loading ends. An empty list while connected shows the
     * empty container, an empty list while offline shows the error container, and any rows hide
     * both. The early return applies when detached, because every container is reached through the
     * view binding.
     */
    public void updateEmptyState() {
        if (!isAttach()) {
            Logger.d("call: View Model Detached");
            return;
        }
        // The loading indicator is hidden in every attached case, whichever container is then
        // shown.
        getLoadingView().setVisibility(View.GONE);
        if (getAdapter().size() == 0 && Networks.isConnected(getContext())) {
            getErrorContainer().setVisibility(View.GONE);
            getEmptyContainer().setVisibility(View.VISIBLE);
        } else if (getAdapter().size() == 0 && !Networks.isConnected(getContext())) {
            getErrorContainer().setVisibility(View.VISIBLE);
            getEmptyContainer().setVisibility(View.GONE);
        } else {
            getErrorContainer().setVisibility(View.GONE);
            getEmptyContainer().setVisibility(View.GONE);
        }
    }

    public void bindEmptyView() {
        // The empty and error containers each get an EmptyViewModel that differs only in its hint
        // text; both retry through retryLoad.
        ViewModelHelper.bind(getEmptyContainer(), this, new app.viewmodel2.EmptyViewModel(R.string.hint_empty_data)
                .setRetryAction(new Action0() {
                    @Override
                    public void call() {
                        retryLoad();
                    }
                }));
    }

    public void bindErrorView() {
        ViewModelHelper.bind(getErrorContainer(), this, new app.viewmodel2.EmptyViewModel(R.string.hint_network_error)
                .setRetryAction(new Action0() {
                    @Override
                    public void call() {
                        retryLoad();
                    }
                }));
    }

    /**
     * Puts an item at the top that loads the earlier parts when there are any.
     */
    public final void insertLoadMoreItem() {
        // prevCount "0" means no earlier parts remain, so no load-more row is added.
        if (!"0".equals(prevCount)) {
            loadMoreItem = new LoadMoreViewModel()
                    .setRetryAction(new Action0() {
                        @Override
                        public void call() {
                            // Loads the page before the first displayed part and asks for it to be
                            // prepended.
                            loadDirection = "1";
                            sinceId = displayParts.get(0).getArticleId();
                            prepending = true;
                            // A catalog header directly below the load-more row is removed before
                            // the earlier page arrives.
                            if (getAdapter().get(1) instanceof CatalogItemViewModel) {
                                getAdapter().remove(1);
                            }
                            loadPartPage();
                        }
                    });
            // Position 0 keeps this row above every part row, including rows added later by
            // prepending.
            getAdapter().add(0, loadMoreItem);
        }
    }

    public final Observable<List<BaseViewModel>> mapPartsToViewModels(List<PartEntity> parts) {
        // Emits the page once on an io thread, collects the local article ids, then builds the
        // rows; results come back on the main thread.
        return Observable.just(parts).subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<PartEntity>, Observable<List<BaseViewModel>>>() {
                    @Override
                    public Observable<List<BaseViewModel>> call(List<PartEntity> parts) {
                        // This read runs on the io thread, so it stays off the main thread. The
                        // ids collected here drive the clickable flag of each part row.
                        List<String> articleIds = ArticleRepository.getInstance().listLocalArticleIds(courseId.get());
                        if (articleIds != null && !articleIds.isEmpty()) {
                            readArticleIds.addAll(articleIds);
                        }

                        return buildViewModels(parts);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<List<BaseViewModel>> buildViewModels(final List<PartEntity> parts) {
        // Builds one row per part in page order, then inserts catalog headers into that list when
        // the course's catalog type is "1".
        return Observable.from(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<PartEntity, BaseViewModel>() {
                    @Override
                    public BaseViewModel call(PartEntity partEntity) {
                        // Each part is given the course's small background image and catalog type;
                        // its catalog title comes from catalogMap only for catalog type "1".
                        partEntity.setBackgroundImg(getCurrentCourseDetail().getSmallBackgroundImg());
                        if (Strings.isEquals("1", getCurrentCourseDetail().getCatalog_type())) {
                            partEntity.setCatalogTitle(catalogMap.get(partEntity.getCatalogId()).getCatalogTitle());
                        }
                        partEntity.setCatalogType(getCurrentCourseDetail().getCatalog_type());
                        return createPartViewModel(partEntity);
                    }
                })
                .toList()
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> baseViewModels) {
                        // insert a catalog header wherever the catalog changes
                        if (Strings.isEquals("1", getCurrentCourseDetail().getCatalog_type())) {
                            // index counts headers inserted so far, because each insert shifts
                            // later rows by one; for catalog ids A, A, B with currentCatalogId
                            // "0", a header goes in at 0, then at 1 + 2 = 3, giving headerA, A, A,
                            // headerB, B.
                            int index = 0;
                            for (int i = 0; i < parts.size(); i++) {
                                if (!currentCatalogId.equals(parts.get(i).getCatalogId())) {
                                    CatalogEntity catalogEntity = catalogMap.get(parts.get(i).getCatalogId());
                                    baseViewModels.add(index + i, createCatalogViewModel(catalogEntity));
                                    currentCatalogId = parts.get(i).getCatalogId();
                                    index++;
                                }
                            }
                        }

                    }
                });
    }

    public final long sumMediaSize(List<PartEntity> parts) {
        // Adds each part's media size as an int; an empty list gives 0.
        long total = 0;
        for (PartEntity part : parts) {
            total += part.getMediaSize().intValue();
        }
        return total;
    }

    public CourseDetailEntity getCurrentCourseDetail() {
        return courseDetailProperty.get();
    }

    public final BaseViewModel createCatalogViewModel(CatalogEntity part1) {
        // The catalog id becomes the title, the catalog number the badge and the catalog title the
        // description; selecting a header runs the same listener as a part row.
        return new CatalogItemViewModel()
                .setCatalog(part1)
                .setTitle(part1.getCatalogId())
                .setBadge(part1.getCatalogNumber())
                .setDescription(part1.getCatalogTitle())
                .setSelectionListener(createSelectAction());
    }

    public final BaseViewModel createPartViewModel(final PartEntity part) {
        // The row is given the part, the reader-opening click action and the course's user record
        // data, along with the content id and video poster.
        PartItemViewModel2 vm = PartItemViewModel.create(part)
                .setPart2(part)
                .setClickAction(createOpenReaderAction())
                .applyRecordData(getCurrentCourseDetail().getArticalRecordUserDataEntity())
                .setContentId(part.getContentId())
                .setPoster(part.getVideoPoster());
        // A row is clickable when its article id is not among the locally stored ids collected so
        // far.
        vm.<PartItemViewModel2>setVisibleProperty(editing)
                .setClickable(!readArticleIds.contains(part.getArticleId()))
                .setStateProperty(chooseAllState)
                .setSelectionListener(createSelectAction());
        // The media entity carries the part's purchase state, media type, ids and titles, plus the
        // course author and cover, with the article id as the part id.
        MediaDataEntity mediaDataEntity = new MediaDataEntity()
                .withIsPurchased(part.getIsPurchased())
                .withMediaType(part.getMediaTypeEn())
                .withPartId(part.getArticleId())
                .withPartName(part.getTitle())
                .withAuthor(getCurrentCourseDetail().getAuthor())
                .withCatalogId(part.getCatalogId())
                .withCatalogName(part.getCatalogTitle())
                .withCover(getCurrentCourseDetail().getSmallBackgroundImg())
                .withCoursesId(part.getContentId())
                .withCoursesName(part.getTitle())
                .withContentId(part.getContentId());
        vm.setMediaData(mediaDataEntity);
        return vm;
    }


    public ViewGroup getEmptyContainer() {
        // The flHeader view of the binding serves as the empty-data container.
        return getView().getBinding().flHeader;
    }

    public void updateChooseAllState() {
        // Sets allChosen to true only when every enabled selectable row is checked; with no
        // enabled rows it stays true.
        List<BaseViewModel> data = getAdapter().getData();
        final boolean[] newState = {true};
        Observable.from(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel baseViewModel) {
                        return baseViewModel instanceof AnimatedStateViewModel && ((AnimatedStateViewModel) baseViewModel).getEnabled().get();
                    }
                })
                .map(new Func1<BaseViewModel, AnimatedStateViewModel>() {
                    @Override
                    public AnimatedStateViewModel call(BaseViewModel baseViewModel) {
                        return ((AnimatedStateViewModel) baseViewModel);
                    }
                })
                .takeUntil(new Func1<AnimatedStateViewModel, Boolean>() {
                    @Override
                    public Boolean call(AnimatedStateViewModel animatedStateViewModel) {
                        return !animatedStateViewModel.getChecked().get();
                    }
                })
                .doOnNext(new Action1<AnimatedStateViewModel>() {
                    @Override
                    public void call(AnimatedStateViewModel animatedStateViewModel) {
                        boolean checked = animatedStateViewModel.getChecked().get();
                        if (!checked) {
                            newState[0] = false;
                        }
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        allChosen.set(newState[0]);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable(""));

    }

    public final void updateHasSelected() {
        // Sets hasSelected to whether at least one enabled selectable row exists: the filter keeps
        // enabled rows, and takeUntil ends the stream at the first of them.
        List<BaseViewModel> data = getAdapter().getData();
        final boolean[] newState = {true};
        Observable.from(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel baseViewModel) {
                        return baseViewModel instanceof AnimatedStateViewModel && ((AnimatedStateViewModel) baseViewModel).getEnabled().get();
                    }
                })
                .map(new Func1<BaseViewModel, AnimatedStateViewModel>() {
                    @Override
                    public AnimatedStateViewModel call(BaseViewModel baseViewModel) {
                        return ((AnimatedStateViewModel) baseViewModel);
                    }
                })
                .takeUntil(new Func1<AnimatedStateViewModel, Boolean>() {
                    @Override
                    public Boolean call(AnimatedStateViewModel animatedStateViewModel) {
                        return animatedStateViewModel.getEnabled().get();
                    }
                })
                .toList()
                .doOnNext(new Action1<List<AnimatedStateViewModel>>() {
                    @Override
                    public void call(List<AnimatedStateViewModel> animatedStateViewModels) {
                        newState[0] = Collections.isNotEmpty(animatedStateViewModels);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        hasSelected.set(newState[0]);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable(""));
    }

    /**
     * When all are chosen, each unselected part row not yet in loadedParts adds its own media size
     * and its part to loadedParts. For example, 3 unselected rows of 100 KB each add 300 KB.
     * Clearing the choice empties loadedParts and resets the total to 0.
     */
    public final void checkChooseAll() {
        if (this.allChosen.get()) {
            // This work runs on an io thread with no switch back to the main thread, so
            // loadedParts and totalSize are updated there.
            Observable.from(getAdapter().getData())
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<BaseViewModel, Boolean>() {
                        @Override
                        public Boolean call(BaseViewModel vm) {
                            if (vm instanceof PartItemViewModel) {
                                PartItemViewModel partItemViewModel = (PartItemViewModel) vm;
                                return !partItemViewModel.selected.get() && !loadedParts.contains(partItemViewModel.getPart2());
                            }
                            return false;
                        }
                    })
                    .map(new Func1<BaseViewModel, Long>() {
                        @Override
                        public Long call(BaseViewModel baseViewModel) {
                            PartItemViewModel partViewModel = (PartItemViewModel) baseViewModel;
                            loadedParts.add(partViewModel.getPart2());
                            return (long) partViewModel.getPart2().getMediaSize().intValue();
                        }
                    })
                    .doOnNext(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            totalSize.set(totalSize.get() + aLong);
                        }
                    })
                    .subscribe(Actions.empty(), RxActions.printThrowable("checkChooseAll"));
        } else {
            // Turning choose-all off drops the whole selection at once, without reading the rows.
            loadedParts.clear();
            totalSize.set(0L);
        }
    }

    /**
     * Of the callback's arguments, only the article and content ids reach the reader; the reader
     * is started with null and true for its remaining parameters.
     */
    public Action5<String, String, ObservableBoolean, PartEntity, String> createOpenReaderAction() {

        return new Action5<String, String, ObservableBoolean, PartEntity, String>() {
            @Override
            public void call(String articleId, String contentId, ObservableBoolean aBoolean, PartEntity part, String title) {
                ReaderActivity.startReaderPlayNow(getContext(), articleId, contentId, null, true);
            }
        };
    }

    public Action2<Boolean, BaseViewModel> createSelectAction() {
        // The returned listener keeps loadedParts and totalSize in step with one row's change; for
        // example, a total of 300 KB less a deselected 100 KB part gives 200 KB.
        return new Action2<Boolean, BaseViewModel>() {
            @Override
            public void call(Boolean value, BaseViewModel baseViewModel) {
                // The choose-all flag is recomputed first for every row type, catalog headers
                // included.
                updateChooseAllState();
                // Only a PartItemViewModel row carries a part, so any other row stops here.
                if (!(baseViewModel instanceof PartItemViewModel)) {
                    return;
                }
                PartEntity part2 = ((PartItemViewModel) baseViewModel).getPart2();
                long mediaSize = part2.getMediaSize().intValue();
                if (!value) {
                    // Deselecting any part also clears allChosen, and the size is subtracted
                    // whether or not the part was in loadedParts.
                    allChosen.set(false);
                    if (loadedParts.contains(part2)) {
                        loadedParts.remove(part2);
                    }
                    totalSize.set(totalSize.get() - mediaSize);
                } else {
                    // Selecting adds the part without a contains check, and the total rises by its
                    // size.
                    loadedParts.add(part2);
                    updateChooseAllState();
                    totalSize.set(totalSize.get() + mediaSize);
                }
            }
        };
    }

    public final void bindScrollListener() {
        // onScrolled records the last visible position; once scrolling stops, the next page is
        // loaded if the list is near its end.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Triggers when the last visible row is within two of the end; with 20 rows,
                    // position 18 gives 18 + 2 >= 20. nextCount "0" means no later parts remain.
                    if (lastVisiblePosition + 2 >= layoutManager.getItemCount() && !"0".equals(nextCount)) {
                        loadDirection = "0";
                        // The last displayed part anchors the next page, which is appended.
                        sinceId = displayParts.get(displayParts.size() - 1).getArticleId();
                        prepending = false;
                        loadPartPage();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void setupViews() {
        // Binds the included recycler layout to this view model under its binding tag.
        ViewModelHelper.bind(getView().getBinding().recyclerInclude, this, getBindingTag());
    }

    /**
     * The setters replace fields in place; the subscriptions read these fields when they run, so
     * values set after construction are still used.
     */
    public CourseDirectoryViewModel setAllChosen(ObservableBoolean allChosen) {
        this.allChosen = allChosen;
        return this;
    }

    public CourseDirectoryViewModel setHasSelected(ObservableBoolean hasSelected) {
        this.hasSelected = hasSelected;
        return this;
    }

    public CourseDirectoryViewModel setDownloadLabel(ObservableField<String> downloadLabel) {
        this.downloadLabel = downloadLabel;
        return this;
    }

    public CourseDirectoryViewModel setPartList(RxProperty<List<PartEntity>> list) {
        this.partList = list;
        return this;
    }

    public CourseDirectoryViewModel setCourseDetail(CourseDetailEntity entity) {
        this.courseDetail = entity;
        return this;
    }

    public CourseDirectoryViewModel setCourseIdField(ObservableField<String> id) {
        this.courseId = id;
        return this;
    }

    /**
     * Also subscribes to the new property; each call adds another subscription.
     */
    public CourseDirectoryViewModel setEditMode(RxProperty<Boolean> editing) {
        this.editing = editing;
        observeEditMode();
        return this;
    }

    /**
     * Also subscribes observeChooseAll to the new property, so the choose-all reaction follows the
     * state object passed here.
     */
    public CourseDirectoryViewModel setChooseAllState(RxProperty<ItemState> chooseAllState) {
        this.chooseAllState = chooseAllState;
        observeChooseAll();
        return this;
    }

    public CourseDirectoryViewModel setReaderAction(Action3<String, String, Boolean> readerAction) {
        this.readerAction = readerAction;
        return this;
    }

    /**
     * Makes the loading indicator visible, then posts the reload with zero delay so it runs on a
     * later pass of the main loop; the query fields are reused as they stand.
     */
    public void retryLoad() {
        getLoadingView().setVisibility(View.VISIBLE);
        getLoadingView().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPartPage();
            }
        }, 0);
    }

    public final void observeEditMode() {

        // Logs each edit-mode value on the main thread and does nothing else.
        editing.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        Log.e("isEdit", "" + editing.get());
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("observeSelected"));
    }

    public final void observeChooseAll() {
        chooseAllState.asObservable()
                .subscribeOn(Schedulers.io())
                .skip(1)
                .doOnNext(new Action1<ItemState>() {
                    @Override
                    public void call(ItemState itemState) {
                        if (itemState.getType() == 0) {
                            checkChooseAll();
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("observeChooseAllEvent"));


    }

    public final void observeTotalSize() {
        // Rebuilds the label on every total change, using the size of loadedParts as the count;
        // 300 KB is passed to Files.formatSize as 307200 bytes.
        totalSize.asObservable()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long size) {
                        // size is in KB
                        downloadLabel.set(getStringFormatArgs(R.string.download_total, loadedParts.size(),
                                Files.formatSize(size * 1024L)));
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("observeSelected"));
    }

    public final void observePartList() {
        // Turns each non-empty list set on partList into rows and adds them to the adapter, at the
        // front below a fresh load-more row when prepending.
        partList.asObservable()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<List<PartEntity>, Boolean>() {
                    @Override
                    public Boolean call(List<PartEntity> parts) {
                        return Collections.isNotEmpty(parts);
                    }
                })
                .flatMap(new Func1<List<PartEntity>, Observable<List<BaseViewModel>>>() {
                    @Override
                    public Observable<List<BaseViewModel>> call(List<PartEntity> partEntities) {
                        return mapPartsToViewModels(partEntities);
                    }
                })
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> viewModels) {
                        if (prepending) {
                            removeLoadMoreItem();
                            getAdapter().addAll(0, viewModels);
                            insertLoadMoreItem();
                        } else {
                            getAdapter().addAll(viewModels);
                        }
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }


    public final void observeCourseDetail() {
        courseDetailProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(new Func1<CourseDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(CourseDetailEntity courseDetailEntity) {
                        // The loading indicator is shown for every non-null detail, but only a
                        // detail with a catalog or a range list goes on to load parts.
                        boolean isNotEmpty = Collections.isNotEmpty(courseDetailEntity.getCatalog()) ||
                                Collections.isNotEmpty(courseDetailEntity.getRangeEntityList());
                        getLoadingView().setVisibility(View.VISIBLE);
                        return isNotEmpty;
                    }
                })
                .doOnNext(new Action1<CourseDetailEntity>() {
                    @Override
                    public void call(CourseDetailEntity courseDetail) {
                        rangeList.clear();
                        catalogMap.clear();
                        catalogType = courseDetail.getCatalog_type();
                        rangeList.addAll(courseDetail.getRangeEntityList());
                        // The first request starts from the user's recorded position in the course
                        // rather than from the beginning.
                        sinceId = courseDetail.getArticalRecordUserDataEntity().getInitSinceId();
                        // catalogMap must be filled here, before fetchPartPage, because building
                        // the rows reads catalog titles from it.
                        if (Collections.isNotEmpty(courseDetail.getCatalog())) {
                            for (int i = 0; i < courseDetail.getCatalog().size(); i++) {
                                catalogMap.put(courseDetail.getCatalog().get(i).getCatalogId(), courseDetail.getCatalog().get(i));
                            }
                        }
                    }
                })
                .flatMap(new Func1<CourseDetailEntity, Observable<List<BaseViewModel>>>() {
                    @Override
                    public Observable<List<BaseViewModel>> call(CourseDetailEntity courseDetail) {
                        // The first page is loaded through fetchPartPage, which adds its rows to
                        // the adapter itself.
                        return fetchPartPage();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // The empty or error container is chosen when the stream ends or fails.
                        updateEmptyState();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        updateEmptyState();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }

    public final void observeLoadMore() {
        Debug.startMethodTracing("klxtrace");
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOAD_MORE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Loads the page after the last displayed part, but only while later parts
                        // remain.
                        if (!"0".equals(nextCount)) {
                            prepending = false;
                            loadDirection = "0";
                            sinceId = displayParts.get(displayParts.size() - 1).getArticleId();
                            loadPartPage();
                        }
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
        Debug.stopMethodTracing();
    }

    public final void removeLoadMoreItem() {
        // If loadMoreItem is not in the adapter, nothing is removed.
        if (getAdapter().contains(loadMoreItem)) {
            getAdapter().remove(loadMoreItem);
        }
    }


    public final Observable<List<BaseViewModel>> fetchPartPage() {
        // Loads a page with the current query fields, records it in displayParts and partList, and
        // appends its rows; used for the first page after a course detail arrives.
        return ContentApi.getArticleDetail(courseId.get(), pageSize, sortOrder, loadDirection, sinceId, partId, rangeValue, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<ArticalEntity>filterNotNull())
                .filter(new Func1<ArticalEntity, Boolean>() {
                    @Override
                    public Boolean call(ArticalEntity articalEntity) {
                        return Collections.isNotEmpty(articalEntity.getPartEntityList());
                    }
                })
                .map(new Func1<ArticalEntity, List<PartEntity>>() {
                    @Override
                    public List<PartEntity> call(ArticalEntity articalEntity) {
                        // displayParts grows with every page, while partList holds only this page.
                        displayParts.addAll(articalEntity.getPartEntityList());
                        // prevCount must be updated before insertLoadMoreItem, which reads it to
                        // decide whether a top load-more row is needed.
                        prevCount = articalEntity.getPrevCount();
                        nextCount = articalEntity.getNextCount();
                        prepending = false;
                        partList.set(articalEntity.getPartEntityList());
                        // The load-more row goes in before this page's rows are appended, so it
                        // lands at position 0.
                        insertLoadMoreItem();
                        return articalEntity.getPartEntityList();
                    }

                })
                .flatMap(new Func1<List<PartEntity>, Observable<List<BaseViewModel>>>() {
                    @Override
                    public Observable<List<BaseViewModel>> call(List<PartEntity> articalEntity) {
                        return mapPartsToViewModels(articalEntity);
                    }
                })
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> viewModels) {
                        getAdapter().addAll(viewModels);
                        getAdapter().notifyDataSetChanged();
                    }
                });
    }


    public final void loadPartPage() {
        // Loads a page with the current query fields; callers set sortOrder, loadDirection,
        // sinceId, partId, rangeValue and prepending before calling, since the request reads them
        // when it is built.
        ContentApi.getArticleDetail(courseId.get(), pageSize, sortOrder, loadDirection, sinceId, partId, rangeValue, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<ArticalEntity>filterNotNull())
                .filter(new Func1<ArticalEntity, Boolean>() {
                    @Override
                    public Boolean call(ArticalEntity articalEntity) {
                        return Collections.isNotEmpty(articalEntity.getPartEntityList());
                    }
                })
                .map(new Func1<ArticalEntity, List<PartEntity>>() {
                    @Override
                    public List<PartEntity> call(ArticalEntity articalEntity) {
                        // When prepending, the page goes in front of the loaded parts so that
                        // displayParts.get(0) stays the earliest part.
                        displayParts.addAll(prepending ? 0 : displayParts.size(), articalEntity.getPartEntityList());
                        prevCount = articalEntity.getPrevCount();
                        nextCount = articalEntity.getNextCount();
                        partList.set(articalEntity.getPartEntityList());
                        return articalEntity.getPartEntityList();
                    }
                })
                .filter(new Func1<List<PartEntity>, Boolean>() {
                    @Override
                    public Boolean call(List<PartEntity> partEntities) {
                        return Collections.isNotEmpty(partEntities);
                    }
                })
                .flatMap(new Func1<List<PartEntity>, Observable<List<BaseViewModel>>>() {
                    @Override
                    public Observable<List<BaseViewModel>> call(List<PartEntity> articalEntity) {
                        return mapPartsToViewModels(articalEntity);
                    }
                })
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> viewModels) {

                        // The old load-more row is removed before the new rows go in at 0, then
                        // re-added at the top only if prevCount still reports earlier parts.
                        if (prepending) {
                            removeLoadMoreItem();
                            getAdapter().addAll(0, viewModels);
                            insertLoadMoreItem();
                        } else {
                            getAdapter().addAll(viewModels);
                        }
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs on completion or error, including when the page was empty and
                        // dropped, so the loading indicator is always hidden.
                        updateEmptyState();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));

    }

    public final View getLoadingView() {
        // The root of the included toolbar layout serves as the loading indicator.
        return getView().getBinding().toolbarInclude.getRoot();
    }


    public ViewGroup getErrorContainer() {
        // The flFooter view of the binding serves as the error container.
        return getView().getBinding().flFooter;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_classbook_directory;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
