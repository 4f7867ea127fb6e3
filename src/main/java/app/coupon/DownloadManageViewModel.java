/*
 * Lists finished downloads per course with their sizes, lets the user select courses and delete
 * them, and shows the selected size in a bottom bar. When the view attaches, loadCourses builds
 * one row per course through buildCourseItem and CourseItemMapper, and three observers start.
 * selectedSize drives totalSizeText, a download-complete bus event reloads the list, and pageState
 * changes drive select-all. selectedSize is a running sum kept by the per-row selection action and
 * updateChooseAll, and onRefresh resets it to 0 along with the list before each reload. Deleting
 * selected courses goes through DownloadStore and then refreshes.
 */
package app.coupon;

import app.database2.DownloadStore;
import app.data.download.TagDownloadManager;
import app.event.ItemState;
import app.list.SelectableListViewModel;
import app.util.EventTracker;
import app.viewmodel.DownloadCourseViewModel;
import app.viewmodel2.BottomChooseViewModel;
import app.viewmodel2.EmptyViewModel;
import app.viewmodel4.DownloadTotalViewModel;
import ui.binding2.RecyclerRefreshBinding;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.db.DownloadCourseEntity;
import com.elrelor.android.entity.db.DownloadPartEntity;
import com.elrelor.android.entity.params.CourseParams;
import com.elrelor.android.view.activity.mine.ClassBookDetailActivity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Files;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 下载任务删除VM
 */
@Deprecated
public class DownloadManageViewModel extends SelectableListViewModel<ViewInterface<RecyclerRefreshBinding>> {

    /**
     * Text of the bottom bar. createLoadingBinder hands this field to the bar, and
     * observeSelectedSize and resetTotalSize write it.
     */
    public ObservableField<String> totalSizeText = new ObservableField<>();
    /**
     * Sum in bytes of the sizes of selected course rows, starting at 0. observeSelectedSize turns
     * each change into totalSizeText.
     */
    public RxProperty<Long> selectedSize = new RxProperty<>(0L);

    @Override
    public BottomChooseViewModel createLoadingBinder() {
        return super.createLoadingBinder().setTextField(totalSizeText);
    }

    @Override
    public void onLoadingStateChanged(boolean isLoading) {
        // The text is cleared whether loading turns on or off; selectedSize is left as it is.
        resetTotalSize();
    }

    @Override
    public void onDeleteClick() {
        // deleteSelected subscribes on an IO thread and returns at once, so
        // TagDownloadManager.deleteAllTagGables runs right after the chain starts, not after the
        // deletion finishes.
        deleteSelected();
        TagDownloadManager.deleteAllTagGables();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The list is emptied and selectedSize set to 0 before reloading, so an old sum does not
        // carry over to the new rows.
        getAdapter().clear();
        selectedSize.set(0L);
        resetTotalSize();
        loadCourses();
    }

    @Override
    public void onViewAttached(View view) {
        // Rows are requested first, then the three observers are subscribed. Each of these chains
        // ends with the view model's lifecycle through bindViewModel.
        getRecyclerView().setClipToPadding(false);
        getSwipeRefreshLayout().setEnabled(false);
        loadCourses();
        observeSelectedSize();
        observeDownloadComplete();
        observeChooseAllEvent();
    }

    /**
     * 打开课程详情
     */
    public final void openCourse(DownloadCourseEntity course) {
        // Clicks are ignored while loading is true. The same loading flag is given to each row as
        // its visible property.
        if (!loading.get()) {
            EventTracker.getInstance().trackDownCon(course.getCourseId());
            ClassBookDetailActivity.launch(getContext(), course.getCourseId());
        }
    }

    @Override
    public void ensureEmptyHint() {
        super.ensureEmptyHint();
        // An empty adapter gets the empty-content hint row and EVENT_DELETE_ALL is sent on the
        // bus. Since loadCourses calls this on completion, the event also fires when no course has
        // a size above 0.
        if (getAdapter().size() == 0) {
            getAdapter().add(new EmptyViewModel(R.string.hint_download_content));
            RxBus.getDefault().send(Object.class, EventConstants.EVENT_DELETE_ALL);
        }
    }

    @Override
    public void onEditModeChanged(boolean editMode) {

    }

    /**
     * 构建课程item，课程大小为0时返回null
     */
    public final Observable<BaseViewModel> buildCourseItem(DownloadCourseEntity course) {
        // Finished parts are read on an IO thread and flattened, and each part's size is turned
        // from K to bytes. They are collected back into one list, so the chain emits a single
        // value that CourseItemMapper maps. Example: a part stored as 500 becomes 512000 bytes. A
        // course with no finished parts yields an empty list, a sum of 0 and a null item.
        return DownloadStore.findFinishedPartsOfCourse(course)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(new Func1<List<DownloadPartEntity>, Observable<DownloadPartEntity>>() {
                @Override
                public Observable<DownloadPartEntity> call(List<DownloadPartEntity> downloadedParts) {
                    return Observable.from(downloadedParts);
                }
            })
            .map(new Func1<DownloadPartEntity, Long>() {
                @Override
                public Long call(DownloadPartEntity part) {
                    //数据库中保存的是K
                    return 1024L * part.getSize();
                }
            })
            .toList()
            .map(new CourseItemMapper(this, course));
    }

