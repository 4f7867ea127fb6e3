/*
 * Backs a verification code input row on the same layout as PhoneInputViewModel. It has an error
 * state that shows a message, turns the underline red and shakes the field, and any edit clears
 * that state. A 60-second countdown hides the send button until a new code may be requested.
 * Length is capped by a plain LengthFilter installed in bindView on attach. Unlike the phone row,
 * it keeps the underline as a ready Drawable rather than a color id.
 */
package app.login;

import app.util.FontManager;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.dynamicanimation.animation.SpringAnimation;

import app.common.SpringAnimationHelper;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Timers;
import io.galvafen.utils.util.Views;

import rx.functions.Action0;

import app.databinding.LoginInputSecondBinding;

public class VerifyCodeViewModel extends BaseViewModel<ViewInterface<LoginInputSecondBinding>> {
    /**
     * Set through setErrorVisible, which also changes the underline and starts the shake.
     */
    public ObservableBoolean errorVisible = new ObservableBoolean(false);
    public ObservableField<String> inputText = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    /**
     * Holds a View visibility constant. The countdown sets it to GONE and sets it back to VISIBLE
     * when it ends.
     */
    public ObservableInt sendButtonVisibility = new ObservableInt();
    public ObservableField<String> placeholder = new ObservableField<>();

    public ObservableField<String> getPlaceholder() {
        return placeholder;
    }

    public ObservableInt secondaryCount = new ObservableInt();

    public ObservableInt getSecondaryCount() {
        return secondaryCount;
    }

    public ObservableField<String> errorMessage = new ObservableField<>();

    /**
     * Built in bindView. Until then it is null and the delayed shake skips it.
     */
    public SpringAnimation shakeAnimation;

    /**
     * A value of 0 installs no filter. Changes take effect only at the next bindView.
     */
    public int maxLength;

    /**
     * Resolved from color resources through getDrawables when the error state changes and in
     * bindView.
     */
    public ObservableField<Drawable> underlineDrawable = new ObservableField<>();
    public Action0 sendAction;

    // 是否倒数中
    public ObservableBoolean counting = new ObservableBoolean(false);
    public ObservableBoolean busy = new ObservableBoolean(false);
    /**
     * Seconds left in the current countdown.
     */
    public int countdown;
    /**
     * Handle of the running interval. It is killed and replaced on each startCountdown.
     */
    private Runnable countdownTimer;

    // 是否自动聚焦，默认为false
    public boolean autoFocus;

    public ObservableField<String> countdownText = new ObservableField<>();
    public ObservableField<String> titleText = new ObservableField<>();

    /**
     * Null input text and subtitle are stored as empty strings; the other values are stored as
     * given.
     */
    public VerifyCodeViewModel(String inputText, String subtitle, int sendButtonVisibility, int secondaryCount, int maxLength, Action0 sendAction) {
        this.inputText.set(nullToEmpty(inputText));
        this.subtitle.set(nullToEmpty(subtitle));
        this.sendButtonVisibility.set(sendButtonVisibility);
        this.secondaryCount.set(secondaryCount);
        this.maxLength = maxLength;
        this.sendAction = sendAction;
    }

    public VerifyCodeViewModel() {
    }

    /**
     * 启动倒计时
     */
    public void startCountdown() {
        sendButtonVisibility.set(View.GONE);
        counting.set(true);
        countdown = 60;
        countdownText.set(getStringFormatArgs(R.string.get_code_again, countdown));
        Timers.kill(countdownTimer);
        countdownTimer = Timers.setInterval(new Runnable() {
            @Override
            public void run() {
                countdown--;
                if (countdown > 0) {
                    countdownText.set(getStringFormatArgs(R.string.get_code_again, countdown));
                } else {
                    sendButtonVisibility.set(View.VISIBLE);
                    counting.set(false);
                    Timers.kill(countdownTimer);
                }
            }
        }, 1000L);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_login_input_second;
    }

    @Override
    public void onViewAttached(View view) {
        bindView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timers.killAll();
    }

    /**
     * 数据绑定
     */
    public final void bindView() {
        FontManager.applySourceHanSerifDefault(getView().getBinding().titleText);
        underlineDrawable.set(getDrawables(R.color.color_bg_D3D7DA));
        Views.onChangeCursorColor(getView().getBinding().inputField, R.color.efdc70);
        // 最大长度限制
        if (maxLength != 0) {
            getView().getBinding().inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        getView().getBinding().inputField.addTextChangedListener(createTextWatcher());
        shakeAnimation = SpringAnimationHelper.createTranslationSpring(getView().getBinding().inputField);

        if (autoFocus) {
            getView().getBinding().inputField.requestFocus();
        }
    }

    /**
     * Returns a new watcher on each call. Each text change clears the error state.
     */
    public TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setErrorVisible(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public final String nullToEmpty(String text) {
        if (text == null) {
            return "";
        }
        return text;
    }

    /**
     * Example: setErrorMessage("x") stores "x", shows it, turns the underline to C94500 and shakes
     * the field after 100 ms.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage.set(errorMessage);
        setErrorVisible(true);
    }

    /**
     * Needs an attached view, because the shake is posted through the binding.
     */
    public void setErrorVisible(boolean errorVisible) {
        this.errorVisible.set(errorVisible);
        if (errorVisible) {
            // 错误，显示红色
            underlineDrawable.set(getDrawables(R.color.color_bg_C94500));
            getView().getBinding().inputField.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shakeAnimation != null) {
                        shakeAnimation.setStartValue(100);
                        shakeAnimation.start();
                    }
                }
            }, 100L);
        } else {
            // 非错误，显示默认颜色
            underlineDrawable.set(getDrawables(R.color.color_bg_D3D7DA));
        }
    }

    /**
     * Returns a new listener on each call. It reads sendAction when clicked, so a later
     * setSendAction still takes effect.
     */
    public View.OnClickListener getSendClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sendAction != null) {
                    sendAction.call();
                }
            }
        };
    }

    public VerifyCodeViewModel setSendAction(Action0 sendAction) {
        this.sendAction = sendAction;
        return this;
    }

    public ObservableBoolean getErrorVisible() {
        return errorVisible;
    }

    public ObservableField<String> getInputText() {
        return inputText;
    }

    public VerifyCodeViewModel setInputText(String inputText) {
        this.inputText.set(inputText);
        return this;
    }

    public ObservableInt getSendButtonVisibility() {
        return sendButtonVisibility;
    }

    public VerifyCodeViewModel setSendButtonVisibility(int sendButtonVisibility) {
        this.sendButtonVisibility.set(sendButtonVisibility);
        return this;
    }

    public ObservableField<String> getSubtitle() {
        return subtitle;
    }

    /**
     * Read only in bindView, so it must be set before the view attaches.
     */
    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public VerifyCodeViewModel setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }

    public VerifyCodeViewModel setSecondaryCount(int secondaryCount) {
        this.secondaryCount.set(secondaryCount);
        return this;
    }

    /**
     * Has no effect on a field already bound until bindView runs again.
     */
    public VerifyCodeViewModel setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }
}
