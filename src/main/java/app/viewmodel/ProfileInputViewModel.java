/*
 * Item view model for one text input row of a profile form. On attach it builds a spring shake for
 * the hint text and watches the input. Text that weighs more than 20 by countCharWeight is rolled
 * back to the last accepted text, with a toast. showError and setFocused drive the error text, the
 * underline drawable and the shake, while the fluent setters configure hint, length, required
 * flag, toast message and text.
 */
package app.viewmodel;

import app.util.ToastUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelActivity;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.common.SpringAnimationHelper;

import app.databinding.ItemProfileInputBinding;

public class ProfileInputViewModel extends BaseViewModel<ViewInterface<ItemProfileInputBinding>> {
    public ObservableField<String> text = new ObservableField<>();
    public ObservableField<String> hint = new ObservableField<>("");
    public ObservableField<Integer> maxLength = new ObservableField<>(20);
    public ObservableBoolean focused = new ObservableBoolean(false);
    public ObservableField<Drawable> lineColor = new ObservableField<>();
    public ObservableField<String> errorMessage = new ObservableField<>();
    public SpringAnimation shakeAnimation;
    public boolean required;
    public String toastMessage = "";

    @Override
    public void onViewAttached(View view) {
        // Created on each attach; setFocused only shakes once this exists.
        shakeAnimation = SpringAnimationHelper.createTranslationSpring(getView().getBinding().hintText);

        getView().getBinding().inputField.addTextChangedListener(new TextWatcher() {
            // Starts empty, so if the first change already exceeds the limit, the field is
            // cleared.
            String lastValidText = "";
            String beforeText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (TextUtils.isEmpty(s)) {
                    beforeText = "";
                } else {
                    beforeText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // The limit checked is the constant 20, not maxLength. For example, ten CJK
                // ideographs weigh 20 and pass, while an eleventh makes 22 and is undone.
                int textLength = countCharWeight(s.toString());
                if (textLength > 20) {
                    // setText fires afterTextChanged again; the restored text weighs at most 20,
                    // so the nested call just records it as lastValidText and returns.
                    getView().getBinding().inputField.setText(lastValidText);
                    if (lastValidText != null) {
                        try {
                            // Puts the cursor at the end of the restored text; a failure here is
                            // printed rather than thrown.
                            getView().getBinding().inputField.setSelection(lastValidText.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Context context = getContext();
                    // A ViewModelActivity shows the toast for 800 ms; any other context falls back
                    // to ToastUtil.
                    if (!(context instanceof ViewModelActivity)) {
                        ToastUtil.showToastReusing(toastMessage);
                        return;
                    }
                    ((ViewModelActivity) context).showToast(toastMessage, 800);
                    return;
                }
                // Only text within the limit is remembered as the rollback target.
                lastValidText = s.toString();
            }
        });
    }

    public ObservableField<Integer> getMaxLength() {
        return maxLength;
    }

    // CJK ideographs and surrogate chars count as two, everything else as one
    public int countCharWeight(String str) {
        // Worked example: "ab" plus one emoji, a surrogate pair, weighs 2 + 2 * 2 = 6. CJK
        // characters outside the unified ideographs block, such as full-width punctuation, count
        // as one.
        int strLength = 0;
        int cjkChars = 0;
        int surrogates = 0;
        for (int counter = 0; counter < str.length(); counter++) {
            char tempChar = str.charAt(counter);
            if (Character.UnicodeBlock.of(tempChar) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
                cjkChars++;
            } else if (Character.isSurrogate(tempChar)) {
                surrogates++;
            } else {
                strLength++;
            }
        }
        return cjkChars * 2 + strLength + surrogates * 2;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_profile_input;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public boolean isRequired() {
        return required;
    }

    public ProfileInputViewModel setHint(String hint) {

        this.hint.set(hint);
        return this;
    }

    public void showError(String errorMessage) {
        // Sets the message and then focuses, which also turns the underline to the highlight color
        // and triggers the shake.
        this.errorMessage.set(errorMessage);
        setFocused(true);
    }

    public void setFocused(boolean isFocused) {
        focused.set(isFocused);
        if (isFocused) {
            this.lineColor.set(getDrawables(R.color.color_bg_C94500));
            // The shake starts 100 ms later from a start value of 100, posted through the hint
            // text's message queue. If onViewAttached has not run, shakeAnimation is null and
            // nothing moves, though getView must already return a view here.
            getView().getBinding().hintText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shakeAnimation != null) {
                        shakeAnimation.setStartValue(100);
                        shakeAnimation.start();
                    }
                }
            }, 100);

        } else {
            // Losing focus restores the neutral underline color; the error message is left as it
            // was set.
            this.lineColor.set(getDrawables(R.color.color_bg_D3D7DA));
        }
    }

    public ProfileInputViewModel setRequired(boolean required) {
        this.required = required;
        return this;
    }

    public ProfileInputViewModel setMaxLength(int maxLength) {
        this.maxLength.set(maxLength);
        return this;
    }

    public ProfileInputViewModel setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
        return this;
    }

    public ProfileInputViewModel setText(String text) {
        this.text.set(text);
        return this;
    }
}
