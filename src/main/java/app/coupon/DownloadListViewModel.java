/*
 * Shows the locally stored downloads as a selectable list, with a running byte total for the
 * header and a selected-size text in the bottom bar, and deletes checked downloads from the store
 * and from disk. onViewAttached starts one load and then three lifecycle-bound subscriptions.
 * Selection size drives totalText, a download-complete bus event reloads the list, and page-state
 * changes trigger the select-all sum. loadDownloads maps each DownloadEntity through
 * createItemMapper, which also fills the shared totalSize and availableEntities fields. For that
 * reason onRefresh clears the adapter and totals before every reload, and deleting ends in the
 * same reload.
 */
package app.coupon;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.db.DownloadEntity;
import com.elrelor.android.entity.params.AvailableParams;
import com.elrelor.android.view.activity.book.IdleBookActivity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.viewmodel.ClassIdleDownloadViewModel;
import app.viewmodel2.BottomChooseViewModel;
import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.SquareSelectorViewModel;
import app.viewmodel4.DownloadTotalViewModel;
import app.database.AvailableMediaConverter;
import app.database2.DownloadStore;
import app.list.SelectableListViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import ui.binding2.RecyclerRefreshBinding;

public class DownloadListViewModel extends SelectableListViewModel<ViewInterface<RecyclerRefreshBinding>> {
    /**
     * 全部数据的大小
     */
    public long totalSize;
    /**
     * 下载总数的文本显示
     */
    public ObservableField<String> totalText = new ObservableField<>();
    /**
     * 传给 IdleBookActivity 的列表
     */
    public List<AvailableEntity> availableEntities = new ArrayList<>();
    /**
     * 选中数据的项目总大小
     */
    public RxProperty<Long> selectedSize = new RxProperty<>(0L);
    /**
     * 是否全选
     */
    public boolean chooseAll;

    @Override
    public BottomChooseViewModel createLoadingBinder() {
        // Binds the base loading binder's text to totalText, so every totalText.set in this class
        // shows up there.
        return super.createLoadingBinder().setTextField(totalText);
    }

    @Override
    public void onLoadingStateChanged(boolean isLoading) {

        // Any loading state change, start or end, clears totalSize and blanks the size in the
        // count text.
        resetTotal();
    }

    public final void resetTotal() {
        this.totalSize = 0;
        // The format argument is empty, so the text shows the template without a size until
        // observeSelected sets one.
        totalText.set(getStringFormatArgs(R.string.delete_download_total, ""));
    }

    @Override
    public void onEditModeChanged(boolean isEditing) {
    }

    @Override
    public void onViewAttached(View view) {
        getRecyclerView().setClipToPadding(false);
        // Loading starts before the three observers subscribe; each observer is tied to this view
        // model's lifecycle through RxVMLifecycle.
        loadDownloads();
        observeSelected();
        observeDownloadEvent();
        observeChooseAll();
    }

    @Override
    public void onDeleteClick() {
        deleteSelected();
    }

