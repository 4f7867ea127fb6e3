/*
 * Builds a shareable card image from sign-in share parameters and sends it to WeChat, WeChat
 * Moments, Weibo or QQ, or saves it to the gallery. When the dialog view attaches, the view model
 * sizes the layout from the screen width, fills the text and background views, and encodes the
 * share URL into a QR bitmap. A channel button calls checkPermissionAndShare with a code from 1 to
 * 5, and only code 5 (save) goes through the storage permission check. createAndShare then
 * captures the scroll view as a bitmap off the main thread, writes it to a file or the media
 * store, and passes the result to onShareFinished on the main thread. shareType and shareImagePath
 * carry state between these steps.
 */
package app.share2;

import app.util.MediaStoreHelper;
import app.util.PermissionRequester;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.entity.params.SignShareParams;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.library.core.image.PhotoLoader;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Bitmaps;
import io.galvafen.utils.util.Strings;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import me.devilsen.czxing.code.BarcodeWriter;
import me.devilsen.czxing.util.BarCodeUtil;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import sdk.PushSdkManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.SignShareDialogBinding;

import app.list.ShareHelper;

import app.share.ShareBuilder;

public class ShareDialogViewModel2 extends ShareHelper<DialogInterface<SignShareDialogBinding>> {
    /**
     * Source of every text, image and URL shown on the card; when it is null, onViewAttached does
     * nothing at all.
     */
    public SignShareParams shareParams7;
    public ObservableField<String> text = new ObservableField<>();
    /**
     * Holds the share URL set in the constructor; createQrCode reads it once and skips encoding
     * when it is empty.
     */
    public ObservableField<String> qrContent = new ObservableField<>();
    /**
     * Reused across calls so adjustLayoutSize allocates the Point only once; after a call it holds
     * the display width and height in pixels.
     */
    public Point screenSize;
    /**
     * Created only by requestStoragePermission and released in onDestroy.
     */
    public PermissionRequester permissionRequest;
    /**
     * Last requested channel code (1 Moments, 2 WeChat, 3 Weibo, 4 QQ, 5 save), kept so the
     * asynchronous permission flow can still reach it.
     */
    public int shareType;
    /**
     * Path of the image written by the current share run; it is empty outside a run because
     * createAndShare, onShareCompleted and onShareError all clear it.
     */
    public String shareImagePath = "";

    /**
     * The share URL is copied into qrContent here, so params without a URL yield a card with no QR
     * code.
     */
    public ShareDialogViewModel2(Context context, SignShareParams shareParams) {
        super(null);
        shareParams7 = shareParams;
        qrContent.set(shareParams.getShareUrl());
    }

    /**
     * Returns null while the view is detached; createQrCode filters on this so it never reaches a
     * missing binding.
     */
    @Override
    public MaterialProgressBar getProgressBar() {
        if (!isAttach()) {
            return null;
        }
        return getView().getBinding().loadingBar;
    }

    @Override
    public boolean isProgressShown() {
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.dialog_sign_share;
    }

