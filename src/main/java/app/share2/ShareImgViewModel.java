/*
 * Drives a dialog that sends one remote image to WeChat, WeChat Moments, Weibo or QQ, or saves it
 * to the gallery. onViewAttached builds a three-column grid of items, each wired to a
 * ShareClickAction that checks the target app is installed and then runs the one shared
 * ShareImgTask. The task shares a file already on disk, or downloads it through DownloadManager2
 * with an ImageDownloadListener that shares or saves it on completion. Activity, view model and
 * task are held through weak references, so callbacks return quietly once they are gone. Finishing
 * a share cancels the download and runs the callback.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import app.book.viewmodel.SwipeDownViewModel;
import app.databinding.DialogShareImgBinding;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import app.list.ShareHelper;
import sdk.PushSdkManager;
import app.share.ShareBuilder;
import app.ui.DownloadListenerAdapter;
import app.util.FileCacheUtils2;
import app.util.MediaStoreHelper;
import app.viewmodel2.ShareChildViewModel;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.ShareParams;
import com.tencent.tauth.Tencent;

import download.DownloadManager2;
import download.DownloadTask;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.AdapterInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Regs;
import io.galvafen.utils.util.Strings;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

/**
 * 分享图片Dialog
 */

public class ShareImgViewModel extends ShareHelper<AdapterInterface<DialogShareImgBinding>> {

    /**
     * Weak so the dialog does not keep the host activity alive; setActivity must run before
     * onViewAttached, or no share items are built.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Remote image URL from the params, used both as the download URL and as the share URL of
     * every grid item.
     */
    public String shareImg2;
    /**
     * Run by notifyShareFinished and also handed to the swipe-down header in onViewAttached.
     */
    public Action0 callback;
    public boolean closeOnShare = true;
    public boolean dismissOnClick = false;
    public boolean cancelable = false;

    /**
     * Taken from params.isSupportNightMode(); it feeds isRefreshEnabled and the enabled flag of
     * every share item.
     */
    public boolean nightMode = false;

    public ShareImgViewModel(ShareParams params) {
        super(params);
        // Starts the observable night state from the skin's current local setting; onResume syncs
        // it again.
        isNight.set(SkinActivity.isLocalNight);
        nightMode = params.isSupportNightMode();
        shareImg2 = params.getShareImg();
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_class_share_img;
    }

    @Override
    public boolean isRefreshEnabled() {
        return nightMode;
    }

    @Override
    public boolean isProgressShown() {
        return false;
    }

    public boolean isCloseOnShare() {
        return closeOnShare;
    }

    public boolean isDismissOnClick() {
        return dismissOnClick;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public ShareImgViewModel setActivity(Context context) {
        // The cast throws ClassCastException when the context is not an Activity.
        activityRef = new WeakReference<>((Activity) context);
        return this;
    }

    public ShareImgViewModel setCallback(Action0 callback) {
        this.callback = callback;
        return this;
    }

    public ShareImgViewModel setCloseOnShare(boolean closeOnShare) {
        this.closeOnShare = closeOnShare;
        return this;
    }

    public ShareImgViewModel setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
        return this;
    }

    public ShareImgViewModel setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Cancels whatever download the task tracks, then runs the callback; reached after a share,
     * after recordShare, and when an item is clicked with an empty share URL.
     */
    public void notifyShareFinished() {
        if (task != null) {
            task.cancelDownload();
        }
        if (callback != null) {
            callback.call();
        }
    }

    /**
     * Receives the result of one download and keeps the target path, display name and share type
     * that were chosen when the task was built.
     */
    public static class ImageDownloadListener extends DownloadListenerAdapter {
        public WeakReference<Activity> activityRef;
        public WeakReference<ShareImgViewModel> shareViewRef;
        public WeakReference<ShareImgTask> taskRef;
        public String filePath = "";
        public String displayName = "";
        public int shareType;

        public ImageDownloadListener(Activity activity, ShareImgViewModel shareViewModel, ShareImgTask task, String filePath, String fileName, int shareType) {
            activityRef = new WeakReference<>(activity);
            shareViewRef = new WeakReference<>(shareViewModel);
            taskRef = new WeakReference<>(task);
            this.filePath = filePath;
            displayName = fileName;
            this.shareType = shareType;
        }

