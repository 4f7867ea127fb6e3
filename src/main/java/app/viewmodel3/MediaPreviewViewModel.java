/*
 * Shows a pager of media entries with a dot indicator, plays the video on the selected page while
 * pausing the others, and shares, saves or downloads the current image. onViewAttached binds the
 * status bar and title bar, then creates a MediaPagerViewModel. That pager reports page readiness
 * and hands back its ViewPager2, on which setupPager registers page callbacks and schedules the
 * jump to the start page. currentPage tracks the selected page; while it is still -1, the image
 * actions use position instead. checkPermissionAndRun and saveImage keep the pending action and
 * image url in fields across the permission flow. Downloads go through DownloadManager2 into the
 * image cache, show a progress dialog and, on completion, are inserted into MediaStore.
 */
package app.viewmodel3;

import app.util.FileCacheUtils2;
import app.util.PermissionRequester;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.MediaEntity;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.newFramework.widget.LineDotNavigator;
import com.elrelor.android.view.dialog.ImageShareDialog;

import io.galvafen.library.core.event.extend.OnViewPager2ChangeAdapter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.viewmodel.BaseViewModel;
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

import app.viewmodel2.MediaPagerViewModel;
import app.viewmodel2.StatusBarViewModel2;

import app.ui.DownloadListenerAdapter;

import app.common.AccountDialogs;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import download.DownloadTask;
import download.DownloadManager2;

import app.databinding.ActivityPreviewMediaBinding;

import app.lib.holder.VideoViewHolder;

import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

public class MediaPreviewViewModel extends BaseViewModel<ActivityInterface<ActivityPreviewMediaBinding>> {

    public final List<MediaEntity> entityList = new ArrayList<>();
    /**
     * True when more than one entity was given; set in onViewAttached.
     */
    public ObservableBoolean multiple = new ObservableBoolean();
    public final RxProperty<String> pageIndexText = new RxProperty<>("1/1");
    /**
     * 当前的播放位置
     */
    public int position;
    /**
     * The task most recently started by startDownload; pauseDownload acts only on this one.
     */
    public DownloadTask downloadTask;
    /**
     * Created lazily by showProgress and set back to null by dismissDialog, so the next download
     * opens a new dialog.
     */
    public MaterialDialog progressDialog;

