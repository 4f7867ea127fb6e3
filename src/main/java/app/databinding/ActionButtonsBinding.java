/*
 * Binds a two-button dialog layout to a TwoButtonDialogViewModel. Three observable strings become
 * the texts of the confirm button, the subtitle view and the primary button, and three click
 * listeners from the model go onto both buttons and the icon. setModel and the change callbacks
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits under the object lock and writes only the views whose mask overlaps them. Bit 0x10 means a
 * full refresh and sits in every mask, so invalidateAll redraws everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.share2.TwoButtonDialogViewModel;

public class ActionButtonsBinding extends DialogTwoButtonCenterBinding {

    /**
     * Null means this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is looked up by id, so every slot in the bindings array comes from a
     * tagged view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any bind runs.
     */
    public long mDirtyFlags = -1L;

    public ActionButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds five bound views under root and returns them as an array: slot 0 is the root
        // LinearLayout, 1 the subtitle, 2 the confirm button, 3 the primary button and 4 the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots (0 to 3) used by updateRegistration and
        // onFieldChange, and bindings slot 2 is the confirm button that the parent class holds.
        super(bindingComponent, root, 4, (Button) bindings[2]);
        // Each setTag(null) clears the tag that mapBindings used to find the view, once that view
        // is stored in a field.
        this.confirmButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView = (TextView) bindings[1];
        this.subtitleView.setTag(null);
        this.primaryButton = (Button) bindings[3];
        this.primaryButton.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);
        // Links this binding to its root view, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This overwrites rather than ORs, because 0x10 alone hits every mask in executeBindings,
        // so all reads and view writes run on the next pass.
        synchronized(this) {
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any change until the executeBindings pass that clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(@Nullable TwoButtonDialogViewModel model) {
        // Moves observation in slot 3 to the new model, so its whole-object change notices reach
        // onViewModelChange; a null model leaves nothing observed there.
        updateRegistration(3, model);
        this.model = model;
        synchronized(this) {
            // Bit 0x8 is part of every mask (0x18, 0x19, 0x1a, 0x1c), so a new model re-reads all
            // three texts and all three listeners.
            mDirtyFlags |= 8L;
        }
        // Property id 2 is the same id that setVariable accepts for the model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 2 is handled. Any other id leaves the binding unchanged and returns false,
            // so the caller can tell it was not taken.
            if (2 == variableId) {
                setModel((TwoButtonDialogViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Marks {@code #model.confirmText} dirty.
     */
    public final boolean onHeadingChange(ObservableField<String> observeSource, int fieldId) {
        // Only fieldId 0, the whole-field notice an ObservableField sends on set, is counted; any
        // other id sets no bit and returns false.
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
    /**
     * Marks {@code #model.titleText} dirty.
     */
    public final boolean onSubtitleChange(ObservableField<String> observeSource, int fieldId) {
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
    /**
     * Marks {@code #model.cancelText} dirty.
     */
    public final boolean onActionTextChange(ObservableField<String> observeSource, int fieldId) {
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

    @Override
    public boolean onFieldChange(int localFieldId, Object observeSource, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration: 0 is confirmText, 1
        // titleText, 2 cancelText and 3 the model. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onHeadingChange((ObservableField<String>) observeSource, fieldId);
            case 1 :
                return onSubtitleChange((ObservableField<String>) observeSource, fieldId);
            case 2 :
                return onActionTextChange((ObservableField<String>) observeSource, fieldId);
            case 3 :
                return onViewModelChange((TwoButtonDialogViewModel) observeSource, fieldId);
        }
        return false;
    }
    /**
     * Marks {@code #model} dirty.
     */
    public final boolean onViewModelChange(TwoButtonDialogViewModel observeSource, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits in one locked step, so a change that lands while
            // views are being written sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener modelCreateFirstClickListener = null;
        String modelHeadingGet = null;
        View.OnClickListener modelCreateConfirmClickListener = null;
        String modelSubtitleGet = null;
        ObservableField<String> modelHeading = null;
        View.OnClickListener modelCreateSecondClickListener = null;
        String modelActionTextGet = null;
        ObservableField<String> modelSubtitle = null;
        ObservableField<String> modelActionText = null;
        TwoButtonDialogViewModel model = this.model;



        // Mask 0x18 is the model bit plus the full-refresh bit. A string change alone, such as
        // dirty 0x2, misses it, so the listeners are not fetched again just because a text
        // changed.
        if ((dirtyFlags & 0x18L) != 0) {

                if (model != null) {
                    // read model::createFirstClickListener
                    modelCreateFirstClickListener = model.createFirstClickListener();
                    // read model::createConfirmClickListener
                    modelCreateConfirmClickListener = model.createConfirmClickListener();
                    // read model::createSecondClickListener
                    modelCreateSecondClickListener = model.createSecondClickListener();
                }
        }
        // Example: setting confirmText alone gives dirty 0x1. Then 0x19 & 0x1 is non-zero, while
        // 0x18, 0x1a and 0x1c all miss, so only this read and the confirm-button text write run.
        if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read model.confirmText
                    modelHeading = model.confirmText;
                }
                // Re-points slot 0 at the model's current confirmText, so a field object replaced
                // on the model is the one watched from now on.
                updateRegistration(0, modelHeading);


                // With no model or no field, the text stays null and the button is given null.
                if (modelHeading != null) {
                    // read model.confirmText.get()
                    modelHeadingGet = modelHeading.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    // read model.titleText
                    modelSubtitle = model.titleText;
                }
                updateRegistration(1, modelSubtitle);


                if (modelSubtitle != null) {
                    // read model.titleText.get()
                    modelSubtitleGet = modelSubtitle.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (model != null) {
                    // read model.cancelText
                    modelActionText = model.cancelText;
                }
                updateRegistration(2, modelActionText);


                if (modelActionText != null) {
                    // read model.cancelText.get()
                    modelActionTextGet = modelActionText.get();
                }
        }
        // The confirm button shows confirmText. Below, it gets the first-click listener, while the
        // icon gets the confirm-click listener and the primary button the second.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, modelHeadingGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With a null model, all three listeners are set to null, which clears any earlier
            // ones.
            this.confirmButton.setOnClickListener(modelCreateFirstClickListener);
            this.primaryButton.setOnClickListener(modelCreateSecondClickListener);
            this.iconView.setOnClickListener(modelCreateConfirmClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, modelSubtitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, modelActionTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.confirmText
        flag 1 (0x2L): model.titleText
        flag 2 (0x4L): model.cancelText
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
