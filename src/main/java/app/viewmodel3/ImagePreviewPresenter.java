/*
 * Shows one or more images full screen in a swipeable pager inside a list, with a page counter,
 * optional top and bottom bars, and share and download actions. The constructor stores the URLs
 * and the start page. onViewAttached builds one picture view model per URL and a pager, and once
 * the pager binds, its page listener keeps currentPage and the counter in step. Share and download
 * both go through a storage permission check that first records the chosen action in
 * pendingAction. Downloads go through DownloadManager2, show a progress dialog created on first
 * use, and on completion add the file to the system image store.
 */
package app.viewmodel3;

import app.util.FileCacheUtils2;
import app.util.PermissionRequester;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.view.dialog.ImageShareDialog;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Regs;
import io.galvafen.utils.util.Strings;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.ViewPagerViewModel;

import app.ui.DownloadListenerAdapter;

import app.common.AccountDialogs;

import download.DownloadTask;
import download.DownloadManager2;

import app.widget.ActionItemViewModel;
import app.widget.BaseListViewModel;
import app.widget.SectionViewModel;

import app.viewmodel4.PreviewPictureViewModel;

import ui.binding2.RecyclerRefreshBinding;

public class ImagePreviewPresenter extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    public String imageUrl;
    public List<String> imageList;
    /**
     * Index into the list returned by getImageUrls. Share and download read the URL at this index,
     * so it must stay within that list's bounds.
     */
    public int currentPage;
    public DownloadTask downloadTask;
    public List<PreviewPictureViewModel> items = new ArrayList<>();
    public ViewPagerViewModel pagerViewModel;
    public boolean hideTopBar;
    public boolean hideBottomBar;
    public boolean hideShare;
    /**
     * Text of the counter in the bottom bar. It only changes while imageList is set, so a
     * single-URL preview keeps "1/1".
     */
    public RxProperty<String> pageIndicator = new RxProperty<>("1/1");
    public MaterialDialog progressDialog;
    public PermissionRequester permissionHelper;
    /**
     * URL saved by requestStoragePermission for a deferred download, and set back to empty once an
     * action runs.
     */
    public String pendingPath = "";
    /**
     * 0 means share and any other value means download. It is reset to 0 after the action runs.
     */
    public int pendingAction;
    public String fileName = "";
    /**
     * True from construction until the page listener is installed. While it is true, scroll
     * callbacks do not overwrite currentPage.
     */
    public boolean initializing;
    public SectionViewModel bottomBar;

    public ImagePreviewPresenter(String imageUrl, ArrayList<String> imageList, int position) {
        this.imageUrl = imageUrl;
        this.currentPage = position;
        // A null or empty list is ignored, which leaves imageList null, so getImageUrls falls back
        // to the single imageUrl.
        if (imageList != null && !imageList.isEmpty()) {
            this.imageList = imageList;
        }
        initializing = true;
    }

    @Override
    public void onViewAttached(View view) {
        // The adapter must exist before initPager adds the pager to it. Refresh is disabled
        // because the content does not reload.
        initRecyclerView();
        getSwipeRefreshLayout().setEnabled(false);
        initPager();
    }

    /**
     * Initialize ViewPager
     */
    public final void initPager() {
        List<String> list = getImageUrls();
        List<PreviewPictureViewModel> pictures = buildItems(list);
        pagerViewModel = new ViewPagerViewModel(pictures);
        getAdapter().add(pagerViewModel);
        // The page listener is attached in the bind callback because that is where the ViewPager
        // is handed over, once the pager view model is bound to a view.
        pagerViewModel.setBindListener(this::initPageListener);
    }

    /**
     * Initialize pagination listener
     */
    private void initPageListener(ViewPager pager) {
        if (pagerViewModel == null) {
            return;
        }
        pagerViewModel.getViewPager().addOnPageChangeListener(new OnPageChangeAdapter() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (!initializing) {
                    currentPage = position;
                }
                List<String> imageUrls = imageList;
                // Example: with five URLs, scrolling to position 2 sets the counter to "3/5".
                // Positions outside 0..4 are skipped.
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    int pageCount = imageUrls.size();
                    if (position <= pageCount - 1 && position >= 0) {
                        pageIndicator.set((position + 1) + "/" + pageCount);
                    }
                }
            }
        });
        // The flag is cleared before jumping to the start page, so the scroll callbacks from that
        // jump are recorded in currentPage.
        initializing = false;
        pagerViewModel.getViewPager().setCurrentItem(currentPage);
    }

    /**
     * 获取图片地址列表
     */
    public final List<String> getImageUrls() {
        // Builds a new list on each call. With no imageList it holds only imageUrl, which gives a
        // single page.
        List<String> imageUrls = new ArrayList<>();
        if (imageList != null && !imageList.isEmpty()) {
            imageUrls.addAll(imageList);
        } else {
            imageUrls.add(imageUrl);
        }
        return imageUrls;
    }

    /**
     * 组装 ViewModels
     */
    public final List<PreviewPictureViewModel> buildItems(List<String> list) {
        // Clears and refills the items field and returns that same list instance rather than a
        // copy.
        items.clear();
        for (int index = 0; index < list.size(); index++) {
            items.add(new PreviewPictureViewModel(list.get(index)));
        }
        return items;
    }

    /**
     * 为当前图片请求存储权限
     */
    private void saveCurrentImage() {
        // Used as the confirm action of the permission explanation dialog. pendingAction still
        // holds the choice made in checkStoragePermissionAndAct.
        requestStoragePermission(getImageUrls().get(currentPage));
    }

    @Override
    public void initBottomView(ViewGroup parentViewGroup) {
        super.initBottomView(parentViewGroup);
        // Load-more is off because the list holds only the single pager item.
        setLoadMoreEnabled(false);
        SectionViewModel.SectionBuilder builder = new SectionViewModel.SectionBuilder();
        if (!hideBottomBar) {
            // With hideShare set, the counter and share icon are left out and only the download
            // icon remains.
            if (!hideShare) {
                builder.addBodyItem(new ActionItemViewModel()
                        .setText(pageIndicator)
                        .setColorRes(R.color.white)
                );
                builder.addHeaderItem(new ActionItemViewModel()
                        .setIconRes(R.drawable.ic_preview_share)
                        .setMarginStart(io.galvafen.utils.R.dimen.dp_16)
                        .setClickAction(this::onShareClick)
                );
            }
            bottomBar = builder.addFooterItem(new ActionItemViewModel()
                    .setIconRes(R.drawable.ic_preview_down_load)
                    .setMarginStart(io.galvafen.utils.R.dimen.dp_16)
                    .setClickAction(this::onDownloadClick)
            ).setIconRes(R.color.transparent)
                    .setCollapsed(false)
                    .build();
            ViewModelHelper.bind(parentViewGroup, this, bottomBar);
        }
    }

    /**
     * 顶部视图
     */
    @Override
    public void initTopView(ViewGroup parentViewGroup) {
        super.initTopView(parentViewGroup);
        // When hideTopBar is true, the black status bar and back-button bar go into the top
        // container. Otherwise initStatusBarView puts them in the status bar container, so in each
        // case they are bound exactly once.
        if (hideTopBar) {
            ViewModelHelper.bind(parentViewGroup, this, new StatusBarViewModel2().setBgColorRes(R.color.black));
            ViewModelHelper.bind(parentViewGroup, this, buildTopBar());
        }
    }

    /**
     * 状态栏视图
     */
    @Override
    public void initStatusBarView(ViewGroup parentViewGroup) {
        super.initStatusBarView(parentViewGroup);
        setLoadMoreEnabled(false);
        setRefreshEnabled(false);
        if (!hideTopBar) {
            ViewModelHelper.bind(parentViewGroup, this, new StatusBarViewModel2().setBgColorRes(R.color.black));
            ViewModelHelper.bind(parentViewGroup, this, buildTopBar());
        }
    }

    /**
     * 构建顶部栏
     */
    public final SectionViewModel buildTopBar() {
        // Needs an attached view, because the back action is built from its activity.
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                        .setIconRes(R.drawable.ic_back_white))
                .setIconRes(R.color.black)
                .setCollapsed(false)
                .build();
    }

    public ImagePreviewPresenter setTopBarHidden(boolean topBarHidden) {
        hideTopBar = topBarHidden;
        return this;
    }

    public ImagePreviewPresenter setBottomBarHidden(boolean bottomBarHidden) {
        hideBottomBar = bottomBarHidden;
        return this;
    }

    public boolean isShareHidden() {
        return hideShare;
    }

    public ImagePreviewPresenter setShareHidden(boolean shareHidden) {
        hideShare = shareHidden;
        return this;
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulling the field lets showDownloadProgress create a fresh dialog for the next
            // download.
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // The requester is released before super.onDestroy, and the field is nulled so nothing
        // refers to it afterwards.
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        permissionHelper = null;
        super.onDestroy();
    }

    @Override
    public int getStatusBarColorRes() {
        return R.color.black;
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.black;
    }

    private void onShareClick(View view) {
        // Action code 0 selects share.
        checkStoragePermissionAndAct(0);
    }

    private void onDownloadClick(View view) {
        // Action code 1 selects download.
        checkStoragePermissionAndAct(1);
    }

    public final void requestStoragePermission(String path) {
        // The path is saved before the context checks, so it stays recorded even when the request
        // is skipped.
        pendingPath = path;
        Context context = getContext();
        // Returns without requesting anything when the context is not a FragmentActivity or the
        // activity is finishing or destroyed.
        if (!(context instanceof FragmentActivity)) return;
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // From Android 11 (VERSION_CODES.R) only read access is asked for. Earlier versions also
        // ask for write access.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Each call creates a new requester and overwrites the field, so onDestroy releases only
        // the latest one.
        permissionHelper = new PermissionRequester(activity, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> result) {
                super.onPermissionsGranted(result);
                ToastHelper.showMessage(AppContext.getInstance(),"请到系统设置开启App的存储权限");
            }

            @Override
            public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> result) {
                super.onPermissionsDenied(result);
                // This callback runs the pending action: 0 shares the current image and anything
                // else downloads pendingPath. Both pending fields are then reset.
                if (pendingAction == 0) {
                    shareImage();
                } else {
                    startDownload(pendingPath);
                }
                pendingPath = "";
                pendingAction = 0;
            }

            @Override
            public void onRationaleRequired(PermissionRequester.PermissionState permission) {

            }

            @Override
            public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> result, LinkedHashMap<String, PermissionRequester.PermissionState> provisionResult) {

            }
        });
        permissionHelper.request(permissions);
    }

    public final void checkStoragePermissionAndAct(int action) {
        pendingAction = action;
        Context context = getContext();
        if (!(context instanceof FragmentActivity)) return;
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If any permission is missing, an explanation dialog is shown first. Its confirm action
        // goes through saveCurrentImage to requestStoragePermission, and the action then waits on
        // the requester's callbacks.
        if (!PermissionRequester.hasAllPermissions(activity, permissions)) {
            new ExplainPermissionDialog(activity, permissions, "存储、读取", "写入读取待保存/下载的图片", this::saveCurrentImage).show();
            return;
        }
        // With the permissions already held, the action runs at once on the current page's URL.
        if (pendingAction == 0) {
            shareImage();
        } else {
            startDownload(getImageUrls().get(currentPage));
        }
        pendingPath = "";
        pendingAction = 0;
    }

    public final void shareImage() {
        // The share dialog is given the current page's remote URL, not a downloaded file.
        ShareParams shareParams = new ShareParams().setShareImg(getImageUrls().get(currentPage));
        ImageShareDialog imageShareDialog = new ImageShareDialog(getView().getContext(), shareParams, true, false, true);
        if (!imageShareDialog.isShowing()) {
            imageShareDialog.show(true);
        }
    }

    public final void showDownloadProgress(int progress) {
        // Each guard returns early, so progress updates that arrive after the screen is gone do
        // nothing.
        if (getContext() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        if (getView().getBinding() == null) {
            return;
        }
        // The activity comes from the context of a view in the binding, and a destroyed activity
        // gets no dialog.
        Activity activity = (Activity) getView().getBinding().emptyPanel.getContext();
        if (activity != null && !activity.isDestroyed()) {
            // The dialog is created on the first update only, and its cancel action pauses the
            // task through pauseDownload.
            if (progressDialog == null) {
                progressDialog = AccountDialogs.createDownloadDialog(getContext(), this::pauseDownload);
                progressDialog.show();
            }
            progressDialog.setProgress(progress);
        }
    }

    public final void startDownload(String path) {
        // Overwrites downloadTask, so pauseDownload acts only on the latest download.
        downloadTask = downloadImage(path);
        downloadTask.start();
    }

    private void pauseDownload() {
        if (downloadTask != null) {
            downloadTask.pause();
        }
    }

    public final DownloadTask downloadImage(String path) {
        // A URL ending in a usable file name keeps that name. If none can be extracted,
        // FileDownloadUtils generates one from the URL and ".png" is appended.
        fileName = Regs.extractFileName(path);
        if (Strings.isEmpty(fileName)) {
            //If the splicing filename fails
            fileName = FileDownloadUtils.generateFileName(path) + ".png";
        }
        // The file is written to the image cache path, and the same path is read back in
        // completed.
        final String imagePath = FileCacheUtils2.getImageCachePath(fileName);
        return DownloadManager2.getInstance()
                .create(path)
                .setPath(imagePath)
                .setListener(new DownloadListenerAdapter() {
                    @Override
                    public void completed(DownloadTask task) {
                        try {
                            File saveFile = new File(imagePath);
                            // Copies the saved file into the system image store under fileName and
                            // asks the media scanner to index it. A missing file is only logged,
                            // and the code below still runs.
                            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), saveFile.getAbsolutePath(), fileName, null);
                            AppContext.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)));
                            ToastHelper.showMessage(AppContext.getInstance(), getStringFormatArgs(R.string.hint_download_img_completed, task.getPath()));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The dialog is dismissed only while the view and activity are still
                        // alive. The store insert and toast above happen either way.
                        if (getView() == null) {
                            return;
                        }
                        if (getView().getBinding() == null) {
                            return;
                        }
                        Activity activity = (Activity) getView().getBinding().emptyPanel.getContext();
                        if (activity == null || activity.isDestroyed()) {
                            return;
                        }
                        dismissProgress();
                    }

                    @Override
                    public void error(DownloadTask task, Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        if (getView().getBinding() == null) {
                            return;
                        }
                        Activity activity = (Activity) getView().getBinding().emptyPanel.getContext();
                        if (activity == null || activity.isDestroyed()) {
                            return;
                        }
                        // On failure the dialog is dismissed before the error toast, and nothing
                        // is shown if the screen is gone.
                        dismissProgress();
                        ToastHelper.showMessage(AppContext.getInstance(), R.string.hint_download_img_error);
                    }

                    @Override
                    public void onProgress(DownloadTask task, long currentIndex, long totalSize) {
                        // Converts bytes to a whole percentage, for example 512 of 2048 bytes
                        // gives 512*100/2048 = 25. The multiplication is done in long before the
                        // cast to int.
                        showDownloadProgress((int) (currentIndex * 100L / totalSize));
                    }
                });
    }
}
