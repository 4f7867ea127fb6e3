/*
 * Shows one gallery image full screen from a JSON-encoded bean passed in the launch intent, lets a
 * long press download it into the image cache and register it with the media store, and hosts a
 * floating music disk linked to the bean's article. start puts the JSON into the intent. onCreate
 * binds the views, then initData sizes the status-bar spacer and initWidget parses the bean, loads
 * the image with Glide and builds the floating disk. onStart wires the click handlers.
 * Player-state messages from the RxBus drive the disk's spinning cover, buffering spinner and
 * progress ring, and share the rotating flag and rotateAnimation with onResume. The downloading
 * flag is set when a download starts and cleared by the task's completed or error callback, and
 * while it is set a long press shows a toast instead of the download dialog.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.card.ReusableDialogListener;
import app.card.ViewInitListener;
import app.common.PermissionHelper;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import app.ui.DownloadListenerAdapter;
import app.ui.holder.DailyRecordViewHolder;
import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.FileCacheUtils2;
import app.util.SystemUiUtils;
import app.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArtGalleryBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.CircularProgressView;
import com.elrelor.android.newFramework.widget.MusicFloatingDisk;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.luck.picture.lib.photoview.PhotoView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

import download.DownloadManager2;
import download.DownloadTask;

import io.galvafen.library.helper.AppManager;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Regs;
import io.galvafen.utils.util.Strings;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Hashtable;

/**
 * 查看画廊图片大图，长按可下载图片
 */
public class ArtScanPhotoActivity extends AppCompatActivity {

    /**
     * Spacer view standing in for the status bar; initData sets its height to the status bar
     * height and initWidget paints it black.
     */
    public View systemBarView;
    public ImageView backButton;
    public PhotoView photoView;

    /**
     * Parsed from the "jsonBean" extra in initWidget; it stays null if the extra is empty or
     * parses to null. openArticle and onImageLongClick read it directly, so they rely on
     * initWidget having set it.
     */
    public ArtGalleryBean artGalleryBean;

    /**
     * Clicking this view opens the article, and its on-screen position decides where the floating
     * disk is placed.
     */
    public View playerBackground;
    /**
     * Player-state subscription made in subscribePlayerState; AutoDispose also ties it to the
     * lifecycle, and onDestroy disposes it.
     */
    @SuppressLint("AutoDispose")
    public Disposable subscription;
    public CompositeDisposable compositeDisposable;
    public MusicFloatingDisk musicFloatingDisk;
    public ImageView coverImage;
    public CircularProgressView progressView;
    public ProgressBar progressBar;
    public View progressLayout;
    public Animation rotateAnimation;
    /**
     * Set true by the animation's start callback and by a playing message, and false on animation
     * end, pause or buffering; onResume and startRotateAnimation use it to decide whether to
     * restart the spin.
     */
    public boolean rotating;
    /**
     * Bitmap built with Bitmap.createBitmap from the one Glide delivered and handed back to Glide
     * for display; it is recycled before being replaced and again in onDestroy.
     */
    public Bitmap bitmap;

    /**
     * Created on the first download dialog and reused for later ones.
     */
    public DialogManager dialogManager;
    public boolean downloading;
    /**
     * File name worked out in downloadImage; the completion callback also uses it as the media
     * store title.
     */
    public String imageName = "";
    public DownloadTask downloadTask;

