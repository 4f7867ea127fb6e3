/*
 * Drives a search title bar. hasText follows the edit text's content after each change. Back
 * finishes the current activity and clear empties the bound text. Pressing Enter either shows the
 * hint as a toast when the text is empty, or passes the text to onTextSubmit.
 */
package app.viewmodel2;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.StringRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Views;

import rx.functions.Action1;

import app.databinding.IncludeSearchTitleBinding;

public class SearchTitleViewModel extends BaseViewModel<ViewInterface<IncludeSearchTitleBinding>> {
    public ObservableField<String> text = new ObservableField<>();
    public ObservableBoolean hasText = new ObservableBoolean(false);
    public Action1<String> onTextSubmit;
    /**
     * Used both as the input hint and as the toast message when Enter is pressed on empty text.
     */
    @StringRes
    public int hintRes = R.string.hint_input_isbn;

    @Override
    public void onViewAttached(View view) {
        Views.onChangeCursorColor(getEditText(), R.color.efdc70);
        // The Enter handling exists only after attach, because the key listener is installed here.
        getEditText().setOnKeyListener(getKeyListener());
    }

    public TextViewBindingAdapter.AfterTextChanged getTextWatcher(){
        return new TextViewBindingAdapter.AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: "ab" sets hasText to true, and deleting back to "" sets it to false.
                hasText.set(Strings.isNotEmpty(s.toString()));
            }
        };
    }

    public final EditText getEditText(){
        return getView().getBinding().searchInput;
    }

    public String getHint(){
        return getStrings(hintRes);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_search_title;
    }

    public View.OnClickListener getBackClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.currentActivity().finish();
            }
        };
    }

    public View.OnClickListener getClearClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text.set("");
            }
        };
    }

    public View.OnKeyListener getKeyListener(){
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter ACTION_DOWN event is handled; key-up and other keys fall through
                // to return false.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(Strings.isEmpty(text.get())){
                        // Empty text shows the configured hint as a toast and consumes the key
                        // event.
                        ToastHelper.showMessage(getContext(), hintRes);
                        return true;
                    }
                    // With no submit action set, Enter does nothing. After a submit, the method
                    // still returns false, so the event is not consumed.
                    if(getSubmitAction(SearchTitleViewModel.this) != null){
                        getSubmitAction(SearchTitleViewModel.this).call(text.get());
                    }
                }
                return false;
            }
        };
    }

    public SearchTitleViewModel setOnTextSubmit(Action1<String> onTextSubmit) {
        this.onTextSubmit = onTextSubmit;
        return this;
    }

    public static Action1<String> getSubmitAction(SearchTitleViewModel viewModel){
        return viewModel.onTextSubmit;
    }

    /**
     * Also changes the empty-submit toast, since that toast reads the same field.
     */
    public SearchTitleViewModel setHintRes(@StringRes int hintRes){
        this.hintRes = hintRes;
        return this;
    }
}
