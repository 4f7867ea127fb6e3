/*
 * Builds a daily check-in share poster inside a full-screen dialog, then shares it to WeChat
 * moments, a WeChat chat, Weibo or QQ, or saves it to the gallery. initView binds the views,
 * initData fills text, theme colors and content flags from SignShareParams, and a posted call
 * resizes the poster from the screen width and renders a QR code from the share URL. About 300 ms
 * after the QR image is set, the poster view is captured into shareBitmap and shown as a scaled
 * preview in place of the scroll view. A share click copies that bitmap off the main thread,
 * writes it to a PNG file or the MediaStore, and passes the result to the chosen platform on the
 * main thread. dismiss cancels both subscriptions and recycles the captured bitmap, and the dialog
 * watches the host activity's lifecycle so it can reapply skins on resume.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.util.EventTracker;
import app.util.MediaStoreHelper;
import app.util.PermissionRequester;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.SignShareParams;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.tencent.tauth.Tencent;

import app.api2.SettingRequests;

import io.galvafen.library.core.image.PhotoLoader;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Bitmaps;
import io.galvafen.utils.util.Strings;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import me.devilsen.czxing.code.BarcodeWriter;
import me.devilsen.czxing.util.BarCodeUtil;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import sdk.PushSdkManager;



import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.share.ShareBuilder;

/**
 * 每日打卡 分享弹窗
 */
public class DailySignShareDialog extends ShareBaseDialog implements LifecycleEventObserver {

    /**
     * Width-to-height ratio used to size the preview image from the parent height; a parent 1000
     * px tall gives a preview (int)(1000 * 0.59445405) = 594 px wide.
     */
    public static final float SHARE_CARD_RATIO = 0.59445405F;
    /**
     * Held weakly so the dialog does not keep a finished activity alive; every access goes through
     * get(), which can return null.
     */
    public WeakReference<Activity> activityRef;
    public SignShareParams shareParams2;
    public PermissionRequester permissionRequester;
    public ShareCallback shareCallback;
    /**
     * The type from the most recent share() call (1 WeChat moments, 2 WeChat chat, 3 Weibo, 4 QQ,
     * 5 save); the permission callback reads it back through getShareTypeOf.
     */
    public int shareType;
    /**
     * Pipeline that copies, saves and hands off the poster; share() and dismiss() cancel it before
     * it is replaced or the dialog closes.
     */
    public Subscription shareSubscription;  // 海报大图转发分享
    /**
     * Pipeline that renders the QR code and schedules the poster capture; generateQrCode cancels a
     * previous one first.
     */
    public Subscription qrSubscription;  // 二维码生成
    /**
     * Poster captured from mainView by updateShareImage; each share works on a copy of it, and
     * only dismiss recycles this instance.
     */
    public Bitmap shareBitmap;
    /**
     * Set in initData only when both the women's-day flag and the share-coupon flag equal "1"; it
     * gates recordShare and picks the badge drawables.
     */
    public boolean womenCoupon;  // 妇女节打卡才会出现

    // 二维码链接
    public ObservableField<String> shareUrl2 = new ObservableField<>();
    // 视图控件
    public View mainView;
    public View rootView;
    public View scrollView;
    public View parentView;
    public View contentTitleLayout, contentDivider1, contentDivider2, footerContainer;
    public ImageView showImage, bgImage, coverImage;
    public FrameLayout qrFrame;
    public TextView singlePartNameText, secTitleText, authorText;
    public View todayHeadLayout, flagLayout, contentLayout;
    public ImageView videoFlagImage, articleFlagImage, podcastIcon;
    public ImageView qrCodeImage;
    public MaterialProgressBar loadingView;
    public ImageView womenFreeImage, womenFriendFreeImage;
    public TextView yearText, weekDateText, contentTitleText, contentText, contentTimeText;
    public View mainLayout,footDivider, saveShareView, wechatShareView, wechatFriendShareView,
            weiboShareView, qqShareView, cancelView;
    public LinearLayout footLayout;
    public ImageView logoImage;

    // 每日打卡分享海报页文字颜色 设置
    // 默认配置
    public int yearColor = 0xFFA1A8AD, weekDateColor = 0xFF333333, logoRes = R.drawable.ic_daily_sign_logo, bgRes = R.drawable.cab_today_bg,
            contentTitleColor = 0xFF333333, contentColor = 0xFF333333, contentTimeColor = 0xFF7B8185, contentBgRes = R.drawable.shape_cab_today_content_a09e98_conner_0,
            titleBgColor = 0xFFFBFBFB, dividerColor = 0xFFA09E98, authorColor = 0xFF333333, secTitleColor = 0xFFA1A8AD,
            footBgRes = R.drawable.shape_cab_today_content_a09e98_conner_0, footDividerRes = R.color.color_A09E98;

    /**
     * Path of the last saved image; saveShareBitmap sets it, the save-to-gallery toast reads it,
     * and the error and completion handlers clear it.
     */
    public String shareFilePath = "";

