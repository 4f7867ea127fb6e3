/*
 * Drives a screen that lists the downloaded parts of one course, with an edit mode for choosing
 * parts to delete and row taps that start playback. loadData reads the course and its parts from
 * DownloadStore, keeps the parts in selectedParts, builds part rows with catalog header rows
 * between them, and passes them to the adapter with the course header on top. The inherited
 * loading flag works as the edit switch: the edit menu flips it, and row checkboxes add or
 * subtract file sizes in selectedCount, whose changes rewrite the delete-total text.
 * deleteSelected removes checked parts from Realm and disk, then reloads with isDelete set so that
 * an emptied course closes the screen. Playback groups selectedParts by catalog and hands them to
 * the player queue.
 */
package app.coupon;

import app.util.EventTracker;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import com.elrelor.android.R;
import com.elrelor.android.entity.NotesExtendEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.db.DownloadCourseEntity;
import com.elrelor.android.entity.db.DownloadEntity;
import com.elrelor.android.entity.db.DownloadPartEntity;
import com.elrelor.android.entity.params.CourseParams;
import com.elrelor.android.model.boxstore.course.PartMediaEntity;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;

import app.viewmodel.EntityIdViewModel;
import app.viewmodel.CatalogItemViewModel;

import app.reader.BookNotesHeaderViewModel;

import app.database.CourseMediaManager;
import app.database.PlayerQueueHelper;

import app.database2.DownloadStore;
import app.database2.RealmObservables;

import app.event.ItemState;

import app.list.SelectableListViewModel;
import app.list.ThemeViewModel;

import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.BottomChooseViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.Strings;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import ui.binding2.RecyclerRefreshBinding;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;
import rx.functions.Action5;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import io.realm.RealmList;
import io.realm.RealmResults;

/**
 * <p>
 * 课程音频缓存界面
 *
 */
