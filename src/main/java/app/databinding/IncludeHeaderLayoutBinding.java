/*
 * Binds a LinearLayout root that holds one included header layout. The header's binding is handed
 * to the superclass and used here through callBackContent. The constructor maps the inflated views
 * into a two-slot array, keeps slot 0 as the root and slot 1 as the header binding, tags the root
 * and marks everything dirty. invalidateAll, executeBindings and hasPendingBindings each also act
 * on the header binding. dirtyFlags, guarded by this object's lock, records only whether this
 * level needs a pass.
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

import ui.binding2.LinearPanelsBinding;

public class IncludeHeaderLayoutBinding extends FeedBackCallBackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Two binding slots are mapped. The include_header layout sits inside view 0 and its
        // binding lands in slot 1, which the constructor reads back as objects[1].
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"include_header"}, new int[]{1}, new int[]{R.layout.include_header});
        sViewsWithIds = null;
    }

    // bit 0: included header changed, bit 1: everything invalidated
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    public IncludeHeaderLayoutBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    public IncludeHeaderLayoutBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 1, (LinearPanelsBinding) objects[1]);
        // Registers the header binding as contained in this one, so rebind requests it raises go
        // through this parent.
        setContainedBinding(this.callBackContent);
        this.rootLayout = (LinearLayout) objects[0];
        // Clears the tag left on the root while views were mapped; setRootTag then marks the root
        // view as belonging to this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Replaces the starting -1 with 2. A later header change with fieldId 0 ORs in 1, giving
        // 3, and executeBindings brings it back to 0.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the header runs, so a change reported during that run
            // sets a fresh bit instead of being wiped.
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.callBackContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The check is made outside the lock, so a pending header rebind counts even when this
        // level is clean.
        if (this.callBackContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.callBackContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed. Any other id returns false and asks for no
        // rebind.
        switch (localFieldId) {
            default:
                return false;
            case 0:
                return onItemChanged((LinearPanelsBinding) object, fieldId);
        }
    }

    public final boolean onItemChanged(LinearPanelsBinding lastLinearPanelsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.callBackContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
