/*
 * Builds and shares an image card for a note. The constructor copies the note text, book details,
 * session user info and today's date into observable fields that the card layout shows. Once the
 * view is attached, the content area is sized and a QR code of the share URL is rendered into an
 * image view. Channel codes (1 WeChat, 2 Moments, 3 Weibo, 4 QQ, 5 save to gallery) enter through
 * shareByChannel; saving first checks storage permission and may go through an explanation dialog
 * and requestStoragePermission. generateAndShare then draws contentFrame into a bitmap and writes
 * it to a location chosen by channel. On the main thread it hands the file to that channel's SDK
 * or reports where the image was saved, with shareChannel and savedImagePath carrying state across
 * these asynchronous steps.
 */
package app.share2;

import app.util.FontManager;
import app.util.MediaStoreHelper;
import app.util.PermissionRequester;
import app.util.DateUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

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
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.user.UserSession;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Bitmaps;
import io.galvafen.utils.util.Strings;

import java.io.File;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import me.devilsen.czxing.code.BarcodeWriter;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.common.EventTracker2;
import app.common.KeyValue;
import app.common.ResourceUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.NotesShareDialogBinding;

import app.list.ShareHelper;

import sdk.PushSdkManager;
import app.share.ShareBuilder;

/**
 * Every view it touches comes from getView().getBinding(), the generated binding of the layout
 * named by getItemLayoutId.
 */
public class NoteShareDialog2 extends ShareHelper<DialogInterface<NotesShareDialogBinding>> {
    public ObservableField<String> remarkSentence = new ObservableField<>();


    public ObservableField<String> partTitle = new ObservableField<>();


    public ObservableField<String> backgroundImg = new ObservableField<>();

    public ObservableField<String> bookName = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<String> userNickname = new ObservableField<>();
    public ObservableField<String> remarkText = new ObservableField<>();
    public ObservableField<String> userId = new ObservableField<>();
    public ObservableField<String> shareDate = new ObservableField<>();
    /**
     * Holds the URL that loadQrCode encodes; when it is null or empty, no QR image is produced.
     */
    public ObservableField<String> shareUrl5 = new ObservableField<>();
    public ObservableBoolean isMember = new ObservableBoolean(false);
    public ObservableField<String> userAvatar = new ObservableField<>();

    /**
     * Holds the last requested channel code (1–5). It is kept in a field because the permission
     * callback in requestStoragePermission resumes sharing with it after the call that set it has
     * returned.
     */
    public int shareChannel;
    /**
     * Optional listener that every channel click notifies; a null listener is skipped.
     */
    public ShareDismissListener dismissListener;
    public NoteShareParams shareParams6;
    /**
     * Holds the path of the most recent image. saveBitmapToFile sets it and the channel 5 toast
     * shows it; generateAndShare resets it to empty at the start, and it is reset again when the
     * pipeline completes or fails.
     */
    public String savedImagePath = "";
    /**
     * Kept so that onDestroy can release it; each requestStoragePermission call replaces it.
     */
    public PermissionRequester permissionHelper;

    @SuppressLint("SimpleDateFormat")
    public NoteShareDialog2(NoteShareParams params) {
        // Passes null to ShareHelper. The night flag is read from SkinActivity here and re-synced
        // in onResume.
        super(null);
        isNight.set(SkinActivity.isLocalNight);
        this.shareParams6 = params;
        remarkSentence.set(params.getRemarkSentence());

        // Prepends two spaces to the part title, so "Ch1" is stored as "  Ch1"; a null title
        // becomes the text "  null" through string concatenation.
        partTitle.set("  " + params.getPartTitle());
        author.set(params.getAuthor());
        backgroundImg.set(params.getBackgroundImg());
        bookName.set(params.getBookName());
        remarkText.set(params.getRemarkText());
        userNickname.set(UserSession.getInstance().getNickname().get());

        isMember.set(UserSession.getInstance().getLoggedIn().get());

        userId.set(UserSession.getInstance().getNickname().get());
        // Formats the current epoch milliseconds, passed as a string, with the yyyy-MM-dd pattern,
        // and puts the label in front of the formatted day.
        shareDate.set("记录于 " + DateUtils2.formatDateWithPattern(System.currentTimeMillis() + "",
                "yyyy-MM-dd"));
        shareUrl5.set(params.getShareUrl());
        // Reads the avatar URL only for a logged-in session; otherwise the field stays null and
        // onViewAttached shows the default avatar.
        if (UserSession.isLoggedIn()) {
            userAvatar.set(UserSession.getInstance().getAvatarUrl().get());
        }
        // 分享事件统计
        EventTracker2.getInstance().onShareCard(params);

    }

