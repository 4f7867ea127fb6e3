/*
 * Base view model for screens that request an SMS verification code. requestSmsCode runs the
 * AccountApi call on an IO thread and shows a loading dialog when the context supports one. It
 * delivers the result on the main thread to the subclass hooks: onRequestSuccess on success, and
 * on failure createErrorHandler and showError route to onRequestError or a toast. The loading
 * dialog is hidden on completion or in the error handler. Subclasses supply the request key and
 * path, and a lazily created validator backs the string checks.
 */
package app.list;

import android.content.Context;
import android.text.TextUtils;

import com.elrelor.android.R;
import com.elrelor.android.exception.VerifyException;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.api2.AccountApi;
import app.widget.BaseLoginPageViewModel;
import ui.binding2.RecyclerPageBinding;
import util.validate.DefaultStringValidator;

public abstract class ApiViewModel<T extends ActivityInterface<RecyclerPageBinding>> extends BaseLoginPageViewModel<T> {

    /**
     * Created on first use by getStore, so read it through that method rather than directly.
     */
    public DefaultStringValidator store;

    public DefaultStringValidator getStore() {
        if (store == null) {
            store = new DefaultStringValidator();
        }
        return store;
    }

    /**
     * Codes 2001 and 2021 go to the subclass; every other code becomes a toast. Appending an empty
     * string turns a null message into the text "null" rather than passing null.
     */
    public void showError(VerifyException e) {
        if (e == null) {
            return;
        }
        switch (e.getCode()) {
            case 2001:
            case 2021:
                onRequestError(e.getMessage() + "");
                break;
            default:
                ToastHelper.showMessage(getContext(), e.getMessage() + "");
                break;
        }
    }

    /**
     * Requests an SMS verification code for the given phone number.
     */
    public void requestSmsCode(final String phone) {
        // Because observeOn sits after subscribeOn, the doOnNext, doOnError and doOnCompleted
        // actions below run on the main thread, while the request itself runs on an IO thread.
        AccountApi.sendVerificationCode(getRequestKey(), getRequestPath(), phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object s) {
                        // Called for each emitted item, before completion hides the loading
                        // dialog.
                        onRequestSuccess();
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
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "_getSmsCode_"));
    }

    /**
     * Passed to AccountApi together with getRequestKey for every code request.
     */
    public abstract String getRequestPath();

    /**
     * 创建统一错误处理
     */
    public Action1<Throwable> createErrorHandler() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                if (e instanceof VerifyException) {
                    showError((VerifyException) e);
                } else {
                    // An empty message and host-resolution failures, whose messages contain "No
                    // address" or "associated with hostname", both show the generic network-error
                    // text. Any other message is shown as it is.
                    if (TextUtils.isEmpty(e.getMessage())) {
                        ToastHelper.showMessage(getContext(), "网络错误");
                    } else if (e.getMessage().contains("No address") || e.getMessage().contains("associated with hostname")) {
                        ToastHelper.showMessage(getContext(), "网络错误");
                    } else {
                        ToastHelper.showMessage(getContext(), e.getMessage());
                    }
                }
                // The loading dialog is hidden here because doOnCompleted never runs after an
                // error.
                Context context = getContext();
                if (context == null) {
                    return;
                }
                if (context instanceof MaterLoaingInterface) {
                    ((MaterLoaingInterface) context).hideMaterLoading();
                }
            }
        };
    }

    /**
     * These four checks only delegate to the shared validator, so their results depend solely on
     * the string passed in.
     */
    public boolean isFirstLaunch(String code) {
        return getStore().isSixChars(code);
    }

    public boolean isLoggedIn(String phone) {
        return this.getStore().isSixDigitCode(phone);
    }

    public boolean isCached(String token) {
        return this.getStore().isNotBlank(token);
    }

    public boolean isSaved(String user) {
        return this.getStore().hasValue(user);
    }

    public abstract void onRequestSuccess();

    /**
     * Receives the message of a VerifyException with code 2001 or 2021.
     */
    public abstract void onRequestError(String message);

    public abstract String getRequestKey();
}
