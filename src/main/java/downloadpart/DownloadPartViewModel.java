/*
 * Drives one row of a download list for a DownloadPartEntity that is either a course, shown as one
 * row whose progress sums many child downloads, or a chapter with a single download. Construction
 * fills the display fields; a chapter reads its state from DownloadManager2 at once, while a
 * course loads child parts from DownloadStore asynchronously, builds one task per part and sums
 * byte totals. Both then observe pauseProperty, and the row's ScheduleControlViewModel shares
 * these observable fields, so progress and status updates reach the view through them.
 */
package downloadpart;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import app.viewmodel.ScheduleControlViewModel;

import com.elrelor.android.R;
import com.elrelor.android.entity.db.DownloadPartEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.AdapterInterface;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.DownloadListenerAdapter;

import app.common.ResourceUtils;

import download.DownloadTask;
import download.DownloadTaskGroup;
import download.DownloadManager2;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.DownLoadingBinding;

import app.data.download.TagDownloadManager;

import app.database2.DownloadStore;

import app.list.ThemeViewModel;

/**
 * 多个文件只显示一个条目，下载状态以下载百分比的方式显示
 */
@Deprecated
public class DownloadPartViewModel extends ThemeViewModel<AdapterInterface<DownLoadingBinding>> {
    public ObservableBoolean isCourse = new ObservableBoolean(false);
    public ObservableField<String> titleField = new ObservableField<>("");
    public ObservableField<String> authorField = new ObservableField<>("");
    public ObservableField<String> createTimeField = new ObservableField<>("");
    public ObservableField<String> subtitleField = new ObservableField<>("");
    public ObservableField<String> coverImageField = new ObservableField<>("");
    public ObservableField<String> sizeField = new ObservableField<>("0MB");
    public ObservableInt progressField = new ObservableInt(0);
    public ObservableField<String> downloadedSizeField = new ObservableField<>("");
    public ObservableField<String> totalSizeField = new ObservableField<>("");
    public ObservableField<String> statusField = new ObservableField<>("等待下载");
    public RxProperty<Boolean> pauseProperty = new RxProperty<>(false);

    public ObservableBoolean downloadingFlag = new ObservableBoolean(false);
    public DownloadPartEntity partEntity;
    public String partId;
    /**
     * Sum over course child parts of stored size times 1024, built in createTaskForPart;
     * calculateProgress uses it as the denominator of each task's weight.
     */
    public long totalBytes; // 总字节数
    public long downloadedBytes; // 已下载字节数
    public DownloadListenerAdapter downloadCallback;
    public Action1<DownloadPartViewModel> onCompleteListener;
    public Action1<Boolean> onCheckedListener;
    /**
     * Number of course child tasks, set when the task list arrives; advanceProgress divides by it.
     */
    public int totalCount;
    public int completedCount; // 课程下载--已完成下载数
    /**
     * Filled only for a course, once loadDownloadParts delivers its list; stays empty for a
     * chapter.
     */
    public List<DownloadTask> tasks = new ArrayList<>();
    public Action1<DownloadPartViewModel> onPrepareListener;

    public DownloadPartViewModel(DownloadPartEntity partEntity) {
        this.partEntity = partEntity;
        this.partId = partEntity.getPartId();

        initPartState();
    }

    public final void initPartState() {
        // The type check decides everything below: the exact string "course" selects the
        // multi-part path, any other value, including null, the chapter path.
        this.isCourse.set(Strings.isEquals(partEntity.getType(), "course"));
        this.authorField.set(partEntity.getAuthor());

        if (isCourse.get()) { // 课程
            this.titleField.set(partEntity.getTitle());
            this.coverImageField.set(partEntity.getBackgroundImg());
            this.subtitleField.set(partEntity.getTitle());
            // Asynchronous; for a course observePauseToggle is started only when this load
            // completes, not here.
            loadDownloadParts();

        } else { // 章
            this.titleField.set(partEntity.getTitle());
            this.coverImageField.set(partEntity.getSmallBackgroundImg());
            this.subtitleField.set(getStringFormatArgs(R.string.time_format, partEntity.getTimeFormat()));
            this.createTimeField.set(partEntity.getCreateYmd());
            refreshStatus();
            observePauseToggle();
        }
    }

    /**
     * A true value starts the download and false pauses it. The subscription is made on whichever
     * property object pauseProperty holds at this moment and ends with the view model's lifecycle.
     */
    public void observePauseToggle() {
        pauseProperty.asObservable().doOnNext(new Action1<Boolean>() {
            @Override
            public void call(Boolean pause) {

                if (pause) {
                    startDownload();
                } else {
                    pauseDownload();
                }
            }
        }).compose(RxVMLifecycle.bindViewModel(DownloadPartViewModel.this))
                .subscribe(Actions.empty(), RxActions.printThrowable("" + getClass().getSimpleName()));
    }

