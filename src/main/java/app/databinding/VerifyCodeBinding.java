/*
 * Binds a verification-code screen to an SmsCodeViewModel. titleText shows an error text,
 * labelAction shows a countdown and carries the resend click listener, and labelHint shows a hint.
 * All three labels get day or night colours. The model and four observables occupy local slots 0
 * to 4, and each change sets one bit of mDirtyFlags. executeBindings takes and clears the bits,
 * reads the affected values, then writes only the views whose masks match. Bit 0x20 marks a full
 * refresh and is in every mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.login.SmsCodeViewModel;

public class VerifyCodeBinding extends SmsCodeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // R.id.pwd is found by id and stored at index 4. That is the code input passed first to
        // the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pwd, 4);
    }
    /**
     * Bits are 0x1 countdownText, 0x2 errorText, 0x4 isNight, 0x8 model, 0x10 hintText and 0x20
     * full refresh. Starting at -1 keeps the binding pending until invalidateAll sets it to 0x20.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public VerifyCodeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public VerifyCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the code input, bindings[3] and bindings[1], plus 5 local slots.
        // The root LinearLayout at index 0 and titleText at index 2 are held in this class.
        super(bindingComponent, root, 5
            , (com.elrelor.android.newFramework.widget.VerificateCodeInput) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        // Tags are cleared only on views that carry expressions. setRootTag then links the root
        // view to this binding.
        this.labelAction.setTag(null);
        this.labelHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (2 == variableId) {
            setSmsItem((SmsCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSmsItem(@Nullable SmsCodeViewModel smsItem) {
        // Registers the model as slot 3, matching bit 0x8 set here and in onViewModelChanged. A
        // whole-object change of the model therefore reruns every block.
        updateRegistration(3, smsItem);
        this.smsItem = smsItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Property id 2 matches the variable id accepted by setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots, as fixed by the updateRegistration calls in executeBindings, are: 0
        // countdownText, 1 errorText, 2 isNight, 3 the model, 4 hintText. Each case calls the
        // handler that sets that slot's bit.
        switch (localFieldId) {
            case 0 :
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onTextChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChanged((SmsCodeViewModel) object, fieldId);
            case 4 :
                return onCaptionChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onHintChanged(ObservableField<String> hint, int fieldId) {
        // Only fieldId 0, a whole-observable change, sets the bit. Other property ids return false
        // and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onTextChanged(ObservableField<String> text, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onNightChanged(ObservableBoolean isNight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChanged(SmsCodeViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onCaptionChanged(ObservableField<String> caption, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and reset under the lock, so changes made during this pass queue up for
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmsCodeViewModel viewModel = smsItem;
        ObservableField<String> viewModelCountdownText = null;
        String viewModelCountdownTextGet = null;
        ObservableField<String> viewModelErrorText = null;
        String viewModelErrorTextGet = null;
        ObservableBoolean viewModelNight = null;
        boolean viewModelNightGet = false;
        View.OnClickListener viewModelResendClickListener = null;
        ObservableField<String> viewModelHintText = null;
        String viewModelHintTextGet = null;
        int titleTextColor = 0;
        int labelHintColor = 0;
        int labelActionColor = 0;

    // data binding expressions
        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x29 means full refresh, model or countdownText.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.countdownText
                    viewModelCountdownText = viewModel.countdownText;
                }
                // Slot 0 is re-pointed on each pass to the model's current observable; a null
                // model unregisters it.
                updateRegistration(0, viewModelCountdownText);

                // read viewModel.countdownText.get()
                viewModelCountdownTextGet = viewModelCountdownText != null ? viewModelCountdownText.get() : null;
            }
            // Mask 0x2a means full refresh, model or errorText.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getErrorText()
                    viewModelErrorText = viewModel.getErrorText();
                }
                updateRegistration(1, viewModelErrorText);

                // read viewModel.getErrorText().get()
                viewModelErrorTextGet = viewModelErrorText != null ? viewModelErrorText.get() : null;
            }
            // Mask 0x2c means full refresh, model or isNight. A missing isNight observable reads
            // as false.
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isNight
                    viewModelNight = viewModel.isNight;
                }
                updateRegistration(2, viewModelNight);

                // read viewModel.isNight.get()
                viewModelNightGet = viewModelNight != null ? viewModelNight.get() : false;
                if((dirtyFlags & 0x2cL) != 0) {
                    // Records the branch above the six input bits: the upper bit of each pair for
                    // night, the lower bit for day.
                    if(viewModelNightGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // Each colour is resolved through getColorFromResource against the view it will
                // colour.
                titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                labelHintColor = ViewDataBinding.getColorFromResource(labelHint, R.color.color_txt_333333);
                labelActionColor = ViewDataBinding.getColorFromResource(labelAction, R.color.color_txt_C6B178);
            }
            // Mask 0x28 means only a full refresh or a model change. The listener is not observed,
            // so replacing it inside the model takes effect only after a whole-model change.
            if ((dirtyFlags & 0x28L) != 0 && viewModel != null) {
                // read viewModel.resendClickListener
                viewModelResendClickListener = viewModel.getResendClickListener();
            }
            // Mask 0x38 means full refresh, model or hintText.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hintText
                    viewModelHintText = viewModel.hintText;
                }
                updateRegistration(4, viewModelHintText);

                // read viewModel.hintText.get()
                viewModelHintTextGet = viewModelHintText != null ? viewModelHintText.get() : null;
            }
        }
    // batch finished
        if ((dirtyFlags & 0x2aL) != 0) {
            // Example: an errorText change sets only 0x2. 0x2 & 0x2a is nonzero, so titleText gets
            // the new error. 0x2 misses 0x2c, 0x28, 0x29 and 0x38, so colours, listener, countdown
            // and hint stay as they were.
            TextViewBindingAdapter.setText(this.titleText, viewModelErrorTextGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.titleText.setTextColor(titleTextColor);
            this.labelAction.setTextColor(labelActionColor);
            this.labelHint.setTextColor(labelHintColor);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // With no model the listener is null, which removes any earlier click handler from
            // labelAction.
            this.labelAction.setOnClickListener(viewModelResendClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Text and listener on labelAction use separate masks, so a countdownText change (0x1)
            // rewrites only the text.
            TextViewBindingAdapter.setText(this.labelAction, viewModelCountdownTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.labelHint, viewModelHintTextGet);
        }
    }
}