    /**
     * 检查/反选全选按钮
     */
    public final void updateChooseAll() {
        // When editing is true, the sizes of rows not yet checked are added to selectedSize on an
        // IO thread; when false, selectedSize goes back to 0. Example: a selectedSize of 300 with
        // unchecked rows of 200 and 500 becomes 1000.
        if (editing.get()) {
            //启动全选
            Observable.from(getAdapter().getData())
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel viewModel) {
                        //找到未选中的item
                        return viewModel instanceof DownloadCourseViewModel && !((DownloadCourseViewModel) viewModel).checked.get();
                    }
                })
                .map(new Func1<BaseViewModel, Long>() {
                    @Override
                    public Long call(BaseViewModel viewModel) {
                        return ((DownloadCourseViewModel) viewModel).getSize();
                    }
                })
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long itemSize) {
                        selectedSize.set(selectedSize.get() + itemSize);
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("checkChooseAll"));
        } else {
            //不启动全选
            selectedSize.set(0L);
        }
    }

    /**
     * 删除选中的下载任务
     */
    public final void deleteSelected() {
        // Gathers the course ids of checked course rows into one list. An empty list shows a toast
        // and stops the chain; otherwise DownloadStore's part deleter receives the ids. The
        // subscribeOn at the end puts the filtering and deletion on an IO thread, and results move
        // to the main thread before the list is refreshed.
        Observable.from(getAdapter().getData())
            .filter(new Func1<BaseViewModel, Boolean>() {
                @Override
                public Boolean call(BaseViewModel baseViewModel) {
                    return (baseViewModel instanceof DownloadCourseViewModel) && ((DownloadCourseViewModel) baseViewModel).checked.get();
                }
            })
            .map(new Func1<BaseViewModel, String>() {
                @Override
                public String call(BaseViewModel baseViewModel) {
                    return ((DownloadCourseViewModel) baseViewModel).getCourseId();
                }
            })
            .toList()
            .filter(new Func1<List<String>, Boolean>() {
                @Override
                public Boolean call(List<String> courseIds) {
                    if (Collections.isEmpty(courseIds)) {
                        ToastHelper.showMessage(getContext(), "没有选中删除任务");
                    }
                    return Collections.isNotEmpty(courseIds);
                }
            }).flatMap(DownloadStore.createPartDeleter())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new Action1<List<DownloadPartEntity>>() {
                @Override
                public void call(List<DownloadPartEntity> downloadPartEntities) {
                    // onRefresh clears the rows and selectedSize and reloads, then loading is set
                    // to false.
                    onRefresh();
                    loading.set(false);
                }
            }).doOnCompleted(new Action0() {
            @Override
            public void call() {

            }
        })
            .subscribeOn(Schedulers.io()).subscribe(Actions.empty(), RxActions.printThrowable("deleteSelected"));
    }

    /**
     * 获取下载列表
     */
    public final void loadCourses() {
        // Courses are read on an IO thread and expanded one by one. concatMap builds each row only
        // after the previous row's query finishes, so rows keep the order in which
        // findCoursesByCreateTime returned the courses.
        DownloadStore.findCoursesByCreateTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(new Func1<List<DownloadCourseEntity>, Observable<DownloadCourseEntity>>() {
                @Override
                public Observable<DownloadCourseEntity> call(List<DownloadCourseEntity> courses) {
                    return Observable.from(courses);
                }
            })
            .concatMap(new Func1<DownloadCourseEntity, Observable<BaseViewModel>>() {
                @Override
                public Observable<BaseViewModel> call(DownloadCourseEntity course) {
                    return buildCourseItem(course);
                }
            })
            .filter(new Func1<BaseViewModel, Boolean>() {
                @Override
                public Boolean call(BaseViewModel viewModel) {
                    //过滤大小为0的课程
                    return viewModel != null;
                }
            })
            .toList()
            .doOnNext(new Action1<List<BaseViewModel>>() {
                @Override
                public void call(List<BaseViewModel> baseViewModels) {
                    // With at least one row, the total row is put first and the adapter's content
                    // is replaced. With none, the adapter is left as it is and only redrawn, and
                    // ensureEmptyHint then decides on the placeholder.
                    if (Collections.isNotEmpty(baseViewModels)) {
                        Long totalSize = 0L;
                        for (BaseViewModel viewModel : baseViewModels) {
                            if (viewModel instanceof DownloadCourseViewModel) {
                                totalSize += ((DownloadCourseViewModel) viewModel).getSize();
                            }
                        }
                        // The count is taken before the total row is inserted, so it counts
                        // courses only. Example: rows of 1000 and 2500 bytes put a total row of 2
                        // and 3500 in front, three items in all.
                        baseViewModels.add(0, new DownloadTotalViewModel(baseViewModels.size(), totalSize));
                        getAdapter().clear();
                        getAdapter().addAll(baseViewModels);
                    }
                    getAdapter().notifyDataSetChanged();
                }
            })
            .doOnCompleted(new Action0() {
                @Override
                public void call() {
                    // Runs after every load. ensureEmptyHint adds the placeholder only if the
                    // adapter is empty.
                    ensureEmptyHint();
                }
            })
            .doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            })
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Actions.empty(), RxActions.printThrowable("getDownloadCourses"));
    }

    /**
     * 监听全选按钮
     */
    public final void observeChooseAllEvent() {
        // skip(1) drops the first value pageState emits. Later values with type 0 recompute the
        // selected size through updateChooseAll; other types are ignored.
        pageState.asObservable()
            .subscribeOn(Schedulers.io())
            .skip(1)
            .doOnNext(new Action1<ItemState>() {
                @Override
                public void call(ItemState itemState) {
                    if (itemState.getType() == 0) {
                        updateChooseAll();
                    }
                }
            })
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Actions.empty(), RxActions.printThrowable("observeChooseAllEvent"));
    }

    /**
     * CourseItemMapper attaches this to each course row, so the cast assumes a
     * DownloadCourseViewModel. Unchecking clears editing, the flag updateChooseAll reads, and
     * subtracts the row's size; checking adds it. Example: a selectedSize of 700 becomes 500 when
     * a 200-byte row is unchecked.
     */
    public Action2<Boolean, BaseViewModel> createSelectionAction2() {
        return new Action2<Boolean, BaseViewModel>() {
            @Override
            public void call(Boolean checked, BaseViewModel viewModel) {
                updateSelectAllState();
                long size = ((DownloadCourseViewModel) viewModel).getSize();
                if (!checked) {
                    editing.set(false);
                    selectedSize.set(selectedSize.get() - size);
                } else {
                    updateSelectAllState();
                    selectedSize.set(selectedSize.get() + size);
                }
            }
        };
    }

    /**
     * 监听选中的下载大小，更新删除文字
     */
    public final void observeSelectedSize() {
        // A size of 0 gives the same text as resetTotalSize, with an empty argument. Any other
        // value is formatted by Files.formatSize into the delete label.
        selectedSize.asObservable().subscribeOn(Schedulers.io())
            .doOnNext(new Action1<Long>() {
                @Override
                public void call(Long size) {
                    if (size == 0) {
                        totalSizeText.set(getStringFormatArgs(R.string.delete_download_total, ""));
                    } else {
                        totalSizeText.set(getStringFormatArgs(R.string.delete_download_total, Files.formatSize(size)));
                    }
                }
            })
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Actions.empty(), RxActions.printThrowable("observeSelected"));
    }

    /**
     * Clears the size argument of the delete label without touching selectedSize.
     */
    public final void resetTotalSize() {
        totalSizeText.set(getStringFormatArgs(R.string.delete_download_total, ""));
    }

    /**
     * 观察下载完成事件
     */
    public final void observeDownloadComplete() {
        // Each download_complete_event on the bus clears and reloads the list through onRefresh,
        // which also resets the selection sum.
        RxBus.getDefault().receiveEvent(Object.class, "download_complete_event")
            .subscribeOn(Schedulers.io())
            .doOnNext(new Action1<Object>() {
                @Override
                public void call(Object aVoid) {
                    onRefresh();
                }
            })
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Actions.empty(), RxActions.printThrowable("observeDownloadEvent"));
    }

    /**
     * 播放课程的第一个小节
     */
    public final Action1<String> createPlayAction() {
        // Given to each row as its select action; the row passes in a course id.
        return new Action1<String>() {
            @Override
            public void call(String courseId) {
                playFirstPart(courseId);
            }
        };
    }

    public final void playFirstPart(String courseId) {
        // Looks up the course, then its parts. Empty part lists are dropped, so the list reaching
        // doOnNext is never empty and get(0) has an element.
        DownloadStore.findDownloadCourse(courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(DownloadStore.createCoursePartsQuery())
            .compose(RxCollections.<DownloadPartEntity>filterNotEmpty())
            .filter(new Func1<List<DownloadPartEntity>, Boolean>() {
                @Override
                public Boolean call(List<DownloadPartEntity> downloadedParts) {
                    return Collections.isNotEmpty(downloadedParts);
                }
            })
            .doOnNext(new Action1<List<DownloadPartEntity>>() {
                @Override
                public void call(List<DownloadPartEntity> courseParts) {
                    DownloadPartEntity part = courseParts.get(0);
                    CourseParams params = new CourseParams();
                    params.setCatalogId(part.getCatalogId());
                    params.setPartId(part.getPartId());
                    params.setPlayIntroNow(true);
                }
            })
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Actions.empty(), RxActions.printThrowable("getData"));
    }

}
