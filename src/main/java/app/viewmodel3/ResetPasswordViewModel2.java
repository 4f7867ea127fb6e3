/*
 * Drives the first password-reset screen: a list holding a title, a phone input, a code input with
 * a send button and a Next button. The send button checks the phone, then calls requestSmsCode
 * with the input's country code. onRequestSuccess starts the code countdown and onRequestError
 * shows the message on the phone input. Next checks phone and code, calls AccountApi.resetPassword
 * with an empty country code and opens ResetPswSecondActivity on success. The phone is read from
 * the phone input's extra field and the code from the code input's placeholder.
 */
package app.viewmodel3;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.view.activity.mine.ResetPswSecondActivity;

import app.api2.AccountApi;
import app.list.ApiViewModel;
import app.login.LoginBottomViewModel;
import app.login.LoginInputViewModel;
import app.login.LoginTitleViewModel;
import app.login.LoginToolbarViewModel;
import app.login.PhoneInputViewModel;
import app.viewmodel2.StatusBarViewModel2;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import ui.binding2.RecyclerPageBinding;

/**
 * 重置密码页面
 */
public class ResetPasswordViewModel2 extends ApiViewModel<ActivityInterface<RecyclerPageBinding>> {

    /**
     * Both inputs are created lazily and reused; getRequestKey and getCode read through them.
     */
    public LoginInputViewModel phoneInput;
    public PhoneInputViewModel codeInput;

    /**
     * Phone input with the phone keyboard type and at most 11 characters.
     */
    public LoginInputViewModel getPhoneInput() {
        if (phoneInput == null) {
            phoneInput = new LoginInputViewModel()
                    .setTitle(getStrings(R.string.login_account))
                    .setInputType(InputType.TYPE_CLASS_PHONE)
                    .setTextSize(0.0F)
                    .setMaxLength(11);
        }
        return phoneInput;
    }

    public PhoneInputViewModel getCodeInput() {
        if (codeInput == null) {
            // Six-character code input whose send button runs createSendCodeAction.
            codeInput = new PhoneInputViewModel()
                    .setPhone(getStrings(R.string.login_verify_code))
                    .setSecondaryText(getStrings(R.string.login_send_code))
                    .setCountdownVisibility(View.VISIBLE)
                    .setCounter(2)
                    .setLengthLimit(6)
                    .setSendAction(createSendCodeAction());
        }
        return codeInput;
    }

    public final Action0 createSendCodeAction() {
        return new Action0() {
            @Override
            public void call() {
                // Stops before the request when either phone check fails; isPhoneValid has already
                // set the error text.
                if (!isPhoneValid(getRequestKey())) {
                    return;
                }
                // Uses the country code chosen in the phone input.
                requestSmsCode(phoneInput.getCountryCode().get());
            }
        };
    }


    @Override
    public void onViewAttached(View view) {
        setLoadMoreEnabled(false);
        getAdapter().onFinishLoadMore(true);
        getAdapter().add(new LoginTitleViewModel(getResources().getString(R.string.login_reset_psw)));
        getAdapter().add(getPhoneInput());
        getAdapter().add(getCodeInput());
        // Rows go in display order: title, phone, code, then the Next button.
        getAdapter().add(createNextButton());
        notifyDataChanged();
    }

    public LoginBottomViewModel createNextButton() {
        // Only the main action is given; the other LoginBottomViewModel arguments are null.
        return new LoginBottomViewModel(getStrings(R.string.next), null, createNextAction(), null);
    }

    public final Action0 createNextAction() {
        return new Action0() {
            @Override
            public void call() {
                // A failed check leaves its error on the phone input and sends no request.
                if (!isInputValid()) {
                    return;
                }
                resetPassword();
            }
        };
    }

    @Override
    public String getRequestPath() {
        return "reset_password";
    }

    @Override
    public void onRequestSuccess() {
        // The countdown starts only after the code request succeeds.
        getCodeInput().startCountdown();
    }

    @Override
    public void onRequestError(String error) {
        getPhoneInput().setErrorText(error);
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        ViewModelHelper.bind(container, this, new StatusBarViewModel2());
        ViewModelHelper.bind(container, this, new LoginToolbarViewModel());
    }

    /**
     * Checks run in order and stop at the first failure: isCached and isSaved on the phone, then
     * isFirstLaunch and isLoggedIn on the code, each with its own error string. Code errors are
     * shown on the phone input too.
     */
    public final boolean isInputValid() {
        if (!isCached(getRequestKey())) {
            getPhoneInput().setErrorText(getStrings(R.string.login_phone_length_valid));
            return false;
        }
        if (!isSaved(getRequestKey())) {
            getPhoneInput().setErrorText(getStrings(R.string.login_phone_valid));
            return false;
        }
        if (!isFirstLaunch(getCode())) {
            getPhoneInput().setErrorText(getStrings(R.string.login_code_length_valid));
            return false;
        }
        if (!isLoggedIn(getCode())) {
            getPhoneInput().setErrorText(getStrings(R.string.login_code_valid));
            return false;
        }
        return true;
    }

    /**
     * Phone-only part of isInputValid, used before sending a code.
     */
    public final boolean isPhoneValid(String requestKey) {
        if (!isCached(requestKey)) {
            getPhoneInput().setErrorText(getStrings(R.string.login_phone_length_valid));
            return false;
        }
        if (!isSaved(requestKey)) {
            getPhoneInput().setErrorText(getStrings(R.string.login_phone_valid));
            return false;
        }
        return true;
    }

    @Override
    public String getRequestKey() {
        // The typed phone is held in the input's extra field.
        return getPhoneInput().getExtraField().get();
    }

    public String getCode() {
        // The typed code is read from the placeholder field, while setCode writes through
        // setHighlightText.
        return getCodeInput().getPlaceholder().get();
    }

    public void setCode(String code) {
        getCodeInput().setHighlightText(code);
    }

    public final void resetPassword() {
        // The country code is sent as an empty string here and to the next page. Loading shows on
        // subscribe and hides on completion; errors go to createErrorHandler.
        AccountApi.resetPassword(getRequestKey(), getCode(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.loading));
                        }
                    }
                })
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object user) {
                        // Reads phone and code again at success time, so the next page gets the
                        // inputs' current values.
                        ResetPswSecondActivity.launch(getContext(), getRequestKey(), getCode(), "");
                    }
                })
                .doOnError(createErrorHandler())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).hideMaterLoading();
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("checkCode"));
    }

}
