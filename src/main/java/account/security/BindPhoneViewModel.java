/*
 * Drives a phone-binding form whose mode is chosen at construction. With changing false it binds a
 * phone to the account using the stored userAuth token; with changing true it sends a new phone
 * through the same registerUser call without a token. Both modes share one layout of hidden title,
 * phone field, code field and complete button, with the fields built lazily by getPhoneItem and
 * getCodeItem. The send-code action validates the phone and calls the inherited requestSmsCode,
 * while getRequestKey, getRequestPath and the success and error hooks supply data and update the
 * fields. The submit action validates phone and code, then dispatches to bindWithAuth or
 * registerNewPhone.
 */
package account.security;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import util.validate.DefaultStringValidator;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.RegisterParams;
import com.elrelor.android.view.activity.setting.VerifyPasswordActivity;

import app.login.LoginBottomViewModel;
import app.login.LoginInputViewModel;
import app.login.LoginTitleViewModel;
import app.login.PhoneInputViewModel;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;

import java.util.concurrent.TimeUnit;

import app.viewmodel2.StatusBarViewModel2;

import app.common.EventTracker2;

import app.api2.MemberRepository;

import app.list.ApiViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerPageBinding;

/**
 * 绑定手机
 */
public class BindPhoneViewModel extends ApiViewModel<ActivityInterface<RecyclerPageBinding>> {
    /**
     * Required for bind mode, because bindWithAuth does nothing while it is null; change mode
     * never reads it.
     */
    public UserAuthEntity userAuth;
    // 是否为换绑模式(默认否)
    public boolean changing;
    public DefaultStringValidator validator = new DefaultStringValidator();
    public LoginInputViewModel phoneItem;
    public PhoneInputViewModel codeItem;
    /**
     * Sent as the account password with every registerUser request in both modes.
     */
    public String password;


    public BindPhoneViewModel(boolean changeMode, String password) {
        this.changing = changeMode;
        this.password = password;
    }


    /**
     * All validation goes through this accessor, which re-creates the validator if the public
     * field was set to null.
     */
    @Override
    public DefaultStringValidator getStore() {
        if (validator == null) {
            validator = new DefaultStringValidator();
        }
        return validator;
    }