@Deprecated
public class DownloadManageViewModel2 extends SelectableListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    /**
     * Set to the dp_48 offset while editing and to 0 otherwise; every part row gets this field
     * through setVisibilityObservable.
     */
    public ObservableInt spacingHeight = new ObservableInt(0);
    /**
     * Mirrors the loading (edit) flag on each change.
     */
    public ObservableBoolean headerVisible = new ObservableBoolean();
    /**
     * Assigned inside initHeader, so it is null until the header is built; its text toggles
     * between the edit and cancel labels.
     */
    public ActionItemViewModel editMenu;
    /**
     * Rebuilt by createCourseBinder on every course emission; it is removed from and reinserted
     * into the adapter as edit mode changes.
     */
    public BookNotesHeaderViewModel headerModel;
    /**
     * Running sum of part sizes; loadData adds to it on each load, and only onRefresh sets it back
     * to 0.
     */
    public Long totalSize = 0L;
    public ObservableField<String> deleteTotalText = new ObservableField<>();
    /**
     * Despite its name, this holds the number of downloaded parts: loadData adds the list length,
     * the delete query subtracts the deleted count, and the header model reads it.
     */
    public ObservableLong selectedSize = new ObservableLong(0);
    /**
     * Sum of the file sizes (row entity ids) of the checked rows; observeSelected turns each new
     * value into the delete-total text.
     */
    public RxProperty<Long> selectedCount = new RxProperty<>(0L);
    public String courseId;
    /**
     * catalogId and partId hold the last part passed to playPart, so that tapping the part already
     * playing does nothing.
     */
    public String catalogId;
    public String partId;
    public String courseTitle;
    /**
     * Holds every downloaded part of the course from the last load, not only the checked ones;
     * playback and catalog header insertion both read it.
     */
    public List<DownloadPartEntity> selectedParts = new ArrayList<>();

    public DownloadManageViewModel2(String courseId) {
        this.courseId = courseId;
    }

    /**
     * loading is true in edit mode. The header row is taken out of position 0 while editing and
     * put back afterwards, with the list scrolled to the top so it shows again.
     */
    @Override
    public void onLoadingStateChanged(boolean loading) {
        if (loading) {
            getAdapter().remove(headerModel);
            getAdapter().notifyItemRemoved(0);
            spacingHeight.set(getContext().getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_48));
        } else {
            getAdapter().add(0, headerModel);
            getAdapter().notifyItemInserted(0);
            getRecyclerView().scrollToPosition(0);
            spacingHeight.set(0);
        }
        headerVisible.set(loading);
        // Clears the size in the delete-total text on each switch, because selectedCount is not
        // reset here.
        updateDeleteTotal();
    }

    @Override
    public void initHeader(ViewGroup headerView) {
        SectionViewModel headerViewModel = new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .addFooterItem(editMenu = new ActionItemViewModel()
                        .setMarginStart(io.galvafen.utils.R.dimen.dp_16)
                        .setTruncatedText(getStrings(R.string.menu_edit))
                        .setColorRes(R.color.color_txt_333333)
                        .setSizeRes(io.galvafen.utils.R.dimen.font_15)
                        .setClickAction(new Action1<View>() {
                            @Override
                            public void call(View view) {
                                // Flipping loading triggers onLoadingStateChanged, and the label
                                // then shows cancel while editing and edit otherwise.
                                loading.set(!loading.get());
                                editMenu.getText().set(getStrings(loading.get() ? R.string.menu_cancel : R.string.menu_edit));
                            }
                        }))
                .setIconRes(R.color.white)
                .setCollapsed(false)
                .build();

        // Binds the status bar model first and then the section with the back and edit items to
        // the same header view.
        ViewModelHelper.bind(headerView, this, new StatusBarViewModel2());
        ViewModelHelper.bind(headerView, this, headerViewModel);
    }

    /**
     * Resets the counters and the adapter before reloading, because loadData adds to selectedSize
     * and totalSize rather than replacing them.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        selectedSize.set(0L);
        getAdapter().clear();
        totalSize = 0L;
        loadData(false);
    }

    /**
     * Both observers are subscribed here, so the delete-total text and select-all handling only
     * work after the view is attached.
     */
    @Override
    public void onViewAttached(View view) {
        loadData(false);
        onLoadCompleted();
        observeSelected();
        observeChooseAll();
        EventTracker.getInstance().trackSimpleEvent("DownConDisplay");
    }

    /**
     * The course lookup runs on the io scheduler and everything after it on the main thread.
     * createCourseBinder must run before the parts step, because that step writes the count into
     * the headerModel it creates. isDelete is true only for the reload after a delete.
     */
    public final void loadData(final boolean isDelete) {
        DownloadStore.findDownloadCourse(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(createCourseBinder())
                .flatMap(DownloadStore.createCoursePartsQuery())
                .flatMap(new Func1<List<DownloadPartEntity>, Observable<List<ThemeViewModel>>>() {
                    @Override
                    public Observable<List<ThemeViewModel>> call(List<DownloadPartEntity> downloadPartEntities) {
                        // The list is replaced rather than appended so that playback and header
                        // insertion see exactly the current parts.
                        selectedParts.clear();
                        selectedParts.addAll(downloadPartEntities);
                        selectedSize.set(selectedSize.get() + downloadPartEntities.size());
                        for (int i = 0; i < downloadPartEntities.size(); i++) {
                            totalSize = totalSize + downloadPartEntities.get(i).getSize();
                        }
                        // After a delete, selectedSize was set to 0 before the reload, so it stays
                        // 0 only when no parts are left; the course is then gone, an event goes
                        // out on the bus and the activity finishes.
                        if (isDelete && selectedSize.get() == 0) {
                            RxBus.getDefault().send(new Object(), "download_complete_event");
                            getView().getActivity().finish();
                        }
                        headerModel.setCountText(getStringFormatArgs(R.string.menu_has_download_count, selectedSize.get()));
                        return buildPartItems(downloadPartEntities);
                    }
                })
                .doOnNext(new Action1<List<ThemeViewModel>>() {
                    @Override
                    public void call(List<ThemeViewModel> items) {
                        //显示头布局
                        if (!loading.get()) {
                            // The header is added only outside edit mode, matching
                            // onLoadingStateChanged, which removes it while editing.
                            items.add(0, headerModel);
                        }
                        //底部“删除”按钮占位
                        items.add(new SpaceLineViewModel()
                                .setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_50)));
                        // Runs once per emitted list; the list already holds any header, catalog
                        // rows and the bottom spacer.
                        updateData(false, items);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onLoadCompleted();
                    }
                })
                .compose(RxVMLifecycle.<List<ThemeViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("getData"));
    }

    /**
     * Select-all path: sums the size of every part row whether or not it is checked, so the total
     * matches choosing all parts. For rows of sizes 300 and 500 it ends at 800. Outside editing
     * the count just stays at 0.
     */
    public final void checkChooseAll() {
        selectedCount.set(0L);
        if (editing.get()) {
            Observable.from(getAdapter().getData())
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<BaseViewModel, Boolean>() {
                        @Override
                        public Boolean call(BaseViewModel baseViewModel) {
                            return baseViewModel instanceof EntityIdViewModel;
                        }
                    })
                    .map(new Func1<BaseViewModel, Long>() {
                        @Override
                        public Long call(BaseViewModel baseViewModel) {
                            return ((EntityIdViewModel) baseViewModel).getEntityId();
                        }
                    })
                    .doOnNext(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            selectedCount.set(selectedCount.get() + aLong);
                        }
                    })
                    .subscribe(Actions.empty(), RxActions
                            .printThrowable("checkChooseAll"));
        }
    }

    @Override
    public void onEditModeChanged(boolean editing) {
    }

    /**
     * Runs on the io scheduler. toList always emits one list, so an empty selection reaches the
     * filter and shows the toast instead of completing silently.
     */
    public final void deleteSelected() {
        Observable.from(getAdapter().getData())
                .filter(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel baseViewModel) {
                        return baseViewModel instanceof EntityIdViewModel && ((EntityIdViewModel) baseViewModel).checked.get();
                    }
                })
                .map(new Func1<BaseViewModel, String>() {
                    @Override
                    public String call(BaseViewModel baseViewModel) {
                        return ((EntityIdViewModel) baseViewModel).getPartId();
                    }
                })
                .toList()
                .filter(new Func1<List<String>, Boolean>() {
                    @Override
                    public Boolean call(List<String> partIds) {
                        if (Collections.isEmpty(partIds)) {
                            // The toast is posted to the main looper because this filter runs on
                            // the io thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastHelper.showMessage(getContext(), "没有选中删除任务");
                                }
                            });
                            return false;
                        }
                        return true;
                    }
                })
                .flatMap(createDeleteQuery())
                .doOnNext(new Action1<List<DownloadPartEntity>>() {
                    @Override
                    public void call(List<DownloadPartEntity> downloadParts) {
                        // After the Realm delete: leaves edit mode, restores the edit label,
                        // zeroes both counters and reloads so the list and count are rebuilt from
                        // what is left.
                        loading.set(false);
                        editMenu.getText().set(getStrings(loading.get() ? R.string.menu_cancel : R.string.menu_edit));
                        selectedSize.set(0);
                        selectedCount.set(0L);
                        loadData(true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("deleteSelected"));
    }

    /**
     * Binds the bottom bar's text to deleteTotalText, so the text set by observeSelected and
     * updateDeleteTotal appears there.
     */
    @Override
    public BottomChooseViewModel createLoadingBinder() {
        return super.createLoadingBinder().setTextField(deleteTotalText);
    }

    @Override
    public void onDeleteClick() {
        deleteSelected();
    }

    /**
     * The sum is multiplied by 1024 before formatting, so the row sizes are handled as kilobytes;
     * a sum of 1536 is formatted from 1572864 bytes.
     */
    public final void observeSelected() {
        selectedCount.asObservable()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long num) {
                        deleteTotalText.set(getStringFormatArgs(R.string.delete_download_total, Files.formatSize(num * 1024)));
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("observeSelected"));
    }

    /**
     * Used by deleteSelected; the Realm work is done through RealmObservables and the removed
     * results come out as the emitted list.
     */
    public final Func1<List<String>, Observable<List<DownloadPartEntity>>> createDeleteQuery() {
        return new Func1<List<String>, Observable<List<DownloadPartEntity>>>() {
            @Override
            public Observable<List<DownloadPartEntity>> call(final List<String> partIds) {
                return RealmObservables.createObservable(new Func1<Realm, List<DownloadPartEntity>>() {
                    @Override
                    public List<DownloadPartEntity> call(Realm realm) {
                        // Matches only the current user's records whose partId is in the checked
                        // list. The files are removed from this result before deleteAllFromRealm is
                        // called, and selectedSize drops by the number of matched parts.
                        RealmResults<DownloadPartEntity> partDeleteQuery = realm
                                .where(DownloadPartEntity.class)
                                .equalTo("userId", DownloadStore.getCurrentUserId())
                                .in("partId", partIds.toArray(new String[partIds.size()]))
                                .findAll();
                        DownloadStore.deletePartFiles(partDeleteQuery);
                        selectedSize.set(selectedSize.get() - partDeleteQuery.size());
                        partDeleteQuery.deleteAllFromRealm();
                        return partDeleteQuery;
                    }
                });
            }
        };
    }

    /**
     * The header model shares the selectedSize field, and courseTitle is kept for
     * buildDownloadEntity to use as the course name of each group.
     */
    public final Action1<DownloadCourseEntity> createCourseBinder() {
        return new Action1<DownloadCourseEntity>() {
            @Override
            public void call(DownloadCourseEntity downloadCourseEntity) {
                headerModel = BookNotesHeaderViewModel
                        .fromEntity(selectedSize, NotesExtendEntity.mock())
                        .setTitle(downloadCourseEntity.getTitle())
                        .setCoverUrl(downloadCourseEntity.getSmallBackgroundImg())
                        .setAuthor(downloadCourseEntity.getAuthor());
                courseTitle = downloadCourseEntity.getTitle();
            }
        };
    }

    /**
     * skip(1) drops the first value pageState emits on subscription, so only later changes count;
     * only a state of type 0 triggers checkChooseAll.
     */
    public final void observeChooseAll() {
        pageState.asObservable()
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

    /**
     * Puts an empty string where the size goes, so the text shows no amount until selectedCount
     * changes.
     */
    public final void updateDeleteTotal() {
        deleteTotalText.set(getStringFormatArgs(R.string.delete_download_total, ""));
    }

    /**
     * ----------------------------------------------------------------------
     * Create Part ViewModel
     * ----------------------------------------------------------------------
     */
    public final Observable<List<ThemeViewModel>> toPartItems(List<DownloadPartEntity> downloadPartEntities) {
        // Each part is looked up again by partId and turned into a row whose entity id is its
        // size; the local sum is not used in the returned list.
        final long[] totalSize = {0};
        return Observable.from(downloadPartEntities)
                .flatMap(new Func1<DownloadPartEntity, Observable<DownloadPartEntity>>() {
                    @Override
                    public Observable<DownloadPartEntity> call(DownloadPartEntity downloadPartEntity) {
                        return DownloadStore.findDownloadPartById(downloadPartEntity.getPartId());
                    }
                })
                .map(new Func1<DownloadPartEntity, ThemeViewModel>() {
                    @Override
                    public ThemeViewModel call(DownloadPartEntity downloadPartEntity) {
                        totalSize[0] += downloadPartEntity.getSize();
                        return createPartItem(downloadPartEntity, downloadPartEntity.getSize());
                    }
                })
                .toList();
    }

    /**
     * Just emits one list, so collect yields one flat list. A null list is filtered out and the
     * result then completes without emitting.
     */
    public final Observable<List<ThemeViewModel>> buildPartItems(final List<DownloadPartEntity> downloadPartEntities) {
        return Observable.just(downloadPartEntities)
                .compose(RxFilter.<List<DownloadPartEntity>>filterNotNull())
                .flatMap(new Func1<List<DownloadPartEntity>, Observable<List<ThemeViewModel>>>() {
                    @Override
                    public Observable<List<ThemeViewModel>> call(List<DownloadPartEntity> downloadPartEntities) {
                        return toPartItems(downloadPartEntities);
                    }
                })
                .doOnNext(new Action1<List<ThemeViewModel>>() {
                    @Override
                    public void call(List<ThemeViewModel> items) {
                        // Inserts catalog header rows into the part list, which must already be in
                        // the same order as selectedParts; num is the index of part i once earlier
                        // headers are in. For catalogs A, A, B the list [p0, p1, p2] becomes [A,
                        // p0, p1, B, p2]: part 1 sits at index 2, part 2 at 3, so header B goes in
                        // at 3. Headers are added only when selectedParts holds a first part and
                        // its catalog type is "1".
                        if (!selectedParts.isEmpty() && Strings.isEquals("1", selectedParts.get(0).getCatalogType())) {//*第一个catalog type为1
                            items.add(0, createCatalogItem(selectedParts.get(0), 0));
                            // Starts at 2 because index 0 holds the first header and index 1 holds
                            // part 0.
                            int num = 2;
                            for (int i = 1; i < selectedParts.size(); i++) {
                                if (!Strings.isEquals(selectedParts.get(i).getCatalogId(), selectedParts.get(i - 1).getCatalogId())) {
                                    items.add(num, createCatalogItem(selectedParts.get(i), 0));
                                    num = num + 1;
                                }
                                num = num + 1;
                            }
                        }
                    }
                })
                .collect(new Func0<List<ThemeViewModel>>() {
                    @Override
                    public List<ThemeViewModel> call() {
                        return new ArrayList<ThemeViewModel>();
                    }
                }, new Action2<List<ThemeViewModel>, List<ThemeViewModel>>() {
                    @Override
                    public void call(List<ThemeViewModel> e, List<ThemeViewModel> c) {
                        e.addAll(c);
                    }
                });
    }

    /**
     * Builds a header row from the fields of a catalog's first part; every caller here passes 0 as
     * the second argument.
     */
    public final ThemeViewModel createCatalogItem(DownloadPartEntity downloadPartEntity, long totalSize) {
        return new CatalogItemViewModel()
                .setCatalogId(totalSize)
                .setCatalogTitle(downloadPartEntity.getCatalogId())
                .setCatalogNumber(downloadPartEntity.getCatalogNumber())
                .setTitle(downloadPartEntity.getCatalogTitle());
    }

    /**
     * The file size is stored as the entity id so that the selection listener, checkChooseAll and
     * deleteSelected can read it back from the row. A row counts as video for content type video
     * or avideo, and as audio-only when the content type is avideo and the media type is audio.
     */
    public final ThemeViewModel createPartItem(DownloadPartEntity downloadPartEntity, long fileSize) {
        return new EntityIdViewModel()
                .setEntityId(fileSize)
                .setVisibilityObservable(spacingHeight)
                .setSample("0")
                .setClickAction(createPlayClickAction())
                .setVideoFlag(Strings.isEquals(downloadPartEntity.getContentMediaTypeEn(), "video") ||
                        Strings.isEquals(downloadPartEntity.getContentMediaTypeEn(), "avideo"))
                .setAudioOnlyFlag(Strings.isEquals(downloadPartEntity.getContentMediaTypeEn(), "avideo") && Strings.isEquals(downloadPartEntity.getMediaTypeEn(), "audio"))
                .setPlayState(1)
                .setCatalogId(downloadPartEntity.getCatalogId())
                .setCourseId(downloadPartEntity.getCourseId())
                .setPartId(downloadPartEntity.getPartId())
                .setTitle(downloadPartEntity.getTitle())
                .setVisibleProperty(loading)
                .setSelectionListener(new Action2<Boolean, BaseViewModel>() {
                    @Override
                    public void call(Boolean checked, BaseViewModel entityIdViewModel) {
                        // Checking a row adds its size to selectedCount and unchecking subtracts
                        // it, so with rows of 200 and 300 checked the sum is 500, and 300 once the
                        // first is unchecked.
                        long fileSize = ((EntityIdViewModel) entityIdViewModel).getEntityId();
                        if (checked) {
                            selectedCount.set(selectedCount.get() + fileSize);
                        } else {
                            selectedCount.set(selectedCount.get() - fileSize);
                        }
                        updateSelectAllState();
                    }
                })
                .setStateProperty(pageState);
    }

    public final Action5<String, String, ObservableBoolean, PartEntity, String> createPlayClickAction() {
        return new Action5<String, String, ObservableBoolean, PartEntity, String>() {
            @Override
            public void call(String catalogId, String partId, ObservableBoolean checked, PartEntity courseBannerEntity, String title) {
                EventTracker.getInstance().trackSimpleEvent("DownDoc");
                // Playback starts only when the tapped catalog or part differs from the last one
                // played, and these taps always pass true for playIntroNow.
                if (!TextUtils.equals(catalogId, DownloadManageViewModel2.this.catalogId) || !TextUtils.equals(partId, DownloadManageViewModel2.this.partId)) {
                    playPart(catalogId, partId, true);
                }
            }
        };
    }

    public final Action3<String, String, Boolean> createPlayAction() {
        return new Action3<String, String, Boolean>() {
            @Override
            public void call(String catalogId, String partId, Boolean playIntroNow) {
                playPart(catalogId, partId, playIntroNow);
            }
        };
    }

    /**
     * The ids are recorded first so that later taps can be compared with them. The search keeps
     * the last part in selectedParts whose partId matches, and the whole of selectedParts, grouped
     * by catalog, goes with the request to the download queue.
     */
    public final void playPart(String catalogId, String partId, Boolean playIntroNow) {
        this.catalogId = catalogId;
        this.partId = partId;
        DownloadPartEntity downloadPartEntity = null;
        for (int i = 0; i < selectedParts.size(); i++) {
            if (Strings.isEquals(selectedParts.get(i).getPartId(), partId)) {
                downloadPartEntity = selectedParts.get(i);
            }
        }
        PartMediaEntity partMediaEntity = CourseMediaManager.getInstance().buildPartMediaFromPart(downloadPartEntity);
        MediaDataEntity mediaDataEntity = CourseMediaManager
                .getInstance()
                .toMediaData(partMediaEntity);
        CourseParams courseParams = new CourseParams();
        courseParams.setCatalogId(catalogId);
        courseParams.setPartId(partId);
        courseParams.setPlayMediaDataEntity(mediaDataEntity);
        courseParams.setPlayIntroNow(playIntroNow);
        PlayerQueueHelper.getInstance().joinDownloadQueue(courseParams, sortAndGroupParts(selectedParts));
    }

    /**
     * Works on a copy in an array, so the caller's list keeps its order. Every catalogId must
     * parse as an int, or Integer.parseInt throws NumberFormatException. The bubble sort swaps
     * only on a strict greater-than, so parts of the same catalog keep their relative order.
     */
    public final List<DownloadEntity> sortAndGroupParts(List<DownloadPartEntity> downloadParts) {
        DownloadPartEntity[] arr = downloadParts.toArray(new DownloadPartEntity[downloadParts.size()]);
        //冒泡排序 按catalogId
        for (int i = 0; i < downloadParts.size() - 1; i++) {
            for (int j = 0; j < downloadParts.size() - 1 - i; j++) {
                if (Integer.parseInt(arr[j].getCatalogId()) > Integer.parseInt(arr[j + 1].getCatalogId())) {//交换两数位置
                    DownloadPartEntity temp = arr[j];
                    arr[j] = arr[j + 1];
                    arr[j + 1] = temp;
                }
            }
        }
        //按catalog分组part
        List<DownloadEntity> downloadEntities = new ArrayList<>();
        // One RealmList is reused for every group; buildDownloadEntity copies it, so clearing it
        // after each group leaves earlier entities intact.
        RealmList<DownloadPartEntity> childParts = new RealmList<>();
        //part列表中只有一个数据
        if (arr.length == 1) {
            childParts.add(arr[0]);
            downloadEntities.add(buildDownloadEntity(arr[0], childParts));
        } else {
            // A part closes its group when the next part's catalog differs. For sorted catalogs 1,
            // 1, 2: part 0 is added, part 1 is added and closes group {p0, p1}, and part 2, the
            // last one and different from part 1, forms {p2}. An empty list yields no groups.
            for (int i = 0; i < arr.length; i++) {
                int j = i + 1;
                if (j < arr.length) {
                    if (Integer.parseInt(arr[i].getCatalogId()) != Integer.parseInt(arr[j].getCatalogId())) {
                        childParts.add(arr[i]);
                        downloadEntities.add(buildDownloadEntity(arr[i], childParts));
                        childParts.clear();
                    } else {
                        childParts.add(arr[i]);
                    }
                } else {
                    if (Integer.parseInt(arr[i].getCatalogId()) != Integer.parseInt(arr[i - 1].getCatalogId())) {
                        childParts.add(arr[i]);
                        downloadEntities.add(buildDownloadEntity(arr[i], childParts));
                        childParts.clear();
                    } else {
                        childParts.add(arr[i]);
                        downloadEntities.add(buildDownloadEntity(arr[i], childParts));
                    }
                }
            }
        }
        return downloadEntities;
    }

    /**
     * Copies childParts because the caller clears and reuses that list. The catalog fields come
     * from the part passed in, which is the last part of its group, and the course name comes from
     * courseTitle.
     */
    public final DownloadEntity buildDownloadEntity(DownloadPartEntity downloadPartEntity, RealmList<DownloadPartEntity> childParts) {
        DownloadEntity downloadEntity = new DownloadEntity();
        RealmList<DownloadPartEntity> distinctParts = new RealmList<>();
        distinctParts.addAll(childParts);
        downloadEntity.setCatalogId(downloadPartEntity.getCatalogId());
        downloadEntity.setCatalogTitle(downloadPartEntity.getCatalogTitle());
        downloadEntity.setBackgroundImg(downloadPartEntity.getBackgroundImg());
        downloadEntity.setAuthor(downloadPartEntity.getAuthor());
        downloadEntity.setCourseName(courseTitle);
        downloadEntity.setParts(distinctParts);
        return downloadEntity;
    }
}
