/*
 * Shows a share sheet for a note card. The user picks one of four card themes, and each theme is
 * drawn by its own view model bound into linearLayout1. Picking a target stores shareType and, for
 * type 5 only, checks storage permission first. It then starts an Rx pipeline that snapshots
 * linearLayout1 into a bitmap, writes it to a place chosen by type, and passes the result to
 * handleShareResult on the main thread, which starts the matching share or intent and dismisses
 * the dialog. QR images are made with ZXing, and their background depends on selectedTheme.
 * shareType, selectedTheme, imagePath2 and currentViewModel are the mutable state these steps
 * share.
 */
package app.share2;

import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.MediaStoreHelper;
import app.util.PermissionRequester;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.tencent.tauth.Tencent;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Bitmaps;
import io.galvafen.utils.util.Strings;

import java.io.File;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.card.BindingCallback;

import sdk.PushSdkManager;

import app.common.EventTracker2;
import app.common.ResourceUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.DialogArticleWordsShareBinding;

import app.widget.BaseRefreshViewModel;

import app.list.ShareHelper;

import app.share.ShareBuilder;

/**
 * Uses ShareHelper with the dialog binding as its view type, and implements BindingCallback so
 * that image binding requests are sent to bindQrCode through bindImage.
 */
public class ArticleWordsShareDialog2 extends ShareHelper<DialogInterface<DialogArticleWordsShareBinding>> implements BindingCallback {

    //1=微信，2=朋友圈，3=微博，4=QQ，5=保存图片，6=调用flomo，7=系统更多分享
    public int shareType;
    //选择样式
    public int selectedTheme=1;

    /**
     * Filled from the params in the constructor. Together with bookName, it is placed into the
     * type-6 view URI in handleShareResult.
     */
    public ObservableField<String> remarkSentence = new ObservableField<>();
    public ObservableField<String> bookName = new ObservableField<>();
    /**
     * Passed unchanged to whichever theme view model switchContent creates.
     */
    public NoteShareParams shareParams3;
    //动画
    public Animation slideDownAnimation;
    /**
     * Kept in a field only so that onDestroy can cancel it.
     */
    public Animation slideTopAnimation;
    /**
     * Notified after each share pick, whether from a target button or a pick listener. See
     * shareAndDismiss for when this happens.
     */
    public ShareCallback shareCallback;
    /**
     * Kept so that onDestroy can release it. Each call to requestStoragePermission replaces it.
     */
    public PermissionRequester permissionRequest;

    /**
     * Path of the last saved image. createShareBitmap clears it, saveBitmapFile sets it, the
     * type-5 toast reads it, and onShareError or onShareComplete clears it again when the pipeline
     * ends.
     */
    public String imagePath2="";
    /**
     * The single theme view model bound into linearLayout1 at any time, or null before the first
     * switchContent. getProgressBar also reads from it.
     */
    public  BaseRefreshViewModel currentViewModel;

    @SuppressLint("SimpleDateFormat")
    public ArticleWordsShareDialog2(NoteShareParams shareParams) {
        super(null);
        // Records the night-mode flag at creation. onResume updates it if the flag changed in the
        // meantime.
        isNight.set(SkinActivity.isLocalNight);
        this.shareParams3 =shareParams;
        // shareParams must be non-null, because it is read at once here and again below for the
        // tracking call.
        remarkSentence.set(shareParams3.getRemarkSentence());
        bookName.set(shareParams3.getBookName());
        EventTracker2.getInstance().onShareCard(shareParams3);
    }

