/*
 * Shows a new-password form that completes a reset begun on earlier screens, taking the phone,
 * code and country code from the launching intent. Pressing the button reads those extras and the
 * two field values, checks them locally, and calls the account API only when they match. On
 * success the SMS-code and login screens close along with this one. On error the message goes back
 * onto the matching field. A login-success event on the bus also finishes this screen.
 */
package app.viewmodel3;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import app.api2.AccountApi;
import app.login.LoginBottomViewModel;
import app.login.LoginTitleViewModel;
import app.login.PhoneInputViewModel;
import util.validate.DefaultStringValidator;
import app.viewmodel2.StatusBarViewModel2;
import app.widget.ActionItemViewModel;
import app.widget.BaseLoginPageViewModel;
import app.widget.SectionViewModel;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.exception.VerifyException;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.SMSCodeActivity;

import io.galvafen.library.helper.AppManager;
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

public class ResetPasswordViewModel extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {
    public PhoneInputViewModel passwordField;
    public PhoneInputViewModel confirmField;
    public String phone;
    public DefaultStringValidator validator = new DefaultStringValidator();
    public String code;
    public String confirmPassword;
    public String password;
    public String countryCode;
    public boolean finished = false;

    /**
     * The event's content is ignored. The view is checked first because the event may arrive after
     * the view is gone.
     */
    private void finishOnSuccess(Object event) {
        if (getView() != null) {
            getView().getActivity().finish();
        }
    }

    /**
     * The intent extras and both field values are read again on each button press, so validation
     * uses the values at the moment of the click.
     */
    public final void readIntentExtras() {
        phone = getView().getActivity().getIntent().getStringExtra("intent_phone");
        code = getView().getActivity().getIntent().getStringExtra("intent_code");
        countryCode = getView().getActivity().getIntent().getStringExtra("intent_country_code");
        password = passwordField.getPlaceholder().get();
        confirmPassword = confirmField.getPlaceholder().get();
    }

    public final void resetPassword() {
        // call reset api
        AccountApi.loginByOneClick(phone, code, password, confirmPassword,countryCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.loading));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<UserAuthEntity>() {
                    @Override
                    public void call(UserAuthEntity accessTokenEntity) {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).hideMaterLoading();
                        }
                        ToastHelper.showMessage(AppManager.currentActivity(),getStrings(R.string.reset_password_success));
                        // Closes the SMS-code and login/register screens before finishing this
                        // one, so the user leaves the whole flow at once.
                        AppManager.finishActivity(SMSCodeActivity.class);
                        AppManager.finishActivity(LoginOrRegisterActivity.class);
                        notifyDataChanged();
                        ((Activity) getContext()).finish();
                    }
                })
                .doOnError(errorHandler())
                .compose(RxVMLifecycle.<UserAuthEntity>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable("reset: "));
    }

    public final void validateAndReset() {
        // Matching values go straight to the reset. Otherwise only the first failing field gets a
        // message. If the password fails hasText, it gets the length message when isNotEmpty also
        // fails, and the general message otherwise. If the confirmation fails hasText, it gets a
        // message only when it is empty. If both pass, the mismatch message goes on the
        // confirmation field.
        if (validator.isSameText(password, confirmPassword)) {
            resetPassword();
        } else if (!validator.hasText(password)) {
            if (!validator.isNotEmpty(password)) {
                passwordField.setHighlightText(getStrings(R.string.login_password_length_valid));
            } else {
                passwordField.setHighlightText(getStrings(R.string.login_password_valid));
            }
        } else if (!validator.hasText(confirmPassword)) {
            if (!validator.isNotEmpty(confirmPassword)) {
                confirmField.setHighlightText(getStrings(R.string.login_password_confirm_length_valid));
            }
        } else {
            confirmField.setHighlightText(getStrings(R.string.login_password_confirm_valid));
        }
    }

    /**
     * Returns an action that swallows any error.
     */
    public final Action1<Throwable> emptyErrorAction() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        };
    }

    @Override
    public void onViewAttached(View view) {
        // Both fields are created again on every attach, with password input types, and only the
        // first field gets a hint.
        passwordField = new PhoneInputViewModel(getResources().getString(R.string.login_new_password), null, 8,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 20, null)
                .setHintText("请输入至少6位英文、数字密码");
        confirmField = new PhoneInputViewModel(getResources().getString(R.string.login_new_password_again), null, 8,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 20, null);

        setRefreshEnabled(false);
        // Load-more is marked finished at once because the form is a fixed list of rows.
        getAdapter().onFinishLoadMore(true);
        getAdapter().add(new LoginTitleViewModel(getStrings(R.string.login_reset_psw))
                .setVisible(false)
                .setPadding(io.galvafen.utils.R.dimen.dp_20, io.galvafen.utils.R.dimen.dp_18,
                        io.galvafen.utils.R.dimen.dp_15, io.galvafen.utils.R.dimen.dp_0));
        getAdapter().add(passwordField);
        getAdapter().add(confirmField);
        getAdapter().add(new LoginBottomViewModel(getResources().getString(R.string.complete), Boolean.FALSE, buttonAction(), null));
        notifyDataChanged();
        // Finishes this screen when a login-success event arrives. The subscription is bound to
        // the view model's lifecycle.
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::finishOnSuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    @Override
    public void initHeader(ViewGroup headerView) {
        super.initHeader(headerView);

        ViewModelHelper.bind(headerView, this, new StatusBarViewModel2());
        ViewModelHelper.bind(headerView, this, new SectionViewModel
                .SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .addBodyItem(new ActionItemViewModel())
                .setIconRes(R.color.white)
                .build());
    }

    public final Action1<Throwable> errorHandler() {
        // A VerifyException with code 2002 puts its message on the confirmation field, and any
        // other code puts it on the password field. Other errors show a fixed network-error toast.
        // The loading dialog is hidden in every case.
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof VerifyException) {
                    if (((VerifyException) throwable).getCode() != 2002) {
                        passwordField.setHighlightText(throwable.getMessage());
                    } else {
                        confirmField.setHighlightText(throwable.getMessage());
                    }
                } else {
                    ToastHelper.showMessage(getContext(), "网络错误");
                }
                Context context = getContext();
                if (context instanceof MaterLoaingInterface) {
                    ((MaterLoaingInterface) context).hideMaterLoading();
                }
            }
        };
    }

    public final Action0 buttonAction() {
        // Each press reads the extras and then validates, so the reset uses the latest input.
        return new Action0() {
            @Override
            public void call() {
                readIntentExtras();
                validateAndReset();
            }
        };
    }

}