    /**
     * 生成二维码
     */
    public static Bitmap createQrBitmap(String contents, int codeWidth, int codeHeight) {
        // Any exception from encoding, cropping or bitmap creation is swallowed and becomes a null
        // return, which loadQrCode filters out. For example, zxing rejects empty contents this
        // way.
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);//M-15%, H-30%, L-7%
            // Asks for a one-module quiet zone, but cropBitMatrix later trims the padding back to
            // the dark modules plus one extra row and column.
            hints.put(EncodeHintType.MARGIN, 1);
            QRCodeWriter writer = new QRCodeWriter();
            // zxing scales the code to a whole number of pixels per module and centres it in the
            // requested size. For a 21-module code at 300×300 with margin 1, that is 300 / 23 = 13
            // px per module: 273 px of code and 13 px of padding on each side.
            BitMatrix originBitMatrix = writer.encode(contents, BarcodeFormat.QR_CODE, codeWidth, codeHeight, hints);//自定义宽高
            // After cropping, the bitmap is smaller than requested: the 273 px code above becomes
            // a 274×274 matrix.
            BitMatrix bitMatrix = cropBitMatrix(originBitMatrix);
            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            // Uses a row-major ARGB array, with pixel (x, y) at y * matrixWidth + x, matching the
            // stride passed to setPixels.
            int[] pixels = new int[ matrixWidth * matrixHeight];
            for (int y = 0; y < matrixHeight; y++) {
                for (int x = 0; x < matrixWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set bits become opaque black and clear bits opaque white, so the image
                        // has no transparent pixels.
                        pixels[y * matrixWidth + x] = 0xFF000000;
                    } else {
                        pixels[y * matrixWidth + x] = 0xFFFFFFFF;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 裁剪掉二维码四周的白边
     */
    public static BitMatrix cropBitMatrix(BitMatrix originBitMatrix) {
        // Returns {left, top, width, height} of the set bits. For an all-white matrix the result
        // is null, and the NullPointerException that follows is caught by createQrBitmap.
        int[] enclosingRectangle = originBitMatrix.getEnclosingRectangle();
        // Each size is one more than the enclosing extent, so the copy also takes one column right
        // of the dark area and one row below it. With left 13 and width 273, it reads columns 13
        // through 286.
        int width = enclosingRectangle[2] + 1;
        int height = enclosingRectangle[3] + 1;

        BitMatrix bitMatrix = new BitMatrix(width, height);
        bitMatrix.clear();
        // Despite their names, the outer index y walks columns (up to width) and the inner x walks
        // rows. Both get and set take them in (column, row) order, so the copy is not transposed.
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                if (originBitMatrix.get(enclosingRectangle[0] + y, enclosingRectangle[1] + x)) {
                    bitMatrix.set(y, x);
                }
            }
        }
        return bitMatrix;
    }