    public void startDownload() {
        this.downloadingFlag.set(true);
        if (isCourse.get()) {
            // Running course tasks are paused before the group is given every task again with the
            // shared callback and sequential mode turned off.
            pauseAllTasks();
            new DownloadTaskGroup(getDownloadCallback())
                    .addTasks(tasks).setSequential(false).start();
        } else {
            // For a chapter a new task is built on each start; a null result means the entity had
            // no path and its record was removed.
            DownloadTask task = buildTask();
            if (task != null) {
                task.start();
            }
        }
        this.statusField.set(ResourceUtils.getString(R.string.hint_download));
    }


    public final void refreshStatus() {
        // For status codes 1, 6 or 2, progress comes from the manager's stored counts and the
        // downloading hint is shown. Otherwise, if the target or its temp file exists, code 3
        // shows the downloading hint without touching progress and any other code shows stored
        // progress with the paused hint; with neither file, progress is reset to zero and the
        // pending hint is shown.
        byte status = DownloadManager2.getInstance().getStatus(partEntity.getUrl(), partEntity.getPath());
        if (status == 1
                || status == 6
                || status == 2) {

            updateProgress(getDownloadedSize(), getTotalSize());

            this.statusField.set(getStrings(R.string.hint_download));

        } else {

            if (new File(partEntity.getPath()).exists() || new File(FileDownloadUtils.getTempPath(partEntity.getPath())).exists()) {
                if (status == 3) {
                    this.statusField.set(getStrings(R.string.hint_download));
                } else {
                    updateProgress(getDownloadedSize(), getTotalSize());
                    this.statusField.set(getStrings(R.string.hint_pause_download));
                }
            } else {
                updateProgress(0, getTotalSize());
                this.statusField.set(getStrings(R.string.hint_pending_download));
            }
        }
    }

    public final void updateProgress(long downloadedSize, long totalSize) {
        // Computed in double and truncated: 512 of 2048 bytes gives 25. With totalSize 0 nothing
        // throws: 0 of 0 is NaN and casts to 0, while a positive size over 0 casts to
        // Integer.MAX_VALUE.
        int progress = (int) ((downloadedSize * 1.0 / totalSize * 1.0) * 100);
        this.progressField.set(progress);
        this.downloadedSizeField.set(Files.formatSize(downloadedSize));
        this.totalSizeField.set(Files.formatSize(totalSize));
    }

    public final void refreshProgress() {
        int progress = calculateProgress();
        this.progressField.set(progress);
        this.downloadedSizeField.set(Files.formatSize(downloadedBytes));
        this.totalSizeField.set(Files.formatSize(totalBytes));
    }

    public final boolean advanceProgress() {
        completedCount++;
        // Integer percentage, e.g. the third of four completions gives 75. totalCount must already
        // be set to a nonzero value by createProgressListener, or this division throws
        // ArithmeticException.
        int finalProgress = completedCount * 100 / totalCount;
        this.progressField.set(finalProgress);
        return finalProgress == 100;
    }

    public void pauseAllTasks() {
        for (DownloadTask task : tasks) {
            if (task.isRunning()) {
                task.pause();
            }
        }
    }

    public final Action1<Boolean> createStateListener() {
        return new Action1<Boolean>() {
            @Override
            public void call(Boolean playing) {
                // Starts or pauses first, then reports the same flag to onCheckedListener if one
                // is set.
                if (playing) { // 开始下载
                    startDownload();
                } else { // 暂停下载
                    pauseDownload();
                }

                if (onCheckedListener != null) {
                    onCheckedListener.call(playing);
                }
            }
        };
    }

    public final DownloadTask buildTask() {
        // With no local path the stored record is deleted and null returned; startDownload and
        // pauseDownload both skip a null task.
        if (Strings.isEmpty(partEntity.getPath())) {
            DownloadStore.deleteDownloadById(partEntity.getId());
            return null;
        }
        // Progress callbacks are capped at 300 per download with at least 600 between them, and
        // every task reports through the single shared callback.
        return DownloadManager2.getInstance().create(partEntity.getUrl())
                .setPath(partEntity.getPath(), false)
                .setCallbackProgressTimes(300).setCallbackProgressMinInterval(600)
                .setListener(getDownloadCallback());
    }

    public final int calculateProgress() {
        // 重置
        downloadedBytes = 0;

        int finalProgress = 0;

        for (DownloadTask task : tasks) {
            double weight = task.getTotalBytes() * 1.0 / totalBytes * 1.0;
            double partProgress = (task.getSoFarBytes() * 1.0 / (task.getTotalBytes() * 1.0) * 1.0) * 100;
            int appendProgress = (int) (partProgress * weight);
            finalProgress += appendProgress;

            downloadedBytes += task.getSoFarBytes();
        }

        return finalProgress;
    }

