/*
 * Loads a course's paged detail and checks local storage for catalogs that are already downloaded.
 * It then fills a selectable list with a tag header, a progress row, and for each course a chapter
 * header, catalog rows and part rows. loadCourse drives the paging through pageIndex and leaves
 * behind the page, result and collection fields. getTagModel, createStats, the bookmark and the
 * audio control's play action all read those fields afterwards. Catalog rows report each selection
 * change to updateTotalSize, which totals the checked, enabled rows into the bottom header.
 * downloadSelected turns those same rows into stored download records with their tag and parts.
 */
package app.viewmodel3;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import com.elrelor.android.R;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CommonResultEntity;
import com.elrelor.android.entity.CourseInfoEntity;
import com.elrelor.android.entity.ExtendEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.UserCollectionEntity;
import com.elrelor.android.entity.db.DownloadEntity;
import com.elrelor.android.entity.db.DownloadPartEntity;
import com.elrelor.android.entity.db.TagEntity;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.api2.MemberRepository;
import app.book.viewmodel.PartItemViewModel2;
import app.collection.CollectionStatusSubscriber;
import app.common.CourseHelper;
import app.database2.DownloadStore;
import app.database2.RealmObservables;
import app.list.SelectableListViewModel;
import app.services.FavoriteActions;
import app.viewmodel.CatalogItemViewModel;
import app.viewmodel.ChapterHeaderViewModel;
import app.viewmodel.KeywordMenuItem;
import app.viewmodel2.AntistopHeaderViewModel;
import app.viewmodel2.BottomChooseViewModel;
import app.viewmodel2.LearningProcessViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Numbers;
import io.realm.Realm;

import java.math.BigDecimal;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import ui.binding2.RecyclerRefreshBinding;

