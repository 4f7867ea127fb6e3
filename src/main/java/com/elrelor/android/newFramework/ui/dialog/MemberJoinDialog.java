/*
 * Shows a full-screen dialog with a membership QR code and, when the join view is tapped,
 * snapshots the QR image and saves it as a PNG to the device's pictures collection. The host
 * activity is held only through a weak reference, and the save callbacks fetch it through
 * getHostActivity, so they stop early once it is gone or destroyed. Setup follows the base class
 * hooks: beforeInitView inflates the layout, initView finds the views, initData fills the title,
 * QR image and theme colours from the VipPopEntity, and initListener wires the clicks. Saving
 * checks storage permissions, runs an Rx pipeline off the main thread, toggles the host's loading
 * indicator and dismisses on success. While shown, the dialog also observes the host lifecycle and
 * re-applies skins on resume.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.util.ClickDebouncer;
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
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.VipPopEntity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.ShimmerOnceTextView;

import app.user.UserSession;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Bitmaps;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;



import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class MemberJoinDialog extends ShareBaseDialog implements LifecycleEventObserver {

    //====== ui ======
    public View rootView;
    public View mainLayout, joinView;
    public ShimmerOnceTextView titleView;
    public ImageView codeImage, scanTipImage;
    public TextView oathText;
    /**
     * Snapshot of the QR image taken by saveImage2; the save pipeline works on a copy of it, and
     * dismiss recycles this original.
     */
    public Bitmap shareBitmap;


    //====== data ========
    public Subscription saveSubscription;
    public Subscription pendingSubscription;
    /**
     * Gallery path of the last save, shown in the success toast; reset to empty before each save
     * and after error or completion.
     */
    public String savedPath = "";
    public VipPopEntity vipEntity;
    public PermissionRequester permissionRequester;
    /**
     * Stays true until the first onStart, so the title shimmer plays only on the first show, not
     * when the dialog is shown again.
     */
    public boolean firstStart = true;

    /**
     * Weak so the dialog does not keep the activity reachable; callers must expect get() to return
     * null.
     */
    public WeakReference<Activity> activityRef;

    public MemberJoinDialog(Activity context, VipPopEntity vipPopEntity) {
        super(context);
        activityRef = new WeakReference<>(context);
        vipEntity = vipPopEntity;
    }


    /**
     * Debounced so a quick double tap cannot start two captures and saves.
     */
    private void onJoinClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        saveImage2();
    }


    private void onRootClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the pipeline's background thread; the name gets the current millisecond time so
     * repeated saves do not collide. It returns null because only the side effects matter
     * downstream.
     */
    private Object saveBitmapToGallery(Bitmap bitmap) {
        String name = "klx_group" + System.currentTimeMillis();
        Uri uri = MediaStoreHelper.saveBitmap(bitmap, "Pictures/elrelor", "image/png", name + ".png");
        savedPath = MediaStoreHelper.getFilePath(uri);
        // Broadcasts a media-scanner request for the new URI so gallery apps pick up the image.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return null;
    }


    /**
     * Runs on the main thread after a save; it hides the host's loading indicator, reports the
     * saved path, then dismisses, which also frees shareBitmap.
     */
    private void onSaveSuccess(Object s) {
        Activity activity = getHostActivity();
        if (activity == null)return;
        if (activity instanceof MaterLoaingInterface){ //隐藏loading框
            ((MaterLoaingInterface)activity).hideMaterLoading();
        }
        ToastHelper.showMessage(getContext(), "保存至："+savedPath);
        dismiss();
    }


    /**
     * Clears the path and hides the loading indicator; the error itself is still passed on to the
     * subscriber's throwable printer.
     */
    private void onSaveError(Throwable throwable) {
        savedPath = "";
        Activity activity = getHostActivity();

        if (activity == null)return;
        if (activity instanceof MaterLoaingInterface){ //隐藏loading框
            ((MaterLoaingInterface)activity).hideMaterLoading();
        }
    }

    private void onSaveCompleted() {
        savedPath = "";
        Activity activity = getHostActivity();

        if (activity == null)return;
        if (activity instanceof MaterLoaingInterface){ //隐藏loading框
            ((MaterLoaingInterface)activity).hideMaterLoading();
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_member_group_notify;
    }

    @Override
    public void beforeInitView() {
        WeakReference<Activity> reference = activityRef;
        // The layout is inflated with the activity's own inflater only while it is alive;
        // otherwise no content view is set here.
        if (reference != null && reference.get() != null && !activityRef.get().isDestroyed()) {
            setContentView(LayoutInflater.from(activityRef.get()).inflate(getLayoutId(), null));
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * Registered in onCreate and removed in onDetachedFromWindow, so onStateChanged only fires
     * while the dialog is attached. The call is skipped when the context does not resolve to a
     * FragmentActivity.
     */
    public void addObserverForLifeCycle() {
        if (isUseToLifeCycle() != null) {
            FragmentActivity activity1 = (FragmentActivity) isUseToLifeCycle();
            if (activity1 == null) return;//为空直接返回
            if (!(activity1.isFinishing() && activity1.isDestroyed())) {
                activity1.getLifecycle().addObserver(this);
            }
        }
    }

    public void removeObserverForLifeCycle() {
        if (isUseToLifeCycle() != null) {
            FragmentActivity activity1 = (FragmentActivity) isUseToLifeCycle();
            if (activity1 == null) return;//为空直接返回
            if (!(activity1.isFinishing() && activity1.isDestroyed())) {
                activity1.getLifecycle().removeObserver(this);
            }
        }
    }

    /**
     * Unwraps one ContextThemeWrapper layer, as dialogs usually wrap their activity in one, and
     * returns the result only if it is a FragmentActivity, else null.
     */
    public final Context isUseToLifeCycle() {
        Context context = getContext();
        Context activity = null;
        if (context instanceof ContextThemeWrapper) {
            activity = ((ContextThemeWrapper) context).getBaseContext();
        } else {
            activity = getContext();
        }
        if (activity instanceof FragmentActivity) {
            return activity;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addObserverForLifeCycle();
    }


    @Override
    public void onStart() {
        super.onStart();
        if(firstStart){
            titleView.setShimmerAngle(45);//动画角度
            titleView.setShimmerDuration(2000); //动画时长
            titleView.setRepeatShimmer(false); //不重复执行
            // Three gradient stops clustered around the middle give a narrow highlight band at the
            // 45-degree angle set above.
            titleView.setShimmerPositions(new float[]{0.4f, 0.5f, 0.6f});
            titleView.postStartShimmer();
         }
        // Cleared after the first start whether or not the shimmer ran.
        firstStart = false;
    }

    @Override
    public void onDetachedFromWindow() {
        removeObserverForLifeCycle();
        super.onDetachedFromWindow();
    }


    public final void unsubscribePending() {
        if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
        }
    }


    public final void requestStoragePermission() {
        // Each call builds a new requester and replaces the field; dismiss releases whichever one
        // is current.
        permissionRequester = new PermissionRequester((FragmentActivity) activityRef.get(), new PermissionRequester.PermissionCallback() {
            @Override
            public void onRationaleRequired(PermissionRequester.PermissionState permissionState) {
            }

            @Override
            public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> grantedPermissions, LinkedHashMap<String, PermissionRequester.PermissionState> deniedPermissions) {

            }

            @Override
            public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> granted) {
                super.onPermissionsGranted(granted);
                ToastHelper.showMessage(AppContext.getInstance(), "请到系统设置开启App的存储权限");
                Activity activity = getHostActivity();
                if (activity == null)
                    return;
                dismiss();
            }

            @Override
            public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> denied) {
                super.onPermissionsDenied(denied);
                startSaveBitmapTask();
            }
        });

        String[] permissions;
        // From Android 11 (API 30) only read access is requested; earlier versions also ask for
        // write access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        permissionRequester.request(permissions);


    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // On every host resume while shown, the whole view tree is re-skinned, so skin changes
        // made elsewhere show up here.
        if (event == Lifecycle.Event.ON_RESUME) {
            if (rootView != null) {
                if (isShowing()) {
                    applySkin(rootView);
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        rootView = findViewById(R.id.rootView);
        mainLayout = findViewById(R.id.cl_main);
         titleView = findViewById(R.id.tv_title);
         codeImage = findViewById(R.id.iv_code);
        joinView = findViewById(R.id.tv_join);
        scanTipImage = findViewById(R.id.iv_scan_code_tip);
        oathText = findViewById(R.id.tv_oath);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        Activity activity = getHostActivity();
        if (activity == null)return;
        if (vipEntity == null)return;
        // The title gets the VIP title with a member suffix; bindSubscribeText chooses between the
        // two layouts from getIsOld().
        bindSubscribeText(titleView, vipEntity.getVipTitle() + "会员", vipEntity);
        GlideHelper.displayDrawable(activity, codeImage, vipEntity.getQrCode()
                ,  new RequestOptions().dontAnimate().centerCrop().placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        // Only these two VIP types change the colours and scan-tip image; any other type keeps the
        // layout's defaults.
        if (TextUtils.equals("lixiangjia", vipEntity.getVipType())) {
            // Four stops spread evenly from left to right by setGradientBackground.
            final int[] color = {Color.parseColor("#F2D166"), Color.parseColor("#EEAD78"), Color.parseColor("#E2D9D0"), Color.parseColor("#F2D166")};
            setGradientBackground(mainLayout, color);
            scanTipImage.setImageResource(R.drawable.ic_member_scan_code);
            oathText.setTextColor(Color.parseColor("#965723"));
        } else if (TextUtils.equals("lixiangjia_trial", vipEntity.getVipType())) {
            final int[] color = {Color.parseColor("#AAC2E4"), Color.parseColor("#DFDEDF"), Color.parseColor("#CBCDCE"), Color.parseColor("#96A3A8")};
            setGradientBackground(mainLayout, color);
            scanTipImage.setImageResource(R.drawable.ic_member_scan_code_trial);
            oathText.setTextColor(Color.parseColor("#626D71"));
        }



    }


    @Override
    public void initListener() {
        super.initListener();
        // With no entity, no listeners are attached, so taps on the join and root views do
        // nothing.
        if (vipEntity == null)return;
        joinView.setOnClickListener(this::onJoinClick);
        rootView.setOnClickListener(this::onRootClick);
    }


    /**
     * 获取指定view中的bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap captureView(View view) {
        /*1.构建Bitmap*/
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        /*2.利用bitmap生成画布*/
        Canvas canvas = new Canvas(bitmap);
        /*3.把view中的内容绘制在画布上*/
        view.draw(canvas);
        // The bitmap has the view's current pixel size and holds whatever draw() paints, so the
        // view must already be laid out.
        return bitmap;
    }

    // 截取二维码图片：已有存储权限则直接保存，否则先说明用途再申请权限
    public final void saveImage2() {
        // Cancels any save still running so a new tap does not leave two pipelines writing files.
        if (saveSubscription != null && !saveSubscription.isUnsubscribed()) {
            saveSubscription.unsubscribe();
        }
        if (activityRef == null) {
            return;
        }
        if (vipEntity == null)return;
        shareBitmap = captureView(codeImage);
        if (shareBitmap == null)return;
        //获取读写、手机文件权限
        Activity activity = activityRef.get();
        if (activity.isFinishing() || activity.isDestroyed())return;
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //仅申请读权限
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        // With every permission in the list granted, saving starts at once; otherwise an
        // explanation dialog is shown first and its callback calls requestStoragePermission.
        if (PermissionRequester.hasAllPermissions(activity, permissions)) {
            startSaveBitmapTask();
            return;
        }
        new ExplainPermissionDialog(activity, permissions, "存储、读取", "写入读取待保存的图片", () -> requestStoragePermission()).show();

    }

    /**
     * Shows the loading indicator on the main thread before the pipeline starts; the matching hide
     * happens in onSaveSuccess, onSaveError or onSaveCompleted.
     */
    public final void startSaveBitmapTask() {
        Activity activity = getHostActivity();
        if (activity == null)return;
        if (activity instanceof MaterLoaingInterface){ //显示loading框
            ((MaterLoaingInterface)activity).showMaterLoading(activity, R.string.create_image);
        }
        savedPath = "";
        // The 200 ms delay moves emission onto an Rx scheduler thread, so the bitmap copy and
        // gallery write run off the main thread. observeOn brings the success, error and
        // completion callbacks back to the main thread.
        saveSubscription = Observable.just(0)
                .delay(200,TimeUnit.MILLISECONDS)// 延迟200毫秒
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(MemberJoinDialog::emptyAction)
                .map(this::copyShareBitmap)
                .map(this::saveBitmapToGallery)
                .observeOn(AndroidSchedulers.mainThread())//处理后回到主线程完成
                .doOnNext(this::onSaveSuccess)
                .doOnError(this::onSaveError)
                .doOnCompleted(this::onSaveCompleted)
                .compose(RxFilter.filterNotNull())
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "----onCreateShareBitmap---"));

    }


    public static void emptyAction(){

    }

    /**
     * Copies the snapshot so the file write works on its own bitmap, leaving shareBitmap free for
     * dismiss to recycle.
     */
    private Bitmap copyShareBitmap(Integer v){
        return Bitmaps.copyBitmap(shareBitmap);
    }

    /**
     * Returns null when the reference was never set, has been cleared, or points to a destroyed
     * activity; finishing activities are still returned.
     */
    public final Activity getHostActivity() {
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            if (activity.isDestroyed()) {
                return null;
            } else return activity;
        }
        return null;
    }


    @Override
    public void onShareFinished() {
        super.onShareFinished();
    }

    @Override
    public void dismiss() {
        // Teardown order: release the permission requester, cancel both subscriptions, then
        // recycle the snapshot, so no running step keeps using freed objects.
        if (permissionRequester != null) permissionRequester.release();
        permissionRequester = null;
        if (saveSubscription != null && !saveSubscription.isUnsubscribed()) {
            saveSubscription.unsubscribe();
        }
        unsubscribePending();

        saveSubscription = null;
        pendingSubscription = null;
        // Only the original snapshot is recycled here; the copy made in the pipeline is left to
        // the pipeline.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            Bitmaps.recycle(shareBitmap);
        }
        shareBitmap = null;
        System.gc();
        super.dismiss();
    }

    /**
     * 局部刷新加载
     *
     * @param view
     */
    public void applySkin(View view) {
        // 如果子View实现了ViewsMatch，那么就要加载皮肤。
        if (view instanceof ViewsMatch) {
            ((ViewsMatch) view).skinnableView();
        }

        // 循环加载全部子View
        if (view instanceof ViewGroup) {
            // Depth-first walk: each view is skinned before its children, and the whole subtree
            // under rootView is visited.
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applySkin(viewGroup.getChildAt(i));
            }
        }
    }



    //处理$$
    @SuppressLint("SetTextI18n")
    public void bindSubscribeText(TextView titleTextView, String title, VipPopEntity vipInfoEntityModel) {
        if (titleTextView  == null)return;
        SpannableStringBuilder s = new SpannableStringBuilder();
        // The flag is true when getIsOld() is anything but "1"; that case builds the subscription
        // greeting, and "1" builds the nickname greeting with an icon.
        boolean isOldEdition = !TextUtils.equals("1", vipInfoEntityModel.getIsOld());//不是老版本
        if (isOldEdition) { // 新版
            String titleTmp = TextUtils.isEmpty(title) ? "" : title;
            s.append("你已成功订阅 ");
            // Each part gets its own colour span covering just the text appended in that step, so
            // later appends stay outside it.
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#080808")), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//#080808 前缀文字的颜色（含左不含右）

            int start = s.length();
            s.append(titleTmp);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#080808")), start, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            start = s.length();
            s.append("\n  欢迎加入「会员专属社群」");
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#080808")), start, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else { // 旧版
            s.append("Hi  " + UserSession.getInstance().getNickname().get());
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#080808")), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Two spaces are added; the icon span below replaces only the second, leaving one
            // space as a gap after the name.
            s.append("  ");
            int resId = R.drawable.ic_member_series;
            // The total-VIP icon is used for type lixiangjia, the series icon for every other
            // type.
            if (TextUtils.equals("lixiangjia", vipInfoEntityModel.getVipType())) {
                resId = R.drawable.ic_vip_flag_total;
            }
            Drawable logoDrawable = ContextCompat.getDrawable(titleTextView.getContext(), resId);
            if (logoDrawable != null) {
                // Bounds fix the icon at the dp_16 by dp_14 dimension sizes; without them the
                // drawable would draw with empty bounds.
                logoDrawable.setBounds(0, 0, app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_16), app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_14));
                VerticallyCenteredImageSpan span = new VerticallyCenteredImageSpan(logoDrawable);
                // Covers the final character, which is the second of the two spaces just appended.
                s.setSpan(span, s.length() - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int start = s.length();
            s.append("\n   欢迎加入「会员专属社群」");
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#080808")), start, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        titleTextView.setText(s);
    }



    /**
     * Draws its drawable centred between the line's top and bottom instead of on the text
     * baseline.
     */
    public class VerticallyCenteredImageSpan extends ImageSpan {

        public VerticallyCenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            // Save and restore keep the translation from affecting anything drawn after this span.
            canvas.save();
            // Centres the image in the line box: for top 0, bottom 40 and a drawable 14 pixels
            // high, transY = (40 - 0 - 14) / 2 + 0 = 13.
            int transY = (bottom - top - drawable.getBounds().height()) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }


    public final void setGradientBackground(View view, int[] colors) {
        // Colours are spread evenly along a horizontal gradient, replacing any existing background
        // of the view.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        view.setBackground(gradientDrawable);
    }

}