        @Override
        public void completed(DownloadTask downloadTask) {
            // If the activity is gone or destroyed, or the view model has been collected, the
            // result is dropped and nothing is saved or shared.
            if (activityRef == null || activityRef.get() == null
                    || activityRef.get().isDestroyed()) {
                return;
            }
            if (shareViewRef == null || shareViewRef.get() == null) {
                return;
            }
            Activity activity = activityRef.get();
            ShareImgViewModel shareViewModel = shareViewRef.get();

            // Type 5 is the save item: the file is inserted into the media store under displayName
            // and a media-scan broadcast is sent; a failure only prints the stack trace, and the
            // saved-path toast below still shows.
            if (shareType == 5) {
                try {
                    File file = new File(filePath);
                    MediaStore.Images.Media.insertImage(AppContext.getInstance().getContentResolver(),
                            file.getAbsolutePath(), displayName, null);
                    AppContext.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (taskRef != null && taskRef.get() != null) {
                // Resets the stored download id to 0 once this download has completed.
                taskRef.get().setTaskId(0);
            }
            if (shareType == 5) {
                ToastHelper.showMessage(AppContext.getInstance(), "已保存至：" + filePath);
            } else {
                // Types other than 5 hand the downloaded local path to shareToPlatform.
                shareViewModel.shareToPlatform(activity, shareType, filePath);
            }
        }

        @Override
        public void error(DownloadTask task, Throwable e) {
            // Only shows a toast; the task keeps its id, so the next click reads that download's
            // status again.
            ToastHelper.showMessage(AppContext.getInstance(), R.string.hint_download_img_error);
        }
    }

    /**
     * Created in onViewAttached and shared by all five click actions, which therefore reuse one
     * download id and one file path; each action sets its share type on it just before running it.
     */
    public ShareImgTask task;

    /**
     * 异步下载图片任务
     */
    public static class ShareImgTask implements Action0 {
        /**
         * Weak references so a pending download holds neither the activity nor the dialog; call
         * and notifyShareFinished return when either is gone.
         */
        public WeakReference<Activity> activityRef;
        public WeakReference<ShareImgViewModel> shareViewRef;
        public String url;
        /**
         * Empty until buildDownloadTask picks a path; call checks it to share an existing file
         * without downloading again.
         */
        public String filePath = "";

        public String getFileName() {
            return fileName;
        }

        public ShareImgTask(Activity activity, ShareImgViewModel shareViewModel, String url) {
            activityRef = new WeakReference<>(activity);
            shareViewRef = new WeakReference<>(shareViewModel);
            this.url = url;
        }

        /**
         * Forwards to the view model's notifyShareFinished only while both the activity and the
         * view model are alive.
         */
        public void notifyShareFinished() {
            if (activityRef == null || activityRef.get() == null
                    || activityRef.get().isDestroyed()) {
                return;
            }
            if (shareViewRef == null || shareViewRef.get() == null) {
                return;
            }
            ShareImgViewModel shareViewModel = shareViewRef.get();
            shareViewModel.notifyShareFinished();
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public int taskId;

        /**
         * Set by buildDownloadTask from the URL; a value from setFileName lasts only until the
         * next build.
         */
        public String fileName = "";

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }


        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int shareType;

        /**
         * Takes the file name from the URL, or a name generated by FileDownloadUtils when
         * extraction gives an empty string, then picks a folder by share type. Types 1, 2 and 4
         * use a shareData folder in inner storage above API 28, or in the external cache dir
         * otherwise, and type 3 uses the external files dir; these three append .png. Any other
         * type, 5 included, uses the image cache path.
         */
        public DownloadTask buildDownloadTask(Activity activity, String url) {
            this.fileName = Regs.extractFileName(url);
            if (Strings.isEmpty(fileName)) {
                fileName = FileDownloadUtils.generateFileName(url);
            }

            if (shareType == 1 || shareType == 2 || shareType == 4) {
                if (Build.VERSION.SDK_INT > 28) {
                    this.filePath = MediaStoreHelper.getInnerStorageDirectory("shareData").getAbsoluteFile() + File.separator + fileName + ".png";
                } else {
                    this.filePath = MediaStoreHelper.getExternalCacheDir("shareData").getAbsoluteFile() + File.separator + fileName + ".png";
                }
            } else if (shareType == 3) {
                this.filePath = MediaStoreHelper.getExternalFilesDir("") + File.separator + fileName + ".png";

            } else {
                filePath = FileCacheUtils2.getImageCachePath(fileName);
            }
            // The listener receives this same path and type, so completion saves or shares exactly
            // the file written here.
            return DownloadManager2.getInstance().create(url)
                    .setPath(filePath).setListener(new ImageDownloadListener(activity, shareViewRef.get(), this, filePath,
                            fileName, shareType));
        }


        /**
         * The path from the last build persists across clicks: after a save (type 5) has written
         * the cache file, a WeChat click finds it existing and shares that file at once. Otherwise
         * a new download starts only when the stored id reports status -2, -3, -1 or 0; any other
         * status returns and leaves that download as it is.
         */
        public void call() {
            byte code = DownloadManager2
                    .getInstance()
                    .getStatus(taskId, TextUtils.isEmpty(filePath) ? "" : filePath);
            if (activityRef == null || activityRef.get() == null
                    || activityRef.get().isDestroyed()) {
                return;
            }
            if (shareViewRef == null || shareViewRef.get() == null) {
                return;
            }
            if (!TextUtils.isEmpty(filePath)
                    && new File(filePath).exists()) {
                shareViewRef.get().shareToPlatform(activityRef.get(), shareType, filePath);
                return;
            }
            if (code != -2
                    && code != -3
                    && code != -1
                    && code != 0) {
                return;
            }
            // Clears the old record first, then builds a task for the current share type and
            // stores the new id that start returns.
            DownloadManager2.getInstance()
                    .clear(taskId, TextUtils.isEmpty(filePath) ? "" : filePath);
            taskId = buildDownloadTask(activityRef.get(), url).start();
        }

        public void cancelDownload() {
            DownloadManager2.getInstance().clear(taskId, TextUtils.isEmpty(fileName) ? "" : fileName);
        }
    }

    /**
     * 分享点击事件
     */
    public static class ShareClickAction implements Action0 {
        /**
         * Fixed per grid item: the platform number and the URL to share.
         */
        public int shareType;
        public WeakReference<ShareImgTask> taskRef;
        public String shareUrl;

        public ShareClickAction(ShareImgTask task, int shareType, String shareUrl) {
            taskRef = new WeakReference<>(task);
            this.shareType = shareType;
            this.shareUrl = shareUrl;
        }

        @Override
        public void call() {
            // With an empty URL nothing is downloaded or shared; the task still finishes the
            // share, so the dialog's callback runs.
            if (TextUtils.isEmpty(shareUrl)) {
                if (taskRef != null && taskRef.get() != null) {
                    taskRef.get().notifyShareFinished();
                }
                return;
            }
            if (taskRef == null || taskRef.get() == null) {
                return;
            }
            // Checks the target app before touching the task: types 1 and 2 both need WeChat, type
            // 3 needs Weibo, and type 4 needs the QQ SDK instance and the QQ app; type 5 needs no
            // app.
            if (shareType == 1 || shareType == 2) {
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您尚未安装微信");
                    return;
                }
            } else if (shareType == 3 && !PushSdkManager.getWeiboApi().isWBAppInstalled()) {
                ToastHelper.showMessage(AppContext.getInstance(), "您尚未安装微博");
                return;
            } else if (shareType == 4) {
                Tencent tencent = PushSdkManager.tencent;
                if (tencent == null || !tencent.isQQInstalled(AppContext.getInstance())) {
                    ToastHelper.showMessage(AppManager.currentActivity(), "您尚未安装QQ");
                    return;
                }
            }

            // The type must be set before call, because buildDownloadTask reads it to choose the
            // path and passes it to the listener.
            taskRef.get().setShareType(shareType);
            taskRef.get().call();
        }
    }

