/*
 * Holds the state of a feedback text editor: the content, a live character count capped at 1000, a
 * hint, an icon tint and an error message. On attach it sets the idle icon, adds a length filter
 * and a text watcher to the input field, and builds a spring animation on the title. Typing clears
 * any error. showError sets the message and tints the icon, then 100 ms later restarts the title
 * spring.
 */
package app.feedback;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.common.SpringAnimationHelper;

import app.databinding.FeedbackDetailBinding;

/**
 * 反馈信息输入区Model
 */
public class FeedbackDetailModel extends BaseViewModel<ViewInterface<FeedbackDetailBinding>> {
    // 输入的内容
    public ObservableField<String> content = new ObservableField<>("");
    // 输入区字数
    public ObservableField<String> countText = new ObservableField<>("0");
    // 错误信息是否展现
    public ObservableBoolean errorShown = new ObservableBoolean(false);
    // icon显示
    public ObservableField<Drawable> iconDrawable = new ObservableField<>();
    // 错误信息
    public ObservableField<String> errorText = new ObservableField<>();
    // 输入框提示语
    public ObservableField<String> hintText  = new ObservableField<>();

    /**
     * Created in onViewAttached and null before then, which is why the delayed runnable checks it.
     */
    public SpringAnimation springAnimation;

    /**
     * The caller's field replaces the default one, so text changes are visible to whoever passed
     * it in.
     */
    public FeedbackDetailModel(ObservableField<String> content) {
        this.content = content;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_feedback_detail;
    }

    @Override
    public void onViewAttached(View view) {
        iconDrawable.set(getDrawables(R.color.color_bg_D3D7DA));
        initEditor();
        // Reads the title from the binding, so this only works once the view is attached.
        springAnimation = SpringAnimationHelper.createTranslationSpring(getView().getBinding().titleText);
    }

    public final void initEditor() {
        // The count is shown as length/1000 and starts at 0/1000 before any input.
        countText.set(  "0/1000");
        hintText.set(getStrings(R.string.feedback_describe));
        getView().getBinding().inputField.addTextChangedListener(createTextWatcher());
        // Caps the input at 1000 characters, so the counter tops out at 1000/1000.
        getView().getBinding().inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
    }

    public final TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides a shown error and puts the icon back to the idle color.
                setErrorVisible(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 25 characters shows 25/1000.
                countText.set(s.length() + "/1000");
            }
        };
    }

    public void showError(String msg){
        errorText.set(msg);
        setErrorVisible(true);
    }
    public void setErrorVisible(boolean isVisible) {
        errorShown.set(isVisible);
        if(isVisible){
            iconDrawable.set(getDrawables(R.color.color_bg_C94500));
            // The spring restarts from 100 only after a 100 ms delay, so the error state is set
            // before the title moves.
            getView().getBinding().titleText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (springAnimation != null) {
                        springAnimation.setStartValue(100);
                        springAnimation.start();
                    }
                }
            }, 100);
        }else {
            iconDrawable.set(getDrawables(R.color.color_bg_D3D7DA));
        }
    }
}
