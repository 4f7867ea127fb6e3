/*
 * Builds an article poster inside a dialog and exports it as an image for sharing. The constructor
 * copies ShareParams into observable fields that the layout binds to, and picks the invite or scan
 * hint text. onViewAttached sets the margins, parses the day and night poster colors, tints the
 * views, and posts a step that squares the QR view and draws the QR code in those colors. A share
 * button goes through checkPermissionAndShare, which asks for storage permission only when saving.
 * createShareImage then captures the root layout off the main thread, writes it to a file or the
 * gallery, and shareToPlatform hands it to the chosen app and closes the dialog. refreshNightTheme
 * runs on attach and on resume, and it retints the icons and redraws the QR bitmap when night mode
 * changes.
 */
package app.share2;

import app.util.MediaStoreHelper;
import app.util.ScreenUtils2;
import app.util.ShareRecordReporter;
import app.util.PermissionRequester;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestOptions;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Bitmaps;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import java.io.File;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import me.devilsen.czxing.code.BarcodeWriter;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import sdk.PushSdkManager;

import app.share.ShareBuilder;

import app.common.ResourceUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.DialogArticleShareImageBinding;

import app.list.ShareHelper;

/**
 * 文章分享海报弹窗
 */
public class ArticleShareImageDialog2 extends ShareHelper<DialogInterface<DialogArticleShareImageBinding>> {
    public ObservableField<String> backgroundImage = new ObservableField<>(); //设置背景图片
    public ObservableField<String> author = new ObservableField<>(); //作者名字
    public ObservableField<String> authorProfile = new ObservableField<>(); //作者简介
    public ObservableField<String> partTitle = new ObservableField<>(); //设置一级标题
    public ObservableField<String> cardProfile = new ObservableField<>(); //卡片简介
    public ObservableField<String> bookTitle = new ObservableField<>(); //设置书名
    public ObservableField<String> duration = new ObservableField<>(); //设置时长
    public ObservableField<String> commentCount = new ObservableField<>(); //设置评论总数
    public ObservableField<String> shareHint = new ObservableField<>(); //设置分享文案
    public ObservableField<String> avatar = new ObservableField<>(); //设置头像
    /**
     * Text encoded into the QR code. It is copied from ShareParams.getShareUrl() and read again
     * whenever the code is redrawn.
     */
    public ObservableField<String> shareUrl4 = new ObservableField<>(); //二维码内容
    /**
     * True when the invite hint is shown. It is set from the same showGive flag that picks the
     * shareHint text, so the two always agree.
     */
    public ObservableBoolean showRewardHint = new ObservableBoolean(false); //是否可邀请好友免费收听
    public ObservableBoolean isVisible = new ObservableBoolean(true);

    /**
     * Share target chosen by the last button press, from 1 to 5. It is kept in a field because the
     * storage-permission callback runs later and reads it from here.
     */
    public int shareType;
    /**
     * Kept so onDestroy can release it. It is null until requestStoragePermission runs.
     */
    public PermissionRequester permissionRequest;

    /**
     * Path of the image from the current share. It is cleared when createShareImage starts and
     * again on completion or error, so it is only valid while shareToPlatform runs, where type 5
     * shows it in a toast.
     */
    public String imagePath3 = "";
    public ShareParams shareParams4;

    @ColorInt
    public int posterColor = 0x00000000; //海报主题色
    @ColorInt
    public int posterColorTranslucent = 0x00000000; //半透明主题色
    @ColorInt
    public int nightColor = 0x00000000;
    @ColorInt
    public int nightColorTranslucent = 0x00000000;

    /**
     * True until the first onResume, and set back to true in onDestroy. While true,
     * refreshNightTheme always tints the icons but does not redraw the QR code, because the posted
     * layout step draws it first.
     */
    public boolean firstLaunch = true;
    /**
     * Night-mode value seen by the last refreshNightTheme call. It is compared with
     * SkinActivity.isLocalNight to detect a switch, and it starts false.
     */
    public boolean lastNightMode;

