/*
 * Drives a QR scanning screen: it opens the camera once permission is known, styles the scan box,
 * and turns a code read from the camera or from an album image into an exchange request. The
 * repository result is then routed to the browser, to a native URL or to a dialog, using a base64
 * JSON payload carried in a "msg_info" query parameter. The fields permissionGranted, resumed and
 * scanPending are shared by the lifecycle callbacks, the result handlers and the dialogs. Every
 * failed or dismissed outcome posts a delayed message to cameraHandler, which reopens the camera
 * and restarts scanning.
 */
package app.browser;

import app.util.ClickDebouncer;
import app.util.ImagePicker;
import app.util.PermissionRequester;
import app.util.ScreenUtils2;
import app.util.ToastUtil;
import app.util.TipView;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.router.WebViewHelper;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.VipPopEntity;
import com.elrelor.android.entity.WebPopBean;
import com.elrelor.android.entity.params.ExchangeParams;
import com.elrelor.android.newFramework.model.bean.ExchangeResult;
import com.elrelor.android.newFramework.ui.activity.ExchangeCodeActivity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.view.activity.BrowserActivity;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.api2.MemberRepository;

import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.library.core.container.ActivityResult;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxActivityResult;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.gson.Gsons;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.code.CodeResult;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.util.SoundPoolUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import app.common.PermissionHelper2;
import app.common.ResourceUtils;

import retrofit2.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ActivityQrBinding;

import account.security.ModifyPasswordPage;

import app.fragment.MineFragment;
import app.fragment.SubscribeFragment;

/**
 * 应用内二维码
 */
public class QrScanViewModel extends BaseViewModel<ActivityInterface<ActivityQrBinding>> implements ScanListener, ScanListener.AnalysisBrightnessListener {
    /**
     * Request code passed to the picker and checked in handlePickResult, so activity results for
     * any other request are ignored.
     */
    public static final int REQUEST_PICK_IMAGE = 23;
    /**
     * True between onResume and onPause; resumeScanIfReady checks it so a delayed post arriving
     * after a pause does not reopen the camera.
     */
    public boolean resumed;
    /**
     * Set false while a code is being exchanged or a dialog is up, and true after a failed, empty
     * or dismissed outcome; onScanSuccess reads it to decide whether to restart the camera at
     * once.
     */
    public boolean scanPending;
    /**
     * Created in onViewAttached and null before it, which is why every caller checks it; each
     * retry path posts message 0 with a 1000 ms delay.
     */
    public CameraHandler cameraHandler;
    /**
     * Created lazily on the first album pick and reused for later picks.
     */
    public ImagePicker pictureSelector;
    public SoundPoolUtil beepPlayer;
    /**
     * Holds at most one dialog: createResultDialog dismisses the old one before storing a new one,
     * and onResume refreshes its skin while it is showing.
     */
    public ReusableDialog resultDialog;
    /**
     * Last text reported by the scanner, stored even when it is empty.
     */
    public String lastScanResult;
    /**
     * Latest exchange request; onDestroy unsubscribes it, which also hides the loading view
     * through doOnUnsubscribe.
     */
    public Subscription exchangeSubscription;
    /**
     * Set only once the camera permission is known to be held; onPause and resumeScanIfReady touch
     * the camera only when it is true, because the scan box is configured at the same moment.
     */
    public boolean permissionGranted = false;

    /**
     * Reads the scan view from the current binding on every call instead of caching it.
     */
    public final ScanView getScanView() {
        return getView().getBinding().scanView;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_qr;
    }

    public String getLastScanResult() {
        return lastScanResult;
    }

    public void setLastScanResult(String lastScanResult) {
        this.lastScanResult = lastScanResult;
    }

    /**
     * Returns a listener that finishes the hosting activity.
     */
    public View.OnClickListener getCloseClickListener() {
        return this::onCloseClick;
    }

    private void onCloseClick(View view) {
        getView().getActivity().finish();
    }

    public View.OnClickListener getExchangeCodeClickListener() {
        return this::onExchangeCodeClick;
    }

    public View.OnClickListener getAlbumClickListener() {
        return this::onAlbumClick;
    }

    /**
     * Debounced; opens the exchange-code screen and then finishes this one, so the scanner is not
     * left underneath it.
     */
    private void onExchangeCodeClick(View view) {
        if (ClickDebouncer.isFastClick())
            return;
        ExchangeCodeActivity.launch(getContext());
        getView().getActivity().finish();
    }

    private void onAlbumClick(View view) {
        if (ClickDebouncer.isFastClick())
            return;
        pickFromAlbum();
    }

    /**
     * Continues only with a FragmentActivity that is neither finishing nor destroyed. Without
     * storage permission it shows an explanation dialog whose confirm action calls
     * requestAlbumPermission. Otherwise it still goes through PermissionHelper2, which is handed
     * startPictureSelect to run.
     */
    public final void pickFromAlbum() {
        if (!(getContext() instanceof FragmentActivity))
            return;
        FragmentActivity activity = (FragmentActivity) getContext();
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        if (!PermissionRequester.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new ExplainPermissionDialog(activity, Manifest.permission.READ_EXTERNAL_STORAGE,
                    "存储", "读取相册获取待选择文件", this::requestAlbumPermission).show();
            return;
        }
        PermissionHelper2.requestStoragePermissionRunnable(activity, this::startPictureSelect);
    }

