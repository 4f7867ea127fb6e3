/*
 * Shows the user's download tasks in a list and lets the user pause or restart all of them, clear
 * them all, and follow task change events. Tasks come from the DownloadService manager when the
 * service is started and a manager exists, and from ArticleRepository otherwise, so most methods
 * branch on those two checks. While bound, the fragment is the manager's OnManagerCenterNotice
 * listener and receives whole-list and per-part progress callbacks. updateStatusUI derives the
 * downloading flag from item statuses and reports it to DownloadingListener. onDestroy releases
 * both the RxBus subscription and the manager listener.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.TaskChangeMessage;
import com.elrelor.android.newFramework.model.bean.DownloadTaskBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.service.DownloadService;

import app.adapter.DownloadTaskAdapter;
import app.card.DownloadListener;
import app.common.AccountDialogs;
import app.db.ArticleRepository;
import app.ui.list.BaseFragment;
import app.ui.list.BaseRecyclerAdapter;
import app.user.UserSession;
import app.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class DownloadingFragment extends BaseFragment implements DownloadService.OnManagerCenterNotice {
    public MyStateLayout stateLayout;
    public RecyclerView recyclerView;
    public DownloadTaskAdapter adapter;
    /**
     * Assigned in restoreState; loadDownloadTasks, toggleAllDownloads, onChapterStateChange and
     * the event consumer all read it.
     */
    public ArticleRepository repository;
    public DownloadingListener listener;

    @SuppressLint("AutoDispose")
    public Disposable subscription;

    /**
     * Starts true and is recomputed by updateStatusUI; toggleAllDownloads reads it to choose
     * between setting every task to status 3 or to status 2.
     */
    public boolean downloading = true;

    /**
     * Receives the new flag each time updateStatusUI or toggleAllDownloads sets it.
     */
    public interface DownloadingListener {
        void onDownloadingChanged(boolean isDownloading);
    }

    public static DownloadingFragment newInstance() {
        return new DownloadingFragment();
    }

    public void setListener(DownloadingListener listener) {
        this.listener = listener;
    }

    /**
     * These static accessors take the fragment as an argument; TaskChangeConsumer calls them with
     * DownloadingFragment.this.
     */
    public static void bindManagerOf(DownloadingFragment fragment, DownloadService.DownloadManager manager) {
        fragment.bindManager(manager);
    }

    public static ArticleRepository getTaskRepository(DownloadingFragment fragment) {
        return fragment.repository;
    }

    public static DownloadTaskAdapter getAdapter(DownloadingFragment fragment) {
        return fragment.adapter;
    }

    public static void refreshStatus(DownloadingFragment fragment) {
        fragment.updateStatusUI();
    }

    public static boolean isDownloading(DownloadingFragment fragment) {
        return fragment.downloading;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setDownloading(DownloadingFragment fragment, boolean downloading) {
        fragment.downloading = downloading;
        return downloading;
    }

    public static DownloadingListener getDownloadingListener(DownloadingFragment fragment) {
        return fragment.listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downloading;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        stateLayout = rootView.findViewById(R.id.download_state_layout);
        recyclerView = rootView.findViewById(R.id.download_rv);
    }

    @Override
    public void initData2(Bundle savedState) {
        super.initData2(savedState);
        adapter = new DownloadTaskAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The loading state stays until loadDownloadTasks replaces it with content or the empty
        // message.
        stateLayout.showLoading();
        loadDownloadTasks();
    }

    /**
     * Each TaskChangeMessage is handled on the main thread by TaskChangeConsumer; the subscription
     * is kept so onDestroy can dispose it.
     */
    @SuppressLint("AutoDispose")
    @Override
    public void initObservers() {
        super.initObservers();
        // 监听任务状态变化
        subscription = RxBus.getInstance().toObservable(TaskChangeMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskChangeConsumer());
    }

    // ----------------------------------
    //          RxBus 事件处理
    // ----------------------------------
    public class TaskChangeConsumer implements Consumer<TaskChangeMessage> {
        @Override
        public void accept(TaskChangeMessage message) {
            // There are three routes. Status 2 with no live manager starts the service first. A
            // live manager handles statuses 5, 3 and 2 itself. Otherwise the repository is updated
            // and the list is reloaded from it. For example, status 3 with the service stopped
            // takes the third route.
            DownloadService.DownloadManager manager = AppContext.getInstance().getDownloadManager();
            if (message.getStatus() == 2
                    && (manager == null || !DownloadService.isStartService())) {
                // 需要启动服务重新绑定
                AppContext.getInstance().startDownloadService(new DownloadListener() {
                    @Override
                    public void onDownloadStarted(DownloadService.DownloadManager m) {
                        // A null manager from the service start leaves the task as it was.
                        if (m != null) {
                            // 切回主线程处理
                            new Handler(Looper.getMainLooper()).post(() -> {
                                // Binding first registers the fragment as listener and reloads the
                                // list, and only then is the part set to status 2.
                                bindManagerOf(DownloadingFragment.this, m);
                                m.setDownloadStatus(
                                        message.getBean().getPartId(),
                                        2);
                            });
                        }
                    }

                    @Override
                    public void onDownloadFinished(DownloadService.DownloadManager downloadManager) {
                    }
                });
            } else if (manager != null && DownloadService.isStartService()) {
                // Any other status is ignored on this route.
                if (message.getStatus() == 5) {
                    manager.delDownloadTask(message.getBean());
                } else if (message.getStatus() == 3) {
                    manager.setDownloadStatus(message.getBean().getPartId(), 3);
                } else if (message.getStatus() == 2) {
                    manager.setDownloadStatus(
                            message.getBean().getPartId(),
                            2);
                }
            } else {
                // 删除或状态变更
                if (message.getStatus() == 5) {
                    getTaskRepository(DownloadingFragment.this).deleteDownloadTask(message.getBean());
                } else if (message.getStatus() == 3) {
                    message.getBean().setStatus(3);
                    getTaskRepository(DownloadingFragment.this).saveDownloadTask(message.getBean());
                }
                // Status 2 never reaches this route, because status 2 without a live manager took
                // the first branch. The list is reloaded for the current user and the flag
                // recomputed for every status, even one that changed nothing.
                getAdapter(DownloadingFragment.this)
                        .replaceItems(getTaskRepository(DownloadingFragment.this)
                                .findDownloadTasks(UserSession.getInstance().getUserRecordId().get()));
                refreshStatus(DownloadingFragment.this);
            }
        }
    }

    // ---------------------------------
    //        下载状态更新
    // ---------------------------------
    public final void updateStatusUI() {
        // Returns quietly before initViews has run.
        if (stateLayout == null) return;
        // Content is shown first and replaced below by the empty message when there are no items.
        stateLayout.showContent();
        BaseRecyclerAdapter listAdapter = adapter;
        List<DownloadTaskBean> datas = listAdapter != null ? listAdapter.getItems() : null;
        if (datas == null || datas.isEmpty()) {
            stateLayout.showEmpty("没有正在下载的内容");
            // An empty list forces downloading to false and notifies the listener.
            downloading = false;
            if (listener != null) listener.onDownloadingChanged(false);
            return;
        }
        // Iterates a copy of the adapter items.
        ArrayList<DownloadTaskBean> tmp = new ArrayList<>(datas);
        boolean any = false;
        for (DownloadTaskBean t : tmp) {
            int s = t.getStatus();
            // Only statuses 1 and 2 count as active. Example: statuses 3, 2 give true at the
            // second item; statuses 3, 3 give false.
            if (s == 1 || s == 2) {
                any = true;
                break;
            }
        }
        downloading = any;
        // The listener hears the result on every call, even when it has not changed.
        if (listener != null) listener.onDownloadingChanged(any);
    }

    public void showClearAllDialog() {
        // With no tasks only a toast appears and no dialog is built.
        if (adapter.getDataCount() == 0) {
            ToastUtil.showToastReusing("没有下载任务");
            return;
        }
        MaterialDialog dialog = AccountDialogs.buildBaseDialog(getContext())
                .title("确定要移除全部正在下载任务吗？")
                .onPositive((m, which) -> clearAllTasks(m, which))
                .build();
        dialog.show();
    }

    /**
     * The service branch keeps this fragment as the manager's listener after reloading, so later
     * manager callbacks still update the list.
     */
    private void clearAllTasks(MaterialDialog dialog, DialogAction which) {
        DownloadService.DownloadManager manager = AppContext.getInstance().getDownloadManager();
        if (manager != null && DownloadService.isStartService()) {
            // The manager deletes everything, then the adapter is refilled from the manager's task
            // list rather than simply cleared.
            manager.delAllTask();
            adapter.replaceItems(manager.getDownloadTaskList());
            manager.setOnManagerCenterListener(this);
        } else {
            // Without the service, stored tasks are wiped and the adapter is emptied by hand.
            repository.clearDownloadTasks();
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        // Recomputes the flag; with an empty list this shows the empty message and reports false.
        updateStatusUI();
    }

    /**
     * The service branch fills the list through bindManager. The repository branch recomputes
     * downloading from the loaded tasks through updateStatusUI.
     */
    public final void loadDownloadTasks() {
        DownloadService.DownloadManager manager = AppContext.getInstance().getDownloadManager();
        if (DownloadService.isStartService() && manager != null) {
            bindManager(manager);
        } else {
            List<DownloadTaskBean> data = repository
                    .findDownloadTasks(UserSession.getInstance().getUserRecordId().get());
            // Non-empty data shows content and recomputes the flag. An empty result only shows the
            // empty message, so downloading and the listener keep their earlier values.
            if (data != null && !data.isEmpty()) {
                adapter.replaceItems(data);
                stateLayout.showContent();
                updateStatusUI();
            } else {
                stateLayout.showEmpty("没有正在下载的内容");
            }
        }
    }

    public final void bindManager(DownloadService.DownloadManager manager) {
        // The listener is set before the list is read, so manager callbacks from this point on
        // reach onUpdateDownloadList and onChapterStateChange.
        manager.setOnManagerCenterListener(this);
        adapter.replaceItems(manager.getDownloadTaskList());
        updateStatusUI();
    }

    public void toggleAllDownloads() {
        BaseRecyclerAdapter listAdapter = adapter;
        // With an empty or unset adapter only a toast appears and no state changes.
        if (listAdapter == null || listAdapter.getDataCount() == 0) {
            ToastUtil.showToastReusing("没有下载任务");
            return;
        }
        DownloadService.DownloadManager manager = AppContext.getInstance().getDownloadManager();
        if (manager == null || !DownloadService.isStartService()) {
            // Without the service, a running state is stopped by saving status 3 on every listed
            // task.
            if (downloading) {
                for (DownloadTaskBean t : adapter.getItems()) {
                    t.setStatus(3);
                    repository.saveDownloadTask(t);
                }
                downloading = false;
                if (listener != null) listener.onDownloadingChanged(false);
            } else {
                // Restarting needs the service. Once it reports its manager, applyManager binds it
                // on the main thread and sets every task to status 2.
                AppContext.getInstance().startDownloadService(new DownloadListener() {
                    private void applyManager(DownloadService.DownloadManager m) {
                        // A null manager leaves downloading false.
                        if (m != null) {
                            bindManager(m);
                            m.setAllDownloadStatus(2);
                            downloading = true;
                            if (listener != null) listener.onDownloadingChanged(downloading);
                        }
                    }

                    @Override
                    public void onDownloadStarted(DownloadService.DownloadManager m) {
                        // 切回主线程处理
                        new Handler(Looper.getMainLooper()).post(() -> applyManager(m));
                    }

                    @Override
                    public void onDownloadFinished(DownloadService.DownloadManager downloadManager) {
                    }
                });
            }
        } else {
            // With the service, the manager switches every task between status 3 and status 2, and
            // the flag switches with it.
            if (downloading) {
                manager.setAllDownloadStatus(3);
                downloading = false;
            } else {
                manager.setAllDownloadStatus(2);
                downloading = true;
            }
            if (listener != null) listener.onDownloadingChanged(downloading);
        }
    }

    // ---------------------------------
    //          下载服务回调
    // ---------------------------------
    @Override
    public void onUpdateDownloadList(List<DownloadTaskBean> downloadTaskList) {
        BaseRecyclerAdapter listAdapter = adapter;
        // Callbacks that arrive before initData2 created the adapter are dropped.
        if (listAdapter == null) return;
        adapter.replaceItems(downloadTaskList);
        updateStatusUI();
    }

    @Override
    public void onChapterStateChange(String partId, int status, int soFarSize, int totalSize) {
        // Finds the first item whose partId matches; with no match nothing changes. Status and
        // soFarSize are written to the item and saved, then that position is rebound with payload
        // 0.
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            DownloadTaskBean booksBean = adapter.getItem(i);
            if (!booksBean.getPartId().equals(partId)) continue;
            booksBean.setStatus(status);
            booksBean.setSoFarSize(soFarSize);
            repository.saveDownloadTask(booksBean);
            adapter.notifyItemChanged(i, 0);
            break;
        }
    }

    @Override
    public void restoreState(Bundle savedState) {
        super.restoreState(savedState);
        // The repository singleton is obtained here, before the load and event paths use it.
        repository = ArticleRepository.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops event handling once the fragment is gone.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
        DownloadService.DownloadManager manager = AppContext.getInstance().getDownloadManager();
        if (manager != null) {
            // Clears the manager's listener whichever listener it holds, so no more callbacks
            // reach this fragment.
            manager.setOnManagerCenterListener(null);
        }
    }
}
