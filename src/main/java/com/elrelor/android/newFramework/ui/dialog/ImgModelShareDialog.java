/*
 * Shows a full-screen share dialog that puts the DialogView's body view inside its layout, draws a
 * QR code into that card and snapshots the card as a bitmap. The snapshot is then sent to one of
 * four share targets or saved to the shared picture collection. Setup runs through the base dialog
 * hooks: the layout is inflated, initView places the card's body in the container, and initData
 * posts QR generation. That step draws the code into the card's image view and, 300 ms later,
 * captures the card as screenshotBitmap. Each button passes a type code from 1 to 5, with a
 * storage-permission check for saving only, into an Rx pipeline that copies the snapshot, writes
 * it to a file and hands the path to the matching share builder. The dialog also observes the host
 * activity's lifecycle to reapply skins on resume, and dismiss cancels both pipelines and recycles
 * the snapshot.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.util.MediaStoreHelper;
import app.util.PermissionRequester;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.tencent.tauth.Tencent;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Bitmaps;
import io.galvafen.utils.util.Strings;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.devilsen.czxing.code.BarcodeWriter;
import me.devilsen.czxing.util.BarCodeUtil;

import app.card.DialogView;

import sdk.PushSdkManager;



import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.share.ShareBuilder;

/**
 * 可自定义的分享弹窗
 */
public class ImgModelShareDialog extends ShareBaseDialog implements LifecycleEventObserver {

    /**
     * Filled by initView from the inflated layout; initListener uses the six share and cancel
     * views, so it depends on initView having run first.
     */
    public View rootView, shareWechatView, shareWechatFriendView, shareWeiboView, shareQqView, shareSaveView, cancelView;
    public FrameLayout containerLayout;
    public ImageView previewImage;
    /**
     * Card that supplies the body view to snapshot, the image view that receives the QR code, and
     * the colour and title settings read by encodeQrCode, buildQrBitmap and shareToPlatform; it
     * may be null, and most uses check for that.
     */
    public DialogView shareModel;
    /**
     * Held weakly so the dialog does not keep the activity alive; mostly read through getActivity,
     * which also treats a destroyed activity as absent.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Holder that createQrCodeAsync reads the QR text from; written by initData and setQrContent.
     */
    public ObservableField<String> shareUrl3 = new ObservableField<>();

    /**
     * Snapshot of the card made by showPreview; each share works on a copy of it, and dismiss
     * recycles it and clears the field.
     */
    public Bitmap screenshotBitmap;
    /**
     * Location of the last image written by saveShareImage; cleared when a share starts and again
     * when the pipeline completes or fails, so the save toast reads it in between.
     */
    public String savedPath = "";

    public String qrContent;

    /**
     * Only stores its arguments; no views exist yet, so the card is attached to the layout later
     * in initView.
     */
    public ImgModelShareDialog(Activity activity, String content, DialogView customView) {
        super(activity);
        activityRef = new WeakReference<>(activity);
        qrContent = content;
        shareModel = customView;
    }

    /**
     * 分享内容设置
     */
    public ImgModelShareDialog setShareContent(DialogView content) {
        this.shareModel = content;
        // If initView has already run, the container is emptied and filled with the new card's
        // freshly built body; otherwise initView picks the card up later. The QR image and the
        // preview are not redrawn by this method.
        if (shareModel != null && containerLayout != null) {
            containerLayout.removeAllViews();
            shareModel.initData();
            shareModel.initView();
            containerLayout.addView(shareModel.getBodyView());
        }
        return this;
    }

    /**
     * 二维码内容设置
     */
    public ImgModelShareDialog setQrContent(String content) {
        this.qrContent = content;
        // Empty content leaves shareUrl3 at its previous value, although initData later copies
        // qrContent into it whatever it holds. Setting it does not start QR generation by itself.
        if (!TextUtils.isEmpty(qrContent)) {
            shareUrl3.set(qrContent);
        }
        return this;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.img_url_share;
    }

