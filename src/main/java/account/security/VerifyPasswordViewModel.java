/*
 * Asks for the current password before a phone change. onViewAttached builds a title, a password
 * field and a next button, and listens for EVENT_CHANGE_PHONE, closing this screen when it
 * arrives. The next action rejects an empty password locally; otherwise verifyPassword sends it
 * through MemberRepository and, on success, opens LoginOrRegisterActivity with the password.
 * Failures show the server message under the password field.
 */
package account.security;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import app.login.LoginBottomViewModel;
import app.login.LoginTitleViewModel;
import app.login.PhoneInputViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.util.Strings;

import app.viewmodel2.StatusBarViewModel2;

import app.api2.MemberRepository;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.widget.BaseLoginPageViewModel;
import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerPageBinding;

/**
 * 验证密码
 */
public class VerifyPasswordViewModel extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {
    /**
     * Created in addItems and read by the next action, verifyPassword and the error action, so all
     * three need the view attached first.
     */
    public PhoneInputViewModel passwordItem;


    /**
     * Runs the check on an I/O thread and handles the result on the main thread, bound to this
     * view model's lifecycle. A successful result launches LoginOrRegisterActivity, passing 4 and
     * the same password. The loading dialog is hidden on completion, or by createErrorAction when
     * an error skips completion.
     */
    public final void verifyPassword() {
        String password = passwordItem.getPlaceholder().get();
        Observable<Object> observable = MemberRepository.removeItemByKey(password);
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
                    public void call(Object bindingSuccess) {
                        LoginOrRegisterActivity.launchWithPassword(getContext(), 4, password);
                    }
                })
                .doOnError(createErrorAction())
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
                .subscribe(Actions.empty(), RxActions.printThrowable("checkPassword"));


    }


    public final void addItems() {

        // The input type combines TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD so typed
        // characters are masked.
        passwordItem = new PhoneInputViewModel(getResources().getString(R.string.input_password), null, 8, InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT, 20, null)
                .setHintText("请输入密码");
        getAdapter().add(new LoginTitleViewModel(getStrings(R.string.change_phone)));
        getAdapter().add(passwordItem);

        getAdapter().add(new LoginBottomViewModel(getResources().getString(R.string.next), false, createNextAction(), null));
        // Refreshes the list here, so onViewAttached needs no separate notify after addItems.
        notifyDataChanged();
    }

    @Override
    public void onViewAttached(View view) {
        setUseParent(false);
        addItems();

        // BindPhoneViewModel sends this event after a phone change succeeds, and finishing here
        // closes this screen as well. The subscription is bound to this view model's lifecycle.
        RxBus.getDefault().receiveEvent(Object.class,
                EventConstants.EVENT_CHANGE_PHONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object next) {
                        getView().getActivity().finish();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(
                                this.getClass().getSimpleName() + "_subChangePhoneEvent_"));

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
     * Only an empty password is caught locally, using Strings.isEmpty; any other text goes to the
     * server. The message goes into the field's highlight text.
     */
    public final Action0 createNextAction() {
        return new Action0() {
            @Override
            public void call() {
                boolean emptyPassword = Strings.isEmpty(passwordItem.getPlaceholder().get());
                if (emptyPassword) {
                    passwordItem.setHighlightText(getStrings(R.string.login_password_length_valid));
                } else {
                    verifyPassword();
                }

            }
        };
    }

    /**
     * Shared error step: the throwable's message is shown on the password field and the loading
     * dialog is hidden, since completion does not follow an error.
     */
    public final Action1<Throwable> createErrorAction() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                passwordItem.setHighlightText(throwable.getMessage());
                Context activity = getContext();
                if (activity instanceof MaterLoaingInterface) {
                    ((MaterLoaingInterface) activity).hideMaterLoading();
                }
            }
        };
    }

}
