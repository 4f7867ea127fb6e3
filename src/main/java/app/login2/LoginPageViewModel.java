/*
 * Drives a phone-number page that serves four flows chosen by the intent extra login_page_type: 1
 * login or register, 2 bind phone, 3 reset password, 4 change phone. onViewAttached reads the type
 * and sets the request path, title and toolbar. It then fills the adapter with a title row, the
 * lazily built phone input and a bottom row whose send-code action validates the number before
 * requesting a code; onRequestSuccess then opens SMSCodeActivity with type-specific extras. For
 * type 1, WeChat login is gated by agreementChecked, which arrives over RxBus. A successful WeChat
 * login stores the session and broadcasts EVENT_LOGIN_SUCCESS, which this page also listens for to
 * finish itself.
 */
package app.login2;

import app.api2.AccountApi;
import app.common.EventTracker2;
import app.common.PushRegister;
import app.config.AppConfig;
import app.list.ApiViewModel;
import app.login.LoginBottomViewModel;
import app.login.LoginInputViewModel;
import app.login.LoginTitleViewModel;
import app.login.ThirdLoginViewModel;
import sdk.PushSdkManager;
import app.ui.WechatAuthCallback;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.wechat.WechatAuthHelper;
import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;
import ui.binding2.RecyclerPageBinding;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.view.activity.BrowserActivity;
import com.elrelor.android.view.activity.mine.LoginActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.SMSCodeActivity;
import com.cyrimex.api.share.tencent.wechat.WechatEntryActivity;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelActivity;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class LoginPageViewModel extends ApiViewModel<ActivityInterface<RecyclerPageBinding>> {

    /**
     * Values 1 to 4 select the flow; it is read from the intent with default 1. Other values fall
     * through every switch and get the close-and-password-login toolbar, but no title, request
     * path or WeChat row.
     */
    public int loginPageType;
    public boolean isRegister;
    /**
     * Returned as the request path; it stays null for unknown types.
     */
    public String pageTag;
    public String pageTitle;
    /**
     * Read from the intent only for type 2; handleBackPress and the type 2 toolbar icon read its
     * api token and new-register flag.
     */
    public UserAuthEntity userAuth;
    /**
     * Set only for type 4 and forwarded to SMSCodeActivity.startWithPassword.
     */
    public String passwordArg;
    public LoginInputViewModel phoneInputModel;
    /**
     * Created in onViewAttached and reused; showTrialDialog creates one only if it is still null.
     */
    public ReusableDialog trialDialog;

    /**
     * fromLaunch and agreementAccepted are raised by wechatLogin when the account must bind a
     * phone, so the next login-success event skips the jump to MainActivity and only clears them.
     */
    public boolean fromLaunch;
    /**
     * Updated from event_login_check_enable; gates WeChat login for type 1.
     */
    public boolean agreementChecked = false;
    public boolean agreementAccepted;
    public Subscription loginCheckSubscription;

    @Override
    public String getRequestPath() {
        return pageTag;
    }

    /**
     * Chooses the SMSCodeActivity entry by flow. Types 2 and 3 both pass userAuth, which only type
     * 2 fills from the intent, and type 4 adds passwordArg. The two text arguments come from
     * getPhoneText and getPasswordText, which read the input model's area code and country code
     * fields.
     */
    @Override
    public void onRequestSuccess() {
        switch (loginPageType) {
            case 1:
                SMSCodeActivity.start(getContext(), getRequestKey(), getPhoneText(), getPasswordText(), loginPageType);
                break;
            case 2:
                SMSCodeActivity.startWithAuthEntity(getContext(), getRequestKey(), getPhoneText(), getPasswordText(), loginPageType, userAuth);
                break;
            case 3:
                SMSCodeActivity.startWithAuthEntity(getContext(), getRequestKey(), getPhoneText(), getPasswordText(), loginPageType, userAuth);
                break;
            case 4:
                SMSCodeActivity.startWithPassword(getContext(), getRequestKey(), getPhoneText(), getPasswordText(), loginPageType, passwordArg);
                break;
            default:
        }
    }

    /**
     * The int parameter shadows the String field pageTag and holds the flow type. Type 1 shows the
     * trial dialog until the persisted IS_SHOWN_REGISTER_POP flag is set, which building the
     * dialog does, so it appears once per stored config. Type 2 shows it while userAuth exists but
     * has an empty api token. Every other case, including type 2 with null userAuth, goes straight
     * to the activity's back press.
     */
    public final void handleBackPress(int pageTag) {
        if (pageTag == 1
                || pageTag == 2) {
            if (pageTag == 1) {
                boolean isTrialPopupShown = Config.getBoolean("IS_SHOWN_REGISTER_POP", false);
                if (!isTrialPopupShown) {
                    showTrialDialog(pageTag);
                } else {
                    getView().getActivity().onBackPressed();
                }
            } else {
                if (userAuth != null) {
                    boolean hasApiToken = !TextUtils.isEmpty(userAuth.getApiToken());
                    if (!hasApiToken) {
                        showTrialDialog(pageTag);
                    } else {
                        getView().getActivity().onBackPressed();
                    }
                } else {
                    getView().getActivity().onBackPressed();
                }
            }
        } else {
            getView().getActivity().onBackPressed();
        }
    }

    /**
     * Returns quietly when the context is null or destroyed. The dialog instance is reused: a
     * visible one is dismissed first, then a fresh content view is built for the given type and
     * shown, closable by touching outside. Exceptions from dismissing are only printed.
     */
    public final void showTrialDialog(final int pageTag) {
        final Activity context = (Activity) getContext();
        if (context == null || context.isDestroyed()) {
            return;
        }
        if (trialDialog == null) {
            trialDialog = new ReusableDialog(context, 0, false);
        }
        try {
            if (trialDialog.isDialogShowing()) {
                trialDialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        trialDialog.setContentView(buildTrialDialogView(context, trialDialog, pageTag));
        trialDialog.setCancelableOnTouchOutside(true);
        trialDialog.showDialog();
    }

    /**
     * Inflates the two-button tip layout. The title text comes from stored prefs: trial_days_desc
     * for type 1 and trial_days_bind_desc otherwise. Building the type 1 view is what marks the
     * register popup as shown, so a second back press goes straight back. Confirm, close and the
     * outer root only dismiss; cancel dismisses and leaves the page.
     */
    public final View buildTrialDialogView(final Activity context, final ReusableDialog dialog, final int pageTag) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_double_btn_tip, null);
        TextView tvTitle = root.findViewById(R.id.tv_title);
        TextView tvSure = root.findViewById(R.id.tv_sure);
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        View ivClose = root.findViewById(R.id.iv_close);
        View viewOut = root.findViewById(R.id.view_root);

        String trialDays = AppPrefs.getInstance().getString("trial_days");
        String trialDescTrial = AppPrefs.getInstance().getString("trial_days_desc");
        String trialDescBind = AppPrefs.getInstance().getString("trial_days_bind_desc");
        boolean trialDaysEmpty = TextUtils.isEmpty(trialDays);
        if (pageTag == 1) {
            tvTitle.setText(trialDescTrial);
            tvSure.setText(R.string.text_continue_regist);
            Config.putBoolean("IS_SHOWN_REGISTER_POP", true);
        } else {
            tvTitle.setText(trialDescBind);
            tvSure.setText(R.string.text_continue_bind);
        }
        tvCancel.setText(R.string.text_give_up_for_getting);

        tvSure.setOnClickListener(v -> dismissOnSureClick(dialog, v));
        tvCancel.setOnClickListener(v -> onTrialCancelClick(dialog, pageTag, v));
        ivClose.setOnClickListener(v -> dismissOnCloseClick(dialog, v));
        viewOut.setOnClickListener(v -> dismissOnRootClick(dialog, v));
        return root;
    }

    /**
     * Acts only for type 1. Without agreement it shows a one-second toast, provided the context is
     * a live ViewModelActivity; otherwise it starts WeChat authorization.
     */
    private void onLoginCheckNext() {
        if (loginPageType == 1) {
            if (!agreementChecked) {
                Context context = getContext();
                if (context instanceof ViewModelActivity) {
                    ViewModelActivity activity = (ViewModelActivity) context;
                    if (!activity.isDestroyed()) {
                        activity.showToast("登录或注册前请先阅读并同意\n相关协议", 1000L);
                    }
                }
            } else {
                startWechatLogin(getContext());
            }
        }
    }

    /**
     * Behaves exactly like onLoginCheckNext; this one is bound when app_config is absent.
     */
    private void onLoginCheckAlt() {
        if (loginPageType == 1) {
            if (!agreementChecked) {
                Context context = getContext();
                if (context instanceof ViewModelActivity) {
                    ViewModelActivity activity = (ViewModelActivity) context;
                    if (!activity.isDestroyed()) {
                        activity.showToast("登录或注册前请先阅读并同意\n相关协议", 1000L);
                    }
                }
            } else {
                startWechatLogin(getContext());
            }
        }
    }

    /**
     * Both toolbar handlers route through handleBackPress, so the button follows the same back
     * flow with its trial dialog.
     */
    private void onBackButtonClick(View view) {
        handleBackPress(loginPageType);
    }

    private void onCloseIconClick(View view) {
        handleBackPress(loginPageType);
    }

    /**
     * Debounced so a double tap cannot dismiss and navigate twice. Type 1 uses onBackPressed;
     * other types finish the activity directly.
     */
    private void onTrialCancelClick(ReusableDialog dialog, int pageTag, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
        if (pageTag == 1) {
            getView().getActivity().onBackPressed();
        } else {
            getView().getActivity().finish();
        }
    }

    /**
     * The three static dismiss handlers differ only in the view they are attached to; each ignores
     * fast repeated taps via ClickDebouncer.
     */
    public static void dismissOnSureClick(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    public static void dismissOnCloseClick(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    public static void dismissOnRootClick(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    /**
     * Used by types 3 and 4; backs out without the trial dialog.
     */
    private void onCloseButtonClick(View view) {
        getView().getActivity().onBackPressed();
    }

    /**
     * Opens the password login screen, ignoring fast repeated taps.
     */
    private void openPasswordLogin(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        LoginActivity.launch(getContext());
    }


    /**
     * The typed phone number, read from the input model's extra field. It is what send-code
     * validates and the key handed to SMSCodeActivity.
     */
    @Override
    public String getRequestKey() {
        return getPhoneInputModel().getExtraField().get();
    }

    /**
     * Request errors become the phone input's error text.
     */
    @Override
    public void onRequestError(String msg) {
        getPhoneInputModel().setErrorText(msg);
    }

    @Override
    public void onDestroy() {
        // Checks isUnsubscribed so a subscription already ended by the lifecycle binding is not
        // unsubscribed again.
        if (loginCheckSubscription != null && !loginCheckSubscription.isUnsubscribed()) {
            loginCheckSubscription.unsubscribe();
        }
        loginCheckSubscription = null;
        super.onDestroy();
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the visible trial dialog only when the binding is valid and its container
        // belongs to an Activity that is not destroyed.
        if (isViewBindingValid() && getView().getBinding().container != null
                && getView().getBinding().container.getContext() instanceof Activity
                && !((Activity) getView().getBinding().container.getContext()).isDestroyed()) {
            // re-apply the skin to a dialog that is still on screen
            if (trialDialog != null && trialDialog.isDialogShowing()) {
                trialDialog.refreshSkin();
            }
        }
    }

    @Override
    public void onViewAttached(View view) {
        // A fresh dialog replaces any earlier instance each time the view attaches.
        trialDialog = new ReusableDialog((Activity) view.getContext(), 0, false);
        // A missing extra means type 1.
        loginPageType = getView().getActivity().getIntent().getIntExtra("login_page_type", 1);
        switch (loginPageType) {
            case 1:
                pageTag = "login_or_register";
                pageTitle = getResources().getString(R.string.register_and_login);
                isRegister = true;
                break;
            case 2:
                pageTag = "bind_phone";
                pageTitle = getResources().getString(R.string.bind_phone);
                // Only type 2 reads the parcelable data extra into userAuth.
                userAuth = getView().getActivity().getIntent().getParcelableExtra("data");
                isRegister = false;
                break;
            case 3:
                pageTag = "reset_password";
                pageTitle = getResources().getString(R.string.find_pwd);
                isRegister = false;
                break;
            case 4:
                pageTag = "change_phone";
                pageTitle = getResources().getString(R.string.change_phone);
                isRegister = false;
                passwordArg = getView().getActivity().getIntent().getStringExtra("data_password");
                break;
            default:
        }

        if (loginPageType == 1) {
            subscribeLoginCheckEnable();
        }
        if (loginPageType == 1) {
            EventTracker.getInstance().trackRegLoginDisplay(Config.getString("login_from", "其他来源"));
            // With app_config present, the WeChat row is bound only when wx_login_is_show equals
            // the string "1". Gson maps a JSON number to Double, so a numeric 1 does not match.
            // Without app_config the row is always bound.
            String appConfig = Config.getString("app_config");
            if (appConfig != null) {
                Map<String, Object> appData = Gsons.fromJson(appConfig,
                        new TypeToken<Map<String, Object>>() {
                        }.getType());
                Object object = appData.get("wx_login_is_show");
                if ("1".equals(object)) {
                    ViewModelHelper.bind(getFooterContainer(), this, new ThirdLoginViewModel()
                            .setClickAction(this::onLoginCheckNext));
                }
            } else {
                ViewModelHelper.bind(getFooterContainer(), this, new ThirdLoginViewModel()
                        .setClickAction(this::onLoginCheckAlt));
            }
        }

        // Types 3 and 4 get a plain back button that skips the trial dialog. Type 2 shows a back
        // arrow when isNewRegister is empty and a close icon otherwise. Type 1 and any other type
        // get a close icon plus a password-login text action.
        if (loginPageType == 3 || loginPageType == 4) {
            ViewModelHelper.bind(getTitleContainer(), this, new SectionViewModel.SectionBuilder()
                    .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                            .setClickAction(this::onCloseButtonClick))
                    .addBodyItem(new ActionItemViewModel())
                    .setIconRes(R.color.transparent)
                    .build());
        } else if (loginPageType == 2) {
            EventTracker.getInstance().trackBindMobileDisplay(Config.getString("login_from", "其他来源"));
            ViewModelHelper.bind(getTitleContainer(), this, new SectionViewModel.SectionBuilder()
                    .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                            .setIconRes(TextUtils.isEmpty(userAuth.getIsNewRegister())
                                    ? R.drawable.ic_left_arrow_black : R.drawable.ic_login_cloase)
                            .setClickAction(this::onBackButtonClick)
                            .setUseParent(true))
                    .addBodyItem(new ActionItemViewModel().setUseParent(true))
                    .setIconRes(R.color.transparent)
                    .build());
        } else {
            ViewModelHelper.bind(getTitleContainer(), this, new SectionViewModel.SectionBuilder()
                    .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                            .setIconRes(R.drawable.ic_login_cloase)
                            .setClickAction(this::onCloseIconClick)
                            .setUseParent(true))
                    .addFooterItem(new ActionItemViewModel.TextActionViewModel(getStrings(R.string.password_login))
                            .setClickAction(this::openPasswordLogin)
                            .setColorRes(R.color.color_txt_C6B178)
                            .setUseParent(true))
                    .addBodyItem(new ActionItemViewModel())
                    .setIconRes(R.color.transparent)
                    .build());
        }
        // The page is a fixed form, so pull-to-refresh and paging are off and load-more is marked
        // finished.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        getAdapter().onFinishLoadMore(true);
        // Rows are added in order: a hidden title, the phone input, then the bottom row with
        // send-code, user agreement and privacy actions.
        getAdapter().add(new LoginTitleViewModel(pageTitle)
                .setVisible(false)
                .setPadding(io.galvafen.utils.R.dimen.dp_20,
                        io.galvafen.utils.R.dimen.dp_18,
                        io.galvafen.utils.R.dimen.dp_15,
                        io.galvafen.utils.R.dimen.dp_30));
        getAdapter().add(getPhoneInputModel());
        // The send-code button starts enabled only for type 1, and its agreement box starts
        // unchecked.
        getAdapter().add(new LoginBottomViewModel(getStrings(R.string.login_send_code), isRegister,
                createSendCodeAction(), createUserAgreementAction())
                .setEnabled(loginPageType == 1 ? true : false)
                .setChecked(false)
                .setThirdAction(createPrivacyPolicyAction()));

        notifyDataChanged();

        // Login-success events are observed on the main thread and unsubscribed with the view
        // model lifecycle; errors are only printed.
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginSuccessEvent)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    /**
     * Finishes the page on each login-success event while a view and activity exist. If
     * IS_FROM_LAUNCH is set and neither flag was raised, the flag is cleared and MainActivity
     * opens at tab 0. Example: a WeChat login that needs a phone sets agreementAccepted before
     * sending the event. The handler runs later on the main thread, takes the else branch, clears
     * both flags and finishes, while the bind-phone page opened by wechatLogin stays.
     */
    private void onLoginSuccessEvent(Object event) {
        if (getView() == null || getView().getActivity() == null) {
            return;
        }
        boolean isFromLaunch = Config.getBoolean("IS_FROM_LAUNCH",
                false);
        if (isFromLaunch && !fromLaunch && !agreementAccepted) {
            Config.remove("IS_FROM_LAUNCH");
            MainActivity.startAtTab(getView().getActivity(), 0);
        } else {
            fromLaunch = false;
            agreementAccepted = false;
        }
        getView().getActivity().finish();
    }

    public final void subscribeLoginCheckEnable() {
        // Kept in a field so onDestroy can unsubscribe, and also bound to the view model
        // lifecycle. Each event overwrites agreementChecked, which starts as false.
        loginCheckSubscription = RxBus.getDefault().receiveEvent(Boolean.class, "event_login_check_enable")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean enable) {
                        agreementChecked = enable;
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--event_login_check_enable--"));
    }

    /**
     * Called only after the phone check (isSaved) has failed: a bad length gets the length message, any other
     * failure the general one.
     */
    public final void validatePhone(String phone) {
        boolean valid = isCached(phone);
        if (!valid) {
            getPhoneInputModel().setErrorText(getStrings(R.string.login_phone_length_valid));
        } else {
            getPhoneInputModel().setErrorText(getStrings(R.string.login_phone_valid));
        }
    }

    /**
     * Checks the current key with isSaved. On failure it lets validatePhone set the error text and
     * stops; otherwise it requests a code with the input model's area code. It reads the
     * phoneInputModel field, which onViewAttached builds before this action can fire.
     */
    public final Action0 createSendCodeAction() {
        return new Action0() {
            @Override
            public void call() {
                if (!isSaved(getRequestKey())) {
                    validatePhone(getRequestKey());
                    return;
                }
                requestSmsCode(phoneInputModel.getAreaCode());
            }
        };
    }

    /**
     * Both link actions open BrowserActivity on a fixed path under AppConfig.BASE_URL, titled with
     * the matching string resource.
     */
    public final Action0 createPrivacyPolicyAction() {
        return new Action0() {
            @Override
            public void call() {
                EventTracker2.getInstance().noop();
                BrowserActivity.startWithNightMode(getContext(), getStrings(R.string.privacy_policy),
                        AppConfig.BASE_URL + "web/privacy-policy", false, true);
            }
        };
    }

    public final Action0 createUserAgreementAction() {
        return new Action0() {
            @Override
            public void call() {
                EventTracker2.getInstance().noop();
                BrowserActivity.startWithNightMode(getContext(), getStrings(R.string.user_agreement),
                        AppConfig.BASE_URL + "web/user-agreement", false, true);
            }
        };
    }

    /**
     * Returns the input model's area code; onRequestSuccess passes it as the phone argument to
     * SMSCodeActivity.
     */
    public final String getPhoneText() {
        return getPhoneInputModel().getAreaCode();
    }

    /**
     * Returns the text of the input model's country code field, passed as the second text argument
     * to SMSCodeActivity.
     */
    public final String getPasswordText() {
        return getPhoneInputModel().getCountryCode().get();
    }

    /**
     * Built lazily on the first call and cached, so loginPageType must already be set;
     * onViewAttached sets it before adding the model. Type 1 with app_config present gets a
     * visible hint and input text from the login_dialog_tip pref, or an empty string when that
     * pref is empty. Every other case gets the plain phone field, and both variants cap input at
     * 20 characters.
     */
    public LoginInputViewModel getPhoneInputModel() {
        if (phoneInputModel == null) {
            String appEnableConfig = Config.getString("app_config");
            if (appEnableConfig != null && loginPageType == 1) {
                Map<String, Object> appData = Gsons.fromJson(appEnableConfig,
                        new TypeToken<Map<String, Object>>() {
                        }.getType());
                phoneInputModel = new LoginInputViewModel(
                ).setTitle(getStrings(R.string.phone_number)
                ).setInputType(InputType.TYPE_CLASS_PHONE
                ).setTextSize(0
                ).setInputText(
                        Strings.isEmpty(AppPrefs.getInstance().getString("login_dialog_tip")) ?
                                "" : AppPrefs.getInstance().getString("login_dialog_tip")
                ).setMaxLength(20
                ).setHintVisible(true);
            } else {
                phoneInputModel = new LoginInputViewModel(
                ).setTitle(getStrings(R.string.phone_number)
                ).setInputType(InputType.TYPE_CLASS_PHONE
                ).setTextSize(0
                ).setMaxLength(20
                );
            }
        }
        return phoneInputModel;
    }

    /**
     * Initializes and registers the push SDK singleton if it is missing, then asks WeChat to
     * authorize from the current foreground activity. On success the callback tracks the event and
     * passes the code from WechatEntryActivity to wechatLogin; the context argument goes only to
     * the callback.
     */
    public final void startWechatLogin(Context context) {
        EventTracker2.showToast(getContext(), "微信登录");
        if (PushSdkManager.instance == null) {
            PushSdkManager.init(AppContext.getInstance(), AppContext.getInstance().getShareAppKey(), false);
            PushSdkManager.registerApp(AppContext.getInstance());
        }
        WechatAuthHelper.authorize(AppManager.currentActivity(), new WechatAuthCallback(context) {
            @Override
            public void onSuccess() {
                super.onSuccess();
                EventTracker.getInstance().trackWechatLogin(Config.getString("login_from", "其他来源"));
                wechatLogin(WechatEntryActivity.getCode());
            }
        });
    }

    /**
     * Exchanges the WeChat code on an IO thread and handles the result on the main thread. When
     * the context supports it, the loading view is shown on subscribe and hidden on completion or
     * error.
     */
    public final void wechatLogin(String code) {
        AccountApi.refreshToken(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (getContext() instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), LoginPageViewModel.this.getStrings(R.string.loading));
                        }
                    }
                })
                .doOnNext(new Action1<UserAuthEntity>() {
                    @Override
                    public void call(UserAuthEntity entity) {
                        // A non-empty phone plus isNewRegister "1" counts as a registration,
                        // anything else as a login. Tracking failures are only printed, so they
                        // cannot stop the login.
                        if (!TextUtils.isEmpty(entity.getPhone()) && "1".equals(entity.getIsNewRegister())) {
                            try {
                                EventTracker.getInstance().trackRegister(entity.getUserEntity().getUserId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                EventTracker.getInstance().trackLogin(entity.getUserEntity().getUserId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // When the account must bind a phone, the flags make the coming success
                        // event skip the MainActivity jump. A session is stored and success
                        // broadcast only if a token was already issued. The bind-phone flow, type
                        // 2, always opens with the entity.
                        boolean needBindMobile = "1".equals(entity.getNeedBindPhone());
                        if (needBindMobile) {
                            agreementAccepted = true;
                            if ("1".equals(entity.getIsNewRegister())) {
                                fromLaunch = true;
                            }
                            if (!TextUtils.isEmpty(entity.getApiToken())) {
                                Config.remove("IS_HAVING_GIFT_BAG");
                                UserSession.getInstance().setUserAuth(entity);
                                RxBus.getDefault().send(new Object(), EventConstants.EVENT_LOGIN_SUCCESS);
                                Config.putBoolean("ifExit", true);
                                PushRegister.registerPush(AppContext.getInstance());
                            }
                            Config.putBoolean("backNeedSucceedLogin", false);
                            LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, entity);
                        } else {
                            // Otherwise a login_forward of 3 is reset to 1, then the session is
                            // stored, success is broadcast and push is registered.
                            if (Config.getInt("login_forward", 1) == 3) {
                                Config.putInt("login_forward", 1);
                            }
                            Config.remove("IS_HAVING_GIFT_BAG");
                            UserSession.getInstance().setUserAuth(entity);
                            RxBus.getDefault().send(new Object(), EventConstants.EVENT_LOGIN_SUCCESS);
                            Config.putBoolean("ifExit", true);
                            PushRegister.registerPush(AppContext.getInstance());
                        }
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        if (getContext() instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) getContext()).hideMaterLoading();
                        }
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (getContext() instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) getContext()).hideMaterLoading();
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("wechatLogin"));
    }

    /**
     * These remaining overrides only delegate to ApiViewModel, except that fits-system-windows is
     * forced on.
     */
    @Override
    public int getItemLayoutId() {
        return super.getItemLayoutId();
    }

    @Override
    public boolean isEnableFitsSystemWindows() {
        return true;
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
    }

    @Override
    public void initFooter(ViewGroup container) {
        super.initFooter(container);
    }
}
