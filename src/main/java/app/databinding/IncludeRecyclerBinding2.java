/*
 * Binds a dialog layout whose only binding work belongs to an included recycler layout.
 * setViewModel stores the GiftResultViewModel reference, and executeBindings clears this binding's
 * dirty flags and runs the included binding's pending work. Lifecycle owner, invalidation and
 * pending checks are all forwarded to that included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;

import io.galvafen.library.databinding.IncludeRecyclerBinding;
import app.share2.GiftResultViewModel;

public class IncludeRecyclerBinding2 extends GiftResultDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include table has 3 slots: slot 0 is the root LinearLayout, which includes the
        // recycler layout at index 1; fl_close takes index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_recycler"},
            new int[] {1},
            new int[] {R.layout.include_recycler});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_close, 2);
    }
    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public IncludeRecyclerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public IncludeRecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable ids: 0 for the included binding and 1 for the view model, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[2]
            , (IncludeRecyclerBinding) bindings[1]
            );
        // Links the included recycler binding to this one so it follows this binding's rebinds.
        setContainedBinding(this.recyclerInclude);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Invalidate All: mark each 'dirty' bit to trigger updates
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable GiftResultViewModel viewModel) {
        // Only the reference is stored: nothing is registered, no dirty bit is set and no rebind
        // is requested.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only variable id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setViewModel((GiftResultViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludeChange((IncludeRecyclerBinding) object, fieldId);
            case 1 :
                return onViewModelChange((GiftResultViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onIncludeChange(IncludeRecyclerBinding includeRecyclerBinding, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChange(GiftResultViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included recycler binding follow the same lifecycle.
        this.recyclerInclude.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because the included binding is the only
            // thing to bind.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.recyclerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means any own bit is set or the included binding still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recyclerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Invalidate all bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) { 
            // 0x4 marks full invalidation; invalidating the included binding too makes the next
            // pass rebind it fully.
            mDirtyFlags = 0x4L;
        }
        recyclerInclude.invalidateAll();
        requestRebind();
    }

}
