/*
 * Manages an SMS code entry row: a code input widget, a countdown label that also acts as the
 * resend button, and hint and error texts. On attach, observeCodeInput starts a 60-second
 * countdown and listens for the widget to complete. A completed code is stored in verificationCode
 * before completeAction runs, so that action can read it through getCode. Tapping the label runs
 * resendAction and restarts the countdown, which keeps the label disabled until the count reaches
 * zero; onDestroy kills the timers and detaches the completion listener.
 */
package app.login;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.VerificateCodeInput;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Timers;

import rx.functions.Action0;

import app.databinding.SmsCodeBinding;

public class SmsCodeViewModel extends BaseViewModel<ViewInterface<SmsCodeBinding>> {

    public ObservableField<String> countdownText = new ObservableField<>();
    public ObservableField<String> hintText = new ObservableField<>();
    public ObservableField<String> errorText = new ObservableField<>();

    /**
     * Seconds left; each startCountdown resets it to 60, and the timer lowers it by one each
     * second.
     */
    public int countdownSeconds = 60;
    public ObservableField<String> verificationCode = new ObservableField<>();

    public String phoneNumber;
    public Action0 completeAction;
    public Action0 resendAction;

    private void onResendClicked(View view) {
        if (resendAction != null) {
            resendAction.call();
        }
        // The countdown restarts even when no resendAction is set.
        startCountdown();
    }

    /**
     * 开始计时并监听验证码输入完成
     */
    public final void observeCodeInput() {
        startCountdown();
        getView().getBinding().codeInput.setOnCompleteListener(new VerificateCodeInput.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                verificationCode.set(code);
                if (completeAction != null) {
                    completeAction.call();
                }
            }

            @Override
            public void onInvalid() {

            }
        });
    }

    @Override
    public void onViewAttached(View view) {
        observeCodeInput();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timers.killAll();
        getView().getBinding().codeInput.setOnCompleteListener(null);
    }

    @Override
    public void setDayNightModeThings(boolean isNight) {
        super.setDayNightModeThings(isNight);
        // Refreshes the widget's text colors only when a binding and codeInput exist; otherwise
        // only the base behavior runs.
        if (isViewBindingValid() && getView().getBinding().codeInput != null) {
            getView().getBinding().codeInput.refreshTextColors();
        }
    }

    /**
     * 开始计时
     */
    public void startCountdown() {
        // Timers.killAll runs first, so a restart replaces the previous interval instead of
        // running beside it.
        Timers.killAll();
        getView().getBinding().labelAction.setEnabled(false);
        countdownSeconds = 60;
        countdownText.set(countdownSeconds + " 秒后重新发送");
        Timers.setInterval(new Runnable() {
            @Override
            public void run() {
                // Trace: the text shows 60 at start, 59 after one second and 1 after 59 seconds.
                // On the 60th tick the count reaches 0, the text becomes the resend label and
                // labelAction is enabled again.
                countdownSeconds--;
                if (countdownSeconds > 0) {
                    countdownText.set(countdownSeconds + " 秒后重新发送");
                } else {
                    countdownText.set("重新发送");
                    // Unlike the start of the method, this tick checks for a view and a binding,
                    // since it runs later from the timer.
                    if (getView() != null && getView().getBinding() != null) {
                        getView().getBinding().labelAction.setEnabled(true);
                    }
                }
            }
        }, 1000);

    }

    public View.OnClickListener getResendClickListener() {
        return this::onResendClicked;
    }

    public SmsCodeViewModel setResendAction(Action0 resendAction) {
        this.resendAction = resendAction;
        return this;
    }

    public SmsCodeViewModel setCompleteAction(Action0 completeAction) {
        this.completeAction = completeAction;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_sms_code;
    }

    public void setVerificationCode(ObservableField<String> verificationCode) {
        // Replaces the field object, so getCode and the completion listener use the new one from
        // then on.
        this.verificationCode = verificationCode;
    }

    public String getCode() {
        return verificationCode.get();
    }

    public SmsCodeViewModel setHintText(String hintText) {
        this.hintText.set(hintText);
        return this;
    }

    public SmsCodeViewModel setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public SmsCodeViewModel setErrorText(String errorText) {
        this.errorText.set(errorText);
        return this;
    }

    public ObservableField<String> getErrorText() {
        return errorText;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Action0 getResendAction() {
        return resendAction;
    }
}