    /**
     * Sends the local image path through the builder for types 1 to 4; any other type sends
     * nothing but still reaches notifyShareFinished. For example, a save click when the file
     * already exists arrives here with type 5 and only cancels and runs the callback.
     */
    public void shareToPlatform(Activity activity, int shareType, String path) {
        switch (shareType) {
            case 1:
                ShareBuilder.wechat(activity, createWechatCallback()).image()
                        .setImagePath(path)
                        .send();
                break;
            case 2:
                ShareBuilder.wechatMoments(activity, createWechatCallback()).image()
                        .setImagePath(path)
                        .send();
                break;
            case 3:
                ShareBuilder.weibo(activity).start()
                        .setFont(path)
                        .share();
                break;
            case 4:
                ShareBuilder.qq(activity, createQqListener()).imageShare()
                        .setImageLocalUrl(path)
                        .share();
                break;
        }
        notifyShareFinished();
    }

    @Override
    public void recordShare() {
        super.recordShare();
        notifyShareFinished();
    }

    /**
     * Builds one grid item; each item gets nightMode as its enabled flag.
     */
    public final ShareChildViewModel createItem(int text, int icon, Action0 action) {
        return new ShareChildViewModel()
                .setEnabledFlag(nightMode)
                .setTextRes(text)
                .setIconRes(icon)
                .setOnClick(action);
    }

    //微信分享
    public void bindWechatItem(ViewGroup parent) {
        // Binds a single share row into parent; its click action comes from an inherited factory,
        // not from ShareImgTask.
        ViewModelHelper.bind(parent, this, new ShareChildViewModel()
                .setEnabledFlag(nightMode)
                .setTextRes(R.string.share_wechat)
                .setIconRes(R.drawable.ic_share_weechat)
                .setOnClick(createWechatAction()));
    }