    /**
     * Change-mode request with phone, code and stored password but no API token. The 500 ms delay
     * holds back the reply before it reaches the main thread. On success it shows a toast,
     * broadcasts EVENT_CHANGE_PHONE, then closes the verify-password activity and this one. The
     * subscription is tied to this view model's lifecycle.
     */
    public final void registerNewPhone(String phone, String code) {
        RegisterParams params = new RegisterParams();
        params.setPhone(phone);
        params.setCode(code);
        params.setPassword(password);
        Observable<UserAuthEntity> observable = MemberRepository.registerUser(params);
        observable.delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Context activity = getContext();
                        if (activity instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) activity).showMaterLoading(getContext(), getStrings(R.string.loading));
                        }
                    }
                })
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object re) {
                        ToastHelper.showMessage(getContext(), getStrings(R.string.change_phone_success));
                    }
                })
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // VerifyPasswordViewModel listens for this event and finishes its own
                        // screen, in addition to the finishActivity call below.
                        RxBus.getDefault().send("", EventConstants.EVENT_CHANGE_PHONE);
                        // 关闭验证密码页面和当前页面
                        AppManager.finishActivity(VerifyPasswordActivity.class);
                        getView().getActivity().finish();
                    }
                })
                .doOnError(createErrorHandler())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Context activity = getContext();
                        if (activity instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) activity).hideMaterLoading();
                        }
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "postNewPhone"));
    }

    /**
     * Bind-mode request: the same parameters plus the token from userAuth. Returns silently when
     * userAuth is null, so setUserAuth must run before the form is submitted. On success it shows
     * a fixed toast through EventTracker2 and closes only this screen.
     */
    public final void bindWithAuth(String phone, String code) {
        if (userAuth == null) {
            return;
        }
        RegisterParams params = new RegisterParams();
        params.setPhone(phone);
        params.setCode(code);
        params.setApiToken(userAuth.getApiToken());
        params.setPassword(password);

        Observable<UserAuthEntity> observable = MemberRepository.registerUser(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Context activity = getContext();
                        if (activity instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) activity).showMaterLoading(getContext(), getStrings(R.string.loading));
                        }
                    }
                })
                .doOnNext(new Action1<UserAuthEntity>() {
                    @Override
                    public void call(UserAuthEntity userAuth) {
                        EventTracker2.showToast(getContext(), "微信完成登录");
                        getView().getActivity().finish();
                    }
                })
                .doOnError(createErrorHandler())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Context activity = getContext();
                        if (activity instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) activity).hideMaterLoading();
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("checkRegister"));
    }


    /**
     * Sends only when the phone passes hasValue and the code passes isSixDigitCode. Otherwise the
     * first problem found is reported. A blank phone gets the length message, and a non-blank but
     * rejected phone gets the format message. With a good phone, a code failing isSixChars gets
     * the length message, and one passing isSixChars but failing isSixDigitCode gets the code
     * message. Phone errors use setErrorText and code errors use setHighlightText.
     */
    public final void submitForm(String phone, String code) {
        if (getStore().hasValue(phone) && getStore().isSixDigitCode(code)) {
            // 注册绑定
            if (!changing) {
                bindWithAuth(phone, code);
            } else {
                // 修改绑定
                registerNewPhone(phone, code);
            }
        } else {
            if (!getStore().hasValue(phone)) {
                if (!getStore().isNotBlank(phone)) {
                    getPhoneItem().setErrorText(getStrings(R.string.login_phone_length_valid));
                } else {
                    getPhoneItem().setErrorText(getStrings(R.string.login_phone_valid));
                }
            } else if (!getStore().isSixChars(code)) {
                getCodeItem().setHighlightText(getStrings(R.string.login_code_length_valid));
            } else {
                getCodeItem().setHighlightText(getStrings(R.string.login_code_valid));
            }
        }
    }

    /**
     * Both this and createFinishItem build a complete button wired to createSubmitAction; addItems
     * uses this one in change mode and the other in bind mode.
     */
    public LoginBottomViewModel createSubmitItem() {
        String title = getStrings(R.string.complete);
        return new LoginBottomViewModel(title, false,
                createSubmitAction(), null);
    }

    public LoginBottomViewModel createFinishItem() {
        String title = getStrings(R.string.complete);
        return new LoginBottomViewModel(title, false,
                createSubmitAction(), null);
    }

    /**
     * Created on the first call and reused, so every caller edits the same field. The title
     * depends on changing, which the constructor sets before any call.
     */
    public LoginInputViewModel getPhoneItem() {


        if (phoneItem == null) {
            String title = getStrings(changing ? R.string.new_phone : R.string.phone_number);
            phoneItem = new LoginInputViewModel()
                    .setTitle(title)
                    .setInputType(InputType.TYPE_CLASS_PHONE)
                    .setTextSize(0.0F)
                    .setMaxLength(11);
        }
        return phoneItem;
    }

    /**
     * A single lazily created instance like the phone field; its send button runs
     * createSendCodeAction, and onRequestSuccess starts its countdown.
     */
    public PhoneInputViewModel getCodeItem() {
        if (codeItem == null) {
            codeItem = new PhoneInputViewModel()
                    .setPhone(getStrings(R.string.login_verify_code))
                    .setSecondaryText(getStrings(R.string.login_send_code))
                    .setCounter(2)
                    .setLengthLimit(6)
                    .setSendAction(createSendCodeAction());
        }
        return codeItem;
    }

    public final void addItems() {
        // The title text differs by mode but is added hidden; items appear as title, phone, code,
        // button.
        String title = getStrings(changing ? R.string.change_phone : R.string.bind_phone);
        setUseParent(false);
        getAdapter().onFinishLoadMore(true);
        getAdapter().add(new LoginTitleViewModel(title).setVisible(false));
        getAdapter().add(getPhoneItem());
        getAdapter().add(getCodeItem());
        getAdapter().add(changing ? this.createSubmitItem() : this.createFinishItem());
    }

    @Override
    public void onViewAttached(View view) {
        addItems();
        notifyDataChanged();
    }

    @Override
    public void initHeader(ViewGroup container) {
        SectionViewModel sectionViewModel = new SectionViewModel.SectionBuilder().addHeaderItem(
                new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                        .setIconRes(R.drawable.ic_left_arrow_black)
                        .setUseParent(true)
        ).setIconRes(R.color.transparent).build();
        ViewModelHelper.bind(container, this, new StatusBarViewModel2());
        ViewModelHelper.bind(container, this, sectionViewModel);
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    /**
     * The phone field's current text, read fresh on each call; createSubmitAction also passes it
     * as the phone to submit.
     */
    @Override
    public String getRequestKey() {
        return getPhoneItem().getExtraField().get();
    }

    @Override
    public String getRequestPath() {
        return "bind_phone";
    }

    /**
     * A successful code request starts the code field's countdown.
     */
    @Override
    public void onRequestSuccess() {
        getCodeItem().startCountdown();
    }

    /**
     * Code request errors are shown on the phone field, not on the code field.
     */
    @Override
    public void onRequestError(String error) {
        getPhoneItem().setErrorText(error);
    }

    public void showCodeError(String error) {
        getCodeItem().setHighlightText(error);
    }

    /**
     * The typed code is read from the code item's placeholder field, the same accessor
     * VerifyPasswordViewModel uses for its password text.
     */
    public String getCode() {
        return getCodeItem().getPlaceholder().get();
    }

    public final Action0 createSubmitAction() {
        return new Action0() {
            @Override
            public void call() {
                submitForm(getRequestKey(), getCode());
            }
        };
    }

    /**
     * Checks for a blank phone before checking its format, the reverse of submitForm's order,
     * though each case gives the same message there. phoneItem is read directly for the area code
     * and is non-null here because getPhoneItem has already run.
     */
    public final Action0 createSendCodeAction() {
        return new Action0() {
            @Override
            public void call() {

                String phone = getPhoneItem().getExtraField().get();
                if (!getStore().isNotBlank(phone)) {
                    getPhoneItem().setErrorText(getStrings(R.string.login_phone_length_valid));
                } else if (!getStore().hasValue(phone)) {
                    getPhoneItem().setErrorText(getStrings(R.string.login_phone_valid));
                } else {
                    requestSmsCode(phoneItem.getAreaCode());
                    EventTracker2.showToast(getContext(), "微信短信验证");
                }
            }

        };
    }


    /**
     * Fluent setter meant to be chained after the constructor; it must be called before a
     * bind-mode submit.
     */
    public BindPhoneViewModel setUserAuth(UserAuthEntity userAuth) {
        this.userAuth = userAuth;
        return this;
    }
}
