/*
 * Drives one bound login input row for the item_login_input layout, exposing a title, text,
 * country code prefix, error and highlight state as observable fields. Callers configure it
 * through the chained setters before the view attaches. onViewAttached then runs initView, which
 * installs the length filter, left margin, text watcher and spring animation, and subscribes to
 * country code events from RxBus. The watcher limits input by a weighted length in which Chinese
 * characters count twice, clears the highlight on each edit and broadcasts whether the field is
 * non-empty on EVENT_PHONE_INPUT_ENABLE.
 */
package app.login;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CountryCodeEntity;
import com.elrelor.android.view.activity.mine.CountryCodeActivity;

import app.common.SpringAnimationHelper;
import app.databinding.LoginInputBinding;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Views;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;
import rx.functions.Actions;

public class LoginInputViewModel extends BaseViewModel<ViewInterface<LoginInputBinding>> {

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> inputText = new ObservableField<>("");
    /**
     * Shown prefix. applyCountryCode sets it together with areaCode, which holds the same code
     * without the plus sign; setCountryCode and setAreaCode each change only one of the two.
     */
    public ObservableField<String> countryCode = new ObservableField<>("+86");
    public ObservableInt inputType = new ObservableInt();
    public ObservableFloat textSize = new ObservableFloat();
    public ObservableBoolean focused = new ObservableBoolean(false);
    public ObservableInt backgroundColor = new ObservableInt();
    public ObservableBoolean hasText = new ObservableBoolean(false);
    public ObservableField<String> errorText = new ObservableField<>();
    /**
     * Stays null until the end of initView, which is why setFocused checks it before starting.
     */
    public SpringAnimation springAnimation;
    public ObservableInt leftMargin = new ObservableInt(0);
    /**
     * Weighted limit for the text watcher and character limit for the LengthFilter; zero skips the
     * filter in initView. Changing it after attach changes the watcher's limit but not the filter
     * already installed.
     */
    public int maxLength;
    /**
     * Set by setLeftMargin. initView rebuilds the layout params only when this is true, so the
     * margin must be set before the view attaches.
     */
    public boolean hasLeftMargin;
    /**
     * When true, setFocused hides hintText while focused and shows it again when unfocused.
     */
    public boolean hintVisible;
    public ObservableField<String> extraField = new ObservableField<>();
    public String areaCode = "86";
    private Subscription countryCodeSubscription;

    public LoginInputViewModel() {

    }

    public LoginInputViewModel(String title, int inputType, float textSize, int maxLength) {
        this.title.set(emptyIfNull(title));
        this.inputType.set(inputType);
        this.textSize.set(textSize);
        this.maxLength = maxLength;
    }

    /**
     * Runs for each country code event received, turning the entity's area code into both the
     * displayed prefix and areaCode.
     */
    private void applyCountryCode(CountryCodeEntity entity) {
        countryCode.set("+" + entity.getAreaCode());
        areaCode = entity.getAreaCode();
    }

    /**
     * 设置左边边距
     */
    public LoginInputViewModel setLeftMargin(int leftMargin) {
        this.hasLeftMargin = true;
        this.leftMargin.set(leftMargin);
        return this;
    }