    /**
     * Does nothing when the JSON is empty or the context is null. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context launch the screen. The "jsonBean" key must match the one initWidget
     * reads.
     */
    public static void start(Context context, String jsonBean) {
        if (TextUtils.isEmpty(jsonBean) || context == null) return;
        Intent intent = new Intent(context, ArtScanPhotoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("jsonBean", jsonBean);
        context.startActivity(intent);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed again in onDestroy.
        AppManager.addActivity(this);
        setContentView(getLayoutId());

        changeStatusBarTextColor(true);
        systemBarView = findViewById(R.id.system_bar);
        backButton = findViewById(R.id.back_btn);
        photoView = findViewById(R.id.img);
        playerBackground = findViewById(R.id.main_player_bg);
        progressLayout = findViewById(R.id.fl_progress);

        // The views must be found before these two calls because both use them. initWidget is what
        // creates musicFloatingDisk, which is why the attach check comes after it.
        initData();
        initWidget();
        // Non-null only if initWidget reached initFloatingDisk, which needs a non-empty extra that
        // parses to a non-null bean.
        if (musicFloatingDisk != null)
            musicFloatingDisk.attachToWindow(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 根据播放状态恢复或停止封面旋转动画
        MediabBrowserListener service = MusicManager.getInstance().getService();
        // The spin is restored only once the disk layout has been inflated (coverImage is set in
        // onInitView) and an animation has been created. Inside, it restarts when rotating is
        // false or the animation is not currently running (started and not yet ended).
        if (service != null && coverImage != null && rotateAnimation != null) {
            if (service.isPlaying()) {
                if (rotateAnimation == null || !rotating || !(rotateAnimation.hasStarted() && !rotateAnimation.hasEnded()))
                    startRotateAnimation();
            } else {
                coverImage.clearAnimation();
            }
        }

        // This class's simple name contains neither string, so the article id is cleared on every
        // resume; only a subclass whose name contains one of them would keep it.
        if(!this.getClass().getSimpleName().contains("BrowserActivity") && !this.getClass().getSimpleName().contains("browseractivity")){
            AppContext.getInstance().setArticleId("");
        }
        MobclickAgent.onResume(this);

        // Repositions the disk only when it is actually attached.
        if (musicFloatingDisk!=null && musicFloatingDisk.isAdded())
            musicFloatingDisk.refreshPosition();

    }

    //更换状态栏文字颜色
    public void changeStatusBarTextColor(boolean black) {
        // onCreate calls this with true and initWidget later with false, so the false branch
        // decides the final look: a transparent status bar without the light-icon flag. Below API
        // 24 the argument is ignored, and the bar is made transparent with the light-icon flag
        // set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (black) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                SystemUiUtils.makeStatusBarTransparent(this);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
            window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start and sets the same listeners each time; it relies on the views bound
        // in onCreate.
        initClick();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The call is made only for what the getResources override below does to the
        // configuration; its return value is not used.
        if (newConfig.fontScale != 1) {
            getResources();
        }
    }

    /**
     * Pins the font scale to 1 so that text ignores the system font size. For example, with a
     * system scale of 1.3 and a density of 3.0, the configuration is set to 1, resources are
     * rebuilt from a configuration context, and the original metrics' scaledDensity becomes 3.0
     * instead of 3.9.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            configuration.fontScale = 1;
            resources = createConfigurationContext(configuration).getResources();
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
        }
        return resources;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Reads the platform dimen by name; getIdentifier returns 0 when it is not found, and the
        // method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // post defers the work until after layout, so the background's screen location and size
        // are real values and not zeros.
        playerBackground.post(this::updateFloatingPosition);
    }

    /**
     * Puts the disk at the top-left corner of the player background. Screen coordinates include
     * the status bar, so its height is subtracted: a background at (0, 1800) with a 72 px status
     * bar gives setPosition(0, 1728).
     */
    private void updateFloatingPosition() {
        int[] location = new int[2];
        playerBackground.getLocationOnScreen(location);

        Rect rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        rect.right = location[0] + playerBackground.getWidth();
        rect.bottom = location[1] + playerBackground.getHeight();

        if (musicFloatingDisk != null) {
            musicFloatingDisk.setPosition(rect.left,rect.top - getStatusBarHeight());
        }
    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.activity_art_scan_photo;
    }

    public void initData() {
        SystemUiUtils.makeStatusBarTransparent(this);
        ViewGroup.LayoutParams layoutParams = systemBarView.getLayoutParams();
        // Changing the existing params without calling setLayoutParams still takes effect, because
        // no layout pass has run yet during onCreate.
        layoutParams.height = getStatusBarHeight();
    }

    public void initClick() {
        backButton.setOnClickListener(this::closeActivity);
        playerBackground.setOnClickListener(this::openArticle);
    }

    /**
     * Needs both the content id and the article id to be non-empty, though only the article id is
     * passed to the reader. Any exception from the launch is caught and printed.
     */
    private void openArticle(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(artGalleryBean.getContentId()) && !TextUtils.isEmpty(artGalleryBean.getArticleId())) {
            try {
                ReaderActivity.startReaderPlayNow(ArtScanPhotoActivity.this, "", artGalleryBean.getArticleId(), null, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void closeActivity(View view) {
        finish();
    }

    public void initWidget() {
        systemBarView.setBackgroundColor(Color.parseColor("#000000"));
        try {
            getWindow().setNavigationBarColor(Color.parseColor("#000000"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        photoView.setBackgroundColor(Color.parseColor("#000000"));
        changeStatusBarTextColor(false);
        // CENTER is only the starting scale type; the bitmap is later displayed through Glide with
        // fitCenter.
        photoView.setScaleType(ImageView.ScaleType.CENTER);

        Intent intent = this.getIntent();
        if (intent != null) {
            String json = intent.getStringExtra("jsonBean");

            // Returning here, or on a null bean below, also skips the long-press and tap listeners
            // set at the end of this method. A null intent skips only the image load and the disk.
            if (TextUtils.isEmpty(json))
                return;

            artGalleryBean = new Gson().fromJson(json, ArtGalleryBean.class);


            if (artGalleryBean == null) return;
            String imageUrl = artGalleryBean.getOriginalImg();

            // With an empty URL the progress overlay never appears and no image loads, but the
            // floating disk is still built.
            if (!TextUtils.isEmpty(imageUrl)) {
                progressLayout.setVisibility(View.VISIBLE);
                Glide.with(ArtScanPhotoActivity.this).load(imageUrl)
                        .into(new CustomTarget<Drawable>() {
                            public Bitmap loadedBitmap;

                            @Override
                            @SuppressLint("CheckResult")
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // Assumes that Glide decoded the resource as a BitmapDrawable.
                                loadedBitmap = (((BitmapDrawable) resource).getBitmap());
                                int bitWith = loadedBitmap.getWidth();
                                int bitHeight = loadedBitmap.getHeight();
                                ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
                                // The height is the view width times the ratio of the longer side
                                // to the shorter one, for either orientation. With a width of
                                // 1080, a 1000x2000 bitmap and a 2000x1000 bitmap both give 1080 *
                                // 2.0 = 2160.
                                if (bitWith < bitHeight) {
                                    layoutParams.height = (int) (layoutParams.width * (bitHeight * 1F / bitWith));
                                } else {
                                    layoutParams.height = (int) (layoutParams.width * (bitWith * 1F / bitHeight));
                                }
                                if (photoView != null) photoView.setLayoutParams(layoutParams);

                                RequestOptions options = new RequestOptions();
                                options.fitCenter();
                                if (photoView != null) {
                                    // The previous bitmap is recycled before the field is
                                    // replaced, so a repeated load does not keep the earlier one
                                    // alive.
                                    if (bitmap != null && !bitmap.isRecycled())
                                        bitmap.recycle();

                                    bitmap = Bitmap.createBitmap(loadedBitmap);
                                    Glide.with(ArtScanPhotoActivity.this).load(bitmap).apply(options)
                                            .into(photoView);
                                }
                                if (progressLayout != null)
                                    progressLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                if (progressLayout != null) progressLayout.setVisibility(View.GONE);
                            }
                        });

            }
            // Runs for any parsed bean, whether or not it has an image URL.
            initFloatingDisk();
        }


        photoView.setOnLongClickListener(this::onImageLongClick);

        photoView.setOnPhotoTapListener((view, x, y)->{});
    }

    /**
     * If either storage permission is missing, this asks for them and returns false, so the long
     * press is not consumed. The request callback is empty, so the user has to long-press again
     * after granting. Otherwise it shows the dialog, or a busy toast while a download is running,
     * and returns true.
     */
    private boolean onImageLongClick(View view) {
        if (!hasStoragePermission(ArtScanPhotoActivity.this.photoView.getContext())) {
            PermissionHelper.requestPermissions(ArtScanPhotoActivity.this.photoView.getContext(), () -> {
            }, Permission.Group.STORAGE);
            return false;
        } else {
            if (!downloading)
                showDownloadDialog(artGalleryBean.getOriginalImg());
            else
                ToastUtil.showToastReusing("下载中...请稍后尝试");
        }
        return true;
    }

    public final boolean hasStoragePermission(Context context) {
        // Both the write and the read permission must be granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public final void showDownloadDialog(String url) {
        if (ArtScanPhotoActivity.this.isDestroyed()) return;
        if (dialogManager == null) {
            // After the base handling, removes the entry keyed by the dialog's hash code from the
            // table passed in.
            dialogManager = new DialogManager() {
                @Override
                public void onDialogCreated(Activity host, AlertDialog dialog, Hashtable<String, ReusableDialog> dialogTag) {
                    super.onDialogCreated(host, dialog, dialogTag);
                    dialogTag.remove("" + dialog.hashCode());
                }
            };
        }

        dialogManager.showDialog(this, R.layout.dialog_download_photo, new ReusableDialogListener() {
            @Override
            public void onDialogShown(ReusableDialog dialog, View view, Hashtable<String,
                    ReusableDialog> dialogCache) {
                // 注册接口回调
                View contentView = view.findViewById(R.id.view_root);
                View closeView = view.findViewById(R.id.iv_close);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                TextView tvAgree = view.findViewById(R.id.tv_agree);
                // Only the agree button starts a download. Cancel, a tap on the root view and
                // close all just dismiss the dialog, and each of them ignores clicks that
                // ClickDebouncer reports as fast.
                tvAgree.setOnClickListener(v -> downloadPhoto(url, dialog, v));
                tvCancel.setOnClickListener(v -> onCancel(dialog, v));
                contentView.setOnClickListener(v->onViewRootClick(dialog,v));
                closeView.setOnClickListener(v->onCloseClick(dialog,v));


            }

            // The url comes from showDownloadDialog's argument. The flag is set before the task
            // starts, so a long press during the download gets the toast instead of a second
            // dialog.
            private void downloadPhoto(String url, ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
               downloadTask = downloadImage(url);
                downloading = true;
                downloadTask.start();
                dialog.dismissDialog();
            }

            private void onCancel(ReusableDialog dialog, View view) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                dialog.dismissDialog();
            }

            private void onViewRootClick(ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                dialog.dismissDialog();
            }
            private void onCloseClick(ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                dialog.dismissDialog();
            }

            @Override
            public void onDialogDismissed(ReusableDialog dialog, View view) {
                // Resets the title text on the dialog view when it is dismissed, so a reused view
                // shows the confirmation question again.
                if (ArtScanPhotoActivity.this.isDestroyed()) return;
                TextView tvTitle = view.findViewById(R.id.tv_title);
                tvTitle.setText("您确定要下载该图片？");
            }
        });
    }

    /**
     * Takes the file name from the URL. If that name is empty, it uses
     * FileDownloadUtils.generateFileName(url) plus ".png" instead. The file goes in the image
     * cache directory. The returned task is not started here; downloadPhoto starts it.
     * DownloadManager2.init runs on every call, before getInstance.
     */
    public final DownloadTask downloadImage(String finalImageUrl) {
        imageName = Regs.extractFileName(finalImageUrl);
        if (Strings.isEmpty(imageName)) {
            String cacheFileName = FileDownloadUtils.generateFileName(finalImageUrl);
            imageName = cacheFileName + ".png";
        }
        String imagePath = FileCacheUtils2.getImageCachePath(imageName);

        DownloadManager2.init();
        return DownloadManager2.getInstance()
                .create(finalImageUrl)
                .setPath(imagePath)
                .setListener(new DownloadListenerAdapter() {

                    @Override
                    public void started(DownloadTask bDownloadTask) {
                        super.started(bDownloadTask);
                    }

                    @Override
                    public void completed(DownloadTask bDownloadTask) {
                        // Adds the saved file to the media store under imageName, broadcasts a
                        // media scan for it, and shows its path in a toast. A
                        // FileNotFoundException is printed, and the flag is cleared after the try
                        // either way.
                        try {
                            File file = new File(imagePath);
                            File dirpath = file;

                            MediaStore.Images.Media.insertImage(AppContext.getInstance().getContentResolver(),
                                    dirpath.getAbsolutePath(),
                                    imageName,
                                    null);
                            AppContext.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dirpath)));

                            ToastHelper.showMessage(AppContext.getInstance(), app.common.ResourceUtils.getFormattedString(R.string.hint_download_img_completed, bDownloadTask.getPath()));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        downloading = false;
                    }

                    @Override
                    public void error(DownloadTask bDownloadTask, Throwable e) {
                        // Clearing the flag lets the next long press show the dialog again.
                        downloading = false;
                        ToastHelper.showMessage(AppContext.getInstance(), R.string.hint_download_img_error);
                    }

                    @Override
                    public void onProgress(DownloadTask bDownloadTask, long soFarBytes, long totalBytes) {
                    }
                });
    }

    /**
     * The disk calls back for its layout and then onInitView. setupFloatingDisk is called from
     * there, so the click handler and the subscription start only once the disk view exists. The
     * coverImage, progressView and progressBar fields that onResume and onPlayerStateChanged use
     * are also assigned there.
     */
    public final void initFloatingDisk() {
        musicFloatingDisk = new MusicFloatingDisk(ArtScanPhotoActivity.this);
        musicFloatingDisk.setOnInitViewListener(new ViewInitListener() {
            @Override
            public int getLayoutRes() {
                return R.layout.layout_floating_music_art;
            }

            @Override
            public void onInitView(View view) {
                // The subscription starts before coverImage, progressView and progressBar are
                // looked up a few statements below.
                setupFloatingDisk(artGalleryBean);
                coverImage = view.findViewById(R.id.iv_round);
                progressView = view.findViewById(R.id.iv_progress);
                progressBar = view.findViewById(R.id.pb_loading);

                // Loads the bean's small background image as a circle-cropped cover, without
                // animation and with a grey placeholder.
                GlideHelper.displayDrawable(
                        ArtScanPhotoActivity.this,
                        coverImage,
                        artGalleryBean.getSmallBackgroundImg(),
                        new RequestOptions().dontAnimate()
                                .circleCrop()
                                .placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED))
                );
            }
        });
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void setupFloatingDisk(ArtGalleryBean bean) {
        if (musicFloatingDisk != null) {
            musicFloatingDisk.setOnClickListener(v -> openBeanArticle(bean, v));
        }
        subscribePlayerState();
    }

    /**
     * Needs only a non-empty article id, unlike openArticle, which also requires the content id.
     */
    private void openBeanArticle(ArtGalleryBean bean, View v) {
        if (ClickDebouncer.isFastClick()) return;
        if (bean != null && !TextUtils.isEmpty(bean.getArticleId())) {
            ReaderActivity.startReaderPlayNow(ArtScanPhotoActivity.this, "", bean.getArticleId(), null, false);
        }
    }

    @SuppressLint("AutoDispose")
    public final void subscribePlayerState() {
        if (musicFloatingDisk == null) return;
        // Results are delivered on the main thread. AutoDispose ends the subscription at the
        // lifecycle event that matches the state it was made in.
        subscription = RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(this::onPlayerStateChanged);
    }

    /**
     * Ignored until the disk is attached. The spin and spinner part reacts only to messages for
     * this bean's article with content type "0". Buffering shows the spinner and stops the spin.
     * Playing starts the spin if it is not already rotating. Pause stops it. Every non-buffering
     * message hides the spinner.
     */
    private void onPlayerStateChanged(UpdataPlayerStateMsg playerStateMsg) throws Exception {
        if (musicFloatingDisk == null || !musicFloatingDisk.isAdded()) return;
        if (playerStateMsg != null) {

            if (artGalleryBean != null && !TextUtils.isEmpty(playerStateMsg.getArticleId()) && TextUtils.equals(playerStateMsg.getArticleId(), artGalleryBean.getArticleId())
                    && TextUtils.equals("0", playerStateMsg.getContentType()))
                if (playerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    rotating = false;
                    stopRotateAnimation();
                } else {
                    if (playerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing && TextUtils.equals("0", playerStateMsg.getContentType())) {
                        if (rotateAnimation == null || !rotating) {
                            startRotateAnimation();
                            rotating = true;
                        }

                    } else if (playerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Pause) {
                        rotating = false;
                        stopRotateAnimation();
                    }
                    if (progressBar.getVisibility() != View.INVISIBLE) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

            // This progress part is not filtered by article id. The zero check keeps the division
            // from dividing by zero. The product is taken before dividing, so 30000 ms of 120000
            // ms gives 30000 * 100 / 120000 = 25.
            if (playerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing && playerStateMsg.getTotalTime() != 0 && TextUtils.equals("0", playerStateMsg.getContentType())) {
                int progress = (int) (playerStateMsg.getCurrentTime() * 100 / playerStateMsg.getTotalTime());
                if (progressView != null) {
                    progressView.setProgress(progress);
                }
            } else if (playerStateMsg.getState() != UpdataPlayerStateMsg.Type.Player_Playing && TextUtils.equals("0", playerStateMsg.getContentType())) {
                // For a content-type "0" message that is not playing, this clears the shared
                // static current-playing ids in DailyRecordViewHolder.
                DailyRecordViewHolder.currentPlayingArticleId = "";
                DailyRecordViewHolder.currentPlayingContentId = "";
            } else {
                // Reached for any content type other than "0", and for a playing message whose
                // total time is zero; both reset the ring to 0.
                if (progressView != null)
                    progressView.setProgress(0);
            }

        }

    }

    /**
     * Clears the animation from the cover, then cancels and resets it. If coverImage is still
     * null, the exception that results is caught and printed.
     */
    public final void stopRotateAnimation() {
        if (rotateAnimation != null)
            try {
                coverImage.clearAnimation();
                rotateAnimation.cancel();
                rotateAnimation.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Any running spin is stopped first. A fresh animation is loaded from the resource on each
     * call, and a linear interpolator keeps the speed constant. The listener keeps rotating in
     * step with the animation. coverImage must already be set.
     */
    public final void startRotateAnimation() {
        if (rotating){
            stopRotateAnimation();
        }
        rotateAnimation = AnimationUtils.loadAnimation(ArtScanPhotoActivity.this, R.anim.rotate_round_image);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rotating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rotating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        coverImage.startAnimation(rotateAnimation);

    }

    /**
     * Recycles the bitmap, detaches the disk, leaves AppManager, disposes the subscription and
     * stops the spin, all before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmap = null;
        if (musicFloatingDisk != null)
            musicFloatingDisk.removeFromWindow();

        AppManager.removeActivity(this);
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
        stopRotateAnimation();
        rotateAnimation = null;
        super.onDestroy();
    }
}
