/*
 * Drives an SMS-code login page whose phone and code fields are created lazily by getPhoneField
 * and getCodeField. Tapping send-code checks the phone with the base class's isSaved, then either
 * marks the phone field or passes the area code to requestSmsCode. The overrides onRequestSuccess
 * and onRequestError start the code countdown or show a message on the phone field. Tapping login
 * copies the fields into phoneText and codeText and validates them in submit; login then posts
 * them to the account API, createErrorHandler2 maps errors, and onLoginSuccess closes the login
 * activities and opens MainActivity.
 */
package app.login2;

import app.api2.AccountApi;
import app.common.EventTracker2;
import app.list.ApiViewModel;
import app.login.LoginBottomViewModel;
import app.login.LoginInputViewModel;
import app.login.LoginTitleViewModel;
import app.login.LoginToolbarViewModel;
import app.login.PhoneInputViewModel;
import app.user.UserSession;
import app.util.EventTracker;
import app.viewmodel2.StatusBarViewModel2;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import util.validate.DefaultStringValidator;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.view.activity.mine.LoginActivity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import ui.binding2.RecyclerPageBinding;

public class QuickLoginViewModel extends ApiViewModel<ActivityInterface<RecyclerPageBinding>> {
    /**
     * The fields stay null until getPhoneField and getCodeField first run, which onViewAttached
     * does; the static getPhoneFieldOf and getCodeFieldOf read the fields directly and never
     * create them.
     */
    public LoginInputViewModel phoneField;
    public PhoneInputViewModel codeField;

    public String phoneText;
    public String codeText;

    public DefaultStringValidator validator = new DefaultStringValidator();

    /**
     * Must run before submit, which validates these copies rather than the live fields.
     */
    public final void readInputs() {
        phoneText = phoneField.getExtraField().get();
        codeText = codeField.getPlaceholder().get();
    }

    public LoginInputViewModel getPhoneField() {
        // The field is created once, on the first call, with phone input type, text size 0 and max
        // length 11, and is reused afterwards.
        if (phoneField == null) {
            phoneField = new LoginInputViewModel()
                    .setTitle(getStrings(R.string.phone_number))
                    .setInputType(InputType.TYPE_CLASS_PHONE)
                    .setTextSize(0.0f)
                    .setMaxLength(11);
        }
        return phoneField;
    }

    public PhoneInputViewModel getCodeField() {
        if (codeField == null) {
            // Code field settings: verify-code title, send-code secondary text, visible countdown,
            // counter 2, length limit 6, and createSendCodeAction as its send action.
            codeField = new PhoneInputViewModel()
                    .setPhone(getStrings(R.string.login_verify_code))
                    .setSecondaryText(getStrings(R.string.login_send_code))
                    .setCountdownVisibility(View.VISIBLE)
                    .setCounter(2)
                    .setLengthLimit(6)
                    .setSendAction(createSendCodeAction());
        }
        return codeField;
    }

    public BaseViewModel createLoginButton() {
        // Unlike the password page's row, the second argument is FALSE and there is no agreement
        // action.
        return new LoginBottomViewModel(getStrings(R.string.login), Boolean.FALSE, createLoginAction(), null);
    }