    //微信朋友圈分享
    public void bindPyqItem(ViewGroup parent) {
        ViewModelHelper.bind(parent, this, new ShareChildViewModel()
                .setEnabledFlag(nightMode)
                .setIconRes(R.drawable.ic_share_pyquan)
                .setTextRes(R.string.share_pyq)
                .setOnClick(createMomentsAction()));
    }

    //QQ分享
    public void bindQqItem(ViewGroup parent) {
        ViewModelHelper.bind(parent, this, new ShareChildViewModel()
                .setEnabledFlag(nightMode)
                .setTextRes(R.string.share_qq)
                .setIconRes(R.drawable.ic_share_qqshare)
                .setOnClick(createQqAction()));
    }

    //微博分享
    public void bindWeiboItem(ViewGroup parent) {
        ViewModelHelper.bind(parent, this, new ShareChildViewModel()
                .setEnabledFlag(nightMode)
                .setTextRes(R.string.share_weibo)
                .setIconRes(R.drawable.ic_share_weibo)
                .setOnClick(createWeiboAction()));
    }

    //豆瓣分享
    public void bindDoubanItem(ViewGroup parent) {
        ViewModelHelper.bind(parent, this, new ShareChildViewModel()
                .setEnabledFlag(nightMode)
                .setTextRes(R.string.share_dou_ban)
                .setIconRes(R.drawable.ic_share_douban)
                .setOnClick(createJumpDoubanAction()));
    }

    //保存到相册
    public void bindSavePhotoItem(ViewGroup parent) {
        // Both branches of the night-state choice give the same download icon.
        ViewModelHelper.bind(parent, this, new ShareChildViewModel()
                .setEnabledFlag(nightMode)
                .setTextRes(R.string.menu_save_photo)
                .setIconRes(getNightState().get() ? R.drawable.ic_share_download : R.drawable.ic_share_download)
                .setOnClick(createSaveImageAction()));
    }

    //生成图片分享
    public void bindCreatePictureItem(ViewGroup parent) {
        ViewModelHelper.bind(parent, this, new ShareChildViewModel()
                .setEnabledFlag(nightMode)
                .setTextRes(R.string.menu_create_picture)
                .setIconRes(getNightState().get() ? R.drawable.share_create_picture : R.drawable.share_create_picture)
                .setOnClick(createPosterAction()));
    }

    //复制链接地址
    public void bindCopyLinkItem(ViewGroup parent) {
        ViewModelHelper.bind(parent, this, new ShareChildViewModel()
                .setEnabledFlag(nightMode)
                .setTextRes(R.string.share_copy_link)
                .setIconRes(getNightState().get() ? R.drawable.ic_share_copy_link_night : R.drawable.ic_share_copy_link)
                .setOnClick(createCopyLinkAction()));
    }

    @Override
    public void onViewAttached(View view) {
        // The header and the grid, with 12dp horizontal padding, are bound before the activity
        // check, so they show even when no items can be built.
        DialogShareImgBinding binding = getView().getBinding();
        ViewModelHelper.bind(binding.layoutTop, this, new SwipeDownViewModel(nightMode, callback).setShowClose(true));
        RecyclerViewModel slvm = RecyclerViewModel.gridLayout(getContext(), 3, 1);
        ViewModelHelper.bind(binding.frameContent, this, slvm);
        int paddingH = slvm.getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_12);
        slvm.paddingLeft(paddingH);
        slvm.paddingRight(paddingH);
        // Without a live activity the grid stays empty and task stays null.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            return;
        }
        // One task serves every item, and each action sets its own share type on it before running
        // it.
        task = new ShareImgTask(activityRef.get(), this, shareImg2);
        List<ShareChildViewModel> list = new ArrayList<>();
        //微信分享
        list.add(createItem(R.string.share_wechat, R.drawable.ic_grid_share_wechat, new ShareClickAction(task, 1, shareImg2)));
        //微信朋友圈分享
        list.add(createItem(R.string.share_pyq, R.drawable.ic_grid_share_wechat_friend, new ShareClickAction(task, 2, shareImg2)));
        //微博分享
        list.add(createItem(R.string.share_weibo, R.drawable.ic_grid_share_weibo, new ShareClickAction(task, 3, shareImg2)));
        //QQ分享
        list.add(createItem(R.string.share_qq, R.drawable.ic_grid_share_qq, new ShareClickAction(task, 4, shareImg2)));
        //保存分享图片
        list.add(createItem(R.string.save_pic, R.drawable.ic_grid_share_download, new ShareClickAction(task, 5, shareImg2)));
        // Items appear in the order WeChat, Moments, Weibo, QQ, save.
        slvm.getAdapter().addAll(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a skin change made since the last resume, writing only when the value differs.
        if (isNight.get() != SkinActivity.isLocalNight)
            isNight.set(SkinActivity.isLocalNight);
    }
}
