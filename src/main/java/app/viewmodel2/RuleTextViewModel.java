/*
 * Shows one numbered rule line. The constructor turns the number into a label with a trailing
 * period and stores the text, both as observable strings for the item layout.
 */
package app.viewmodel2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.RuleTextBinding;

/**
 * Description：通用规则
 */
public class RuleTextViewModel extends BaseViewModel<ViewInterface<RuleTextBinding>> {
    public ObservableField<String> number = new ObservableField<>("");

    public ObservableField<String> text = new ObservableField<>("");

    public RuleTextViewModel(int number, String text) {
        // For example, number 3 gives the label "3."; zero and negative numbers are formatted the
        // same way.
        this.number.set(number + ".");
        this.text.set(text);


    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_rule_text;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
