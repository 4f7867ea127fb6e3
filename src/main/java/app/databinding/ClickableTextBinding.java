/*
 * Binds one TextView, the only mapped view of its layout, to a BottomSelectDialogViewModel. The
 * view shows the model's content string and uses the model's close-click listener as its click
 * handler. setItem and the observable callbacks only set bits in mDirtyFlags under the binding's
 * lock and ask for a rebind. executeBindings later takes and clears those bits and updates only
 * the view properties they cover. Observable slot 1 watches the item and slot 0 watches its
 * content field, so a change to either one marks the binding dirty through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.share2.BottomSelectDialogViewModel;

public class ClickableTextBinding extends DialogSelectBottomBinding  {

    /**
     * Both tables are null, so the layout has no included layouts and no views found by id; the
     * single slot that mapBindings fills holds the text view.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final TextView textView;

    public ClickableTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 1 matches the single entry, bindings[0], that the next constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ClickableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for the content field and 1 for the item, the
        // same ids that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 2);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks that executeBindings tests (0x6 and 0x7), so the
                // next pass rebinds both the listener and the text.
                mDirtyFlags = 0x4L;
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
        // Only variable id 2 is known. Any other id returns false and changes nothing, and a value
        // that isn't a BottomSelectDialogViewModel makes the cast throw ClassCastException.
        if (2 == variableId) {
            setItem((BottomSelectDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BottomSelectDialogViewModel Item) {
        // Registering on slot 1 replaces the watch on the previous item, so later changes to the
        // new item reach onChangeItem.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItem((BottomSelectDialogViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeText(ObservableField<String> Text, int fieldId) {
        // Only fieldId 0 counts as a change; any other property id returns false and marks
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItem(BottomSelectDialogViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textGet = null;
        BottomSelectDialogViewModel item = this.mItem;
        View.OnClickListener itemDismissAction = null;
        ObservableField<String> text = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // The listener is fetched again only for an item change or a full rebind. A
                // content-only change (0x1 & 0x6 = 0) leaves the view's listener as it is.
                if((dirtyFlags & 0x6L) != 0) {
                        if (item != null) {
                            // read item.dismissAction
                            itemDismissAction = item.onCloseClick();
                        }
                }
                if (item != null) {
                    // read item.text
                    text = item.getContent();
                }

                // Registering even a null field moves slot 0 to the current item's content field
                // and drops the watch on a replaced item's field.
                updateRegistration(0, text);

                if (text != null) {
                    // read item.text.get()
                    textGet = text.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.textView.setOnClickListener(itemDismissAction);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit. With a null item or null content, the text is set to null.
            TextViewBindingAdapter.setText(this.textView, textGet);
        }
    }
    // dirty flags: 0x1 item text, 0x2 item, 0x4 rebinds everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