    public ArticleShareImageDialog2(Context context, ShareParams shareParams) {
        super(null);
        // isNight comes from the superclass. It is seeded from the current skin mode before any
        // view is bound.
        isNight.set(SkinActivity.isLocalNight);
        shareParams4 = shareParams;
        this.avatar.set(shareParams.getAvatar());
        this.backgroundImage.set(shareParams.getBackgroundImg());
        this.author.set(shareParams.getAuthor());
        this.authorProfile.set(shareParams.getAuthorProfile());
        this.partTitle.set(shareParams.getPartTitle());
        this.cardProfile.set(shareParams.getCardProfile());
        // The book name is shown on its own line below a dash line, so a null name shows up as the
        // text "null" after the dash line.
        this.bookTitle.set("——\n" + shareParams.getBookName());
        this.duration.set(shareParams.getDuration());
        this.commentCount.set(shareParams.getCommentCount());

        // Free shares count only when the count string is non-empty and not exactly "0". For
        // example, "3" gives true, while "" or "0" gives false, and "00" gives true because the
        // test compares text, not numbers.
        boolean hasFreeShare = !TextUtils.isEmpty(shareParams.getShareFreeCount()) && !TextUtils.equals("0", shareParams.getShareFreeCount());
        boolean showGive = shareParams.isShowGive() || hasFreeShare;

        //根据是否可赠送免费收听展示不同文案
        if (showGive) {
            this.shareHint.set("好友邀你免费听\n长按扫码领取");
        } else {
            this.shareHint.set("长按识别\n收听节目\n>>>");
        }
        this.shareUrl4.set(shareParams.getShareUrl());
        showRewardHint.set(showGive);
    }

