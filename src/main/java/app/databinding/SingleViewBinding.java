/*
 * Binds a layout with one bound view, a plain View root, and one variable, id 2, which takes a
 * ShadowViewModel. The constructor maps the view, clears its binding tag and calls invalidateAll.
 * Callbacks set bits in dirtyFlags under the lock, hasPendingBindings reports whether any bit is
 * set, and executeBindings clears the bits without touching the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ShadowViewModel;

public class SingleViewBinding extends ShadowViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = null;
    @NonNull
    public final android.view.View view;

    public SingleViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a one-slot array. With no id map, the root at index 0 is found through its
        // binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIdMap));
    }
    public SingleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable slots, which matches the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
        );
        this.view = (android.view.View) bindings[0];
        this.view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones start value to the invalidate bit 0x2, so
                // hasPendingBindings stays true until a pass runs.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only accepted variable. Any other id returns false.
        if (2 == variableId) {
            setShadow((ShadowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShadow(@Nullable ShadowViewModel mShadow) {
        this.mShadow = mShadow;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemViewModelChanged((app.viewmodel2.ShadowViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onItemViewModelChanged(app.viewmodel2.ShadowViewModel ItemViewModelObj, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true. Any other field id leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending bits, so hasPendingBindings returns false until the next change.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mShadow
        flag 1 (0x2L): null
    flag mapping end*/
}
