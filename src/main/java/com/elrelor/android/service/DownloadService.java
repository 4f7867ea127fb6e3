/*
 * Runs a foreground Android service that keeps a per-user list of audio download tasks, starts
 * them one at a time through DownloadManager2, and records finished parts in ArticleRepository.
 * Tasks arrive as DownloadTaskBean events on RxBus, either posted directly or built from a
 * PostDownsEvent once play URLs are fetched and decrypted; those not already cached or listed go
 * to addToExecutor, which saves them, queues waiting ones and starts the queue head when nothing
 * is running. mDownloadTaskList is what the UI sees, mDownloadTaskQueue holds waiting tasks with
 * the running one at its head, and isBusy marks that a task is running. A finished or failed task,
 * or one paused or deleted through the binder, leaves the queue and an empty bean is posted, which
 * re-enters addToExecutor and starts the next task or, with an empty queue, asks the binder to
 * stop the service. Bound clients drive the queue through the TaskBuilder binder and receive list
 * and state callbacks on the main thread.
 */
package com.elrelor.android.service;

import app.api2.CommentRequests;
import app.common.EmptyUtils;
import app.db.ArticleRepository;
import app.user.UserSession;
import app.util.AesUtil;
import app.util.ClickDebouncer;
import app.util.FileCacheUtils2;
import app.util.ScreenUtils2;
import download.DownloadListener;
import download.DownloadManager2;
import download.DownloadTask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.PlayTokenItem;
import com.elrelor.android.entity.PostDownsEvent;
import com.elrelor.android.newFramework.base.BaseService;
import com.elrelor.android.newFramework.broadcast.NetChangReceiver;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.CatalogBean;
import com.elrelor.android.newFramework.model.bean.DownloadRecordBean;
import com.elrelor.android.newFramework.model.bean.DownloadTaskBean;
import com.elrelor.android.newFramework.model.bean.LocalArticleBean;
import com.elrelor.android.newFramework.ui.activity.DownloadActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.service.musicservice.bean.StartForegroundBean;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements WifiStateListener so the network receiver registered in onCreate can pause downloads
 * when Wi-Fi drops; the binder, the Rx consumers and the download listener all change the same
 * list, queue and isBusy flag.
 */
public class DownloadService extends BaseService implements NetChangReceiver.WifiStateListener {
    // 下载任务状态
    private static final int LOAD_START = 1;
    /**
     * Queued and not yet running; addToExecutor only enqueues beans carrying this status, and the
     * queue head is switched to LOAD_START when it is started.
     */
    private static final int LOAD_WATI = 2;
    /**
     * Paused tasks stay in mDownloadTaskList but are taken out of mDownloadTaskQueue, so they do
     * not start again until set back to LOAD_WATI.
     */
    private static final int LOAD_PAUSE = 3;
    /**
     * LOAD_ERROR and LOAD_FINISH are only reported to the listener through onChapterStateChange;
     * no code here stores them on a bean with setStatus.
     */
    private static final int LOAD_ERROR = 4;
    private static final int LOAD_FINISH = 5;

    /**
     * 1024 * 1024 * 512 = 536,870,912, compared with FileCacheUtils2.getAvailableStorage() before
     * a task starts; the low-space dialog speaks of 512MB. The int product is below
     * Integer.MAX_VALUE (2,147,483,647), so it widens to long unchanged.
     */
    private static final long minSize = 1024 * 1024 * 512;

    /**
     * DownConsumer instances keyed by their random UUID; each registers itself on its first event,
     * and destroyMap tears them all down when the service is destroyed.
     */
    private final HashMap<String, DownConsumer> consumerMap = new HashMap<>();
    /**
     * Every known task for the UI, in insertion order, paused ones included; removals made from
     * executeTask and the download callbacks are posted through mHandler instead of being done in
     * place.
     */
    private final List<DownloadTaskBean> mDownloadTaskList = new ArrayList<>();

    /**
     * Waiting tasks plus the running one, which sits at index 0: starting reads get(0), and the
     * task stays queued until nextTask, a pause or a delete removes it. The delete and pause loops
     * iterate it inside synchronized (mDownloadTaskQueue) blocks, as a synchronized list requires
     * for iteration.
     */
    private final List<DownloadTaskBean> mDownloadTaskQueue = Collections.synchronizedList(new ArrayList<>());

    /**
     * Process-wide flags read through the static accessors: isStartDownload turns true when
     * executeTask starts a network download and false when the service stops; isStartService is
     * set on create, start and bind and cleared in onDestroy.
     */
    private static boolean isStartDownload;
    private static boolean isStartService;

    /**
     * True while one task is being started or downloaded; set before executeTask is called and
     * cleared by nextTask and the pause, delete and stop paths. While it is true addToExecutor
     * only queues, keeping downloads one at a time; volatile because nextTask can run on the
     * executor thread.
     */
    private volatile boolean isBusy = false;

    /**
     * RxJava 1 subscription to the login-success event; unsubscribed in onDestroy.
     */
    private Subscription loginSubscription;

    private ArticleRepository mDBManager;
    /**
     * Id returned by DownloadManager2 for the most recently started transfer; cancel(mDownloadId)
     * is how pause, delete and error stop the running download, so each executeTask overwrites it.
     */
    private int mDownloadId;
    /**
     * Main-looper handler through which notification text changes, listener callbacks and removals
     * from mDownloadTaskList are funnelled.
     */
    private Handler mHandler;

    /**
     * Notification id shared by every startForeground call, so each call replaces the same
     * notification instead of adding another.
     */
    private final int DOWNLOAD_ID = 32_200_310;

    /**
     * Custom layout of the foreground notification; its tv_download_name text is rewritten and
     * pushed again through startForegroundNotification. It is null until setNotificationAbove26
     * builds it and after a stop, and every update checks it together with notification.
     */
    public RemoteViews mNotificationDownloadView;
    private NetChangReceiver netReceiver;
    /**
     * Kept so a second low-storage attempt does not stack another dialog while one is visible.
     */
    private AlertDialog mLowRomDialog;
    /**
     * Non-Wi-Fi tip dialog; an existing one is dismissed before a new one is shown.
     */
    private ReusableDialog reusDialog;

    /**
     * Control surface handed to clients through onBind; TaskBuilder implements it here.
     */
    public interface DownloadManager {
        void downloadData();

        void delDownloadTask(DownloadTaskBean bean);

        void onDestroy();

        DownloadService getDownloadService();