    public final DownloadListenerAdapter getDownloadCallback() {
        // Created once and reused, so every task of this row, course or chapter, updates the same
        // fields and counters.
        if (downloadCallback == null) {
            downloadCallback = new DownloadListenerAdapter() {
                @Override
                public void error(DownloadTask task, Throwable e) {
                    super.error(task, e);
                    statusField.set(ResourceUtils.getString(R.string.hint_pause_download));

                    if (task != null) {
                        String url = task.getUrl();
                        String resultEntity = task.getResult().toString();
                    }
                }


                @Override
                public void completed(DownloadTask task) {
                    super.completed(task);

                    // Only a course counts completions; the completion listener fires when the
                    // integer percentage reaches exactly 100.
                    if (isCourse.get()) {
                        // 课程--计算进度
                        boolean preared = advanceProgress();

                        if (preared && onCompleteListener != null) {
                            onCompleteListener.call(DownloadPartViewModel.this);
                        }
                    }
                }

                @Override
                public void onProgress(DownloadTask task, long soFarBytes, long totalBytes) {
                    super.onProgress(task, soFarBytes, totalBytes);

                    // A chapter shows the callback's own byte counts; a course recomputes the
                    // weighted total over all its tasks on every progress event from any one of
                    // them.
                    if (!isCourse.get()) {
                        updateProgress(soFarBytes, totalBytes);
                    }else{ // 课程则统计所有下载数据
                        refreshProgress();
                    }

                }

                @Override
                public void onPending(DownloadTask task, long soFarBytes, long totalBytes) {
                    super.onPending(task, soFarBytes, totalBytes);
                }
            };
        }
        return downloadCallback;
    }

