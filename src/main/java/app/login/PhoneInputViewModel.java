/*
 * Backs one text input row, such as a phone field. It has a highlight state that turns the
 * underline red and shakes the field, a 60-second resend countdown, and optional broadcasting of
 * whether the field is non-empty. It limits length in one of two ways: a plain LengthFilter of
 * lengthLimit characters, or, when limitEnabled is set, a weighted cap of 20 that reverts the text
 * that goes over it. bindView runs on attach and wires the filter, the text watcher, the spring
 * animation and focus. Settings read by bindView must therefore be set before the view attaches.
 */
package app.login;

import app.util.FontManager;
import app.util.ToastUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.dynamicanimation.animation.SpringAnimation;

import app.common.SpringAnimationHelper;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;

import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelActivity;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Timers;
import io.galvafen.utils.util.Views;

import rx.functions.Action0;

import app.databinding.LoginInputSecondBinding;

public class PhoneInputViewModel extends BaseViewModel<ViewInterface<LoginInputSecondBinding>> {

    /**
     * Tracks the highlight state; setHighlighted also switches the underline color and starts the
     * shake.
     */
    public ObservableBoolean highlighted = new ObservableBoolean(false);
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> secondaryText = new ObservableField<>();
    /**
     * Holds a View visibility constant for the send control. startCountdown sets it to GONE and
     * sets it back to VISIBLE when the countdown ends.
     */
    public ObservableInt countdownVisibility = new ObservableInt();
    /**
     * Holds a color resource id, not a color value. getUnderlineDrawable turns it into a drawable.
     */
    public ObservableInt underlineColor = new ObservableInt(R.color.transparent);
    // 长度限制开关
    public boolean limitEnabled;
    /**
     * Created in bindView and null before that, which is why the delayed shake checks it.
     */
    public SpringAnimation shakeAnimation;
    /**
     * Shown when the weighted cap rejects an edit. If it is null or empty, no toast is shown.
     */
    public String toastMessage;
    public ObservableField<String> highlightText2 = new ObservableField<>();
    public ObservableField<String> hintText = new ObservableField<>();

    public ObservableField<String> placeholder = new ObservableField<>();

    public ObservableField<String> getPlaceholder() {
        return placeholder;
    }

    public ObservableInt counter = new ObservableInt();

    /**
     * Stores the text and turns the highlight on, which also starts the shake.
     */
    public void setHighlightText(String highlightText) {
        highlightText2.set(highlightText);
        setHighlighted(true);
    }