    /**
     * 裁掉二维码四周的空白
     */
    public static BitMatrix cropMatrix(BitMatrix source) {
        // ZXing returns {left, top, width, height} for the set modules. For example, {4, 4, 21,
        // 21} gives a 22 by 22 target, and target cell (i, j) copies source cell (4 + i, 4 + j). A
        // source with no set bits has no rectangle, so this throws; createQrBitmap catches that
        // and returns null.
        int[] rectangles = source.getEnclosingRectangle();
        int width = rectangles[2] + 1;
        int height = rectangles[3] + 1;

        BitMatrix cropedBitMatrix = new BitMatrix(width, height);
        // A new BitMatrix starts with every bit clear, so this call only makes the empty start
        // explicit.
        cropedBitMatrix.clear();

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (source.get(rectangles[0] + i, rectangles[1] + j))
                    cropedBitMatrix.set(i, j);
            }
        }

        return cropedBitMatrix;
    }

    //=========================================分享=====================
    /**
     * 分享微信
     */
    private void onShareWechatIconClick(View v) {
        // Each target has an icon handler and a text handler that send the same share type. A
        // click is dropped when ClickDebouncer reports it as a fast click.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Type 1 is wrapped as an Action0 and called at once, so shareAndDismiss runs
        // synchronously inside the click handler.
        createShareAction(1).call();
    }
    private void onShareWechatTextClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(1).call();
    }

    /**
     * 系统更多分享
     */
    private void onShareSystemTextClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Type 7 ends in the FileProvider chooser branch of handleShareResult.
        createShareAction(7).call();
    }

    private void onShareSystemIconClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(7).call();
    }

    /**
     * 分享至朋友圈
     */
    private void onShareMomentsIconClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(2).call();
    }

    private void onShareMomentsTextClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(2).call();
    }
    private void onSaveIconClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Type 5 is the only target that checks storage permission before capturing; see
        // prepareShare.
        createShareAction(5).call();
    }

    private void onSaveTextClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(5).call();
    }



    /**
     * 调用flomo
     */
    private void onFlomoIconClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Type 6 saves no file. handleShareResult opens a view URI built from the remark and book
        // name instead.
        createShareAction(6).call();

    }

    private void onFlomoTextClick(View v) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            createShareAction(6).call();
    }


    /**
     * Builds the action for a given type without running it. Every caller in this class calls the
     * returned action straight away.
     */
    public final Action0 createShareAction(int shareType) {
        return () -> {
            shareAndDismiss(shareType);
        };
    }

    /**
     * 分享到qq
     */
    private void onShareQqIconClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Type 4 is checked later in handleShareResult, through the Tencent SDK client held by
        // PushSdkManager.
        createShareAction(4).call();
    }
    private void onShareQqTextClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(4).call();
    }

    /**
     * The pick listeners repeat what shareAndDismiss does but without the fast-click check, so two
     * quick taps start two captures.
     */
    private void onPickShareType1(View v) {
        prepareShare(1);
        if (shareCallback!=null){
            shareCallback.onActionDone();
        }
    }
    private void onPickShareType2(View v){
        prepareShare(2);
        if (shareCallback!=null){
            shareCallback.onActionDone();
        }
    }
    /**
     * Unlike the other pick listeners, this one notifies the callback before preparing the share.
     */
    private void onPickShareType3(View v) {
        if (shareCallback!=null){
            shareCallback.onActionDone();
        }
        prepareShare(3);

    }
    private void onPickShareType4(View v) {
        prepareShare(4);
        if (shareCallback!=null){
            shareCallback.onActionDone();
        }
    }
    private void onPickShareType5(View v) {
        prepareShare(5);
        if (shareCallback!=null){
            shareCallback.onActionDone();
        }
    }

    /**
     * Theme pickers only record the choice and rebuild the card through switchContent; nothing is
     * shared here.
     */
    private void onPickTheme3(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        selectedTheme=3;
        switchContent();
    }
    private void onPickTheme4(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        selectedTheme=4;
        switchContent();
    }
    private void onPickTheme1(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        selectedTheme=1;
        switchContent();
    }
    private void onPickTheme2(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        selectedTheme=2;
        switchContent();
    }



    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }


    /**
     * Wraps the bitmap using the application's resources, so the drawable's density comes from the
     * app rather than from the view's context.
     */
    public static void showBitmap(ImageView imageView, Bitmap drawable) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(AppContext.getInstance().getResources(), drawable);
        imageView.setImageDrawable(bitmapDrawable);
    }

    private void showTopPanel(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // A new animation is loaded on every click and stored in the field, replacing the previous
        // one, so onDestroy cancels only the latest.
        slideTopAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_bottom_slide_top);
        // 设置动画监听器
        slideTopAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始时调用
                getView().getBinding().linearLayout2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束时调用
                getView().getBinding().linearLayout3.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 动画重复时调用
            }
        });

        // linearLayout2 becomes visible when the slide starts, and linearLayout3 becomes invisible
        // only when it ends, so both are on screen while the animation runs.
        getView().getBinding().linearLayout2.startAnimation(slideTopAnimation);
    }

    private void hideTopPanel(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // This animation is held only in a local variable; the slideDownAnimation field is left
        // unchanged.
        Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_bottom_slide_down);
        // 设置动画监听器
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始时调用
                getView().getBinding().linearLayout3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束时调用
                getView().getBinding().linearLayout2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 动画重复时调用
            }
        });
        // Works in reverse of showTopPanel: linearLayout3 appears at the start, and at the end
        // linearLayout2 is set to GONE, which removes it from layout rather than just hiding it.
        getView().getBinding().linearLayout2.startAnimation(slideDown);
    }

    @Override
    public void refreshParams() {
        super.refreshParams();
    }

    /**
     * 执行分享并通知回调
     */
    private void shareAndDismiss(int shareType) {
        // The callback fires as soon as the capture is scheduled, before any image is written or
        // shared. It also fires when prepareShare returned early or is still waiting on the
        // permission dialog.
        prepareShare(shareType);
        if (shareCallback!=null){
            shareCallback.onActionDone();
        }
    }

    //=========================================分享====================
    /**
     * 截图
     */
    private Bitmap captureView(Integer integer) {
        // Snapshots linearLayout1, the container the current theme view model is bound into, at
        // its current laid-out size. The Integer argument is the pipeline's seed value. A zero
        // width or height makes createBitmap throw, which sends the pipeline to onShareError.
        int height = getView().getBinding().linearLayout1.getHeight() + 0;

        Bitmap bitmap = Bitmap.createBitmap(getView().getBinding().linearLayout1.getWidth(),
                height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        getView().getBinding().linearLayout1.draw(canvas);

        return bitmap;
    }

    /**
     * 保存到本地
     */
    private File saveBitmapFile(int shareType,Bitmap bitmap) {
        int type=shareType;
        // For example, a timestamp of 12345 gives share_12345.png. Calls made in different
        // milliseconds therefore get different names.
        String fileName = "share_" + System.currentTimeMillis();
        // Types 5 and 6 take the else branch. Every other type gets a PNG file whose folder
        // depends on the type and on the API level.
        if (type!=5&&type!=6){
            if (type==3){
                // Type 3 writes to the root of the helper's external files directory.
                imagePath2=MediaStoreHelper.getExternalFilesDir("") + File.separator + fileName + ".png";
            }else{
                // Above API 28 the helper's inner-storage shareData folder is used. At API 28 and
                // below, its external-cache shareData folder is used.
                if (android.os.Build.VERSION.SDK_INT > 28) {
                    imagePath2 = MediaStoreHelper.getInnerStorageDirectory("shareData").getAbsoluteFile() + File.separator + fileName + ".png";
                } else {
                    imagePath2 = MediaStoreHelper.getExternalCacheDir("shareData").getAbsoluteFile() + File.separator + fileName + ".png";
                }
            }

            File file = new File(imagePath2);
            Bitmaps.toPNGFile(bitmap, file, 100);
            // The bitmap is recycled once it is written, so no caller may draw or read it after
            // this method returns.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return file;
        }else {
            // Type 6 saves nothing. Type 5 stores the PNG in the shared Pictures/sharecards
            // collection through the helper, records the resolved path for the toast, and
            // broadcasts a media scan for the URI.
            if (type!=6){
                Uri uri = MediaStoreHelper.saveBitmap(bitmap, "Pictures/sharecards", "image/png",fileName+".png");
                imagePath2 = MediaStoreHelper.getFilePath(uri);
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
            // Null is the normal result for types 5 and 6. handleShareResult checks the type
            // before treating a null file as a failure.
            return null;
        }

    }


    /**
     * 处理分享结果
     */
    private void handleShareResult(int shareType,File file) {
        // Runs on the main thread through observeOn. If the base class's activity is missing or
        // destroyed, the method stops here and onShareComplete is left to hide the loading
        // indicator.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).hideMaterLoading();
        }

        // For example, type 1 with a null file shows the failure toast and returns without
        // dismissing, while type 5 with a null file passes on.
        if (file==null&&shareType!=5&&shareType!=6) {
            ToastHelper.showMessage(AppContext.getInstance(), "保存失败");
            return;
        }

        String imagePath = "";
        // imagePath stays empty for types 5 and 6; type 5 reports imagePath2 instead.
        if (file != null&&shareType!=5&&shareType!=6) {
            imagePath = file.getAbsolutePath();
        }


        switch (shareType) {
            case 7: {
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                // The file must lie under a path that the FileProvider with this authority
                // exposes, or getUriForFile throws. The receiving app reads the image through the
                // content URI placed in EXTRA_STREAM.
                Uri contenturi = FileProvider.getUriForFile(AppContext.getAppContext(), "com.elrelor.android.fileprovider", file);
                Intent share = new Intent(Intent.ACTION_SEND);
                //设置分享内容的类型
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, contenturi);
                activity.startActivity(Intent.createChooser(share, "更多分享"));

                break;
            }
            case 1: {
                // A failed install check returns before the dismiss at the end of the method, so
                // the dialog stays open.
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    return;
                }
                ShareBuilder.wechat(activity,createWechatCallback())
                        .image()
                        .setImagePath(imagePath)
                        .send();
                break;
            }
            case 2:
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    return;
                }
                ShareBuilder.wechatMoments(activity,createWechatCallback())
                        .image()
                        .setImagePath(imagePath)
                        .send();
                break;
            case 3:
                if (!PushSdkManager.getWeiboApi().isWBAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微博哦");
                    return;
                }
                // The local image path is passed to the builder through setFont.
                ShareBuilder.weibo(activity)
                        .start()
                        .setFont(imagePath)
                        .share();
                break;
            case 4: {
                // A null SDK client is treated the same as an app that is not installed.
                Tencent tencent = PushSdkManager.tencent;
                if (tencent == null || !tencent.isQQInstalled(AppContext.getInstance())) {
                    ToastHelper.showMessage(AppManager.currentActivity(), "您尚未安装QQ");
                    return;
                }

                ShareBuilder.qq(activity,createQqListener())
                        .imageShare()
                        .setImageLocalUrl(imagePath)
                        .share();
                break;
            }
            case 5:
                // This depends on imagePath2 still holding the saved path. doOnNext runs this
                // method before doOnCompleted clears the path.
                ToastHelper.showMessage(getContext(), "保存至：" + imagePath2);

                break;
            case 6:
                {
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    Intent flomoIntent = new Intent(Intent.ACTION_VIEW);
                    // The URI is built from the values of remarkSentence and bookName at the
                    // moment of sharing.
                    flomoIntent.setData(Uri.parse("flomo://create?content=" + remarkSentence.get() + "%23读书笔记++%23" + bookName.get()));
                    activity.startActivity(flomoIntent);
                    break;
                }
            default:
                break;
        }

        try {
            // Every branch that reaches this point dismisses the dialog. A failing dismiss is only
            // logged, so the share that already started is not affected.
            getView().getDialog().dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }





    /**
     * 准备分享，保存图片前先检查存储权限
     *
     */
    public final void prepareShare(int shareType) {
        // The context comes from a bound view. If the binding is not ready, the exception is
        // logged and context stays null, and the instanceof check below turns that into a silent
        // return.
        Context context = null;
        try {
            context = getView().getBinding().group5.getContext();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!(context instanceof FragmentActivity)) {

            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Stored before the permission branch so the deferred permission callback can read back
        // the same type.
        this.shareType=shareType;
        if (shareType==5){
            String[] targetPermissions=null;
            // From API 30 only read access is requested; below that, write access is requested as
            // well. requestStoragePermission repeats this same choice, so both places must change
            // together.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 在 Android 11 及以上系统
                targetPermissions=new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};
            } else {
                targetPermissions=new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
            if (!PermissionRequester.hasAllPermissions(activity,targetPermissions)){
                // If any permission is missing, an explanation dialog appears first, and its
                // confirm action starts the real request. No bitmap is created on this path until
                // a permission callback does it.
                new ExplainPermissionDialog(activity,targetPermissions,"存储、读取","写入读取待保存的图片",()->{
                    requestStoragePermission();
                }).show();
            }else{
                createShareBitmap(this.shareType);
            }
        }else{
            createShareBitmap(shareType);
        }

    }

    /**
     * 申请权限
     */
    public final void requestStoragePermission() {

        Context context = null;
        try {
            // Uses the same guard as prepareShare, but takes the context from linearLayout2.
            context = getView().getBinding().linearLayout2.getContext();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!(context instanceof FragmentActivity)) {

            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        PermissionRequester.PermissionCallback storagePermissionCallback = new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> grantedPermissions, LinkedHashMap<String, PermissionRequester.PermissionState> deniedPermissions) {
            }

            @Override
            public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> grantedPermissions) {
                super.onPermissionsGranted(grantedPermissions);
                ToastHelper.showMessage(AppContext.getInstance(), "请到系统设置开启App的存储权限");
            }

            @Override
            public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> deniedPermissions) {
                super.onPermissionsDenied(deniedPermissions);
                ArticleWordsShareDialog2 dialog = ArticleWordsShareDialog2.this;
                // Reads the type stored by prepareShare through the static helper and starts the
                // capture with it.
                startShareBitmap(dialog, getShareType(dialog));
            }

            @Override
            public void onRationaleRequired(PermissionRequester.PermissionState deniedPermission) {

            }
        };
        // Each call creates a new requester that replaces the field, so onDestroy releases only
        // the latest one.
        this.permissionRequest=new PermissionRequester(activity,storagePermissionCallback);
        String[] targetPermissions=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 在 Android 11 及以上系统
            targetPermissions=new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            targetPermissions=new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        this.permissionRequest.request(targetPermissions);
    }

    /**
     * Static bridge that the anonymous permission callback uses to start the capture on this
     * dialog.
     */
    public static void startShareBitmap(ArticleWordsShareDialog2 dialog, int type) {
        dialog.createShareBitmap(type);
    }

    /**
     * 创建分享图片
     */
    public final void createShareBitmap(int shareType) {
        // Stops early when the base class's activity is missing or destroyed, before any loading
        // indicator is shown.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).showMaterLoading(getContext(), R.string.create_image);
        }
        // Cleared so that a path from an earlier run cannot be reported for this one.
        imagePath2="";

        // Each run waits 200 ms, captures, saves, and then, after observeOn, calls
        // handleShareResult on the main thread. The null results of types 5 and 6 still reach
        // doOnNext and are dropped only afterwards by filterNotNull. On an error, onShareError
        // hides the loading indicator; on success, onShareComplete does so after doOnNext has
        // finished.
        Observable.just(0)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> noOp())
                .map(this::captureView)
                .map((Bitmap bitmap) -> saveBitmapFile( shareType, bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(file-> handleShareResult(shareType,file))
                .doOnError(this::onShareError)
                .doOnCompleted(this::onShareComplete)
                .compose(RxFilter.filterNotNull())
                .subscribe(Actions.empty(),RxActions.printThrowable(this.getClass().getSimpleName() + "----onCreateShareBitmap---"));


    }



    /**
     * Both the error and completion handlers clear imagePath2 and hide the loading indicator. They
     * reach it through getContext rather than through the activity field.
     */
    private void onShareError(Throwable err) {
         imagePath2="";
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void onShareComplete() {
        imagePath2="";
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }






/////////////////////////////////二维码//////////////////////////////////////////////////////////////////////
    /**
     * 根据字符串生成二维码图片
     */
    public final Bitmap createQrBitmap(String contents, int desiredWidth, int desiredHeight) {
        // Any failure in encoding or cropping returns null, which bindQrCode filters out.
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            // Margin 0 plus the crop below removes the padding around the code. For example, a
            // 21-module code requested at 200 by 200 is scaled by 9 to 189 pixels and centred; the
            // crop then leaves a 190 by 190 matrix.
            hints.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter qRCodeWriter = new QRCodeWriter();
            BitMatrix encode = qRCodeWriter.encode(contents, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight, hints);

            BitMatrix encoding = cropMatrix(encode);
            int height = encoding.getHeight();
            int width = encoding.getWidth();
            // Row-major buffer: cell (x = j, y = i) goes to index i * width + j, which matches
            // setPixels called with stride width.
            int[] pixels = new int[width * height];

            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // Theme 2 replaces the white background with a fixed tinted color; dark
                    // modules are opaque black in every theme. The theme is read only when the
                    // code is generated, so switching themes later does not recolor a code already
                    // on screen.
                    if (selectedTheme==2){
                        if (encoding.get(j, i)) {
                            pixels[i * width + j] = 0xff000000;
                        } else {
                            pixels[i * width + j] = Color.parseColor("#EAECED");
                        }
                    }else{
                        if (encoding.get(j, i)) {
                            pixels[i * width + j] = 0xff000000;
                        } else {
                            pixels[i * width + j] = 0xffffffff;
                        }
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The result is an ARGB_8888 bitmap the size of the cropped matrix, not the size that
            // was requested.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public final void bindQrCode(final ObservableField<String> text, final ImageView imageView) {
        // The chain runs synchronously on the calling thread up to observeOn, so QR encoding
        // happens wherever bindImage is called. Only the display and the hiding of the progress
        // bar move to the main thread. Empty text, a failed encode, a null ImageView or a missing
        // progress bar each end the chain without showing anything. The subscription is tied to
        // this view model's lifecycle.
        Observable.just(text).compose(RxFilter.filterNotNull())
                .map(ObservableField::get)
                .filter(s -> isNotEmptyText(s))
                .map(t -> {
                    return createQrFromText(imageView, t);
                })
                .compose(RxFilter.filterNotNull())
                .filter(t -> isViewReady(imageView, t))
                .filter(bitmap -> hasProgressBar(bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bitmap -> showBitmap(imageView, bitmap))
                .doOnError(throwable -> hideProgressOnError(throwable))
                .doOnCompleted(() -> hideProgressOnComplete())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(this.getClass().getSimpleName()+"--onCreateQRCode--"));
    }

    private Bitmap createQrFromText(ImageView imageView, String t) {
        // The requested size is the ImageView's current size. Before layout this is 0 by 0, and
        // ZXing then renders one pixel per module.
        int padding = 0;
        return createQrBitmap(t, imageView.getWidth() + padding, imageView.getHeight() + padding);
    }

    public static Boolean isViewReady(ImageView imageView,Bitmap bitmap) {
     return imageView != null;
    }

    @Override
    public void onRefresh() {
        adjustScrollHeight();
    }

    public final void adjustScrollHeight(){
        // The spacer view's height becomes linearLayout2's current height plus this offset; for
        // example, 600 px with a 40 px offset gives 640 px. Before layout, linearLayout2 reports
        // 0, so only the offset remains.
        int padding = ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_20);
        int scrollHeight= getView().getBinding().linearLayout2.getHeight();
        ViewGroup.LayoutParams layoutParams = getView().getBinding().view.getLayoutParams();
        layoutParams.height = scrollHeight + padding;
        getView().getBinding().view.setLayoutParams(layoutParams);
    }

    public final void switchContent() {
        // Each case shows one of textView1/2/5/6 and one of imageView5/6/7/8 as the selection
        // marker, tracks the theme, and then swaps the card view model. The tracking and marker
        // updates happen even when the matching view model is already bound and the case returns
        // early. Values outside 1 to 4 change nothing.
        switch (selectedTheme) {
            case 1:
                EventTracker.getInstance().trackShareReference("1");
                getView().getBinding().textView1.setVisibility(View.VISIBLE);
                getView().getBinding().textView2.setVisibility(View.GONE);
                getView().getBinding().textView5.setVisibility(View.GONE);
                getView().getBinding().textView6.setVisibility(View.GONE);
                getView().getBinding().imageView5.setVisibility(View.VISIBLE);
                getView().getBinding().imageView6.setVisibility(View.GONE);
                getView().getBinding().imageView7.setVisibility(View.GONE);
                getView().getBinding().imageView8.setVisibility(View.GONE);
                if (currentViewModel instanceof ArticleShareViewModel){
                    return;
                }
                // The old view model is torn down only if it is attached. Its views are removed
                // from linearLayout1, then it is destroyed, then unbound, before the new one is
                // bound into the same container.
                if (currentViewModel != null&&currentViewModel.isAttach()) {
                    getView().getBinding().linearLayout1.removeAllViews();
                    currentViewModel.onDestroy();
                    ViewModelHelper.unBindLifecycle(this,currentViewModel);
                }
                this.currentViewModel =null;
                this.currentViewModel=new ArticleShareViewModel(this.shareParams3).setCallback(this);
                ViewModelHelper.bind(getView().getBinding().linearLayout1, this, this.currentViewModel);
                break;
            case 2:
                EventTracker.getInstance().trackShareReference("2");
                getView().getBinding().textView1.setVisibility(View.GONE);
                getView().getBinding().textView2.setVisibility(View.VISIBLE);
                getView().getBinding().textView5.setVisibility(View.GONE);
                getView().getBinding().textView6.setVisibility(View.GONE);
                getView().getBinding().imageView5.setVisibility(View.GONE);
                getView().getBinding().imageView6.setVisibility(View.VISIBLE);
                getView().getBinding().imageView7.setVisibility(View.GONE);
                getView().getBinding().imageView8.setVisibility(View.GONE);
                if (currentViewModel instanceof NoteShareViewModel){
                    return;
                }
                if (currentViewModel != null&&currentViewModel.isAttach()) {
                    getView().getBinding().linearLayout1.removeAllViews();
                    currentViewModel.onDestroy();
                    ViewModelHelper.unBindLifecycle(this,currentViewModel);
                }
                this.currentViewModel =null;
               this.currentViewModel=new NoteShareViewModel(this.shareParams3).setCallback(this);
                ViewModelHelper.bind(getView().getBinding().linearLayout1, this, this.currentViewModel);
                break;
            case 3:
                EventTracker.getInstance().trackShareReference("3");
                getView().getBinding().textView1.setVisibility(View.GONE);
                getView().getBinding().textView2.setVisibility(View.GONE);
                getView().getBinding().textView5.setVisibility(View.VISIBLE);
                getView().getBinding().textView6.setVisibility(View.GONE);
                getView().getBinding().imageView5.setVisibility(View.GONE);
                getView().getBinding().imageView6.setVisibility(View.GONE);
                getView().getBinding().imageView7.setVisibility(View.VISIBLE);
                getView().getBinding().imageView8.setVisibility(View.GONE);
                if (currentViewModel instanceof ArticleWordsShareViewModel){
                    return;
                }
                if (currentViewModel != null&&currentViewModel.isAttach()) {
                    getView().getBinding().linearLayout1.removeAllViews();
                    currentViewModel.onDestroy();
                    ViewModelHelper.unBindLifecycle(this,currentViewModel);
                }
                this.currentViewModel =null;
                // Themes 3 and 4 use setters with different names, but all four themes receive
                // this dialog.
                this.currentViewModel=new ArticleWordsShareViewModel(this.shareParams3).setShareCallback(this);
                ViewModelHelper.bind(getView().getBinding().linearLayout1, this, this.currentViewModel);
                break;
            case 4:
                EventTracker.getInstance().trackShareReference("4");
                getView().getBinding().textView1.setVisibility(View.GONE);
                getView().getBinding().textView2.setVisibility(View.GONE);
                getView().getBinding().textView5.setVisibility(View.GONE);
                getView().getBinding().textView6.setVisibility(View.VISIBLE);
                getView().getBinding().imageView5.setVisibility(View.GONE);
                getView().getBinding().imageView6.setVisibility(View.GONE);
                getView().getBinding().imageView7.setVisibility(View.GONE);
                getView().getBinding().imageView8.setVisibility(View.VISIBLE);
                if (currentViewModel instanceof NoteShareViewModel2){
                    return;
                }
                if (currentViewModel != null&&currentViewModel.isAttach()) {
                    getView().getBinding().linearLayout1.removeAllViews();
                    currentViewModel.onDestroy();
                    ViewModelHelper.unBindLifecycle(this,currentViewModel);
                }
                this.currentViewModel =null;
                this.currentViewModel=new NoteShareViewModel2(this.shareParams3).setListener(this);
                ViewModelHelper.bind(getView().getBinding().linearLayout1, this, this.currentViewModel);
                break;
        }
    }


    public static Boolean isNotEmptyText(String vv) {
       // Wraps the single value in an array for the Strings helper.
       return Strings.isNotEmpty(new  String[]{vv});
    }

    private Boolean hasProgressBar(Bitmap bo) {
        // Lets the QR chain continue only when a progress bar exists for the later hide steps.
        return getProgressBar()!=null;
    }

    @Override
    public boolean isProgressShown() {
        return false;
    }

    @Override
    public MaterialProgressBar getProgressBar() {
        // Returns the current view model's progress bar only when both this dialog and that view
        // model are attached; otherwise it returns null.
        if (isAttach()) {
            if ( currentViewModel!=null&& currentViewModel.isAttach()) {
                return  currentViewModel.getProgressBar();
            }
        }
        return null;
    }

    private void hideProgressOnError(Throwable throwable) {
        getProgressBar().setVisibility(View.GONE);
    }

    public static void noOp() {

    }

    private void hideProgressOnComplete() {
        getProgressBar().setVisibility(View.GONE);
    }

    public static int getShareType(ArticleWordsShareDialog2 dialog) {
        return dialog.shareType;
    }

    @Override
    public void onDestroy() {
        // Releases the permission requester and cancels any stored animation before the base class
        // tears down, then drops the references.
        if (permissionRequest!=null){
            permissionRequest.release();
        }
        this.permissionRequest=null;

        if (slideDownAnimation!=null){
            slideDownAnimation.cancel();
        }
        if (slideTopAnimation!=null){
            slideTopAnimation.cancel();
        }
        slideDownAnimation=null;
        slideTopAnimation=null;
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates the flag set in the constructor to the current night-mode value.
        if (isNight.get()!= SkinActivity.isLocalNight){
            isNight.set(SkinActivity.isLocalNight);
        }

    }

    @SuppressLint("SdCardPath")
    public final boolean isFlomoInstalled() {
        // Treats the existence of this fixed app data path as the sign that the target app is
        // installed.
        File flomo=new File("/data/data/com.flomo.app");
        return flomo.exists();
    }

    @Override
    public ObservableBoolean getProgressVisible() {
        return super.getProgressVisible();
    }

    @Override
    public void onViewAttached(View view) {
        // Without params, nothing is wired or bound.
        if (this.shareParams3==null){
            return;
        }
        initShareButtons();
        // With selectedTheme still at its starting value of 1, the first attach binds the theme-1
        // view model.
        switchContent();
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_article_words_share;
    }

    /**
     * These getters expose the private handlers as click listeners.
     */
    public View.OnClickListener getPickTheme1Listener() {
        return this::onPickTheme1;
    }

    public View.OnClickListener getPickTheme2Listener() {
        return this::onPickTheme2;
    }

    public View.OnClickListener getPickTheme3Listener() {
        return this::onPickTheme3;
    }
    public View.OnClickListener getPickTheme4Listener() {
        return this::onPickTheme4;
    }

    public View.OnClickListener getPickShareType1Listener() {
        return this::onPickShareType1;
    }



    public View.OnClickListener getPickShareType2Listener() {
        return this::onPickShareType2;
    }

    public View.OnClickListener getPickShareType3Listener() {
        return this::onPickShareType3;
    }
    public View.OnClickListener getPickShareType4Listener() {
        return this::onPickShareType4;
    }
    public View.OnClickListener getPickShareType5Listener() {
        return this::onPickShareType5;
    }


    @Override
    public void bindImage(ObservableField<String> dataUrl, ImageView imageView) {
        // Every image binding request made through this callback is drawn as a QR code of the
        // field's text rather than loaded as an image.
        bindQrCode(dataUrl,imageView);
    }

    public final void initShareButtons() {
        // group5 and group6 are shown or hidden together, following the install check on
        // PushSdkManager.wxApi.
        if (PushSdkManager.wxApi.isWXAppInstalled()) {
            getView().getBinding().group5.setVisibility(View.VISIBLE);
            getView().getBinding().group6.setVisibility(View.VISIBLE);
        } else {
            getView().getBinding().group5.setVisibility(View.GONE);
            getView().getBinding().group6.setVisibility(View.GONE);
        }

        // group1 and group3 are never both shown. The fixed-path check wins first, then the
        // Tencent SDK check, and if neither passes both are hidden.
        if (isFlomoInstalled()) {
            getView().getBinding().group1.setVisibility(View.VISIBLE);
            getView().getBinding().group3.setVisibility(View.GONE);
        } else {
            Tencent tencent = PushSdkManager.tencent;
            if (tencent != null && tencent.isQQInstalled(AppContext.getInstance())) {
                getView().getBinding().group3.setVisibility(View.VISIBLE);
                getView().getBinding().group1.setVisibility(View.GONE);
            } else {
                //隐藏分享按钮
                getView().getBinding().group3.setVisibility(View.GONE);
                getView().getBinding().group1.setVisibility(View.GONE);
            }

        }
        // Each target's icon and text view are wired to its pair of handlers, whether or not its
        // group is visible.
        getView().getBinding().imageView17.setOnClickListener(this::onShareWechatIconClick);
        getView().getBinding().textView8.setOnClickListener(this::onShareWechatTextClick);
        getView().getBinding().imageView18.setOnClickListener(this::onShareMomentsIconClick);
        getView().getBinding().textView9.setOnClickListener(this::onShareMomentsTextClick);
        getView().getBinding().imageView16.setOnClickListener(this::onSaveIconClick);
        getView().getBinding().textView7.setOnClickListener(this::onSaveTextClick);
        getView().getBinding().imageView13.setOnClickListener(this::onFlomoIconClick);
        getView().getBinding().textView10.setOnClickListener(this::onFlomoTextClick);
        getView().getBinding().imageView15.setOnClickListener(this::onShareQqIconClick);
        getView().getBinding().textView11.setOnClickListener(this::onShareQqTextClick);
        getView().getBinding().imageView14.setOnClickListener(this::onShareSystemTextClick);
        getView().getBinding().textView12.setOnClickListener(this::onShareSystemIconClick);
    }

    public View.OnClickListener getShowTopPanelListener() {
        return this::showTopPanel;
    }



    public View.OnClickListener getHideTopPanelListener() {
        return this::hideTopPanel;
    }


    public ScrollView getScrollView() {
        // Requires the binding to exist, since it is read directly from the dialog view.
        return  getView().getBinding().scrollView;
    }



    public View.OnClickListener getDismissListener() {
        // Hides the loading indicator before dismissing, and only logs any failure there, so
        // closing during a capture does not leave the indicator on screen.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Context context = getContext();
                    if (context instanceof MaterLoaingInterface) {
                        ((MaterLoaingInterface) context).hideMaterLoading();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                getView().getDialog().dismiss();
            }
        };
    }



    /**
     * Notified once a share has been started from this dialog, not when the share finishes.
     */
    public interface ShareCallback{
        void onActionDone();
    }
}
