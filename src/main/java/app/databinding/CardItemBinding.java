/*
 * Binds a SearchDanJiItem to a card layout made of a cover image, two more images and two text
 * views under one ConstraintLayout root. Change notices come from the item and from five
 * observable fields it exposes. onFieldChange turns each local slot id into one bit of dirtyFlags,
 * and setItem and invalidateAll set bits the same way. executeBindings takes and clears those bits
 * under the object lock, re-reads only the fields whose bits are set, re-registers listeners on
 * them and pushes the values into the views. Bit 0x40 from invalidateAll is in every mask, so a
 * full invalidation rebinds every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import search.item.SearchDanJiItem;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class CardItemBinding extends SearchDanJiBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Pending-change bits, guarded by synchronized(this). Bits 0x1 to 0x20 match slots 0 to 5 in
     * onFieldChange, and 0x40 means everything. The starting value of all ones is replaced when
     * the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public CardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no included layouts and no id map, mapBindings finds the six views by their binding
        // tags and returns them in the index order the second constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 given to the superclass is the number of observable slots, ids 0 to 5, shared by
        // updateRegistration and onFieldChange. Index 0 of the array is the root.
        super(bindingComponent, root, 6
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.cover.setTag(null);
        this.icon.setTag(null);
        this.arrow.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        // setRootTag links the root back to this binding once the mapping tags have been cleared.
        setRootTag(root);
        // Called last so the first pass runs with every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x40 by itself selects every
                // block in executeBindings.
                dirtyFlags = 0x40L;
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
        // Only variable id 2 is accepted; any other id changes nothing and returns false. A
        // non-null value of another type makes the cast throw ClassCastException.
        if (2 == variableId) {
            setItem((SearchDanJiItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SearchDanJiItem Item) {
        // Registering the new item in slot 2 moves the listener off the previous item, so from now
        // on only this item's notices set bit 0x4.
        updateRegistration(2, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot number passed to updateRegistration in executeBindings, for
        // example slot 5 for the item's mediaIcon field and slot 4 for its icon field. Unknown
        // slots return false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePlaceholder((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((SearchDanJiItem) object, fieldId);
            case 3 :
                return onChangeVisible((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeChecked((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(SearchDanJiItem ViewModel, int fieldId) {
        // Field id 0 is the whole-object change notice, so only that marks the item dirty and
        // returns true. Notices for single properties return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The other handlers follow the same rule, each with its own bit: slot 1 sets 0x2, slot 4 sets
     * 0x10, slot 3 sets 0x8, slot 0 sets 0x1 and slot 5 sets 0x20.
     */
    public final boolean onChangeNightMode(ObservableBoolean NightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisible(ObservableField<Boolean> Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePlaceholder(ObservableField<Drawable> Placeholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChecked(ObservableField<Boolean> Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen in one locked step. A change that arrives while the views
        // are being written therefore sets fresh bits and leads to a later pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchDanJiItem viewModel = this.item;
        Drawable itemPlaceholderDrawable = null;
        int titleColor = 0;
        int shareDescColor = 0;
        boolean itemVideoVisible = false;
        View.OnClickListener itemClickListener = null;
        String itemIcon = null;
        boolean itemMediaIconVisible = false;

        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x55 is 0x40, 0x10, 0x4 and 0x1, so the cover is rebound when everything, the icon
            // field, the item or the placeholder changes. Example: only the placeholder changes,
            // so dirtyFlags is 0x1 and 0x1 & 0x55 is 0x1. Both fields are re-read and the cover is
            // rebound, while the visibility, listener and color blocks are skipped.
            if ((dirtyFlags & 0x55L) != 0) {
                ObservableField<Drawable> placeholderField = null;
                ObservableField<String> iconField = null;
                if (viewModel != null) {
                    placeholderField = viewModel.getPlaceHolderDrawable();
                    iconField = viewModel.icon;
                }
                // Re-registering with the fields just read keeps slots 0 and 4 on the current
                // item's fields. With a null item both are unregistered, and the cover gets a null
                // link and a null placeholder.
                updateRegistration(0, placeholderField);
                updateRegistration(4, iconField);
                itemPlaceholderDrawable = placeholderField != null ? placeholderField.get() : null;
                if (iconField != null) {
                    itemIcon = iconField.get();
                }
            }
            // 0x46 covers everything, the item or the night-mode slot; this block re-registers
            // slot 1 and computes both text colors.
            long nightModeFlags = dirtyFlags & 0x46L;
            if (nightModeFlags != 0) {
                ObservableBoolean isNight = null;
                if (viewModel != null) {
                    isNight = viewModel.isNight;
                }
                updateRegistration(1, isNight);
                boolean nightMode = isNight != null ? isNight.get() : false;
                if (nightModeFlags != 0) {
                    if (nightMode) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                titleColor = getColorFromResource(this.title, R.color.color_txt_28354A);
                shareDescColor = getColorFromResource(this.subtitle, R.color.color_txt_A1A8AD);
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                ObservableField<Boolean> videoField = null;
                if (viewModel != null) {
                    videoField = viewModel.isVideo;
                }
                updateRegistration(3, videoField);
                // safeUnbox turns a null Boolean, from a missing item or field, into false, so the
                // visibility adapter always gets a plain value.
                itemVideoVisible = ViewDataBinding.safeUnbox(videoField != null ? videoField.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<Boolean> mediaIconField = null;
                if (viewModel != null) {
                    mediaIconField = viewModel.mediaIcon;
                }
                updateRegistration(5, mediaIconField);
                itemMediaIconVisible = ViewDataBinding.safeUnbox(mediaIconField != null ? mediaIconField.get() : null);
            }
            // The listener is read only when the item or everything changed. With a null item,
            // null is set on the root, which removes any earlier click listener.
            if ((dirtyFlags & 0x44L) != 0 && viewModel != null) {
                itemClickListener = viewModel.getClickListener();
            }
        }
        // Each writing block uses the same mask as the block that computed its value. A view is
        // therefore never set from a default of null, 0 or false left by a skipped block.
        if ((dirtyFlags & 0x55L) != 0) {
                ImageBindingAdapter.bindImageLink(this.cover, itemIcon, itemPlaceholderDrawable);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                BaseBindingAdapter.visible(this.icon, itemMediaIconVisible);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
                BaseBindingAdapter.visible(this.arrow, itemVideoVisible);
        }
        if ((dirtyFlags & 0x44L) != 0) {
                this.rootLayout.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x46L) != 0) {
                this.subtitle.setTextColor(shareDescColor);
                this.title.setTextColor(titleColor);
        }
    }
}
