/*
 * Wraps a LinearLayout that includes the shared recycler layout and forwards the binding work to
 * that included binding. The constructor registers the include as a contained binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings then act on this
 * binding and on the include, so callers can treat the pair as one. The CommonRecyclerFragment
 * variable is only stored and drives no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;

import app.bramevio.CommonRecyclerFragment;

public class RecyclerContainerBinding extends RecyclerCommonBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are two binding slots: 0 for the root and 1 for the include_recycler binding
        // placed inside the root, the first index passed to setIncludes.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"include_recycler"},
            new int[] {1},
            new int[] {R.layout.include_recycler});
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout root;

    public RecyclerContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public RecyclerContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observable slot, slot 0, watches the included binding.
        super(bindingComponent, root, 1
            , (io.galvafen.library.databinding.IncludeRecyclerBinding) bindings[1]
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        // Registering the include as contained routes its rebind requests through this binding.
        setContainedBinding(this.recyclerInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit 0x4 is stored, and the include is invalidated too, so
                // both redraw on the next pass.
                mDirtyFlags = 0x4L;
        }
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
        // Pending work in the include counts as pending here, so callers need to poll only this
        // binding.
        if (recyclerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((CommonRecyclerFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CommonRecyclerFragment Model) {
        // The model is only stored, with no registration, flag or rebind, so changing it updates
        // no view by itself.
        this.model = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerInclude((io.galvafen.library.databinding.IncludeRecyclerBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeRecyclerInclude(io.galvafen.library.databinding.IncludeRecyclerBinding RecyclerInclude, int fieldId) {
        // A whole-object change of the include, fieldId 0, sets bit 0x1 and returns true so a
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings follow one lifecycle.
        recyclerInclude.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared unread because this binding writes no views itself. Its whole
            // pass is running the include's pending bindings.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(recyclerInclude);
    }
}
