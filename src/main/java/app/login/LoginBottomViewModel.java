/*
 * Drives the bottom part of the login screen: a submit button, a register button, a third button
 * and an agreement checkbox. Two separate switches shape the checkbox. `enabled` makes submit wait
 * for `agreed` and lets a tap on the root toggle the box. `requireAgreement` sends check requests
 * to an outside callback instead of setting `checked` directly. Phone input events from the bus
 * arrive through setChecked. Checkbox changes are broadcast as "event_login_check_enable".
 */
package app.login;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelActivity;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ItemLoginBottomBinding;

public class LoginBottomViewModel extends BaseViewModel<ViewInterface<ItemLoginBottomBinding>> {
  /**
   * Gets the `checked` field itself, so the caller decides on the new value and sets it.
   */
  public interface AgreementCallback {
        void onCheckRequested(ObservableField<Boolean> checked);
    }
    public ObservableField<String> text = new ObservableField<>();
    public ObservableField<Boolean> checkVisible = new ObservableField<>();
    /**
     * Starts true; configureAgreement(true, ...) resets it to false.
     */
    public ObservableField<Boolean> checked = new ObservableField<>(true);

    /**
     * Any of the three actions may be null; each click handler skips a null action.
     */
    public Action0 registerAction;
    public Action0 submitAction;
    public Action0 thirdAction;
    /**
     * When true, submit is blocked until `agreed` is true, and taps on the root row toggle the
     * box.
     */
    public boolean enabled = false; // 开关是否可用
    public ObservableBoolean requireAgreement = new ObservableBoolean(false);
/**
 * For example, configureAgreement(true, cb) leaves `checked` false, and later phone input events
 * call cb instead of changing `checked`. With false, `checked` keeps its current value and events
 * set it directly.
 */
public LoginBottomViewModel configureAgreement(boolean enabled, AgreementCallback callback) {
    requireAgreement.set(enabled);
    this.setCallback = callback;
    if (requireAgreement.get()) {
        checked.set(false);
    }
    return this;
}

    public AgreementCallback setCallback;
    /**
     * Read only by onSubmitClick. setEnabled keeps it equal to !enabled until a checkbox change
     * updates it.
     */
    public ObservableBoolean agreed      = new ObservableBoolean(false);

    public LoginBottomViewModel() {
    }

    /**
     * `enabled` still holds its initial false here, so `agreed` starts true. A later
     * setEnabled(true) sets it to false.
     */
    public LoginBottomViewModel(String text, Boolean checkVisible, Action0 submitAction, Action0 registerAction) {
        this.text.set(nullToEmpty(text));
        this.checkVisible.set(checkVisible);
        this.submitAction = submitAction;
        this.registerAction = registerAction;
        agreed.set(!enabled);
        // Each phone input event is applied through setChecked on the main thread until the view
        // model is destroyed. Errors are only printed.
        RxBus.getDefault().receiveEvent(Boolean.class, EventConstants.EVENT_PHONE_INPUT_ENABLE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onPhoneInputEnable)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--ItemLoginBottomViewModel--"));
    }

    /**
     * Passes through setChecked, so under requireAgreement the event asks the callback and its
     * boolean value is not used.
     */
    private void onPhoneInputEnable(Boolean enabled) {
        setChecked(enabled);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_login_bottom;
    }

    @Override
    public void onViewAttached(View view) {
        if (isViewBindingValid()
                && getView().getBinding().tvSubmit != null) {
            ColorStateList colorStates = getResources().getColorStateList(R.color.selector_login_text_color);
            getView().getBinding().tvSubmit.setTextColor(colorStates);
        }
        // Runs on every attach, after the guarded text color step.
        getView().getBinding().cbAgree.setButtonDrawable(R.drawable.selector_gold_tick_checked);
        getView().getBinding().llRoot.setOnClickListener(this::onCheckToggle);
        // With the switch on, the box starts unchecked, and false is broadcast so listeners start
        // from "not agreed".
        if (enabled) {
            getView().getBinding().cbAgree.setChecked(false);
            RxBus.getDefault().send(false, "event_login_check_enable");
        }
    }

