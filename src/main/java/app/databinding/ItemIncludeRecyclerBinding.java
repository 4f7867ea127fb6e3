/*
 * Binds a LinearLayout root that includes an include_recycler layout, which the superclass exposes
 * as recyclerInclude. The nested binding is driven from this one: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it, so the inner views
 * are refreshed in the same pass as the outer ones. No view of this layout reads the
 * UpdateDialogViewModel2 given to setViewModel; it is only stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ItemIncludeRecyclerBinding extends DialogDownApkBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two binding slots; the include hangs off view index 0, the root, and its binding is
        // placed in slot 1 using the include_recycler layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"include_recycler"},
            new int[] {1},
            new int[] {com.elrelor.android.R.layout.include_recycler});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemIncludeRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 receives the root LinearLayout and slot 1 the nested IncludeRecyclerBinding built
        // for the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemIncludeRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (io.galvafen.library.databinding.IncludeRecyclerBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the nested binding as contained, so its rebind requests are routed up to this
        // binding.
        setContainedBinding(this.recyclerInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the nested binding so its views are refreshed on the next pass.
        recyclerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change still waiting in the nested binding counts as pending here too.
        if (recyclerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((app.share2.UpdateDialogViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.share2.UpdateDialogViewModel2 ViewModel) {
        // Stores the model only: no listener is registered and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so that the include observes against the same lifecycle.
        recyclerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerInclude((io.galvafen.library.databinding.IncludeRecyclerBinding) object, fieldId);
            case 1 :
                return onChangeRecyclerViewModel((app.share2.UpdateDialogViewModel2) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeRecyclerInclude(io.galvafen.library.databinding.IncludeRecyclerBinding RecyclerInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecyclerViewModel(app.share2.UpdateDialogViewModel2 RecyclerViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags without reading them, because no view of this layout reads the
            // model; executeBindingsOn then runs the nested binding's own pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(recyclerInclude);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recyclerInclude
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