    /**
     * Needs an attached view, because it posts through the binding. For example, true sets the
     * underline to C94500 and, 100 ms later, starts the spring from 100. False sets the underline
     * back to D3D7DA.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted.set(highlighted);
        if (highlighted) {
            underlineColor.set(R.color.color_bg_C94500);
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
            underlineColor.set(R.color.color_bg_D3D7DA);
        }
    }

    /**
     * 字符串长度：根据不同类型的字符分配不同权重
     * 汉字算两个，代理字符（如Emoji的组成部分）各算两个，其余的算一个
     */
    public int countWeightedLength(String s) {
        int len1 = 0;
        int len2 = 0;
        int len3 = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // 普通中文
            if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
                len1++;
            } else if (Character.isSurrogate(c)) {  //Emoji等代理字符
                len3++;
            } else {  //英文、空格等
                len2++;
            }
        }
        // Example: "ab中" gives len2 = 2 and len1 = 1, so the result is 1*2 + 2 = 4.
        int weighted = len1 * 2 + len2 + len3 * 2;
        return weighted;
    }

    public Action0 sendAction;

    // 是否倒数中
    public ObservableBoolean counting = new ObservableBoolean(false);
    /**
     * Seconds left in the current countdown.
     */
    public int countdown;
    // 当前倒计时的定时任务，数完或重新开始时取消
    private Runnable countdownTimer;
    // true 发送统一的 EVENT_PHONE_INPUT_ENABLE
    public boolean sendInputEvent;
    // 是否自动聚焦，默认为false
    public boolean autoFocus;
    /**
     * A value of 0 installs no LengthFilter.
     */
    public int lengthLimit;

    public ObservableField<String> countdownText = new ObservableField<>();

    public PhoneInputViewModel(String phone, String secondaryText, int countdownVisibility, int counter, int lengthLimit, Action0 sendAction) {
        this.phone.set(nullToEmpty(phone));
        this.secondaryText.set(nullToEmpty(secondaryText));
        this.countdownVisibility.set(countdownVisibility);
        this.counter.set(counter);
        this.lengthLimit = lengthLimit;
        this.sendAction = sendAction;
    }

    public PhoneInputViewModel() {
    }

    /**
     * 启动倒计时
     */
    public void startCountdown() {
        // Example: the text shows 60 right away, and each 1000 ms tick lowers it. The tick that
        // takes countdown from 1 to 0 shows the send control again, clears `counting` and kills
        // the timer.
        countdownVisibility.set(View.GONE);
        counting.set(true);
        countdown = 60;
        countdownText.set(getStringFormatArgs(R.string.get_code_again, countdown));
        // Kills any countdown that is still running, so a restart does not leave two intervals
        // lowering the same counter.
        Timers.kill(countdownTimer);
        countdownTimer = Timers.setInterval(new Runnable() {
            @Override
            public void run() {
                countdown--;
                if (countdown > 0) {
                    countdownText.set(getStringFormatArgs(R.string.get_code_again, countdown));
                } else {
                    countdownVisibility.set(View.VISIBLE);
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
        underlineColor.set(R.color.color_bg_D3D7DA);
        Views.onChangeCursorColor(getView().getBinding().inputField, R.color.efdc70);
        // 最大长度限制
        if (lengthLimit != 0 && !isLimitEnabled()) {
            getView().getBinding().inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lengthLimit)});
        }
        getView().getBinding().inputField.addTextChangedListener(getTextWatcher());
        shakeAnimation = SpringAnimationHelper.createTranslationSpring(getView().getBinding().inputField);
        if (autoFocus) {
            getView().getBinding().inputField.requestFocus();
        }
    }

    /**
     * Returns a new watcher on each call, each with its own copy of the last accepted text.
     */
    public TextWatcher getTextWatcher() {
        return new TextWatcher() {
            public String textBeforeChanged = "";
            // The last text within the weighted cap, starting empty. An edit that goes over the
            // cap reverts to it.
            public String textAfterChanged = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textBeforeChanged = TextUtils.isEmpty(s) ? "" : s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the highlight and sets the underline back to default.
                setHighlighted(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Broadcasts whether the field is non-empty. LoginBottomViewModel receives this
                // event and applies it through its setChecked.
                if (sendInputEvent) {
                    RxBus.getDefault().send(s.length() > 0, EventConstants.EVENT_PHONE_INPUT_ENABLE);
                }
                if (!isLimitEnabled()) {
                    return;
                }
                if (s == null) {
                    return;
                }
                // Example: a 10-character Chinese string weighs 20 and is kept. Adding an 11th
                // gives 22, so the text reverts to the stored 10 characters and the cursor moves
                // to the end. The setText call runs this watcher again, with text that is within
                // the cap.
                if (countWeightedLength(s.toString()) > 20) {
                    getView().getBinding().inputField.setText(textAfterChanged);
                    if (textAfterChanged != null) {
                        // Moves the cursor to the end of the restored text; any exception is only
                        // printed.
                        try {
                            getView().getBinding().inputField.setSelection(textAfterChanged.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    if (TextUtils.isEmpty(getToastMessage())) {
                        return;
                    }
                    Context ctx = getContext();
                    // Outside a ViewModelActivity the message goes through ToastUtil; inside one
                    // it is shown for 800 ms.
                    if (!(ctx instanceof ViewModelActivity)) {
                        ToastUtil.showToastReusing(getToastMessage());
                        return;
                    }
                    ((ViewModelActivity) ctx).showToast(getToastMessage(), 800L);
                } else {
                    textAfterChanged = s.toString();
                }
            }
        };
    }

    public final String nullToEmpty(String text) {
        if (text == null) {
            return "";
        }
        return text;
    }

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

    public PhoneInputViewModel setSendAction(Action0 sendAction) {
        this.sendAction = sendAction;
        return this;
    }

    /**
     * Replaces the observable object instead of setting its value.
     */
    public void setUnderlineColor(ObservableInt underlineColor) {
        this.underlineColor = underlineColor;
    }

    public PhoneInputViewModel setPhone(String phone) {
        this.phone.set(phone);
        return this;
    }

    public PhoneInputViewModel setCountdownVisibility(int countdownVisibility) {
        this.countdownVisibility.set(countdownVisibility);
        return this;
    }

    public ObservableField<String> getPhone() {
        return phone;
    }

    public ObservableInt getCountdownVisibility() {
        return countdownVisibility;
    }

    /**
     * Resolves the resource id held at the time of the call through getDrawables.
     */
    public Drawable getUnderlineDrawable() {
        return getDrawables(underlineColor.get());
    }

    public ObservableField<String> getSecondaryText() {
        return secondaryText;
    }

    public PhoneInputViewModel setSecondaryText(String secondaryText) {
        this.secondaryText.set(secondaryText);
        return this;
    }

    /**
     * Must be set before bindView to skip the LengthFilter. The watcher reads it on every edit.
     */
    public PhoneInputViewModel setLimitEnabled(boolean enabled) {
        this.limitEnabled = enabled;
        return this;
    }

    /**
     * Read only in bindView, so it must be set before the view attaches.
     */
    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public ObservableField<String> getHintText() {
        return hintText;
    }

    public PhoneInputViewModel setHintText(String hintText) {
        this.hintText.set(hintText);
        return this;
    }

    public ObservableInt getCounter() {
        return counter;
    }

    public PhoneInputViewModel setCounter(int counter) {
        this.counter.set(counter);
        return this;
    }

    public ObservableBoolean getHighlighted() {
        return highlighted;
    }

    public PhoneInputViewModel setLengthLimit(int lengthLimit) {
        this.lengthLimit = lengthLimit;
        return this;
    }

    public PhoneInputViewModel setSendInputEvent(boolean sendInputEvent) {
        this.sendInputEvent = sendInputEvent;
        return this;
    }

    public boolean isLimitEnabled() {
        return limitEnabled;
    }

    public PhoneInputViewModel setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
        return this;
    }

    public String getToastMessage() {
        return toastMessage;
    }
}
