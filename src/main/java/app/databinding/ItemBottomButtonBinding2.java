/*
 * Binds a one-view button to a BottomButtonViewModel set as variable 2; the view model's click
 * listener and its observed text both go on the root TextView itself. Dirty bits decide whether a
 * pass resets the listener, the text, or both: 0x1 for a new view model, 0x2 for full
 * invalidation, 0x4 for a text change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elrelor.android.R;
import app.viewmodel4.BottomButtonViewModel;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class ItemBottomButtonBinding2 extends ItemBottomButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is the only view, so no id table is needed and the mapped array has just slot
        // 0.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemBottomButtonBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemBottomButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, for the text field.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 selects both blocks, so the listener and the text are both set again.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is taken; others return false.
        if (2 == variableId) {
            setData((BottomButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable BottomButtonViewModel data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, so this handles text changes. The 0x4 it sets skips the 0x3
        // listener block and rewrites only the text.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock keeps a bit set mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BottomButtonViewModel mData = this.mData;
        String textGet = null;
        // The button runs the view model's click action.
        View.OnClickListener click = null;
        // Example: setData sets 0x1, so the listener is replaced, and with a null view model it
        // becomes null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mData != null) {
                click = mData.createClickListener();
            }
            this.mboundView0.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<String> textObservable = mData != null ? mData.text : null;
            // Registering again on each pass ties slot 0 to the current view model's text field.
            updateRegistration(0, textObservable);
            if (textObservable != null) {
                textGet = textObservable.get();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, textGet);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
