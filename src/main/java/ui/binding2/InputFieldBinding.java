/*
 * Binds an InputViewModel to a RelativeLayout root, two images, a TextInputLayout and a
 * TextInputEditText. Two observables are registered: slot 1 is the model itself and slot 0 is the
 * model's text field. Their notifications set dirty bits 0x2 and 0x1, and invalidateAll sets 0x4.
 * executeBindings snapshots and clears those bits, reads only the values the set bits call for,
 * derives hints and paddings, and pushes them to the views. Text typed into the edit text flows
 * back through textListener into the model's text field, giving two-way binding.
 */
package ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.widget.InputViewModel;
import app.BR;
import io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.util.Strings;
import io.galvafen.viewmodel.R;

public class InputFieldBinding extends TwoImageBinding  {
 
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bit meanings: 0x1 text field changed, 0x2 model replaced or changed as a whole, 0x4 full
     * invalidation. The initial -1 marks every bit dirty before the first pass.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout mboundView2;

    public InputFieldBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: the root at index 0, the two images at 1 and 2, the input layout
        // at 3 and the edit text at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public InputFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding uses: the text field and the model.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.imageStart.setTag(null);
        this.imageEnd.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.mboundView2.setTag(null);
        this.editText = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.editText.setTag(null);
        setRootTag(root);
        // invalidateAll runs last so that the first executeBindings finds every view field
        // assigned.
        invalidateAll();
    }

	/**
	 * Handed to the text watcher in executeBindings and called on each user edit. When the model
	 * or its text field is null, the typed value is dropped without error.
	 */
	public androidx.databinding.InverseBindingListener textListener = new androidx.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
				// writes the edit text's text back into model.getText()
				java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
				InputViewModel model = InputFieldBinding.this.model;
				// model.getText() != null
				boolean modelTextJavaLangObjectNull = false;
				// model.getText()
				androidx.databinding.ObservableField<java.lang.String> modelText = null;
				// model != null
				boolean modelJavaLangObjectNull = false;

				modelJavaLangObjectNull = (model) != (null);
				if (modelJavaLangObjectNull) {

					modelText = model.getText();

					modelTextJavaLangObjectNull = (modelText) != (null);
					if (modelTextJavaLangObjectNull) {

						modelText.set(((java.lang.String) (callbackArg_0)));
					}
				}
		}
	};

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because both the 0x6 and 0x7 masks in executeBindings
                // include it, so every view gets refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. Any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((InputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable InputViewModel Model) {
        // Slot 1 now observes the new model and drops its listener on any previous one, so
        // model-wide notifications arrive through onViewModelChanged.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings reread every model property and move slot 0
            // onto the new model's text field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the text field and 1 for the
        // model. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onViewModelChanged((InputViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> TextField, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. Returning true asks
        // for a rebind, and other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mirrors onTextChanged for the model slot but sets bit 0x2, so the whole model is reread. A
     * notification naming a single property id is ignored.
     */
    public final boolean onViewModelChanged(InputViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that arrives while the
            // views are updating sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputViewModel model = this.model;
        // If the model is null, every value below keeps its zero, false or null default, and those
        // defaults are what reach the views.
        int counterMaxLength = 0;
        boolean visible = false;
        boolean enabled = false;
        boolean editTextPaddingLeftEnabled = false;
        boolean hintFloating = false;
        int endIcon = 0;
        boolean endIconVisible = false;
        boolean editTextPaddingRightEnabled = false;
        int inputType = 0;
        TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;
        int imeOptions = 0;
        View.OnClickListener endIconClickListener = null;
        boolean startIconVisible = false;
        boolean counterEnabled = false;
        int startIcon = 0;
        java.lang.String error = null;
        TextView.OnEditorActionListener editorActionListener = null;
        View.OnClickListener startIconClickListener = null;
        boolean errorEnabled = false;
        float editTextPaddingLeft = 0.0F;
        float editTextPaddingRight = 0.0F;
        ObservableField<java.lang.String> textField = null;
        java.lang.String text = null;

        // Mask 0x7 covers all bits, so the text is reread on any change. The inner 0x6 mask
        // restricts the property reads to a model change or full invalidation and skips them when
        // only the text field fired.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (model != null) {
                    counterMaxLength = model.getCounterMaxLength();
                    visible = model.isVisible();
                    enabled = model.isEnabled();
                    editTextPaddingLeftEnabled = model.isEditTextPaddingLeft();
                    hintFloating = model.isHintFloating();
                    endIcon = model.getEndIcon();
                    endIconVisible = model.isEndIconVisible();
                    editTextPaddingRightEnabled = model.isEditTextPaddingRight();
                    inputType = model.getInputType();
                    afterTextChanged = model.getAfterTextChanged();
                    imeOptions = model.getImeOptions();
                    endIconClickListener = model.getEndIconClickListener();
                    startIconVisible = model.isStartIconVisible();
                    counterEnabled = model.isCounterEnabled();
                    startIcon = model.getStartIcon();
                    error = model.getError();
                    editorActionListener = model.getEditorActionListener();
                    startIconClickListener = model.getStartIconClickListener();
                }

                // Every padding here uses the same two dimension resources: Z9 when a side is
                // enabled and T1 otherwise. For example, isEditTextPaddingLeft true gives the edit
                // text Z9 on its left.
                editTextPaddingLeft = this.editText.getResources().getDimension(editTextPaddingLeftEnabled ? R.dimen.Z9 : R.dimen.T1);
                editTextPaddingRight = this.editText.getResources().getDimension(editTextPaddingRightEnabled ? R.dimen.Z9 : R.dimen.T1);
                // errorEnabled follows Strings.isNotEmpty on the model's error string.
                errorEnabled = Strings.isNotEmpty(new String[]{error});
            }

            if (model != null) {
                textField = model.getText();
            }

            // Registering slot 0 even with a null field unregisters the previous model's field, so
            // edits to an old text field stop triggering rebinds.
            updateRegistration(0, textField);

            if (textField != null) {
                text = textField.get();
            }
        }

        java.lang.String hint = null;
        java.lang.String layoutHint = null;
        java.lang.String editTextHint = null;
        float layoutPaddingLeft = 0.0F;
        float layoutPaddingRight = 0.0F;
        // The hint is read under the same 0x6 condition as the other properties, so a text-only
        // change leaves it untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                hint = model.getHint();
            }
            // a floating hint is shown by the layout, any other by the edit text
            layoutHint = hintFloating ? hint : "";
            editTextHint = hintFloating ? "" : hint;

            // a visible icon whose side the edit text does not pad is padded by the layout
            boolean layoutPaddingLeftEnabled = startIconVisible && !editTextPaddingLeftEnabled;
            boolean layoutPaddingRightEnabled = endIconVisible && !editTextPaddingRightEnabled;
            // Example: a visible start icon with edit-text left padding off gives the layout Z9
            // and the edit text T1 on the left. With that padding on, the layout gets T1 and the
            // edit text Z9. A side never gets Z9 in both views.
            layoutPaddingRight = this.mboundView2.getResources().getDimension(layoutPaddingRightEnabled ? R.dimen.Z9 : R.dimen.T1);
            layoutPaddingLeft = this.mboundView2.getResources().getDimension(layoutPaddingLeftEnabled ? R.dimen.Z9 : R.dimen.T1);
        }

        // Applies every derived value, but only on a model change or full invalidation. A
        // text-only change skips this block.
        if ((dirtyFlags & 0x6L) != 0) {

            this.imageStart.setOnClickListener(startIconClickListener);
            BaseGlideBindingAdapter.loadImage(this.imageStart, startIcon);
            BaseBindingAdapter.visible(this.imageStart, startIconVisible);
            this.imageEnd.setOnClickListener(endIconClickListener);
            BaseGlideBindingAdapter.loadImage(this.imageEnd, endIcon);
            BaseBindingAdapter.visible(this.imageEnd, endIconVisible);
            BaseBindingAdapter.visible(this.mboundView0, visible);

            this.mboundView2.setEnabled((enabled));
            this.mboundView2.setHint(layoutHint);
            ViewBindingAdapter.setPaddingLeft(this.mboundView2, layoutPaddingLeft);
            ViewBindingAdapter.setPaddingRight(this.mboundView2, layoutPaddingRight);
            this.mboundView2.setError(error);
            this.mboundView2.setErrorEnabled(errorEnabled);
            this.mboundView2.setCounterEnabled(counterEnabled);
            this.mboundView2.setCounterMaxLength(counterMaxLength);

            this.editText.setEnabled((enabled));
            this.editText.setHint(editTextHint);
            this.editText.setOnEditorActionListener(editorActionListener);
            ViewBindingAdapter.setPaddingLeft(this.editText, editTextPaddingLeft);
            ViewBindingAdapter.setPaddingRight(this.editText, editTextPaddingRight);
            io.galvafen.library.ui.bindingadapter.edittext.BaseBindingAdapter.setEditTextBackground(this.editText, (enabled));
            // Installs the model's afterTextChanged callback together with textListener. The
            // watcher is replaced on each model rebind, and both callbacks run on user edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, afterTextChanged, textListener);

            if (getBuildSdkInt() >= 3) {
                this.editText.setImeOptions(imeOptions);
                this.editText.setInputType(inputType);
            }
        }
        // The library's setText skips the call when the new text equals the current one. This
        // stops the round trip through textListener from rewriting the field on every keystroke.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, text);
        }
    }
}
