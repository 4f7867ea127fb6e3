/*
 * Binds a ClassBookDirectoryTitleViewModel to a title row: a ConstraintLayout root holding
 * titleText and subtitleText. The model and three of its observables (description, position and
 * night mode) each own a slot and a bit in mDirtyFlags. setItem or a change notice sets a bit and
 * requests a rebind; executeBindings then takes and clears the bits and updates the subtitle text,
 * the subtitle colour and the title's left margin only for inputs that changed. Bit 0x10 is the
 * full-refresh bit and 0x8 the new-model bit, and every mask includes both.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import app.book.viewmodel.ClassBookDirectoryTitleViewModel;

public class SerifTitleBinding extends ItemClassBookDirectoryTitleBinding2  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public SerifTitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views indexed by tag: 0 is container, 1 and 2 go to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SerifTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots (0 to 3); bindings[1] and bindings[2] become titleText and
        // subtitleText.
        super(bindingComponent, root, 4
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[1]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[2]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the full-refresh bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of masks 0x19, 0x1a and 0x1c, so it refreshes all three view
                // updates.
                mDirtyFlags = 0x10L;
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
        // Only id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setItem((ClassBookDirectoryTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ClassBookDirectoryTitleViewModel Item) {
        // Slot 3 routes the model's own change notices to onChangeItem; bit 0x8 is in every mask,
        // so a new model redoes every read and registration.
        updateRegistration(3, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 description, 1 position, 2 night mode, 3 the model. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeItemSubtitle((ObservableField) object, fieldId);
            case 1:
                return onChangeItemTitleLeftMargin((ObservableInt) object, fieldId);
            case 2:
                return onChangeItemNightMode((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeItem((ClassBookDirectoryTitleViewModel) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeItem(ClassBookDirectoryTitleViewModel Item, int fieldId) {
        // Only field id 0 marks anything dirty; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemNightMode(ObservableBoolean ItemNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in mask 0x1c, the subtitle colour update.
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemTitleLeftMargin(ObservableInt ItemTitleLeftMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in mask 0x1a, the title margin update.
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemSubtitle(ObservableField<String> ItemSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in mask 0x19, the subtitle text update.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock so changes during the pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSubtitleGet = null;
        androidx.databinding.ObservableBoolean itemNightMode = null;
        ClassBookDirectoryTitleViewModel itemV = item;
        boolean itemNightModeGet = false;
        // Zero margin, zero colour and null text are what the views receive when the model or its
        // observable is null.
        int itemTitleLeftMarginGet = 0;
        int subtitleTextAndroidColorColorTxt333333 = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 = 0x10 | 0x08 | 0x01. The text is read from getDescription() and registered in
            // slot 0.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> itemSubtitle = null;
                if (itemV != null) {
                    // read item.getSubtitle()
                    itemSubtitle = itemV.getDescription();
                }
                updateRegistration(0, itemSubtitle);

                if (itemSubtitle != null) {
                    // read item.getSubtitle().get()
                    itemSubtitleGet = itemSubtitle.get();
                }
            }

            // Example: getPosition() holds 24, so the margin call below gets 24 as its first value
            // and 0 for the other three.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt itemTitleLeftMargin = null;
                if (itemV != null) {
                    // read item.getTitleLeftMargin()
                    itemTitleLeftMargin = itemV.getPosition();
                }
                updateRegistration(1, itemTitleLeftMargin);

                if (itemTitleLeftMargin != null) {
                    // read item.getTitleLeftMargin().get()
                    itemTitleLeftMarginGet = itemTitleLeftMargin.get();
                }
            }

            // Night mode is registered in slot 2 so that flipping it sets bit 0x4 and rereads the
            // subtitle colour.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (itemV != null) {
                    // read item.getNightMode()
                    itemNightMode = itemV.getNightMode();
                }
                updateRegistration(2, itemNightMode);

                if (itemNightMode != null) {
                    // read item.getNightMode().get()
                    itemNightModeGet = itemNightMode.get();
                }
                if(itemNightModeGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // read R.color.color_txt_333333
                subtitleTextAndroidColorColorTxt333333 = ((itemNightModeGet) ? (getColorFromResource(subtitleText, R.color.color_txt_333333)) : (getColorFromResource(subtitleText, R.color.color_txt_333333)));
            }
        }
        // Each write below uses the same mask as the block that computed its value.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.subtitleText.setTextColor(subtitleTextAndroidColorColorTxt333333);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.setMargin(this.titleText, itemTitleLeftMarginGet, 0, 0, 0);
        }
        // A null description gives subtitleText null text.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitleGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.getSubtitle()
        flag 1 (0x2L): item.getTitleLeftMargin()
        flag 2 (0x4L): item.getNightMode()
        flag 3 (0x8L): item
        flag 4 (0x10L): null
        flag 5 (0x20L): item.getNightMode() false
        flag 6 (0x40L): item.getNightMode() true
    flag mapping end*/
}
