/*
 * Shows the download parts that are not yet finished as a list and lets the hosting screen start,
 * pause or delete them together. On attach it registers with the download managers, loads the
 * parts from DownloadStore off the main thread and wraps each one in a DownloadPartViewModel wired
 * to this class's callbacks. The single startedFlag property is handed to every item, so startAll
 * and pauseAll act on all of them through one set call. Items report completion, removal and
 * network checks back here; those handlers update the store, shrink the list and pass a boolean
 * result to the host through the constructor's callback.
 */
package app.coupon;

import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrelor.android.R;
import com.elrelor.android.entity.db.DownloadPartEntity;

import app.rx.LifecycleActions;

import app.data.download.TagDownloadManager;
import app.database2.DownloadStore;
import app.viewmodel2.EmptyViewModel;
import app.widget.BaseListViewModel;

import download.DownloadListener;
import download.DownloadManager2;

import downloadpart.DownloadPartViewModel;

import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Networks;
import io.galvafen.utils.util.Tasks;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import ui.binding2.RecyclerRefreshBinding;

/**
 * Description: 下载中
 */
@Deprecated
public class DownloadListViewModel2 extends BaseListViewModel<ViewInterface<RecyclerRefreshBinding>> {

    /**
     * The one listener this instance keeps registered with DownloadManager2; bindObserver
     * unregisters the previous one before storing a new one, so repeated attaches do not stack
     * listeners.
     */
    private DownloadListener downloadObserver;

    /*下载状态 true=全部开始, false=全部暂停*/
    private RxProperty<Boolean> startedFlag = new RxProperty<>(false);

    /*下载状态回调*/
    private Action1<Boolean> onCompleteCallback;

    /**
     * editable seeds startedFlag before any item exists, so items built later by createItem see
     * that state; downloadComplete may be null, and both places that call it check for that.
     */
    public DownloadListViewModel2(boolean editable, Action1<Boolean> downloadComplete) {
        this.startedFlag.set(editable);
        this.onCompleteCallback = downloadComplete;
    }

    @Override
    public void updateEmptyState() {
        // When the base update leaves the adapter with no items, an EmptyViewModel placeholder is
        // added; that placeholder then sits in the adapter data, which is why the pipelines below
        // filter for DownloadPartViewModel before casting.
        super.updateEmptyState();
        if (Collections.isEmpty(getAdapter().getData())) {
            getAdapter().add(new EmptyViewModel(R.string.hint_downloading_empty));
        }
    }


