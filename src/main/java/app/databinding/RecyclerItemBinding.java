/*
 * Holds a RelateListViewModel for a layout whose only bound view, at mapped index 0, is a
 * RecyclerView exposed as list. setRelate only stores the model: it registers no observer, sets no
 * dirty bit and requests no rebind, and executeBindings writes nothing to the list. The single
 * observer slot maps to bit 0x1, and bit 0x2 marks a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.book.viewmodel.RelateListViewModel;

public class RecyclerItemBinding extends ItemRelateListModelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 with all bits set until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public RecyclerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one mapped view, the RecyclerView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public RecyclerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[0]
            );
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setRelate((RelateListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRelate(@Nullable RelateListViewModel Relate) {
        // This is a plain assignment, so a new model does not mark anything dirty or schedule
        // executeBindings.
        this.mRelate = Relate;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRecyclerModelChanged((RelateListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onRecyclerModelChanged(RelateListViewModel RecyclerModel, int fieldId) {
        // Only fieldId 0, a whole-object change, sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound, only the dirty flags are cleared
        synchronized(this) {
            // Clearing the bits is all this pass does, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
