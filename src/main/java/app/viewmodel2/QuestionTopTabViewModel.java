/*
 * Backs one tab header in the question section, with observable title, subtitle and selected state
 * that the layout binds to. When the view attaches, and again on each day/night mode change, it
 * sets the left tab's text colour to a colour selector. Each time, the selector is re-read from
 * the current resources, so the colour follows the active mode and the tab's state.
 */
package app.viewmodel2;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.QuestionTopTabBinding;

/**
 * Description：问答TOP Tab
 */
public class QuestionTopTabViewModel extends BaseViewModel<ViewInterface<QuestionTopTabBinding>> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    /**
     * Starts at false, so getSelected yields a non-null Boolean until something sets null.
     */
    public ObservableField<Boolean> selected = new ObservableField<>(false);


    @Override
    public void onViewAttached(View view) {
        // The binding check and the null check keep this from running before the view is bound or
        // on a layout without leftTab.
        if (isViewBindingValid() && getView().getBinding().leftTab != null) {
            ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_333333_b3b3b3);
            getView().getBinding().leftTab.setTextColor(colorStateList);
        }
    }

    @Override
    public void setDayNightModeThings(boolean appFragmentSkinMode) {
        super.setDayNightModeThings(appFragmentSkinMode);
        // Repeats the attach step after the base class switches mode, so the selector is resolved
        // again for the new mode.
        if (isViewBindingValid()&&getView().getBinding().leftTab != null) {
            ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_333333_b3b3b3);
            getView().getBinding().leftTab.setTextColor(colorStateList);
        }
    }

    public QuestionTopTabViewModel(String title) {
        this.title.set(title);
    }


    public String getSubtitle() {
        return subtitle.get();
    }

    public ObservableField<Boolean> getSelected() {
        return selected;
    }

    public String getTitle() {
        return title.get();
    }

    public QuestionTopTabViewModel setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.include_question_top_tab;
    }

    public QuestionTopTabViewModel setSelected(boolean selected) {
        this.selected.set(selected);
        return this;
    }


    public QuestionTopTabViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }
}
