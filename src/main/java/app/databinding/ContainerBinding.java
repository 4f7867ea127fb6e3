/*
 * Binds a layout whose root is one FrameLayout to a ColumnAuthorGroupViewModel through a single
 * observable slot. Slot 0's handler sets bit 1 and invalidateAll sets bit 2, but executeBindings
 * only clears the mask and writes no view. setData stores the model without registering it,
 * changing the mask or requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ColumnAuthorGroupViewModel;

public class ContainerBinding extends ColumnHeadPortraitGroupBinding {
    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseIds;
    public long dirtyFlags;

    public ContainerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings collects one view: the root at index 0.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, includedLayouts, sparseIds));
    }

    public ContainerBinding(DataBindingComponent component, View root, Object[] objects) {
        // 1 is the slot count, matching the single case in onFieldChange.
        super(component, root, 1, (FrameLayout) objects[0]);
        this.dirtyFlags = -1;
        this.portraitGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind; the pass it schedules only resets the mask to 0.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ColumnAuthorGroupViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(ColumnAuthorGroupViewModel vm, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 records a whole-value change of slot 0; no other field id sets anything.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing under the lock keeps hasPendingBindings false until a handler or
            // invalidateAll sets a bit again.
            this.dirtyFlags = 0;
        }
    }

    static {
        includedLayouts = null;
        sparseIds = null;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 != variableId) {
            return false;
        }
        setData((ColumnAuthorGroupViewModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ColumnAuthorGroupViewModel Data) {
        this.mData = Data;
    }
}