    public MediaPagerViewModel mediaPager;

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_preview_media;
    }

    public boolean showOriginal;

    public boolean firstLoad = true;
    public PermissionRequester mPermissionRequest;

    /**
     * Stays -1 until a page is selected or withCurrentPage sets it; until then, the image actions
     * use position.
     */
    public int currentPage = -1;
    public String imageUrl = "";
    public String fileName = "";
    /**
     * 0 means share and any other value means download; it is reset to 0 after an action runs.
     */
    public int mPendingAction;

    public List<MediaEntity> entities;

    /**
     * 跳转时间
     */
    public long seekPosition;

    public boolean isPageReady() {
        return pageReady;
    }

    /**
     * Written by updatePageReady from the pager callback, and set to false by pausePlayback when
     * no pager exists.
     */
    public boolean pageReady;

    public int getCurrentPage() {
        return this.currentPage;
    }


    /**
     * A null or empty list leaves entities null. position is the page to open first, and
     * seekPosition is the video offset for it.
     */
    public MediaPreviewViewModel(ArrayList<MediaEntity> entities, int position, long seekPosition) {
        this.position = position;
        if (entities != null && !entities.isEmpty()) {
            this.entities = entities;
        }
        this.firstLoad = true;
        this.seekPosition = seekPosition;
    }

    public MediaPreviewViewModel withShowOriginal(boolean value) {
        showOriginal = value;
        return this;
    }

    public boolean isShowOriginal() {
        return showOriginal;
    }

    public MediaPreviewViewModel withCurrentPage(int page) {
        currentPage = page;
        return this;
    }

    private void setupPager(ViewPager2 viewPager) {
        // Does nothing until initPager has created the pager.
        if (mediaPager == null)return;
        mediaPager.isDefaultNight().registerOnPageChangeCallback(new OnViewPager2ChangeAdapter() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Scroll state, offsets and selection are all forwarded, so the dot navigator
                // follows the pager.
                getView().getBinding().indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                getView().getBinding().indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // currentPage is updated before any guard, so the image actions use the new page
                // even when no entity or view is found below.
                currentPage = position;
                getView().getBinding().indicator.onPageSelected(position);
                if (entities == null || entities.isEmpty()) return;
                int size = entities.size();
                ViewGroup viewGroup = mediaPager.isDefaultNight();
                if (viewGroup == null) return;
                // ViewPager2 keeps its pages in a RecyclerView that is its first child; only
                // children that are currently laid out can be visited.
                RecyclerView recyclerView = (RecyclerView) viewGroup.getChildAt(0);
                MediaEntity mediaEntity = entities.get(position);
                if (mediaEntity==null)return;
                // The loop is bounded by the entry count, not the child count; child slots that
                // hold no view are skipped.
                for (int j = 0; j < size; j++) {
                    View childAt = recyclerView.getChildAt(j);
                    if (childAt == null)continue;
                    RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childAt);
                    if (!(childViewHolder instanceof VideoViewHolder)) continue;
                    VideoViewHolder viewHolder = (VideoViewHolder) childViewHolder;
                    // Each visited video holder not bound to the selected position is paused.
                    if (childViewHolder.getBindingAdapterPosition() != position) {
                        viewHolder.pause();
                    } else {
                        // seekPosition is used only once: 5000 resumes the first selected video at
                        // 5000, then -1 makes later selections call plain resume.
                        if (seekPosition > 0) {
                            viewHolder.resumeAt(seekPosition);
                            seekPosition = -1;
                        } else {
                            viewHolder.resume();
                        }
                    }
                }
            }
        });
        // Jumps to position without animation 150 ms later, after the callback above is
        // registered.
        viewPager.postDelayed(this::setInitialPage, 150);
    }

    public long getPlaybackTime() {
        if (mediaPager == null) {
            Log.v("aptx", "catchTime7");
            // -1 means no pager exists yet.
            return -1;
        }
        Log.v("aptx", "catchTime8");
        return mediaPager.getProgressBar();
    }

    public final SectionViewModel buildTitleBar() {
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()).setIconRes(R.drawable.ic_back_white))
                .setIconRes(R.color.black)
                .setCollapsed(false)
                .build();
    }

    public void pausePlayback() {
        if (mediaPager == null) {
            pageReady = false;
            return;
        }
        mediaPager.getNightProgressColor();
    }

    /**
     * Returns a fresh list, empty when entities is null, so changes to the returned list do not
     * reach entities.
     */
    public final List<MediaEntity> getEntities() {
        List<MediaEntity> list = new ArrayList<>();
        if (entities != null && !entities.isEmpty()) {
            list.addAll(entities);
        }
        return list;
    }

    public final void dismissDialog() {
        if (progressDialog != null) {
            // Cleared so that showProgress creates a new dialog next time.
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy; the field is set to null either way.
        if (this.mPermissionRequest != null) {
            this.mPermissionRequest.release();
        }
        this.mPermissionRequest = null;
        super.onDestroy();
    }

    @Override
    public void onViewAttached(View view) {
        // entities must be set by this point; setupNavigator needs the pager that initPager
        // creates just before it.
        multiple.set(entities.size() > 1);
        ViewModelHelper.bind(getView().getBinding().overlayFrame, this, new StatusBarViewModel2().setBgColorRes(R.color.black));
        ViewModelHelper.bind(getView().getBinding().footerFrame, this, buildTitleBar());
        initPager();
        setupNavigator();
    }

    public final void setupNavigator() {
        // Needs initPager to have run; the dot count equals the entity count.
        ViewGroup viewGroup = mediaPager.isDefaultNight();
        if (viewGroup == null) return;
        LineDotNavigator dotNavigator = new LineDotNavigator(viewGroup.getContext());
        dotNavigator.setCount(entities.size());
        // Unselected dots are translucent white, and the selected dot is opaque white.
        dotNavigator.setNormalColor(Color.parseColor("#77FFFFFF"));
        dotNavigator.setSelectedColor(Color.parseColor("#FFFFFFFF"));
        getView().getBinding().indicator.setNavigator(dotNavigator);
    }

    public final void initPager() {
        // The pager gets the same list and seek offset. It calls updatePageReady with its
        // readiness and setupPager with its ViewPager2.
        mediaPager = new MediaPagerViewModel(entities)
                .setSeekPosition(this.seekPosition)
                .setCallback(this::updatePageReady);
        mediaPager
                .setPageListener(this::setupPager);
        ViewModelHelper.bind(getView().getBinding().bottomLayout, this, mediaPager);
    }

    public final void saveImage(final MediaEntity item) {
        // Only entries of type "1" with a non-empty image are saved; anything else returns without
        // effect.
        if (item == null || !TextUtils.equals("1", item.getType()) || TextUtils.isEmpty(item.getImage())) {
            return;
        }
        // Kept in a field so the permission callbacks can use it after request returns.
        this.imageUrl = item.getImage();
        Context context = getContext();
        // The permission flow needs a live FragmentActivity; without one, nothing happens.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        this.mPermissionRequest = new PermissionRequester(activity, new PermissionRequester.PermissionCallback() {
            @Override
            public void onRationaleRequired(PermissionRequester.PermissionState deniedState) {
            }

            @Override
            public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> grantedPermissions, LinkedHashMap<String, PermissionRequester.PermissionState> deniedPermissions) {
            }

            @Override
            public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> deniedPermissions) {
                super.onPermissionsGranted(deniedPermissions);
                ToastHelper.showMessage(AppContext.getInstance(), "请到系统设置开启App的存储权限");
            }

            @Override
            public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> grantedPermissions) {
                super.onPermissionsDenied(grantedPermissions);
                if (MediaPreviewViewModel.this.mPendingAction == 0) {
                    shareImage();
                } else {
                    startDownload(MediaPreviewViewModel.this.imageUrl);
                }
                MediaPreviewViewModel.this.imageUrl = "";
                MediaPreviewViewModel.this.mPendingAction = 0;
            }

        });
        // From API level R onward, only read access is requested; earlier versions also ask for
        // write access.
        this.mPermissionRequest.request(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE} : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    public final void checkPermissionAndRun(int action) {
        // Stored before any check, so it stays set when the explanation dialog is shown in place
        // of running the action.
        this.mPendingAction = action;
        Context context = getContext();
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String[] required = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE} : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If any permission is missing, an explanation dialog is shown with saveCurrentImage as
        // its action, and nothing runs now.
        if (!PermissionRequester.hasAllPermissions(activity, required)) {
            new ExplainPermissionDialog(activity, required, "存储、读取", "写入读取待保存/下载的图片", () -> saveCurrentImage()).show();
            return;
        }
        // With every permission granted, 0 shares and any other value downloads.
        if (this.mPendingAction == 0) {
            shareImage();
        } else {
            // The download branch uses the entity at currentPage, or at position before any page
            // is selected. The entry must have a non-empty url, but its image is what gets
            // downloaded.
            MediaEntity entity = getEntities().get(this.currentPage >= 0 ? this.currentPage : this.position);
            if (entity == null || !TextUtils.equals("1", entity.getType()) || TextUtils.isEmpty(entity.getUrl())) {
                return;
            }
            String imgUrl = entity.getImage();
            startDownload(imgUrl);
        }
        // Both fields are reset only after a share or a started download; the early returns above
        // leave them unchanged.
        this.imageUrl = "";
        this.mPendingAction = 0;
    }

    public final void shareImage() {
        // Uses the entry at position. It needs type "1" and a non-empty url, but the entry's image
        // is what is shared.
        MediaEntity entity = getEntities().get(position);
        if (entity == null || !TextUtils.equals("1", entity.getType()) || TextUtils.isEmpty(entity.getUrl())) {
            return;
        }
        ShareParams params = new ShareParams()
                .setShareImg(entity.getImage());
        ImageShareDialog dialog = new ImageShareDialog(getView().getContext(), params, true, false, true);
        if (!dialog.isShowing()) {
            dialog.show(true);
        }
    }

    /**
     * The file name comes from the URL. When none can be extracted, it is derived through
     * FileDownloadUtils.generateFileName with ".png" appended. The fileName field is overwritten for every
     * task.
     */
    public final DownloadTask createDownloadTask(String url) {
        fileName = Regs.extractFileName(url);
        if (Strings.isEmpty(fileName)) {
            fileName = FileDownloadUtils.generateFileName(url) + ".png";
        }
        // The file is saved under the image cache path for that name, so a repeated file name maps
        // to the same path.
        String path = FileCacheUtils2.getImageCachePath(fileName);
        DownloadTask task = DownloadManager2.getInstance()
                .create(url)
                .setPath(path)
                .setListener(new DownloadListenerAdapter() {
                    @Override
                    public void completed(DownloadTask task) {
                        try {
                            File file = new File(path);
                            // Inserts the image into MediaStore and broadcasts a scan of the file.
                            // A FileNotFoundException from insertImage is printed, and the rest of
                            // the method still runs.
                            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), fileName, null);
                            //发广播通知图库更新
                            AppContext.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            ToastHelper.showMessage(AppContext.getInstance(), getStringFormatArgs(R.string.hint_download_img_completed, task.getPath()));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // Dismissing the dialog is skipped when the view, binding or activity is
                        // gone.
                        if (getView() == null) return;
                        if (getView().getBinding() == null) return;
                        Activity activity = (Activity) getView().getBinding().overlayFrame.getContext();
                        if (activity == null || activity.isDestroyed()) return;
                        dismissDialog();
                    }

                    @Override
                    public void error(DownloadTask task, Throwable e) {
                        // On error, the dialog is dismissed and the toast shown only while the
                        // activity is alive.
                        if (getView() == null) return;
                        if (getView().getBinding() == null) return;
                        Activity activity = (Activity) getView().getBinding().overlayFrame.getContext();
                        if (activity == null || activity.isDestroyed()) return;
                        dismissDialog();
                        ToastHelper.showMessage(AppContext.getInstance(), R.string.hint_download_img_error);
                    }

                    @Override
                    public void onProgress(DownloadTask task, long soFarBytes, long totalBytes) {
                        // Percent of bytes received: 512 of 2048 gives 25.
                        int progress = (int) (((double) soFarBytes / (double) totalBytes) * 100d);
                        showProgress(progress);
                    }
                });
        return task;
    }

    public final void startDownload(String url) {
        // Replaces downloadTask, so the dialog's pause acts on the newest task.
        downloadTask = createDownloadTask(url);
        downloadTask.start();
    }

    public final void showProgress(int progress) {
        // Nothing is shown once the context, view, binding or activity is gone.
        if (getContext() == null) return;
        if (getView() == null) return;
        if (getView().getBinding() == null) return;
        Activity activity = (Activity) getView().getBinding().overlayFrame.getContext();
        if (activity == null || activity.isDestroyed()) return;
        if (progressDialog == null) {
            // Created on the first progress report; the dialog's callback pauses the current task.
            progressDialog = AccountDialogs.createDownloadDialog(getContext(), this::pauseDownload);
            progressDialog.show();
        }
        progressDialog.setProgress(progress);
    }

    private void pauseDownload() {
        if (downloadTask != null) {
            downloadTask.pause();
        }
    }

    private void updatePageReady(Boolean pageReady) {
        // A null report counts as not ready.
        this.pageReady = pageReady != null && pageReady.booleanValue();
    }

    private void setInitialPage() {
        // position is the start index given to the constructor.
        mediaPager.isDefaultNight().setCurrentItem(position, false);
    }

    private void saveCurrentImage() {
        // Uses currentPage once a page has been selected, and the start position before that.
        saveImage(getEntities().get(currentPage >= 0 ? currentPage : position));
    }

}
