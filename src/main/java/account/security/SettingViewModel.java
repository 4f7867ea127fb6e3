/*
 * Backs the settings screen by filling a recycler adapter with setting rows when the view
 * attaches. Each row runs an Action0 that opens another screen, saves a preference, or starts an
 * Rx pipeline. The fields cacheSize, wifiDownload, updateItem and the two password items are bound
 * into rows and changed later, without rebuilding the list, by async results or a bus event.
 * onViewAttached must create the password items and seed wifiDownload before buildMenu adds them.
 * Most account-related actions first pass through checkLogin, which opens the login screen for a
 * signed-out user. The update checks compare the server's version with the built-in "4.15.0"
 * string and cache the reply in Config.
 */
package account.security;

import app.util.EventTracker;
import app.util.VersionUtils;
import app.util.FileCacheUtils2;
import app.util.AppPrefs;
import app.util.ToastUtil;
import app.util.ClickDebouncer;
import app.util.PermissionRequester;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.UpdateEntity;
import com.elrelor.android.newFramework.ui.activity.DayNightSettingActivity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.activity.MyAddressActivity;
import com.elrelor.android.newFramework.ui.activity.PlaySettingActivity;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.newFramework.util.NetUtils;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.BrowserActivity;
import com.elrelor.android.view.activity.QRCodeActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.setting.AboutActivity;
import com.elrelor.android.view.activity.setting.AccountBindActivity;
import com.elrelor.android.view.activity.setting.ModifyPasswordActivity;
import com.elrelor.android.view.activity.setting.PersonalInfoActivity;
import com.elrelor.android.view.activity.setting.PushSettingActivity;
import com.elrelor.android.view.activity.setting.VerifyNewPhoneActivity;
import com.elrelor.android.view.dialog.UpdateDialog;

import app.api2.SettingRequests;

import app.user.UserSession;

import io.galvafen.library.BaseApp;
import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.viewmodel2.SquareSelectorViewModel;
import app.viewmodel2.CommonSwitchViewModel;
import app.viewmodel2.UpdateVersionViewModel;
import app.viewmodel2.CommonEntryViewModel;
import app.viewmodel2.TextItemViewModel;
import app.viewmodel2.StatusBarViewModel2;

import app.config.AppConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ArticleRecordDebug;
import app.common.ErrorReporter;
import app.common.EventTracker2;
import app.common.AccountDialogs;
import app.common.PermissionHelper2;

import app.database.BoxStoreDao;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.widget.BaseLoginPageViewModel;
import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerPageBinding;

/**
 * The header (status bar plus a back/logout section) is bound in initHeader, and the body rows
 * come from buildMenu.
 */
public class SettingViewModel extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {

    /**
     * Text bound as the clear-cache row's subtitle through setSubtitleField. showCacheSize fills
     * it after the background size calculation, and clearCacheFiles sets it to the formatted size
     * of zero.
     */
    public ObservableField<String> cacheSize = new ObservableField<>();
    /**
     * Seeded from the "download_wifi" Config flag (default true) in onViewAttached and handed to
     * the switch row through setChecked. The switch's callback, saveWifiDownload, writes the new
     * state back to the same key.
     */
    public ObservableBoolean wifiDownload = new ObservableBoolean();
    /**
     * Assigned only inside buildMenu and null before then, which is why both update-check paths
     * null-check it before collapsing or expanding the row.
     */
    public UpdateVersionViewModel updateItem;
    /**
     * Built in onViewAttached with modifyPasswordAction(1). It is added to the list either by
     * buildMenu or later by onPasswordSet.
     */
    public CommonEntryViewModel modifyPasswordItem;
    /**
     * Built with modifyPasswordAction(0). buildMenu shows it when the session reports no password,
     * and onPasswordSet removes it.
     */
    public CommonEntryViewModel setPasswordItem;
    /**
     * True once the modify-password row is in the list. onPasswordSet checks it so repeated
     * "event_set_pwd" events never insert a second copy.
     */
    private boolean modifyPasswordShown;