    @Override
    public void beforeInitView() {
        // Inflates with the activity's inflater only while the activity is alive; when it is gone
        // or destroyed, no content view is set.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isDestroyed()) {
            setContentView(LayoutInflater.from(activityRef.get()).inflate(getLayoutId(), null));
        }
    }

    @Override
    public void initStatusBar(Context context) {
        super.initStatusBar(context);

        if (context == null) {
            return;
        }

        // The card may adjust the dialog window, but only when it reports isCancelableView; a null
        // context skips this.
        if (shareModel != null && shareModel.isCancelableView()) {
            shareModel.setupWindow(context, this);
        }
    }

    @Override
    public void initView() {
        super.initView();

        this.rootView = findViewById(R.id.rootView);
        this.shareWechatView = findViewById(R.id.ll_share_wechat);
        this.shareWechatFriendView = findViewById(R.id.ll_share_wechat_friend);
        this.shareWeiboView = findViewById(R.id.ll_share_weibo);
        this.shareQqView = findViewById(R.id.ll_share_qq);
        this.shareSaveView = findViewById(R.id.ll_share_save);
        this.cancelView = findViewById(R.id.tv_cancel);
        this.containerLayout = findViewById(R.id.fl_container);
        this.previewImage = findViewById(R.id.iv_show);

        // The card receives the root view before its own data and view setup, and its body is
        // added only when it has one, since showPreviewImage later needs that body to capture.
        if (shareModel != null) {
            shareModel.attachView(rootView);
            shareModel.initData();
            shareModel.initView();
            if (shareModel.getBodyView() != null) {
                containerLayout.addView(shareModel.getBodyView());
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Without a live activity, neither the QR text nor the image is set up. Posting to the
        // container defers generation until the UI work queued ahead of it has run.
        if (getActivity() == null) return;
        shareUrl3.set(qrContent);
        containerLayout.post(this::createQrCodeAsync);
    }

    @Override
    public void initListener() {
        super.initListener();

        // Each button leads either to dismiss or to checkPermissionAndShare with its own type
        // code.
        shareWechatView.setOnClickListener(this::onShareWechatClick);
        shareWechatFriendView.setOnClickListener(this::onShareWechatFriendClick);
        shareWeiboView.setOnClickListener(this::onShareWeiboClick);
        shareQqView.setOnClickListener(this::onShareQqClick);
        shareSaveView.setOnClickListener(this::onShareSaveClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * 生成二维码
     */
    public Subscription qrCodeSubscription;

    /**
     * 异步创建二维码,并显示二维码到分享界面
     */
    public final void createQrCodeAsync() {
        // Cancels an earlier generation so that only the latest run delivers an image. There is no
        // subscribeOn, so encoding runs on the calling thread, which is the main thread when
        // posted from initData; observeOn moves only the later steps. Empty text is filtered out,
        // and so is a null bitmap from buildQrBitmap; in both cases the stream just completes and
        // hideQrLoading runs. An exception, such as a bad colour string, reaches onQrCodeError and
        // is then printed by the subscriber.
        if (qrCodeSubscription != null && !qrCodeSubscription.isUnsubscribed()) {
            qrCodeSubscription.unsubscribe();
        }
        qrCodeSubscription = Observable.just(shareUrl3)
                .compose(RxFilter.filterNotNull())
                .map(ObservableField::get)
                .filter(ImgModelShareDialog::isValidContent)
                .map(this::encodeQrCode)
                .compose(RxFilter.filterNotNull())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showPreviewImage)
                .doOnError(this::onQrCodeError)
                .doOnCompleted(this::hideQrLoading)
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--onCreateQRCode--"));
    }

    /**
     * Returns a boxed Boolean because it serves as an Rx filter; true only for text that
     * Strings.isNotEmpty accepts.
     */
    private static Boolean isValidContent(String content) {
        return Strings.isNotEmpty(content);
    }

    /**
     * 生成二维码
     */
    private Bitmap encodeQrCode(String content) {
        BarcodeWriter writer = new BarcodeWriter();
        // subtitle doubles as the colour string for the code. It defaults to dark grey and is
        // replaced by the card's subtitle only when the card is dismissable and the subtitle is
        // non-empty.
        String subtitle = "#333333";
        if (shareModel != null && shareModel.isDismissable() &&
                !TextUtils.isEmpty(shareModel.getSubtitle())) {
            subtitle = shareModel.getSubtitle();
        }


        // Color.parseColor throws IllegalArgumentException for text it cannot parse, and that
        // fails the whole QR pipeline.
        int qrCodeMainColor = Color.parseColor(subtitle);

        // Horizontal cards get the trimmed custom code, with getWidthValue as the width and
        // getGravity used as the height. Other cards go through BarcodeWriter, sized from
        // R.dimen.dp_50 passed through BarCodeUtil.dp2px and drawn in the parsed colour.
        if (shareModel != null && shareModel.isHorizontal()) { //采用自定义生成二维码,传入样式相关参数
            return buildQrBitmap(content, shareModel.getWidthValue(), shareModel.getGravity(), subtitle);
        } else {
            return writer.write(content, BarCodeUtil.dp2px(AppContext.getInstance(), app.common.ResourceUtils.getDimensionPixelOffset(R.dimen.dp_50)), qrCodeMainColor);
        }
    }

    /**
     * 显示二维码图片到分享页面
     */
    private void showPreviewImage(Bitmap qrCodeBitmap) {
        // Draws the code only when the card has both an image view and a body view; otherwise no
        // preview is made and screenshotBitmap stays null.
        if (getActivity() == null) {
            return;
        }
        boolean enabledImage = shareModel != null && shareModel.getImageView() != null;
        boolean enabledBody = shareModel != null && shareModel.getBodyView() != null;
        if (enabledImage && enabledBody) {
            BitmapDrawable tmp = new BitmapDrawable(AppContext.getInstance().getResources(), qrCodeBitmap);
            shareModel.getImageView().setImageDrawable(tmp);
            // The 300 ms post gives the image view time to lay out and draw the new code before
            // showPreview captures the body, so the snapshot includes it.
            shareModel.getImageView().postDelayed(this::showPreview, 300);
        }
    }

    /**
     * 显示预览
     */
    private void showPreview() {
        // Reached only after showPreviewImage confirmed the body view exists. Every share copies
        // this bitmap, so a share started before it is set has no snapshot to work from.
        screenshotBitmap = captureView(shareModel.getBodyView());
        previewImage.setImageBitmap(screenshotBitmap);
        previewImage.setVisibility(View.VISIBLE);
    }

    /**
     * 发生错误
     */
    private void onQrCodeError(Throwable throwable) {
        // Hides the card's close view on failure, as hideQrLoading does on completion, so the view
        // ends hidden whichever way generation finishes.
        if (shareModel != null && shareModel.getCloseView() != null) {
            shareModel.getCloseView().setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏掉二维码正在生成提示
     */
    private void hideQrLoading() {
        // Runs on completion, which also covers text filtered out as empty and an encoding that
        // produced null.
        if (shareModel != null && shareModel.getCloseView() != null) {
            shareModel.getCloseView().setVisibility(View.GONE);
        }
    }

    /**
     * 截图.
     *
     * @param captureView 截图目标View
     * @return 返回一个截图
     */
    public static Bitmap captureView(View captureView) {
        // Draws the view at its current size into a new ARGB_8888 bitmap; Bitmap.createBitmap
        // throws if the view has not been laid out and its width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(captureView.getWidth(),
                captureView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        captureView.draw(canvas);
        return bitmap;
    }

    /**
     * 构建自定义的二维码
     */
    public final Bitmap buildQrBitmap(String content, int width, int height, String color) {
        // Colours come from the card only when isEnabledView is true: getThemeRes for dark modules
        // and getLayoutId for the background. Otherwise the code is dark grey on white.
        boolean customColor = shareModel != null && shareModel.isEnabledView();
        int themeColor = shareModel == null || !customColor ? Color.parseColor("#333333") : shareModel.getThemeRes();
        int bgColor = shareModel == null || !customColor ? Color.WHITE : shareModel.getLayoutId();
        Bitmap bitmap = null;
        try {
            // Any failure in encoding or trimming lands in the catch and returns null, which the
            // QR pipeline then drops. This includes a matrix with no dark modules, whose enclosing
            // rectangle is null.
            Map<EncodeHintType, Object> hints = new Hashtable<>();
            // 如果不需要指定字符编码的话，可注释掉，解码的时候需要注意
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 指定二维码的纠错等级为低级
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            // 指定边框的宽度
            hints.put(EncodeHintType.MARGIN, 2);
            // 设置二维码的宽高
            BitMatrix encode = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // 去掉白边
            encode = trimBitMatrix(encode);
            // The matrix is flattened row by row into pixels[y * width + x]. For a trimmed width
            // of 180, the module at x = 5, y = 2 lands at index 365 and is coloured themeColor
            // when set and bgColor when clear.
            int[] pixels = new int[encode.getWidth() * encode.getHeight()];
            for (int y = 0; y < encode.getHeight(); y++) {
                for (int x = 0; x < encode.getWidth(); x++) {
                    if (encode.get(x, y)) {
                        pixels[y * encode.getWidth() + x] = themeColor;
                    } else {
                        pixels[y * encode.getWidth() + x] = bgColor;
                    }
                }
            }
            // 生成二维码图片
            bitmap = Bitmap.createBitmap(encode.getWidth(), encode.getHeight(), Bitmap.Config.ARGB_8888);
            // 添加二维码图片
            bitmap.setPixels(pixels, 0, encode.getWidth(), 0, 0, encode.getWidth(), encode.getHeight());
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    /**
     * 去掉二维码白边
     */
    public static BitMatrix trimBitMatrix(BitMatrix input) {
        // ZXing returns the left, top, width and height of the dark area, and adding 1 makes the
        // copy one column and one row larger. For left 8, top 8 and width 164, the copy is 165
        // wide and reads input columns 8 to 172. The last column therefore comes from just past
        // the dark area and stays clear, and the MARGIN hint of 2 in buildQrBitmap leaves clear
        // input there to read.
        int[] rect = input.getEnclosingRectangle();
        int resWidth = rect[2] + 1;
        int resHeight = rect[3] + 1;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (input.get(i + rect[0], j + rect[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    /**
     * 微信
     */
    private void onShareWechatClick(View v) {
        // Type codes shared with createShareBitmap and shareToPlatform: 1 WeChat chat, 2 WeChat
        // Moments, 3 Weibo, 4 QQ, 5 save to album.
        checkPermissionAndShare(1);
    }

    /**
     * 朋友圈
     */
    private void onShareWechatFriendClick(View v) {
        checkPermissionAndShare(2);
    }

    /**
     * 微博
     */
    private void onShareWeiboClick(View v) {
        checkPermissionAndShare(3);
    }

    /**
     * QQ
     */
    private void onShareQqClick(View v) {
        checkPermissionAndShare(4);
    }

    /**
     * 保存至相册
     */
    private void onShareSaveClick(View v) {
        checkPermissionAndShare(5);
    }

    public PermissionRequester permissionHelper;
    /**
     * Remembered so that the permission callback, which runs later, continues with the type the
     * user picked; any later click overwrites it.
     */
    public int shareType;

    /**
     * 检查存储权限
     * 同时保持分享类型
     */
    public final void checkPermissionAndShare(int sType) {
        // A new click cancels a share still in progress before starting another. Only saving (type
        // 5) checks storage permission: READ_EXTERNAL_STORAGE alone from API 30, plus
        // WRITE_EXTERNAL_STORAGE below it. If these are missing, an explanation dialog is shown
        // first and its confirm action starts the request; the other types go straight to building
        // the image.
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }

        Activity act = getActivity();
        if (act == null) return;

        shareType = sType;

        if (shareType == 5) {
            String[] permissions;
            if (Build.VERSION.SDK_INT >= 30) {
                permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            } else {
                permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
            if (!PermissionRequester.hasAllPermissions(act, permissions)) {
                // 没有权限，需要请求
                // 提示首次打开App申请的存储权限用途
                new ExplainPermissionDialog(act, permissions, "存储、读取", "写入读取待保存的图片", () -> requestStoragePermission()).show();
            } else {
                createShareBitmap(shareType);
            }
        } else {
            createShareBitmap(shareType);
        }
    }

    /**
     * 存储权限申请
     */
    public final void requestStoragePermission() {
        // Casts the held activity to FragmentActivity, so the cast throws for any other activity
        // type. Only two callbacks act: the one named onPermissionsDenied goes on with
        // createShareBitmap for the stored shareType. The one named onPermissionsGranted shows a
        // message pointing to system settings and closes the dialog. The helper is kept in a field
        // so dismiss can release it.
        permissionHelper = new PermissionRequester((FragmentActivity) activityRef.get(), new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> grantedMap, LinkedHashMap<String, PermissionRequester.PermissionState> deniedMap) {
            }

            @Override
            public void onRationaleRequired(PermissionRequester.PermissionState permissionState) {
            }

            @Override
            public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> unexplainedMap) {
                super.onPermissionsDenied(unexplainedMap);
                createShareBitmap(shareType);
            }

            @Override
            public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> forbidMap) {
                super.onPermissionsGranted(forbidMap);
                ToastHelper.showMessage(AppContext.getInstance(), "请到系统设置开启App的存储权限");
                if (getActivity() != null) {
                    dismiss();
                }
            }
        });
        // Same list as the one checked in checkPermissionAndShare, so the request covers exactly
        // what was found missing.
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 30) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        permissionHelper.request(permissions);
    }

    /**
     * 生成分享图片的订阅
     */
    public Subscription shareSubscription = null;

    /**
     * 生成分享的图片
     *
     * @param type 1 微信 2 朋友圈 3 微博 4 QQ 5保存至相册
     */
    public final void createShareBitmap(final int type) {
        // Shows the activity's loading indicator if it offers one; the success, completion and
        // error paths each hide it again.
        Activity act = getActivity();
        if (act == null) return;
        if (act instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) act).showMaterLoading(act, R.string.create_image);
        }
        savedPath = "";

        // After a 200 ms delay, the copy and file write run off the main thread and the share call
        // runs back on it. Because filterNotNull sits after doOnNext, the null file returned for
        // type 5 still reaches shareToPlatform. onNext comes before onCompleted, so
        // shareToPlatform reads savedPath before resetShareState clears it.
        shareSubscription = Observable.just(0)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(ImgModelShareDialog::onShareStart)
                .map(this::copyPreviewBitmap)
                .map((Bitmap bitmap) -> saveShareImage(type, bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(file -> shareToPlatform(type, file))
                .doOnError(this::resetShareStateOnError)
                .doOnCompleted(this::resetShareState)
                .compose(RxFilter.filterNotNull())
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "----onCreateShareBitmap---"));
    }

    private static void onShareStart() {
    }

    /**
     * Works on a copy so that the file write, which recycles its bitmap for types 1 to 4, leaves
     * screenshotBitmap usable for another share.
     */
    private Bitmap copyPreviewBitmap(Integer obj) {
        return Bitmaps.copyBitmap(screenshotBitmap);
    }

    /**
     * 存储至指定目录
     */
    private File saveShareImage(int type, Bitmap bitmap) {
        File shareFile = null;
        // File names are bw_ followed by the current time in milliseconds, with .png appended.
        String imagePath = String.format("bw_%s", System.currentTimeMillis());

        // Types 1 to 4 write a temporary PNG. Weibo writes into the root of the app's external
        // files directory. The others use a shareData directory, in internal storage above API 28
        // and in the external cache otherwise. The copy is recycled once written.
        if (type != 5) {//不保存图片至公共目录，临时存一份
            if (type == 3) {
                savedPath = MediaStoreHelper.getExternalFilesDir("") + File.separator + imagePath + ".png";
            } else {
                savedPath = Build.VERSION.SDK_INT > 28 ? MediaStoreHelper.getInnerStorageDirectory("shareData").getAbsoluteFile()
                        + File.separator + imagePath + ".png" : MediaStoreHelper.getExternalCacheDir("shareData").getAbsoluteFile()
                        + File.separator + imagePath + ".png";
            }
            shareFile = new File(savedPath);
            Bitmaps.toPNGFile(bitmap, shareFile, 100);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else {
            // Saving goes through MediaStoreHelper into the shared pictures collection, records
            // the resolved path for the toast and asks the media scanner to index the image. No
            // File is produced, so this type returns null.
            Uri uri = MediaStoreHelper.saveBitmap(bitmap, "Pictures/brightwave", "image/png", imagePath + ".png");
            savedPath = MediaStoreHelper.getFilePath(uri);
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
        return shareFile;
    }

    /**
     * 调起分享至App
     */
    private void shareToPlatform(int type, File shareFile) {
        // Runs on the main thread after the file step and hides the loading indicator before any
        // early return.
        Activity act = getActivity();
        if (act == null) return;
        if (act instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) act).hideMaterLoading();
        }

        // A null file counts as a failure only for types 1 to 4; saving never returns a file.
        boolean valid = type == 5 || shareFile != null;
        if (!valid) {
            ToastHelper.showMessage(AppContext.getInstance(), "保存失败");
            return;
        }
        String shareFilePath = "";
        if (type != 5) {
            shareFilePath = shareFile.getAbsolutePath();
        }


        // QQ availability is checked here before the switch and again inside case 4, where a null
        // SDK instance is also allowed for.
        if (type == 4) {
            //判断是否安装QQ
            if (!PushSdkManager.tencent.isQQInstalled(AppContext.getInstance())) {
                ToastHelper.showMessage(AppContext.getInstance(), "您还未安装QQ哦");
                return;
            }
        }

        // Each target first checks that its app is installed; if not, it shows a message and
        // returns with the dialog still open, so another target can be picked. On success, the
        // card's title is set when isEnabledView holds, the builder is given the file path and the
        // dialog closes.
        switch (type) {
            case 1:
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    return;
                }
                if (shareModel != null && shareModel.isEnabledView()) {
                    shareModel.setDialogTitle("微信");
                }
                ShareBuilder.wechat(act, createWeChatListener())
                        .image().setImagePath(shareFilePath)
                        .send();
                dismiss();
                break;
            case 2:
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    return;
                }

                if (shareModel != null && shareModel.isEnabledView()) {
                    shareModel.setDialogTitle("微信朋友圈");
                }
                ShareBuilder.wechatMoments(act, createWeChatListener())
                        .image().setImagePath(shareFilePath)
                        .send();
                dismiss();
                break;
            case 3:
                if (!PushSdkManager.getWeiboApi().isWBAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微博哦");
                    return;
                }
                if (shareModel != null && shareModel.isEnabledView()) {
                    shareModel.setDialogTitle("微博");
                }
                ShareBuilder.weibo(act).start().setFont(shareFilePath).share();
                dismiss();
                break;
            case 4:
                Tencent qq = PushSdkManager.tencent;
                if (qq == null || !qq.isQQInstalled(AppContext.getInstance())) {
                    ToastHelper.showMessage(act, "您尚未安装QQ");
                    return;
                }
                if (shareModel != null && shareModel.isEnabledView()) {
                    shareModel.setDialogTitle("QQ");
                }
                ShareBuilder.qq(act, createQqListener())
                        .imageShare().setImageLocalUrl(shareFilePath)
                        .share();
                dismiss();
                break;
            case 5:
                if (shareModel != null && shareModel.isEnabledView()) {
                    shareModel.setDialogTitle("图片保存");
                }
                ToastHelper.showMessage(getContext(), "保存至：" + savedPath);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the held activity only while it is alive. It gives null once the activity has been
     * collected or destroyed, and callers use that null to stop early.
     */
    public final Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            Activity act = activityRef.get();
            if (act.isDestroyed()) return null;
            return act;
        }
        return null;
    }

    /**
     * 任一报错，重置状态
     */
    private void resetShareStateOnError(Throwable throwable) {
        // Runs when any step of the share pipeline throws. It clears the path and hides the
        // loading indicator, since shareToPlatform may not have run.
        savedPath = "";
        Activity act = getActivity();
        if (act == null) return;
        if (act instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) act).hideMaterLoading();
        }
    }

    /**
     * Runs after a successful pass, once shareToPlatform has used savedPath.
     */
    private void resetShareState() {
        savedPath = "";
        Activity act = getActivity();
        if (act == null) return;
        if (act instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) act).hideMaterLoading();
        }
    }

    @Override
    public void onShareFinished() {
        super.onShareFinished();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is added both here and in onAttachedToWindow; LifecycleRegistry ignores an
        // observer it already holds, so the resume callback is not doubled.
        addObserverForLifeCycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        addObserverForLifeCycle();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters before the base class tears down the window; this is skipped when the
        // activity is finishing or destroyed.
        removeObserverForLifeCycle();
        super.onDetachedFromWindow();
    }

    @Override
    public void dismiss() {
        // Releases the permission helper, cancels both pipelines, then recycles the snapshot and
        // drops the reference before closing. System.gc only asks the VM to collect.
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        permissionHelper = null;
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        if (qrCodeSubscription != null && !qrCodeSubscription.isUnsubscribed()) {
            qrCodeSubscription.unsubscribe();
        }
        shareSubscription = null;
        qrCodeSubscription = null;
        if (screenshotBitmap != null && !screenshotBitmap.isRecycled()) {
            Bitmaps.recycle(screenshotBitmap);
        }
        screenshotBitmap = null;
        System.gc();
        super.dismiss();
    }

    public void addObserverForLifeCycle() {
        // isUseToLifeCycle returns only a FragmentActivity or null, so the cast cannot fail; a
        // finishing or destroyed activity is not observed.
        if (isUseToLifeCycle() == null) return;
        FragmentActivity context = (FragmentActivity) isUseToLifeCycle();
        if (context == null || context.isFinishing() || context.isDestroyed()) return;
        context.getLifecycle().addObserver(this);
    }

    public final void removeObserverForLifeCycle() {
        if (isUseToLifeCycle() == null) return;
        FragmentActivity context = (FragmentActivity) isUseToLifeCycle();
        if (context == null || context.isFinishing() || context.isDestroyed()) return;
        context.getLifecycle().removeObserver(this);
    }

    /**
     * A dialog's context is normally a ContextThemeWrapper around the activity, so one level is
     * unwrapped through getBaseContext. Anything that is not a FragmentActivity after that gives
     * null, and lifecycle observation is skipped.
     */
    public final Context isUseToLifeCycle() {
        Context context;
        Context current = getContext();
        // 兼容使用WrapperContext的dialog管理生命周期
        if (current instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) current).getBaseContext();
        } else {
            context = getContext();
        }

        if (context instanceof FragmentActivity) {
            return context;
        }
        return null;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_RESUME is handled: when the activity comes back while the dialog is showing,
        // skins are reapplied across the dialog's whole view tree.
        if (event == Lifecycle.Event.ON_RESUME) {
            //切换皮肤
            if (rootView != null && isShowing()) {
                applySkin(rootView);
            }
        }
    }

    public final void applySkin(View parentView) {
        // Depth first: a view implementing ViewsMatch is reskinned before its children, and each
        // ViewGroup's child count is read once.
        if (parentView instanceof ViewsMatch) {//satisfy interface's implement
            ((ViewsMatch) parentView).skinnableView();
        }
        //instanceof ViewGroup
        if (parentView instanceof ViewGroup) {
            for (int i = 0, j = ((ViewGroup) parentView).getChildCount(); i < j; i++) {
                View viewChild = ((ViewGroup) parentView).getChildAt(i);
                applySkin(viewChild);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