    /**
     * Channel 1. The dismiss listener is told after shareByChannel returns, which is before the
     * image exists, because generation runs asynchronously.
     */
    private void onWeChatClick(View v) {
        shareByChannel(1);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void onWeChatMomentsClick(View v) {
        shareByChannel(2);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Unlike the other click handlers, this one notifies the dismiss listener before starting the
     * Weibo share.
     */
    private void onWeiboClick(View v) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        shareByChannel(3);
    }

    private void onQqClick(View v) {
        shareByChannel(4);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Channel 5 saves to the gallery and may first show the storage permission explanation dialog.
     */
    private void onSaveClick(View v) {
        shareByChannel(5);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Runs from a post on contentFrame, so the widths read here are measured values.
     * adjustContentHeight runs first; the image view is then made square at the qrLayout width,
     * and the QR bitmap is rendered at that same side length.
     */
    private void resizeQrCode() {
        adjustContentHeight();
        int width = getView().getBinding().qrLayout.getWidth();
        ViewGroup.LayoutParams layoutParams = getView().getBinding().dateText.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        getView().getBinding().dateText.setLayoutParams(layoutParams);

        loadQrCode(width);
    }

    /**
     * Empty hook that doOnSubscribe runs when generateAndShare subscribes.
     */
    public static void onBeforeCapture() {
    }

    /*================== 创建分享卡片Bitmap Start=======================*/
    private Bitmap captureContentBitmap(Integer formatId) {
        // Draws the whole contentFrame, at its current laid-out size, onto a canvas backed by a
        // new ARGB_8888 bitmap; formatId receives the pipeline's 0 value. A frame with zero width
        // or height makes createBitmap throw, which ends the pipeline in onShareError.
        int height = 0;
        height += getView().getBinding().contentFrame.getHeight();

        // 创建一个bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(
                getView().getBinding().contentFrame.getWidth(),
                height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        getView().getBinding().contentFrame.draw(canvas);
        return bitmap;
    }

    /**
     * Names the file klx_ followed by the current millisecond count, then picks the destination by
     * channel.
     */
    private File saveBitmapToFile(int shareChannel, Bitmap bitmap) {
        File screenshotFile = null;
        String filePathFormat = "klx_";
        filePathFormat += System.currentTimeMillis();
        // Channel 5 goes through MediaStore into Pictures/sampleapp as a PNG. It records the
        // resulting path for the toast, asks the media scanner to index the URI, and returns null,
        // since no later step needs a File.
        if (shareChannel == 5) {
            // 保存到系统相册，并通知媒体库扫描
            Uri uri = MediaStoreHelper.saveBitmap(bitmap,
                    "Pictures/sampleapp", "image/png", filePathFormat + ".png");
            savedImagePath = MediaStoreHelper.getFilePath(uri);
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return screenshotFile;
        }

        // Weibo writes to the root of the app's external files directory; the other channels use a
        // shareData folder.
        if (shareChannel == 3) {
            savedImagePath = MediaStoreHelper.getExternalFilesDir("") + File.separator
                    + filePathFormat + ".png";
        } else {

            // Above Android 9 (API 28) the folder comes from getInnerStorageDirectory; on older
            // releases it comes from the external cache.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                savedImagePath = MediaStoreHelper.getInnerStorageDirectory("shareData").
                        getAbsoluteFile() + File.separator + filePathFormat + ".png";
            } else {
                savedImagePath = MediaStoreHelper.getExternalCacheDir("shareData")
                        .getAbsoluteFile() + File.separator + filePathFormat + ".png";

            }
        }

        screenshotFile = new File(savedImagePath);
        Bitmaps.toPNGFile(bitmap, screenshotFile, 100);
        return screenshotFile;
    }

    /**
     * 图片生成后按渠道分享
     */
    private void onShareBitmapReady(final int shareChannel, File screenshotFile) {
        // Runs on the main thread after the file step. The inherited activity may have gone away
        // during the delay and background work; if so, nothing is shown.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Hides the loading indicator started in generateAndShare before any channel-specific
        // message appears.
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).hideMaterLoading();
        }
        // 保存本地失败
        if (shareChannel != 5 && screenshotFile == null) {
            ToastHelper.showMessage(AppContext.getInstance(), "保存失败");
            return;
        }
        String imgPath = "";
        // Channel 5 has no File, because saveBitmapToFile returns null for it, so the path is read
        // only for the other channels.
        if (shareChannel != 5) {
            imgPath = screenshotFile.getAbsolutePath();
        }
        //获取图片后，进行分享
        switch (shareChannel) {
            // For gift posters (share type exactly "giveGift"), each case logs a click event
            // labelled with the channel before the install check, so the event is sent even when
            // the app is missing. Codes outside 1–5 match no case, so the file is written but
            // nothing is shared.
            case 1: //微信
                if (!TextUtils.isEmpty(shareParams6.getShareType()) &&
                        Strings.isEquals(
                                "giveGift", shareParams6.getShareType())) {
                    EventTracker2.sendEventWithContext(getContext(),
                            "赠礼海报分享点击", new KeyValue("方式", "微信"));
                }
                // Without WeChat installed, a toast is shown and the break skips the share.
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    break;
                }
                // Sends the PNG as an image message, with the callback from createWechatCallback
                // receiving the result.
                ShareBuilder.wechat(activity,
                        createWechatCallback())
                        .image().setImagePath(imgPath).send();
                break;
            case 2: //朋友圈
                if (!TextUtils.isEmpty(shareParams6.getShareType()) &&
                        Strings.isEquals(
                                "giveGift", shareParams6.getShareType())) {
                    EventTracker2.sendEventWithContext(getContext(),
                            "赠礼海报分享点击", new KeyValue("方式", "微信朋友圈"));
                }
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    break;
                }
                ShareBuilder.wechatMoments(activity,
                        createWechatCallback())
                        .image().setImagePath(imgPath).send();
                break;
            case 3://微博
                if (!TextUtils.isEmpty(shareParams6.getShareType()) &&
                        Strings.isEquals(
                                "giveGift", shareParams6.getShareType())) {
                    EventTracker2.sendEventWithContext(getContext(),
                            "赠礼海报分享点击", new KeyValue("方式", "微博"));
                }
                if (!PushSdkManager.getWeiboApi().isWBAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微博哦");
                    break;
                }
                ShareBuilder.weibo(activity).start().setFont(imgPath).share();

