/*
 * Binds a SearchAdViewModel to a ConstraintLayout holding one ImageView: the model's label string
 * goes to ImageBindingAdapter.bindImageLink as the image link, and the model's click listener goes
 * on the root layout. Bit 0x1 of dirtyFlags tracks the label, 0x2 the item and 0x4 a full refresh.
 * executeBindings takes and clears the bits under lock and applies only the updates whose masks
 * overlap them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.image.ImageBindingAdapter;
import search.item.SearchAdViewModel;

public class ImageItemBinding3 extends SearchAdBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    public long dirtyFlags = -1;

    public ImageItemBinding3(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, includedLayouts, viewIds));
    }

    public ImageItemBinding3(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the label field and 1 for the item itself.
        super(dataBindingComponent, root, 2);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SearchAdViewModel itemViewModel = item;
        java.lang.String itemLabel = null;
        View.OnClickListener itemViewsearchImageItemViewModelGetClickListenerAndroidViewViewOnClickListener = null;

        // The label is read for any dirty bit, since 0x7 covers the label, the item and a full
        // refresh.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> itemViewModelLabel = null;
            // read item.label
            if (itemViewModel != null) {
                itemViewModelLabel = itemViewModel.label;
            }
            // Moves the label listener to the current item's label, or drops it when the item is
            // null.
            updateRegistration(0, itemViewModelLabel);
            if (itemViewModelLabel != null) {
                itemLabel = itemViewModelLabel.get();
            }
            // 0x6 leaves out the label bit, so a label change alone keeps the current click
            // listener. Example: dirtyFlags 0x1 gives 0x1 & 0x6 = 0.
            if (((dirtyFlags & 0x6L) != 0) && (itemViewModel != null)) {
                itemViewsearchImageItemViewModelGetClickListenerAndroidViewViewOnClickListener = itemViewModel.getClickListener();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null item sets a null listener, which clears click handling on the root.
            this.rootLayout.setOnClickListener(itemViewsearchImageItemViewModelGetClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null item or null label passes a null link; the third argument is always null
            // here.
            ImageBindingAdapter.bindImageLink(this.imageView, itemLabel, null);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone selects both update blocks, since both masks contain it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((SearchAdViewModel) variable);
        } else variableSet = false;
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SearchAdViewModel item) {
        // The item registers in slot 1 here, while its variable id, used by setVariable and
        // notifyPropertyChanged, is 2.
        updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (the label) sets bit 0x1 and slot 1 (the item) sets 0x2; any other slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onTextChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onViewModelChanged((SearchAdViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the item dirty; a single-property notice returns false and leaves the
     * flags alone.
     */
    public final boolean onViewModelChanged(SearchAdViewModel itemViewModel, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onTextChanged(ObservableField<String> item, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
