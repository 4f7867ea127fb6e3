/*
 * Holds a tab's text, secondary text and highlighted flag as observable fields, and colors leftTab
 * with a color-state selector. The selector is set when the view attaches and set again after each
 * day/night switch, so the text reloads its colors from the resources of the current mode. Both
 * paths skip the work when the binding is invalid or leftTab is absent.
 */
package app.viewmodel2;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.CommentWrapTopTabBinding;

public class WrapTopTabViewModel extends BaseViewModel<ViewInterface<CommentWrapTopTabBinding>> {
    public ObservableField<String> text = new ObservableField<>();
    public ObservableField<String> secondaryText = new ObservableField<>();
    /**
     * Starts false, so the layout gets a definite value before setHighlighted is called.
     */
    public ObservableField<Boolean> highlighted = new ObservableField<>(false);

    public WrapTopTabViewModel(String text) {
        super();
        // Writes into the existing field, so any observer bound to it is notified.
        this.text.set(text);
    }

    @Override
    public void onViewAttached(View view) {
        if(isViewBindingValid()){
            if(getView().getBinding().leftTab!=null){
                ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_333333_b3b3b3);
                getView().getBinding().leftTab.setTextColor(colorStateList);
            }
        }
    }
    /**
     * The base class handles the switch first; re-reading the selector afterwards picks up colors
     * for the new mode.
     */
    @Override
    public void setDayNightModeThings(boolean day) {
        super.setDayNightModeThings(day);
        if(isViewBindingValid()){
            if(getView().getBinding().leftTab!=null){
                ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_333333_b3b3b3);
                getView().getBinding().leftTab.setTextColor(colorStateList);
            }
        }
    }

    public String getText() {
        return text.get();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_comment_wrap_top_tab;
    }

    public String getSecondaryText() {
        return secondaryText.get();
    }

    public ObservableField<Boolean> getHighlighted() {
        return highlighted;
    }

    /**
     * Each setter updates the existing observable field and returns this for chaining.
     */
    public WrapTopTabViewModel setText(String value) {
        text.set(value);
        return this;
    }

    public WrapTopTabViewModel setSecondaryText(String value) {
        secondaryText.set(value);
        return this;
    }

    public WrapTopTabViewModel setHighlighted(boolean value) {
        highlighted.set(value);
        return this;
    }
}
