/*
 * Holds a tab's title, secondary text and highlighted flag as observable fields, and colors the
 * title with a color-state selector. The selector is applied when the view attaches and again on
 * every day/night switch, so the title reloads its colors from the current mode's resources. Both
 * paths first check that the binding is valid and the title view exists.
 */
package app.viewmodel2;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.IncludeCommentLastTopTabBinding;

public class LastTopTabViewModel extends BaseViewModel<ViewInterface<IncludeCommentLastTopTabBinding>> {
    public ObservableField<String> text = new ObservableField<>();
    public ObservableField<String> secondaryText = new ObservableField<>();
    /**
     * Starts false rather than null, so bound readers get a definite value before setHighlighted
     * is called.
     */
    public ObservableField<Boolean> highlighted = new ObservableField<>(false);

    public LastTopTabViewModel(String text) {
        super();
        // Sets the value inside the existing field, so bindings already observing it are notified.
        this.text.set(text);
    }

    @Override
    public void onViewAttached(View view) {
        if(isViewBindingValid()){
            if(getView().getBinding().tabTitle!=null){
                ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_333333_b3b3b3);
                getView().getBinding().tabTitle.setTextColor(colorStateList);
            }
        }
    }
    /**
     * The base class runs first, then the selector is re-read so its colors follow the new mode.
     */
    @Override
    public void setDayNightModeThings(boolean day) {
        super.setDayNightModeThings(day);
        if(isViewBindingValid()){
            if(getView().getBinding().tabTitle!=null){
                ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_333333_b3b3b3);
                getView().getBinding().tabTitle.setTextColor(colorStateList);
            }
        }
    }

    public String getText() {
        return text.get();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_comment_last_top_tab;
    }

    public String getSecondaryText() {
        return secondaryText.get();
    }

    public ObservableField<Boolean> getHighlighted() {
        return highlighted;
    }

    /**
     * Each setter writes into the existing observable field and returns this for chaining.
     */
    public LastTopTabViewModel setText(String value) {
        text.set(value);
        return this;
    }

    public LastTopTabViewModel setSecondaryText(String value) {
        secondaryText.set(value);
        return this;
    }

    public LastTopTabViewModel setHighlighted(boolean value) {
        highlighted.set(value);
        return this;
    }
}