        void delAllTask();

        boolean setDownloadStatus(String chapter, int status);

        void setAllDownloadStatus(int status);

        List<DownloadTaskBean> getDownloadTaskList();

        void setOnManagerCenterListener(OnManagerCenterNotice managerCenterListener);
    }

    /**
     * Static table of StartForegroundBean values exposed through getMapping; in this class it is
     * only cleared, in onDestroy.
     */
    private static final Hashtable<String, StartForegroundBean> mapping = new Hashtable<>();

    /**
     * Binder returned from onBind; every method acts on the outer service's list, queue and
     * isBusy, so a client holding it drives the same state as the RxBus events.
     */
    public class TaskBuilder extends Binder implements DownloadManager {
        /**
         * Starts the queue head when nothing is running, the same start sequence as the end of
         * addToExecutor but without the free-space check. isBusy is set before the task reaches
         * the executor so another call cannot start a parallel download; the notification text is
         * changed on the main thread.
         */
        @Override
        public void downloadData() {
            if (mDownloadTaskQueue.size() > 0 && !isBusy) {
                isBusy = true;
                DownloadTaskBean bean = mDownloadTaskQueue.get(0);
                if (bean != null) {
                    final String title = bean.getPartName();
                    mHandler.post(() -> {
                        if (mNotificationDownloadView != null && notification != null) {
                            try {
                                mNotificationDownloadView.setTextViewText(R.id.tv_download_name, "正在下载： " + title);
                                startForegroundNotification();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    bean.setStatus(LOAD_START);
                    executeTask(bean);
                }
            }
        }

        /**
         * Removes every queued entry with the bean's partId, cancelling the transfer when it was
         * the running one, then drops the bean from the list and database and refreshes the UI. If
         * nothing is left running an empty bean is posted so addToExecutor starts the next waiting
         * task or shuts the service down; if another task still runs it chains on by itself.
         */
        @Override
        public void delDownloadTask(DownloadTaskBean bean) {
            List<DownloadTaskBean> delList = new ArrayList<>();
            synchronized (mDownloadTaskQueue) {
                for (DownloadTaskBean temp : mDownloadTaskQueue) {
                    if (temp.getPartId().equals(bean.getPartId())) {
                        if (temp.getStatus() == LOAD_START) {
                            DownloadManager2.getInstance().cancel(mDownloadId);
                            temp.setStatus(LOAD_PAUSE);
                            isBusy = false;
                        }
                        delList.add(temp);
                    }
                }
            }
            // Removal happens after the synchronized loop, because removing inside the for-each
            // would throw ConcurrentModificationException.
            mDownloadTaskQueue.removeAll(delList);
            // List removal goes by the bean's equals, whereas the queue match above compares
            // partId.
            mDownloadTaskList.remove(bean);
            mDBManager.deleteDownloadTask(bean);
            postManagerTaskUpdateList(mDownloadTaskList);
            if (isBusy) {
                return;
            }
            post(new DownloadTaskBean());
        }

        /**
         * Decides whether the service may stop. With an empty queue and nothing running it stops
         * at once. With tasks queued it counts waiting or running ones; a logged-out user has all
         * tasks dropped from memory while the database rows stay, and the service keeps running
         * only while the user is logged in and at least one queued task is waiting or running.
         */
        @Override
        public void onDestroy() {
            if (mDownloadTaskQueue.isEmpty() && !isBusy) {
                isStartDownload = false;
                // When AppContext holds a manager, shutdown goes through its stopDownloadService;
                // otherwise the service calls stopSelf and unbinds AppContext's connection if it
                // has one.
                if (AppContext.getInstance().getDownloadManager() != null) {
                    AppContext.getInstance().stopDownloadService();
                } else {
                    stopSelf();
                    if (AppContext.getInstance().getDownloadConnection() != null) {
                        AppContext.DownloadServiceConnection connection = AppContext.getInstance().getDownloadConnection();
                        unbindService(connection);
                    }
                }

                stopDownLoader();
                // Only API 26 and up puts the service in the foreground through
                // setNotificationAbove26, so only there is it demoted and the notification fields
                // nulled, which makes later text updates skip.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        stopForeground(true);
                        notification = null;
                        mNotificationDownloadView = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            if (mDownloadTaskQueue.size() > 0) {
                // Example: queue holds A (LOAD_START) and B (LOAD_PAUSE) for a logged-in user;
                // info ends at 1 and the method returns, so the service keeps running.
                int info = 0;
                for (DownloadTaskBean tempBean : mDownloadTaskQueue) {
                    if (tempBean.getStatus() == LOAD_WATI
                            || tempBean.getStatus() == LOAD_START) {
                        info = info + 1;
                    }
                }

                // Logged out: the running transfer is cancelled and tasks are cleared from memory,
                // but database rows remain for a later login; isBusy is cleared so a later start
                // is not blocked.
                if (!UserSession.isLoggedIn()) {
                    delAllTaskNoClearTaskList();
                    isBusy = false;
                }

                if (info != 0 && UserSession.isLoggedIn()) {
                    return;
                }

                // The stop runs as the action after onUpdateDownloadList in the same main-thread
                // block, so the listener gets the final list first; without a listener it runs at
                // once on the calling thread.
                postManagerTaskUpdateList(mDownloadTaskList, () -> {
                    DownloadManager downloadManager = AppContext.getInstance().getDownloadManager();
                    isStartDownload = false;
                    if (downloadManager != null) {
                        AppContext.getInstance().stopDownloadService();
                    } else {
                        stopSelf();
                        if (AppContext.getInstance().getDownloadConnection() != null) {
                            AppContext.DownloadServiceConnection connection = AppContext.getInstance().getDownloadConnection();
                            unbindService(connection);
                        }
                    }
                    stopDownLoader();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            stopForeground(true);
                            notification = null;
                            mNotificationDownloadView = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public DownloadService getDownloadService() {
            return DownloadService.this;
        }

        /**
         * Deletes every task from memory and the database. The empty bean posted next reaches
         * addToExecutor with an empty queue and isBusy false, which calls onDestroy and stops the
         * service; the notification is also told that downloading stopped.
         */
        @Override
        public void delAllTask() {
            delAllTaskForNoNext();
            post(new DownloadTaskBean());
            postManagerTaskUpdateList(mDownloadTaskList);
            mHandler.post(() -> {
                if (mNotificationDownloadView != null && notification != null) {
                    try {
                        mNotificationDownloadView.setTextViewText(R.id.tv_download_name, "已停止下载");
                        startForegroundNotification();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Only LOAD_WATI and LOAD_PAUSE change anything; other statuses are ignored and the result
         * is true in every case. Resuming marks the first list entry with that partId waiting and
         * passes it to addToExecutor, which queues it and starts it if nothing runs. Pausing
         * cancels it if it is the running head, marks list entries paused, removes it from the
         * queue and posts an empty bean to start what comes next.
         */
        @Override
        public boolean setDownloadStatus(String partId, int status) {
            if (status == LOAD_WATI) {
                for (int i = 0; i < mDownloadTaskList.size(); i++) {
                    DownloadTaskBean bean = mDownloadTaskList.get(i);
                    if (bean.getPartId().equals(partId)) {
                        bean.setStatus(LOAD_WATI);
                        addToExecutor(bean);
                        break;
                    }
                }
                postManagerTaskUpdateList(mDownloadTaskList);
            } else if (status == LOAD_PAUSE) {
                DownloadTaskBean downloadTaskBean = null;
                boolean wasStarted = false;
                synchronized (mDownloadTaskQueue) {
                    for (DownloadTaskBean tempBean : mDownloadTaskQueue) {
                        if (tempBean.getPartId().equals(partId)) {
                            if (tempBean.getStatus() == LOAD_START) {
                                DownloadManager2.getInstance().cancel(mDownloadId);
                                wasStarted = true;
                            }
                            downloadTaskBean = tempBean;
                            break;
                        }
                    }
                }

                // Every list entry with the partId is paused, while only the first queue match is
                // removed.
                for (DownloadTaskBean tempBean : mDownloadTaskList) {
                    if (tempBean.getPartId().equals(partId)) {
                        tempBean.setStatus(LOAD_PAUSE);
                    }
                }
                if (downloadTaskBean != null) {
                    mDownloadTaskQueue.remove(downloadTaskBean);
                }

                // After pausing the running task, isBusy is cleared and the next waiting task is
                // started through the bus signal.
                if (wasStarted) {
                    isBusy = false;
                }
                postManagerTaskUpdateList(mDownloadTaskList);
                // Posted even when a waiting task was paused and another keeps running;
                // addToExecutor then sees isBusy true and does nothing.
                post(new DownloadTaskBean());
            }
            return true;
        }

        /**
         * 等待：将所有任务重新加入下载队列；暂停：暂停全部任务。
         */
        @Override
        public void setAllDownloadStatus(int status) {
            // Example: list [A, B, C], all paused. A is marked waiting, saved and passed to
            // addToExecutor, which queues and starts it (isBusy true) if space allows; B and C are
            // then only queued behind it.
            if (status == LOAD_WATI) {
                for (int i = 0; i < mDownloadTaskList.size(); i++) {
                    DownloadTaskBean tempBean = mDownloadTaskList.get(i);
                    tempBean.setStatus(LOAD_WATI);
                    mDBManager.saveDownloadTask(tempBean);
                    addToExecutor(tempBean);
                }
            } else if (status == LOAD_PAUSE) {
                // Stops every transfer, empties the queue and saves LOAD_PAUSE for each list
                // entry, so initDownLoadList later lists them without queuing. The posted block
                // then calls TaskBuilder.onDestroy, which with the queue now empty stops the
                // service.
                DownloadManager2.getInstance().pauseAll();
                mDownloadTaskQueue.clear();
                isBusy = false;
                for (DownloadTaskBean downTempBean : mDownloadTaskList) {
                    downTempBean.setStatus(LOAD_PAUSE);
                    mDBManager.saveDownloadTask(downTempBean);
                }
                postManagerTaskUpdateList(mDownloadTaskList);
                mHandler.post(() -> {
                    if (mNotificationDownloadView != null && notification != null) {
                        try {
                            mNotificationDownloadView.setTextViewText(R.id.tv_download_name, "已暂停下载");
                            startForegroundNotification();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    onDestroy();
                });
            }
        }

        /**
         * Returns the live list itself, so callers see and can alter the service's own state.
         */
        @Override
        public List<DownloadTaskBean> getDownloadTaskList() {
            return mDownloadTaskList;
        }

        /**
         * 全部删除，并清除数据库
         */
        private void delAllTaskForNoNext() {
            // isBusy is cleared here because delAllTaskNoClearTaskList leaves it untouched.
            delAllTaskNoClearTaskList();
            mDBManager.clearDownloadTasks();
            isBusy = false;
        }

        /**
         * Clears both the queue and mDownloadTaskList but leaves the database alone, which lets
         * the logout path in onDestroy keep tasks for a later login.
         */
        private void delAllTaskNoClearTaskList() {
            // 只处理队首任务，正在下载的任务总在队首
            Iterator<DownloadTaskBean> iterator = mDownloadTaskQueue.iterator();
            // The head is marked paused on the bean object shared with the list and any caller;
            // cancelAll below then stops whatever else DownloadManager2 still tracks.
            if (iterator.hasNext()) {
                DownloadTaskBean mBean = iterator.next();
                if (mBean.getStatus() == LOAD_START) {
                    DownloadManager2.getInstance().cancel(mDownloadId);
                    mBean.setStatus(LOAD_PAUSE);
                } else {
                    mBean.setStatus(LOAD_PAUSE);
                }
            }
            DownloadManager2.getInstance().cancelAll();
            mDownloadTaskQueue.clear();
            mDownloadTaskList.clear();
        }

        /**
         * Single listener slot; a new client replaces the previous one, and null stops all list
         * and state callbacks.
         */
        @Override
        public void setOnManagerCenterListener(OnManagerCenterNotice managerCenterListener) {
            mManagerCenterListener = managerCenterListener;
        }
    }

    /**
     * UI callbacks, each delivered on the main thread through mHandler. onUpdateDownloadList
     * receives the live mDownloadTaskList; onChapterStateChange gets a partId, one of the LOAD_*
     * codes and the downloader's progress values, with 0 for the current size on waiting,
     * cached-finish and error events.
     */
    public interface OnManagerCenterNotice {
        void onUpdateDownloadList(List<DownloadTaskBean> mDownloadTaskList);

        void onChapterStateChange(String chapterMediaId, int downStatus, int downSize, int fileSize);
    }

    private OnManagerCenterNotice mManagerCenterListener;

    /**
     * Each bind creates a fresh TaskBuilder and stores it, so onWifiStateDisabled and
     * addToExecutor act through the latest binder; before any bind taskBuilder is null and
     * addToExecutor cannot stop the service.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        isStartService = true;
        taskBuilder = new TaskBuilder();
        return taskBuilder;
    }

    private TaskBuilder taskBuilder;

    /**
     * Order matters: the repository and main handler must exist before initListenState, because
     * loading stored tasks calls addToExecutor, which uses both, and DownloadManager2 is
     * initialised before any task can start.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mDBManager = ArticleRepository.getInstance();
        mHandler = new Handler(getMainLooper());
        isStartService = true;

        DownloadManager2.init(getApplicationContext());

        initNetReceiver();
        initListenState();
    }

    /**
     * Clears the AppContext manager reference, unregisters the network receiver, releases the
     * downloader, leaves the foreground, ends the login and consumer subscriptions and empties
     * static state. Unregistering is wrapped because it throws IllegalArgumentException when the
     * receiver is not registered.
     */
    @Override
    public void onDestroy() {
        isStartService = false;
        isBusy = false;

        AppContext.getInstance().setDownloadManager(null);
        try {
            unregisterReceiver(netReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        stopDownLoader();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                stopForeground(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notification = null;
        mNotificationDownloadView = null;

        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
            loginSubscription = null;
        }

        destroyMap();

        mapping.clear();
        isStartDownload = false;
        super.onDestroy();

        // Static, so it is cleared here to keep a pending StartForegroundBean from outliving this
        // service instance.
        notificationInfo = null;
        try {
            mDownloadTaskList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    /**
     * Loads stored tasks first, then subscribes to the bus. Posted DownloadTaskBean events carry
     * both new tasks and the empty schedule-next signal: a bean with a partId that is already
     * cached or already listed is dropped, everything else goes to addToExecutor on the main
     * thread.
     */
    private void initListenState() {
        initDownLoadList();

        Disposable subLoginSuccessEvent = RxBus.getInstance().toObservable(DownloadTaskBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (!TextUtils.isEmpty(data.getPartId()) && checkAndAlterDownloadTask(data)) {
                        return;
                    }
                    addToExecutor(data);
                });

        // Bus code 22 carries PostDownsEvent batches that still need play URLs; one DownConsumer
        // handles all of them.
        Disposable downLoadTask = RxBus.getInstance().toObservable(22, PostDownsEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownConsumer(this));

        addDisposable(subLoginSuccessEvent);
        addDisposable(downLoadTask);
        // After login the user's stored tasks are appended to the list, with waiting or running
        // ones shown as paused in memory only; they are not queued, so nothing starts until the
        // user resumes them.
        loginSubscription = io.galvafen.library.rx.bus.RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        mDownloadTaskList.addAll(mDBManager.findDownloadTasks(UserSession.getInstance().getUserRecordId().get()));
                        for (DownloadTaskBean temp : mDownloadTaskList) {
                            if (temp.getStatus() == LOAD_WATI
                                    || temp.getStatus() == LOAD_START) {
                                temp.setStatus(LOAD_PAUSE);
                            }
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    /**
     * Joins the play-token response back to the requested beans: tokens are indexed by article id,
     * a later token with the same id replacing an earlier one, and each bean whose partId has a
     * token with a non-empty play URL gets the decrypted URL as its link and is kept. Example:
     * beans P1, P2 and one token for P2 give a one-element list holding P2 with its link set.
     */
    public static class TransDownLoadBeanFunction implements Func1<List<PlayTokenItem>, Observable<List<DownloadTaskBean>>> {
        private List<DownloadTaskBean> list;

        public TransDownLoadBeanFunction(List<DownloadTaskBean> list) {
            this.list = list;
        }

        @Override
        public Observable<List<DownloadTaskBean>> call(List<PlayTokenItem> playTokenItems) {
            // A null or empty token list yields no beans for the caller.
            if (playTokenItems == null || playTokenItems.isEmpty()) {
                return Observable.just(new ArrayList<DownloadTaskBean>())
                        .compose(RxCollections.filterNotEmpty())
                        .compose(RxCollections.emitItems())
                        .compose(RxFilter.filterNotNull())
                        .toList()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
            HashMap<String, PlayTokenItem> map = new HashMap<>();
            for (PlayTokenItem temp : playTokenItems) {
                map.put(temp.getArticleId(), temp);
            }

            List<DownloadTaskBean> beans = new ArrayList<>();
            for (DownloadTaskBean temp : list) {

                String articleId = temp.getPartId();
                if (!TextUtils.isEmpty(articleId) && map.containsKey(articleId)) {
                    PlayTokenItem item = map.get(articleId);
                    if (item != null && !TextUtils.isEmpty(item.getPlayUrl())) {
                        // The link is set on the caller's bean itself, so the beans inside the
                        // originating event now carry the decrypted URL too.
                        temp.setLink(AesUtil.decryptDefault(item.getPlayUrl()));
                        beans.add(temp);
                    }
                }
            }
            if (!beans.isEmpty()) {
                return Observable.just(beans)
                        .compose(RxCollections.filterNotEmpty())
                        .compose(RxCollections.emitItems())
                        .compose(RxFilter.filterNotNull())
                        .map(new Func1<DownloadTaskBean, DownloadTaskBean>() {
                            @Override
                            public DownloadTaskBean call(DownloadTaskBean download) {
                                return download;
                            }
                        })
                        .compose(RxFilter.filterNotNull())
                        .toList()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            } else {
                return Observable.just(new ArrayList<DownloadTaskBean>())
                        .compose(RxCollections.filterNotEmpty())
                        .compose(RxCollections.emitItems())
                        .compose(RxFilter.filterNotNull())
                        .toList()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        }
    }

    /**
     * Turns a PostDownsEvent into tasks: it requests play tokens for the event's partIds, resolves
     * links through TransDownLoadBeanFunction and hands the result to DownAction, which posts each
     * bean back on the bus. It reaches the service through a weak reference and stops reacting
     * once destroyData has cleared it.
     */
    public class DownConsumer implements Consumer<PostDownsEvent> {
        private String keyCode;
        private WeakReference<DownloadService> wrf;
        private Subscription subscribe;

        public DownConsumer(DownloadService self) {
            wrf = new WeakReference<>(self);
            // Random key giving each consumer its own consumerMap slot.
            keyCode = UUID.randomUUID().toString();
        }

        /**
         * Cancels the in-flight request, if any, and clears the service reference; later events
         * then return at the wrf check in accept.
         */
        public void destroyData() {
            if (subscribe != null && !subscribe.isUnsubscribed()) {
                subscribe.unsubscribe();
            }
            subscribe = null;
            if (wrf != null) {
                wrf.clear();
                wrf = null;
            }
        }

        @Override
        public void accept(PostDownsEvent info) {
            if (wrf == null) {
                return;
            }
            DownloadService service = wrf.get();
            if (service == null) {
                return;
            }
            // The consumer registers itself under its random key so destroyMap can release it.
            if (!service.consumerMap.containsKey(keyCode)) {
                service.consumerMap.put(keyCode, this);
            }

            // Only the latest request is kept in subscribe; a new event replaces the field, so
            // destroyData cancels only that one.
            subscribe = Observable.just(info)
                    .subscribeOn(Schedulers.io())
                    .filter(postDownsEvent -> {
                        List<DownloadTaskBean> beans;
                        // Events with a null or empty bean list are filtered out here, so no token
                        // request is made for them.
                        return postDownsEvent != null && (beans = postDownsEvent.getDownInfos()) != null && !beans.isEmpty();
                    })
                    .flatMap(postDownsEvent -> {
                        List<DownloadTaskBean> beans = postDownsEvent.getDownInfos();
                        // Example: partIds "a", "" and "b" build "a,b,"; empty ids are skipped and
                        // the subSequence below drops the trailing comma, giving "a,b".
                        StringBuilder builder = new StringBuilder();
                        for (DownloadTaskBean temp : beans) {
                            if (TextUtils.isEmpty(temp.getPartId())) {
                                continue;
                            }
                            builder.append(temp.getPartId()).append(",");
                        }

                        return CommentRequests.getPlayTokens(builder.subSequence(0, builder.length() - 1).toString())
                                .subscribeOn(Schedulers.io())
                                .concatMap(new TransDownLoadBeanFunction(beans));
                    })
                    .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(new DownAction(DownConsumer.this))
                    .toList()
                    .subscribe(Actions.empty(), RxActions.printThrowable("--downloadPlaybean--"));
        }
    }

    /**
     * Posts each resolved bean on the bus, which routes it through the DownloadTaskBean subscriber
     * into addToExecutor. It clears its reference after the first list, so any later list reaching
     * the same action is ignored.
     */
    public class DownAction implements Action1<List<DownloadTaskBean>> {
        private WeakReference<DownConsumer> wrf;

        public DownAction(DownConsumer downConsumer) {
            wrf = new WeakReference<>(downConsumer);
        }

        @Override
        public void call(List<DownloadTaskBean> temps) {
            if (wrf == null) {
                return;
            }
            DownConsumer consumer = wrf.get();
            if (consumer == null) {
                return;
            }
            if (temps != null && !temps.isEmpty()) {
                for (DownloadTaskBean temp : temps) {
                    post(temp);
                }
            }

            wrf.clear();
            wrf = null;
        }
    }

    /**
     * Returns at once for an empty map; otherwise iterates over a copy of the keys, destroys each
     * consumer and empties the map.
     */
    public void destroyMap() {
        if (EmptyUtils.isEmptyMap(consumerMap)) {
            return;
        }
        List<String> keyCodes = new ArrayList<>(consumerMap.keySet());
        DownConsumer temp;
        for (String key : keyCodes) {
            temp = consumerMap.get(key);
            if (temp != null) {
                temp.destroyData();
            }
        }
        consumerMap.clear();
    }

    /**
     * Restores the logged-in user's stored tasks. One whose partId is already cached or listed is
     * skipped; the rest pass through addToExecutor, so stored waiting tasks are queued and the
     * first starts, while paused ones are only listed. A logged-out user or an empty result leaves
     * the list untouched.
     */
    private void initDownLoadList() {
        if (UserSession.isLoggedIn()) {
            List<DownloadTaskBean> temp = mDBManager.findDownloadTasks(UserSession.getInstance().getUserRecordId().get());
            if (temp == null || temp.isEmpty()) {
                return;
            }
            for (DownloadTaskBean info : temp) {
                if (TextUtils.isEmpty(info.getPartId()) || !checkAndAlterDownloadTask(info)) {
                    addToExecutor(info);
                }
            }
        }
    }

    /**
     * Returns true when the task need not be added: its file is already cached for that user,
     * content and part, or the list already holds a task with the same partId.
     */
    private boolean checkAndAlterDownloadTask(DownloadTaskBean info) {
        boolean isCache = FileCacheUtils2.isMp3Cached(info.getUserId(), info.getContentId(), info.getPartId());

        if (isCache) {
            return true;
        }

        final String partId = info.getPartId();
        for (DownloadTaskBean temp : mDownloadTaskList) {
            if (!temp.getPartId().equals(partId)) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Listens for Ethernet, connectivity and Wi-Fi changes; NetChangReceiver reports back through
     * this service's WifiStateListener methods, and onDestroy unregisters it.
     */
    private void initNetReceiver() {
        netReceiver = new NetChangReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction("android.net.wifi.STATE_CHANGE");
        netReceiver.setListener(this);
        registerReceiver(netReceiver, filter);
    }

    /**
     * Acts only while a task is running and the download_wifi setting, on by default, is enabled.
     * With a binder, setAllDownloadStatus(LOAD_PAUSE) also saves the paused statuses and, through
     * TaskBuilder.onDestroy, stops the service, and the non-Wi-Fi tip is shown; without one only
     * the transfers are paused, leaving statuses and queue as they were.
     */
    @Override
    public void onWifiStateDisabled() {
        if (Config.getBoolean("download_wifi", true) && isBusy) {
            if (taskBuilder != null) {
                // All tasks are marked paused and the queue is cleared, so the user can resume
                // them later.
                taskBuilder.setAllDownloadStatus(LOAD_PAUSE);
                executeOpenBuyTip();
                DownloadManager2.getInstance().pauseAll();
            } else {
                DownloadManager2.getInstance().pauseAll();
            }
        }
    }

    /**
     * Shows the tip over the current activity, dismissing any earlier one first so only one is on
     * screen; nothing is shown when there is no live activity.
     */
    private void executeOpenBuyTip() {
        Activity activity = AppManager.currentActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (reusDialog != null) {
            reusDialog.dismissDialog();
            reusDialog = null;
        }
        reusDialog = new ReusableDialog(activity, 0, false);
        reusDialog.setContentView(getBuyTipView(activity, reusDialog));
        reusDialog.showDialog();
    }

    /**
     * Fills the shared tip layout with the non-Wi-Fi message and an OK button and pushes the title
     * down 30dp; the button and the close icon both just dismiss, with ClickDebouncer ignoring
     * rapid repeat taps.
     */
    private View getBuyTipView(Activity activity, ReusableDialog sharedDialog) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_buy_tip, null);
        TextView title = view.findViewById(R.id.tv_title);
        TextView renew = view.findViewById(R.id.tv_renew);
        View close = view.findViewById(R.id.iv_close);

        title.setText(R.string.hint_download_not_wifi_tip);
        renew.setText(R.string.button_ok);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)
                title.getLayoutParams();
        params2.topMargin = ScreenUtils2.dpToPxInt(30);
        title.setLayoutParams(params2);
        renew.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            sharedDialog.dismissDialog();
        });
        close.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            sharedDialog.dismissDialog();
        });
        return view;
    }

    /**
     * Builds the foreground notification on each start (a no-op once it exists) and returns
     * START_STICKY, so the system recreates the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        setNotificationAbove26();
        isStartService = true;
        return Service.START_STICKY;
    }

    /**
     * Central admission and scheduling step. A bean with a partId is added to the list and
     * database if new, and queued if it is LOAD_WATI; a bean without a partId only triggers
     * scheduling. Then, when something is queued and nothing runs, free space is checked and the
     * head is started; when the queue is empty and nothing runs, the binder's onDestroy is asked
     * to shut the service down.
     */
    private void addToExecutor(DownloadTaskBean downloadTaskBean) {
        if (!TextUtils.isEmpty(downloadTaskBean.getPartId())) {
            // contains relies on the bean's equals, so a bean equal to a listed one is neither
            // re-added nor re-saved, though it can still be queued below.
            if (!mDownloadTaskList.contains(downloadTaskBean)) {
                mDownloadTaskList.add(downloadTaskBean);
                mDBManager.saveDownloadTask(downloadTaskBean);
                postManagerTaskUpdateList(mDownloadTaskList);
            }

            if (downloadTaskBean.getStatus() == LOAD_WATI) {
                postManagerTaskChangeChapter(downloadTaskBean.getPartId(),
                        LOAD_WATI, 0, 0);
                if (!mDownloadTaskQueue.contains(downloadTaskBean)) {
                    mDownloadTaskQueue.add(downloadTaskBean);
                }
            }
        }

        if (mDownloadTaskQueue.size() > 0 && !isBusy) {
            // Low storage blocks the start but leaves the tasks queued and isBusy false, so the
            // next added task or empty-bean signal repeats the check.
            long rom = FileCacheUtils2.getAvailableStorage();
            if (rom < minSize) {
                Activity activity = AppManager.currentActivity();
                if (activity == null) {
                    return;
                }
                // A new dialog is built only when none exists or the old one is closed; while one
                // is showing nothing more is shown.
                if (mLowRomDialog == null) {
                    mLowRomDialog = new AlertDialog.Builder(activity)
                            .setTitle("提示")
                            .setMessage("您的手机容量已低于512MB，请先清理空间后再进行下载")
                            .setPositiveButton("确定", (dialog, which) -> {
                            }).create();
                    if (mLowRomDialog != null && !mLowRomDialog.isShowing()) {
                        mLowRomDialog.show();
                    }
                } else if (!mLowRomDialog.isShowing()) {
                    mLowRomDialog = new AlertDialog.Builder(activity)
                            .setTitle("提示")
                            .setMessage("您的手机容量已低于512MB，请先清理空间后再进行下载")
                            .setPositiveButton("确定", (dialog, which) -> {
                            }).create();
                    mLowRomDialog.show();
                }
                return;
            }

            if (mDownloadTaskQueue.size() > 0 && !isBusy) {
                // Set before the head goes to the executor, so admissions arriving meanwhile only
                // queue behind it.
                isBusy = true;
                DownloadTaskBean bean = mDownloadTaskQueue.get(0);
                if (bean != null) {
                    final String title = bean.getPartName();
                    mHandler.post(() -> {
                        if (mNotificationDownloadView != null && notification != null) {
                            try {
                                mNotificationDownloadView.setTextViewText(R.id.tv_download_name, "正在下载： " + title);
                                startForegroundNotification();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    bean.setStatus(LOAD_START);
                    executeTask(bean);
                }
            }
        } else if (mDownloadTaskQueue.size() <= 0 && !isBusy) {
            // With nothing queued or running the service tries to stop; before any client has
            // bound, taskBuilder is null and nothing happens.
            if (taskBuilder != null) {
                taskBuilder.onDestroy();
            }
        }
    }

    /**
     * Sends a bean to this service's own DownloadTaskBean subscriber; an empty bean acts only as
     * the schedule-next signal.
     */
    private void post(DownloadTaskBean bean) {
        RxBus.getInstance().post(bean);
    }

    /**
     * Take-once read: returns the bean stored by setStartForegroundBean and clears it, so a second
     * call returns null until another is set.
     */
    public static StartForegroundBean getStartForegroundBean() {
        StartForegroundBean bean = notificationInfo;
        notificationInfo = null;
        return bean;
    }

    public static boolean isIsStartDownload() {
        return isStartDownload;
    }

    public static void setIsStartDownload(boolean isStartDownload) {
        DownloadService.isStartDownload = isStartDownload;
    }

    public static boolean isStartService() {
        return isStartService;
    }

    /**
     * Returns the shared table itself, so callers change the same Hashtable that onDestroy clears.
     */
    public static Hashtable<String, StartForegroundBean> getMapping() {
        return mapping;
    }

    /**
     * Forwards a state change to the listener on the main thread; the listener is read again
     * inside the block because it can be replaced or cleared before the block runs.
     */
    private void postManagerTaskChangeChapter(String chapter, int status, int downSize, int fileSize) {
        if (mManagerCenterListener != null) {
            mHandler.post(() -> {
                if (mManagerCenterListener != null) {
                    mManagerCenterListener.onChapterStateChange(chapter, status, downSize, fileSize);
                }
            });
        }
    }

    /**
     * Posts the list reference, not a snapshot; changes queued on mHandler before this post, such
     * as the removals in executeTask, are already applied when the listener reads it.
     */
    private void postManagerTaskUpdateList(List<DownloadTaskBean> mDownloadTaskList) {
        if (mManagerCenterListener != null) {
            mHandler.post(() -> {
                if (mManagerCenterListener != null) {
                    mManagerCenterListener.onUpdateDownloadList(mDownloadTaskList);
                }
            });
        }
    }

    /**
     * Same update followed by action in one posted block, so the listener sees the list before
     * action runs; with no listener, action runs at once on the caller's thread.
     */
    private void postManagerTaskUpdateList(List<DownloadTaskBean> mDownloadTaskList, Action0 action) {
        if (mManagerCenterListener != null) {
            mHandler.post(() -> {
                if (mManagerCenterListener != null) {
                    mManagerCenterListener.onUpdateDownloadList(mDownloadTaskList);
                }

                if (action != null) {
                    action.call();
                }
            });
        } else {
            if (action != null) {
                action.call();
            }
        }
    }

    /**
     * One worker thread, so cache checks and download creation for successive tasks run in order,
     * never in parallel.
     */
    private ExecutorService mSingleExecutor = Executors.newSingleThreadExecutor();

    /**
     * Runs on the single executor. A part already cached counts as finished without any transfer:
     * it is reported LOAD_FINISH, removed from database and list, recorded as downloaded, and
     * nextTask moves on. Otherwise a DownloadManager2 task is created with forced re-download and
     * setAutoRetryTimes(10), and its listener callbacks drive progress reporting and completion.
     */
    @SuppressLint("CheckResult")
    private void executeTask(final DownloadTaskBean downloadTaskBean) {
        mSingleExecutor.execute(() -> {
            boolean isCache = FileCacheUtils2.isMp3Cached(downloadTaskBean.getUserId(),
                    downloadTaskBean.getContentId(), downloadTaskBean.getPartId());
            if (isCache) {
                postManagerTaskChangeChapter(downloadTaskBean.getPartId(), LOAD_FINISH, 0, 0);
                mDBManager.deleteDownloadTask(downloadTaskBean);
                mHandler.post(() -> mDownloadTaskList.remove(downloadTaskBean));

                DownloadRecordBean record = new DownloadRecordBean();
                record.setContentId(downloadTaskBean.getContentId());
                record.setContentName(downloadTaskBean.getContentName());
                record.setContentAuthor(downloadTaskBean.getContentAuthor());
                record.setContentCover(downloadTaskBean.getContentCover());
                record.setSmallBgImg(downloadTaskBean.getSmallBgImg());
                record.setContentImageSmall(downloadTaskBean.getContentImageSmall());
                record.setWatchImage(downloadTaskBean.getWatchImage());
                record.setOptionalMediaKeyFullUrl(downloadTaskBean.getOptionalMediaKeyFullUrl());
                record.setUserId(downloadTaskBean.getUserId());
                record.setIsListen("1");
                record.setCommentCount(downloadTaskBean.getCommentCount());
                record.setType(downloadTaskBean.getType());
                record.setIsPurchased(downloadTaskBean.getIsPurchased());
                record.setIsVipFree(downloadTaskBean.getIsVipFree());
                record.setIsVipOnly(downloadTaskBean.getIsVipOnly());
                record.setIsLimitedFree(downloadTaskBean.getIsLimitedFree());
                mDBManager.saveDownloadRecord(record);
                // Here nextTask runs on the executor thread; its empty-bean post still reaches the
                // subscriber on the main thread because that subscription observes there.
                nextTask(downloadTaskBean);

                return;
            }

            isStartDownload = true;

            String link = downloadTaskBean.getLink();
            String filePath = FileCacheUtils2.getBookFilePath(downloadTaskBean.getUserId(),
                    downloadTaskBean.getContentId(), downloadTaskBean.getPartId());

            // The returned id replaces mDownloadId, so pause, delete and error handling cancel
            // this newest transfer.
            mDownloadId = DownloadManager2.getInstance()
                    .create(link)
                    .setPath(filePath, false)
                    .connectTimeout(5000)
                    .readTimeout(1000)
                    .setForceReDownload(true)
                    .setAutoRetryTimes(10)
                    .setListener(new DownloadListener() {
                        // Stores the finished part in three places: a download record for the
                        // content, its catalog, and a local article row with the part's link and
                        // metadata. The task then leaves the list, database and queue, and the
                        // string "completed" is posted on bus code 4.
                        @Override
                        public void completed(DownloadTask task) {
                            super.completed(task);

                            DownloadRecordBean record = new DownloadRecordBean();
                            record.setContentId(downloadTaskBean.getContentId());
                            record.setContentName(downloadTaskBean.getContentName());
                            record.setContentAuthor(downloadTaskBean.getContentAuthor());
                            record.setContentCover(downloadTaskBean.getContentCover());
                            record.setSmallBgImg(downloadTaskBean.getSmallBgImg());
                            record.setContentImageSmall(downloadTaskBean.getContentImageSmall());
                            record.setWatchImage(downloadTaskBean.getWatchImage());
                            record.setOptionalMediaKeyFullUrl(downloadTaskBean.getOptionalMediaKeyFullUrl());
                            record.setUserId(downloadTaskBean.getUserId());
                            record.setIsListen("1");
                            record.setCommentCount(downloadTaskBean.getCommentCount());
                            record.setType(downloadTaskBean.getType());
                            record.setIsPurchased(downloadTaskBean.getIsPurchased());
                            record.setIsVipFree(downloadTaskBean.getIsVipFree());
                            record.setIsVipOnly(downloadTaskBean.getIsVipOnly());
                            record.setIsLimitedFree(downloadTaskBean.getIsLimitedFree());
                            mDBManager.saveDownloadRecord(record);

                            CatalogBean catalog = new CatalogBean();
                            catalog.setCatalogId(downloadTaskBean.getCatalogId());
                            catalog.setCatalogTitle(downloadTaskBean.getCatalogTitle());
                            mDBManager.saveCatalog(catalog);

                            LocalArticleBean article = new LocalArticleBean();
                            article.setContentId(downloadTaskBean.getContentId());
                            article.setArticleId(downloadTaskBean.getPartId());
                            article.setTitle(downloadTaskBean.getPartName());
                            article.setUserId(downloadTaskBean.getUserId());
                            article.setCatalogId(downloadTaskBean.getCatalogId());
                            article.setMediaSize(downloadTaskBean.getPartSize());
                            article.setDuration(downloadTaskBean.getPartDuration());
                            article.setSortNum(downloadTaskBean.getSortNum());
                            article.setLink(downloadTaskBean.getLink());
                            article.setOptionalMediaKeyFullUrl(downloadTaskBean.getOptionalMediaKeyFullUrl());
                            article.setType(downloadTaskBean.getType());
                            article.setIsPurchased(downloadTaskBean.getIsPurchased());
                            article.setIsVipFree(downloadTaskBean.getIsVipFree());
                            article.setIsVipOnly(downloadTaskBean.getIsVipOnly());
                            article.setShareUrl(downloadTaskBean.getShareUrl());
                            article.setShareDesc(downloadTaskBean.getShareDesc());
                            article.setIsListen("1");
                            article.setCommentCount(downloadTaskBean.getCommentCount());
                            article.setIsLimitedFree(downloadTaskBean.getIsLimitedFree());
                            mDBManager.saveLocalArticle(article);

                            // The list removal is posted to the main thread before the update
                            // below, so the listener sees the list without this task.
                            mHandler.post(() -> mDownloadTaskList.remove(downloadTaskBean));
                            mDBManager.deleteDownloadTask(downloadTaskBean);

                            postManagerTaskUpdateList(mDownloadTaskList);

                            nextTask(downloadTaskBean);
                            RxBus.getInstance().post(4, "completed");
                        }

                        // Reports LOAD_ERROR with the bean's total size, cancels the transfer and
                        // moves to the next task; the failed task stays in the list and database
                        // but leaves the queue, so the service does not restart it by itself.
                        @Override
                        public void error(DownloadTask task, Throwable e) {
                            super.error(task, e);
                            postManagerTaskChangeChapter(downloadTaskBean.getPartId(), LOAD_ERROR,
                                    0, downloadTaskBean.getTotalSize());
                            DownloadManager2.getInstance().cancel(mDownloadId);
                            nextTask(downloadTaskBean);
                        }

                        // Only reports; the bean's status and the queue are changed by whichever
                        // path asked for the pause.
                        @Override
                        public void paused(DownloadTask task, int currentSize, int totalSize) {
                            super.paused(task, currentSize, totalSize);
                            postManagerTaskChangeChapter(downloadTaskBean.getPartId(), LOAD_PAUSE,
                                    currentSize, totalSize);
                        }

                        // Passes the bean's stored total size to the listener instead of the
                        // callback's total.
                        @Override
                        public void progress(DownloadTask task, int current, int total) {
                            super.progress(task, current, total);
                            postManagerTaskChangeChapter(downloadTaskBean.getPartId(), LOAD_START,
                                    current, downloadTaskBean.getTotalSize());
                        }

                        // Only forwards to the base listener, substituting the bean's stored total
                        // size.
                        @Override
                        public void pending(DownloadTask task, int current, int total) {
                            super.pending(task, current, downloadTaskBean.getTotalSize());
                        }
                    }).start();
        });
    }

    /**
     * Ends the current task's turn: drops it from the queue, clears isBusy and posts an empty
     * bean, which the bus subscriber turns into an addToExecutor call that starts the new head or
     * shuts the service down.
     */
    private void nextTask(DownloadTaskBean bean) {
        mDownloadTaskQueue.remove(bean);
        isBusy = false;
        post(new DownloadTaskBean());
    }

    /**
     * Pauses every transfer before releasing the downloader; exceptions are caught so the shutdown
     * paths calling this carry on.
     */
    private void stopDownLoader() {
        DownloadManager2 downloader = DownloadManager2.getInstance();
        if (downloader != null) {
            try {
                downloader.pauseAll();
                downloader.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Foreground notification built once on API 26 and up; while null, every text update is
     * skipped.
     */
    private Notification notification;

    // 8.0 及以上创建下载通知并以前台服务显示
    private void setNotificationAbove26() {
        // Returns early when both parts exist, so repeated onStartCommand calls keep the same
        // notification.
        if (mNotificationDownloadView != null && notification != null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationDownloadView = new RemoteViews(this.getPackageName(), R.layout.notice_down_load);
            Intent downloadIntent = new Intent();
            downloadIntent.setClass(AppContext.getInstance(), DownloadActivity.class);
            downloadIntent.putExtra("extra_page", 1);
            // FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 1233300 carrying the
            // latest extras, so tapping opens DownloadActivity with extra_page 1; API 31 and up
            // require the explicit FLAG_MUTABLE or FLAG_IMMUTABLE choice.
            PendingIntent downloadContentIntent = PendingIntent.getActivity(getApplication(), 1233300, downloadIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            NotificationManager mDownloadManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (mDownloadManager == null) {
                return;
            }
            String CHANNEL_ID_DOWNLOAD = "bramevio_notice_download_channel_id";
            NotificationChannel downloadManagerChannel = new NotificationChannel(CHANNEL_ID_DOWNLOAD, "看理想下载服务", NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel that already exists with the same settings does not change it, so
            // rebuilding the notification does not add channels.
            mDownloadManager.createNotificationChannel(downloadManagerChannel);
            String manufacturer = Build.MANUFACTURER;
            int res = R.drawable.ic_launcher;
            // Two manufacturer matches, the second only above API 28 (P), switch the small icon
            // from the launcher image to icon_status_google.
            if (TextUtils.equals("Google", manufacturer) || (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && TextUtils.equals("xiaomi", manufacturer.toLowerCase()))) {
                res = R.drawable.icon_status_google;
            }
            notification = new Notification.Builder(this, CHANNEL_ID_DOWNLOAD)
                    .setChannelId(CHANNEL_ID_DOWNLOAD)
                    .setSmallIcon(res)
                    .setCustomContentView(mNotificationDownloadView)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setContentIntent(downloadContentIntent)
                    .setOngoing(true)
                    .setCategory(Notification.CATEGORY_PROGRESS)
                    .build();
            startForegroundNotification();
        }
    }

    private void startForegroundNotification() {
        exeStartOnWork();
    }

    /**
     * API 29 and up pass the data-sync foreground type; older releases use the two-argument form.
     * Calling it again with DOWNLOAD_ID refreshes the existing notification, which is how the
     * changed text becomes visible.
     */
    @SuppressLint("InlinedApi")
    private void exeStartOnWork() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(DOWNLOAD_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(DOWNLOAD_ID, notification);
        }
    }

    /**
     * Static holder set by setStartForegroundBean, read once through getStartForegroundBean and
     * cleared in onDestroy.
     */
    @SuppressLint("StaticFieldLeak")
    private static StartForegroundBean notificationInfo;

    public static void setStartForegroundBean(StartForegroundBean bean) {
        notificationInfo = bean;
    }
}