public class CourseDetailViewModel2 extends SelectableListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    public KeywordMenuItem audioControl;
    public BottomChooseViewModel headerModel;
    /**
     * Holds the user's collection record for this course, or null when there is none. Each loaded
     * page and the collection-status subscription set it, and the bookmark icon watches it.
     */
    public RxProperty<UserCollectionEntity> collection = new RxProperty<>();
    public String courseId;
    public AntistopHeaderViewModel tagModel;
    /**
     * Before the download lookup it holds every catalog id seen so far. Afterwards it holds only
     * the ids found among stored downloads, and createCatalogItem disables rows whose id is in it.
     */
    public List<String> catalogIds = new ArrayList<>();
    /**
     * Last page received. Its first-page flag decides whether the adapter is rebuilt, and its
     * last-page flag decides whether more pages can be loaded.
     */
    public PageDTO<CourseInfoEntity> page;
    /**
     * Starts at 0 and rises by one after each page is shown, so the next loadCourse call requests
     * the following page.
     */
    public int pageIndex;
    /**
     * Maps a catalog id to the course it came from, so downloadSelected can find the course for a
     * checked catalog. A later course with the same catalog id replaces the earlier entry.
     */
    public Map<String, CourseInfoEntity> courseByCatalog = new HashMap<>();
    public CommonResultEntity result;
    public List<CatalogEntity> catalogs = new ArrayList<>();
    /**
     * Catalog ids are added as their downloads start, and the size of this list becomes the audio
     * control's progress.
     */
    public List<String> downloadingIds = new ArrayList<>();
    public List<String> selectedIds = new ArrayList<>();

    public CourseDetailViewModel2(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Creates one stored part record per part of the catalog and appends each to the download's
     * part list. A catalog with no parts leaves the download without parts.
     */
    public final void addParts(Realm realm, DownloadEntity item, CatalogEntity catalog) {
        for (PartEntity part : catalog.getPart()) {
            DownloadPartEntity downloadPartEntity = realm.createObject(DownloadPartEntity.class);
            downloadPartEntity.init(part);
            item.getParts().add(downloadPartEntity);
        }
    }

    /**
     * Creates one stored tag record from the given tag data and attaches it to the download.
     */
    public final void addTag(Realm realm, DownloadEntity item, ExtendEntity tagData) {
        TagEntity tagEntity = realm.createObject(TagEntity.class);
        tagEntity.init(tagData);
        item.getTags().add(tagEntity);
    }

    /**
     * Stamps the course with this screen's courseId before copying its info into the catalog, so
     * every catalog recorded here maps back to that id.
     */
    public void addCatalog(CourseInfoEntity courseInfo, CatalogEntity catalog) {
        courseInfo.setId(courseId);
        CourseHelper.copyInfoToCatalog(courseInfo, catalog);
        courseByCatalog.put(catalog.getCatalogId(), courseInfo);
        this.catalogs.add(catalog);
    }

    public final void loadCourse() {
        // Requests the page at pageIndex and records the result. It then runs a stored-downloads
        // lookup and emits the page's courses one by one. Each course becomes its own row list,
        // and the lists are joined into one list for the adapter.
        MemberRepository.submitCommonResult(courseId, pageIndex)
                .compose(RxVMLifecycle.bindViewModel(this))
                .flatMap(new Func1<CommonResultEntity, Observable<CourseInfoEntity>>() {
                    @Override
                    public Observable<CourseInfoEntity> call(CommonResultEntity commonResultEntity) {
                        // These fields are written before the lookup so that the later steps and
                        // the subscriber can read result and page.
                        CourseDetailViewModel2.this.result = commonResultEntity;
                        CourseDetailViewModel2.this.page = commonResultEntity.getCourseData();
                        collection.set(commonResultEntity.getUserCollection());
                        for (CourseInfoEntity courseInfoEntity : commonResultEntity.getCourseData().getData()) {
                            for (CatalogEntity catalog : courseInfoEntity.getCatalog()) {
                                catalogIds.add(catalog.getCatalogId());
                            }
                        }
                        // A first page clears catalogs so that a refresh does not keep catalogs
                        // from earlier loads. Later pages append to the list.
                        if (page.isFirstPage()) {
                            catalogs.clear();
                        }
                        // Looks up stored downloads for the collected ids and reduces them to
                        // their catalog ids. toList still emits an empty list when nothing is
                        // stored, so the chain goes on.
                        return DownloadStore.findDownloadsByPartIds(catalogIds)
                                .flatMap(new Func1<List<DownloadEntity>, Observable<DownloadEntity>>() {
                                    @Override
                                    public Observable<DownloadEntity> call(List<DownloadEntity> downloadEntities) {
                                        return Observable.from(downloadEntities);
                                    }
                                })
                                .map(new Func1<DownloadEntity, String>() {
                                    @Override
                                    public String call(DownloadEntity downloadEntity) {
                                        return downloadEntity.catalogId;
                                    }
                                })
                                .toList()
                                .doOnNext(new Action1<List<String>>() {
                                    @Override
                                    public void call(List<String> phaseIds) {
                                        // keep only the ids of catalogs that are already downloaded
                                        catalogIds.clear();
                                        catalogIds.addAll(phaseIds);
                                    }
                                })
                                .flatMap(new Func1<List<String>, Observable<CourseInfoEntity>>() {
                                    @Override
                                    public Observable<CourseInfoEntity> call(List<String> downloadIds) {
                                        // The list of downloaded ids is not used here. The items
                                        // emitted are the page's courses, one at a time.
                                        return Observable.from(page.getData());
                                    }
                                });
                    }
                })
                .map(new Func1<CourseInfoEntity, List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call(CourseInfoEntity courseInfoEntity) {
                        List<BaseViewModel> courses = new ArrayList<>();
                        // Each course yields a header, then for each catalog a catalog row
                        // followed by that catalog's part rows.
                        courses.add(ChapterHeaderViewModel.fromCourse(courseInfoEntity));
                        for (CatalogEntity catalog : courseInfoEntity.getCatalog()) {
                            addCatalog(courseInfoEntity, catalog);
                            CatalogItemViewModel catalogViewModel = createCatalogItem(catalog);
                            courses.add(catalogViewModel);
                            // Each part's media size is parsed with Numbers.toLong and summed. For
                            // example, parts of "300" and "724" give 1024, which is stored as the
                            // catalog's description for updateTotalSize to read.
                            long totalSize = 0;
                            for (PartEntity part : catalog.getPart()) {
                                courses.add(createPartItem(part));
                                totalSize += Numbers.toLong(part.getMediaSize());
                            }
                            catalogViewModel.setDescription(String.valueOf(totalSize));
                        }
                        return courses;
                    }
                })
                .toList()
                .map(new Func1<List<List<BaseViewModel>>, List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call(List<List<BaseViewModel>> courseViewModels) {
                        // Concatenates the per-course lists in the order they were emitted.
                        List<BaseViewModel> courses = new ArrayList<>();
                        for (List<BaseViewModel> courseViewModel : courseViewModels) {
                            courses.addAll(courseViewModel);
                        }
                        return courses;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the subscription ends, on success or error alike, and clears
                        // the loading view, the refresh spinner and the load-more state.
                        hideLoadingView();
                        getSwipeRefreshLayout().setRefreshing(false);
                        getAdapter().onFinishLoadMore();
                    }
                })
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<BaseViewModel>>() {
                               @Override
                               public void call(List<BaseViewModel> baseViewModels) {
                                   // On the first page the adapter is rebuilt: it is cleared, the
                                   // footer is rebound, and then the tag header and progress row
                                   // go ahead of the course rows.
                                   if (page.isFirstPage()) {
                                       getAdapter().clear();
                                       bindAdapter();
                                       getAdapter().add(getTagModel());
                                       getAdapter().add(createStats());
                                   }
                                   getAdapter().addAll(baseViewModels);
                                   getAdapter().notifyDataSetChanged();
                                   // Tells the adapter whether more pages remain. pageIndex
                                   // advances only after a page is shown, so a failed request
                                   // retries the same index.
                                   getAdapter().onFinishLoadMore(page.isLastPage());
                                   pageIndex++;
                               }
                           }
                        , RxActions.printThrowable(ClassBookPresenter.class.getName() + "_getBook"));
    }

    public KeywordMenuItem getAudioControl() {
        // Built once. The download action sets the shared loading flag. The play action sends the
        // result's catalog and part ids to the music service with content type "0", and does
        // nothing before the first page has loaded.
        if (audioControl == null) {
            audioControl = new KeywordMenuItem()
                    .setDownloadAction(new Action0() {
                        @Override
                        public void call() {
                            loading.set(true);
                        }
                    })
                    .setPlayAction(new Action0() {
                        @Override
                        public void call() {
                            if (result == null) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("content_id", result.getCatalogId());
                            bundle.putString("article_id", result.getPartId());
                            bundle.putString("contentType", "0");
                            MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                        }
                    });
        }
        return audioControl;
    }

    /**
     * The bookmark icon is always visible and selected while a collection record exists. A click
     * removes that record by its id, or adds one if there is none.
     */
    public final SectionViewModel createCollectBar() {
        return new SectionViewModel
                .SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .addFooterItem(new ActionItemViewModel()
                        .setIconRes(R.drawable.selector_bookmark_black)
                        .setMarginStart(io.galvafen.utils.R.dimen.dp_15)
                        .setSelected(collection.asObservable().map(new Func1<UserCollectionEntity, Boolean>() {
                            @Override
                            public Boolean call(UserCollectionEntity collectionEntity) {
                                return collectionEntity != null;
                            }
                        }))
                        .setClickAction(new Action1<View>() {
                            @Override
                            public void call(View view) {
                                // Removing a favorite needs the record's own id rather than
                                // courseId, so the current record is read at click time.
                                if (collection.get() != null) {
                                    FavoriteActions.removeKeywordFavorite(CourseDetailViewModel2.this, courseId, collection.get().getId(), null);
                                } else {
                                    FavoriteActions.addKeywordFavorite(CourseDetailViewModel2.this, courseId, null);
                                }
                            }
                        }))
                .setIconRes(R.color.white)
                .setCollapsed(false)
                .build();
    }

    public final AntistopHeaderViewModel getTagModel() {
        // Built once from the result's tag data. It therefore needs a loaded result, and it keeps
        // the first page's tag after that.
        if (tagModel == null) {
            ExtendEntity tagEntity = result.getTagData();
            tagModel = new AntistopHeaderViewModel(tagEntity.getName(), tagEntity.getContentImgs());
        }
        return tagModel;
    }

    public final CatalogItemViewModel createCatalogItem(CatalogEntity catalog) {
        // Rows whose id is in catalogIds are already downloaded and are disabled, which keeps them
        // out of totals and downloads because both filter on enabled. Every selection change
        // recomputes the total and the select-all state.
        return (CatalogItemViewModel) new CatalogItemViewModel()
                .setCatalog(catalog)
                .setCatalogId(Numbers.toLong(catalog.getCatalogId()))
                .setCatalogNumber(catalog.getCatalogNumber())
                .setTitle(catalog.getCatalogTitle())
                .setPosition(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_49))
                .setVisibleProperty(loading)
                .setBindingTag(catalog.getCatalogId())
                .setStateProperty(pageState)
                .setEnabled(!catalogIds.contains(catalog.getCatalogId()))
                .setSelectionListener(new Action2<Boolean, BaseViewModel>() {
                    @Override
                    public void call(Boolean checked, BaseViewModel baseViewModel) {
                        updateTotalSize();
                        updateSelectAllState();
                    }
                });
    }

    public final PartItemViewModel2 createPartItem(PartEntity part) {
        // Every part row opens the reader on click, but only parts whose isMatch is true are
        // clickable. The purchased and sample flags are fixed at "1" and "0".
        return PartItemViewModel2
                .createFromPart(part)
                .setCatalogId(part.getCatalogId())
                .setCourseId(part.getContentId())
                .setPartId(part.getPartId())
                .setPurchased("1")
                .setSample("0")
                .setDefaultBackgroundRes(R.drawable.shape_yellow_oval_f0dd71)
                .setStartPadding(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_48))
                .setClickAction(readerLauncher())
                .setCatalogId(part.getCatalogId())
                .setCourseId(part.getContentId())
                .setClickable(part.isMatch())
                .setPart(part);
    }

    /**
     * Replaces the footer with the audio control after refreshing its figures: count comes from
     * selectedIds and progress from downloadingIds.
     */
    public final void bindAdapter() {
        getFooterContainer().removeAllViews();
        getAudioControl().count.set(selectedIds.size());
        getAudioControl().progress.set(downloadingIds.size());
        ViewModelHelper.bind(getFooterContainer(), this, getAudioControl());
    }

    public final void downloadSelected() {
        // Walks the adapter rows off the main thread and keeps only the catalog rows that are both
        // checked and enabled.
        Observable
                .from(getAdapter().getData())
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel baseViewModel) {
                        if (baseViewModel instanceof CatalogItemViewModel) {
                            CatalogItemViewModel cpvm = (CatalogItemViewModel) baseViewModel;
                            return cpvm.checked.get() && cpvm.enabled.get();
                        } else {
                            return false;
                        }
                    }
                })
                .map(new Func1<BaseViewModel, CatalogEntity>() {
                    @Override
                    public CatalogEntity call(BaseViewModel entity) {
                        return ((CatalogItemViewModel) entity).getCatalog();
                    }
                })
                .flatMap(new Func1<CatalogEntity, Observable<List<DownloadPartEntity>>>() {
                    @Override
                    public Observable<List<DownloadPartEntity>> call(
                            final CatalogEntity catalog) {
                        // The id is recorded before the store write starts, so it counts as
                        // downloading even if the write fails.
                        downloadingIds.add(catalog.getCatalogId());
                        return RealmObservables
                                .createObservable(new Func1<Realm, List<DownloadPartEntity>>() {
                                    @Override
                                    public List<DownloadPartEntity> call(Realm realm) {
                                        // Builds one download record per catalog, tagged with its
                                        // course and with the result's tag data, and holding a
                                        // record for every part. The course info is inserted only
                                        // if it is not stored yet.
                                        DownloadEntity newItem = realm.createObject(DownloadEntity.class);
                                        CourseInfoEntity courseInfoEntity = courseByCatalog.get(catalog.getCatalogId());
                                        newItem.initTag(catalog, courseInfoEntity);
                                        addTag(realm, newItem, result.getTagData());
                                        addParts(realm, newItem, catalog);
                                        DownloadStore.insertCourseInfoIfAbsent(courseInfoEntity, realm);
                                        return newItem.getParts();
                                    }
                                });
                    }
                })
                .compose(RxVMLifecycle.<List<DownloadPartEntity>>bindViewModel(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DownloadPartEntity>>() {
                    @Override
                    public void call(List<DownloadPartEntity> downloads) {
                        // An empty part list leaves the loading flag set. Otherwise the flag is
                        // cleared.
                        if (downloads.isEmpty()) {
                            return;
                        }
                        loading.set(false);
                    }
                }, RxActions.printVariable("startDownload"));
    }

    @Override
    public BottomChooseViewModel createLoadingBinder() {
        // Clears the footer and keeps one header model across calls, creating it only the first
        // time. The total text is then refreshed, because updateTotalSize writes into this model
        // and needs it to exist.
        getFooterContainer().removeAllViews();
        if (headerModel == null) {
            headerModel = super.createLoadingBinder();
        }
        updateTotalSize();
        return headerModel;
    }

    public void updateTotalSize() {
        // Sums the descriptions of the checked, enabled catalog rows and divides the sum by 1024,
        // rounding half-up to one decimal. For example, 1024 and 512 give 1536, and 1536 / 1024
        // gives "1.5". Division by 1024 always ends in a finite decimal, so the exact divide
        // cannot throw.
        Observable
                .from(getAdapter().getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel baseViewModel) {
                        if (baseViewModel instanceof CatalogItemViewModel) {
                            CatalogItemViewModel cpvm = (CatalogItemViewModel) baseViewModel;
                            return cpvm.checked.get() && cpvm.enabled.get();
                        } else {
                            return false;
                        }
                    }
                })
                .map(new Func1<BaseViewModel, CatalogItemViewModel>() {
                    @Override
                    public CatalogItemViewModel call(BaseViewModel baseViewModel) {
                        return (CatalogItemViewModel) baseViewModel;
                    }
                })
                .toList()
                .compose(RxVMLifecycle.<List<CatalogItemViewModel>>bindViewModel(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CatalogItemViewModel>>() {
                    @Override
                    public void call(List<CatalogItemViewModel> list) {
                        BigDecimal totalSize = BigDecimal.valueOf(0);
                        for (CatalogItemViewModel entity : list) {
                            totalSize = totalSize.add(BigDecimal.valueOf(Numbers.toDouble(entity.getDescription().get())));
                        }
                        String totalString = totalSize
                                .divide(BigDecimal.valueOf(1024))
                                .setScale(1, BigDecimal.ROUND_HALF_UP)
                                .toString();
                        // The text carries the number of rows counted and the rounded total.
                        headerModel.setTextValue(getStringFormatArgs(R.string.download_total, list.size(), totalString));
                    }
                }, RxActions.printVariable(""));
    }

    @Override
    public void initHeader(ViewGroup headerView) {
        super.initHeader(headerView);
        // Pull-to-refresh is turned off. The header gets a status bar and the back/bookmark bar.
        setRefreshEnabled(false);
        ViewModelHelper.bind(headerView, this, new StatusBarViewModel2());
        ViewModelHelper.bind(headerView, this, createCollectBar());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadCourse();
    }

    @Override
    public void onViewAttached(View view) {
        // Watches collection status for courseId under the "keyword" type and writes it into
        // collection, then loads the first page.
        CollectionStatusSubscriber
                .subscribeCollectionStatus(this, "keyword", courseId, collection);
        loadCourse();
    }

    public final LearningProcessViewModel createStats() {
        // Reads result, so it is only valid after a page has loaded.
        return new LearningProcessViewModel(result.getProgress(), result.getCompletedStudyTime());
    }

    public final Action3<String, String, Boolean> noopStatsAction() {
        // Returns an action that ignores all three of its arguments.
        return new Action3<String, String, Boolean>() {
            @Override
            public void call(String s, String s2, Boolean aBoolean) {
                // no action
            }
        };
    }

    public final Action5<String, String, ObservableBoolean, PartEntity, String> readerLauncher() {
        // Opens the reader for the clicked part using its course and part ids, then finishes this
        // screen. The checked flag, the part and the catalog id are not used.
        return new Action5<String, String, ObservableBoolean, PartEntity, String>() {
            @Override
            public void call(String courseId, String partId, ObservableBoolean checked, PartEntity part, String catalogID) {
                ReaderActivity.startReaderPlayNow(getContext(), courseId, partId, null, false);
                getView().getActivity().finish();
            }
        };
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {
        // Entering or leaving edit mode recomputes the selected total.
        updateTotalSize();
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
        // When loading ends, the footer is rebound so that the audio control shows current counts.
        if (!loading) {
            bindAdapter();
        }
    }

    @Override
    public void onDeleteClick() {
        // The delete action of the selectable list starts downloads of the selected catalogs
        // instead.
        downloadSelected();
    }
}
