/*
 * Binds a full-screen view model's click listener onto one ImageView and re-applies it when the
 * item is replaced or reports a whole-object change. setItem and the change callbacks only set
 * bits in dirtyFlags under the instance lock and ask for a rebind. executeBindings later snapshots
 * and clears those bits, then pushes the listener to the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageClickBinding extends ItemFullScreenBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

    @NonNull
    public final android.widget.ImageView iconView;
    // bit set of bindings that still have to be evaluated
    public long dirtyFlags = -1L;

    public ImageClickBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps exactly one view slot; with no includes and no id-only views, slot 0 is the image,
        // located through its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
    }

    public ImageClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of one is the number of observable slots; slot 0 holds the item registered in
        // setItem.
        super(bindingComponent, root, 1
        );
        this.iconView = (android.widget.ImageView) bindings[0];
        this.iconView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means refresh everything and bit 0x1 means the item changed; replacing the
            // initial -1 with 0x2 leaves only bits that the 0x3 mask in executeBindings checks.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 2 : {
                setItem((app.viewmodel.player.FullScreenViewModel) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable app.viewmodel.player.FullScreenViewModel Item) {
        // Moves the slot 0 listener to the new item, or drops it when the item is null, so
        // onFieldChange hears only from the current item.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.viewmodel.player.FullScreenViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(app.viewmodel.player.FullScreenViewModel ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under the lock means a change flagged while this pass runs stays
            // set for the next pass and is not lost.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelClickListener = null;
        app.viewmodel.player.FullScreenViewModel viewModel = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item the listener stays null, which removes any earlier click handler
            // from the image.
            this.iconView.setOnClickListener(viewModelClickListener);
        }
    }
}
