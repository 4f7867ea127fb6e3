/*
 * Wraps a layout whose single view, the root, is a ControlScrollViewPager, and accepts a
 * BookPagerViewModel without binding it to any view. The dirty bits only track pending state:
 * invalidateAll sets 0x2, onViewModelChanged sets 0x1, and executeBindings clears them without
 * touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PagerBinding extends IncludeBookViewpagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public PagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root view at index 0, and no id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public PagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which onFieldChange routes to onViewModelChanged.
        super(bindingComponent, root, 1
            , (com.galvafen.tab.view.ControlScrollViewPager) bindings[0]
            );
        this.viewPager.setTag(null);
        // Tags the root so the runtime can find this binding from the view.
        setRootTag(root);
        // Leaves bit 0x2 set, so hasPendingBindings reports true until the first executeBindings
        // clears it.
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
        // Accepts variable id 2 only; any other id returns false.
        if (2 == variableId) {
            setViewModel((app.viewmodel2.BookPagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // only stores the view model; no view is bound to it
    @Override
    public void setViewModel(@Nullable app.viewmodel2.BookPagerViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((app.viewmodel2.BookPagerViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(app.viewmodel2.BookPagerViewModel ViewModel, int fieldId) {
        // Field id 0 marks 0x1; other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every bit under the lock. With nothing bound there are no values to read, so the
        // pending state simply ends.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
