/*
 * Binds a top tab layout's single title TextView to a TopTabViewModel. Slot 0 watches the
 * ObservableField returned by getTitle() and slot 1 the model itself. A change to either, or
 * invalidateAll, sets a bit in mDirtyFlags, and the next executeBindings rereads the title and
 * sets the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel2.TopTabViewModel;

public class TextViewBinding extends IncludeCommonTopTabBinding {

    @Nullable
    public static final IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 title field, 0x2 model reference, 0x4 full refresh. Every check in executeBindings
     * uses 0x7, so any one bit reruns the whole update.
     */
    public long mDirtyFlags = -1;

    public TextViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludedViews, sViewsWithIds));
    }

    public TextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two observable slots match the ids passed to updateRegistration.
        super(bindingComponent, root, 2
                , (TextView) bindings[0]
        );
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * A slot 0 change marks 0x1 and returns true so that a rebind is requested; other field ids
     * are ignored.
     */
    public final boolean onTextChanged(ObservableField<String> model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    public final boolean onViewModelChanged(TopTabViewModel model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((TopTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTextChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onViewModelChanged((TopTabViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setModel(@Nullable TopTabViewModel model) {
        // Registering before storing the model makes slot 1 follow the new instance. 0x2 then
        // triggers a pass that re-registers the title field.
        updateRegistration(1, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        TopTabViewModel model = this.mModel;
        String textModelGet = null;
        ObservableField<String> textModel = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.getTitle()
                    textModel = model.getTitle();
                }
                // Points slot 0 at the current title field, or clears it when the model or
                // getTitle() is null, so updates from a replaced model's field stop reaching this
                // binding.
                updateRegistration(0, textModel);

                if (textModel != null) {
                    // read model.getTitle().get()
                    textModelGet = textModel.get();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The text is null when there is no model or title field.
            TextViewBindingAdapter.setText(this.titleText, textModelGet);
        }
    }
}
