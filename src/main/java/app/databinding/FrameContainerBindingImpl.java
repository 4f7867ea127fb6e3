/*
 * Binds a layout whose only mapped view is a root FrameLayout to a LayoutViewModel, and tracks
 * pending work as bits in the long mDirtyFlags. setVariable sends variable id 2 to setModel, which
 * only stores the model. onFieldChange maps observer slot 0 to bit 0x1, and invalidateAll sets bit
 * 0x2 and asks for a rebind. executeBindings clears the bits under the object lock and updates no
 * views, so hasPendingBindings returns true only between a bit being set and the next
 * executeBindings.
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

public class FrameContainerBindingImpl extends IncludeNetWorkErrorToastBinding
{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final FrameLayout mRoot;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2, so
     * a new binding reports pending work until its first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public FrameContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // mapBindings is asked for one slot, so the array holds only the root view, at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public FrameContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 1);
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
                if (mDirtyFlags != 0)
                {
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        if (2 == variableId)
        {
            setModel((LayoutViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable LayoutViewModel Model)
    {
        this.model = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                return onChangeViewModel((LayoutViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(LayoutViewModel ViewModel, int fieldId)
    {
            if (fieldId == 0)
            {
            synchronized (this)
            {
            mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
        mDirtyFlags = 0;
        }
    }
}
