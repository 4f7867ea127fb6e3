/*
 * A bottom-sheet share dialog that shows a content view, optionally stamps a QR code of the share
 * text onto it, snapshots the result into qrBitmap, and sends that image to one of four share
 * targets or saves it to the public pictures folder. initView attaches the content view, and
 * initData posts prepareQrCode so the QR build or the snapshot happens after layout. A button
 * click goes through requestShare, which checks storage permission for saving only, then to
 * createShareImage. That stream writes a PNG off the main thread and hands the file to
 * onShareFileReady on the main thread. Both Rx subscriptions and qrBitmap are owned by the dialog
 * and released in dismiss, and a lifecycle observer on the host activity ties skin refresh and
 * dismissal to its resume and destroy events.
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

public class CommonBottomShareDialog
        extends ShareBaseDialog implements LifecycleEventObserver {
    public View rootView;

    public FrameLayout container;

    public ImageView qrImageView;

    public View wechatButton;

    public View wechatFriendButton;

    public View weiboButton;

    public View qqButton;

    public View saveButton;

    public View cancelButton;

    /**
     * Supplies the body view, the QR image view and the settings that decide colour, size and
     * orientation of the QR code; may be null, and most methods check for that.
     */
    public DialogView content;

    /**
     * Holds the text encoded into the QR code; it is filled from content.getMessage() in initData
     * or from setShareText, and generateQrCode reads it once per call.
     */
    public ObservableField<String> contentText = new ObservableField<>();

    /**
     * The last requested share code, kept so the permission callback can call createShareImage
     * with the same code after the async request returns.
     */
    public int shareType;

    /**
     * Each generateQrCode or requestShare call unsubscribes the previous stream before starting a
     * new one, so at most one of each kind is live; dismiss cuts both.
     */
    public Subscription qrSubscription;

    public Subscription shareSubscription;

    /**
     * Held weakly so the dialog does not keep a finished activity alive; read only through
     * getActivity, except in the permission request and view inflation.
     */
    public WeakReference<Activity> activityRef;

    /**
     * The snapshot of the content view that every share path saves; it is replaced by showQrCode
     * or prepareQrCode and recycled in dismiss.
     */
    public Bitmap qrBitmap;

    public PermissionRequester permissionRequester;

    /**
     * Set by saveShareImage, shown to the user only for code 5, and reset to empty when the share
     * stream completes or fails.
     */
    public String savedPath = "";

    public CommonBottomShareDialog(Activity activity, DialogView dialogView) {
        super(activity);
        activityRef = new WeakReference<>(activity);
        content = dialogView;
    }

    public final void onQrReset() {

    }

    /**
     * The default is a #333333 code of 50 dp; a content view with a non-zero layout id supplies
     * both colour and width instead. A horizontal content view bypasses BarcodeWriter and uses
     * encodeQrBitmap, whose null result on failure is dropped by the filter in generateQrCode.
     */
    private Bitmap createQrBitmap(@NonNull String shareText) {
        BarcodeWriter writer = new BarcodeWriter();
        int color = Color.parseColor("#333333");
        int size;
        if (content != null && content.getLayoutId() != 0) {
            color = content.getLayoutId();
            size = content.getWidthValue();
        } else {
            size = 50;
        }
        if (content != null && content.isHorizontal()) {
            return encodeQrBitmap(shareText, content.getWidthValue(), content.getGravity(), "#333333");
        }
        return writer.write(shareText, BarCodeUtil.dp2px(AppContext.getInstance(), size), color);
    }

    /**
     * Runs 300 ms after the QR image is set, so the content root has been redrawn with the code
     * before it is drawn into qrBitmap; after that the live container is hidden and the snapshot
     * is shown in its place.
     */
    private void showQrCode() {
        qrBitmap = captureView(content.getRootView());
        container.setVisibility(View.GONE);
        qrImageView.setImageBitmap(qrBitmap);
        qrImageView.setVisibility(View.VISIBLE);
    }

    private void applyQrBitmap(Bitmap bitmap) {
        Activity activity = getActivity();
        if (activity == null) return;

        // All three of content, its image view and its body view must be non-null; if any is
        // missing the QR bitmap is dropped and no snapshot is taken.
        boolean hasImageAndText = content != null;
        if (content != null) {
            hasImageAndText = content.getImageView() != null;
        }
        if (hasImageAndText) {
            hasImageAndText = content.getBodyView() != null;
        }
        if (hasImageAndText) {
            BitmapDrawable drawable = new BitmapDrawable(AppContext.getInstance().getResources(), bitmap);
            content.getImageView().setImageDrawable(drawable);
            content.getImageView().postDelayed(this::showQrCode, 300);
        }
    }

    /**
     * Error and completion both hide the content's close view, so it disappears whether or not the
     * QR code could be made.
     */
    private void onQrError(Throwable throwable) {
        if (content != null && content.getCloseView() != null)
            content.getCloseView().setVisibility(View.GONE);
    }

    private void onQrCompleted() {
        if (content != null && content.getCloseView() != null)
            content.getCloseView().setVisibility(View.GONE);
    }

    /**
     * For code 5 the file is null by design, because saveShareImage stored the image through
     * MediaStore and returned nothing; every other code needs a written file and reports failure
     * when it is null. Each target first checks its app is installed, sets the content title when
     * the content view allows it, starts the share with the file path, and dismisses the dialog.
     */
    private void onShareFileReady(int shareType, File file) {
        Activity activity = getActivity();
        if (activity == null) return;

        if (activity instanceof MaterLoaingInterface)
            ((MaterLoaingInterface) activity).hideMaterLoading();

        if (shareType != 5 && file == null) {
            ToastHelper.showMessage(AppContext.getInstance(), "保存失败");
            return;
        }
        String filePath = shareType != 5 ? file.getAbsolutePath() : "";

        if (shareType == 4 && !PushSdkManager.tencent.isQQInstalled(AppContext.getInstance())) {
            ToastHelper.showMessage(AppContext.getInstance(), "您还未安装QQ哦");
            return;
        }

        switch (shareType) {
            case 1:
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    return;
                }
                if (content != null && content.isEnabledView())
                    content.setDialogTitle("微信");
                ShareBuilder.wechat(activity, createWeChatListener()).image().setImagePath(filePath).send();
                dismiss();
                break;
            case 2:
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    return;
                }
                if (content != null && content.isEnabledView())
                    content.setDialogTitle("微信朋友圈");
                ShareBuilder.wechatMoments(activity, createWeChatListener()).image().setImagePath(filePath).send();
                dismiss();
                break;
            case 3:
                if (!PushSdkManager.getWeiboApi().isWBAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微博哦");
                    return;
                }

                if (content != null && content.isEnabledView())
                    content.setDialogTitle("微博");
                ShareBuilder.weibo(activity).start().setFont(filePath).share();
                dismiss();
                break;
            case 4:
                if (PushSdkManager.tencent == null || !PushSdkManager.tencent.isQQInstalled(AppContext.getInstance())) {
                    ToastHelper.showMessage(activity, "您尚未安装QQ");
                    return;
                }
                if (content != null && content.isEnabledView())
                    content.setDialogTitle("QQ");
                ShareBuilder.qq(activity, createQqListener()).imageShare()
                        .setImageLocalUrl(filePath).share();
                dismiss();
                break;
            // Only the path recorded in savedPath is shown; this runs in doOnNext, before
            // onShareCompleted clears savedPath, so the toast still sees it.
            case 5:
                if (content != null && content.isEnabledView())
                    content.setDialogTitle("图片保存");
                ToastHelper.showMessage(getContext(), "保存至：" + savedPath);
                dismiss();
                break;
        }
    }

    private void onShareError(Throwable throwable) {
        savedPath = "";
        Activity activity = getActivity();
        if (activity == null) return;
        if (activity instanceof MaterLoaingInterface)
            ((MaterLoaingInterface) activity).hideMaterLoading();
    }

    /**
     * Clears savedPath and hides the loading view; paired with onShareError so the loading
     * indicator ends in either outcome.
     */
    private void onShareCompleted() {
        savedPath = "";

        Activity activity = getActivity();
        if (activity == null) return;
        if (activity instanceof MaterLoaingInterface)
            ((MaterLoaingInterface) activity).hideMaterLoading();
    }

    /**
     * File names are a fixed prefix plus the current millis, so two saves in the same millisecond
     * share a name. Code 5 goes through MediaStore into a Pictures subfolder, records the resolved
     * path and triggers a media scan; code 3 writes to the external files directory; other codes
     * write to an internal directory on API levels above P and to the external cache directory
     * below.
     */
    private File saveShareImage(int shareType, Bitmap bitmap) {
        String fileName = "klx_" + System.currentTimeMillis();
        if (shareType == 5) {
            //保存至公共目录
            Uri uri = MediaStoreHelper.saveBitmap(bitmap, "Pictures/exampleapp", "image/png", fileName + ".png");
            savedPath = MediaStoreHelper.getFilePath(uri);
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return null;
        } else if (shareType == 3)
            savedPath = MediaStoreHelper.getExternalFilesDir("") + File.separator + fileName + ".png";
        else
            savedPath = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                    ? MediaStoreHelper.getInnerStorageDirectory("shareData").getAbsoluteFile() + File.separator + fileName + ".png"
                    : MediaStoreHelper.getExternalCacheDir("shareData").getAbsoluteFile() + File.separator + fileName + ".png";
        File file = new File(savedPath);
        Bitmaps.toPNGFile(bitmap, file, 100);
        // The passed bitmap is recycled after writing, which is why copyQrBitmap passes on the
        // result of Bitmaps.copyBitmap instead of the qrBitmap field itself.
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
        return file;
    }


    /**
     * 将二维码图片的空白边框去除
     *
     * @param matrix 原始二维码数据
     * @return 二维码数据
     */
    public static BitMatrix trimMatrix(BitMatrix matrix) {
        // The enclosing rectangle is left, top, width, height of the set bits, so the matrix needs
        // at least one set bit. For a code starting at (4,4) with width 21 the result is 22 by 22,
        // copied from offset (4,4) onward.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    /**
     * Draws the view at its current size, so it must already be laid out: Bitmap.createBitmap
     * throws for a zero width or height. A null view yields null.
     */
    public static Bitmap captureView(View view) {
        if (view == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public final void generateQrCode() {
        if (qrSubscription != null && !qrSubscription.isUnsubscribed())
            qrSubscription.unsubscribe();
        // Runs synchronously on the calling thread, which is the main thread when reached through
        // prepareQrCode. Empty text is filtered out before encoding, so no bitmap is made but
        // onQrCompleted still runs.
        qrSubscription = Observable.just(contentText)
                .compose(RxFilter.filterNotNull())
                .map(v -> v.get())
                .filter(shareText -> isNotEmptyText(shareText))
                .map(shareText -> createQrBitmap(shareText))
                .compose(RxFilter.filterNotNull())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::applyQrBitmap)
                .doOnError(this::onQrError)
                .doOnCompleted(this::onQrCompleted)
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--onCreateQRCode--"));
    }

    /**
     * The integer from the upstream Observable.just(0) is only a trigger and is ignored.
     */
    private Bitmap copyQrBitmap(Integer i) {
        return Bitmaps.copyBitmap(qrBitmap);
    }

    public static void onShareStart() {
    }

    /**
     * The previous share stream is cut before the activity checks, so a tap while the activity is
     * finishing still cancels any pending share.
     */
    public final void requestShare(int shareType) {
        if (shareSubscription != null && !shareSubscription.isUnsubscribed())
            shareSubscription.unsubscribe();
        //判断activity
        Activity activity = getActivity();
        if (activity == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;

        this.shareType = shareType;

        // Only saving to the public folder asks for storage access: on API R and above just read
        // access is checked, below it write access as well. When access is missing an explanation
        // dialog is shown first, and its callback starts the system request.
        if (shareType == 5) {
            String[] permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                    : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            //判断权限
            if (!PermissionRequester.hasAllPermissions(activity, permission)) {
                new ExplainPermissionDialog(activity, permission, "存储、读取", "写入读取待保存的图片",
                        this::requestStoragePermission).show();
            } else {
                createShareImage(this.shareType);
            }
        } else
            createShareImage(shareType);
    }

    /**
     * The activity is cast to FragmentActivity, so this assumes the dialog was built with one. The
     * callbacks take over the flow: onPermissionsDenied continues with createShareImage using the
     * stored shareType, while onPermissionsGranted shows a message and dismisses.
     */
    public final void requestStoragePermission() {
        String[] permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permissionRequester = new PermissionRequester(
                (FragmentActivity) activityRef.get(),
                new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> granted, LinkedHashMap<String, PermissionRequester.PermissionState> denied) {

                    }

                    @Override
                    public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> granted) {
                        super.onPermissionsGranted(granted);
                        ToastHelper.showMessage(AppContext.getInstance(), "请到系统设置开启App的存储权限");
                        if (getActivity() != null) {
                            CommonBottomShareDialog.this.dismiss();
                        }
                    }

                    @Override
                    public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> denied) {
                        super.onPermissionsDenied(denied);
                        createShareImage(shareType);
                    }

                    @Override
                    public void onRationaleRequired(PermissionRequester.PermissionState deniedPermission) {

                    }
                });
        permissionRequester.request(permission);
    }

    /**
     * The loading view is shown here and hidden in onShareFileReady, onShareError or
     * onShareCompleted. After a 200 ms delay the copy and file write run off the main thread; the
     * file is handed back on the main thread.
     */
    public final void createShareImage(int shareType) {
        Activity activity = getActivity();
        if (activity == null) return;

        if (activity instanceof MaterLoaingInterface)
            ((MaterLoaingInterface) activity).showMaterLoading(activity, R.string.create_image);

        savedPath = "";

        shareSubscription = Observable.just(0).delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(CommonBottomShareDialog::onShareStart)
                .map(this::copyQrBitmap)
                .map(bitmap -> saveShareImage(shareType, bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(file -> onShareFileReady(shareType, file))
                .doOnError(this::onShareError)
                .doOnCompleted(this::onShareCompleted)
                .compose(RxFilter.filterNotNull())
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "----onCreateShareBitmap---"));
    }


    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_bottom_share;
    }

    /**
     * An empty text still updates shareUrl but leaves contentText unchanged, so the QR code keeps
     * the previous text.
     */
    public CommonBottomShareDialog setShareText(String text) {
        shareUrl = text;
        if (!TextUtils.isEmpty(shareUrl))
            contentText.set(shareUrl);
        return this;
    }

    //新的内容视图重置布局
    public CommonBottomShareDialog setContent(DialogView content) {
        this.content = content;
        if (content != null && container != null) {
            container.removeAllViews();
            content.initData();
            content.initView();
            container.addView(content.getBodyView());
        }
        return this;
    }

    /**
     * Called from both onCreate and onAttachedToWindow; adding the same observer again has no
     * effect on a LifecycleRegistry, so this is harmless.
     */
    public void addObserverForLifeCycle() {
        Context context = isUseToLifeCycle();
        if (context != null) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            if (fragmentActivity != null && !fragmentActivity.isDestroyed()) {
                fragmentActivity.getLifecycle().addObserver(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addObserverForLifeCycle();
    }

    @Override
    public void beforeInitView() {
        // The layout is inflated with the activity rather than the dialog context, and nothing is
        // set if the activity is gone or destroyed.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isDestroyed()) {
            View inflate = LayoutInflater
                    .from(activityRef.get())
                    .inflate(getLayoutId(), null);
            setContentView(inflate);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        addObserverForLifeCycle();
    }

    @Override
    public void initData() {
        super.initData();
        if (getActivity() == null) return;
        if (content == null) return;
        content.initData();
        contentText.set(content.getMessage());

        // Posting defers the QR step until the container has gone through layout, so captureView
        // sees real sizes.
        container.post(this::prepareQrCode);
    }

    private void prepareQrCode() {
        onQrReset();

        // With the bar shown the QR path eventually replaces qrBitmap in showQrCode; without it
        // the content view is snapshot as it is.
        if (content != null) {
            if (content.isShowingBar())
                generateQrCode();
            else
                qrBitmap = captureView(content.getRootView());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        wechatButton.setOnClickListener(this::onWechatClick);
        wechatFriendButton.setOnClickListener(this::onWechatFriendClick);
        weiboButton.setOnClickListener(this::onWeiboClick);
        qqButton.setOnClickListener(this::onQqClick);
        saveButton.setOnClickListener(this::onSaveClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initView() {
        super.initView();
        rootView = findViewById(R.id.rootView);
        container = findViewById(R.id.fl_container);
        qrImageView = findViewById(R.id.iv_show);
        wechatButton = findViewById(R.id.ll_share_wechat);
        wechatFriendButton = findViewById(R.id.ll_share_wechat_friend);
        weiboButton = findViewById(R.id.ll_share_weibo);
        qqButton = findViewById(R.id.ll_share_qq);
        saveButton = findViewById(R.id.ll_share_save);
        cancelButton = findViewById(R.id.tv_cancel);

        //加载内容
        if (content != null) {
            container.removeAllViews();
            content.initView();
            container.addView(content.getBodyView());
            // Attaches the content's body view to the container and lets the content view size its
            // image relative to the container and qrImageView.
            content.setupLayoutImage(container, qrImageView);
        }
    }

    /**
     * Unwraps one level of ContextThemeWrapper, as a dialog's context usually wraps its activity,
     * and returns it only when it is a FragmentActivity; otherwise null, and no lifecycle observer
     * is added or removed.
     */
    public final Context isUseToLifeCycle() {
        Context context = getContext();
        Context context1 = context instanceof ContextThemeWrapper
                ? ((ContextThemeWrapper) context).getBaseContext()
                : getContext();

        if (context1 instanceof FragmentActivity)
            return context1;
        return null;
    }

    public final void removeObserverForLifeCycle() {
        Context context = isUseToLifeCycle();
        if (context != null) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            if (fragmentActivity != null && !fragmentActivity.isDestroyed()) {
                fragmentActivity.getLifecycle().removeObserver(this);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        removeObserverForLifeCycle();
        super.onDetachedFromWindow();
    }

    @Override
    public void dismiss() {
        // Releases the permission request first so no callback fires into a dismissed dialog, then
        // cuts both streams before qrBitmap is recycled and nulled.
        if (permissionRequester != null) permissionRequester.release();
        permissionRequester = null;

        if (shareSubscription != null && !shareSubscription.isUnsubscribed())
            shareSubscription.unsubscribe();
        if (qrSubscription != null && !qrSubscription.isUnsubscribed())
            qrSubscription.unsubscribe();
        shareSubscription = null;
        qrSubscription = null;
        if (qrBitmap != null && !qrBitmap.isRecycled())
            Bitmaps.recycle(qrBitmap);
        qrBitmap = null;

        System.gc();

        super.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // On every resume while showing, the skin is reapplied to the whole view tree and the
        // content rebinds its clicks; on destroy a showing dialog is dismissed so its streams and
        // bitmap are released with the activity.
        if (event == Lifecycle.Event.ON_RESUME) {
            if (rootView != null && isShowing()) {
                applySkin(rootView);//应用皮肤
                if (content != null)
                    content.bindClick(rootView);
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (rootView != null && isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * Depth-first walk: each view implementing ViewsMatch gets skinnableView, and each ViewGroup
     * recurses into all its children.
     */
    public final void applySkin(View rootView) {
        if (rootView instanceof ViewsMatch)
            ((ViewsMatch) rootView).skinnableView();
        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            int count = viewGroup.getChildCount();
            for (int index = 0; index < count; index++)
                applySkin(viewGroup.getChildAt(index));
        }
    }


    @Override
    public void onShareFinished() {
        super.onShareFinished();
    }

    /**
     * Encodes with UTF-8, error correction level L and a two-module margin. Colours are #333333 on
     * white unless the content view is cancelable, in which case both come from it. Pixels are
     * filled row by row at y * width + x, so in a 3-wide matrix the module at (2,1) lands at index
     * 5. Any encoding exception returns null.
     */
    public final Bitmap encodeQrBitmap(String shareText, int width, int gravity, String colorString) {
        boolean showEnabled = content != null && content.isCancelableView();
        int foreColorId = content == null || !showEnabled ?
                Color.parseColor("#333333") : content.getLayoutId();
        int backColorId = content == null || !showEnabled ?
                Color.WHITE : content.getThemeRes();
        /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");  //字符转码格式设置
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);  //容错率设置
        hints.put(EncodeHintType.MARGIN, 2); //空白边距设置
        BitMatrix bitMatrix;
        try {
            bitMatrix = new QRCodeWriter().encode(shareText, BarcodeFormat.QR_CODE,
                    width, gravity, hints);
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            int foreColor = foreColorId;
            int backColor = backColorId;

            //下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (int y = 0; y < matrixHeight; y++) {
                for (int x = 0; x < matrixWidth; x++) {
                    if (bitMatrix.get(x, y))
                        pixels[y * matrixWidth + x] = foreColor;
                    else
                        pixels[y * matrixWidth + x] = backColor;
                }
            }

            //生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 判断文本内容不为空
     */
    public static Boolean isNotEmptyText(String shareText) {
        return Strings.isNotEmpty(shareText);
    }

    /**
     * Returns the activity only while it is alive and neither finishing nor destroyed; every
     * callback that touches UI checks this first.
     */
    public final Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            if (!activity.isFinishing() && !activity.isDestroyed())
                return activity;
        }
        return null;
    }

    /**
     * Share codes used by requestShare, saveShareImage and onShareFileReady: 1 wechatButton, 2
     * wechatFriendButton, 3 weiboButton, 4 qqButton, 5 saveButton.
     */
    private void onWechatClick(View view) {
        requestShare(1);
    }

    private void onWechatFriendClick(View view) {
        requestShare(2);
    }

    private void onWeiboClick(View view) {
        requestShare(3);
    }

    private void onQqClick(View view) {
        requestShare(4);
    }

    private void onSaveClick(View view) {
        requestShare(5);
    }

    private void onCancelClick(View view) {
        dismiss();
    }


}
