/*
 * Drives a phone-and-password login page. onViewAttached builds the input rows and the bottom bar
 * into a recycler adapter, and initHeader adds a status bar, a back arrow and a link to the quick
 * login page. Tapping login runs readInputs, which copies the fields into phoneText, countryCode
 * and passwordText, and then submit, which validates those copies and either marks a field or
 * calls login. login sends the account request off the main thread, routes each result by its
 * check-code flag to the SMS page or to saveLoginSession, and maps failures onto the fields in
 * onLoginError. A subscription to the login-success bus event finishes the page whenever that
 * event is posted.
 */
package app.login2;

import app.api2.AccountApi;
import app.wechat.WechatAuthHelper;
import app.common.EventTracker2;
import app.common.LoginHelper;
import app.common.PushRegister;
import app.config.AppConfig;
import app.login.LoginBottomViewModel;
import app.login.LoginInputViewModel;
import app.login.LoginTitleViewModel;
import app.login.PhoneInputViewModel;
import share.ShareListenerAdapter;
import app.user.UserSession;
import app.util.EventTracker;
import app.viewmodel2.StatusBarViewModel2;
import app.widget.ActionItemViewModel;
import app.widget.BaseLoginPageViewModel;
import app.widget.SectionViewModel;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cache.CacheManager;

import util.validate.DefaultStringValidator;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.exception.VerifyException;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.view.activity.BrowserActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.LoginQuickActivity;
import com.elrelor.android.view.activity.mine.SMSCodeActivity;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import ui.binding2.RecyclerPageBinding;

public class PasswordLoginViewModel extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {
    public static final String PASSWORD_ERROR_MESSAGE = "密码不正确";
    public static final String PASSWORD_LENGTH_MESSAGE = "密码 必须介于 6 - 100 个字符之间。";
    public static final String PHONE_NOT_EXIST_MESSAGE = "手机号码 不存在。";
    public static final String PHONE_LENGTH_MESSAGE = "手机号码 必须是 11 位的数字。";
    /**
     * Both fields are created in onViewAttached, so restoreLastPhone, readInputs, submit and
     * onLoginError need that call to have run first.
     */
    public LoginInputViewModel phoneField;
    public PhoneInputViewModel passwordField;

    /**
     * Snapshot filled by readInputs; submit and login read these copies rather than the live
     * fields, so readInputs must run before submit.
     */
    public String phoneText;
    public String passwordText;
    public String countryCode;

