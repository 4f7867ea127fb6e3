/*
 * A three-option sort bar for a question list, with a question count shown beside it. Clicks on
 * the hot, new and default options reach an optional SortListener through listeners built here.
 * One color state list colours all three options, on attach and again after each day/night change,
 * and the first option starts checked. The select methods check an option from code without going
 * through the click listeners.
 */
package app.viewmodel4;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemQuestionSortBinding;

public class QuestionSortViewModel extends BaseViewModel<ViewInterface<ItemQuestionSortBinding>> {
    /**
     * Placeholder count shown until setCountText supplies a non-empty one.
     */
    public ObservableField<String> countText = new ObservableField<>("0个提问");
    public SortListener listener;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_question_sort;
    }

    private void onHotClicked(View v) {
        if (this.listener != null) {
            listener.onSortByHot();
        }
    }

    private void onNewClicked(View v) {
        if (this.listener != null) {
            listener.onSortByNew();
        }
    }

    private void onDefaultClicked(View v) {
        if (this.listener != null) {
            listener.onSortByDefault();
        }
    }

    @Override
    public void onViewAttached(View view) {
        // The same color state list is applied to all three options.
        ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_ques_check);
        getView().getBinding().optionOne.setTextColor(colorStateList);
        getView().getBinding().optionThree.setTextColor(colorStateList);
        getView().getBinding().optionTwo.setTextColor(colorStateList);
        // optionOne is checked on every attach, so re-attaching resets the visible choice to the
        // first option.
        getView().getBinding().optionOne.setChecked(true);
    }

    public View.OnClickListener createHotClickListener() {
        // Each call returns a new listener. The listener field is read at click time, so with no
        // SortListener set a click does nothing.
        return v -> onHotClicked(v);
    }

    public View.OnClickListener createNewClickListener() {
        return v -> onNewClicked(v);
    }

    public View.OnClickListener createDefaultClickListener() {
        return v -> onDefaultClicked(v);
    }

    /**
     * Needs an attached view; this only changes the checked state and does not call the
     * SortListener.
     */
    public void selectFirstOption() {
        getView().getBinding().optionOne.setChecked(true);
    }

    public void selectSecondOption() {
        getView().getBinding().optionTwo.setChecked(true);
    }

    public void selectThirdOption() {
        getView().getBinding().optionThree.setChecked(true);
    }

    public QuestionSortViewModel setCountText(String countText) {
        // Null or empty text is ignored, keeping the previous count.
        if (!TextUtils.isEmpty(countText) && this.countText != null) {
            this.countText.set(countText);
        }
        return this;
    }

    public QuestionSortViewModel setListener(SortListener listener) {
        this.listener = listener;
        return this;
    }

    public interface SortListener {
        void onSortByHot();

        void onSortByNew();

        void onSortByDefault();
    }

    @Override
    public void setDayNightModeThings(boolean isNight) {
        super.setDayNightModeThings(isNight);
        // Recolours only when the binding exists; any failure while reloading the colours is
        // printed and swallowed.
        if (isViewBindingValid()) {
            try {
                ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_ques_check);
                getView().getBinding().optionOne.setTextColor(colorStateList);
                getView().getBinding().optionThree.setTextColor(colorStateList);
                getView().getBinding().optionTwo.setTextColor(colorStateList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
