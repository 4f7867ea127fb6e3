/*
 * A dialog view model shows a poster image, either from a URL or a base64 data URI, and lets the
 * user share it to WeChat, WeChat Moments, Weibo or QQ, or save it to the gallery. A button click
 * goes to shareWithPermission, which asks for storage permission only for saving and then calls
 * createShareBitmap. That method runs an Rx chain off the main thread: captureBitmap takes the
 * bitmap, saveBitmapToFile writes it to disk, and shareFile hands the file to the chosen channel
 * on the main thread. The share type code (1 WeChat, 2 Moments, 3 Weibo, 4 QQ, 5 save) and
 * savedPath are shared between these steps.
 */
package app.share2;

import app.util.MediaStoreHelper;
import app.util.ScreenUtils2;
import app.util.ShareRecordReporter;
import app.util.PermissionRequester;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Bitmaps;
import io.galvafen.utils.util.Strings;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import sdk.PushSdkManager;

import app.common.EventTracker2;
import app.common.KeyValue;


import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.share.ShareBuilder;

import app.databinding.PosterShareBinding2;

import app.list.ShareHelper;

/**
 * The view type is a dialog interface over PosterShareBinding2, so getView().getDialog() and
 * getView().getBinding() are both used, and the dialog is dismissed after a share or on close.
 */
public class PosterShareViewModel extends ShareHelper<DialogInterface<PosterShareBinding2>> {

    /**
     * Holds the poster source, which can be a normal URL or a data URI; the constructor copies it
     * from the share params' background image.
     */
    public ObservableField<String> imageUrl = new ObservableField();
    public ObservableField<Boolean> wxInstalled = new ObservableField<Boolean>();
    public ObservableField<Boolean> qqInstalled = new ObservableField<Boolean>();
    public ObservableField<Boolean> weiboInstalled = new ObservableField<Boolean>();
    /**
     * Set once in the constructor to the transparent shape drawable.
     */
    public ObservableField<Drawable> background = new ObservableField<Drawable>();
    /**
     * Reset to empty before each capture and after the Rx chain ends; in between, saveBitmapToFile
     * sets it so the save-to-gallery toast can show the path.
     */
    public String savedPath = "";
    public Bitmap bitmap;
    public NoteShareParams shareParams5;


    public PermissionRequester permissionRequest;

    /**
     * True when the poster URL was a base64 data URI at construction time; captureBitmap then
     * decodes the string instead of reading the ImageView.
     */
    public boolean base64;

    /**
     * Passes null to the parent, syncs the night flag with the current skin, stores the params and
     * sends a share-card tracking event as soon as the view model is built.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public PosterShareViewModel(NoteShareParams shareParams5) {
        super(null);
        isNight.set(SkinActivity.isLocalNight);
        this.shareParams5 = shareParams5;
        this.imageUrl.set(shareParams5.getBackgroundImg());
        this.background.set(AppContext.getInstance().getDrawable(R.drawable.shape_transparent));
        EventTracker2.getInstance().onShareCard(shareParams5);

        if (imageUrl != null) {
            String url = imageUrl.get();
            // For example "data:image/png;base64,..." sets the flag; an empty URL or a plain http
            // URL leaves it false.
            if (!TextUtils.isEmpty(url) && url.startsWith("data") && url.contains("base64")) {
                base64 = true;
            }
        }
    }

    private void onWechatClick(View view) {
        shareWithPermission(1);
    }

    private void onMomentsClick(View view) {
        shareWithPermission(2);
    }

    private void onWeiboClick(View view) {
        shareWithPermission(3);
    }

    private void onQqClick(View view) {
        shareWithPermission(4);
    }

    private void onSaveClick(View view) {
        shareWithPermission(5);
    }

    public View.OnClickListener getWechatListener() {
        return view -> onWechatClick(view);
    }

    public View.OnClickListener getMomentsListener() {
        return view -> onMomentsClick(view);
    }

    public View.OnClickListener getWeiboListener() {
        return view -> onWeiboClick(view);
    }

    public View.OnClickListener getQqListener() {
        return view -> onQqClick(view);
    }

    public View.OnClickListener getSaveListener() {
        return view -> onSaveClick(view);
    }

    public View.OnClickListener getCloseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any loading overlay shown by the hosting activity is hidden first, and a failure
                // there is only printed so that the dialog still closes.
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

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_poster_share;
    }


    public String getSavedPath() {
        return savedPath;
    }

    public void setSavedPath(String savedPath) {
        this.savedPath = savedPath;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setShareParams(NoteShareParams shareParams) {
        this.shareParams5 = shareParams;
    }

    /**
     * Returns the binding's container, which onViewAttached shows while the image loads and the
     * Glide target hides once the image is ready.
     */
    public final View getLoadingView() {
        return getView().getBinding().container;
    }