    /**
     * 监听全选事件
     */
    public final void observeChooseAll() {
        // Skips the first emitted state, so only later pageState changes can trigger the
        // select-all sum, and only states of type 0 do.
        pageState.asObservable()
                .subscribeOn(Schedulers.io())
                .skip(1)
                .doOnNext(state -> {
                    if (state.getType() == 0) {
                        checkChooseAll();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("observeChooseAllEvent"));
    }

    /**
     * 监听下载完成事件
     */
    public final void observeDownloadEvent() {
        RxBus.getDefault().receiveEvent(Object.class, "download_complete_event")
                .subscribeOn(Schedulers.io())
                .doOnNext(object -> {
                    // Each download-complete event reloads the whole list from the store through
                    // onRefresh.
                    onRefresh();
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("observeDownloadEvent"));
    }

    /**
     * 监听选中情况
     */
    public final void observeSelected() {
        selectedSize.asObservable()
                .subscribeOn(Schedulers.io())
                .doOnNext(length -> {
                    // selectedSize is multiplied by 1024 before formatting; a value of 3, for
                    // example, is formatted as 3072.
                    totalText
                            .set(getStringFormatArgs(R.string.delete_download_total, Files.formatSize(length * 1024L)));
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("observeSelected"));
    }


    /**
     * 全选时累加未选中项的大小
     */
    public final void checkChooseAll() {
        // When editing, only unchecked items are added, because checked ones were already counted
        // by the item listener. For example, items of 10, 20 and 30 with the 20 one checked start
        // at 20 and end at 60. Outside editing the selected size drops to zero.
        if (editing.get()) {
            Observable
                    .from(getAdapter().getData())
                    .subscribeOn(Schedulers.io())
                    .filter(
                            viewModel ->
                                    viewModel instanceof ClassIdleDownloadViewModel &&
                                            !((ClassIdleDownloadViewModel) viewModel).checked.get()
                    )
                    .map(viewModel -> {
                        return ((ClassIdleDownloadViewModel) viewModel).getDownloadSize();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(length -> {
                        // Read-then-set on the main thread, one item at a time.
                        selectedSize.set(selectedSize.get() + length);
                    })
                    .subscribe(Actions.empty(), RxActions.printThrowable("checkChooseAll"));
        } else {
            selectedSize.set(0L);
        }
    }

    /**
     * 选中所有
     */
    public void toggleChooseAll() {
        this.chooseAll = !chooseAll;
        // chooseAll is passed to DownloadStore.findAvailableDownloads, so flipping it changes what
        // the reload returns.
        onRefresh();
    }

    public Action2<Boolean, BaseViewModel> createItemCheckListener() {
        return (isChecked, viewModel) -> {
            // Runs on every item check change. An uncheck also clears editing, and the item's
            // download size is subtracted from or added to selectedSize, which observeSelected
            // turns into text.
            updateSelectAllState();
            long length = ((ClassIdleDownloadViewModel) viewModel).getDownloadSize();
            if (!isChecked) {
                editing.set(false);
                selectedSize.set(selectedSize.get() - length);
            } else {
                updateSelectAllState();
                selectedSize.set(selectedSize.get() + length);
            }
        };
    }

    /**
     * 删除下载的内容
     */
    public final void deleteSelected() {
        // Collects the download ids of all checked items into one list, hands it to the store's
        // deleter, then deletes the file at each returned entity's path. The list reloads on the
        // main thread only after every file step finishes; subscribeOn puts the store and file
        // work on the io scheduler.
        Observable.from(getAdapter().getData())
                .filter(baseViewModel ->
                        baseViewModel instanceof ClassIdleDownloadViewModel
                )
                .filter(baseViewModel -> ((ClassIdleDownloadViewModel) baseViewModel).checked.get())
                .map(baseViewModel -> ((ClassIdleDownloadViewModel) baseViewModel).getDownloadId())
                .toList()
                .flatMap(DownloadStore.createAvailableDeleter())
                .flatMap(list -> Observable.from(list))
                .doOnNext(entity -> new File(entity.getPath()).delete())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> onRefresh())
                .subscribeOn(Schedulers.io())
                .subscribe(Actions.empty(), RxActions.printThrowable("deleteSelected"));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The adapter is cleared and totals reset before loading, because loadDownloads appends
        // rows and createItemMapper adds to totalSize.
        getAdapter().clear();
        resetTotal();
        loadDownloads();
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        // An empty result shows the download hint row and broadcasts EVENT_DELETE_ALL on the bus.
        if (getAdapter().size() == 0) {
            getAdapter().add(new EmptyViewModel(R.string.hint_download_content));
            RxBus.getDefault().send(Object.class, EventConstants.EVENT_DELETE_ALL);
        }
    }

    /**
     * 加载缓存下来的资源
     */
    public final void loadDownloads() {
        DownloadStore.findAvailableDownloads(chooseAll)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // Cleared on subscribe so availableEntities holds only this load's entities,
                    // the same list later handed to the player.
                    availableEntities.clear();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(list -> Observable.from(list))
                .filter(item -> item != null)
                .map(createItemMapper())
                .toList()
                .doOnNext(viewModels -> {
                    if (Collections.isNotEmpty(viewModels)) {
                        // Runs after toList has collected every item, so totalSize is the full
                        // sum. Three files of 100, 200 and 300 bytes give a header of (3, 600) and
                        // five rows including the trailing selector.
                        viewModels.add(0, new DownloadTotalViewModel(viewModels.size(), totalSize));
                        viewModels.add(new SquareSelectorViewModel()
                                .setMarginEnd(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_24))
                                .setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40))
                        );
                        getAdapter().addAll(viewModels);
                    }
                    // Notified even when nothing was added, so a cleared adapter is redrawn.
                    getAdapter().notifyDataSetChanged();
                })
                .doOnCompleted(this::onLoadFinished)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--getAvailables--")
                );
    }

    /**
     * 创建下载列表viewModel
     */
    public final Func1<DownloadEntity, BaseViewModel> createItemMapper() {
        return download -> {
            // Reads the file length from disk at the download's path. Each call adds to totalSize
            // and appends to availableEntities, so the mapper is only meaningful inside a load
            // that started from reset values.
            long fileSize = new File(download.getPath()).length();
            totalSize += fileSize;
            AvailableEntity entity = AvailableMediaConverter.getInstance()
                    .toAvailableEntityFromDownload(download);
            availableEntities.add(entity);
            // Every item shares this view model's loading and pageState properties and reports
            // checks through createItemCheckListener.
            return new ClassIdleDownloadViewModel()
                    .setDownload(download)
                    .setSizeText(Files.formatSize(fileSize))
                    .setAvailable(entity)
                    .setOnItemAction(createPlayAction(download))
                    .setVisibleProperty(loading)
                    .setStateProperty(pageState)
                    .setSelectionListener(createItemCheckListener());
        };
    }

    /**
     * 创建播放点击事件
     */
    public final Action3<AvailableEntity, Boolean, View> createPlayAction(DownloadEntity download) {
        return (entity, isAudio, view) -> {
            // Passes the whole availableEntities list with the tapped content id; isAudio becomes
            // the play-intro flag.
            IdleBookActivity.launch(getContext(),
                    new AvailableParams()
                            .setId(download.getContentId())
                            .setPlayIntroNow(isAudio)
                            .setAvailableListEntities(availableEntities),
                    view);
        };
    }
}
