/*
 * Holds a tab's text, secondary text and highlighted flag as observable fields, and colors
 * textView1 with a color-state selector. The selector is applied both when the view attaches and
 * after every day/night switch, so the text takes its colors from the current mode's resources.
 * Each path checks that the binding is valid and the view is present before touching it.
 */
package app.viewmodel2;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.IncludeCommentTopTabBinding;

public class TopTabViewModel3 extends BaseViewModel<ViewInterface<IncludeCommentTopTabBinding>> {
    public ObservableField<String> text = new ObservableField<>();
    public ObservableField<String> secondaryText = new ObservableField<>();
    /**
     * Initialised to false so bound readers never see null before setHighlighted runs.
     */
    public ObservableField<Boolean> highlighted = new ObservableField<>(false);

    public TopTabViewModel3(String text) {
        super();
        // Sets the value inside the existing field rather than replacing it, so observers stay
        // attached.
        this.text.set(text);
    }

    @Override
    public void onViewAttached(View view) {
        if(isViewBindingValid()){
            if(getView().getBinding().textView1!=null){
                ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_333333_b3b3b3);
                getView().getBinding().textView1.setTextColor(colorStateList);
            }
        }
    }
    /**
     * Calls the base class first, then re-reads the selector so textView1 follows the new mode.
     */
    @Override
    public void setDayNightModeThings(boolean day) {
        super.setDayNightModeThings(day);
        if(isViewBindingValid()){
            if(getView().getBinding().textView1!=null){
                ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_333333_b3b3b3);
                getView().getBinding().textView1.setTextColor(colorStateList);
            }
        }
    }

    public String getText() {
        return text.get();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_comment_top_tab;
    }

    public String getSecondaryText() {
        return secondaryText.get();
    }

    public ObservableField<Boolean> getHighlighted() {
        return highlighted;
    }

    /**
     * Setters write into the existing observable fields and return this for chaining.
     */
    public TopTabViewModel3 setText(String value) {
        text.set(value);
        return this;
    }

    public TopTabViewModel3 setSecondaryText(String value) {
        secondaryText.set(value);
        return this;
    }

    public TopTabViewModel3 setHighlighted(boolean value) {
        highlighted.set(value);
        return this;
    }
}