    /**
     * Reapplies the text color and tick drawable from onViewAttached, with each step guarded by
     * binding validity and a null check.
     */
    @Override
    public void setDayNightModeThings(boolean isDayNightMode) {
        super.setDayNightModeThings(isDayNightMode);
        if (isViewBindingValid()
                && getView().getBinding().tvSubmit != null) {
            ColorStateList colorStates = getResources().getColorStateList(R.color.selector_login_text_color);
            getView().getBinding().tvSubmit.setTextColor(colorStates);
        }
        if (isViewBindingValid()
                && getView().getBinding().cbAgree != null) {
            getView().getBinding().cbAgree.setButtonDrawable(R.drawable.selector_gold_tick_checked);
        }
    }

    public LoginBottomViewModel setText(String text) {
        this.text.set(text);
        return this;
    }

    public LoginBottomViewModel setSubmitAction(Action0 action0) {
        this.submitAction = action0;
        return this;
    }

    public LoginBottomViewModel setRegisterAction(Action0 action0) {
        this.registerAction = action0;
        return this;
    }

    public LoginBottomViewModel setThirdAction(Action0 thirdAction) {
        this.thirdAction = thirdAction;
        return this;
    }

    public LoginBottomViewModel setCheckVisible(boolean visible) {
        this.checkVisible.set(visible);
        return this;
    }

    /**
     * Has an effect only when the switch is on: it records the new state in `agreed` and
     * broadcasts it.
     */
    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        if (enabled) {
            agreed.set(isChecked);
            RxBus.getDefault().send(isChecked, "event_login_check_enable");
        }
    }

    /**
     * Example: with enabled true and agreed false, a 1000 ms toast is shown if the context is a
     * live ViewModelActivity, and submitAction is not called. With enabled false, submitAction
     * runs no matter what `agreed` holds.
     */
    private void onSubmitClick(View view) {
    if (enabled && !agreed.get()) {
        Context ctx = getContext();
        if (ctx instanceof ViewModelActivity) {
            ViewModelActivity activity = (ViewModelActivity) ctx;
            if (!activity.isDestroyed()) {
                activity.showToast("登录或注册前请先阅读并同意\n相关协议", 1000L);
            }
        }
        return; // 🚩阻断，不进入下一步
    }
    if (submitAction != null) {
        submitAction.call();
    }
}

    private void onRegisterClick(View view) {
        if (registerAction != null) {
            registerAction.call();
        }
    }

    private void onThirdClick(View view) {
        if (thirdAction != null) {
            thirdAction.call();
        }
    }

    private void onCheckToggle(View view) {
        // 开关未启用时不处理点击
        if (!enabled && getView().getBinding().cbAgree != null) return;

        // The new state is the opposite of what the box shows now.
        boolean current = !getView().getBinding().cbAgree.isChecked();

        // 切换勾选态
        getView().getBinding().cbAgree.setChecked(current);

        // 通知勾选状态变化
        RxBus.getDefault().send(current, "event_login_check_enable");
    }

    public ObservableField<String> getText() {
        return text;
    }

    public ObservableField<Boolean> getChecked() {
        return checked;
    }

    /**
     * Example: with requireAgreement false, setChecked(true) sets `checked` to true. With it true,
     * the argument is ignored and the callback, if there is one, receives the field.
     */
    public LoginBottomViewModel setChecked(Boolean checked) {
    if (requireAgreement.get()) {
        // 交给外部处理
        if (setCallback != null) {
            setCallback.onCheckRequested(this.checked);
        }
    } else {
        this.checked.set(checked);
    }
    return this;
}

    public CompoundButton.OnCheckedChangeListener getCheckChangeListener() {
        return this::onCheckChanged;
    }

    public ObservableField<Boolean> getCheckVisible() {
        return checkVisible;
    }

    /**
     * Returns "" for null and the same string otherwise.
     */
    public final String nullToEmpty(String text) {
        if (text == null) {
            return "";
        }
        return text;
    }

    public View.OnClickListener getSubmitClickListener() {
        return this::onSubmitClick;
    }

    public View.OnClickListener getRegisterClickListener() {
        return this::onRegisterClick;
    }

    public View.OnClickListener getThirdClickListener() {
        return this::onThirdClick;
    }

    // 强制设置是否可用
    public LoginBottomViewModel setEnabled(boolean enabled) {
        this.enabled = enabled;
        agreed.set(!enabled);
        return this;
    }
}
