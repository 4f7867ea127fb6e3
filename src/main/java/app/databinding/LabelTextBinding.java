/*
 * Keeps a row's single label in step with a HotContentTitleViewModel, watching the item's title
 * text field and its night-mode flag. setItem, onFieldChange and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock and rewrites only the label properties they cover. Bit meanings: 0x1 is the title
 * field, 0x2 the night flag, 0x4 the item being replaced or reporting a change, and 0x8 a full
 * refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import search.item.HotContentTitleViewModel;

public class LabelTextBinding extends ItemSearchHotContentTitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final SerifRegularTextView labelView;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * full-refresh bit 0x8 alone.
     */
    public long mDirtyFlags = -1L;
    public LabelTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped from the layout, index 0 the root linear layout and index 1 the
        // label, and passed on as the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public LabelTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: 0 the title field, 1 the night flag, 2 the item
        // itself.
        super(bindingComponent, root, 3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView = (SerifRegularTextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
        // Queues a first pass with no item set, so the label starts with null text and the
        // resource color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 falls inside both masks 0xd and 0xe, so text and
                // color are both rewritten.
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
        // Id 2 is the only variable this binding takes; any other id returns false so the caller
        // knows nothing was applied.
        if (2 == variableId) {
            setItem((HotContentTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable HotContentTitleViewModel Item) {
        // Slot 2 watches the item itself and moves off any previous item, so a whole-object change
        // on the item comes back as onFieldChange(2, ...).
        updateRegistration(2, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding with id 2, the same id setVariable maps to the item.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and it decides which dirty
        // bit is set.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onIsNightChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChanged((HotContentTitleViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onTextChanged(ObservableField<String> HotContentTitleViewModelTitle, int fieldId) {
        // Only a notification with field id 0 marks the title dirty; any other id returns false
        // and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsNightChanged(ObservableBoolean isNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(HotContentTitleViewModel viewModel, int fieldId) {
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
        // Copying and clearing under the lock means a change that arrives while views are written
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotContentTitleViewModel Item = item;
        int labelColor = 0;
        ObservableBoolean isNight = null;
        String titleTextGet = null;

        // 0xf covers every input bit; with none set nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is the title field, item or refresh bit. Example: if only the night flag changed
            // (0x2), 0x2 & 0xd is 0, so the text is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> titleText = null;
                if (Item != null) {
                    // read Item.title
                    titleText = Item.title;
                }
                // Re-registers slot 0 on the current item's title field, so only that field
                // triggers further rebinds.
                updateRegistration(0, titleText);
                if (titleText != null) {
                    // read Item.title.get()
                    titleTextGet = titleText.get();
                } else {
                    titleTextGet = null;
                }
            } else {
                titleTextGet = null;
            }
            // 0xe is the night flag, item or refresh bit.
            if ((dirtyFlags & 0xeL) != 0) {
                if (Item != null) {
                    // read Item.isNight
                    isNight = Item.isNight;
                }
                updateRegistration(1, isNight);
                boolean isNightGet = false;
                if (isNight != null) {
                    // read Item.isNight.get()
                    isNightGet = isNight.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(isNightGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // The color resource is resolved through the label view and handed to setTextColor
                // below.
                labelColor = ViewDataBinding.getColorFromResource(labelView, R.color.color_txt_28354A);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null item or null title field passes null, which clears the label's text.
            TextViewBindingAdapter.setText(this.labelView, titleTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Uses the same mask as the read block above, so labelColor has always been loaded
            // before it is applied here.
            this.labelView.setTextColor(labelColor);
        }
    }
}