    /**
     * 课程，获取此课程的所有章节下载数据
     */
    public final void loadDownloadParts() {
        // Runs the store query on the io scheduler with no observeOn, so the doOnNext and
        // doOnCompleted callbacks run on whichever thread the query emits on. Parts without a URL
        // are dropped before tasks are built, and an empty result list stops the chain before the
        // progress listener.
        DownloadStore.findDownloadPartsByPartId(partEntity.getPartId())
                .subscribeOn(Schedulers.io())
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .filter(new Func1<DownloadPartEntity, Boolean>() {
                    @Override
                    public Boolean call(DownloadPartEntity partEntity) {
                        return Strings.isNotEmpty(partEntity.getUrl());
                    }
                })
                .map(new Func1<DownloadPartEntity, DownloadTask>() {
                    @Override
                    public DownloadTask call(DownloadPartEntity partEntity) {
                        return createTaskForPart(partEntity);
                    }
                })
                .toList()
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(createProgressListener())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Uses the byte sums gathered in createTaskForPart, then starts observing
                        // pauseProperty for the course.
                        updateProgress(downloadedBytes, totalBytes);
                        observePauseToggle();
                    }
                })

                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "getDownloadParts"));
    }

    /**
     * The parameter hides the field. The task keeps the part's stored path; the entity's path is
     * replaced with the default save path only after the task has been built.
     */
    public DownloadTask createTaskForPart(DownloadPartEntity partEntity) {
        DownloadTask task = DownloadManager2.getInstance().create(partEntity.getUrl())
                .setPath(partEntity.getPath(), false);
        downloadedBytes += getPartDownloadedSize(partEntity);
        // Stored size is multiplied by 1024, e.g. 2048 becomes 2,097,152 bytes. totalBytes and
        // downloadedBytes are only ever added to here, so a second load on the same instance would
        // add to the existing sums.
        totalBytes += 1024 * partEntity.getSize();

        partEntity.setPath(FileDownloadUtils.getDefaultSaveFilePath(partEntity.getUrl()));

        return task;
    }

    public Action1<List<DownloadTask>> createProgressListener() {
        return new Action1<List<DownloadTask>>() {
            @Override
            public void call(List<DownloadTask> downloadTasks) {
                downloadedSizeField.set(Files.formatSize(downloadedBytes));
                totalSizeField.set(Files.formatSize(totalBytes));

                totalCount = downloadTasks.size();
                // Appends rather than replaces, so tasks grows on each delivered list.
                tasks.addAll(downloadTasks);

                updateSizeIfMissing();
                // Zero bytes across all parts shows the pending hint; any downloaded bytes shows
                // the paused hint.
                if(downloadedBytes == 0){
                    statusField.set(ResourceUtils.getString(R.string.hint_pending_download));
                }else{
                    statusField.set(ResourceUtils.getString(R.string.hint_pause_download));
                }

            }
        };
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both calls act on process-wide singletons, not only on this row's tasks.
        TagDownloadManager.getInstance().release();
        DownloadManager2.getInstance().shutdown();
    }

    public final long getTotalSize() {
        // Reads the manager's stored counts by the entity's download id; refreshStatus uses these
        // for a chapter.
        return DownloadManager2.getInstance().getTotal(partEntity.getDownloadId());
    }

    public final long getDownloadedSize() {
        return DownloadManager2.getInstance().getSoFar(partEntity.getDownloadId());
    }

    public final long getPartDownloadedSize(DownloadPartEntity partEntity) {
        return DownloadManager2.getInstance().getSoFar(partEntity.getDownloadId());
    }

    public String getPartId() {
        return partId;
    }

    public void pauseDownload() {
        downloadingFlag.set(false);

        if (isCourse.get()) {
            for (DownloadTask task : tasks) {
                // A course pauses each task through the manager by id, whether or not it is
                // running.
                DownloadManager2.getInstance().pause(task.getId());
            }

        } else {
            // A task is built from the entity's URL and path only to supply an id for the
            // manager's pause call.
            DownloadTask task = buildTask();
            if (task != null) {
                DownloadManager2.getInstance().pause(task.getId());
            }
        }
        this.statusField.set(ResourceUtils.getString(R.string.hint_pause_download));

    }

    public final void removeFiles() {
        // Queries the store again by partId and, for each record with a path, deletes both the
        // target file and its temp file; delete results are ignored and the subscription is not
        // bound to the lifecycle.
        DownloadStore.findDownloadPartsByPartId(partId)
                .subscribeOn(Schedulers.io())
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .filter(new Func1<DownloadPartEntity, Boolean>() {
                    @Override
                    public Boolean call(DownloadPartEntity partEntity) {
                        return Strings.isNotEmpty(partEntity.getPath());
                    }
                })
                .doOnNext(new Action1<DownloadPartEntity>() {
                    @Override
                    public void call(DownloadPartEntity partEntity) {
                        File file = new File(partEntity.getPath());
                        file.delete();

                        File tempFile = new File(FileDownloadUtils.getTempPath(partEntity.getPath()));
                        tempFile.delete();
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()+"--removeFiles--"));
    }

    public final void updateSizeIfMissing() {
        // Only when the entity has no stored size is the summed totalBytes written back as the
        // course total.
        if (partEntity.getSize() == 0) {
            DownloadStore.setCourseTotalSize(partEntity.getPartId(), totalBytes);
        }

    }

    public final Action0 createCompleteAction() {
        return new Action0() {
            @Override
            public void call() {
                // 删除此条目的下载文件
                removeFiles();

                if (onPrepareListener != null) {
                    onPrepareListener.call(DownloadPartViewModel.this);
                }
            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_down_loading;
    }

    @Override
    public void onViewAttached(View view) {
        // Binds the control to the item's progressBar view, with this view model alongside the new
        // control.
        ViewModelHelper.bind(((DownLoadingBinding) getView().getBinding()).progressBar, this, buildViewModel());
    }

    public BaseViewModel buildViewModel() {
        // The control receives the same observable objects, so any later set on these fields shows
        // in the row; its toggle runs createStateListener and its primary action runs
        // createCompleteAction.
        return new ScheduleControlViewModel()
                .setStatusText(statusField)
                .setPlaying(downloadingFlag)
                .setProgress(progressField)
                .setCountText(downloadedSizeField)
                .setTotalText(totalSizeField)
                .setOnPrimaryAction(createCompleteAction())
                .setOnToggleCallback(createStateListener());
    }

    public DownloadPartViewModel setOnCompleteListener(Action1<DownloadPartViewModel> listener) {
        this.onCompleteListener = listener;
        return this;
    }

    /**
     * 设置勾选(下载)状态监听
     */
    public DownloadPartViewModel setOnCheckedListener(Action1<Boolean> listener) {
        this.onCheckedListener = listener;
        return this;
    }

    public DownloadPartViewModel setOnPrepareListener(Action1<DownloadPartViewModel> listener) {
        this.onPrepareListener = listener;
        return this;
    }

    public DownloadPartEntity getPartEntity() {
        return partEntity;
    }

    public boolean isDownloading() {
        return downloadingFlag.get();
    }

    public DownloadPartViewModel setPauseProperty(RxProperty<Boolean> pauseProperty) {
        // Only replaces the field. For a chapter observePauseToggle has already subscribed to the
        // previous property in the constructor, so a property set here is observed only if
        // observePauseToggle runs afterwards.
        this.pauseProperty = pauseProperty;
        return this;
    }
}
