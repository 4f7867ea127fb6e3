/*
 * Drives a single SMS verification screen whose flow is chosen by the integer pageType read from
 * the launching Intent: 1 is code login or registration, 2 binds a phone after a third-party
 * login, 3 resets a password, 4 changes the phone, and 5 is a security check after password login.
 * onViewAttached reads the intent extras, sets pageKey, title and any per-type data, then adds a
 * title row and the shared SmsCodeViewModel to the adapter. The code view model's resend action
 * calls requestSmsCode. Its complete action goes through onVerifyClick to one RxJava request per
 * page type, and each request shows a loading dialog on subscribe. A login-success bus event
 * subscribed in onViewAttached closes the activity.
 */
package app.viewmodel3;

import app.api2.AccountApi;
import app.api2.MemberRepository;
import app.common.LoginHelper;
import app.common.PushRegister;
import app.list.ApiViewModel;
import app.login.LoginTitleViewModel;
import app.login.SmsCodeViewModel;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.EventTracker;
import app.util.ToastUtil;
import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.RegisterParams;
import com.elrelor.android.view.activity.mine.RegisterSecondActivity;
import com.elrelor.android.view.activity.mine.ResetPswSecondActivity;

import cache.CacheManager;

import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import ui.binding2.RecyclerPageBinding;

/**
 * 手机验证码页面：登录或注册、绑定手机号、找回密码、修改手机号、密码登录安全验证
 */
public class PhoneLoginViewModel extends ApiViewModel<ActivityInterface<RecyclerPageBinding>> {

    /**
     * Filled only for page types 4 and 5, from the "data_password" extra, and sent by postNewPhone
     * together with the new phone.
     */
    public String password;//密码
    /**
     * Phone from the "intent_phone" extra; getRequestKey returns it, so it is also the value
     * checked before a resend and passed to the reset page.
     */
    public String phone;
    public String title;
    /**
     * Defaults to 1 when the extra is absent; a value outside 1 to 5 leaves pageKey and title null
     * and makes onVerifyClick do nothing.
     */
    public int pageType;

    /**
     * Set only for page type 2, from the "data" parcelable extra or through setUserAuth;
     * checkRegister reads its token fields, so it must be set before a type 2 verify.
     */
    public UserAuthEntity userAuth;
    /**
     * 页面的键值，区分不同页面
     */
    public String pageKey;
    /**
     * Shown to the user in the "sent to" text, kept apart from countryCode, which is the value
     * sent to the API.
     */
    public String displayCountryCode;
    public String countryCode;

    /**
     * Created lazily by getCodeViewModel; every verify method reads the entered code from it, and
     * onViewAttached makes sure it exists by adding it to the adapter.
     */
    public SmsCodeViewModel codeViewModel;

    /**
     * Built once, on the first call, so phone, displayCountryCode and pageType must already be
     * set; their values are copied into the texts and not refreshed. For example
     * displayCountryCode "+1" and phone "5550100" give "已发送至 +1 5550100".
     */
    public SmsCodeViewModel getCodeViewModel() {
        if (codeViewModel == null) {
            codeViewModel = new SmsCodeViewModel();
            codeViewModel.setPhoneNumber(phone);
            codeViewModel.setErrorText("已发送至 " + displayCountryCode + " " + phone);
            // Page type 5 gets the security-check hint; every other type gets the plain six-digit
            // prompt.
            codeViewModel.setHintText(pageType == 5 ? "检测到账户异常，请输入手机验证码完成安全验证" : "输入6位验证码");
            codeViewModel.setResendAction(getSendCodeAction());
            codeViewModel.setCompleteAction(getVerifyAction());
        }
        return codeViewModel;
    }

    /**
     * Wrapped as an Action0 so SmsCodeViewModel can trigger a resend through a plain callback.
     */
    public final Action0 getSendCodeAction() {
        return new Action0() {
            @Override
            public void call() {
                onSendCodeClick();
            }
        };
    }


    private void onSendCodeClick() {
        // Stops silently when the isSaved check on the request key (the phone) fails, so no code
        // is requested.
        if (!isSaved(getRequestKey())) {
            return;
        }
        requestSmsCode(countryCode);
    }

