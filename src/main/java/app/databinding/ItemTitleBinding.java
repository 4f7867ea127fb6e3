/*
 * Binds a search item to a container that holds one message text view, showing the item's title in
 * a fixed resource color. The title and isNight fields are registered under ids 0 and 1 and the
 * item under id 2, and each sets the matching low bit of mDirtyFlags when it changes.
 * invalidateAll sets 0x8. executeBindings takes and clears the flags, re-reads the fields whose
 * masks match, and writes the text and color to message.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import search.item.SearchNoneContentItem;

public class ItemTitleBinding extends SearchNoneContentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout container;

    // dirty bits: 0x1 item.title, 0x2 item.isNight, 0x4 item, 0x8 full rebind
    public long mDirtyFlags = -1L;

    public ItemTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped, filling bindings slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observables. Slot 1 becomes the base type's message view.
        super(bindingComponent, root, 3
                , (TextView) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is in both 0xd and 0xe, so the first pass sets both the text and the color.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first pass, since the flags start at -1 and
            // the constructor sets 0x8.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false.
        if (2 == variableId) {
            setItem((SearchNoneContentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SearchNoneContentItem item) {
        // Registers the item under id 2, so a whole-object change on it sets 0x4, the bit also set
        // here.
        updateRegistration(2, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered under that id, so title must stay at 0 and
        // isNight at 1.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeNight((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((SearchNoneContentItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<java.lang.String> ObservableFieldItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches only mask 0xe, so a night change rewrites the color but not the text.
     */
    public final boolean onChangeNight(ObservableBoolean ObservableBooleanisNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in both 0xd and 0xe, so a new item redoes both the text and the color.
     */
    public final boolean onChangeViewModel(SearchNoneContentItem ViewModelitem, int fieldId) {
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
        // The flags are copied and cleared under the lock, so changes that arrive mid-pass set
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleGet = null;
        int isNightViewTxtA1a8adJavaLangObjectNull = 0;
        ObservableField<java.lang.String> titleInItem = null;
        boolean isNightGet1 = false;
        SearchNoneContentItem item1 = null;
        ObservableBoolean isNight = null;

        item1 = item;
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers title, the item and the full-rebind bit. isNight's 0x2 is left out so
            // that a night change does not re-read the title.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item1 != null) {
                        // read item.title
                        titleInItem = item1.title;
                    }
                    updateRegistration(0, titleInItem);


                    if (titleInItem != null) {
                        // read item.title.get()
                        titleGet = titleInItem.get();
                    }
            }
            // 0xe covers isNight, the item and the full-rebind bit. A null item or null field
            // leaves isNightGet1 false.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item1 != null) {
                        // read item.isNight
                        isNight = item1.isNight;
                    }
                    updateRegistration(1, isNight);


                    if (isNight != null) {
                        // read item.isNight.get()
                        isNightGet1 = isNight.get();
                    }
                // This uses the same mask as its enclosing block, so it always matches here. The
                // night value only picks 0x20 or 0x10 in the local copy.
                if((dirtyFlags & 0xeL) != 0) {
                    if(isNightGet1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // The same resource is resolved whether night is true or false, and it is
                    // resolved against message.
                    isNightViewTxtA1a8adJavaLangObjectNull = ViewDataBinding.getColorFromResource(message, R.color.color_txt_A1A8AD);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null item or title, null is passed as the message text.
            TextViewBindingAdapter.setText(this.message, titleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.message.setTextColor(isNightViewTxtA1a8adJavaLangObjectNull);
        }
    }
}