    @Override
    public ObservableBoolean getProgressVisible() {
        return super.getProgressVisible();
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    /**
     * Sizes are set before text and images are bound, and QR generation starts last.
     */
    @Override
    public void onViewAttached(View view) {
        if (shareParams7 == null) return;
        adjustLayoutSize(view.getContext());
        bindShareParams(shareParams7);
        createQrCode();
    }

    /**
     * Releases the permission requester before the base teardown and nulls the field, so no later
     * call can reach a released instance.
     */
    @Override
    public void onDestroy() {
        if (permissionRequest != null) {
            permissionRequest.release();
        }
        permissionRequest = null;
        super.onDestroy();
    }

    /**
     * 根据屏幕宽度调整分享图各部分尺寸
     */
    public final void adjustLayoutSize(Context context) {
        // The context must be an Activity: any other context makes this cast throw
        // ClassCastException, while a null or destroyed activity just skips all sizing.
        Activity activity = (Activity) context;
        if (activity != null && !activity.isDestroyed()) {
            Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            if (screenSize == null) {
                screenSize = new Point();
            }
            display.getSize(screenSize);
            int screenWidth = screenSize.x;
            int screenHeight = screenSize.y;

            float size_px_1 = getResources().getDimension(com.elrelor.android.R.dimen.qb_px_1);
            // The one-pixel unit is clamped to at least 1 so the dividers and the padding never
            // collapse to zero.
            if (size_px_1 <= 1) {
                size_px_1 = 1;
            }
            int lineHeight = (int) size_px_1;
            float padding_left_right = getResources().getDimension(com.elrelor.android.R.dimen.qb_px_12);
            float padding_horizontal = getResources().getDimension(com.elrelor.android.R.dimen.qb_px_16);
            //背景 长宽比为  343：557
            float top_width = screenWidth - padding_horizontal * 2;
            // The card width is the screen width minus qb_px_16 on each side, and contentWidth
            // removes a further qb_px_12 on each side; every height below is a fixed design ratio
            // of one of these two widths.
            int bottomLayoutWidth = (int) top_width;
            int contentWidth = (int) (top_width - padding_left_right * 2);

            ViewGroup.LayoutParams bottomLayoutParams = getView().getBinding().headerLayout.getLayoutParams();
            // The header keeps the 343:557 background ratio; for example, a 1080 px screen with
            // qb_px_16 at 48 px gives a width of 984 and a height of 984 * 557 / 343 = 1597 after
            // truncation.
            bottomLayoutParams.height = (int) (bottomLayoutWidth * 557 * 1f / 343);
            getView().getBinding().headerLayout.setLayoutParams(bottomLayoutParams);

            ViewGroup.LayoutParams top_params = getView().getBinding().actionLayout.getLayoutParams();
            // This uses the same 343 base, so a width of 984 gives an action bar 229 px high.
            top_params.height = (int) (bottomLayoutWidth * 80 * 1f / 343);
            getView().getBinding().actionLayout.setLayoutParams(top_params);
            getView().getBinding().actionLayout.setPadding(lineHeight, lineHeight, lineHeight, lineHeight);


            ViewGroup.LayoutParams scrollViewParams = getView().getBinding().contentLayout.getLayoutParams();
            // The content rows share a 318 design width; with qb_px_12 at 36 px, contentWidth is
            // 912 and this height is 912 * 366 / 318 = 1049.
            scrollViewParams.height = (int) (contentWidth * 366 * 1f / 318);
            getView().getBinding().contentLayout.setLayoutParams(scrollViewParams);

            ViewGroup.LayoutParams article_params = getView().getBinding().boldTitleText.getLayoutParams();
            article_params.height = (int) (contentWidth * 44 * 1f / 318);
            getView().getBinding().boldTitleText.setLayoutParams(article_params);

            ViewGroup.LayoutParams content_params = getView().getBinding().subtitleText.getLayoutParams();
            content_params.height = (int) (contentWidth * 292 * 1f / 318);
            getView().getBinding().subtitleText.setLayoutParams(content_params);

            ViewGroup.LayoutParams author_params = getView().getBinding().bodyText.getLayoutParams();
            author_params.height = (int) (contentWidth * 25 * 1f / 318);
            getView().getBinding().bodyText.setLayoutParams(author_params);

            ViewGroup.LayoutParams lineParams1 = getView().getBinding().topDivider.getLayoutParams();
            lineParams1.height = lineHeight;
            getView().getBinding().topDivider.setLayoutParams(lineParams1);

            ViewGroup.LayoutParams lineParams2 = getView().getBinding().bottomDivider.getLayoutParams();
            lineParams2.height = lineHeight;
            getView().getBinding().bottomDivider.setLayoutParams(lineParams2);

            ViewGroup.LayoutParams qrLayoutParams = getView().getBinding().rootLayout.getLayoutParams();
            qrLayoutParams.height = (int) (contentWidth * 51 * 1f / 318);
            getView().getBinding().rootLayout.setLayoutParams(qrLayoutParams);
            getView().getBinding().rootLayout.setPadding(lineHeight, lineHeight, lineHeight, lineHeight);

            // One size is applied to both square image views; with a contentWidth of 912, 912 * 50
            // / 318 gives 143 px.
            int imgSize = (int) (contentWidth * 50 * 1f / 318);
            ViewGroup.LayoutParams qrImgParams = getView().getBinding().qrImage.getLayoutParams();
            qrImgParams.height = imgSize;
            qrImgParams.width = imgSize;
            getView().getBinding().qrImage.setLayoutParams(qrImgParams);


            ViewGroup.LayoutParams bgImageParams = getView().getBinding().shareImage.getLayoutParams();
            bgImageParams.height = imgSize;
            bgImageParams.width = imgSize;
            getView().getBinding().shareImage.setLayoutParams(bgImageParams);
        }
    }

    public ScrollView getScrollView() {
        return getView().getBinding().scrollView;
    }

    public View.OnClickListener getWechatTimelineListener() {
        return this::onClickWechatTimeline;
    }

    public View.OnClickListener getWechatListener() {
        return this::onClickWechat;
    }

    public View.OnClickListener getWeiboListener() {
        return this::onClickWeibo;
    }

    public View.OnClickListener getQqListener() {
        return this::onClickQq;
    }

    public View.OnClickListener getSaveListener() {
        return this::onClickSave;
    }

    public View.OnClickListener getDismissListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().getDialog().dismiss();
            }
        };
    }

    /* 绑定分享内容信息（即:分享内容赋值）
     * */
    public void bindShareParams(SignShareParams params) {
        // Each params getter feeds the binding field on the same line; the layout, not the field
        // names, decides where each value appears.
        getView().getBinding().hintText.setText(params.getDateWeekCn());
        getView().getBinding().codeText.setText(params.getMonth());
        getView().getBinding().priceText.setText(params.getDateDay());
        getView().getBinding().boldTitleText.setText(params.getTitle());
        getView().getBinding().subtitleText.setText(params.getIntroduction());
        getView().getBinding().bodyText.setText(params.getDateWeekEn());

        // The background image goes into the qrImage view, centre-cropped, with the
        // color_bg_EDEDED colour as a placeholder while it loads.
        GlideHelper.displayDrawable(getContext(), getView().getBinding().qrImage, params.getBackgroundImg(),
                new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(getDrawables(com.elrelor.android.R.color.color_bg_EDEDED)));

        getView().getBinding().dayText.setText(params.getArticleTitle());
        getView().getBinding().dateText.setText(params.getContentTitle());
        // A null author becomes the text "· null", because string concatenation does not skip
        // nulls.
        String author = "· " + params.getAuthor();
        getView().getBinding().titleText.setText(author);
    }

    /**
     * The generated QR bitmap is shown in shareImage, not in qrImage; this returns null while the
     * view is detached.
     */
    public ImageView getQrImageView() {
        if (!isAttach()) {
            return null;
        }
        return getView().getBinding().shareImage;
    }

    public void createQrCode() {
        // Encoding runs on the subscribing thread because no subscribeOn is applied, and only the
        // display step moves to the main thread. An empty URL is filtered out, so the stream
        // completes with no item and only hides the progress bar.
        Observable.just(qrContent)
                .compose(RxFilter.filterNotNull())
                .map(new Func1<ObservableField<String>, String>() {
                    @Override
                    public String call(ObservableField<String> qr) {
                        return qr.get();
                    }
                })
                .filter(qr -> Strings.isNotEmpty(qr))
                .map(new Func1<String, Bitmap>() {

                    @Override
                    public Bitmap call(String qr) {
                        // The code is encoded in black at 50 dp converted to pixels, independent
                        // of the view size computed in adjustLayoutSize.
                        BarcodeWriter barcodeWriter = new BarcodeWriter();
                        int size = BarCodeUtil.dp2px(AppContext.getInstance(), 50.0F);
                        return barcodeWriter.write(qr, size, Color.BLACK);
                    }
                })
                .compose(RxFilter.filterNotNull())
                .filter(bitmap -> getQrImageView() != null)
                .filter(bitmap -> getProgressBar() != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Bitmap>() {

                    @Override
                    public void call(Bitmap bitmap) {
                        // The image view is read again here on the main thread, because the
                        // filters above ran on the encoding thread.
                        PhotoLoader.displayImage(getContext(),
                                getQrImageView(), bitmap, (Drawable) getPlaceHolderDrawable().get());
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getProgressBar().setVisibility(View.GONE);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        getProgressBar().setVisibility(View.GONE);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions
                        .printThrowable(getClass().getSimpleName() + "--onCreateQRCode--"));
    }

    /* 检查权限
     * */
    public final void checkPermissionAndShare(int shareType) {
        // Reading the context from a bound view can throw once the binding is gone; the exception
        // leaves context null, which fails the instanceof check and aborts.
        Context context = null;
        try {
            context = getView().getBinding().headerLayout.getContext();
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
        // Stored before any branch so the permission path, which finishes asynchronously, still
        // knows the channel.
        this.shareType = shareType;
        //检查权限
        if (shareType == 5) {
            // Only code 5 checks storage permission: from Android 11 (R) on only read access is
            // checked, and below that write access is added.
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
            // When any permission is missing, an explanation dialog is shown first, and the system
            // request starts only from its confirm action.
            if (!PermissionRequester.hasAllPermissions(activity, permissions)) {
                new ExplainPermissionDialog(activity, permissions, "存储、读取", "写入读取待保存的图片",
                        () -> {
                            requestStoragePermission();
                        })
                        .show();
            } else {
                createAndShare(shareType);
            }
        } else {
            createAndShare(shareType);
        }
    }

    /**
     * Builds the same permission set as checkPermissionAndShare and starts the system request; the
     * result arrives later through the callback below.
     */
    public final void requestStoragePermission() {
        Context context = null;
        try {
            context = getView().getBinding().headerLayout.getContext();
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
        //检查权限
        final String[] permissions;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        permissionRequest = new PermissionRequester(activity, new PermissionRequester.PermissionCallback() {
            @Override
            public void onRationaleRequired(PermissionRequester.PermissionState permissionState) {

            }

            @Override
            public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> grantedMap) {
                super.onPermissionsGranted(grantedMap);
                ToastHelper.showMessage(AppContext.getInstance(), "请到系统设置开启App的存储权限");
            }

            @Override
            public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> grantedMap,
                                            LinkedHashMap<String, PermissionRequester.PermissionState> deniedMap) {

            }

            @Override
            public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> deniedMap) {
                super.onPermissionsDenied(deniedMap);
                createAndShare(shareType);
            }
        });
        // The requester is kept in a field so onDestroy can release it if the dialog closes
        // mid-request.
        permissionRequest.request(permissions);
    }

    public final void createAndShare(int shareType) {
        // activity is an inherited field, not the dialog context; a null or destroyed host aborts
        // before any loading view appears.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        //显示加载view
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).showMaterLoading(getContext(), com.elrelor.android.R.string.create_image);
        }
        // Cleared first so a path from an earlier run cannot carry into this one.
        shareImagePath = "";
        // Capture and file writing run off the main thread after a 200 ms delay. The null filter
        // comes after doOnNext, so the null file of a save run still reaches onShareFinished.
        Observable.just(0)
                .delay(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> onPrepareShare())
                .map(integer -> createScrollViewBitmap(integer))
                .map(bitmap -> createShareImage(shareType, bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(file -> onShareFinished(shareType, file))
                .doOnError(throwable -> onShareError(throwable))
                .doOnCompleted(() -> onShareCompleted())
                .compose(RxFilter.filterNotNull())
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "----onCreateShareBitmap---"));
    }

    /**
     * Empty hook, called when the share pipeline is subscribed.
     */
    public static void onPrepareShare() {
    }

    /**
     * The integer from the pipeline is ignored; only the scroll view is captured.
     */
    private Bitmap createScrollViewBitmap(Integer integer) {
        return Bitmaps.getScrollViewBitmap(getScrollView());
    }

    private File createShareImage(int shareType, Bitmap bitmap) {
        // The timestamp keeps names distinct across runs, giving names like klx_ followed by the
        // current milliseconds and .png.
        String fileName = "klx_" + System.currentTimeMillis();
        File targetFile;
        if (shareType == 5) {
            // Save (code 5) goes through the media store into Pictures/demoapp, and the scanner
            // broadcast announces the new image. It returns null because onShareFinished reports
            // the saved location from shareImagePath.
            Uri uri = MediaStoreHelper.saveBitmap(bitmap, "Pictures/demoapp",
                    "image/png", fileName + ".png");
            shareImagePath = MediaStoreHelper.getFilePath(uri);
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            targetFile = null;
        } else {
            // Weibo (code 3) uses the app's external files directory, and every other sending
            // channel uses a shareData folder.
            if (shareType == 3) {
                shareImagePath = MediaStoreHelper.getExternalFilesDir("") + File.separator + fileName + ".png";
                targetFile = new File(shareImagePath);
            } else {
                // Above Android 9 (P) that folder is in internal storage; otherwise it is in the
                // external cache directory.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    File dirFile = MediaStoreHelper.getInnerStorageDirectory("shareData");
                    shareImagePath = dirFile.getAbsoluteFile() + File.separator + fileName + ".png";
                } else {
                    File dirFile = MediaStoreHelper.getExternalCacheDir("shareData");
                    shareImagePath = dirFile.getAbsoluteFile() + File.separator + fileName + ".png";
                }
                targetFile = new File(shareImagePath);
            }
            // The image is written at quality 100 and the bitmap is then recycled, so nothing
            // downstream may use it after this call.
            Bitmaps.toPNGFile(bitmap, targetFile, 100);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return targetFile;
    }

    /**
     * Runs on the main thread for each produced result; a null file counts as a failure only for
     * the sending channels, because save returns null by design.
     */
    private void onShareFinished(int shareType, File file) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).hideMaterLoading();
        }
        if (shareType != 5) {
            if (file == null) {
                ToastHelper.showMessage(AppContext.getInstance(), "保存失败");
                return;
            }
        }
        // Save has no file to pass, so its path is empty, and its location is shown from
        // shareImagePath instead.
        String imagePath = shareType == 5 ? "" : file.getAbsolutePath();
        // Each channel first checks that its app is installed and returns early if not, which
        // leaves the dialog open; a code outside 1 to 5 matches no case and just dismisses.
        switch (shareType) {
            case 1: // 微信朋友圈
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    return;
                }
                ShareBuilder.wechatMoments(activity, createWechatCallback()).image().setImagePath(imagePath).send();
                break;
            case 2: // 微信
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    return;
                }
                ShareBuilder.wechat(activity, createWechatCallback()).image().setImagePath(imagePath).send();
                break;
            case 3: // 微博
                if (!PushSdkManager.getWeiboApi().isWBAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微博哦");
                    return;
                }
                ShareBuilder.weibo(activity).start().setFont(imagePath).share();
                break;
            case 4: //qq
                if (!PushSdkManager.tencent.isQQInstalled(AppContext.getInstance())) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装QQ哦");
                    return;
                }
                ShareBuilder.qq(activity, createQqListener()).imageShare().setImageLocalUrl(imagePath).share();
                break;
            case 5: //保存
                // shareImagePath is still set here because onShareCompleted, which clears it, runs
                // only after this handler.
                ToastHelper.showMessage(getContext(), "保存至：" + shareImagePath);
                break;
        }
        // Dismiss is guarded because the view may already be detached when the asynchronous result
        // arrives.
        try {
            getView().getDialog().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the loading host through getContext rather than through the activity field used in
     * onShareFinished, and clears the path for the next run.
     */
    private void onShareCompleted() {
        shareImagePath = "";
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    /**
     * On failure onShareFinished never runs, so in this class only this handler hides the loading
     * view and clears the path.
     */
    private void onShareError(Throwable e) {
        shareImagePath = "";
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    /**
     * Each click handler maps its button to a channel code, the same codes matched in
     * checkPermissionAndShare, createShareImage and onShareFinished.
     */
    private void onClickWechatTimeline(View v) {
        checkPermissionAndShare(1);
    }

    private void onClickWechat(View v) {
        checkPermissionAndShare(2);
    }

    private void onClickWeibo(View v) {
        checkPermissionAndShare(3);
    }

    private void onClickQq(View v) {
        checkPermissionAndShare(4);
    }

    private void onClickSave(View v) {
        checkPermissionAndShare(5);
    }
}