    @Override
    public void onViewAttached(View view) {
        // Guards against shareParams4 being reassigned to null through the public field after
        // construction.
        if (shareParams4 == null) {
            return;
        }

        // Tablets get the larger qb_px_40 side margins on the scroll container, and phones get
        // qb_px_20.
        boolean isTablet = ScreenUtils2.isTablet(AppManager.currentActivity());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getView().getBinding().scrollContainer.getLayoutParams();
        if (isTablet) {
            layoutParams.setMarginStart(ResourceUtils.getDimensionPixelSize(R.dimen.qb_px_40));
            layoutParams.setMarginEnd(ResourceUtils.getDimensionPixelSize(R.dimen.qb_px_40));
        } else {
            layoutParams.setMarginStart(ResourceUtils.getDimensionPixelSize(R.dimen.qb_px_20));
            layoutParams.setMarginEnd(ResourceUtils.getDimensionPixelSize(R.dimen.qb_px_20));
        }
        getView().getBinding().scrollContainer.setLayoutParams(layoutParams);

        Gsons.toJson(shareParams4);
        String posterShareColor = shareParams4.getPosterShareColor();
        String posterShareColorBlack = shareParams4.getPosterShareColorBlack();
        //配置海报色值是否有误
        if (!TextUtils.isEmpty(posterShareColor) && posterShareColor.startsWith("#")) {
            String translucentColor = "#33" + posterShareColor.replace("#", "");
            // Each parse has its own try, so a bad value keeps that field's default without
            // stopping the rest of the setup.
            try {
                posterColor = Color.parseColor(posterShareColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                posterColorTranslucent = Color.parseColor(translucentColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //非空且为#开头
        if (!TextUtils.isEmpty(posterShareColorBlack) && posterShareColorBlack.startsWith("#")) {
            String translucentColor = "#33" + posterShareColorBlack.replace("#", "");
            try {
                nightColor = Color.parseColor(posterShareColorBlack);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                nightColorTranslucent = Color.parseColor(translucentColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        getView().getBinding().skinSrText.setDayNightColors(posterColor, nightColor); //海报标题
        getView().getBinding().skinText.setDayNightTextColor(posterColor, nightColor);
        getView().getBinding().tvFooter.setDayNightTextColor(posterColor, nightColor);

        // Runs while firstLaunch is still true, so the start and end icons get their first tint
        // here even when night mode has not changed.
        refreshNightTheme();

        getView().getBinding().triangleView.setDayTriangleColor(posterColor).setDayBackgroundColor(posterColorTranslucent).setNightTriangleColor(nightColor).setNightBackgroundColor(nightColorTranslucent).skinnableView();
        // Posted to the root layout so it runs after layout, when the card and QR view have
        // measured sizes. Run directly, their getWidth and getHeight would still be 0.
        getView().getBinding().rootLayout.post(this::adjustPosterHeightAndSize);

        // The background image loads without an animation and shows a flat placeholder color until
        // it arrives.
        GlideHelper.displayDrawable(getView().getBinding().ivBackground.getContext(), getView().getBinding().ivBackground, shareParams4.getBackgroundImg(), new RequestOptions().dontAnimate().placeholder(R.color.color_bg_EDEDED));
    }


    /**
     * Must run after layout. The spacer height and the QR size both come from measured view sizes,
     * and the QR bitmap is only drawn once its view has been given a square size.
     */
    private void adjustPosterHeightAndSize() {
        adjustSpacerHeight();
        getView().getBinding().skinSrText.getLayout().getLineCount();

        // The QR view is made square using its measured width. createQrBitmap later encodes at the
        // view's width and height, and cropMatrix then trims the code to its dark modules.
        int width = getView().getBinding().ivQrCode.getWidth();

        ViewGroup.LayoutParams layoutParams = getView().getBinding().ivQrCode.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        getView().getBinding().ivQrCode.setLayoutParams(layoutParams);

        loadQrCode(shareUrl4, getView().getBinding().ivQrCode);
    }

    public final void adjustSpacerHeight() {
        // The spacer is set to the card content's measured height plus the qb_px_20 offset. For
        // example, 600 px of content with a 40 px offset gives a 640 px spacer, which reserves
        // room under the card.
        int height = getView().getBinding().cardContent.getHeight();
        ViewGroup.LayoutParams layoutParams = getView().getBinding().cardSpacer.getLayoutParams();
        int pxValue = ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_20);
        layoutParams.height = height + pxValue;
        getView().getBinding().cardSpacer.setLayoutParams(layoutParams);
    }


    //创建二维码
    public final void loadQrCode(ObservableField<String> qrcodeUrl, ImageView imageView) {
        // No subscribeOn is set, so encoding runs on the calling thread. The chain quietly stops
        // if the field or its text is empty, the encode returns null, the view is null, or the
        // dialog is detached (getProgressBar() returns null then). bindViewModel ties the
        // subscription to this view model's lifecycle.
        Observable.just(qrcodeUrl)
                .compose(RxFilter.filterNotNull())
                .map(ObservableField::get)
                .filter(content -> hasContent(content))
                .map(content -> createQrBitmap(imageView, content))
                .compose(RxFilter.filterNotNull())
                .filter(bitmap -> isViewReady(imageView, bitmap))
                .filter(bitmap -> isProgressBarAvailable(bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bitmap -> setBitmapToView(imageView, bitmap))
                .doOnError(throwable -> hideProgressOnError(throwable))
                .doOnCompleted(() -> hideProgressOnComplete())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("" + getClass().getSimpleName() + "--onCreateQRCode--"));
    }

    /**
     * Wraps the bitmap with the application's resources, so the drawable's density does not depend
     * on an activity that may be finishing.
     */
    public static void setBitmapToView(ImageView view, Bitmap bitmap) {
        view.setImageDrawable(new BitmapDrawable(AppContext.getInstance().getResources(), bitmap));
    }

    /**
     * 通知网页分享成功
     */
    public final void notifyShareSuccess(String shareType) {
        // Logs every call, even when no hash was set.
        Log.e("ShareCallbackDebug", "ArticleShareImage notifyWebShareSuccess, shareType=" + shareType + ", webHashCode=" + uniqueId);
        // With no hash from setWebHashCode, nothing is posted to the bus.
        if (TextUtils.isEmpty(uniqueId)) {
            return;
        }
        // The event text joins the platform label and the hash. For example, "QQ" and "abc" give
        // "QQ@abc", sent under the "event_share_uniq_success" tag.
        String eventString = shareType + "@" + uniqueId;
        RxBus.getDefault().send(eventString, "event_share_uniq_success");
    }

    /**
     * 创建二维码位图
     *
     * @param imageView ImageView实例
     * @param content   字符串内容
     * @return 二维码位图
     */
    private Bitmap createQrBitmap(ImageView imageView, String content) {
        // 生成二维码
        new BarcodeWriter();
        // Sizes the code to the ImageView's current width and height, which should already be
        // square from adjustPosterHeightAndSize.
        return encodeQrCode(content, imageView.getWidth(), imageView.getHeight());
    }

    /**
     * Returns null on any exception, and loadQrCode's null filter then drops it. Colors are chosen
     * per pixel when the bitmap is built, so a night-mode switch needs a fresh encode rather than
     * a retint.
     */
    public final Bitmap encodeQrCode(String content, int width, int height) {
        try {
            // 用于设置QR二维码参数
            Hashtable<EncodeHintType, Object> qrParam = new Hashtable<EncodeHintType, Object>();
            // 设置QR二维码的纠错级别
            qrParam.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            // 设置编码方式
            qrParam.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // This sets a two-module quiet zone, but cropMatrix removes it afterwards along with
            // any padding from scaling.
            qrParam.put(EncodeHintType.MARGIN, 2);
            // 生成二维矩阵,编码时指定大小
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, qrParam);

            // After cropping, the matrix holds only the area around the dark modules, so the
            // bitmap size comes from the cropped matrix, not from the requested width and height.
            matrix = cropMatrix(matrix);
            width = matrix.getWidth();
            height = matrix.getHeight();

            int[] pixels = new int[width * height];
            // 二维矩阵转为一维像素数组（一直横着排）
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are laid out row by row. For example, with width 100, cell (3,2) goes
                    // to index 2*100+3 = 203. Dark modules take the night or day poster color, and
                    // light ones take a themed color resource.
                    if (matrix.get(x, y)) {
                        //二维码色值
                        if (SkinActivity.isLocalNight) {
                            pixels[y * width + x] = nightColor;
                        } else {
                            pixels[y * width + x] = posterColor;
                        }
                    } else {
                        // getSafeContext keeps the resource lookup working if the activity is gone
                        // by the time the code is drawn.
                        pixels[y * width + x] = ContextCompat.getColor(getSafeContext(), R.color.color_FFFFFF_272829);
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * getEnclosingRectangle returns {left, top, width, height} of the set bits. Those bits are
     * copied into a new matrix that starts at 0,0. For example, a rectangle of {8,8,84,84} makes
     * an 85x85 matrix whose (0,0) is the source's (8,8). The +1 on width and height gives one
     * extra row and column past the rectangle.
     */
    public static BitMatrix cropMatrix(BitMatrix matrix) {
        int[] enclosingRectangle = matrix.getEnclosingRectangle();
        int resWidth = enclosingRectangle[2] + 1;
        int resHeight = enclosingRectangle[3] + 1;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + enclosingRectangle[0], j + enclosingRectangle[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    @Override
    public ObservableBoolean getProgressVisible() {
        return super.getProgressVisible();
    }


    /**
     * Returns the activity inherited from the superclass while it is alive, and falls back to the
     * application context when it is null, finishing or destroyed.
     */
    public Context getSafeContext() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return AppContext.getInstance();
        }
        return activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume still sees firstLaunch as true and tints the icons. firstLaunch is
        // cleared only afterwards, so later resumes react only to real night-mode switches.
        refreshNightTheme();
        firstLaunch = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDialogDismiss() {
        super.onDialogDismiss();
    }


    public final void refreshNightTheme() {
        try {
            // 图标着色
            if (SkinActivity.isLocalNight != lastNightMode || firstLaunch) {
                if (SkinActivity.isLocalNight) {
                    getView().getBinding().ivIconStart.setColorFilter(nightColor, PorterDuff.Mode.SRC_IN);
                    getView().getBinding().ivIconEnd.setColorFilter(nightColor, PorterDuff.Mode.SRC_IN);
                } else {
                    getView().getBinding().ivIconStart.setColorFilter(posterColor, PorterDuff.Mode.SRC_IN);
                    getView().getBinding().ivIconEnd.setColorFilter(posterColor, PorterDuff.Mode.SRC_IN);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //刷新二维码
        try {
            // The QR code is redrawn only on a real mode switch after the first launch, because
            // its colors are baked into the bitmap pixels. On the first launch the posted layout
            // step draws it.
            if (SkinActivity.isLocalNight != lastNightMode && !firstLaunch) {
                loadQrCode(shareUrl4, getView().getBinding().ivQrCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Updated even if tinting or redrawing threw, so a failed attempt is not retried until the
        // mode changes again.
        lastNightMode = SkinActivity.isLocalNight;

    }


    //**********************************************分享相关********************************************
    private void onWeChatClick(View view) {//微信
        // Each button handler passes a fixed code (1 to 5) into checkPermissionAndShare. The same
        // codes choose the save path in saveBitmapToFile and the branch in shareToPlatform.
        int shareType = 1; //微信
        checkPermissionAndShare(shareType);
    }

    private void onMomentsClick(View view) {//微信朋友圈
        int shareType = 2; //朋友圈
        checkPermissionAndShare(shareType);
    }

    private void onWeiboClick(View view) {//微博
        int shareType = 3; //微博
        checkPermissionAndShare(shareType);
    }

    private void onQqClick(View view) {//QQ
        int shareType = 4; //QQ
        checkPermissionAndShare(shareType);
    }

    private void onSaveClick(View view) {//保存
        int shareType = 5; //保存
        checkPermissionAndShare(shareType);
    }


    /**
     * 检查权限并分享
     * type =1:微信  type=2:微信朋友圈 type = 3：微博 type=4:qq type=5:保存
     */
    public final void checkPermissionAndShare(int type) {
        Context context = null;
        try {
            // The context comes from the bound share bar. If the binding is gone, the exception is
            // swallowed and the null context fails the FragmentActivity check below, so nothing
            // happens.
            context = getView().getBinding().shareBar.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Stored before any permission prompt, so the asynchronous callback in
        // requestStoragePermission can read the chosen target.
        this.shareType = type;
        // Only saving to the gallery asks for storage permission. On Android 11 (API R) and later
        // only read access is requested, and on earlier versions write access is requested as
        // well.
        if (shareType == 5) {
            String[] permission;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            } else {
                permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
            if (!PermissionRequester.hasAllPermissions(activity, permission)) {
                // When permissions are missing, an explanation dialog is shown first, and its
                // confirm action starts the system request.
                new ExplainPermissionDialog(activity, permission, "存储、读取", "写入读取待保存的图片", () -> {
                    requestStoragePermission();
                }).show();
            } else {
                createShareImage(shareType);
            }
        } else {
            createShareImage(shareType);
        }

    }

    public final void requestStoragePermission() {
        Context context = getView().getBinding().shareBar.getContext();
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // The requester is kept in a field so onDestroy can release it. Its callbacks read the
        // shareType field rather than a captured value.
        permissionRequest = new PermissionRequester(activity, new PermissionRequester.PermissionCallback() {
            @Override
            public void onRationaleRequired(PermissionRequester.PermissionState state) {

            }

            @Override
            public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> allResults, LinkedHashMap<String, PermissionRequester.PermissionState>
                    deniedPermissions) {

            }

            @Override
            public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> grantedPermissions) {
                super.onPermissionsGranted(grantedPermissions);
                ToastHelper.showMessage(AppContext.getInstance(), "请到系统设置开启App的存储权限");
            }

            @Override
            public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> deniedPermissions) {
                super.onPermissionsDenied(deniedPermissions);
                createShareImage(shareType);
            }
        });
        // Builds the same permission list as checkPermissionAndShare, so both places check and
        // request the same set.
        String[] stringPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            stringPermission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            stringPermission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        permissionRequest.request(stringPermission);
    }


    public final void createShareImage(int shareType) {
        // Relies on the inherited activity field rather than the share-bar context used in
        // checkPermissionAndShare.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).showMaterLoading(getContext(), R.string.create_image);
        }
        imagePath3 = "";
        // After a 200 ms delay, the root layout is drawn into a bitmap and saved off the main
        // thread. The share step then runs on the main thread. filterNotNull comes after doOnNext,
        // so type 5, whose file is always null, still reaches shareToPlatform. doOnCompleted runs
        // after doOnNext, so imagePath3 is still set when the save toast reads it.
        Observable.just(0)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {

                })
                .map(this::captureView)
                .map(bitmap -> saveBitmapToFile(shareType, bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(file -> shareToPlatform(shareType, file))
                .doOnError(throwable -> onShareError(throwable))
                .doOnCompleted(() -> onShareCompleted())
                .compose(RxFilter.filterNotNull())
                .subscribe(Actions.empty(), RxActions.printThrowable("" + getClass().getSimpleName() + "----onCreateShareBitmap---"));
    }

    private Bitmap captureView(Integer integer) {
        // Captures the whole poster root layout as it is currently drawn, in the current day or
        // night colors.
        return Bitmaps.getViewBitmap(getView().getBinding().rootLayout);
    }

    private File saveBitmapToFile(int shareType, Bitmap bitmap) {
        File imgFile = null;
        // The file name is unique per capture because it uses the current time in milliseconds.
        String photoBitmapName = "klx_" + System.currentTimeMillis();
        String fileName;
        if (shareType != 5) {
            // Weibo shares are written to the root of the external files directory. Other app
            // shares go to a "shareData" folder: inner storage above Android 9 (API P), and the
            // external cache below it.
            if (shareType == 3) {
                fileName = MediaStoreHelper.getExternalFilesDir("") + File.separator + photoBitmapName + ".png";
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    fileName = MediaStoreHelper.getInnerStorageDirectory("shareData").getAbsoluteFile() + File.separator + photoBitmapName + ".png";
                } else {
                    fileName = MediaStoreHelper.getExternalCacheDir("shareData").getAbsoluteFile() + File.separator + photoBitmapName + ".png";
                }
            }
            imagePath3 = fileName;
            imgFile = new File(fileName);
            // The bitmap is recycled after the PNG is written, since only the file is used from
            // here on. The gallery path below does not recycle it.
            Bitmaps.toPNGFile(bitmap, imgFile, 100);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else {

            // Type 5 goes to Pictures/elrelor through the MediaStore, and the scanner broadcast
            // makes it show in the gallery.
            Uri photoUri = MediaStoreHelper.saveBitmap(bitmap, Environment.DIRECTORY_PICTURES + "/elrelor", "image/png", photoBitmapName + ".png");
            //只用于保存 type==5,也即保留在相册；2=朋友圈，1=微信，3=微博，4=qq
            String filePath = MediaStoreHelper.getFilePath(photoUri);
            // Recorded only so shareToPlatform can show the saved location. The method still
            // returns null for this type.
            imagePath3 = filePath;
            // Asks the media scanner to index the new gallery entry.
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri));
        }
        return imgFile;
    }

    private void shareToPlatform(int shareType, File file) {


        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // The loading indicator from createShareImage is hidden before any early return, so it
        // never stays on screen.
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).hideMaterLoading();
        }
        // Any type other than 5 needs the written file. A null file ends the flow with a failure
        // toast and leaves the dialog open.
        if (shareType != 5 && file == null) {
            ToastHelper.showMessage(AppContext.getInstance(), "保存失败");
            return;
        }
        String filePath = "";
        if (shareType != 5) {
            filePath = file.getAbsolutePath();
        }
        switch (shareType) {
            case 1://微信
                // When the target app is missing, the method returns before reporting or
                // dismissing, so the dialog stays open.
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    return;
                }
                // The share is reported and the success event posted before the share intent is
                // sent, so both happen at launch, whatever the user does in the other app.
                ShareRecordReporter.reportShare(shareParams4);
                notifyShareSuccess("微信");
                ShareBuilder.wechat(activity, createWechatCallback())
                        .image()
                        .setImagePath(filePath)
                        .send();
                break;
            case 2://朋友圈
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    return;
                }
                ShareRecordReporter.reportShare(shareParams4);
                notifyShareSuccess("朋友圈");
                ShareBuilder.wechatMoments(activity, createWechatCallback())
                        .image()
                        .setImagePath(filePath)
                        .send();
                break;
            case 3://微博
                if (!PushSdkManager.getWeiboApi().isWBAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微博哦");
                    return;
                }
                ShareRecordReporter.reportShare(shareParams4);
                notifyShareSuccess("微博");
                // Weibo takes the image path through setFont and uses no callback, unlike the
                // WeChat and QQ builders.
                ShareBuilder.weibo(activity)
                        .start()
                        .setFont(filePath)
                        .share();
                break;
            case 4://qq
                if (!PushSdkManager.tencent.isQQInstalled(AppContext.getInstance())) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装QQ哦");
                    return;
                }
                ShareRecordReporter.reportShare(shareParams4);
                notifyShareSuccess("QQ");
                ShareBuilder.qq(activity, createQqListener())
                        .imageShare()
                        .setImageLocalUrl(filePath)
                        .share();
                break;
            case 5://保存
            {
                ShareRecordReporter.reportShare(shareParams4);
                notifyShareSuccess("图片保存");
                // imagePath3 here is the gallery path from saveBitmapToFile. It has not been
                // cleared yet, because doOnCompleted runs after this step.
                ToastHelper.showMessage(getContext(), "保存至：" + imagePath3);
                break;
            }
        }


        try {
            // Reached only when no early return was taken, so the dialog closes only after a share
            // was launched or a save finished.
            getView().getDialog().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onShareError(Throwable throwable) {
        // Both end handlers clear the saved path and hide the loading indicator through
        // getContext(), which may be a different object from the activity field used elsewhere.
        imagePath3 = "";
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void onShareCompleted() {
        imagePath3 = "";
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    @Override
    public boolean isProgressShown() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Releases the permission requester and resets firstLaunch, so a later attach and resume
        // tint the icons again.
        if (permissionRequest != null) {
            permissionRequest.release();
        }
        permissionRequest = null;
        firstLaunch = true;
        super.onDestroy();
    }

    public View.OnClickListener getWeChatClickListener() {
        return this::onWeChatClick;
    }

    public View.OnClickListener getMomentsClickListener() {
        return this::onMomentsClick;
    }

    public View.OnClickListener getWeiboClickListener() {
        return this::onWeiboClick;
    }

    public View.OnClickListener getQqClickListener() {
        return this::onQqClick;
    }

    public View.OnClickListener getSaveClickListener() {
        return this::onSaveClick;
    }

    @Override
    public MaterialProgressBar getProgressBar() {
        // Returns null once the dialog is detached, which is what loadQrCode's filter relies on to
        // drop a late QR bitmap.
        if (!isAttach()) {
            return null;
        }
        return getView().getBinding().progressBar;
    }


    public static Boolean hasContent(String content) {
        return Strings.isNotEmpty(content);
    }

    /**
     * Only the view is checked. The bitmap parameter exists so the method fits the filter's
     * signature.
     */
    public static Boolean isViewReady(ImageView imageView, Bitmap bitmap) {
        return imageView != null;
    }

    private Boolean isProgressBarAvailable(Bitmap bitmap) {
        return getProgressBar() != null;
    }

    private void hideProgressOnComplete() {
        getProgressBar().setVisibility(View.GONE);
    }

    private void hideProgressOnError(Throwable throwable) {
        getProgressBar().setVisibility(View.GONE);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_article_share_image;
    }

    public ScrollView getScrollView() {
        return getView().getBinding().scrollContainer;
    }

    public View.OnClickListener getCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the loading indicator is guarded by a try, so a failure there does not
                // stop the dialog from being dismissed.
                try {
                    Context context = getContext();
                    if (context instanceof MaterLoaingInterface) {
                        ((MaterLoaingInterface) context).hideMaterLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getView().getDialog().dismiss();
            }
        };
    }

    /**
     * Sets the inherited uniqueId that notifyShareSuccess appends to its event. Without it no
     * success event is posted. It returns this so the call can be chained after the constructor.
     */
    public ArticleShareImageDialog2 setWebHashCode(String hashCode) {
        this.uniqueId = hashCode;
        return this;
    }


}
