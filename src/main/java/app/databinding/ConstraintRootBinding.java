/*
 * Binds a layout with one bound view, a ConstraintLayout root, and one variable, id 2, which takes
 * a LayoutViewModel. The constructor maps the view, clears its binding tag and calls
 * invalidateAll, which sets the invalidate bit and schedules a pass. Change callbacks and
 * invalidation set bits in dirtyFlags under the object lock. hasPendingBindings reports whether
 * any bit is set, and executeBindings clears every bit without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.widget.LayoutViewModel;

public class ConstraintRootBinding extends BindPhoneTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ConstraintRootBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a one-slot array. With no includes and no id map, the root at index 0 is found
        // through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIdMap));
    }
    public ConstraintRootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable slots. It matches the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit, including the all-ones start value, with the invalidate bit
                // 0x2 alone.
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
        // Id 2 is the only variable this layout accepts. Any other id returns false, so the caller
        // knows the variable was not set.
        if (2 == variableId) {
            setPhoneText((LayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneText(@Nullable LayoutViewModel mPhoneText) {
        this.mPhoneText = mPhoneText;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCardChanged((app.widget.LayoutViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onCardChanged(app.widget.LayoutViewModel CardObj, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true. Any other field id returns false and
        // leaves the flags as they were.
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
            // After this, hasPendingBindings returns false until the next change or invalidation.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mPhoneText
        flag 1 (0x2L): null
    flag mapping end*/
}