    /**
     * Starts the picker with one item, no cropping and REQUEST_PICK_IMAGE. It then subscribes to
     * RxActivityResult for the same activity so handlePickResult receives the result. The
     * lifecycle binding drops the subscription together with the view model, and errors are only
     * printed.
     */
    public void startPictureSelect() {
        if (pictureSelector == null) {
            pictureSelector = new ImagePicker();
        }
        pictureSelector.setMaxCount(1).
                setCropEnabled(false).start(getView().getActivity(), REQUEST_PICK_IMAGE);

        RxActivityResult
                .startIntent(getView().getActivity())
                .subscribeOn(Schedulers.io())
                .doOnNext(this::handlePickResult)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("actionAvatar"));
    }

    /**
     * Accepts only OK results carrying REQUEST_PICK_IMAGE and a data intent. It takes the first
     * image entry with a real path, decodes that file into a bitmap and hands it to DecodeTask.
     * The loading view stays up until that task finishes.
     */
    private void handlePickResult(ActivityResult result) {
        if (result == null || !result.isResultOK() || result.getRequestCode() != REQUEST_PICK_IMAGE)
            return;
        Intent data = result.getData();
        if (data == null)
            return;
        List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
        String path = "";
        // getMimeType returning 1 selects image entries. The loop stops at the first one whose
        // real path is non-null; if none has one, path ends empty or null and the toast below
        // covers both.
        for (LocalMedia localMedia : picList) {
            if (PictureMimeType.getMimeType(localMedia.getMimeType()) == 1) {
                // 图片
                path = localMedia.getRealPath();
                if (path != null)
                    break;
            }
        }

        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToastReusing("无效的图片路径");
            return;
        }
        try {
            showLoading();
            Bitmap bitmap;
            // The stream is closed by try-with-resources as soon as decoding returns, before any
            // scanner calls.
            try (FileInputStream in = new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // Live reading on the shared BarcodeReader instance is stopped before the same reader
            // decodes the album bitmap.
            scanPending = false;
            BarcodeReader.getInstance().stopRead();
            decodeBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            hideLoading();
            scanPending = true;
            if (cameraHandler != null) {
                cameraHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    /**
     * The context is cast to Activity here; DecodeTask keeps only weak references to it and to
     * this view model.
     */
    public final void decodeBitmap(Bitmap bitmap) {
        DecodeTask task = new DecodeTask(bitmap, (Activity) getContext(), this);
        task.execute();
    }

    /**
     * Hides the loading view only when the context is both a loading host and a live Activity;
     * showLoading uses the same test, so a destroyed activity is skipped by both.
     */
    public void hideLoading() {
        if ((getContext() instanceof MaterLoaingInterface) && (getContext() instanceof Activity) && !((Activity) getContext()).isDestroyed()) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    public void showLoading() {
        if ((getContext() instanceof MaterLoaingInterface) && (getContext() instanceof Activity) && !((Activity) getContext()).isDestroyed()) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), getStrings(R.string.qrcode_decoding));
        }
    }

    @Override
    public void onAnalysisBrightness(boolean isDark) {
    }

    @Override
    public void onOpenCameraError() {

    }

    @Override
    public void onDestroy() {
        // Scan view teardown is wrapped so an exception there still lets the player, the
        // subscription and super.onDestroy run.
        try {
            getScanView().onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        beepPlayer.release();
        // Unsubscribing an in-flight exchange also triggers hideLoading through doOnUnsubscribe in
        // exchangeCode.
        if (exchangeSubscription != null && !exchangeSubscription.isUnsubscribed()) {
            exchangeSubscription.unsubscribe();
        }
        exchangeSubscription = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // The camera is opened only after permission is granted, so there is nothing to stop or
        // close before that.
        if (permissionGranted) {
            getScanView().stopScan();
            getScanView().closeCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // The camera restart waits 500 ms; resumeScanIfReady checks the state again then, so a
        // pause inside that window keeps the camera closed.
        getView().getBinding().scanView.postDelayed(this::resumeScanIfReady, 500);

        // 如果弹框正在显示，刷新一下
        if (isViewBindingValid() && getView().getBinding().scanView != null && (getView().getBinding().scanView.getContext() instanceof Activity) && !((Activity) getView().getBinding().scanView.getContext()).isDestroyed()) {
            if (resultDialog != null && resultDialog.isDialogShowing()) {
                resultDialog.refreshSkin();
            }
        }
    }

    private void resumeScanIfReady() {
        try {
            // The flag and the live system permission check must both pass, along with resumed and
            // attachment; otherwise nothing happens. Exceptions from opening the camera are
            // printed and swallowed.
            if (!resumed || !isAttach() || !permissionGranted || !PermissionRequester.hasPermission(getView().getBinding().scanView.getContext(), Manifest.permission.CAMERA)) {
                return;
            }
            getScanView().openCamera();
            getScanView().startScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScanSuccess(String result, BarcodeFormat barcodeFormat) {
        // Result and vibration are handled before the empty check, so even an empty read vibrates.
        lastScanResult = result;
        vibrate();
        // A non-empty text stops the shared reader and starts the exchange. Scanning then stays
        // stopped until a result handler sets scanPending and posts a restart.
        if (!TextUtils.isEmpty(result)) {
            ExchangeParams params = new ExchangeParams(result);
            scanPending = false;
            BarcodeReader.getInstance().stopRead();
            exchangeCode(params);
        } else {
            scanPending = true;
        }
        // Only the empty-text case reaches here with scanPending true, and it restarts the camera
        // immediately instead of after a delay.
        if (cameraHandler != null && scanPending) {
            getScanView().openCamera();
            getScanView().startScan();
        }
    }

    /**
     * Type 0 builds a tip view from exchangeResult and type 1 builds a renew view from popBean and
     * btnUrl. Any other type, a missing input or a null view returns without showing anything.
     */
    public void showExchangeDialog(ExchangeResult exchangeResult, int type, WebPopBean popBean, String btnUrl) {
        if (getContext() == null || !(getContext() instanceof Activity) || ((Activity) getContext()).isDestroyed()) {
            return;
        }
        Activity activity = (Activity) getContext();

        if (resultDialog == null) {
            resultDialog = createResultDialog();
        }

        View root = null;
        if (type == 0) {
            Log.v("checkExchange", "dialog14");
            if (exchangeResult == null) {
                return;
            }
            root = createTipView(activity, resultDialog, exchangeResult);
        } else if (type == 1) {
            Log.v("checkExchange", "dialog15");
            if (popBean == null) {
                return;
            }
            root = createRenewView(activity, resultDialog, exchangeResult, popBean, btnUrl);
        }
        if (root == null) {
            return;
        }

        resultDialog.setContentView(root);
        // While the dialog is up no restart is pending; its close, mask and button handlers set
        // scanPending again.
        scanPending = false;
        resultDialog.showDialog();
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread. On failure,
     * doOnError runs onExchangeError before the subscriber's error action prints the throwable.
     * The field keeps only the latest subscription.
     */
    public void exchangeCode(ExchangeParams params) {
        exchangeSubscription = MemberRepository.exchangeWithResult(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnUnsubscribe(this::hideLoading)
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> onExchangeError(throwable))
                .subscribe(exchangeResult -> onExchangeResult(exchangeResult),
                        RxActions.printThrowable(ModifyPasswordPage.class.getName() + "_postExchange"));
    }

    private void onExchangeResult(ExchangeResult exchangeResult) {
        // Loading is hidden first, so every outcome below starts with the loading view removed.
        hideLoading();
        Context context = getContext();
        if (context == null || !(context instanceof Activity) || ((Activity) context).isDestroyed()) {
            return;
        }

        Activity activity = (Activity) context;
        Log.v("checkExchange", "dialog1");
        String url = exchangeResult.getUrl();
        String msgUrl = exchangeResult.getMsgUrl();
        // Example: msgUrl "http…" sends the result to the tip dialog whatever url is. A url that
        // is present together with a non-http msgUrl falls through to the routing below.
        if (TextUtils.isEmpty(url) || (!TextUtils.isEmpty(msgUrl) && msgUrl.startsWith("http"))) {
            Log.v("checkExchange", "dialog2");
            // url 为空或 msgUrl 为 http 链接时直接弹提示
            showExchangeDialog(exchangeResult, 0, null, "");
        } else {
            Log.v("checkExchange", "dialog3");
            if (!TextUtils.isEmpty(url)) {
                Log.v("checkExchange", "dialog4");
                if (!TextUtils.isEmpty(msgUrl)) {
                    Log.v("checkExchange", "dialog6");
                    Uri msgUri = Uri.parse(msgUrl);
                    // Each remaining branch needs the msg_info parameter. Without it the user gets
                    // the parse-error toast and the camera restarts after one second.
                    if (msgUri == null || TextUtils.isEmpty(msgUri.getQueryParameter("msg_info"))) {
                        Log.v("checkExchange", "dialog7");
                        scanPending = true;
                        if (cameraHandler != null) {
                            cameraHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                        ToastUtil.showToastReusing("解析错误");
                        return;
                    }

                    // When the result says "1", the VIP purchase event is posted on RxBus before
                    // any navigation.
                    if (TextUtils.equals("1", exchangeResult.getNeedRefreshVip())) {
                        // 发布刷新 VIP 事件
                        RxBus.getDefault().send(new OrderEntity(), EventConstants.EVENT_VIP_BUY_SUCCESS);
                    }
                    // For http URLs the first VIP pop entry (or null when the list is empty or
                    // absent) goes to the browser together with msg_info. The refresh flag is
                    // parked in MainActivity's static field, and this screen finishes.
                    if (url.startsWith("http")) {
                        Log.v("checkExchange", "dialog8");
                        VipPopEntity vipPopEntity = (exchangeResult.getVipPopData() != null && !exchangeResult.getVipPopData().isEmpty()) ? exchangeResult.getVipPopData().get(0) : null;
                        MainActivity.pendingSource = exchangeResult.getNeedRefreshVip();
                        BrowserActivity.startWithMemberPop(context, "", url, msgUri.getQueryParameter("msg_info"), vipPopEntity);
                        activity.finish();
                    } else if (url.startsWith("bramevio")) {
                        Log.v("checkExchange", "dialog9");
                        String encode = msgUri.getQueryParameter("msg_info");
                        if (!TextUtils.isEmpty(encode)) {
                            Log.v("checkExchange", "dialog10");
                            String json = WebViewHelper.decodeBase64Param(encode);
                            WebPopBean webPopBean = null;
                            try {
                                webPopBean = Gsons.fromJson(json, WebPopBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (webPopBean != null) {
                                Log.v("checkExchange", "dialog11");
                                showExchangeDialog(exchangeResult, 1, webPopBean, url);
                            } else {
                                scanPending = true;
                                if (cameraHandler != null) {
                                    cameraHandler.sendEmptyMessageDelayed(0, 1000);
                                }
                                ToastUtil.showToastReusing("解析错误");
                            }
                        }
                    } else {
                        Log.v("checkExchange", "dialog12");
                        scanPending = true;
                        if (cameraHandler != null) {
                            cameraHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                        ToastUtil.showToastReusing("解析错误");
                    }
                } else {
                    // A url with no msgUrl is opened directly as a native URL, and this screen
                    // finishes.
                    Log.v("checkExchange", "dialog5");
                    WebViewHelper.openNativeUrl(activity, url);
                    activity.finish();
                }
            } else {
                Log.v("checkExchange", "dialog13");
                scanPending = true;
                if (cameraHandler != null) {
                    cameraHandler.sendEmptyMessageDelayed(0, 1000);
                }
                ToastUtil.showToastReusing("解析错误");
            }
        }
    }

    /**
     * Hides loading and toasts server errors. A 401 HttpException while the "ifExit" config flag
     * is false shows the login tip dialog and returns without a retry. Every other error schedules
     * a camera restart after one second.
     */
    private void onExchangeError(Throwable throwable) {
        hideLoading();

        if (throwable != null) {
            String throwableMsg = throwable.getMessage();
            if (throwableMsg != null) {
                // The first test already covers the other two: any message containing "500"
                // matches, for example "HTTP 500" or a text that mentions "5000".
                if (throwableMsg.contains("500") ||
                        throwableMsg.contains("HTTP 500") ||
                        throwableMsg.equals("HTTP 500 Internal Server Error")) {
                    try {
                        ToastUtil.showToastReusing("服务端错误，请稍后重试");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            boolean isExit = Config.getBoolean("ifExit", false);
            // A synthetic result with code 401 makes createTipView choose the login button action.
            if (httpException != null && httpException.code() == 401 && !isExit) {
                ExchangeResult exchangeResult = new ExchangeResult();
                exchangeResult.setCode(401);
                showExchangeDialog(exchangeResult, 0, null, "");
                return;
            }
        }

        scanPending = true;
        if (cameraHandler != null) {
            cameraHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Vibrates for 200 ms through the system vibrator service.
     */
    public final void vibrate() {
        //获取系统震动服务
        Vibrator vib = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        //震动200毫秒
        vib.vibrate(200);
    }

    @Override
    public void onViewAttached(View view) {
        // Handler and beep player are created before the permission check, so every later path
        // that schedules a restart finds the handler in place.
        cameraHandler = new CameraHandler(this);
        beepPlayer = new SoundPoolUtil();
        beepPlayer.loadDefault(getContext());

        com.gyf.immersionbar.ImmersionBar.with((Activity) getContext()).statusBarDarkFont(false).init();
        ViewGroup.LayoutParams layoutParams = getView().getBinding().divider.getLayoutParams();
        // The divider takes the status bar height from getStatusBarHeight.
        layoutParams.height = getStatusBarHeight();

        checkCameraPermission(view);
    }

    /**
     * 检测相机权限，是否已有权限，用以解析二维码或拍照
     *
     * @param view 用以获取上下文
     */
    public final void checkCameraPermission(View view) {
        // With a null view nothing runs and permissionGranted stays false.
        if (view == null) {
            return;
        }
        // The tip view is looked up before branching because only the channel-specific path below
        // displays it.
        TipView tipView = findLoadingHost();
        if (!PermissionRequester.hasPermission(view.getContext(), Manifest.permission.CAMERA)) {
            // On the matching channel a timed tip banner, offset by the status bar height, is
            // shown while PermissionHelper2 asks. Denial only hides the banner, so
            // permissionGranted stays false and the camera is never opened. Other channels first
            // show an explanation dialog whose confirm action calls requestCameraPermission.
            if (isVivoChannel()) {
                if (tipView != null) {
                    tipView.showTimed("示例APP向您申请相机权限以用于扫码场景", getStatusBarHeight());
                }
                PermissionHelper2.requestPermissionWithDenied(
                        getContext(),
                        permissions -> onCameraPermissionGranted(tipView, permissions),
                        () -> hideLoadingHost(tipView)
                );
            } else {
                new ExplainPermissionDialog((Activity) view.getContext(), Manifest.permission.CAMERA,
                        "相机", "扫码，拍照", this::requestCameraPermission).show();
            }
        } else {
            // Permission is already held, so the flag is set and the scan box configured right
            // away.
            permissionGranted = true;
            setupScanBox();
        }
    }

    /**
     * Grant callback of the channel-specific request: it enables the camera the same way as the
     * already-granted case, then slides out the banner.
     */
    private void onCameraPermissionGranted(TipView tipView, List<String> permissions) {
        permissionGranted = true;
        setupScanBox();
        if (tipView != null) {
            tipView.slideOut();
        }
    }

    /**
     * Returns the tip helper of either base activity type. It returns null when there is no root
     * view, the context is not an Activity, the activity is finishing or destroyed, or the
     * activity is of another type.
     */
    public final TipView findLoadingHost() {
        if (getRootView() == null) {
            return null;
        }
        Context context = getRootView().getContext();
        if (!(context instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        if (context instanceof BaseCommonVMActivity) {
            return ((BaseCommonVMActivity) context).getHelper();
        }
        if (context instanceof BasePlayerVMActivity) {
            return ((BasePlayerVMActivity) context).getHelper();
        }
        return null;
    }

    public static void hideLoadingHost(TipView tipView) {
        if (tipView != null) {
            tipView.slideOut();
        }
    }

    /**
     * Reads the channel meta-data value, with a default supplied, lowercases it and compares it
     * with one fixed channel name; a match selects the banner permission flow in
     * checkCameraPermission.
     */
    public final boolean isVivoChannel() {
        String vendorName = Systems.getAppMetaDataBoolean(AppContext.getApp(), "ZHUGE_CHANNEL", "xiaomi");
        return TextUtils.equals("vivo", vendorName.toLowerCase());
    }

    private void requestCameraPermission() {
        // The callback marks the permission granted and builds the scan box; the permission list
        // it receives is not inspected.
        PermissionHelper2.requestPermissionList(getContext(), permissions -> onCameraPermissionRequested(permissions));
    }

    private void onCameraPermissionRequested(List<String> permissions) {
        permissionGranted = true;
        setupScanBox();
    }

    private void requestAlbumPermission() {
        // Confirm action of the album explanation dialog; on grant, the helper runs
        // startPictureSelect.
        PermissionHelper2.requestStoragePermissionRunnable(getView().getActivity(), this::startPictureSelect);
    }

    /**
     * 设置扫描框的样式
     */
    public final void setupScanBox() {
        // Styles the scan box and registers this view model as scan and brightness listener. Scan
        // results only reach onScanSuccess after this runs, which is why every permission-granted
        // path calls it.
        ScanBoxView scanBoxView = getScanView().getScanBox();

        // 上边距
        int boxTopOffset = -BarCodeUtil.dp2px(AppContext.getInstance(), 100);
        // A negative offset of 100 dp moves the box above the vertical center.
        scanBoxView.setBoxTopOffset(boxTopOffset);

        // 扫码框外的颜色
        scanBoxView.setMaskColor(ResourceUtils.getColor(R.color.color_bg_66000000));
        // 边角颜色
        scanBoxView.setCornerColor(getColors(R.color.white));
        // 边角线颜色
        scanBoxView.setBorderColor(getColors(R.color.color_bg_EDEDED));
        // 边框大小
        int cornerSize = (int) getDimension(R.dimen.qb_px_235);
        // The same dimension is the border size here and the box size used for the hint margin
        // below.
        scanBoxView.setBorderSize(cornerSize);

        // 扫描线颜色，可使用渐变或者纯色
        List<Integer> lineColors = new ArrayList<>();
        lineColors.add(getColors(R.color.transparent));
        lineColors.add(getColors(R.color.color_80FFFFFF));
        lineColors.add(getColors(R.color.white));
        scanBoxView.setScanLineColor(lineColors);
        // The library's notice text is blanked; the layout's hintText view is shown below the box
        // instead.
        scanBoxView.setScanNoticeText("");

        // 设置扫码框的回调接口
        getScanView().setScanListener(this);
        getScanView().setAnalysisBrightnessListener(this);

        // 根据扫码框位置调整提示文字的上边距
        // 1. 获取屏幕宽高
        int screenWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance());
        int screenHeight = ScreenUtils2.getScreenHeight(AppContext.getInstance());
        // 2. 计算取可视的宽度屏幕最小尺寸
        int minScreen = Math.min(screenHeight, screenWidth);

        FrameLayout.LayoutParams tipLayoutParams = (FrameLayout.LayoutParams) getView().getBinding().hintText.getLayoutParams();
        // Example: height 2000, box 600 and offset -300 give a center offset of (2000-600)/2-300 =
        // 400, so the margin is 400 + 900 = 1300 px.
        tipLayoutParams.topMargin = (int) ((double) computeCenterOffset(screenHeight, minScreen, cornerSize, boxTopOffset) + cornerSize * 1.5);
        getView().getBinding().hintText.setLayoutParams(tipLayoutParams);
        getView().getBinding().hintText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the box's top edge, clamped at 0. A size of 0 becomes three fifths of minScreen,
     * capped at 300 dp. Example: minScreen 1080 gives 648, which stays 648 when 300 dp is 900 px;
     * a size of 1200 is cut to 1080.
     */
    public final int computeCenterOffset(int screenHeight, int minScreen, int size, int offset) {
        int maxSize = BarCodeUtil.dp2px(getContext(), 300);
        if (size == 0) {
            int preSize = (minScreen * 3 / 5);
            size = Math.min(preSize, maxSize);
        } else if (size > minScreen) {
            // 如果设置的宽度比屏幕要大，则取屏幕的最小值
            size = minScreen;
        }
        return Math.max((screenHeight - size) / 2 + offset, 0);
    }

    @Override
    public int getStatusBarHeight() {
        // 获得状态栏高度
        int statusBarHeightId = AppContext.getApp().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource id gives 0, which like a zero-height resource falls back to the 44 dp
        // dimension on the next line.
        int statusBarHeight = statusBarHeightId > 0 ? ResourceUtils.getDimensionPixelOffset(statusBarHeightId) : 0;
        return statusBarHeight == 0 ? ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_44) : statusBarHeight;
    }

    /**
     * Dismisses and drops any existing dialog, then creates one for a live Activity and stores it.
     * With no live Activity it returns null and leaves the field null.
     */
    public ReusableDialog createResultDialog() {
        ReusableDialog dialog = null;
        if (resultDialog != null) {
            resultDialog.dismissDialog();
            resultDialog = null;
        }
        Context context = getContext();
        if (context != null && context instanceof Activity && !((Activity) context).isDestroyed()) {
            Activity activity = (Activity) context;
            dialog = new ReusableDialog(activity, 0, false);
            resultDialog = dialog;
        }
        return dialog;
    }

    /**
     * Builds the tip dialog content. The defaults are the parse-error text and the confirm label.
     * A 401 code selects the login action. Otherwise, when msgUrl is set, msg_info is
     * base64-decoded into a WebPopBean whose title, text and button label override the defaults.
     */
    public final View createTipView(Activity activity, ReusableDialog dialog, ExchangeResult exchangeResult) {
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_web_tip, null);
        TextView mTvTitle = root.findViewById(R.id.tv_title);
        TextView mTvContent = root.findViewById(R.id.tv_content);
        TextView mTvButton = root.findViewById(R.id.tv_btn);
        View mIvClose = root.findViewById(R.id.iv_close);
        View mRlPopMain = root.findViewById(R.id.rl_pop_main);

        mTvTitle.setVisibility(View.GONE);
        mTvContent.setVisibility(View.VISIBLE);
        String contentMsg = "解析错误";
        String btnTxt = getStrings(R.string.dialog_confirm);

        // 按钮动作：0 提示, 1 打开按钮链接, 2 登录，3 绑定手机号
        int btnActionType = 0;
        String targetUrl = "";

        if (exchangeResult.getCode() == 401) {
            Log.v("checkExchange", "dialog16");
            btnActionType = 2;
            contentMsg = "您尚未登录，请先登录";
        } else {
            String msgUrl = exchangeResult.getMsgUrl();
            if (!TextUtils.isEmpty(msgUrl)) {
                Log.v("checkExchange", "dialog17");
                Uri msgUri = Uri.parse(msgUrl);
                // Missing msg_info shows a toast and returns null, so showExchangeDialog shows
                // nothing.
                if (msgUri == null || TextUtils.isEmpty(msgUri.getQueryParameter("msg_info"))) {
                    ToastUtil.showToastReusing(contentMsg);
                    return null;
                }
                String json = WebViewHelper.decodeBase64Param(msgUri.getQueryParameter("msg_info"));
                WebPopBean webPopBean = Gsons.fromJson(json, WebPopBean.class);

                if (webPopBean != null) {
                    Log.v("checkExchange", "dialog18");
                    if (!TextUtils.isEmpty(webPopBean.getTitle())) {
                        mTvTitle.setVisibility(View.VISIBLE);
                        mTvTitle.setText(webPopBean.getTitle());
                    } else {
                        Log.v("checkExchange", "dialog19");
                        mTvTitle.setVisibility(View.GONE);
                    }
                    String btnUrl = webPopBean.getBtnUrl();
                    if (!TextUtils.isEmpty(webPopBean.getText())) {
                        contentMsg = webPopBean.getText();
                    }
                    if (!TextUtils.isEmpty(webPopBean.getBtnText())) {
                        btnTxt = webPopBean.getBtnText();
                    }
                    // A button URL containing "bindPhone" selects action 3 and drops the URL; any
                    // other non-empty URL selects action 1, and an empty one action 0.
                    if (btnUrl != null && btnUrl.contains("bindPhone")) {//绑定手机号
                        Log.v("checkExchange", "dialog20");
                        btnActionType = 3;
                        targetUrl = "";
                    } else if (!TextUtils.isEmpty(btnUrl)) {
                        Log.v("checkExchange", "dialog21");
                        btnActionType = 1;
                        targetUrl = webPopBean.getBtnUrl();
                    } else {
                        btnActionType = 0;
                        targetUrl = "";
                    }
                }
            }
        }

        mTvContent.setText(contentMsg);
        mTvButton.setText(btnTxt);
        // Copied into locals that are never reassigned, so the click lambda can capture them.
        int type = btnActionType;
        String url = targetUrl;
        mTvButton.setOnClickListener(v -> onTipButtonClick(activity, type, url, dialog, v));
        mIvClose.setOnClickListener(v -> onTipCloseClick(activity, dialog, v));
        mRlPopMain.setOnClickListener(v -> onTipMaskClick(activity, dialog, v));
        return root;
    }

    /**
     * Action 1 opens the URL and finishes. Action 2 goes to login only when the user is not logged
     * in; a logged-in user just sees the dialog close. Action 3 goes to phone binding only when
     * the auth flag is "1" and the stored phone is empty. Any other action restarts the camera
     * after one second.
     */
    private void onTipButtonClick(Activity activity, int type, String url, ReusableDialog dialog, View v) {
        Log.v("checkExchange", "dialog22");
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Log.v("checkExchange", "dialog23");
        if (type == 1) {
            Log.v("checkExchange", "dialog24");
            try {
                WebViewHelper.openNativeUrl(activity, url);
                dialog.dismissDialog();
                scanPending = true;
                if (cameraHandler != null) {
                    // Clears every queued restart message so the camera is not reopened on an
                    // activity that is finishing.
                    cameraHandler.removeCallbacksAndMessages(null);
                }
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            Log.v("checkExchange", "dialog25");
            dialog.dismissDialog();
            scanPending = true;
            boolean isLogin = UserSession.getInstance().getLoggedIn().get();
            if (!isLogin) {
                Log.v("checkExchange", "dialog26");
                if (cameraHandler != null) {
                    cameraHandler.removeCallbacksAndMessages(null);
                }
                LoginOrRegisterActivity.launch(activity);
                activity.finish();
            }
        } else if (type == 3) { // 绑定手机号
            Log.v("checkExchange", "dialog27");
            dialog.dismissDialog();
            scanPending = true;
            boolean needBindPhone = UserSession.getInstance().getUserAuth().get() != null && "1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone());
            String phone = UserSession.getInstance().getPhone().get();
            if (needBindPhone && Strings.isEmpty(phone)) {
                Log.v("checkExchange", "dialog28");
                // The binding screen is launched from the current foreground activity, with the
                // stored auth object and mode 2.
                LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, UserSession.getInstance().getUserAuth().get());
                activity.finish();
            }
        } else {
            Log.v("checkExchange", "dialog29");
            dialog.dismissDialog();
            scanPending = true;
            if (cameraHandler != null) {
                cameraHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    /**
     * Close and mask clicks both dismiss and schedule a restart after one second, unless the
     * activity is already destroyed.
     */
    private void onTipCloseClick(Activity activity, ReusableDialog dialog, View v) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        dialog.dismissDialog();
        scanPending = true;
        if (cameraHandler != null) {
            cameraHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void onTipMaskClick(Activity activity, ReusableDialog dialog, View v) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        dialog.dismissDialog();
        scanPending = true;
        if (cameraHandler != null) {
            cameraHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Builds the renew dialog from the pop bean. The button label falls back to the confirm
     * string, and an empty title or text hides that view. Close and mask clicks here only dismiss
     * and schedule no camera restart.
     */
    public final View createRenewView(Activity activity, ReusableDialog dialog, ExchangeResult exchangeResult, WebPopBean webPopBean, String btnUrl) {
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_web_tip, null);
        TextView mTvTitle = root.findViewById(R.id.tv_title);
        TextView mTvContent = root.findViewById(R.id.tv_content);
        TextView mTvButton = root.findViewById(R.id.tv_btn);
        View mIvClose = root.findViewById(R.id.iv_close);
        View mRlPopMain = root.findViewById(R.id.rl_pop_main);

        String title = webPopBean.getTitle();
        String text = webPopBean.getText();
        String btnText = webPopBean.getBtnText();
        String btnUrlTemp = webPopBean.getBtnUrl();

        // The resource title is set first and is then replaced or hidden by the title check below.
        mTvTitle.setText(R.string.member_expired_renew_tip);

        if (!TextUtils.isEmpty(btnText)) {
            Log.v("checkExchange", "dialog30");
            mTvButton.setText(webPopBean.getBtnText());
        } else {
            Log.v("checkExchange", "dialog31");
            mTvButton.setText(R.string.dialog_confirm);
        }
        if (!TextUtils.isEmpty(title)) {
            Log.v("checkExchange", "dialog32");
            mTvTitle.setText(webPopBean.getTitle());
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            Log.v("checkExchange", "dialog33");
            mTvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(text)) {
            Log.v("checkExchange", "dialog34");
            mTvContent.setText(webPopBean.getText());
            mTvContent.setVisibility(View.VISIBLE);
        } else {
            Log.v("checkExchange", "dialog35");
            mTvContent.setVisibility(View.GONE);
        }

        mTvButton.setOnClickListener(v -> onRenewButtonClick(activity, btnUrlTemp, dialog, btnUrl, exchangeResult, v));
        mIvClose.setOnClickListener(v -> dismissOnClose(dialog, v));
        mRlPopMain.setOnClickListener(v -> dismissOnMaskClick(dialog, v));

        return root;
    }

    /**
     * Click helper that only dismisses the given dialog.
     */
    public static void dismissOnClose(ReusableDialog dialog, View v) {
        dialog.dismissDialog();
    }

    public static void dismissOnMaskClick(ReusableDialog dialog, View v) {
        dialog.dismissDialog();
    }

    /**
     * The pop bean's own button URL takes priority; if it is empty, the exchange URL passed in as
     * btnUrl is used. The dialog is dismissed at the end on every path except the non-http
     * redirect branch, which dismisses it itself and returns.
     */
    private void onRenewButtonClick(Activity activity, String btnUrlTemp, ReusableDialog dialog, String btnUrl, ExchangeResult exchangeResult, View v) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Log.v("checkExchange", "dialog36");

        if (!TextUtils.isEmpty(btnUrlTemp)) {
            Log.v("checkExchange", "dialog37");
            // An http button URL opens only its decoded redirect_url parameter, and only when the
            // URL has a host; otherwise nothing is opened and the dialog just closes.
            if (btnUrlTemp.startsWith("http")) {
                Log.v("checkExchange", "dialog38");
                Uri btnUri = Uri.parse(btnUrlTemp);
                if (btnUri.getHost() != null) {
                    Log.v("checkExchange", "dialog39");
                    String redirect_url = btnUri.getQueryParameter("redirect_url");
                    if (!TextUtils.isEmpty(redirect_url)) {
                        Log.v("checkExchange", "dialog40");
                        try {
                            // Decoding turns escapes such as %2F back into "/"; if decoding
                            // throws, the still-encoded value is opened.
                            redirect_url = URLDecoder.decode(redirect_url, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        try {
                            WebViewHelper.openNativeUrl(activity, redirect_url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                Log.v("checkExchange", "dialog41");
                // 非 http 链接：带 redirect_url 参数时打开解码后的地址
                Uri btnUri = Uri.parse(btnUrlTemp);
                if (btnUri.getHost() != null) {
                    Log.v("checkExchange", "dialog42");
                    String redirect_url = btnUri.getQueryParameter("redirect_url");
                    if (!TextUtils.isEmpty(redirect_url)) {
                        Log.v("checkExchange", "dialog43");
                        try {
                            redirect_url = URLDecoder.decode(redirect_url, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        try {
                            WebViewHelper.openNativeUrl(activity, redirect_url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismissDialog();
                        return;
                    }
                }

                Log.v("checkExchange", "dialog44");
                WebViewHelper.openNativeUrl(activity, btnUrlTemp);
            }
        } else {
            Log.v("checkExchange", "dialog45");
            if (!TextUtils.isEmpty(btnUrl)) {
                Log.v("checkExchange", "dialog46");
                Uri btnUri = Uri.parse(btnUrl);
                // Three fixed hosts map to main tabs 1, 2 and 3. Each first stores msg_info in
                // static fields that the target screen reads, then the tab is opened from the
                // current foreground activity. Other hosts are opened as native URLs.
                if (TextUtils.equals("lixiangjia", btnUri.getHost())) {
                    Log.v("checkExchange", "dialog47");
                    MainActivity.pendingSource = exchangeResult.getNeedRefreshVip();
                    MainActivity.pendingNotice = btnUri.getQueryParameter("msg_info");
                    VipPopEntity vipPopEntity = (exchangeResult.getVipPopData() != null && !exchangeResult.getVipPopData().isEmpty()) ? exchangeResult.getVipPopData().get(0) : null;
                    String vipdata = "";
                    if (vipPopEntity != null) {
                        try {
                            // The first VIP entry is stored as JSON; the value stays empty when
                            // there is no entry or serialization fails.
                            vipdata = Gsons.toJson(vipPopEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    MainActivity.pendingTrace = vipdata;
                    MainActivity.startAtTab(AppManager.currentActivity(), 1);
                } else if (TextUtils.equals("subscription", btnUri.getHost())) {
                    Log.v("checkExchange", "dialog48");
                    SubscribeFragment.needShowPopup = true;
                    SubscribeFragment.pendingPopupJson = btnUri.getQueryParameter("msg_info");
                    MainActivity.startAtTab(AppManager.currentActivity(), 2);
                } else if (TextUtils.equals("my", btnUri.getHost())) {
                    Log.v("checkExchange", "dialog49");
                    MineFragment.hasPendingPop = true;
                    MineFragment.pendingPopJson = btnUri.getQueryParameter("msg_info");
                    MainActivity.startAtTab(AppManager.currentActivity(), 3);
                } else {
                    Log.v("checkExchange", "dialog50");
                    WebViewHelper.openNativeUrl(activity, btnUrl);
                }
                activity.finish();
            } else {
                // Both URLs are empty: the user gets the parse-error toast and the camera restarts
                // after one second, and this screen is not finished.
                Log.v("checkExchange", "dialog51");
                scanPending = true;
                if (cameraHandler != null) {
                    cameraHandler.sendEmptyMessageDelayed(0, 1000);
                }
                ToastUtil.showToastReusing("解析错误");
            }
        }

        dialog.dismissDialog();
    }

    /**
     * Holds the view model weakly, so delayed restart messages do not keep it alive. Any message,
     * whatever its what value, reopens the camera and restarts scanning while the activity is
     * alive.
     */
    public static class CameraHandler extends Handler {
        public WeakReference<QrScanViewModel> viewModelWeakReference;

        public CameraHandler(QrScanViewModel viewModel) {
            this.viewModelWeakReference = new WeakReference<>(viewModel);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (viewModelWeakReference == null || viewModelWeakReference.get() == null) {
                return;
            }
            QrScanViewModel viewModel = viewModelWeakReference.get();
            // Skips the restart when the context is gone, is not an Activity or is destroyed, for
            // example after the screen has finished.
            if (viewModel.getContext() == null || !(viewModel.getContext() instanceof Activity) || ((Activity) viewModel.getContext()).isDestroyed()) {
                return;
            }
            try {
                viewModelWeakReference.get().getScanView().openCamera();
                viewModelWeakReference.get().getScanView().startScan();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes one bitmap off the main thread with the shared reader. doInBackground returns null
     * if the activity is gone, "" if no text is found, and the text otherwise. Every completion
     * path recycles the bitmap and clears both references, so a finished task holds nothing.
     */
    public static class DecodeTask extends AsyncTask<Void, Void, String> {
        public Bitmap bitmap;
        public WeakReference<Activity> activityWeakReference;
        public WeakReference<QrScanViewModel> viewModelWeakReference;

        public DecodeTask(Bitmap bitmap, Activity activity, QrScanViewModel viewModel) {
            this.bitmap = bitmap;
            this.activityWeakReference = new WeakReference<>(activity);
            this.viewModelWeakReference = new WeakReference<>(viewModel);
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(Void... voids) {
            // Skips decoding when the activity is already gone or destroyed.
            if (activityWeakReference == null || activityWeakReference.get() == null || activityWeakReference.get().isDestroyed()) {
                return null;
            }
            CodeResult codeResult = BarcodeReader.getInstance().read(bitmap);
            if (codeResult == null || TextUtils.isEmpty(codeResult.getText())) {
                return "";
            }
            return codeResult.getText();
        }

        @Override
        public void onPostExecute(String s) {
            // When either reference is gone or the activity is destroyed, only cleanup runs and no
            // toast or exchange follows.
            if (activityWeakReference == null || activityWeakReference.get() == null || viewModelWeakReference == null || viewModelWeakReference.get() == null || activityWeakReference.get().isDestroyed()) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (activityWeakReference != null) {
                    activityWeakReference.clear();
                }
                if (viewModelWeakReference != null) {
                    viewModelWeakReference.clear();
                }
                bitmap = null;
                activityWeakReference = null;
                viewModelWeakReference = null;
                return;
            }
            // Covers both the null and the empty result: the user gets a failure toast and the
            // camera restarts after one second.
            if (TextUtils.isEmpty(s)) {
                ToastUtil.showToastReusing("解析失败");
                viewModelWeakReference.get().scanPending = true;
                if (viewModelWeakReference.get().cameraHandler != null) {
                    viewModelWeakReference.get().cameraHandler.sendEmptyMessageDelayed(0, 1000);
                }
            } else {
                ExchangeParams params = new ExchangeParams(s);
                // A decoded code goes through the same exchange path as a live camera scan, but
                // onScanSuccess, and with it the vibration, is skipped.
                viewModelWeakReference.get().exchangeCode(params);
            }
            // Loading is hidden as soon as decoding ends, even while the exchange request started
            // above is still running.
            viewModelWeakReference.get().hideLoading();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (activityWeakReference != null) {
                activityWeakReference.clear();
            }
            if (viewModelWeakReference != null) {
                viewModelWeakReference.clear();
            }
            bitmap = null;
            activityWeakReference = null;
            viewModelWeakReference = null;
        }

        @Override
        public void onCancelled() {
            // Same cleanup-only guard as onPostExecute; with both references live, cancellation
            // hides loading and schedules a restart after one second.
            if (activityWeakReference == null || activityWeakReference.get() == null || viewModelWeakReference == null || viewModelWeakReference.get() == null || activityWeakReference.get().isDestroyed()) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (activityWeakReference != null) {
                    activityWeakReference.clear();
                }
                if (viewModelWeakReference != null) {
                    viewModelWeakReference.clear();
                }
                bitmap = null;
                activityWeakReference = null;
                viewModelWeakReference = null;
                return;
            }
            viewModelWeakReference.get().hideLoading();
            viewModelWeakReference.get().scanPending = true;
            if (viewModelWeakReference.get().cameraHandler != null) {
                viewModelWeakReference.get().cameraHandler.sendEmptyMessageDelayed(0, 1000);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (activityWeakReference != null) {
                activityWeakReference.clear();
            }
            if (viewModelWeakReference != null) {
                viewModelWeakReference.clear();
            }
            bitmap = null;
            activityWeakReference = null;
            viewModelWeakReference = null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
            // Only passes the call on to the superclass.
            super.onProgressUpdate(values);
        }
    }

}
