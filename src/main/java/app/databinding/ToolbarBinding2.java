/*
 * Binds a layout holding a single Toolbar to a ToolbarViewModel variable. It follows the usual
 * dirty-flag cycle: invalidateAll sets a bit and requests a rebind, and field callbacks OR bits
 * in. However, setViewModel only stores the reference and executeBindings only clears the flags.
 * No property of the toolbar is written from the model here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ToolbarViewModel;

public class ToolbarBinding2 extends ItemToolbarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor then replaces it with 2 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ToolbarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one slot, the Toolbar at index 0, which the second constructor
        // passes to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Toolbar) bindings[0]
        );
        // The tag used to locate the toolbar during mapping is cleared once the view is captured.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-invalidation bit; 0x1 is reserved for view model changes in
            // onViewModelChange.
            mDirtyFlags = 2;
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
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setViewModel((ToolbarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolbarViewModel viewModel) {
        // Stores the reference without registering it, setting a dirty bit or requesting a rebind.
        // As a result, onFieldChange gets nothing for slot 0 until something registers an
        // observable there.
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is recognised; every other local field id returns false.
        switch (localFieldId) {
            case 0:
                return onViewModelChange((ToolbarViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelChange(ToolbarViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing under the lock makes hasPendingBindings return false afterwards, whatever
            // bits were set before.
            mDirtyFlags = 0L;
        }
    }

}
