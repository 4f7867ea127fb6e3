/*
 * Binds one SwipeDownViewModel to an ImageButton inside a PercentFrameLayout: the button's image
 * comes from the model's iconRes, its ripple background from the night state, and its click
 * listener from the model. Changes are tracked as bits in dirtyFlags: 0x1 is iconRes, 0x2 the
 * night state, 0x4 the item itself and 0x8 a full refresh. setItem, the field listeners registered
 * through updateRegistration, and invalidateAll each set bits. executeBindings takes and clears
 * the bits under the object's lock, then reads and applies only the values whose masks overlap
 * them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zhy.android.percent.support.PercentFrameLayout;

import app.book.viewmodel.SwipeDownViewModel;
import io.galvafen.library.R;
import io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter;

public class ButtonRippleBinding extends SwipeDownBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    @NonNull
    public final PercentFrameLayout rootLayout;
    @NonNull
    public final ImageButton buttonRipple;
    /**
     * Starts as -1 (every bit set), but the constructor's invalidateAll replaces it with 0x8
     * before any binding pass.
     */
    public long dirtyFlags = -1;

    public ButtonRippleBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the two bound views found by their
        // binding tags: index 0 is the root layout and index 1 is the button.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, includedLayouts, viewIds));
    }

    public ButtonRippleBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used by updateRegistration: 0 for iconRes, 1 for the
        // night state and 2 for the item.
        super(dataBindingComponent, root, 3);
        this.rootLayout = (PercentFrameLayout) bindings[0];
        // The tags only served to locate the views in mapBindings, so they are cleared once the
        // views are held in fields.
        this.rootLayout.setTag(null);
        this.buttonRipple = (ImageButton) bindings[1];
        this.buttonRipple.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are filled even before
        // setItem is called.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits, which are kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SwipeDownViewModel itemViewModel = item;
        int itemViewModelIconResGet = 0;
        android.view.View.OnClickListener itemViewModelClickListener = null;
        Drawable anonymousClass4DrawablefromresourceratIoRippleRippleDrawableRippleRippleDefaultLightRippleDefault = null;

        // 0xf is the union of all four input bits; a pass with none of them set skips reading the
        // model.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is full refresh, item or iconRes. Example: a new iconRes value sets only 0x1, so
            // this block runs while the night block (0xe) and the listener block (0xc) are
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableInt itemViewModelIconRes = null;
                // read item.iconRes
                if (itemViewModel != null) {
                    itemViewModelIconRes = itemViewModel.iconRes;
                }
                // Re-registering on every pass moves the listener to the current iconRes object,
                // or drops it when the item is null.
                updateRegistration(0, itemViewModelIconRes);
                if (itemViewModelIconRes != null) {
                    itemViewModelIconResGet = itemViewModelIconRes.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean itemViewModelNightState = null;
                // read item.getNightState()
                if (itemViewModel != null) {
                    itemViewModelNightState = itemViewModel.getNightState();
                }
                updateRegistration(1, itemViewModelNightState);
                // A null item or null night-state field counts as false and selects
                // ripple_default. Both drawables come from io.galvafen.library.R and are loaded with
                // the button's context.
                boolean itemViewModelNightStateGet = itemViewModelNightState != null ? itemViewModelNightState.get() : false;

                if (itemViewModelNightStateGet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
                // read night ? ripple_default_light : ripple_default
                anonymousClass4DrawablefromresourceratIoRippleRippleDrawableRippleRippleDefaultLightRippleDefault = ((itemViewModelNightStateGet) ? (AppCompatResources.getDrawable(buttonRipple.getContext(), R.drawable.ripple_default_light)) : (AppCompatResources.getDrawable(buttonRipple.getContext(), R.drawable.ripple_default)));
            }
            // The click listener has no observable of its own, so it is re-read only when the item
            // changes or on a full refresh; a null item leaves it null, which clears the button's
            // click handler below.
            if (((dirtyFlags & 0xcL) != 0) && (itemViewModel != null)) {
                itemViewModelClickListener = itemViewModel.getClickListener();
            }
        }
        // The view updates use the same masks as the reads, so each value is applied only in a
        // pass that computed it.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapter.setBackground(this.buttonRipple, anonymousClass4DrawablefromresourceratIoRippleRippleDrawableRippleRippleDefaultLightRippleDefault);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.buttonRipple.setOnClickListener(itemViewModelClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // An item or iconRes that is null passes 0 as the resource id to the image loader.
            BaseGlideBindingAdapter.loadImage(this.buttonRipple, itemViewModelIconResGet);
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
            // Assigns instead of OR-ing: 0x8 alone already selects every update block, since every
            // mask contains it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the item variable; any other id leaves the binding unchanged and returns
        // false.
        if (2 == variableId) {
            setItem((SwipeDownViewModel) variable);
        } else variableSet = false;
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SwipeDownViewModel item) {
        // Slot 2 listens to the model itself, so a whole-object change notice reaches
        // onViewModelChanged.
        updateRegistration(2, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 2 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot: 0 is iconRes, 1 the night state, 2 the item. Any other
        // slot is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onCountChanged((ObservableInt) object, fieldId);
            case 1:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onViewModelChanged((SwipeDownViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelChanged(SwipeDownViewModel item, int fieldId) {
        // Only fieldId 0 marks the item dirty; a notice for one specific property returns false
        // and leaves the flags alone, so no rebind is requested from here.
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Handles slot 1, the night state, by setting bit 0x2, which reselects the ripple drawable on
     * the next pass.
     */
    public final boolean onNightChanged(ObservableBoolean item, int fieldId) {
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

    /**
     * Handles slot 0, the iconRes value, by setting bit 0x1, which reloads only the button image
     * on the next pass.
     */
    public final boolean onCountChanged(ObservableInt item, int fieldId) {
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
