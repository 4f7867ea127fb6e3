/*
 * Builds the set-password screen for a newly verified phone and submits that password with the
 * phone and session token given to the constructor. onViewAttached fills the list with a title,
 * the password field, a text block and a complete button. The button's action reads the field,
 * checkPassword validates it, and only then does bindNewPhone send the request. passwordItem is
 * created by addItems, so the submit and error paths rely on the view having been attached first.
 */
package account.security;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.user.UserSession;
import util.validate.DefaultStringValidator;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.view.activity.setting.VerifyNewPhoneActivity;

import app.login.LoginBottomViewModel;
import app.login.LoginInputViewModel;
import app.login.LoginTitleViewModel;

import app.api2.MemberRepository;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;

import java.util.concurrent.TimeUnit;

import app.viewmodel2.StatusBarViewModel2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.widget.ActionItemViewModel;
import app.widget.BaseLoginPageViewModel;
import app.widget.LayoutViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerPageBinding;

/**
 * 绑定手机
 */
public class BindNewPhoneViewModel extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {
    /**
     * Written into UserSession once the bind succeeds; it is set through setUserAuth, and if that
     * was never called, null is what gets stored.
     */
    public UserAuthEntity userAuth;

    /**
     * Decides in checkPassword whether the typed password may be sent at all.
     */
    public DefaultStringValidator validator = new DefaultStringValidator();
    public LoginInputViewModel passwordItem;
    /**
     * Both this and sessionToken are fixed at construction and sent unchanged with the password in
     * bindNewPhone.
     */
    public String phone;
    public String sessionToken;


    public BindNewPhoneViewModel(String phone, String sessionToken) {
        this.phone = phone;
        this.sessionToken = sessionToken;
    }

    /**
     * Sends phone, password and session token on an I/O thread and handles the reply on the main
     * thread. The loading dialog appears only when the context implements MaterLoaingInterface. A
     * result first records the session and shows the toast; the delay makes the closing step run
     * one second later. Errors are shown under the password field, and the final subscriber only
     * logs them.
     */
    public final void bindNewPhone(String password) {
        Observable<Object> observable = MemberRepository.updateThreeFields(phone, password, sessionToken);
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
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastHelper.showMessage(getContext(), getStrings(R.string.bind_phone_success));
                        // Stores the entity passed to setUserAuth, not the reply, then broadcasts
                        // login success and saves the ifExit flag in Config.
                        UserSession.getInstance().setUserAuth(userAuth);
                        RxBus.getDefault().send(new Object(), EventConstants.EVENT_LOGIN_SUCCESS);
                        Config.putBoolean("ifExit", true);
                    }
                })
                .delay(1000, TimeUnit.MILLISECONDS)
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        //关闭验证新手机页面和当前页面
                        AppManager.finishActivity(VerifyNewPhoneActivity.class);
                        getView().getActivity().finish();
                        RxBus.getDefault().send(new Object(), EventConstants.EVENT_BIND_NEW_PHONE_SUCCESS);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The server message becomes the password field's error. The loading
                        // dialog is hidden here because doOnCompleted does not run after an error.
                        passwordItem.setErrorText(throwable.getMessage());
                        Context activity = getContext();
                        if (activity instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) activity).hideMaterLoading();
                        }
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Context activity = getContext();
                        if (activity instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) activity).hideMaterLoading();
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable(""));
    }


    /**
     * The password field is kept in passwordItem so the submit action and error handler can reach
     * it. Items appear in the order added: title, password, fixed text layout, complete button.
     */
    public final void addItems() {
        passwordItem = new LoginInputViewModel(getResources().getString(R.string.set_password),
                3,
                0.0F,
                11);

        setUseParent(false);
        getAdapter().onFinishLoadMore(true);
        getAdapter().add(new LoginTitleViewModel(getResources().getString(R.string.bind_phone)));
        getAdapter().add(passwordItem);
        getAdapter().add(new LayoutViewModel(R.layout.item_bind_phone_text));
        getAdapter().add(new LoginBottomViewModel(getResources().getString(R.string.complete), false, createSubmitAction(), null));

    }

    /**
     * Valid input goes straight to the request. Otherwise, input that isNotEmpty accepts gets the
     * format error and an empty one gets the length message; for example, an empty string yields
     * login_password_length_valid.
     */
    public final void checkPassword(String password) {
        if (validator.hasText(password)) {
            bindNewPhone(password);
        } else {
            if (validator.isNotEmpty(password)) {
                passwordItem.setErrorText(getStrings(R.string.register_pwd_error));
            } else {
                passwordItem.setErrorText(getStrings(R.string.login_password_length_valid));
            }
        }
    }

    @Override
    public void onViewAttached(View view) {
        setUseParent(false);
        // The list is built and then refreshed with notifyDataChanged so the new items are drawn.
        addItems();
        notifyDataChanged();
    }

    @Override
    public void initHeader(ViewGroup container) {
        // The header holds only a back button with a black left arrow on a transparent section,
        // bound after a status bar view model.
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
     * The field is read when the button is pressed, not when the action is created, so it always
     * sees the latest text.
     */
    public final Action0 createSubmitAction() {
        return new Action0() {
            @Override
            public void call() {
                String password = passwordItem.getExtraField().get();
                checkPassword(password);
            }
        };
    }

    public BindNewPhoneViewModel setUserAuth(UserAuthEntity userAuth) {
        this.userAuth = userAuth;
        return this;
    }

}