    public final Action1<Throwable> createErrorHandler2() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Messages that are not numeric error codes fall through to the default branch
                int errorCode;
                try {
                    // For example, a message of "2003" highlights the code field, while "timeout"
                    // or a null message throws NumberFormatException; that becomes -1, and the
                    // phone field shows the raw message.
                    errorCode = Integer.parseInt(throwable.getMessage());
                } catch (NumberFormatException e) {
                    errorCode = -1;
                }
                switch (errorCode) {
                    case 2001:
                        getPhoneFieldOf(QuickLoginViewModel.this).setErrorText(getStrings(R.string.login_phone_error));
                        break;
                    case 2003:
                        getCodeFieldOf(QuickLoginViewModel.this).setHighlightText(getStrings(R.string.login_code_error));
                        break;
                    default:
                        getPhoneFieldOf(QuickLoginViewModel.this).setErrorText(throwable.getMessage());
                }
                // The dialog is hidden here because doOnCompleted does not run after an error.
                Context context = getContext();
                if (context instanceof MaterLoaingInterface) {
                    MaterLoaingInterface loadingInterface = (MaterLoaingInterface) context;
                    loadingInterface.hideMaterLoading();
                }
            }
        };
    }

    public final Action0 createSendCodeAction() {
        return new Action0() {
            @Override
            public void call() {
                EventTracker2.getInstance().onSendVerifyCode();
                // The phone text from getRequestKey must pass isSaved before a code is requested;
                // otherwise showPhoneError chooses a message for that same text. The code request
                // receives the phone field's area code.
                if (!checkPhone(QuickLoginViewModel.this, getRequestKey())) {
                    showPhoneErrorOf(QuickLoginViewModel.this, getRequestKey());
                } else {
                    showErrorMessage(QuickLoginViewModel.this, getPhoneFieldOf(QuickLoginViewModel.this).getAreaCode());
                }
            }
        };
    }

    public final Action0 createLoginAction() {
        return new Action0() {
            @Override
            public void call() {
                readInputsOf(QuickLoginViewModel.this);
                submitOf(QuickLoginViewModel.this);
            }
        };
    }

    public final void submit() {
        // Login needs the phone to pass hasValue and the code to pass isSixDigitCode. Otherwise
        // only the first failing field is marked, the phone before the code.
        if (validator.hasValue(phoneText) && validator.isSixDigitCode(codeText)) {
            login();
        } else if (!validator.hasValue(phoneText)) {
            showPhoneError(phoneText);
        } else {
            showCodeError(codeText);
        }
    }

    public final void showCodeError(String codeText) {
        // isSixChars decides between the code-length message and the code-format message.
        if (!validator.isSixChars(codeText)) {
            codeField.setHighlightText(getStrings(R.string.login_code_length_valid));
        } else {
            codeField.setHighlightText(getStrings(R.string.login_code_valid));
        }
    }

    public final void showPhoneError(String phoneText) {
        if (!validator.isNotBlank(phoneText)) {
            phoneField.setErrorText(getStrings(R.string.login_phone_length_valid));
        } else {
            phoneField.setErrorText(getStrings(R.string.login_phone_valid));
        }
    }

    public final void login() {
        // The second argument is null and codeText is passed third. The chain matches the password
        // page without the check-code filter: io subscription, loading dialog, main-thread success
        // handling, dialog hidden on completion, and errors sent to createErrorHandler2.
        AccountApi.loginByThirdParty(phoneText, null, codeText)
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
                .doOnNext(new Action1<UserAuthEntity>() {
                    @Override
                    public void call(UserAuthEntity userAuthEntity) {
                        onLoginSuccessOf(QuickLoginViewModel.this, userAuthEntity);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
                            loaingInterface.hideMaterLoading();
                        }
                    }
                })
                .doOnError(createErrorHandler2())
                .compose(RxVMLifecycle.<UserAuthEntity>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable("login: "));
    }

    public final void onLoginSuccess(UserAuthEntity userAuthEntity) {
        // Steps in order: store the session, call stopPlaybackIfNotFree, and track a registration
        // when the phone is non-empty and isNewRegister is "1" (a login otherwise). Then close any
        // LoginActivity and this page, post EVENT_LOGIN_SUCCESS, which PasswordLoginViewModel
        // listens for to finish its page, and open MainActivity at tab 0 without first checking
        // whether it is already open.
        UserSession.getInstance().setUserAuth(userAuthEntity);
        AppContext.getInstance().stopPlaybackIfNotFree();
        if (!TextUtils.isEmpty(userAuthEntity.getPhone()) && "1".equals(userAuthEntity.getIsNewRegister())) {
            EventTracker.getInstance().trackRegister(userAuthEntity.getUserEntity().getUserId());
        } else {
            EventTracker.getInstance().trackLogin(userAuthEntity.getUserEntity().getUserId());
        }
        AppManager.finishActivity(LoginActivity.class);
        getView().getActivity().finish();
        RxBus.getDefault().send(new Object(), EventConstants.EVENT_LOGIN_SUCCESS);
        MainActivity.startAtTab(getContext(), 0);
    }

    @Override
    public void onViewAttached(View view) {
        // Static form with refresh off and load-more reported as finished; the rows are title,
        // phone, code and login button, in that order, and the two fields are created through the
        // lazy getters.
        setRefreshEnabled(false);
        getAdapter().onFinishLoadMore(true);
        getAdapter().add(new LoginTitleViewModel(getResources().getString(R.string.login_quick_title)));
        getAdapter().add(getPhoneField());
        getAdapter().add(getCodeField());
        getAdapter().add(createLoginButton());
        notifyDataChanged();
    }

    @Override
    public String getRequestPath() {
        // The path this view model returns to ApiViewModel for its requests.
        return "quickly_login";
    }

    @Override
    public void onRequestSuccess() {
        // The lazy getter lets this work even if the field has not been created yet.
        getCodeField().startCountdown();
    }

    @Override
    public void onRequestError(String message) {
        getPhoneField().setErrorText(message);
    }

    @Override
    public void initHeader(ViewGroup layoutRoot) {
        super.initHeader(layoutRoot);
        ViewModelHelper.bind(layoutRoot, this, new StatusBarViewModel2());
        ViewModelHelper.bind(layoutRoot, this, new LoginToolbarViewModel());
    }

    public String getCodeText() {
        // Reads the live code text, whereas codeText changes only when readInputs runs.
        return getCodeField().getPlaceholder().get();
    }

    @Override
    public String getRequestKey() {
        // The phone field's current text serves as the request key, so the send action checks and
        // reports on the live value rather than the phoneText snapshot.
        return getPhoneField().getExtraField().get();
    }

    public void setCodeInputText(String message) {
        getCodeField().setHighlightText(message);
    }

    public static boolean checkPhone(QuickLoginViewModel self, String requestKey) {
        // Returns the base class's isSaved result for the given key.
        return self.isSaved(requestKey);
    }

    public static void showPhoneErrorOf(QuickLoginViewModel self, String requestKey) {
        self.showPhoneError(requestKey);
    }

    public static LoginInputViewModel getPhoneFieldOf(QuickLoginViewModel self) {
        return self.phoneField;
    }

    public static void showErrorMessage(QuickLoginViewModel self, String requestKey) {
        // Passes its argument, which createSendCodeAction supplies as the area code, to
        // requestSmsCode.
        self.requestSmsCode(requestKey);
    }

    public static void readInputsOf(QuickLoginViewModel self) {
        self.readInputs();
    }

    public static void submitOf(QuickLoginViewModel self) {
        self.submit();
    }

    public static void onLoginSuccessOf(QuickLoginViewModel self, UserAuthEntity newValue) {
        self.onLoginSuccess(newValue);
    }

    public static PhoneInputViewModel getCodeFieldOf(QuickLoginViewModel self) {
        return self.codeField;
    }
}