    /**
     * The activity is kept both by the base dialog and weakly here; params and callback are held
     * as given and read later by initData and recordShare.
     */
    public DailySignShareDialog(@NonNull Activity activity, SignShareParams shareParams, ShareCallback callback) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
        this.shareParams2 = shareParams;
        this.shareCallback = callback;
    }

    /*
     * 点击 事件
     */
    private void onWechatClick(View v) {
        // Each social share click logs the article id before sharing; the save click does not log.
        EventTracker.getInstance().trackIdeaShare(shareParams2.getArticleId());
        share(1);
    }

    private void onWechatFriendClick(View v) {
        EventTracker.getInstance().trackIdeaShare(shareParams2.getArticleId());
        share(2);
    }

    private void onWeiboClick(View v) {
        EventTracker.getInstance().trackIdeaShare(shareParams2.getArticleId());
        share(3);
    }

    private void onQqClick(View v) {
        EventTracker.getInstance().trackIdeaShare(shareParams2.getArticleId());
        share(4);
    }

    /**
     * Type 5 is the save-to-gallery path, which may first need a storage permission.
     */
    private void onSaveClick(View v) {
        share(5);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /*
     * 页面操作
     */
    private void onShareError(Throwable throwable) {
        // Clears the path so a later toast cannot show a stale file, then hides the host
        // activity's loading overlay if it provides one.
        shareFilePath = "";
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).hideMaterLoading();
        }
    }

    /**
     * Runs on completion, after handleShareResult, so the save toast has already read
     * shareFilePath before it is cleared here.
     */
    private void onShareFinished2() {
        shareFilePath = "";
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).hideMaterLoading();
        }
    }

    /**
     * 生成 二维码Bitmap
     */
    public static Bitmap createQrBitmap(String data) {
        // The size handed to the writer is the dp_49 pixel offset passed again through
        // BarCodeUtil.dp2px, and the code is drawn in black.
        BarcodeWriter writer = new BarcodeWriter();
        return writer.write(data, BarCodeUtil.dp2px(AppContext.getInstance(), app.common.ResourceUtils.getDimensionPixelOffset(R.dimen.dp_49)), Color.BLACK);
    }

    /**
     * 更新分享图
     */
    private void updateShareImage() {
        // captureView needs mainView to have been laid out; a width or height of zero makes
        // Bitmap.createBitmap throw.
        shareBitmap = captureView(mainView);
        // The preview height follows the parent view and the width is derived from it with
        // SHARE_CARD_RATIO so the poster keeps its shape.
        int showHeight = parentView.getHeight();

        ViewGroup.LayoutParams showParams = showImage.getLayoutParams();
        showParams.height = showHeight;
        showParams.width = (int) (showHeight * SHARE_CARD_RATIO);
        showImage.setLayoutParams(showParams);

        showImage.setImageBitmap(shareBitmap);
        // Swaps the scaled-down live layout for the captured image, so later layout changes to
        // mainView no longer show on screen.
        scrollView.setVisibility(View.GONE);
        showImage.setVisibility(View.VISIBLE);
    }

    /**
     * 显示 二维码
     */
    private void showQrCode(Bitmap qrBitmap) {
        // Returns before touching views when the activity is gone or destroyed, so no capture is
        // scheduled in that case.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        PhotoLoader.displayImage(activity, qrCodeImage, qrBitmap, app.common.ResourceUtils.getDrawable(R.color.color_bg_F3F4F6));
        // The 300 ms delay lets the QR image be drawn into the layout before mainView is captured;
        // capturing earlier would leave the QR frame showing only its placeholder.
        qrCodeImage.postDelayed(this::updateShareImage, 300);
    }

    /*
     * 分享 核心主逻辑
     */

    /**
     * 分享
     */
    public final void share(int type) {
        // A second click while a share is still being prepared cancels the earlier pipeline, so
        // only the latest type reaches handleShareResult.
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        if (activityRef == null) {
            return;
        }
        // get() can be null once the activity is collected, and this call is not guarded against
        // that.
        Activity activity = activityRef.get();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.shareType = type;
        // 分享到相册 需要动态申请权限
        if (shareType == 5) {
            // From Android 11 (API 30) on only read access is checked; older versions also need
            // write access to store the picture.
            String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE} :
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // When permissions are missing the explanation dialog is shown first, and its confirm
            // action starts the real request; createShareBitmap is not reached on this call.
            if (!PermissionRequester.hasAllPermissions(activity, permissions)) {
                new ExplainPermissionDialog(activity, permissions, "存储、读取", "写入读取待保存的图片", ()
                        -> requestStoragePermission()).show();
                return;
            }
        }
        // Types 1 to 4, and type 5 with permissions already granted, go straight to building the
        // image.
        createShareBitmap(shareType);
    }

    /**
     * 申请 存储权限
     */
    public final void requestStoragePermission() {
        // The host activity is cast to FragmentActivity, so this request assumes the dialog was
        // opened from one.
        permissionRequester = new PermissionRequester((FragmentActivity) activityRef.get(), new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> permissions) {
                // Shows a toast pointing to system settings and closes the dialog, guarded so
                // nothing happens once the activity is gone.
                super.onPermissionsGranted(permissions);
                ToastHelper.showMessage(AppContext.getInstance(), "请到系统设置开启App的存储权限");
                if (getActivityOf(DailySignShareDialog.this) != null) {
                    DailySignShareDialog.this.dismiss();
                }
            }

            @Override
            public void onRationaleRequired(PermissionRequester.PermissionState permission) {
            }

            @Override
            public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> permissions) {
                super.onPermissionsDenied(permissions);
                // Builds the share image for the type stored by share(), through the static helper
                // because this runs inside an anonymous callback.
                shareWithType(DailySignShareDialog.this, getShareTypeOf(DailySignShareDialog.this));
            }

            @Override
            public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> granted, LinkedHashMap<String, PermissionRequester.PermissionState> denied) {
            }
        });
        // Same permission set as the one checked in share(), so the request matches what was
        // reported missing.
        String[] requestPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE} :
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The requester is kept in a field so dismiss() can release it.
        permissionRequester.request(requestPermissions);
    }

    /**
     * 分享结果处理
     */
    private void handleShareResult(int shareType, File shareFile) {
        // Runs on the main thread as the pipeline's doOnNext; the loading overlay shown by
        // createShareBitmap is hidden before any outcome is reported.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).hideMaterLoading();
        }
        // Types 1 to 4 need the written PNG file; a null file for them means the save step
        // produced nothing, while type 5 always arrives with null.
        if (shareType != 5 && shareFile == null) {
            ToastHelper.showMessage(AppContext.getInstance(), "保存失败");
            return;
        }
        // This local shadows the field; social shares use the local file path, while the save case
        // below reads the field that saveShareBitmap filled from the MediaStore URI.
        String shareFilePath = shareType != 5 ? shareFile.getAbsolutePath() : "";
        // QR availability is checked here before the switch and checked again inside case 4 with a
        // null guard.
        if (shareType == 4 && !PushSdkManager.tencent.isQQInstalled(AppContext.getInstance())) {
            ToastHelper.showMessage(AppContext.getInstance(), "您还未安装QQ哦");
            return;
        }
        // Each branch returns without dismissing when the target app is missing, so the dialog
        // stays open for another choice.
        switch (shareType) {
            case 1:
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    return;
                }
                // Sends the poster as an image to WeChat moments; the listener from
                // createWeChatListener receives the platform result.
                ShareBuilder.wechatMoments(activity, createWeChatListener())
                        .image()
                        .setImagePath(shareFilePath)
                        .send();
                // 妇女节打卡需要记录
                recordShare(womenCoupon, shareParams2.getId());
                dismiss();
                break;
            case 2:
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    return;
                }
                ShareBuilder.wechat(activity, createWeChatListener())
                        .image()
                        .setImagePath(shareFilePath)
                        .send();
                // 妇女节打卡需要记录
                recordShare(womenCoupon, shareParams2.getId());
                dismiss();
                break;
            case 3:
                if (!PushSdkManager.getWeiboApi().isWBAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微博哦");
                    return;
                }
                // Weibo gets the file path through setFont; this file was written to the external
                // files directory by saveShareBitmap.
                ShareBuilder.weibo(activity)
                        .start()
                        .setFont(shareFilePath)
                        .share();
                dismiss();
                break;
            case 4:
                {
                    // Read into a local so the null check and the install check use the same
                    // instance.
                    Tencent tencent = PushSdkManager.tencent;
                    if (tencent == null || !tencent.isQQInstalled(AppContext.getInstance())) {
                        ToastHelper.showMessage(activity, "您尚未安装QQ");
                        return;
                    }
                    // Sends the local file path as an image share; the QQ listener from
                    // createQqListener receives the platform result.
                    ShareBuilder.qq(activity, createQqListener())
                            .imageShare()
                            .setImageLocalUrl(shareFilePath)
                            .share();
                }
                dismiss();
                break;
            case 5:
                // Shows the MediaStore-derived path; the completion handler clears the field only
                // after this doOnNext has run.
                ToastHelper.showMessage(getContext(), "保存至：" + this.shareFilePath);
                dismiss();
                break;
        }
    }

    /*
     * 调用 辅助工具
     */

    /**
     * 创建分享图片
     */
    public final void createShareBitmap(int shareType) {
        // A missing or destroyed activity ends the call before the overlay is shown or any work is
        // queued.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).showMaterLoading(activity, R.string.create_image);
        }
        // Reset so the save toast can never show a path from an earlier share.
        shareFilePath = "";
        // After a 200 ms delay the copy and save steps run off the main thread, then the result is
        // handled on the main thread; filterNotNull sits after doOnNext, so handleShareResult
        // still sees the null that type 5 returns.
        shareSubscription = Observable.just(0).delay(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .doOnSubscribe(DailySignShareDialog::onShareStart)
                .map(this::copyShareBitmap)
                .map(bitmap -> saveShareBitmap(shareType, bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(shareFile -> handleShareResult(shareType, shareFile))
                .doOnError(this::onShareError)
                .doOnCompleted(this::onShareFinished2)
                .compose(RxFilter.filterNotNull())
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "----" + "onCreateShareBitmap---"));
    }

    /**
     * 生成 分享图
     */
    public static Bitmap captureView(View view) {
        // Uses the view's laid-out size, not its scale, so mainView scaled to zero by
        // adjustLayoutSizes is still captured at full size.
        int width = view.getWidth();
        int height = view.getHeight();
        // ARGB_8888 keeps four bytes per pixel; a 686 x 1114 poster takes about 3 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // View.draw paints the view and its children into the bitmap without applying the view's
        // own scale, which is why the hidden layout renders normally.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存文件
     */
    private File saveShareBitmap(int shareType, Bitmap bitmap) {
        // Receives the copy made by copyShareBitmap, so recycling it here leaves shareBitmap
        // usable for a later share.
        File file;
        // Millisecond timestamps keep names distinct between shares, for example
        // klx_1700000000000.png.
        String filename = "klx_" + System.currentTimeMillis();
        // Types 1 to 4 write a private PNG file whose path is returned to the caller; type 5 goes
        // through the MediaStore in the else branch.
        if (shareType != 5) {
            // Weibo gets a file in the app's external files directory, while the other shares use
            // a shareData folder chosen by OS version.
            if (shareType == 3) {
                shareFilePath = MediaStoreHelper.getExternalFilesDir("") + File.separator + filename + ".png";
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // Above Android 9, that is API 29 and later, the file goes to inner storage under
                // shareData.
                shareFilePath = MediaStoreHelper.getInnerStorageDirectory("shareData").getAbsoluteFile() + File.separator + filename + ".png";
            } else {
                // Android 9 and earlier use the external cache directory under shareData.
                shareFilePath = MediaStoreHelper.getExternalCacheDir("shareData").getAbsoluteFile() + File.separator + filename + ".png";
            }
            file = new File(shareFilePath);
            // Written at quality 100; PNG ignores the quality value, so the image is lossless
            // either way.
            Bitmaps.toPNGFile(bitmap, file, 100);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else {
            // Saving goes through the MediaStore into Pictures/elrelor. The scan broadcast
            // makes the image show in galleries. This branch does not recycle the bitmap and
            // always returns null.
            Uri uri = MediaStoreHelper.saveBitmap(bitmap, "Pictures/elrelor", "image/png", filename + ".png");
            shareFilePath = MediaStoreHelper.getFilePath(uri);
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            file = null;
        }
        return file;
    }

    /**
     * 准备生成 二维码分享图
     */
    private void prepareAndGenerateQr() {
        // Sizes must be set before the QR code is generated because the capture scheduled after it
        // takes the laid-out size of mainView.
        adjustLayoutSizes();
        generateQrCode();
    }

    /**
     * 生成二维码
     */
    public final void generateQrCode() {
        // Cancels any earlier QR pipeline so two captures cannot overlap.
        if (qrSubscription != null && !qrSubscription.isUnsubscribed()) {
            qrSubscription.unsubscribe();
        }
        // No scheduler is set before observeOn, so the QR bitmap is built on the calling thread;
        // an empty URL, a null bitmap or missing views stop the chain before showQrCode, and only
        // completion then hides the loader.
        qrSubscription = Observable.just(shareUrl2)
                .compose(RxFilter.filterNotNull())
                .map(ObservableField::get)
                .filter(DailySignShareDialog::isValidShareUrl)
                .map(DailySignShareDialog::createQrBitmap)
                .compose(RxFilter.filterNotNull())
                .filter(this::hasQrView)
                .filter(this::hasLoadingView)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showQrCode)
                .doOnError(this::hideLoadingOnError)
                .doOnCompleted(this::hideLoadingOnComplete)
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--onCreateQRCode--"));
    }

    /**
     * Does nothing unless the coupon flag is set and the message id is non-empty, so ordinary
     * shares skip both the request and the callback.
     */
    public void recordShare(boolean womenCoupon, String messageId) {
        if (!womenCoupon) {
            return;
        }
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        // The request result and errors are received and ignored; nothing here waits for it.
        SettingRequests.getMessageDetail(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DailySignShareDialog::onRecordSuccess)
                .doOnError(DailySignShareDialog::onRecordError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
        // The callback fires right after the request is subscribed, not when it succeeds.
        if (shareCallback != null) {
            shareCallback.onComplete();
        }
    }

    /*
     * 布局调整
     */

    /**
     * 更新布局展示
     */
    @SuppressLint("SetTextI18n")
    public final void applyTheme(boolean womenMonth, boolean todayFree) {  // todayFree：是否今日免费日
        // Each branch sets every theme value and the footer label, so the view calls below never
        // use stale values from an earlier call.
        if (!womenMonth) {
            // 非妇女节
            yearColor = 0x77333333;  // ALPHA
            // The year color on this branch has alpha 0x77, roughly 47 percent opacity, over dark
            // gray.
            weekDateColor = 0xFF333333;
            logoRes = R.drawable.ic_daily_sign_logo;
            bgRes = R.drawable.cab_today_bg;
            contentTitleColor = 0xFF333333;
            contentColor = 0xFF333333;
            contentTimeColor = 0xFF999999;
            contentBgRes = R.drawable.shape_cab_today_content_a09e98_conner_0;
            titleBgColor = 0xFFFBFBFB;
            dividerColor = 0xFFA09E98;
            authorColor = 0xFF333333;
            secTitleColor = 0xFFA1A8AD;
            footBgRes = R.drawable.shape_cab_today_content_a09e98_conner_0;
            footDividerRes = R.color.color_A09E98;
            // The label gains a free-listening suffix only when todayFree is true, for example
            // "Bramevio  News · 今日免费听".
            contentTimeText.setText("Bramevio  News" + (todayFree ? " · " + "今日免费听" : ""));
        } else {
            // 妇女节
            yearColor = 0x77ffffff;
            // The women's-day branch uses white year and date text against its own background
            // drawable.
            weekDateColor = 0xFFFFFFFF;
            logoRes = R.drawable.ic_women_act_logo;
            bgRes = R.drawable.cab_women_today_bg;
            contentTitleColor = 0xFFB34366;
            contentColor = 0xFF332E30;
            contentTimeColor = 0xFFB34366;
            contentBgRes = R.drawable.shape_cab_today_content_baafca_conner_0;
            titleBgColor = 0x40BAAFCA;
            dividerColor = 0xFFBAAFCA;
            authorColor = 0xFF322E30;
            secTitleColor = 0xFFA1A8AD;
            footBgRes = R.drawable.shape_cab_today_content_baafca_conner_0;
            footDividerRes = R.color.color_BAAFCA_BAAFCA;

            contentTimeText.setText("Women's Month" + (todayFree ? " · " + "今日免费听" : ""));
        }
        // Pushes the chosen values to the views; the time label shares the title background color.
        yearText.setTextColor(yearColor);
        weekDateText.setTextColor(weekDateColor);
        logoImage.setImageResource(logoRes);
        bgImage.setImageResource(bgRes);
        contentTitleText.setTextColor(contentTitleColor);
        contentText.setTextColor(contentColor);
        contentTimeText.setTextColor(contentTimeColor);
        contentLayout.setBackgroundResource(contentBgRes);
        contentTitleLayout.setBackgroundColor(titleBgColor);
        contentTimeText.setBackgroundColor(titleBgColor);
        contentDivider1.setBackgroundColor(dividerColor);
        contentDivider2.setBackgroundColor(dividerColor);
        singlePartNameText.setTextColor(authorColor);
        secTitleText.setTextColor(secTitleColor);
        // The author line is colored with secTitleColor here, so authorColor only reaches
        // singlePartNameText.
        authorText.setTextColor(secTitleColor);
        footDivider.setBackgroundResource(footDividerRes);
        footLayout.setBackgroundResource(footBgRes);
    }

    /**
     * Reused between calls to adjustLayoutSizes so the display size is written into the same
     * Point.
     */
    public Point screenSize;

    /**
     * 调整布局大小
     */
    public final void adjustLayoutSizes() {
        // Scaling the live poster to zero hides it on screen while it keeps its measured size for
        // captureView.
        mainView.setScaleX(0);
        mainView.setScaleY(0);
        scrollView.setVisibility(View.VISIBLE);
        // The scale and visibility changes above happen even if the activity is gone; only the
        // sizing below is skipped.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        // getSize reports the usable display area, which can be smaller than the physical screen.
        Display display = wm.getDefaultDisplay();
        if (screenSize == null) {
            screenSize = new Point();
        }
        display.getSize(screenSize);
        // The divider is at least 1 px so it still draws on low-density screens where the
        // dimension rounds to 0.
        int dividerSize = (int) app.common.ResourceUtils.getResources().getDimension(R.dimen.qb_px_1);
        dividerSize = (int) (dividerSize > 1 ? dividerSize : 1);
        float paddingScreenSize = app.common.ResourceUtils.getResources().getDimension(R.dimen.qb_px_12);
        // Content width is the screen width minus two side margins; a 750 px screen with a 32 px
        // margin gives 686.
        float contentWidth = screenSize.x - app.common.ResourceUtils.getResources().getDimension(R.dimen.qb_px_16) * 2;
        int screenWidth = (int) contentWidth;
        // The inner width removes two more paddings; with 686 and a 25 px padding this is 636, the
        // base for the inner proportions.
        int heightScreenSize = (int) (contentWidth - paddingScreenSize * 2);
        // 根据总宽度来动态定制图片尺寸（有留白）
        int mainHeight = (int) (screenWidth * 557 * 1.0f / 343);
        // The poster keeps a 343:557 design shape: a screenWidth of 686 gives a height of 1114,
        // set on both the layout and its background image.
        ViewGroup.LayoutParams mainLayoutParams = mainLayout.getLayoutParams();
        mainLayoutParams.height = mainHeight;
        mainLayout.setLayoutParams(mainLayoutParams);
        ViewGroup.LayoutParams mainImageParams = bgImage.getLayoutParams();
        mainImageParams.height = mainHeight;
        bgImage.setLayoutParams(mainImageParams);

        ViewGroup.LayoutParams headParams = todayHeadLayout.getLayoutParams();
        // The header is 77/343 of the width, 154 px for a 686 px width.
        headParams.height = (int) (screenWidth * 77 * 1.0f / 343);
        todayHeadLayout.setLayoutParams(headParams);
        todayHeadLayout.setPadding(dividerSize, dividerSize, dividerSize, dividerSize);

        // Inner sizes scale from a 318-unit design width; with an inner width of 636 each design
        // unit becomes 2 px.
        int baseHeight = 318;
        ViewGroup.LayoutParams contentsParams = contentLayout.getLayoutParams();
        // Women's-day content takes 8 units from the body text and gives 10 to the time label,
        // changing the two heights below.
        boolean isWomenContentT = TextUtils.equals("1", shareParams2.getIsWomenToday());
        // The content block is 366 units, 732 px when the inner width is 636.
        contentsParams.height = (int) (heightScreenSize * 366 * 1.0f / baseHeight);
        contentLayout.setLayoutParams(contentsParams);

        ViewGroup.LayoutParams mUserTitleParams = contentTitleLayout.getLayoutParams();
        mUserTitleParams.height = (int) (heightScreenSize * 44 * 1.0f / baseHeight);
        contentTitleLayout.setLayoutParams(mUserTitleParams);

        ViewGroup.LayoutParams contentsTimeParams = contentText.getLayoutParams();
        // Body text is 284 units on women's day and 292 otherwise, that is 568 or 584 px at an
        // inner width of 636.
        contentsTimeParams.height = (int) (heightScreenSize * (isWomenContentT ? 284 : 292) * 1.0f / baseHeight);
        contentText.setLayoutParams(contentsTimeParams);

        ViewGroup.LayoutParams timeParams = contentTimeText.getLayoutParams();
        // The time label is 35 or 25 units, 70 or 50 px at an inner width of 636.
        timeParams.height = (int) (heightScreenSize * (isWomenContentT ? 35 : 25) * 1.0f / baseHeight);
        contentTimeText.setLayoutParams(timeParams);

        ViewGroup.LayoutParams dividerParams1 = contentDivider1.getLayoutParams();
        dividerParams1.height = dividerSize;
        contentDivider1.setLayoutParams(dividerParams1);

        ViewGroup.LayoutParams dividerParams2 = contentDivider2.getLayoutParams();
        dividerParams2.height = dividerSize;
        contentDivider2.setLayoutParams(dividerParams2);

        ViewGroup.LayoutParams footerParams = footerContainer.getLayoutParams();
        // Footer height is 51 units, and its padding reuses the divider size so the footer border
        // matches the content dividers.
        footerParams.height = (int) (heightScreenSize * 51 * 1.0f / baseHeight);
        footerContainer.setLayoutParams(footerParams);
        footerContainer.setPadding(dividerSize, dividerSize, dividerSize, dividerSize);

        // The cover and the QR frame share one square size of 49 units, 98 px at an inner width of
        // 636.
        int coverHeight = (int) (heightScreenSize * 49 * 1.0f / baseHeight);
        ViewGroup.LayoutParams coverParams = coverImage.getLayoutParams();
        coverParams.height = coverHeight;
        coverParams.width = coverHeight;
        coverImage.setLayoutParams(coverParams);

        ViewGroup.LayoutParams frameParams = qrFrame.getLayoutParams();
        frameParams.height = coverHeight;
        frameParams.width = coverHeight;
        qrFrame.setLayoutParams(frameParams);

        // 12 units serve as the video icon width and both sides of the podcast icon, 24 px at an
        // inner width of 636.
        int dimen12 = (int) (heightScreenSize * 12 * 1.0f / baseHeight);
        ViewGroup.LayoutParams videoIconParams = videoFlagImage.getLayoutParams();
        videoIconParams.height = (int) (heightScreenSize * 8 * 1.0f / baseHeight);
        videoIconParams.width = dimen12;
        videoFlagImage.setLayoutParams(videoIconParams);

        ViewGroup.LayoutParams textIconParams = articleFlagImage.getLayoutParams();
        textIconParams.height = (int) (heightScreenSize * 11 * 1.0f / baseHeight);
        textIconParams.width = (int) (heightScreenSize * 9 * 1.0f / baseHeight);
        articleFlagImage.setLayoutParams(textIconParams);

        ViewGroup.LayoutParams podcastParams = podcastIcon.getLayoutParams();
        podcastParams.height = dimen12;
        podcastParams.width = dimen12;
        podcastIcon.setLayoutParams(podcastParams);
    }

    /*
     * 生命周期
     */

    /**
     * 添加 生命周期监听
     */
    public void addObserverForLifeCycle() {
        // Only a FragmentActivity found behind the dialog context can provide the lifecycle, so
        // other hosts skip observing.
        Context context = isUseToLifeCycle();
        if (context == null) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity == null) {
            return;
        }
        // Registration is skipped only when the activity is both finishing and destroyed.
        if (!activity.isFinishing() || !activity.isDestroyed()) {
            activity.getLifecycle().addObserver(this);
        }
    }

    /**
     * 移除 生命周期监听
     */
    public void removeObserverForLifeCycle() {
        // Uses the same context lookup as registration so the observer is removed from the
        // lifecycle it was added to.
        Context context = isUseToLifeCycle();
        if (context == null) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity == null) {
            return;
        }
        if (!activity.isFinishing() || !activity.isDestroyed()) {
            activity.getLifecycle().removeObserver(this);
        }
    }

    /**
     * 监听 生命周期
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // Reapplies skins on every resume while the dialog is showing, so theme changes made
        // elsewhere reach its views.
        if (event == Lifecycle.Event.ON_RESUME) {
            if (rootView != null && isShowing()) {
                applySkin(rootView);
            }
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void dismiss() {
        // Released before the pipelines are cancelled so the requester stops delivering callbacks
        // to a closing dialog.
        if (permissionRequester != null) {
            permissionRequester.release();
        }
        permissionRequester = null;
        // Cancelling both pipelines keeps their main-thread steps from touching views after the
        // dialog is gone.
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        if (qrSubscription != null && !qrSubscription.isUnsubscribed()) {
            qrSubscription.unsubscribe();
        }
        shareSubscription = null;
        qrSubscription = null;
        // Recycled only here; the copies made for each share are recycled in saveShareBitmap after
        // writing.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            Bitmaps.recycle(shareBitmap);
        }
        shareBitmap = null;
        // Only requests a collection; the runtime may ignore it.
        System.gc();
        super.dismiss();
    }

    /*
     * 工具
     */

    public final boolean isLibraryArticle(String data) {
        // Matches the exact source type "library_article"; null or any other value returns false.
        return TextUtils.equals("library_article", data);
    }

    /**
     * 获取Activity
     */
    public final Activity getActivity() {
        // Returns null when the reference is empty or the activity is destroyed; a finishing but
        // not yet destroyed activity is still returned.
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            if (activity.isDestroyed()) {
                return null;
            }
            return activity;
        } else {
            return null;
        }
    }

    /**
     * 获取实例使用的LifeCycle 返回FragmentActivity
     */
    public final Context isUseToLifeCycle() {
        // A dialog's context is often a ContextThemeWrapper around the activity, so one level is
        // unwrapped before the type check.
        Context context = getContext();
        Context baseContext;
        if (context instanceof ContextThemeWrapper) {
            baseContext = ((ContextThemeWrapper) context).getBaseContext();
        } else {
            baseContext = getContext();
        }
        // Any host that is not a FragmentActivity gives null, which makes both observer methods
        // return early.
        if (baseContext instanceof FragmentActivity) {
            return baseContext;
        }
        return null;
    }

    /**
     * 校验 生成二维码 有效性
     */
    public static Boolean isValidShareUrl(String url) {
        // Null and empty URLs fail, which ends the QR pipeline without a capture.
        return Strings.isNotEmpty(url);
    }

    /**
     * Filter step that ignores the bitmap and only checks that the QR view was bound.
     */
    private Boolean hasQrView(Bitmap qrBitmap) {
        return qrCodeImage != null;
    }

    private Boolean hasLoadingView(Bitmap qrBitmap) {
        return loadingView != null;
    }

    /**
     * Both handlers assume loadingView is bound; the earlier filter only guards the success path.
     */
    private void hideLoadingOnError(Throwable throwable) {
        loadingView.setVisibility(View.GONE);
    }

    private void hideLoadingOnComplete() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Empty handlers kept as method references for the record request and the share pipeline
     * start.
     */
    public static void onRecordSuccess(MessageData messageData) {
    }

    public static void onRecordError(Throwable throwable) {
    }

    public static void onShareStart() {
    }

    /**
     * 复制当前分享图
     */
    private Bitmap copyShareBitmap(Integer integer) {
        // Works on a copy so the bitmap saved and recycled per share is never the one held for the
        // preview.
        return Bitmaps.copyBitmap(shareBitmap);
    }

    /**
     * Static accessors let the anonymous permission callback reach this instance's state through
     * its qualified this reference.
     */
    public static Activity getActivityOf(DailySignShareDialog instance) {
        return instance.getActivity();
    }

    public static int getShareTypeOf(DailySignShareDialog instance) {
        return instance.shareType;
    }

    public static void shareWithType(DailySignShareDialog instance, int shareType) {
        instance.createShareBitmap(shareType);
    }

    /*
     * 重写方法
     */

    @Override
    public void beforeInitView() {
        // Skips inflation when the activity is gone or destroyed, in which case no content view is
        // set.
        if (activityRef == null) {
            return;
        }
        if (activityRef.get() == null || activityRef.get().isDestroyed()) {
            return;
        }
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // here.
        setContentView(LayoutInflater.from(activityRef.get()).inflate(getLayoutId(), null));
    }

    @Override
    public void onShareFinished() {
        super.onShareFinished();
    }

    @Override
    public boolean isFullScreen() {
        // Reported to the base dialog as full screen.
        return true;
    }

    @Override
    public int getLayoutId() {
        // All view ids looked up in initView come from this layout.
        return R.layout.dialog_new_sign_share;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // Without a live activity none of the text, theme or QR steps below run.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // 加载数据
        yearText.setText(shareParams2.getDateYear());
        weekDateText.setText(shareParams2.getDateTxt() + " | " + shareParams2.getDateWeekCn());
        contentTitleText.setText(shareParams2.getTitle());
        contentText.setText(shareParams2.getIntroduction());
        String todayDate = shareParams2.getTodayDate(), date = shareParams2.getDate();
        // Free-listening day holds when todayDate is non-empty and equals the content date; both
        // empty gives false.
        boolean todayFree = !TextUtils.isEmpty(todayDate) && TextUtils.equals(todayDate, date);  // 今日免费日
        // 妇女节打卡，需要满足可赠送优惠券才会显示
        womenCoupon = TextUtils.equals("1", shareParams2.getIsWomenToday()) && TextUtils.equals("1", shareParams2.getIsShareCoupon());
        // The women's-day theme depends only on the today flag, while womenCoupon also needs the
        // coupon flag.
        applyTheme(TextUtils.equals("1", shareParams2.getIsWomenToday()), todayFree);
        // On a free day both badges use the women's-day corner only when the coupon applies, and
        // the limited-free badge otherwise.
        if (todayFree) {
            womenFreeImage.setImageResource(womenCoupon ? R.drawable.ic_women_act_conner : R.drawable.ic_limitfree_day_sign);
            womenFriendFreeImage.setImageResource(!womenCoupon ? R.drawable.ic_limitfree_day_sign : R.drawable.ic_women_act_conner);
            womenFreeImage.setVisibility(View.VISIBLE);
            womenFriendFreeImage.setVisibility(View.VISIBLE);
        } else {
            womenFreeImage.setVisibility(View.GONE);
            womenFriendFreeImage.setVisibility(View.GONE);
        }
        womenFreeImage.setVisibility(todayFree ? View.VISIBLE : View.GONE);
        womenFriendFreeImage.setVisibility(todayFree ? View.VISIBLE : View.GONE);
        // Cover loads without animation and center-cropped, with a light gray placeholder until
        // the image arrives.
        GlideHelper.displayDrawable(activity, coverImage, shareParams2.getBackgroundImg(), new RequestOptions().dontAnimate().centerCrop().placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        singlePartNameText.setText(shareParams2.getArticleTitle());
        String contentTitle = shareParams2.getContentTitle();
        // Content titles containing the digital library label show as the secondary title and hide
        // the author line; others show the author plus " · " and the content title.
        boolean libraryContent = !TextUtils.isEmpty(contentTitle) && contentTitle.contains("数字图书馆");
        secTitleText.setText(libraryContent ? contentTitle : shareParams2.getAuthor());
        String author = libraryContent ? "" : " · " + contentTitle;
        authorText.setText(author);
        authorText.setVisibility(TextUtils.isEmpty(author) ? View.GONE : View.VISIBLE);
        // Setting the URL here must precede the posted QR step, which reads it once.
        shareUrl2.set(shareParams2.getShareUrl());
        // flag show
        if (isLibraryArticle(shareParams2.getSourceType())) {
            // Library articles show the video flag for media type "2", the article flag for "3",
            // and no flag otherwise.
            if (TextUtils.equals("2", shareParams2.getMediaType())) {  // 视频flag
                articleFlagImage.setVisibility(View.GONE);
                videoFlagImage.setVisibility(View.VISIBLE);
                flagLayout.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("3", shareParams2.getMediaType())) {  // 图文flag
                articleFlagImage.setVisibility(View.VISIBLE);
                videoFlagImage.setVisibility(View.GONE);
                flagLayout.setVisibility(View.VISIBLE);
            } else {  // 普通文
                flagLayout.setVisibility(View.GONE);
            }
        } else {
            // Other sources check the content id for a podcast first; a podcast shows its own icon
            // and no flag.
            String podcastContentId = shareParams2.getContentId();
            if (AppContext.getInstance().isPodcastContent(podcastContentId)) {
                // 播客
                podcastIcon.setVisibility(View.VISIBLE);
                flagLayout.setVisibility(View.GONE);
            } else {  // 非播客
                // Non-podcast content shows the video flag only for the English media type
                // "video".
                if (TextUtils.equals("video", shareParams2.getMediaTypeEn())) {  // 视频flag
                    articleFlagImage.setVisibility(View.GONE);
                    videoFlagImage.setVisibility(View.VISIBLE);
                    flagLayout.setVisibility(View.VISIBLE);
                } else {
                    flagLayout.setVisibility(View.GONE);
                }
                podcastIcon.setVisibility(View.GONE);
            }
        }
        // Posted so sizing, QR rendering and the later capture run after the views are set up and
        // the current layout pass is done.
        authorText.post((Runnable) this::prepareAndGenerateQr);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each share button maps to one share type through its click handler; cancel only
        // dismisses.
        wechatShareView.setOnClickListener(this::onWechatClick);
        wechatFriendShareView.setOnClickListener(this::onWechatFriendClick);
        weiboShareView.setOnClickListener(this::onWeiboClick);
        qqShareView.setOnClickListener(this::onQqClick);
        saveShareView.setOnClickListener(this::onSaveClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initView() {
        super.initView();
        // rootView is the tree that applySkin walks on resume.
        rootView = findViewById(R.id.rootView);
        // mainView is the poster that is scaled to zero, captured, and replaced on screen by the
        // preview.
        mainView = findViewById(R.id.main);
        bgImage = findViewById(R.id.ivBg);
        //main
        mainLayout = findViewById(R.id.ll_main);
        todayHeadLayout = findViewById(R.id.ll_today_head);
        yearText = findViewById(R.id.tv_year);
        weekDateText = findViewById(R.id.tv_week_date);
        logoImage = findViewById(R.id.iv_logo);

        contentLayout = findViewById(R.id.ll_today_content);
        contentTitleText = findViewById(R.id.tv_content_title);
        contentText = findViewById(R.id.tv_content);
        contentTimeText = findViewById(R.id.tv_content_time);

        footLayout = findViewById(R.id.ll_today_foot);
        coverImage = findViewById(R.id.iv_cover);
        singlePartNameText = findViewById(R.id.tv_single_part_name);
        secTitleText = findViewById(R.id.tv_sec_title);
        authorText = findViewById(R.id.tv_author);
        footDivider = findViewById(R.id.view_foot_divider);

        // Square container around the QR code, sized with the cover in adjustLayoutSizes.
        qrFrame = findViewById(R.id.frame);

        contentDivider1 = findViewById(R.id.content_divider1);
        contentDivider2 = findViewById(R.id.content_divider2);

        contentTitleLayout = findViewById(R.id.ll_content_title);
        flagLayout = findViewById(R.id.fl_flag);
        videoFlagImage = findViewById(R.id.iv_flag_video);
        articleFlagImage = findViewById(R.id.iv_flag_article);
        podcastIcon = findViewById(R.id.pod_cast_icon);

        qrCodeImage = findViewById(R.id.ic_qr_code);
        loadingView = findViewById(R.id.loading_view);

        // 分享控制布局
        wechatShareView = findViewById(R.id.ll_share_wechat);
        wechatFriendShareView = findViewById(R.id.ll_share_wechat_friend);
        weiboShareView = findViewById(R.id.ll_share_weibo);
        qqShareView = findViewById(R.id.ll_share_qq);
        saveShareView = findViewById(R.id.ll_share_save);
        cancelView = findViewById(R.id.tv_cancel);

        // 分享图片显示效果展示
        scrollView = findViewById(R.id.scrollView);
        // showImage displays the captured poster; scrollView holds the live layout until the
        // capture replaces it.
        showImage = findViewById(R.id.iv_show);
        // 根布局
        parentView = findViewById(R.id.parentView);
        footerContainer = findViewById(R.id.footer_container);

        womenFreeImage = findViewById(R.id.iv_wechat_free);
        womenFriendFreeImage = findViewById(R.id.iv_wechat_fri_free);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens once on create and is undone in onDetachedFromWindow.
        addObserverForLifeCycle();
    }

    /**
     * Walks the view tree depth first, asking every ViewsMatch view to reapply its skin, including
     * nested groups.
     */
    public void applySkin(@NonNull View view) {
        if (view instanceof ViewsMatch) {
            ((ViewsMatch) view).skinnableView();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = ((ViewGroup) view);
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View childView = group.getChildAt(i);
                applySkin(childView);
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDetachedFromWindow() {
        // Removing the observer on detach keeps the activity lifecycle from calling into a closed
        // dialog.
        removeObserverForLifeCycle();
        super.onDetachedFromWindow();
    }

    /*
     * 回调
     */

    public interface ShareCallback {

        /**
         * Called by recordShare after a women's-day coupon share is recorded through the WeChat
         * paths.
         */
        void onComplete();
    }
}