    /**
     * Called by the code view model when input is complete; the work is picked by pageType in
     * onVerifyClick.
     */
    public final Action0 getVerifyAction() {
        return new Action0() {
            @Override
            public void call() {
                onVerifyClick();
            }
        };
    }

    private void onVerifyClick() {
        // Type 5 goes to verifyAccount rather than a login call; an unknown type falls to default
        // and sends nothing.
        switch (pageType) {
            case 5://密码登录安全验证
                verifyAccount();
                break;
            case 1://登录或注册填写验证码
                loginByCode();
                break;
            case 2://第三方登录手机号绑定
                checkRegister();
                break;
            case 3://重置密码输入验证码
                checkCode();
                break;
            case 4://修改手机号
                postNewPhone();
                break;
            default:
                break;
        }
    }

    public final void loginByCode() {
        // Sends phone, entered code and countryCode; the call runs on the IO scheduler, results
        // are handled on the main thread, and the lifecycle compose ties the subscription to this
        // view model.
        AccountApi.loginByCode(phone, codeViewModel.getCode(), countryCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingForCodeLogin())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(user -> handleCodeLoginResult(user))
                .doOnCompleted(() -> hideLoadingAfterCodeLogin())
                .doOnError(getCodeLoginErrorAction())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable("codeLogin: "));
    }

    /**
     * The dialog appears only when the context implements MaterLoaingInterface; any other context
     * gets no dialog, and the same check guards every show and hide helper here.
     */
    private void showLoadingForCodeLogin() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    /**
     * Branches on isNewRegister equal to the string "1". New users get registration tracking,
     * new-register flags stamped with the current time, session and push setup, and are sent to
     * RegisterSecondActivity; returning users go to LoginHelper.onLoginSuccess.
     */
    private void handleCodeLoginResult(UserAuthEntity entity) {
        EventTracker.getInstance().trackMobileLogin(Config.getString("login_from", "其他来源"));
        // A login_forward value of 3 is reset to 1 only for returning users; new registrations
        // keep it.
        if (!"1".equals(entity.getIsNewRegister()) && Config.getInt("login_forward", 1) == 3) {
            Config.putInt("login_forward", 1);
        }
        // Register tracking needs both a non-empty phone and isNewRegister "1"; any other reply is
        // tracked as a login.
        if (!TextUtils.isEmpty(entity.getPhone()) && "1".equals(entity.getIsNewRegister())) {
            EventTracker.getInstance().trackRegister(entity.getUserEntity().getUserId());
        } else {
            EventTracker.getInstance().trackLogin(entity.getUserEntity().getUserId());
        }
        if ("1".equals(entity.getIsNewRegister())) {
            EventTracker.getInstance().trackAddMobileUser(Config.getString("login_from", "其他来源"));
            EventTracker.getInstance().trackAddReg(Config.getString("login_from", "其他来源"));
            Config.putBoolean("IS_HAVING_GIFT_BAG", true);
            AppPrefs.getInstance().saveBoolean("flag_save_new_register", true);
            AppPrefs.getInstance().saveLong("flag_show_new_register_dialog", System.currentTimeMillis());
            AppPrefs.getInstance().saveBoolean("flag_show_new_register_dialog_cutdown", true);
            RegisterSecondActivity.launch(getContext(), phone, countryCode, entity);
            UserSession.getInstance().setUserAuth(entity);
            Config.putBoolean("ifExit", true);
            PushRegister.registerPush(getContext());
            // The phone cached under current_phone is read back from UserSession, after
            // setUserAuth has stored this entity.
            CacheManager.getInstance().put("current_phone", UserSession.getInstance().getPhone().get());
        } else {
            // Returning users clear the gift bag flag that a new registration sets.
            Config.remove("IS_HAVING_GIFT_BAG");
            LoginHelper.onLoginSuccess(getContext(), entity);
        }
    }

    private void hideLoadingAfterCodeLogin() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Binds the phone to the third-party account; apiToken and openid are added only when the
     * stored userAuth has them non-empty.
     */
    public final void checkRegister() {
        RegisterParams params = new RegisterParams();
        params.setPhone(phone);
        params.setCode(codeViewModel.getCode());
        params.setArea_code(countryCode);
        if (!TextUtils.isEmpty(userAuth.getApiToken())) {
            params.setApiToken(userAuth.getApiToken());
        }
        if (!TextUtils.isEmpty(userAuth.getOpenNewId())) {
            params.setOpenid(userAuth.getOpenNewId());
        }
        // Loading is hidden in doOnCompleted through onBindPhoneSuccess, and errors go to
        // createErrorHandler.
        MemberRepository.registerUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoadingForCheckRegister())
                .doOnNext(user -> handleRegisterCheck(user))
                .doOnError(createErrorHandler())
                .doOnCompleted(() -> onBindPhoneSuccess())
                .subscribe(Actions.empty(), RxActions.printThrowable("checkRegister"));
    }

    private void showLoadingForCheckRegister() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    /**
     * Tracks a new third-party user and a registration on every reply. The new-register flags are
     * set only when the reply has a phone and isNewRegister "1". A non-empty apiToken marks
     * backNeedSucceedLogin and completes the login.
     */
    private void handleRegisterCheck(UserAuthEntity entity) {
        EventTracker.getInstance().trackAddWechatUser(Config.getString("login_from", "其他来源"));
        EventTracker.getInstance().trackAddReg(Config.getString("login_from", "其他来源"));
        if (!TextUtils.isEmpty(entity.getPhone()) && "1".equals(entity.getIsNewRegister())) {
            EventTracker.getInstance().trackRegister(entity.getUserEntity().getUserId());
            Config.putBoolean("IS_HAVING_GIFT_BAG", true);
            AppPrefs.getInstance().saveBoolean("flag_save_new_register", true);
            AppPrefs.getInstance().saveLong("flag_show_new_register_dialog", System.currentTimeMillis());
            AppPrefs.getInstance().saveBoolean("flag_show_new_register_dialog_cutdown", true);
        } else {
            Config.remove("IS_HAVING_GIFT_BAG");
        }
        if (!TextUtils.isEmpty(entity.getApiToken())) {
            Config.putBoolean("backNeedSucceedLogin", true);
            LoginHelper.onLoginSuccess(getContext(), entity);
        }
    }

    /**
     * Runs on completion, after doOnNext, so the bind-success bus event follows any login
     * handling.
     */
    private void onBindPhoneSuccess() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
        RxBus.getDefault().send("", "event_bind_phone_success");
    }

    /**
     * Sends the reset code to the server; on success navigateResetPassword opens the second reset
     * step.
     */
    public final void checkCode() {
        AccountApi.resetPassword(phone, codeViewModel.getCode(), countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoadingForCheckCode())
                .doOnNext(user -> navigateResetPassword(user))
                .doOnError(createErrorHandler())
                .doOnCompleted(() -> hideLoadingAfterCheckCode())
                .subscribe(Actions.empty(), RxActions.printThrowable("checkCode"));
    }

    /**
     * Ignores the reply and passes the phone (request key), the entered code and the country code
     * on to ResetPswSecondActivity.
     */
    private void navigateResetPassword(Object user) {
        ResetPswSecondActivity.launch(getContext(), getRequestKey(), codeViewModel.getCode(), countryCode);
    }

    private void showLoadingForCheckCode() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    private void hideLoadingAfterCheckCode() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Security check for page type 5: sends phone, entered code and countryCode through
     * AccountApi.loginByPassword and shares the code-login error action.
     */
    public final void verifyAccount() {
        AccountApi.loginByPassword(phone, codeViewModel.getCode(), countryCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingForVerify())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(user -> handleVerifyResult(user))
                .doOnCompleted(() -> hideLoadingAfterVerify())
                .doOnError(getCodeLoginErrorAction())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable("codeLogin: "));
    }

    /**
     * Same handling as handleCodeLoginResult, written with an early return instead of an else
     * branch.
     */
    private void handleVerifyResult(UserAuthEntity entity) {
        EventTracker.getInstance().trackMobileLogin(Config.getString("login_from", "其他来源"));
        if (!"1".equals(entity.getIsNewRegister()) && Config.getInt("login_forward", 1) == 3) {
            Config.putInt("login_forward", 1);
        }
        if (!TextUtils.isEmpty(entity.getPhone()) && "1".equals(entity.getIsNewRegister())) {
            EventTracker.getInstance().trackRegister(entity.getUserEntity().getUserId());
        } else {
            EventTracker.getInstance().trackLogin(entity.getUserEntity().getUserId());
        }
        if ("1".equals(entity.getIsNewRegister())) {
            EventTracker.getInstance().trackAddMobileUser(Config.getString("login_from", "其他来源"));
            EventTracker.getInstance().trackAddReg(Config.getString("login_from", "其他来源"));
            Config.putBoolean("IS_HAVING_GIFT_BAG", true);
            AppPrefs.getInstance().saveBoolean("flag_save_new_register", true);
            AppPrefs.getInstance().saveLong("flag_show_new_register_dialog", System.currentTimeMillis());
            AppPrefs.getInstance().saveBoolean("flag_show_new_register_dialog_cutdown", true);
            RegisterSecondActivity.launch(getContext(), phone, countryCode, entity);
            UserSession.getInstance().setUserAuth(entity);
            Config.putBoolean("ifExit", true);
            PushRegister.registerPush(getContext());
            CacheManager.getInstance().put("current_phone", UserSession.getInstance().getPhone().get());
            return;
        }
        Config.remove("IS_HAVING_GIFT_BAG");
        LoginHelper.onLoginSuccess(getContext(), entity);
    }


    private void hideLoadingAfterVerify() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void showLoadingForVerify() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    /**
     * Shared by the code login and the security check; shows the throwable message as a toast,
     * then hides the loading dialog.
     */
    public final Action1<Throwable> getCodeLoginErrorAction() {
        return throwable -> showErrorAndHideLoading(throwable);
    }

    private void showErrorAndHideLoading(Throwable throwable) {
        ToastHelper.showMessage(getContext(), throwable.getMessage());
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Change-phone request with the new phone, the entered code, countryCode and the password
     * passed in from the previous page.
     */
    public final void postNewPhone() {
        RegisterParams params = new RegisterParams();
        params.setPhone(phone);
        params.setCode(codeViewModel.getCode());
        params.setArea_code(countryCode);
        params.setPassword(password);
        MemberRepository.signUpUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoadingForPostPhone())
                .doOnNext(user -> showChangePhoneSuccess(user))
                .doOnNext(user -> sendPhoneChangedEvents(user))
                .doOnError(createErrorHandler())
                .doOnCompleted(() -> hideLoadingAfterPostPhone())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "postNewPhone"));
    }

    private void showLoadingForPostPhone() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    /**
     * Toast only; the reply is not used.
     */
    private void showChangePhoneSuccess(Object user) {
        ToastHelper.showMessage(getContext(), getStrings(R.string.change_phone_success));
    }

    /**
     * Static, so it needs no instance. The login-success event it sends is the one onViewAttached
     * listens for, so a successful phone change also closes this page.
     */
    public static void sendPhoneChangedEvents(Object user) {
        RxBus.getDefault().send("", EventConstants.EVENT_CHANGE_PHONE);
        RxBus.getDefault().send(new Object(), EventConstants.EVENT_LOGIN_SUCCESS);
    }

    private void hideLoadingAfterPostPhone() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Returns quietly when the view or its activity is already gone.
     */
    private void finishActivity(Object user) {
        if (getView() == null || getView().getActivity() == null) {
            return;
        }
        getView().getActivity().finish();
    }

    /**
     * Order matters: the intent extras and pageType are read before getCodeViewModel builds its
     * texts from them.
     */
    @Override
    public void onViewAttached(View view) {
        // Single-page list: load more is turned off and marked finished.
        setLoadMoreEnabled(false);
        getAdapter().onFinishLoadMore(true);
        phone = getView().getActivity().getIntent().getStringExtra("intent_phone");
        countryCode = getView().getActivity().getIntent().getStringExtra("intent_country_code");
        displayCountryCode = getView().getActivity().getIntent().getStringExtra("intent_display_country_code");
        pageType = getView().getActivity().getIntent().getIntExtra("login_page_type", 1);
        switch (pageType) {
            case 1:
                pageKey = "login_or_register";
                title = getResources().getString(R.string.register_and_login);
                break;
            case 2:
                pageKey = "bind_phone";
                title = getResources().getString(R.string.bind_phone);
                // The bind flow takes its third-party auth data from the "data" extra.
                userAuth = getView().getActivity().getIntent().getParcelableExtra("data");
                break;
            case 3:
                pageKey = "reset_password";
                title = getResources().getString(R.string.find_pwd);
                break;
            case 4:
                pageKey = "change_phone";
                title = getResources().getString(R.string.change_phone);
                password = getView().getActivity().getIntent().getStringExtra("data_password");
                break;
            case 5:
                pageKey = "password_login";
                title = getResources().getString(R.string.check_phone_code);
                password = getView().getActivity().getIntent().getStringExtra("data_password");
                // Type 5 requests the security code as soon as the page opens; the other types
                // rely on the resend action.
                sendPasswordLoginCode();
                break;
        }
        // The title row is added hidden; the header built in initHeader carries the back button.
        getAdapter().add(new LoginTitleViewModel(title).setVisible(false).setPadding(io.galvafen.utils.R.dimen.dp_20, io.galvafen.utils.R.dimen.dp_18, io.galvafen.utils.R.dimen.dp_15, io.galvafen.utils.R.dimen.dp_30));
        getAdapter().add(getCodeViewModel());
        notifyDataChanged();
        //登录成功之后关闭当前页面
        RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(user -> finishActivity(user))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    /**
     * pageKey doubles as the request path, so it is null for an unknown page type.
     */
    @Override
    public String getRequestPath() {
        return pageKey;
    }

    /**
     * No-op, as are request errors below; this page loads no list data.
     */
    @Override
    public void onRequestSuccess() {

    }

    @Override
    public void onRequestError(String error) {

    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        // Header: a back action with a black left arrow and an empty body item with a transparent
        // icon.
        ViewModelHelper.bind(container, this, new SectionViewModel.SectionBuilder().addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()).setIconRes(R.drawable.ic_left_arrow_black).setUseParent(true))
                .addBodyItem(new ActionItemViewModel()).setIconRes(R.color.transparent).build());
    }

    @Override
    public boolean isEnableFitsSystemWindows() {
        return true;
    }

    @Override
    public int getItemLayoutId() {
        return super.getItemLayoutId();
    }

    /**
     * Static toast confirming the security code was sent; the reply is ignored.
     */
    public static void showCodeSent(Object user) {
        ToastUtil.showToastReusing("已发送验证码");
    }

    /**
     * Passes the string resource id directly, while the other show helpers pass the resolved
     * string.
     */
    private void showLoadingForPasswordCode() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
    }

    private void hideLoadingOnError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideLoadingAfterPasswordCode() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * 密码登录安全验证：发送 password_login 类型的验证码
     */
    public void sendPasswordLoginCode() {
        // Requested with the "password_login" code type; success shows a toast, and the dialog is
        // hidden on completion or on error.
        AccountApi.sendVerificationCode(phone, "password_login", countryCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingForPasswordCode())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(user -> showCodeSent(user))
                .doOnError(throwable -> hideLoadingOnError(throwable))
                .doOnCompleted(() -> hideLoadingAfterPasswordCode())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "_getSmsCode_"));

    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    /**
     * Fluent setter for the bind flow; returns this for chaining.
     */
    public PhoneLoginViewModel setUserAuth(UserAuthEntity userAuth) {
        this.userAuth = userAuth;
        return this;
    }

    @Override
    public String getRequestKey() {
        // The request key is the phone taken from the intent, not typed on this page.
        return phone;
    }
}