    /**
     * 订阅国家区号变化事件
     */
    public final void subscribeCountryCodeEvent() {
        // Errors are printed instead of ending the app. Each call replaces the previous subscription,
        // and the last one ends when the view model is destroyed.
        if (countryCodeSubscription != null) {
            countryCodeSubscription.unsubscribe();
        }
        countryCodeSubscription = RxBus.getDefault()
                .receiveEvent(CountryCodeEntity.class, EventConstants.EVENT_CHOOSE_COUNTRY_CODE)
                .doOnNext(countryCodeEntity -> applyCountryCode(countryCodeEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * 设置错误信息
     */
    public void setErrorText(String errorText) {
        this.errorText.set(errorText);
        // Setting an error also highlights the field; the next edit clears that highlight, because
        // beforeTextChanged calls setFocused(false).
        setFocused(true);
    }

    /**
     * 设置选中高亮
     */
    public void setFocused(boolean isFocused) {
        this.focused.set(isFocused);
        if (isFocused) {
            // backgroundColor holds a color resource id, not a color value; getBackgroundDrawable
            // resolves it.
            backgroundColor.set(R.color.color_bg_C94500);
            // The title spring starts 100 ms later from a start value of 100, and the runnable
            // does nothing if initView has not yet created springAnimation. The binding is used
            // without a check, so this needs an attached view.
            getView().getBinding().titleText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (springAnimation != null) {
                        springAnimation.setStartValue(100);
                        springAnimation.start();
                    }
                }
            }, 100);
            if (hintVisible) {
                getView().getBinding().hintText.setVisibility(View.GONE);
            }
        } else {
            backgroundColor.set(R.color.color_bg_D3D7DA);
            if (hintVisible) {
                getView().getBinding().hintText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the non-empty report from afterTextChanged, so listeners get the current state
        // when the screen resumes and not only on edits.
        RxBus.getDefault().send(getView().getBinding().inputField.length() > 0,
                EventConstants.EVENT_PHONE_INPUT_ENABLE);
    }

    @Override
    public void onViewAttached(View view) {
        initView();
        subscribeCountryCodeEvent();
    }

    /**
     * 初始化控件
     */
    public final void initView() {
        backgroundColor.set(R.color.color_bg_D3D7DA);
        Views.onChangeCursorColor(getView().getBinding().inputField, R.color.efdc70);
        // LengthFilter counts plain characters; the weighted limit for Chinese characters is
        // enforced by the text watcher below.
        if (maxLength != 0) {
            getView().getBinding().inputField.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)
            });
        }
        if (hasLeftMargin) {
            // Copies the root layout's current params, then sets the left margin from leftMargin,
            // the top from dp_7 and the right from dp_16, keeping the bottom margin.
            ConstraintLayout.LayoutParams params =
                    new ConstraintLayout.LayoutParams(getView().getBinding().rootLayout.getLayoutParams());
            params.setMargins(leftMargin.get(), getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_7), getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16), params.bottomMargin);
            getRootView().setLayoutParams(params);
        }
        getView().getBinding().inputField.addTextChangedListener(new TextWatcher() {
            public String chinesePattern = "[\\u4e00-\\u9fa5]";

            public final boolean isChinese(CharSequence sequence) {
                return Pattern.matches(chinesePattern, sequence);
            }

            // 统计中文字符个数（中文按两个长度计算）
            public final int countChinese(String sequence) {
                // The pattern has no groups, so groupCount() is 0 and each match adds one; for
                // "ab中文" this returns 2.
                Pattern pattern = Pattern.compile(chinesePattern);
                Matcher matcher = pattern.matcher(sequence);
                int count = 0;
                while (matcher.find()) {
                    for (int i = 0; i <= matcher.groupCount(); i++) {
                        count++;
                    }
                }
                return count;
            }

            // 计算不超过最大长度时可保留的字符个数
            public final int getTruncateIndex(String sequence) {
                int i = 0;
                int count = 0;
                // Returns how many leading characters to keep. The character at which the running
                // weight exceeds maxLength is dropped. Example: maxLength 5 and "ab中文" give
                // weights 1, 2, 4, 6, so it breaks at 文 and returns 3, keeping "ab中".
                for (String s : sequence.split("")) {
                    if (isChinese(s)) {
                        count += 2;
                    } else {
                        count += 1;
                    }
                    if (count > maxLength) {
                        break;
                    }
                    i++;
                }
                return i;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit, including the setText calls from clearInput and from truncation,
                // removes the focus highlight and the error color.
                setFocused(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Weighted length is the character count plus one per Chinese character, so with
                // maxLength 5, "ab中文" weighs 4 + 2 = 6 and is cut. The replacement weighs at most
                // maxLength, so the nested change it triggers is not cut again, and the cursor is
                // moved to its end.
                if ((s.toString().length() + countChinese(s.toString())) > maxLength) {
                    CharSequence sequence = s.toString().subSequence(0, getTruncateIndex(s.toString()));
                    getView().getBinding().inputField.setText(sequence);
                    getView().getBinding().inputField.setSelection(sequence.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                setHasText(s.length() > 0);
                // hasText and the EVENT_PHONE_INPUT_ENABLE flag are updated together on every
                // change, so both agree on whether the field is empty.
                RxBus.getDefault().send(s.length() > 0, EventConstants.EVENT_PHONE_INPUT_ENABLE);
            }
        });
        // Created last, after the watcher is installed; setFocused tolerates it being null before
        // this point.
        springAnimation = SpringAnimationHelper.createTranslationSpring(getView().getBinding().titleText);
    }

    public final String emptyIfNull(String content) {
        return content == null ? "" : content;
    }

    private void openCountryCodePicker(View view) {
        CountryCodeActivity.launch(getContext());
    }

    private void clearInput(View view) {
        // Clearing goes through setText, so the watcher runs and reports an empty field on RxBus.
        getView().getBinding().inputField.setText("");
    }

    public View.OnClickListener getCountryCodeClickListener() {
        return this::openCountryCodePicker;
    }

    public View.OnClickListener getClearClickListener() {
        return this::clearInput;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_login_input;
    }

    public LoginInputViewModel setHintVisible(boolean hintVisible) {
        this.hintVisible = hintVisible;
        return this;
    }

    public LoginInputViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public LoginInputViewModel setInputText(String inputText) {
        this.inputText.set(inputText);
        return this;
    }

    public LoginInputViewModel setTextSize(float textSize) {
        this.textSize.set(textSize);
        return this;
    }

    public LoginInputViewModel setInputType(int inputType) {
        this.inputType.set(inputType);
        return this;
    }

    public LoginInputViewModel setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public LoginInputViewModel setHasText(boolean hasText) {
        this.hasText.set(hasText);
        return this;
    }

    public LoginInputViewModel setCountryCode(String countryCode) {
        this.countryCode.set(countryCode);
        return this;
    }

    public LoginInputViewModel setExtraField(ObservableField<String> extraField) {
        // Stores the caller's field object itself, so later set calls on either side are seen by
        // both.
        this.extraField = extraField;
        return this;
    }

    public Drawable getBackgroundDrawable() {
        // Passes the stored color resource id to getDrawables, using whatever backgroundColor
        // holds at the time of the call.
        return getDrawables(backgroundColor.get());
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public ObservableField<String> getInputText() {
        return inputText;
    }


    public ObservableInt getInputType() {
        return inputType;
    }

    public ObservableFloat getTextSize() {
        return textSize;
    }

    public ObservableBoolean getFocused() {
        return focused;
    }

    public ObservableBoolean getHasText() {
        return hasText;
    }

    public ObservableField<String> getErrorText() {
        return errorText;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public ObservableField<String> getExtraField() {
        return extraField;
    }

    public ObservableField<String> getCountryCode() {
        return countryCode;
    }

    public ObservableInt getLeftMargin() {
        return leftMargin;
    }
}