    public DefaultStringValidator validator = new DefaultStringValidator();

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    @Override
    public void onViewAttached(View view) {
        // The fields are built before they are added to the adapter, and restoreLastPhone below
        // writes into phoneField, so this construction has to come first. The password field's
        // secondary text is the forget-password label, and its action is the register action.
        phoneField = new LoginInputViewModel(
                getResources().getString(R.string.phone_number), InputType.TYPE_CLASS_PHONE, 0.0f, 20);
        passwordField = new PhoneInputViewModel(getResources().getString(R.string.login_password),
                getResources().getString(R.string.login_forget_password), 0,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                0, createRegisterAction()).setHintText("请输入密码");

        // The form is a single static list: pull-to-refresh is off and load-more is reported as
        // finished.
        setRefreshEnabled(false);
        getAdapter().onFinishLoadMore(true);

        // A title row is added but set invisible.
        getAdapter().add(new LoginTitleViewModel(getResources().getString(R.string.password_login))
                .setVisible(false)
                .setPadding(io.galvafen.utils.R.dimen.dp_20, io.galvafen.utils.R.dimen.dp_18,
                        io.galvafen.utils.R.dimen.dp_15, io.galvafen.utils.R.dimen.dp_30));
        getAdapter().add(phoneField);
        getAdapter().add(passwordField);
        // Bottom row: the main action reads and submits the form, the next action opens the user
        // agreement, and the third action opens the privacy policy; the row starts enabled, with
        // checked set to false.
        getAdapter().add(new LoginBottomViewModel(getStrings(R.string.login), Boolean.TRUE,
                createLoginAction(), createAgreementAction()).setEnabled(true).setChecked(Boolean.FALSE)
                .setThirdAction(createPrivacyAction()));

        // Prefills the phone from the last stored login, then notifyDataChanged redraws the rows
        // added above.
        restoreLastPhone();
        notifyDataChanged();

        // Any EVENT_LOGIN_SUCCESS on the bus, including the ones sent by onLoginSuccess here and
        // by QuickLoginViewModel, finishes this page on the main thread. bindViewModel ties the
        // subscription to this view model's lifecycle, and errors are only printed.
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(PasswordLoginViewModel.this::finishOnLoginSuccess)
                .compose(RxVMLifecycle.<Object>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    @Override
    public void initHeader(ViewGroup layoutRoot) {
        super.initHeader(layoutRoot);
        ViewModelHelper.bind(layoutRoot, this, new StatusBarViewModel2().setBgColorRes(R.color.color_bg_FFFFFF));
        // Header row: a back arrow, a text action that opens the quick login page, and an empty
        // body item. toAction1 adapts the no-argument action to a click callback whose argument is
        // ignored.
        ViewModelHelper.bind(layoutRoot, this, new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                        .setIconRes(R.drawable.ic_left_arrow_black)
                        .setUseParent(true))
                .addFooterItem(new ActionItemViewModel.TextActionViewModel(getStrings(R.string.login_quick_title))
                        .setClickAction(Actions.toAction1(createQuickLoginAction()))
                        .setColorRes(R.color.color_txt_C6B178)
                        .setUseParent(true))
                .addBodyItem(new ActionItemViewModel())
                .setIconRes(R.color.transparent)
                .build());
    }

    /**
     * Wraps onLoginError so that login can pass it to doOnError.
     */
    public final Action1<Throwable> createErrorAction() {
        return throwable -> PasswordLoginViewModel.this.onLoginError(throwable);
    }

    public final Action0 createLoginAction() {
        return new Action0() {
            @Override
            public void call() {
                readInputsOf(PasswordLoginViewModel.this);
                submitOf(PasswordLoginViewModel.this);
            }
        };
    }

    public final Action0 createQuickLoginAction() {
        return new Action0() {
            @Override
            public void call() {
                getContext().startActivity(LoginQuickActivity.createIntent(getContext()));
            }
        };
    }

    /**
     * Opens LoginOrRegisterActivity with page type 3; it is wired to the password field's
     * secondary text.
     */
    public final Action0 createRegisterAction() {
        return new Action0() {
            @Override
            public void call() {
                LoginOrRegisterActivity.launchWithPageType(getContext(), 3);
            }
        };
    }

    /**
     * Opens the privacy policy page under AppConfig.BASE_URL in BrowserActivity, with the same two
     * flags that the agreement action uses.
     */
    public final Action0 createPrivacyAction() {
        return new Action0() {
            @Override
            public void call() {
                EventTracker2.getInstance().noop();
                BrowserActivity.startWithNightMode(getContext(), getStrings(R.string.privacy_policy),
                        AppConfig.BASE_URL + "web/privacy-policy", false, true);
            }
        };
    }

    public final Action0 createAgreementAction() {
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
     * Reads the phone stored under current_phone, the key that onLoginSuccess writes. An empty or
     * missing value leaves the field blank; a restored phone moves auto-focus to the password
     * field.
     */
    public final void restoreLastPhone() {
        String phone = CacheManager.getDiskCache().getString("current_phone");
        if (Strings.isNotEmpty(phone)) {
            phoneField.getExtraField().set(phone);
            passwordField.setAutoFocus(true);
        }
    }

    public final void readInputs() {
        phoneText = phoneField.getExtraField().get();
        countryCode = phoneField.getAreaCode();
        // The typed password is read through getPlaceholder of the password field, and
        // QuickLoginViewModel reads its code field the same way.
        passwordText = passwordField.getPlaceholder().get();
    }

    public final void submit() {
        // Login runs only when the phone passes hasValue and the password passes hasText.
        // Otherwise only the first failing field is marked, the phone before the password, so a
        // bad phone hides any password problem until the phone is fixed.
        if (validator.hasValue(phoneText) && validator.hasText(passwordText)) {
            login();
        } else if (!validator.hasValue(phoneText)) {
            // isNotBlank decides between the phone-length message and the phone-format message.
            if (!validator.isNotBlank(phoneText)) {
                phoneField.setErrorText(getStrings(R.string.login_phone_length_valid));
            } else {
                phoneField.setErrorText(getStrings(R.string.login_phone_valid));
            }
        } else {
            // isNotEmpty decides between the password-length message and the password-format
            // message.
            if (!validator.isNotEmpty(passwordText)) {
                passwordField.setHighlightText(getStrings(R.string.login_password_length_valid));
            } else {
                passwordField.setHighlightText(getStrings(R.string.login_password_valid));
            }
        }
    }

    public final void login() {
        // The subscription runs on the io scheduler, and the loading dialog is shown only when the
        // hosting context implements MaterLoaingInterface. Results then move to the main thread,
        // pass through checkNeedVerifyCode and saveLoginSession, the dialog is hidden on
        // completion, and errors go to onLoginError before the subscriber prints them.
        AccountApi.loginByThirdParty(phoneText, passwordText, countryCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
                            loaingInterface.showMaterLoading(getContext(), getStrings(R.string.loading));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(userAuthEntity -> checkNeedVerifyCode(userAuthEntity))
                .doOnNext(userAuthEntity -> saveLoginSession(userAuthEntity))
                .doOnCompleted(() -> hideLoadingDialog())
                .doOnError(createErrorAction())
                .compose(RxVMLifecycle.<UserAuthEntity>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable("login: "));
    }

    private void saveLoginSession(UserAuthEntity userAuthEntity) {
        // A registration is tracked only when the account has a non-empty phone and isNewRegister
        // is the string "1"; every other result is tracked as a login.
        if (!TextUtils.isEmpty(userAuthEntity.getPhone()) && "1".equals(userAuthEntity.getIsNewRegister())) {
            EventTracker.getInstance().trackRegister(userAuthEntity.getUserEntity().getUserId());
        } else {
            EventTracker.getInstance().trackLogin(userAuthEntity.getUserEntity().getUserId());
        }

        // The source tag comes from Config key login_from, with 其他来源 as the default when the key
        // is absent.
        EventTracker.getInstance().trackPasswordLogin(Config.getString("login_from", "其他来源"));
        LoginHelper.onLoginSuccess(getContext(), userAuthEntity);
    }

    private void hideLoadingDialog() {
        Context context = getContext();
        // Does nothing unless the context implements MaterLoaingInterface, matching the check that
        // showed the dialog.
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.hideMaterLoading();
        }
    }

    // Logins that still need a verification code continue on the SMS code page
    private Boolean checkNeedVerifyCode(UserAuthEntity userAuthEntity) {
        // need is false for a null entity or when isCheckCode equals "1". In that case the SMS
        // code page opens with phoneText, and countryCode is passed in both of its last two
        // arguments. The filter then drops the result, so saveLoginSession is skipped; any other
        // isCheckCode value lets the result through.
        boolean need = userAuthEntity != null && !TextUtils.equals("1", userAuthEntity.getIsCheckCode());

        if (!need) {
            SMSCodeActivity.startWithPhone(getContext(), phoneText, countryCode, countryCode);
        }
        return need;
    }

    private void onLoginError(Throwable throwable) {
        // The dialog is hidden here because doOnCompleted does not run after an error.
        hideLoadingDialog();

        // Only VerifyException carries a code; any other error is shown as a toast of its message.
        if (!(throwable instanceof VerifyException)) {
            ToastHelper.showMessage(getContext(), throwable.getMessage());
            return;
        }

        VerifyException exception = (VerifyException) throwable;

        // Codes 2001 and 2002 put the same string on both fields; any other code shows the
        // exception's message under the phone field only.
        switch (exception.getCode()) {
            case 2001:
                phoneField.setErrorText(getStrings(R.string.login_phone_pwd_error));
                passwordField.setHighlightText(getStrings(R.string.login_phone_pwd_error));
                break;
            case 2002:
                phoneField.setErrorText(getStrings(R.string.login_phone_pwd_error));
                passwordField.setHighlightText(getStrings(R.string.login_phone_pwd_error));
                break;
            default:
                phoneField.setErrorText(throwable.getMessage());
                break;
        }
    }

    /**
     * The session is stored before the bus event, whose subscriber in onViewAttached finishes this
     * page, and before the phone is read back from UserSession into current_phone for the next
     * restoreLastPhone. MainActivity is opened at tab 0 only when it is not already in the
     * activity stack.
     */
    public final void onLoginSuccess(UserAuthEntity userAuthEntity) {
        UserSession.getInstance().setUserAuth(userAuthEntity);
        RxBus.getDefault().send(new Object(), EventConstants.EVENT_LOGIN_SUCCESS);
        Config.putBoolean("ifExit", true);
        PushRegister.registerPush(getContext());

        CacheManager.getDiskCache().putString("current_phone", UserSession.getInstance().getPhone().get());

        if (!AppManager.isContainsActivity(MainActivity.class)) {
            MainActivity.startAtTab(getContext(), 0);
        }

        getView().getActivity().finish();
    }

    /**
     * The event payload is ignored; receiving the event at all is what finishes the page.
     */
    private void finishOnLoginSuccess(Object event) {
        getView().getActivity().finish();
    }

    /**
     * 微信登录
     */
    public final void loginWithWechat() {
        // Starts WeChat authorization. Each callback only shows a toast and logs, and onStart does
        // nothing.
        WechatAuthHelper.authorize(getContext(), new ShareListenerAdapter() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure() {
                ToastHelper.showMessage(getContext(), "登录失败");
                Log.e(PasswordLoginViewModel.class.getName(), "onFailed: ");
            }

            @Override
            public void onCancel() {
                ToastHelper.showMessage(getContext(), "登录取消");
                Log.e(PasswordLoginViewModel.class.getName(), "onCancel: ");
            }

            @Override
            public void onSuccess() {
                ToastHelper.showMessage(getContext(), "登录成功");
                Log.e(PasswordLoginViewModel.class.getName(), "onSuccess: ");
            }
        });
    }

    /**
     * Static forwarders used by createLoginAction; each one calls the instance method of the same
     * name.
     */
    public static void readInputsOf(PasswordLoginViewModel self) {
        self.readInputs();
    }

    public static void submitOf(PasswordLoginViewModel self) {
        self.submit();
    }
}
