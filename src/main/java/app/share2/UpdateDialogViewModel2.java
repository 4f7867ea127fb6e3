/*
 * Downloads an app update APK while showing a progress dialog that cannot be cancelled. When the
 * view attaches, showUpdateDialog picks a fixed target path, deletes any old file there, opens the
 * dialog, adds a spacer row to the list and starts the download; the retry button starts the same
 * download again. Listener callbacks drive the dialog's progress, success and error states, and
 * completeCallback runs after both success and error. A subscription to connectivity events
 * switches the dialog out of progress mode when the network drops.
 */
package app.share2;

import app.util.NetworkUtils;

import android.os.Build;
import android.view.View;

import com.elrelor.android.entity.UpdateEntity;
import com.elrelor.android.views.DownloadDialog;

import io.galvafen.library.BaseApp;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.R;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Files;

import java.io.File;

import app.viewmodel2.SpaceLineViewModel;

import download.DownloadListener;
import download.DownloadManager2;
import download.DownloadTask;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;

import app.databinding.DialogDownApkBinding;

import app.list.RecyclerPageViewModel;

public class UpdateDialogViewModel2 extends RecyclerPageViewModel<ViewInterface<DialogDownApkBinding>> {
    public UpdateEntity updateEntity;
    public DownloadDialog progressDialog;
    public String apkPath;
    public String downloadUrl;
    /**
     * Invoked on both completion and error, so it signals that the download ended, not that it
     * succeeded.
     */
    public Action0 completeCallback;

    public UpdateDialogViewModel2(UpdateEntity updateEntity) {
        super();
        // Night mode is copied from the skin activity flag here and synced again in onResume.
        isNight.set(SkinActivity.isLocalNight);
        this.updateEntity = updateEntity;
    }

    public final void showUpdateDialog() {
        downloadUrl = updateEntity.getUpdateUrl();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            // From Android 9 (P) on the APK goes to internal storage, and below that to the app's
            // external files directory; the file name is always demoapp.apk.
            apkPath = Files.getInnerStorageDirectory(BaseApp.me(), "downloadApk" + File.separator + "apk")
                    + File.separator
                    + "demoapp.apk";
        }else{
            apkPath = Files.getExternalFilesDir(BaseApp.me(), "downloadApk" + File.separator + "apk")
                    + File.separator
                    + "demoapp.apk";
        }

        // Any earlier APK at this path is deleted so the new download does not meet a stale file.
        File file = new File(apkPath);
        if (file.exists()) {
            file.delete();
        }

        progressDialog = new DownloadDialog(getContext());
        progressDialog.build().setStatusText("正在下载").setRetryAction("重新下载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownloadTask();
            }
        }).show();
        // The dialog cannot be dismissed by touch or by the back key, and the retry button starts
        // hidden.
        progressDialog.setCancelable(false);
        progressDialog.setCancelableOnBack(false);
        progressDialog.setRetryVisible(false);


        SpaceLineViewModel line = new SpaceLineViewModel()
                .setTopDrawableRes(com.elrelor.android.R.color.color_bg_FFFFFF)
                .setLineHeight(getDimensionPixelOffsets(R.dimen.dp_8));
        getAdapter().add(line);
        getAdapter().notifyDataSetChanged();

        startDownloadTask();
    }

    public final void startDownloadTask() {
        DownloadManager2.getInstance()
                .create(downloadUrl)
                .setPath(apkPath, false)
                .setCallbackProgressTimes(300)
                .setCallbackProgressMinInterval(400)
                .setListener(new DownloadListener() {
                    @Override
                    public void completed(DownloadTask task) {
                        super.completed(task);
                        progressDialog.showRetryText("下载成功", false);
                        progressDialog.showSuccess(new File(apkPath), null);
                        if (completeCallback != null) {
                            completeCallback.call();
                        }

                    }

                    @Override
                    public void error(DownloadTask task, Throwable e) {
                        super.error(task, e);
                        // Progress mode is turned off only when the network is unavailable or not
                        // connected.
                        if(!NetworkUtils.isNetworkAvailable() || !NetworkUtils.isNetworkConnected()){
                            progressDialog.setProgressMode(false);
                        }
                        ToastHelper.showMessage(getContext(), "下载失败");
                        progressDialog.showErrorWithCallback("重新下载", () -> { });
                        if (completeCallback != null) {
                            completeCallback.call();
                        }
                    }

                    @Override
                    public void progress(DownloadTask task, int max, int progress) {
                        super.progress(task, max, progress);
                        progressDialog.updateProgress(progress, max);
                    }
                })
                .start();
    }

    public final void observeNetworkState() {
        // Listens for the EVENT_CONNECTION_AVAILABLE Boolean event; a false value switches the
        // dialog out of progress mode.
        RxBus.getDefault().receiveEvent(Boolean.class, "EVENT_CONNECTION_AVAILABLE").doOnNext(new Action1<Boolean>() {
            @Override
            public void call(Boolean available) {
                if (!available) {
                    progressDialog.setProgressMode(false);
                }
            }
        }).subscribe(Actions.empty(), RxActions.printThrowable("observeNewNotification"));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNight.get() != SkinActivity.isLocalNight) {
            isNight.set(SkinActivity.isLocalNight);
        }
    }

    @Override
    public void setupViews() {
        ViewModelHelper.bind(getView().getBinding().recyclerInclude, this, getBindingTag());
    }

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.dialog_down_apk;
    }

    /**
     * Returns this so the callback can be chained onto the constructor call.
     */
    public UpdateDialogViewModel2 setCompleteCallback(Action0 completeCallback) {
        this.completeCallback = completeCallback;
        return this;
    }

    @Override
    public void onViewAttached(View view) {
        // The order matters: the network handler dereferences progressDialog, which only
        // showUpdateDialog creates.
        showUpdateDialog();
        observeNetworkState();
    }
}