    @Override
    public boolean isThemeEnabled() {
        return false;
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    @Override
    public void onDestroy() {
        // Releases the pending permission request and drops the reference so its callbacks no
        // longer reach this view model after destroy.
        if (permissionRequest != null) {
            permissionRequest.release();
        }
        permissionRequest = null;
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The skin may have switched to or from night mode while paused, so the progress bar is
        // re-tinted with the matching theme color only when the flag actually changed.
        if (isNight.get() != SkinActivity.isLocalNight) {
            isNight.set(SkinActivity.isLocalNight);
            tintProgressBar(getView().getBinding().progress, getThemeColor(), false);
        }
    }

    /**
     * Applies one color to the progress and secondary progress tints; the indeterminate tint is
     * set only when isIndeterminateShown is false, and every call in this class passes false.
     */
    public static void tintProgressBar(@NonNull ProgressBar progressBar, @ColorInt int tintColor, boolean isIndeterminateShown) {
        ColorStateList colorStateList = ColorStateList.valueOf(tintColor);
        progressBar.setProgressTintList(colorStateList);
        progressBar.setSecondaryProgressTintList(colorStateList);
        if (!isIndeterminateShown) {
            progressBar.setIndeterminateTintList(colorStateList);
        }
    }

    public final int getThemeColor() {
        // Chooses the night or day color resource from the global BaseViewModel night flag.
        if (BaseViewModel.isBooleanNight) {
            return app.common.ResourceUtils.getColor(io.galvafen.library.R.color.a89352);
        } else {
            return app.common.ResourceUtils.getColor(R.color.f0dd71);
        }
    }


    @Override
    public void onViewAttached(View view) {
        // Without share params nothing is set up: no loading view, no image load and no
        // installed-app flags.
        if (shareParams5 == null) {
            return;
        }
        tintProgressBar(getView().getBinding().progress, getThemeColor(), false);
        getView().getBinding().container.setVisibility(View.VISIBLE);
        getView().getBinding().titleText.setText("正在加载图片...");

        // The image spans the screen width minus a 16dp margin on each side; on a 1080px screen
        // where 16dp converts to 48px, the width is 1080 - 96 = 984px.
        int imageSize = ScreenUtils2.getScreenWidth(getView().getBinding().image.getContext()) - ScreenUtils2.dpToPxInt(16) * 2;
        ViewGroup.LayoutParams layoutParams = getView().getBinding().image.getLayoutParams();
        layoutParams.width = imageSize;
        getView().getBinding().image.setLayoutParams(layoutParams);

        // Glide loads imageUrl (a URL or a data URI) into the image view; only onResourceReady
        // adds behavior, hiding the loading container, so after a failed load the container stays
        // visible.
        GlideHelper.displayDrawable(getView().getBinding().image.getContext(), getView().getBinding().image, imageUrl.get(), new RequestOptions()

                        .dontAnimate().placeholder(R.drawable.shape_transparent), new GlideHelper.DrawableViewTarget<ImageView>(getView().getBinding().image) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        super.onResourceReady(drawable, transition);
                        View loadingView2 = getLoadingView();
                        if (loadingView2 != null) {
                            loadingView2.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResourceCleared(@Nullable Drawable placeholder) {
                        super.onResourceCleared(placeholder);
                    }

                    @Override
                    public void onResourceLoading(@Nullable Drawable placeholder) {
                        super.onResourceLoading(placeholder);
                    }
                });
        // These flags are read once per attach; shareFile checks installation again at click time
        // before it shares.
        wxInstalled.set(PushSdkManager.wxApi.isWXAppInstalled());
        // The QQ client object can be null, so it is checked before isQQInstalled is called.
        qqInstalled.set(PushSdkManager.tencent != null && PushSdkManager.tencent.isQQInstalled(AppContext.getInstance()));
        weiboInstalled.set(PushSdkManager.getWeiboApi().isWBAppInstalled());
    }

    public static void prepareShare() {

    }

    /**
     * The delayed argument is the 0 emitted by the Rx chain and is not read.
     */
    private Bitmap captureBitmap(Integer delayed) {
        Bitmap bitmap = null;
        if (!base64) {
            // This cast needs the image view to hold a BitmapDrawable, so a share made before the
            // Glide load has finished can throw; in the Rx chain the error then reaches
            // onShareError.
            bitmap = ((BitmapDrawable) getView().getBinding().image.getDrawable()).getBitmap();
        } else {
            String url = imageUrl.get();
            if (!TextUtils.isEmpty(url) && url.startsWith("data") && url.contains("base64")) {
                bitmap = Bitmaps.base64ToBitmap(AppContext.getInstance(), url);
            } else {
                bitmap = ((BitmapDrawable) getView().getBinding().image.getDrawable()).getBitmap();
            }
        }
        // The bitmap is passed through Bitmaps.copyBitmap, and the returned bitmap is what
        // saveBitmapToFile later recycles.
        return Bitmaps.copyBitmap(bitmap);
    }

    private File saveBitmapToFile(int type, Bitmap source) {
        File bitmapFile = null;
        String savePath = "";
        // File names are "klx_" followed by the current epoch milliseconds, with a .png extension.
        String sHHmmss = "klx_" + System.currentTimeMillis();
        if (type != 5) {
            // Weibo (type 3) writes to the external files directory; the other social channels
            // write to a "shareData" folder, in inner storage above API 28 and in the external
            // cache directory otherwise.
            if (type == 3) {
                savePath = MediaStoreHelper.getExternalFilesDir("") + File.separator + sHHmmss + ".png";
            } else {
                if (android.os.Build.VERSION.SDK_INT > 28) {
                    savePath = MediaStoreHelper.getInnerStorageDirectory("shareData").getAbsoluteFile() + File.separator + sHHmmss + ".png";
                } else {
                    savePath = MediaStoreHelper.getExternalCacheDir("shareData").getAbsoluteFile() + File.separator + sHHmmss + ".png";
                }
            }
            bitmapFile = new File(savePath);
            Bitmaps.toPNGFile(source, bitmapFile, 100);

            //回收；到这里就可以回收这个对象了
            if (source != null && !source.isRecycled()) {
                source.recycle();
            }
        } else {
            // Saving to the gallery goes through MediaStore under Pictures/exampleapp and returns
            // no File, so bitmapFile stays null for type 5 and shareFile handles that case.
            Uri imageUri = MediaStoreHelper.saveBitmap(source, "Pictures/exampleapp", "image/png", sHHmmss + ".png");
            savePath = MediaStoreHelper.getFilePath(imageUri);
            // Broadcasts a media scan for the new image URI.
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
        }

        this.savedPath = savePath;
        return bitmapFile;
    }

    /**
     * Called from doOnError; it clears savedPath and hides the loading overlay, and the subscribe
     * error action then prints the throwable.
     */
    private void onShareError(Throwable e) {
        savedPath = "";
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Runs at completion, after shareFile has already used savedPath for the save toast, so
     * clearing it here does not affect that message.
     */
    private void onShareTerminated() {
        savedPath = "";
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void shareFile(int type, File file) {
        // The Rx result arrives after a delay, so the activity may have been destroyed by then; in
        // that case the share is dropped.
        if (this.activity == null || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).hideMaterLoading();
        }
        // A missing file is reported as a save failure for every type except 5, because saving to
        // the gallery never produces a File.
        if (type != 5) {
            if (file == null) {
                ToastHelper.showMessage(AppContext.getInstance(), "保存失败");
                return;
            }
        }
        String sPath = "";
        if (type != 5) {
            sPath = file.getAbsolutePath();
        }

        if (type == 1) {
            // A tracking event with the channel name is sent only when the share type is
            // "giveGift"; the same check appears in each branch.
            if (!TextUtils.isEmpty(shareParams5.getShareType()) && Strings.isEquals("giveGift", shareParams5.getShareType())) {
                EventTracker2.sendEventWithContext(getContext(), "赠礼海报分享点击", new KeyValue("方式", "微信"));
            }
            // The installed check runs at share time, so a client removed after the dialog opened
            // shows a toast and nothing is shared.
            if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                return;
            }
            // When a uniqueId is set, an RxBus success event keyed as channel name + "@" +
            // uniqueId is posted before the share starts.
            if (!TextUtils.isEmpty(uniqueId)) {
                RxBus.getDefault().send("微信" + "@" + uniqueId, "event_share_uniq_success");
            }

            ShareRecordReporter.reportNoteShare(shareParams5);

            ShareBuilder.wechat(activity, createWechatCallback()).image().setImagePath(sPath).send();
        } else if (type == 2) {//微信朋友圈
            if (!TextUtils.isEmpty(shareParams5.getShareType()) && Strings.isEquals("giveGift", shareParams5.getShareType())) {
                EventTracker2.sendEventWithContext(getContext(), "赠礼海报分享点击", new KeyValue("方式", "微信朋友圈"));
            }
            if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                return;
            }
            if (!TextUtils.isEmpty(uniqueId)) {
                RxBus.getDefault().send("朋友圈" + "@" + uniqueId, "event_share_uniq_success");
            }
            ShareRecordReporter.reportNoteShare(shareParams5);
            ShareBuilder.wechatMoments(activity, createWechatCallback()).image().setImagePath(sPath).send();
        } else if (type == 4) {
            if (!TextUtils.isEmpty(shareParams5.getShareType()) && Strings.isEquals("giveGift", shareParams5.getShareType())) {
                EventTracker2.sendEventWithContext(getContext(), "赠礼海报分享点击", new KeyValue("方式", "QQ"));
            }
            if (!PushSdkManager.tencent.isQQInstalled(AppContext.getInstance())) {
                ToastHelper.showMessage(AppContext.getInstance(), "您还未安装QQ哦");
                return;
            }
            if (!TextUtils.isEmpty(uniqueId)) {
                RxBus.getDefault().send("QQ" + "@" + uniqueId, "event_share_uniq_success");
            }
            ShareRecordReporter.reportNoteShare(shareParams5);
            ShareBuilder.qq(activity, createQqListener()).imageShare().setImageLocalUrl(sPath).share();
        } else if (type == 3) {
            if (!TextUtils.isEmpty(shareParams5.getShareType()) && Strings.isEquals("giveGift", shareParams5.getShareType())) {
                EventTracker2.sendEventWithContext(getContext(), "赠礼海报分享点击", new KeyValue("方式", "微博"));
            }
            if (!PushSdkManager.getWeiboApi().isWBAppInstalled()) {
                ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微博哦");
                return;
            }
            if (!TextUtils.isEmpty(uniqueId)) {
                RxBus.getDefault().send("微博" + "@" + uniqueId, "event_share_uniq_success");
            }
            ShareRecordReporter.reportNoteShare(shareParams5);
            // Weibo receives the local PNG path through setFont.
            ShareBuilder.weibo(activity).start().setFont(sPath).share();
        } else if (type == 5) {
            ShareRecordReporter.reportNoteShare(shareParams5);
            if (!TextUtils.isEmpty(shareParams5.getShareType()) && Strings.isEquals("giveGift", shareParams5.getShareType())) {
                EventTracker2.sendEventWithContext(getContext(), "赠礼海报分享点击", new KeyValue("方式", "保存图片"));
            }

            if (!TextUtils.isEmpty(uniqueId)) {
                RxBus.getDefault().send("图片保存" + "@" + uniqueId, "event_share_uniq_success");
            }
            // savedPath was filled by saveBitmapToFile from the MediaStore URI just before this
            // runs on the main thread.
            ToastHelper.showMessage(getContext(), "保存至：" + savedPath);
        }
        // The dialog is dismissed only after a share or a gallery save has been started; early
        // returns above leave it open so the user can choose another channel.
        try {
            getView().getDialog().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the activity's loading overlay with the create_image text when the activity supports
     * it; shareFile, onShareError or onShareTerminated hide it.
     */
    public final void createShareBitmap(int type) {
        if (this.activity == null || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).showMaterLoading(getContext(), R.string.create_image);
        }
        // Cleared so a path from an earlier save is not shown if this run fails.
        savedPath = "";
        // Waits 200ms, captures and saves the bitmap off the main thread, then calls shareFile on
        // the main thread; shareFile runs before the not-null filter, so a null file for type 5
        // still reaches it.
        Observable.just(0).delay(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).doOnSubscribe(() -> prepareShare()).map(this::captureBitmap).map(source -> saveBitmapToFile(type, source)).observeOn(AndroidSchedulers.mainThread()).doOnNext(file -> shareFile(type, file)).doOnError(e -> onShareError(e)).doOnCompleted(() -> onShareTerminated()).compose(RxFilter.filterNotNull()).subscribe(Actions.empty(), RxActions.printThrowable(PosterShareViewModel.this.getClass().getSimpleName() + "----onCreateShareBitmap---"));
    }

    /**
     * Remembers the type requested last so that the permission callback can start
     * createShareBitmap for it after the dialog flow.
     */
    public int shareType;

    /**
     * 申请图片权限 以取得 写入权限
     */
    public final void shareWithPermission(int type) {
        // The binding's context is used as the host activity; if the view or binding is missing
        // the exception is printed and the method returns without sharing.
        Context context = null;
        try {
            context = getView().getBinding().titleText.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity f = (FragmentActivity) context;
        if (f.isFinishing() || f.isDestroyed()) {
            return;
        }

        this.shareType = type;
        // Only saving to the gallery (type 5) needs storage permission; every other type goes
        // straight to createShareBitmap.
        if (this.shareType == 5) {
            String[] strings = null;//保存图片
            // From Android R onward only read permission is requested; older versions also ask for
            // write permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                strings = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            } else {
                strings = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            }

            if (!PermissionRequester.hasAllPermissions(f, strings)) {
                // When any permission is missing, an explanation dialog is shown first and its
                // confirm action calls requestStoragePermission.
                new ExplainPermissionDialog(f, strings, "存储、读取", "写入读取待保存的图片", () -> requestStoragePermission()).show();
            } else {
                createShareBitmap(shareType);
            }
        } else {
            createShareBitmap(type);
        }
    }


    /**
     * 申请图片权限
     */
    public final void requestStoragePermission() {
        // Repeats the host-activity lookup and checks, since this runs later from the explanation
        // dialog and the activity may have finished by then.
        Context context = null;
        try {
            context = getView().getBinding().titleText.getContext();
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

        // The requester is kept in a field so that onDestroy can release it.
        permissionRequest = new PermissionRequester(activity, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> states) {
                super.onPermissionsGranted(states);
                ToastHelper.showMessage(AppContext.getInstance(), "请到系统设置开启App的存储权限");
            }

            @Override
            public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> states) {
                super.onPermissionsDenied(states);
                createShareBitmap(PosterShareViewModel.this.shareType);
            }

            @Override
            public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> lastStates, LinkedHashMap<String, PermissionRequester.PermissionState> currentStates) {

            }

            @Override
            public void onRationaleRequired(PermissionRequester.PermissionState state) {

            }

        });

        String[] strings = null;//保存图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            strings = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        } else {
            strings = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        // Requests the same permission set that shareWithPermission checked for this SDK level.
        permissionRequest.request(strings);
    }

    @Override
    public void refreshParams() {
        super.refreshParams();
    }

    /**
     * The id is stored in the parent's uniqueId, which shareFile uses in its RxBus success keys;
     * returns this so calls can be chained.
     */
    public PosterShareViewModel setUniqId(String uniqId) {
        this.uniqueId = uniqId;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public NoteShareParams getShareParams() {
        return shareParams5;
    }
}