                break;
            case 4: //QQ
                if (!TextUtils.isEmpty(shareParams6.getShareType()) &&
                        Strings.isEquals(
                                "giveGift", shareParams6.getShareType())) {
                    EventTracker2.sendEventWithContext(getContext(),
                            "赠礼海报分享点击", new KeyValue("方式", "QQ"));
                }
                if (!PushSdkManager.tencent.isQQInstalled(AppContext.getInstance())) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装QQ哦");
                    break;
                }
                // QQ gets the same local file through setImageLocalUrl and reports to
                // createQqListener.
                ShareBuilder.qq(activity, createQqListener())
                        .imageShare().setImageLocalUrl(imgPath).share();
                break;
            // Saving only confirms with a toast of savedImagePath. onShareCompleted clears that
            // path only after this doOnNext has run, so the toast still sees it.
            case 5: //保存图片
                if (!TextUtils.isEmpty(shareParams6.getShareType()) &&
                        Strings.isEquals(
                                "giveGift", shareParams6.getShareType())) {
                    EventTracker2.sendEventWithContext(getContext(),
                            "赠礼海报分享点击", new KeyValue("方式", "保存图片"));
                }
                // 如果是保存图片，则打印toast
                ToastHelper.showMessage(getContext(), "保存至：" + savedImagePath);
                break;
        }
    }

    /**
     * Error path of generateAndShare: clears the saved path and hides loading through getContext
     * rather than the activity field. The throwable itself is logged by the subscriber's
     * printThrowable.
     */
    private void onShareError(Throwable e) {
        savedImagePath = "";
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Runs after onShareBitmapReady on the main thread, so clearing savedImagePath here does not
     * affect the toast already shown.
     */
    private void onShareCompleted() {
        savedImagePath = "";
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }
    /*================== 创建分享卡片Bitmap End=======================*/

    public final void shareByChannel(int shareChannel) {
        // Takes the activity from the shareContainer view's context. If the binding is
        // unavailable, the exception is printed and, as with a context that is not a
        // FragmentActivity, the request is dropped.
        Context context = null;
        try {
            context = getView().getBinding().shareContainer.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        // 页面正在关闭或已销毁时直接退出
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // Stored before any branch, because the callback in requestStoragePermission reads it
        // later.
        this.shareChannel = shareChannel;

        if (this.shareChannel == 5) {
            // 保存图片需要检查存储权限

            String[] permission = Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.R ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"} :
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"};
            // From Android 11 (API 30) only read access is checked; older releases need both read
            // and write.
            boolean hasPermission = PermissionRequester.hasAllPermissions(activity, permission);
            if (!hasPermission) {

                // The dialog's action runs requestStoragePermission, which asks the system and
                // continues from its callback; in this branch nothing is generated right away.
                ExplainPermissionDialog dialog = new ExplainPermissionDialog(activity, permission,
                        "存储、读取", "写入读取待保存的图片", () -> requestStoragePermission(
                        ));
                dialog.show();
            } else {
                generateAndShare(this.shareChannel);
            }
        } else {
            // Other channels need no permission and go straight to generation.
            generateAndShare(shareChannel);
        }
    }

    /**
     * Repeats the activity lookup because it runs later from the explanation dialog, after
     * shareByChannel has returned.
     */
    public final void requestStoragePermission() {
        Context context = null;
        try {
            context = getView().getBinding().shareContainer.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        // 页面正在关闭或已销毁时直接退出
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // Uses the same per-release permission list as shareByChannel; keep the two in step.
        String[] permission = Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.R ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"} :
                new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"};
        // A new helper replaces any earlier one; the field lets onDestroy release it.
        permissionHelper = new PermissionRequester(activity, new PermissionRequester.PermissionCallback() {

            @Override
            public void onRationaleRequired(PermissionRequester.PermissionState permissionState) {
            }

            // When this callback fires, it shows a toast pointing to system settings.
            @Override
            public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> permissions) {
                super.onPermissionsGranted(permissions);
                ToastHelper.showMessage(AppContext.getInstance(),
                        "请到系统设置开启App的存储权限");
            }

            @Override
            public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> authGranted,
                          LinkedHashMap<String, PermissionRequester.PermissionState> authFailed) {
            }

            // Restarts generation with the stored channel, read through the outer instance because
            // this callback runs after shareByChannel returned.
            @Override
            public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> permissions) {
                super.onPermissionsDenied(permissions);
                // 获取授权后继续执行分享操作
                generateAndShare(NoteShareDialog2.this.shareChannel);
            }
        });

        permissionHelper.request(permission);
    }

    /**
     * Returns early without a live activity; otherwise it shows the "create image" loading state
     * and clears any old path.
     */
    public final void generateAndShare(int shareChannel) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).showMaterLoading(
                    getContext(), R.string.create_image);
        }
        savedImagePath = "";
        // The delay emits on RxJava's computation scheduler, so capture and file writing happen
        // off the main thread. observeOn then hands the File to onShareBitmapReady on the main
        // thread, and onShareError or onShareCompleted ends the run. Null files from channel 5 are
        // filtered only after those side effects, and the empty onNext means all the work lives in
        // the doOn steps.
        Observable.just(0)

                .delay(200, TimeUnit.MILLISECONDS)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(NoteShareDialog2::onBeforeCapture)
                .map(this::captureContentBitmap)
                .map(bitmap -> saveBitmapToFile(shareChannel, bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(screenshotFile -> onShareBitmapReady(shareChannel, screenshotFile))
                .doOnError(this::onShareError)
                .doOnCompleted(this::onShareCompleted)
                .compose(RxFilter.filterNotNull())
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "----" +
                        "onCreateShareBitmap---"));
    }

    /**
     * 动态调整内容部分显示高度(撑大展示区域)
     */
    public final void adjustContentHeight() {
        // Reads measured heights, so it only gives real sizes after layout; resizeQrCode calls it
        // from a post.
        int remarkInputAreaHeight = getView().getBinding().saveLayout.getHeight();
        ScrollView scrollView = getScrollView();
        // 根据高度，撑大笔记外层高度
        ViewGroup.LayoutParams bookMarkAreaLayout = getView().getBinding().topLayout.getLayoutParams();
        // The top area's height becomes the saveLayout height plus the qb_px_20 dimension in
        // pixels.
        bookMarkAreaLayout.height = ResourceUtils.getDimensionPixelSize(R.dimen.qb_px_20) + remarkInputAreaHeight;
        getView().getBinding().topLayout.setLayoutParams(bookMarkAreaLayout);
        // ScrollView高度- 输入框所占区域高度-底部内容分享区域高度==可用高度
        int useHeight = scrollView.getHeight()
                - remarkInputAreaHeight
                - getView().getBinding().shareContainer.getHeight()
                - getView().getBinding().wechatLayout.getHeight();
        AppContext.getInstance().getResources().getDimension(R.dimen.qb_px_55);
        // The leftover height is the scroll view height minus saveLayout, shareContainer and
        // wechatLayout, for example 1600 − 200 − 300 − 150 = 950 px. Only when it exceeds the
        // qb_px_55 dimension in pixels does it become the note text's minimum height; otherwise
        // the minimum height is left as it is.
        if (useHeight > AppContext.getInstance().getResources().getDimension(R.dimen.qb_px_55)) {
            getView().getBinding().contentText.setMinHeight(useHeight);
        }

    }

    /*================== 加载QR CODE start=======================*/
    @Override
    public MaterialProgressBar getProgressBar() {
        // Returns null once the view is detached, so callers must check before use; the filters in
        // loadQrCode do this.
        if (!isAttach()) return null;
        return getView().getBinding().shareImage;
    }

    public ImageView getQrImageView() {
        if (!isAttach()) return null;
        // The QR bitmap is shown in the binding's dateText image view, the same view that
        // resizeQrCode makes square.
        return getView().getBinding().dateText;
    }

    public void loadQrCode(int length) {
        // With no subscribeOn, mapping, encoding and filtering run synchronously on the calling
        // thread, which is the main thread when reached from resizeQrCode. Only the final image
        // set is re-posted through observeOn.
        Observable.just(shareUrl5)

                .compose(RxFilter.filterNotNull())
                .map(new Func1<ObservableField<String>, String>() {
                    @Override
                    public String call(ObservableField<String> s) {
                        return s.get();
                    }
                })
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // A null or empty URL stops the chain here. The chain then just completes,
                        // and doOnCompleted hides the progress bar.
                        return Strings.isNotEmpty(s);
                    }
                })
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        new BarcodeWriter();
                        // length is the square side in pixels. The result can be smaller, because
                        // cropBitMatrix trims the padding.
                        return createQrBitmap(s, length, length);
                    }
                })
                .compose(RxFilter.filterNotNull())
                .filter(new Func1<Bitmap, Boolean>() {
                    // This check and the next drop the bitmap if the view was detached in the
                    // meantime.
                    @Override
                    public Boolean call(Bitmap bitmap) {
                        return getQrImageView() != null;
                    }
                })
                .filter(new Func1<Bitmap, Boolean>() {
                    @Override
                    public Boolean call(Bitmap bitmap) {
                        return getProgressBar() != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(AppContext.getInstance()
                                .getResources(),
                                bitmap);
                        getQrImageView().setImageDrawable(bitmapDrawable);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Error and completion both hide the progress bar, including when an
                        // earlier filter dropped the item.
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
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--onCreateQRCode--"));
    }

    /**
     * Returns this, so the listener can be chained after construction.
     */
    public NoteShareDialog2 setDismissListener(ShareDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * Every channel click handler calls it.
     */
    public interface ShareDismissListener {
        void onDismiss();
    }

    /*================== 加载QR CODE End=======================*/

    @Override
    public boolean isProgressShown() {
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_notes_share_new;
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    /**
     * Releases the permission helper before the parent teardown and drops the reference.
     */
    @Override
    public void onDestroy() {
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        permissionHelper = null;
        super.onDestroy();
    }

    @Override
    public void onDialogDismiss() {
        super.onDialogDismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Night mode may have changed while the dialog was in the background; the flag is updated
        // only if it differs.
        if (isNight.get() != SkinActivity.isLocalNight) {
            isNight.set(SkinActivity.isLocalNight);
        }
    }

    public ScrollView getScrollView() {
        return getView().getBinding().contentScroll;
    }

    @Override
    public void onViewAttached(View view) {
        // Without share params nothing is set up, not even the default avatar.
        if (shareParams6 == null) return;
        FontManager.applySourceHanSerifDefault(getView().getBinding().contentText);
        FontManager.applySourceHanSerifDefault(getView().getBinding().pageText);
        FontManager.applySourceHanSerifDefault(getView().getBinding().nameText);

        //布局调整完成，加载Qr code
        getView().getBinding().contentFrame.post(this::resizeQrCode);
        // An empty or null avatar URL falls back to the bundled default image and skips the Glide
        // load.
        if (TextUtils.isEmpty(userAvatar.get())) {
            getView().getBinding().avatarImage.setImageResource(R.drawable.ic_default_avatar);
            return;
        }

        // Glide loads the avatar centre-cropped without animation, with a flat colour as
        // placeholder.
        GlideHelper.displayDrawable(getView().getBinding().avatarImage.getContext(),
                getView().getBinding().avatarImage,
                userAvatar.get(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(R.color
                        .color_bg_EDEDED));
    }

    //============================================
    public View.OnClickListener getWeChatClickListener() {
        // Each of these getters returns a new lambda that forwards to the matching private
        // handler.
        return v -> onWeChatClick(v);
    }

    public View.OnClickListener getWeChatMomentsClickListener() {
        return v -> onWeChatMomentsClick(v);
    }

    public View.OnClickListener getWeiboClickListener() {
        return v -> onWeiboClick(v);
    }

    public View.OnClickListener getQqClickListener() {
        return v -> onQqClick(v);
    }

    public View.OnClickListener getSaveClickListener() {
        return v -> onSaveClick(v);
    }

    public View.OnClickListener getCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the dialog held by the view interface; no share is started.
                getView().getDialog().dismiss();
            }
        };
    }
}
