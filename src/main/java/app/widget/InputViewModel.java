/*
 * Holds the state of one text input with optional side icons as public fields, each with a
 * matching getter, and names include_edittext_view_model as the layout that shows it. Only text is
 * an ObservableField, so only its changes are pushed to a bound view by the data-binding library.
 * The plain fields send no change notice, so a view that is already bound picks up new values for
 * them only when its binding is evaluated again.
 */
package app.widget;

import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.viewmodel.R;

import ui.binding2.TwoImageBinding;

/**
 * Model of a text input with optional start and end icons. The text is two-way bound: user edits
 * are written back into {@link #text}. Icons are drawable resource ids, 0 for none.
 */
public class InputViewModel extends BaseViewModel<ViewInterface<TwoImageBinding>> {
    /**
     * Starts as an empty string rather than null, so the first read of the text before any edit
     * gives "".
     */
    public final ObservableField<String> text = new ObservableField<>("");
    public String hint;
    public String error;
    public boolean hintFloating = true;
    public boolean visible = true;
    public boolean enabled = true;
    /**
     * Defaults to plain single-line text input; replace it with other InputType flags for numbers,
     * passwords and the like.
     */
    public int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * Defaults to the Done action on the soft keyboard; editorActionListener, if set, is the
     * handler that would receive that action.
     */
    public int imeOptions = EditorInfo.IME_ACTION_DONE;
    /**
     * The counter is off by default and its maximum stays 0 until counterMaxLength is set.
     */
    public boolean counterEnabled;
    public int counterMaxLength;
    public int startIcon;
    public int endIcon;
    /**
     * Icon visibility lives in its own flags, both false by default and independent of startIcon
     * and endIcon.
     */
    public boolean startIconVisible;
    public boolean endIconVisible;
    public boolean editTextPaddingLeft;
    public boolean editTextPaddingRight;
    /**
     * All four listeners are null until a caller assigns them.
     */
    public View.OnClickListener startIconClickListener;
    public View.OnClickListener endIconClickListener;
    public TextView.OnEditorActionListener editorActionListener;
    public TextViewBindingAdapter.AfterTextChanged afterTextChanged;

    /**
     * Only the hint is taken here; every other setting keeps its default until a caller assigns
     * the public field.
     */
    public InputViewModel(String hint) {
        this.hint = hint;
    }

    public ObservableField<String> getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public String getError() {
        return error;
    }

    public boolean isHintFloating() {
        return hintFloating;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getInputType() {
        return inputType;
    }

    public int getImeOptions() {
        return imeOptions;
    }

    public boolean isCounterEnabled() {
        return counterEnabled;
    }

    public int getCounterMaxLength() {
        return counterMaxLength;
    }

    public int getStartIcon() {
        return startIcon;
    }

    public int getEndIcon() {
        return endIcon;
    }

    public boolean isStartIconVisible() {
        return startIconVisible;
    }

    public boolean isEndIconVisible() {
        return endIconVisible;
    }

    public boolean isEditTextPaddingLeft() {
        return editTextPaddingLeft;
    }

    public boolean isEditTextPaddingRight() {
        return editTextPaddingRight;
    }

    public View.OnClickListener getStartIconClickListener() {
        return startIconClickListener;
    }

    public View.OnClickListener getEndIconClickListener() {
        return endIconClickListener;
    }

    public TextView.OnEditorActionListener getEditorActionListener() {
        return editorActionListener;
    }

    public TextViewBindingAdapter.AfterTextChanged getAfterTextChanged() {
        return afterTextChanged;
    }

    /**
     * Left empty: no view setup happens in code when the view attaches.
     */
    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_edittext_view_model;
    }
}
