/*
 * Data binding for the item layout, whose only view is the root LinearLayout; with no variables
 * and no observed fields, its state is just the dirty flags. Construction maps the single view,
 * tags the root and invalidates, which requests a rebind. The later executeBindings binds nothing
 * and only resets the flags to zero, after which hasPendingBindings reports false.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_image_view_model: a root LinearLayout with no bound views and no variables.
 */
public class ItemImageViewModelBinding extends ViewDataBinding {

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set mark the binding as pending from the start; the field is only touched under the
     * object's lock.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemImageViewModelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemImageViewModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemImageViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, io.galvafen.viewmodel.R.layout.item_image_view_model, root, attachToRoot);
    }

    @NonNull
    public static ItemImageViewModelBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, io.galvafen.viewmodel.R.layout.item_image_view_model, null, false);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings, after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
