/*
 * Binds a ContentAllHeaderViewModel to a clickable row that holds one icon. The icon's drawable
 * comes from the item's subscribeIcon field, its selected state from the contentSubscribed flag,
 * and the row's click listener from createClickListener. Observed changes and setItem only set
 * bits in mDirtyFlags and request a rebind; executeBindings takes and clears the bits under the
 * lock and rewrites just the properties they cover. Bit meanings: 0x1 is the icon field, 0x2 the
 * subscribed flag, 0x4 the item, and 0x8 a full refresh.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.search.ContentAllHeaderViewModel;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class SelectableIconBinding extends ItemSearchAllHeaderRightBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ImageView iconView;
    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 0x8.
     */
    public long mDirtyFlags = -1L;
    public SelectableIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped, index 0 the root row and index 1 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SelectableIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 the icon field, 1 the subscribed flag, 2 the item itself.
        super(bindingComponent, root, 3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        setRootTag(root);
        // The first pass runs with no item, giving a null drawable, an unselected icon and no
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside all of 0xc, 0xd and 0xe, so the listener, selection and
                // drawable are all rewritten.
                mDirtyFlags = 0x8L;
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
        // Only id 2 is accepted; every other id returns false.
        if (2 == variableId) {
            setItem((ContentAllHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ContentAllHeaderViewModel Item) {
        // Slot 2 follows the item itself, so its whole-object changes arrive as onFieldChange(2,
        // ...).
        updateRegistration(2, Item);
        this.item = Item;
        synchronized(this) {
            // 0x4 lies in all three apply masks, so a new item refreshes the listener, selection
            // and drawable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number passed to updateRegistration picks which handler, and so which dirty
        // bit, applies.
        switch (localFieldId) {
            case 0 :
                return onDrawableChanged((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChanged((ContentAllHeaderViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onDrawableChanged(ObservableField<Drawable> ContentAllHeaderViewModelSubscribeIcon, int fieldId) {
        // Only field id 0 marks the icon dirty; other ids return false with no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedChanged(ObservableBoolean ContentAllHeaderViewModelContentSubscribed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(ContentAllHeaderViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock; bits set during the write below stay pending for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentAllHeaderViewModel Item = item;
        View.OnClickListener ItemCreateClickListener = null;
        // Both are left unassigned here; every branch below gives them a value, including the
        // final else for when no bit is set.
        Drawable ContentAllHeaderViewModelSubscribeIconGet;
        boolean ContentAllHeaderViewModelContentSubscribedGet;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is the icon field, item or refresh bit. Example: if only the subscribed flag
            // flips (0x2), just the selected state is updated and the drawable is not touched.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<Drawable> ContentAllHeaderViewModelSubscribeIcon = null;
                if (Item != null) {
                    // read Item.subscribeIcon
                    ContentAllHeaderViewModelSubscribeIcon = Item.subscribeIcon;
                }
                // Slot 0 now follows only the current item's icon field.
                updateRegistration(0, ContentAllHeaderViewModelSubscribeIcon);
                if (ContentAllHeaderViewModelSubscribeIcon != null) {
                    // read Item.subscribeIcon.get()
                    ContentAllHeaderViewModelSubscribeIconGet = ContentAllHeaderViewModelSubscribeIcon.get();
                } else {
                    ContentAllHeaderViewModelSubscribeIconGet = null;
                }
            } else {
                ContentAllHeaderViewModelSubscribeIconGet = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean ContentAllHeaderViewModelContentSubscribed = null;
                if (Item != null) {
                    // read Item.contentSubscribed
                    ContentAllHeaderViewModelContentSubscribed = Item.contentSubscribed;
                }
                // Slot 1 now follows only the current item's subscribed flag.
                updateRegistration(1, ContentAllHeaderViewModelContentSubscribed);
                if (ContentAllHeaderViewModelContentSubscribed != null) {
                    // read Item.contentSubscribed.get()
                    ContentAllHeaderViewModelContentSubscribedGet = ContentAllHeaderViewModelContentSubscribed.get();
                } else {
                    // A missing item or flag reads as not subscribed.
                    ContentAllHeaderViewModelContentSubscribedGet = false;
                }
            } else {
                ContentAllHeaderViewModelContentSubscribedGet = false;
            }
            // 0xc is only the item or refresh bit. The listener is not observable, so changes
            // inside the item's fields never rebuild it, and a null item leaves it null.
            if ((dirtyFlags & 0xcL) != 0 && Item != null) {
                // read Item.createClickListener()
                ItemCreateClickListener = Item.createClickListener();
            }
        } else {
            ContentAllHeaderViewModelSubscribeIconGet = null;
            ContentAllHeaderViewModelContentSubscribedGet = false;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no item this passes null, so no listener from an earlier item stays on the row.
            this.mboundView0.setOnClickListener(ItemCreateClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Hands the subscribed state, false when the item or flag is missing, to the library
            // adapter for the icon.
            BaseBindingAdapter.selected(this.iconView, ContentAllHeaderViewModelContentSubscribedGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null drawable clears the icon's image.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, ContentAllHeaderViewModelSubscribeIconGet);
        }
    }
}