    private void checkAllDownloaded() {
        // A one-element array lets the anonymous functions below write the result, since captured
        // locals must be effectively final.
        final boolean[] allDownloaded = {true};
        Observable
                .from(getAdapter().getData())
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel item) {
                        return item != null && item instanceof DownloadPartViewModel;
                    }
                })
                .takeUntil(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel item) {
                        DownloadPartViewModel vm = (DownloadPartViewModel) item;
                        if (vm.isDownloading()) {
                            return Boolean.FALSE;
                        } else {
                            allDownloaded[0] = false;
                            return Boolean.TRUE;
                        }
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // This fires on completion, which happens on the main thread here.
                        if (onCompleteCallback != null) {
                            onCompleteCallback.call(allDownloaded[0]);
                        }
                    }
                })
                .compose(RxVMLifecycle.<BaseViewModel>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("checkDownload"));

    }

    /**
     * 下载完成
     */
    private void onListEmpty() {
        // Runs after an item has been removed; when none remain it shows the placeholder, toasts
        // that all downloads are complete and resets startedFlag to false, so a later
        // loadDownloading treats downloads as not started.
        if (getAdapter().size() == 0) {
            getAdapter().clear();
            updateEmptyState();
            ToastHelper.showMessage(getContext(), getStrings(R.string.hint_download_all_complete));
            startedFlag.set(false);
        }
    }


    /**
     * Every item is handed the same startedFlag property object. Completion marks the part in the
     * store and drops it from the list, the prepare callback deletes it, and the checked callback
     * runs the Wi-Fi check.
     */
    public BaseViewModel createItem(DownloadPartEntity data) {
        return new DownloadPartViewModel(data)
                .setPauseProperty(startedFlag)
                .setOnCompleteListener(createDeleteAction())
                .setOnPrepareListener(createRemoveAction())
                .setOnCheckedListener(createWifiCallback());
    }


    /**
     * 加载下载中
     */
    private void loadDownloading() {
        // The query runs on the io scheduler and the results are handled on the main thread, where
        // the adapter and the network checks are touched.
        DownloadStore
                .findUnfinishedParts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxCollections.<DownloadPartEntity>filterNotEmpty())
                .compose(RxCollections.<DownloadPartEntity>emitItems())
                .compose(RxFilter.<DownloadPartEntity>filterNotNull())
                .map(new Func1<DownloadPartEntity, BaseViewModel>() {
                    @Override
                    public BaseViewModel call(DownloadPartEntity downPart) {
                        return createItem(downPart);
                    }
                })
                .toList()
                .compose(RxCollections.<BaseViewModel>filterNotEmpty())
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> data) {
                        getAdapter().addAll(data);
                        getAdapter().notifyItemRangeChanged(0, data.size());
                        // Only when downloads are not already started does loading decide whether
                        // to start them: on Wi-Fi it posts EVENT_HAS_DOWNLOADING at once, which
                        // DownloadPagerViewModel turns into a start-all; off Wi-Fi it reads
                        // "download_wifi" (default true) and posts the event when it is true, or
                        // shows showWifiDialog when it is false. Example: on mobile data with the
                        // flag stored as false, the dialog appears and nothing starts until a
                        // button is chosen.
                        if (data.size() > 0 && !startedFlag.get()) {
                            if (Networks.isWifi(getContext())) {
                                RxBus.getDefault().send("UIComplete", "EVENT_HAS_DOWNLOADING");
                            }
                            /*非WiFi状态提示设置*/
                            if (!Networks.isWifi(getContext())) {
                                /*是否总是使用wifi下载*/
                                boolean useWifi = Config.getBoolean("download_wifi", true);
                                if (!useWifi) {
                                    showWifiDialog();
                                } else {
                                    RxBus.getDefault().send("UIComplete", "EVENT_HAS_DOWNLOADING");
                                }
                            }
                        }
                    }
                })
                .doOnCompleted(LifecycleActions.completeAction(this))
                .compose(RxVMLifecycle.<List<BaseViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("getDownloading"));


    }


    private void registerListeners() {
        // Registers this instance with TagDownloadManager and DownloadManager2, each through a
        // weak reference.
        TagDownloadManager.getInstance().startListening(new WeakReference<>(this));
        attachObserver(new WeakReference<>(this));
    }


    /**
     * Returns false while the view model is detached, whatever the adapter holds.
     */
    public boolean isListEmpty() {
        return isAttach() && Collections.isEmpty(getAdapter().getData());
    }


    public void attachObserver(WeakReference<DownloadListViewModel2> wrObject) {
        // The manager is initialized only when it is not yet; the observer is bound either way.
        if (!DownloadManager2.getInstance().isInitialized()) {
            DownloadManager2.getInstance().init();
        }
        bindObserver(wrObject);
    }

    public void refreshList() {
        // The adapter is checked again inside the posted Runnable because it may be gone by the
        // time the UI thread runs it; with no adapter at call time nothing is posted.
        if (getAdapter() != null) {
            Tasks.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (getAdapter() != null) {
                                getAdapter().notifyDataSetChanged();
                            }
                        }
                    }
            );
        }
    }

    private void bindObserver(final WeakReference<DownloadListViewModel2> weakReference) {
        // Unregisters the previous listener first, so each instance has at most one listener with
        // the manager.
        if (downloadObserver != null) DownloadManager2.getInstance().removeListener(downloadObserver);
        downloadObserver = new DownloadListener() {
            @Override
            public void onProgress() {
                // Progress and status changes both end in notifyChange, and only while the weak
                // reference still resolves.
                if (weakReference != null && weakReference.get() != null) {
                    notifyChange();
                }
            }

            @Override
            public void onStatusChanged() {
                if (weakReference != null && weakReference.get() != null) {
                    notifyChange();
                }
            }
        };
        DownloadManager2.getInstance().addListener(downloadObserver);
    }

    /**
     * 删除所有
     */
    public void removeAllDownloads() {
        // getData() is read on the calling thread when the chain is built, then iterated on the io
        // scheduler; the adapter is cleared only afterwards on the main thread, once all part ids
        // are collected.
        Observable
                .from(getAdapter().getData())
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel item) {
                        return item instanceof DownloadPartViewModel;
                    }
                })
                .map(new Func1<BaseViewModel, String>() {
                    @Override
                    public String call(BaseViewModel item) {
                        DownloadPartViewModel part = (DownloadPartViewModel) item;
                        return part.getPartId();
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> s) {
                        // The store is asked to delete only when at least one part id was found;
                        // the adapter is cleared either way, and doOnCompleted then adds the empty
                        // placeholder.
                        if (Collections.isNotEmpty(s)) {
                            DownloadStore.deleteDownloadPartsByIds(s);
                        }
                        getAdapter().clear();
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        updateEmptyState();
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("removeAll"));


    }

    /**
     * 显示wifi提示
     */
    private void showWifiDialog() {
        // The dialog cannot be cancelled by back or an outside tap, so a button must be chosen.
        // Positive starts downloads this time only; negative stores "download_wifi" as true so
        // later loads off Wi-Fi start without asking, then starts; the neutral cancel button has
        // no callback, so downloads stay unstarted.
        new MaterialDialog.Builder(getContext())
                .contentColorRes(R.color.color_txt_333333)
                .widgetColorRes(R.color.color_txt_333333)
                .negativeColorRes(R.color.color_txt_C6B178)
                .neutralColorRes(R.color.color_txt_A1A8AD)
                .positiveColorRes(R.color.color_txt_C6B178)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        RxBus.getDefault().send("UIComplete", "EVENT_HAS_DOWNLOADING");
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Config.putBoolean("download_wifi", true);
                        RxBus.getDefault().send("UIComplete", "EVENT_HAS_DOWNLOADING");
                    }
                })
                .negativeText(getStrings(R.string.download_always_confirm))
                .neutralText(getStrings(R.string.dialog_cancel))
                .positiveText(getStrings(R.string.download_confirm))
                .cancelable(false)
                .title(getStrings(R.string.hint_download_not_wifi))
                .build()
                .show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared DownloadManager2 instance when this list is destroyed, after the
        // base class cleanup.
        DownloadManager2.getInstance().release();
    }

    @Override
    public void onViewAttached(View view) {
        // Pull-to-refresh is turned off; the list is filled once per attach by loadDownloading,
        // after the listeners are registered.
        getSwipeRefreshLayout().setEnabled(false);
        registerListeners();
        loadDownloading();
    }


    /**
     * @return 下载完成
     */
    private Action1<DownloadPartViewModel> createDeleteAction() {
        return new Action1<DownloadPartViewModel>() {
            @Override
            public void call(DownloadPartViewModel model) {
                // "course" parts are marked downloaded by part id and "available" parts by the
                // entity's own id; any other type leaves the store untouched, but the item is
                // still removed, announced with "download_complete_event" and checked by
                // onListEmpty.
                if (model.getPartEntity().getType().equals("course")) {
                    DownloadStore.markPartDownloaded(model.getPartId());
                } else if (model.getPartEntity().getType().equals("available")) {
                    DownloadStore.markDownloadAvailable(model.getPartEntity().getId());
                }
                getAdapter().indexOf(model);
                getAdapter().remove(model);
                getAdapter().notifyDataSetChanged();
                RxBus.getDefault().send(new Object(), "download_complete_event");
                onListEmpty();
            }
        };
    }


    /**
     * @return 检查任务
     */
    public Action1<Boolean> createWifiCallback() {
        return new Action1<Boolean>() {
            @Override
            public void call(Boolean isWifi) {
                // On Wi-Fi the result comes from checkAllDownloaded; otherwise the host callback
                // receives false directly.
                if (isWifi) {
                    checkAllDownloaded();
                } else {
                    if (onCompleteCallback != null) {
                        onCompleteCallback.call(isWifi);
                    }
                }
            }
        };
    }


    /**
     * 停止所有下载
     */
    public void pauseAll() {
        // Only flips the shared property; each item sees the change through the property object it
        // was given in createItem.
        startedFlag.set(false);
    }


    /**
     * @return 删除下载
     */
    private Action1<DownloadPartViewModel> createRemoveAction() {
        return new Action1<DownloadPartViewModel>() {
            @Override
            public void call(DownloadPartViewModel model) {
                // Removes the part from the store and from the list together, then runs the same
                // empty-list check as completion.
                DownloadStore.deleteDownloadPartsByIds(Arrays.asList(model.getPartId()));
                getAdapter().remove(model);
                getAdapter().notifyDataSetChanged();
                onListEmpty();
            }
        };
    }


    /**
     * 开始下载
     */
    public void startAll() {
        // Counterpart of pauseAll: one set reaches every item holding the shared property.
        startedFlag.set(true);
    }


}