    /**
     * The action posts to the "user/close-account" endpoint after a confirmation dialog. It does
     * nothing else for a signed-out user.
     */
    public final Action0 logoutAction() {
        return new Action0() {
            @Override
            public void call() {
                // isLoggedIn goes through checkLogin, so a signed-out tap opens the login screen
                // instead of the dialog.
                if (!isLoggedIn(SettingViewModel.this)) {
                    return;
                }
                AccountDialogs.buildBaseDialog(SettingViewModel.this.getContext())
                        .title("注销账号")
                        .content("注销后，您的订阅内容和账户都将被清空，请确认注销")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The request starts only when the positive button is pressed.
                                // Dismissing the dialog sends nothing.
                                NetUtils.getInstance().postForm("user/close-account", null, new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        // On a network failure only a toast appears. The session
                                        // and playback are left as they were.
                                        ToastUtil.showToast("注销失败，请保持网络畅通");
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        // The whole body is read into one string before it is
                                        // parsed as JSON.
                                        String string = response.body().string();
                                        try {
                                            JSONObject jsonObject = new JSONObject(string);
                                            // optString gives an empty string when "status" is
                                            // missing, so any reply other than "success" leaves
                                            // the user signed in with no message.
                                            if ("success".equals(jsonObject.optString("status"))) {
                                                ToastUtil.showToast("注销成功");
                                                // The steps run in order: end the session, stop
                                                // playback, broadcast the token-error event so
                                                // subscribers can react, then return to the main
                                                // screen at tab 0.
                                                UserSession.getInstance().logout();
                                                AppContext.getInstance().stopPlaybackIfNotFree();
                                                RxBus.getDefault().send(Constants.USER_AUTHORIZATION_TOKEN_ERROR, EventConstants.EVENT_TOKEN_ERROR);
                                                MainActivity.startAtTab(SettingViewModel.this.getContext(), 0);
                                            }
                                        } catch (JSONException e) {
                                            // A body that is not valid JSON is only logged. No
                                            // toast is shown and the session stays as it was.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }).build()
                        .show();
            }
        };
    }

    /**
     * Its only effect is checkLogin, which opens the login screen when signed out. The boolean
     * result is dropped.
     */
    public final Action0 ensureLoginAction() {
        return () -> {
            ensureLogin();
        };
    }

    public final Action0 checkUpdateAction() {
        return () -> {
            checkUpdateManually();
        };
    }

    private void checkUpdateManually() {
        // This is the user-triggered check. It fetches on the io scheduler and filters on the main
        // thread. Unlike checkUpdate, it toasts when there is nothing new or the request fails,
        // and it opens the update dialog instead of just expanding the row.
        SettingRequests.checkUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::shouldShowUpdate)
                .doOnNext(this::showUpdateDialog)
                .doOnError(throwable -> showUpdateError(throwable))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Lets an entity through only when it is non-null and its version string differs from
     * "4.15.0". This is a plain text comparison, not an ordering: "4.16.0" and "4.14.0" both pass,
     * and "4.15.0" is stopped.
     */
    private Boolean shouldShowUpdate(@Nullable UpdateEntity entity) {
        if (entity == null) {
            // An empty reply collapses the update row and clears its note, if buildMenu has
            // already created it.
            if (updateItem != null) {
                updateItem.setExpanded(false).setNote("");
            }
            ToastHelper.showMessage(BaseApp.me(), "已经是最新版本 v4.15.0");
            return false;
        }
        // A matching version is still saved to Config, so buildMenu's later greater-than check
        // keeps the row collapsed.
        if (TextUtils.equals("4.15.0", entity.getVersion())) {
            Config.putString("service_version_name", entity.getVersion());
            Config.putString("version_update_info", Gsons.toJson(entity));
            ToastHelper.showMessage(BaseApp.me(), "已经是最新版本 v4.15.0");
            return false;
        }
        return true;
    }

    /**
     * Returns a fixed market: URI for this app's store listing.
     */
    public String getMarketUrl() {
        return "market://details?id=com.elrelor.android";
    }

    /**
     * The reply is saved before the dialog opens, so the next buildMenu can compare the cached
     * version and expand the update row.
     */
    private void showUpdateDialog(UpdateEntity entity) {
        Config.putString("service_version_name", entity.getVersion());
        Config.putString("version_update_info", Gsons.toJson(entity));
        // 弹出升级对话框
        UpdateDialog updateDialog = new UpdateDialog(getContext(), entity, false);
        // Only the string "1" makes the dialog impossible to dismiss with back or an outside tap.
        // Any other value, null included, keeps the dialog's defaults.
        if ("1".equals(entity.getIsForce())) {
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
        }
        updateDialog.show();
    }

    public final Action0 dayNightAction() {
        return () -> {
            openDayNightSetting();
        };
    }

    public final Action0 exportAction() {
        return () -> {
            exportPage();
        };
    }

    /**
     * Returns an action that clears the records kept by ArticleRecordDebug.
     */
    public final Action0 defaultAction() {
        return new Action0() {
            @Override
            public void call() {
                ArticleRecordDebug.clearRecords();
            }
        };
    }

    public final Action0 clearCacheAction() {
        return () -> {
            clearCache();
        };
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    @Override
    public void onViewAttached(View view) {
        // The steps after this one rely on an order: wifiDownload and both password items must
        // exist before buildMenu reads them, and checkCacheSize starts early so its result can
        // fill cacheSize.
        initPage();
        setRefreshEnabled(false);
        getRecyclerViewModel().paddingTop(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_16));
        // With clipping off, the 16dp top padding scrolls with the content instead of hiding rows
        // that pass under it.
        getRecyclerView().setClipToPadding(false);
        checkCacheSize();
        wifiDownload.set(Config.getBoolean("download_wifi", true));
        modifyPasswordItem = new CommonEntryViewModel(getStrings(R.string.modify_password), modifyPasswordAction(1));
        setPasswordItem = new CommonEntryViewModel(getStrings(R.string.set_pwd), modifyPasswordAction(0));
        buildMenu();
        // Listens for "event_set_pwd" on the bus so the set-password row becomes modify-password
        // as soon as a password is set elsewhere.
        RxBus.getDefault().receiveEvent(Object.class, "event_set_pwd")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(event -> onPasswordSet(event))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subUpdateSuccessEvent--"));
    }

    /**
     * Swaps the set-password row for the modify-password row and refreshes the whole adapter. It
     * runs at most once per view model because of the flag check.
     */
    private void onPasswordSet(Object event) {
        if (modifyPasswordShown) {
            return;
        }
        modifyPasswordShown = true;
        getAdapter().remove(setPasswordItem);
        getAdapter().add(3, modifyPasswordItem);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Adds up the two cache folders on the io scheduler through calculateCacheSize, then formats
     * the total on the main thread into cacheSize. Errors are only logged, so the subtitle stays
     * empty.
     */
    public final void checkCacheSize() {
        Observable.fromCallable(() -> calculateCacheSize())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> showCacheSize(value), RxActions.printThrowable(SettingViewModel.class.getName() + "_checkCache"));
    }

    public final Action0 exchangeCodeAction() {
        return () -> {
            openQrScanner();
        };
    }

    public final Action0 accountBindAction() {
        return () -> {
            openAccountBind();
        };
    }

    /**
     * Export needs an Activity context. Any other context only shows a toast.
     */
    private void exportPage() {
        Context context = getContext();
        if (context instanceof Activity) {
            ArticleRecordDebug.exportRecords((Activity) context);
        } else {
            ToastUtil.showToastReusing("当前页面不可导出");
        }
    }

    /**
     * The int goes unchanged to ModifyPasswordActivity.start: 1 for the modify row and 0 for the
     * set row.
     */
    public final Action0 modifyPasswordAction(int i) {
        return new Action0() {
            @Override
            public void call() {
                openModifyPassword(i);
            }
        };
    }

    /**
     * Has the same side effect as checkLogin: a false result has already opened the login screen.
     */
    public static boolean isLoggedIn(SettingViewModel settingViewModel) {
        return settingViewModel.checkLogin();
    }

    public final Action0 personalInfoAction() {
        return () -> {
            openPersonalInfo();
        };
    }

    public final Action0 addressAction() {
        return () -> {
            openAddress();
        };
    }

    public final Action0 playSettingAction() {
        return () -> {
            openPlaySetting();
        };
    }

    public final Action0 pushSettingAction() {
        return () -> {
            openPushSetting();
        };
    }

    /**
     * Order matters here. onPasswordSet inserts at adapter index 3, counted from these first
     * entries, so reordering them moves where that item lands. modifyPasswordItem and
     * setPasswordItem must already exist, and onViewAttached creates them first.
     */
    public final void buildMenu() {
        getAdapter().add(new CommonEntryViewModel(getStrings(R.string.personal_information), personalInfoAction()));
        getAdapter().add(new CommonEntryViewModel(getStrings(R.string.address_manage), addressAction()));
        getAdapter().add(new CommonEntryViewModel(getStrings(R.string.account_security), accountBindAction()));
        // A password-set value of "1" adds the modify row and sets the flag. Any other value, null
        // included, adds the set row.
        if ("1".equals(UserSession.getInstance().getPasswordSet().get())) {
            getAdapter().add(modifyPasswordItem);
            modifyPasswordShown = true;
        } else {
            getAdapter().add(setPasswordItem);
        }
        getAdapter().add(new CommonSwitchViewModel(getStrings(R.string.wifi_download), SettingViewModel::saveWifiDownload)
                .setChecked(wifiDownload));
        // The stored mode picks the subtitle: 1 and 2 get fixed labels, and any other value,
        // including the unset default -1, gets the follow-system label. updateDayNightText repeats
        // this mapping, so both must change together.
        int nightDayMode = AppPrefs.getInstance().getInt("setting_mode_day_night", -1);
        String nightDaySubTitle;
        if (nightDayMode == 1) {
            nightDaySubTitle = "未开启";
        } else if (nightDayMode == 2) {
            nightDaySubTitle = "已开启";
        } else {
            nightDaySubTitle = "跟随系统";
        }
        getAdapter().add(new CommonEntryViewModel(getStrings(R.string.day_night_mode), dayNightAction())
                .setSubtitle(nightDaySubTitle)
                .setResumeListener(SettingViewModel::updateDayNightText));

        // This row is left out for the stations that isSpecNotifiStation reports. That shifts only
        // the rows after it, not index 3.
        if (!MusicManager.getInstance().isSpecNotifiStation()) {
            getAdapter().add(new CommonEntryViewModel(getStrings(R.string.play_notificaiton_setting), playSettingAction()));
        }

        getAdapter().add(new CommonEntryViewModel(getStrings(R.string.push_setting), pushSettingAction()));
        getAdapter().add(new CommonEntryViewModel(getStrings(R.string.exchange_code), exchangeCodeAction()));
        getAdapter().add(new CommonEntryViewModel(getStrings(R.string.clean_cache), clearCacheAction()).setSubtitleField(cacheSize));

        // The row expands only when the cached server version is non-empty and strictly greater
        // than this value. For example, a cached "4.16.0" expands it, while "4.15.0" or no cache
        // leaves it collapsed. A parsing exception is logged and leaves the row collapsed.
        String appVersionName = "4.15.0";
        boolean expand = false;
        try {
            String serviceVersionName = Config.getString("service_version_name", "");
            if (!TextUtils.isEmpty(serviceVersionName) && VersionUtils.isGreaterVersion(serviceVersionName, appVersionName)) {
                expand = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The assignment inside add keeps a reference to this exact row, so later update checks
        // change it in place.
        getAdapter().add(updateItem = new UpdateVersionViewModel(getStrings(R.string.app_update), checkUpdateAction())
                .setSubtitle("v" + appVersionName)
                .setExpanded(expand)
                .setNote("有新版本，点击更新"));
        Action0 openAbout = SettingViewModel.this::openAbout;
        getAdapter().add(new CommonEntryViewModel(getStrings(R.string.about), openAbout));
        // This row and the next two open pages in BrowserActivity with night mode support. The
        // last two build their addresses from AppConfig.baseUrl.
        getAdapter().add(new CommonEntryViewModel("证照信息", () -> {
            BrowserActivity.startWithNightMode(getContext(), "证照信息", "https://shop.example/certificates", false, true);
        }));
        getAdapter().add(new CommonEntryViewModel(getStrings(R.string.privacy_policy), () -> {
            BrowserActivity.startWithNightMode(getContext(), getStrings(R.string.privacy_policy), AppConfig.baseUrl + "web/privacy-policy", false, true);
        }));
        getAdapter().add(new CommonEntryViewModel(getStrings(R.string.setting_use_protocol), () -> {
            BrowserActivity.startWithNightMode(getContext(), "使用协议", AppConfig.baseUrl + "web/user-agreement", false, true);
        }));
        getAdapter().add(new SquareSelectorViewModel()
                .setMarginEnd(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_24))
                .setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40)));
        // A single full refresh after all the adds, instead of one notification per row.
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Appends three small text rows with the base URL, version name and version code. It adds rows
     * only and does not call notifyDataSetChanged.
     */
    public void addVersionInfo() {
        getAdapter().add(new TextItemViewModel.Builder()
                .setEllipsizedText("base_url：" + AppConfig.baseUrl)
                .setMargin(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16))
                .setTextSize(getDimensionPixelSizes(io.galvafen.utils.R.dimen.font_12))
                .build());
        getAdapter().add(new TextItemViewModel.Builder()
                .setEllipsizedText("VersionName：4.15.0")
                .setMargin(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16))
                .setTextSize(getDimensionPixelSizes(io.galvafen.utils.R.dimen.font_12))
                .build());
        getAdapter().add(new TextItemViewModel.Builder()
                .setEllipsizedText("VersionCode：202608250")
                .setMargin(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16))
                .setTextSize(getDimensionPixelSizes(io.galvafen.utils.R.dimen.font_12))
                .build());
    }

    private void ensureLogin() {
        checkLogin();
    }

    /**
     * Returns true for a signed-in session. Otherwise it opens the login screen and returns false,
     * which is the gate most row actions use.
     */
    public final boolean checkLogin() {
        if (UserSession.getInstance().getLoggedIn().get()) {
            return true;
        }
        LoginOrRegisterActivity.launch(getContext());
        return false;
    }

    /**
     * 将夜间模式状态设置文字
     */
    public static void updateDayNightText(ObservableField<String> subTitle) {
        // Uses the same mode-to-label mapping as buildMenu but writes into the row's subtitle
        // field instead of building it.
        int nightDayMode = AppPrefs.getInstance().getInt("setting_mode_day_night", -1);
        String nightDaySubTitle;
        if (nightDayMode == 1) {
            nightDaySubTitle = "未开启";
        } else if (nightDayMode == 2) {
            nightDaySubTitle = "已开启";
        } else {
            nightDaySubTitle = "跟随系统";
        }
        subTitle.set(nightDaySubTitle);
    }

    private void openPushSetting() {
        getContext().startActivity(PushSettingActivity.createIntent(getContext()));
    }

    private void openPersonalInfo() {
        if (!checkLogin()) {
            return;
        }
        PersonalInfoActivity.start(getContext());
    }

    /**
     * Checks login first, then the bound phone number. With no phone, a dialog offers to verify a
     * new phone. With a phone, the password screen opens with the given mode.
     */
    private void openModifyPassword(int intentInfo) {
        if (!checkLogin()) {

            return;
        }

        if (Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
            // The dialog builder needs a context, so without one nothing is shown.
            if (getContext() == null) {
                return;
            }

            MaterialDialog materialDialog = AccountDialogs.buildBaseDialog(getContext())
                    .title(getStrings(R.string.hint_bind_phone))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            VerifyNewPhoneActivity.start(SettingViewModel.this.getContext(), "",
                                    false);
                        }
                    })
                    .build();

            materialDialog.show();
        } else {
            ModifyPasswordActivity.start(getContext(), intentInfo);
        }
    }

    private void openAddress() {
        // The analytics event is sent before the login check, so taps from signed-out users are
        // counted too.
        EventTracker.getInstance().sendSimpleEvent(getContext(), "ConAddress");
        if (!checkLogin()) {
            return;
        }
        MyAddressActivity.launchPage((Activity) getContext(), "", false);
    }

    private void openAbout() {
        AboutActivity.start(getContext());
    }

    private void openAccountBind() {
        if (!checkLogin()) {
            return;
        }
        AccountBindActivity.start(getContext());
    }

    /**
     * Checks run in order: login, analytics event, a FragmentActivity that is neither finishing
     * nor destroyed, then the camera permission. Without the permission an explanation dialog
     * appears first, and its confirm goes to requestQrPermission. With it, the permission helper
     * is called directly. Both paths end in openQrCode.
     */
    private void openQrScanner() {
        if (!checkLogin()) {
            return;
        }
        EventTracker.getInstance().sendSimpleEvent(getContext(), "RedeemClick");
        Object context = getContext();
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (!PermissionRequester.hasPermission(activity, android.Manifest.permission.CAMERA)) {
            new ExplainPermissionDialog(activity, android.Manifest.permission.CAMERA, "相机", "扫码，拍照", this::requestQrPermission).show();
        } else {
            PermissionHelper2.requestPermissionList(getContext(), SettingViewModel.this::onQrPermissionGranted);
        }
    }

    private void openDayNightSetting() {
        // Ignores taps that ClickDebouncer counts as too fast, so a quick double tap does not open
        // two settings screens.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        DayNightSettingActivity.start(getContext());
    }

    private void openPlaySetting() {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        PlaySettingActivity.start(getContext());
    }

    /**
     * Reads the stored audio-play log path. An empty or missing value shows a toast. Otherwise the
     * path is sent through ErrorReporter, and any exception is only logged.
     */
    public void uploadAudioLog() {
        String playPath = AppPrefs.getInstance().getString("LOG_AUDIO_PLAY");
        if (TextUtils.isEmpty(playPath)) {
            ToastUtil.showToastReusing("暂无可上报日志！");
            return;
        }
        try {
            ErrorReporter.report("playPath:\n" + playPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * timer(0) emits one value at once on its default computation scheduler, so clearCacheFiles
     * runs there. subscribeOn places only the doOnSubscribe loading dialog on the main thread. The
     * completion text is posted to the main thread, held for 500ms, and then the unsubscribe after
     * completion hides the loading dialog.
     */
    private void clearCache() {
        Observable.timer(0, TimeUnit.MILLISECONDS)
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        startClearCache();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        clearCacheFiles(aLong);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        showClearCacheComplete(aLong);
                    }
                })
                .delay(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        hideClearCacheLoading();
                    }
                })
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), RxActions.printThrowable("actionClearCache"));
    }

    /**
     * Sends the tracking event and a toast, then shows a loading dialog only when the context
     * implements MaterLoaingInterface. Any exception there is logged so the clear can still go
     * ahead.
     */
    private void startClearCache() {
        EventTracker.getInstance().trackCleanupCache();
        EventTracker2.showToast(getContext(), "清除缓存");
        try {
            Context context = getContext();
            if (context instanceof MaterLoaingInterface) {
                ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.loading_clear_cache));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each folder is deleted in its own try block, so a failure on the first still lets the second
     * run. The subtitle is then set to zero instead of being measured again.
     */
    private void clearCacheFiles(Long aLong) {
        try {
            String jsonPath = "storage/emulated/0/" + AppContext.getInstance().getPackageName() + "/imageCache";
            FileCacheUtils2.deleteFile(jsonPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String videoPath = "bytedance/vod/video_cache";
            FileCacheUtils2.deleteFile(videoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheSize.set(Files.formatSize(0L));
    }

    /**
     * Reuses the loading dialog to show the completion text. The dialog stays up until
     * hideClearCacheLoading runs after the 500ms delay.
     */
    private void showClearCacheComplete(Long aLong) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.clear_cache_complete));
        }
    }

    private void hideClearCacheLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * The throwable is ignored and the same latest-version toast is shown. The manual check uses
     * this on errors.
     */
    public static void showUpdateError(Throwable throwable) {
        ToastHelper.showMessage(BaseApp.me(), "已经是最新版本 v4.15.0");
    }

    /**
     * Does the same as showUpdateError and is used by the silent checkUpdate path.
     */
    public static void showUpdateCheckError(Throwable throwable) {
        ToastHelper.showMessage(BaseApp.me(), "已经是最新版本 v4.15.0");
    }

    private void showCacheSize(Long aLong) {
        cacheSize.set(Files.formatSize(aLong));
    }

    public static void saveWifiDownload(Boolean aBoolean) {
        Config.putBoolean("download_wifi", aBoolean);
    }

    /**
     * Adds the two folder sizes that clearCacheFiles deletes. For example, 3,000,000 bytes of
     * images plus 2,000,000 of video gives 5,000,000, which showCacheSize then formats.
     */
    public static Long calculateCacheSize() throws Exception {
        String jsonPath = "storage/emulated/0/" + AppContext.getInstance().getPackageName() + "/imageCache";
        Long jsonSize = FileCacheUtils2.getFolderSize(new java.io.File(jsonPath));
        String videoPath = "bytedance/vod/video_cache";
        Long videoSize = FileCacheUtils2.getFolderSize(new java.io.File(videoPath));
        return jsonSize + videoSize;
    }

    /**
     * Builds the header section with a back arrow and, as its footer, the item from
     * createLogoutItem, which is null when signed out.
     */
    private SectionViewModel buildBackSectionItem() {
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                        .setIconRes(R.drawable.ic_left_arrow_black)
                        .setUseParent(true))
                .addFooterItem(createLogoutItem())
                .setIconRes(R.color.color_bg_FFFFFF)
                .build();
    }

    /**
     * Gives null for a signed-out session, so the footer only has a logout entry when someone is
     * signed in. On a click the database is closed first, with errors only logged, then the
     * exit-login confirmation appears.
     */
    public final ActionItemViewModel createLogoutItem() {
        if (!UserSession.getInstance().getLoggedIn().get()) {
            return null;
        }
        ActionItemViewModel actionItemViewModel = new ActionItemViewModel.TextActionViewModel(getStrings(R.string.logout))
                .setClickAction(new Action1<View>() {
                    @Override
                    public void call(View view) {
                        try {
                            BoxStoreDao.getInstance().closeDatabase();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AccountDialogs.showExitLoginConfirm(getContext());

                    }
                })
                .setColorRes(R.color.color_txt_333333);
        // Set as a field instead of through a builder call, since the chain above returns before
        // it can be set.
        actionItemViewModel.isUseParent = true;
        return actionItemViewModel;
    }

    @Override
    public void initHeader(ViewGroup viewGroup) {
        // The section is built first, then bound after the status bar into the same header group.
        SectionViewModel sectionViewModel = buildBackSectionItem();
        ViewModelHelper.bind(viewGroup, this, new StatusBarViewModel2().setBgColorRes(R.color.color_bg_FFFFFF));
        ViewModelHelper.bind(viewGroup, this, sectionViewModel);
    }

    /**
     * The silent check changes only the update row and Config: an empty reply collapses the row,
     * the current version saves the reply and collapses it, and a different version saves it and
     * expands the row with its note. Only an error shows a toast.
     */
    public final void checkUpdate() {
        SettingRequests.checkUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<UpdateEntity, Boolean>() {
                    @Override
                    public Boolean call(@Nullable UpdateEntity entity) {
                        // 如果是最新版本
                        if (entity == null) {
                            if (null != updateItem) {
                                updateItem.setExpanded(false).setNote("");
                            }
                            return false;
                        }
                        String currentVersion = "4.15.0";
                        if (TextUtils.equals(currentVersion, entity.getVersion())) {
                            Config.putString("service_version_name", entity.getVersion());
                            Config.putString("version_update_info", Gsons.toJson(entity));
                            if (null != updateItem) {
                                updateItem.setExpanded(false).setNote("");
                            }
                            return false;
                        }
                        return true;
                    }
                })
                .doOnNext(new Action1<UpdateEntity>() {
                    @Override
                    public void call(UpdateEntity entity) {
                        Config.putString("service_version_name", entity.getVersion());
                        Config.putString("version_update_info", Gsons.toJson(entity));
                        if (null != updateItem) {
                            updateItem.setExpanded(true).setNote("有新版本，点击更新");
                        }
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showUpdateCheckError(throwable);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Confirm callback of the camera explanation dialog. It asks the permission helper and then
     * opens the scanner through openQrCode.
     */
    private void requestQrPermission() {
        PermissionHelper2.requestPermissionList(getContext(), SettingViewModel.this::openQrCode);
    }

    /**
     * Callback for the path where camera permission was already granted. It passes straight on to
     * openQrCode.
     */
    private void onQrPermissionGranted(List permissions) {
        openQrCode(permissions);
    }

    /**
     * Opens the scanner screen. The permission list from the helper is not read.
     */
    private void openQrCode(List permissions) {
        QRCodeActivity.start(getContext());
    }
}
