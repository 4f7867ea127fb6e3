/*
 * Binds a ShareMoreViewModel to a layout that holds only a LinearLayout container, without writing
 * any view property. Bit 0x1 belongs to local field 0 and 0x2 to invalidateAll. executeBindings
 * only clears these bits, and setItem stores the item without scheduling a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.player.ShareMoreViewModel;

public class LinearBindingImpl extends MoreBottomShareBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    public LinearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a single slot, the root LinearLayout at index 0, which becomes
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public LinearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 2 is item; any other id returns false.
        if (2 == variableId) {
            setItem((ShareMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ShareMoreViewModel Item) {
        // No registration, dirty bit or rebind here, so replacing the item leaves
        // hasPendingBindings unchanged.
        this.item = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ShareMoreViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(ShareMoreViewModel ViewModel, int fieldId) {
        // Only field id 0, the whole-value notification, sets bit 0x1.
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
        // Clearing under the lock makes hasPendingBindings report false until the next
        // invalidation.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
