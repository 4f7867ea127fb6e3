/*
 * Binds a layout whose only bound view is a FrameLayout root, tracking pending work in a two-bit
 * dirty mask. The constructor maps the view, clears its tag and calls invalidateAll, which sets
 * bit 0x2 and requests a rebind. onModelChanged adds bit 0x1 when observable slot 0 reports field
 * 0. executeBindings only clears the mask, so hasPendingBindings reports false after one pass.
 * setVariable routes variable id 2 to setItem, which stores the model in mItem.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.widget.LayoutViewModel;

public class FrameContainerBinding6 extends ItemMineLineBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final FrameLayout container;

    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * bindings[0] is the root FrameLayout; the 1 passed to super is the observable slot count,
     * matching the single case in onFieldChange.
     */
    public FrameContainerBinding6(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, 1);
        final FrameLayout _oldcontainer = (FrameLayout) bindings[0];
        this.container = _oldcontainer;
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FrameContainerBinding6(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }


    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so right after this call 0x2 is the only set bit until a change
        // handler adds another.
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
        // Any id other than 2 returns false, telling the caller this binding has no such variable.
        if (2 == variableId) {
            setItem((app.widget.LayoutViewModel) variable);
        }

        else {
            variableSet = false;
        }

        return variableSet;
    }


    @Override
    public void setItem(@Nullable app.widget.LayoutViewModel Item) {
        this.mItem = Item;
    }


    @Override
    public boolean onFieldChange(int i, Object o, int fieldId) {
        switch (i) {
        case 0 :
            return onModelChanged((LayoutViewModel) o, fieldId);
        }
        return false;
    }
    public final boolean onModelChanged(LayoutViewModel modelField, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals that the whole observable changed; other field ids return false
            // and schedule nothing.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
