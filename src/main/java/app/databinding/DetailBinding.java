/*
 * Binds a share-card layout of nineteen views to one NoteShareViewModel and copies seven of its
 * observable string fields into text views. Setting the model, or any change to an observed field,
 * ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes the flags under
 * the lock and re-reads only the fields whose own bit, the model bit 0x10 or the full-refresh bit
 * 0x100 is set. Each observable lives in a numbered slot from 0 to 7, and onFieldChange maps the
 * slot back to its bit, so slot numbers, flag bits and masks must stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.share2.NoteShareViewModel;

/**
 * The base class declares the view fields and mItem that this class fills and updates through the
 * dirty-flag bookkeeping below.
 */
public class DetailBinding extends ItemArticleWordsShareBinding2 {
    /**
     * Null means the layout has no included layouts, so mapBindings resolves every view from this
     * layout alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps ids of views without binding expressions to slots 8 to 18 of the bindings array; slots
     * 0 to 7 are the expression views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 8);
        sViewsWithIds.put(R.id.view_bg_blackb, 9);
        sViewsWithIds.put(R.id.view_bgb, 10);
        sViewsWithIds.put(R.id.iv_head_userb, 11);
        sViewsWithIds.put(R.id.view_content_bgb, 12);
        sViewsWithIds.put(R.id.glb, 13);
        sViewsWithIds.put(R.id.view_decorb, 14);
        sViewsWithIds.put(R.id.iv_logob, 15);
        sViewsWithIds.put(R.id.iv_scan_codeb, 16);
        sViewsWithIds.put(R.id.iv_ic_article_share_gift, 17);
        sViewsWithIds.put(R.id.loading_view, 18);
    }

    public DetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, one slot for each mapped view from index 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public DetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots the base keeps for updateRegistration, matching
        // local ids 0 to 7 in onFieldChange. The array indices here must agree with sViewsWithIds
        // and the layout, or the casts fail.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[5]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            );
        // mapBindings found these views by their tags, and once they are mapped the tags are
        // cleared.
        this.container.setTag(null);
        this.textView1.setTag(null);
        this.serifTextView1.setTag(null);
        this.serifTextView2.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.serifTextView3.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Starts with the full-refresh bit, so the first pass fills every text view even before a
        // model is set; with no model each view gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8 and is part of every mask in executeBindings, so it forces all
                // seven field blocks to run; assigning instead of ORing loses nothing, since the
                // other bits add no work once 0x100 is set.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-refresh bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id leaves the binding unchanged and returns
        // false, and an object of the wrong type under id 2 fails the cast.
        if (2 == variableId) {
            setItem((NoteShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable NoteShareViewModel Item) {
        // Registers the new model in slot 4, which replaces the registration of any earlier model,
        // so only the current model's notifications reach onChangeItem.
        updateRegistration(4, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x10 is in every field mask, so a new model makes all seven fields be re-read
            // and re-registered on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; true means a bit was set and a
        // rebind is wanted, and a slot with no case returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemDateField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemReferenceField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemUserLabelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItem((NoteShareViewModel) object, fieldId);
            case 5 :
                return onChangeItemTipField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeItemBookNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeItemAuthorField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemDateField(androidx.databinding.ObservableField<java.lang.String> ItemDateField, int fieldId) {
        // Only fieldId 0 marks the date bit; a notification with any other field id is ignored and
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeItemTitleField(androidx.databinding.ObservableField<java.lang.String> ItemTitleField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeItemReferenceField(androidx.databinding.ObservableField<java.lang.String> ItemReferenceField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeItemUserLabelField(androidx.databinding.ObservableField<java.lang.String> ItemUserLabelField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * fieldId 0 on the model sets the same 0x10 bit as setItem, so every field is re-read while
     * the same model stays in place.
     */
    public final boolean onChangeItem(NoteShareViewModel Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeItemTipField(androidx.databinding.ObservableField<java.lang.String> ItemTipField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeItemBookNameField(androidx.databinding.ObservableField<java.lang.String> ItemBookNameField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeItemAuthorField(androidx.databinding.ObservableField<java.lang.String> ItemAuthorField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared in one locked step, so a change that arrives while the
        // views are written sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAuthorFieldGet = null;
        java.lang.String itemBookNameFieldGet = null;
        java.lang.String itemDateFieldGet = null;
        java.lang.String itemTitleFieldGet = null;
        // The model is read once into a local, so every block in this pass uses the same instance.
        NoteShareViewModel item = mItem;
        java.lang.String itemReferenceFieldGet = null;
        java.lang.String itemUserLabelFieldGet = null;
        java.lang.String itemTipFieldGet = null;

        // 0x1ff covers flags 0 to 8. Each inner mask is one field bit plus 0x10 and 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Example: only the title changed, so dirtyFlags is 0x2. Then 0x2 & 0x111 is 0 and
            // this block is skipped, while 0x2 & 0x112 is nonzero and only the title is re-read.
            if ((dirtyFlags & 0x111L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemDateField = null;
                if (item != null) {
                    // read item.dateField
                    itemDateField = item.dateText;
                }
                // Called even with null, so a field belonging to a replaced model stops being
                // observed in slot 0. Registering on every pass also keeps track of a field object
                // that was swapped on the same model.
                updateRegistration(0, itemDateField);
                // With no model or no field the value stays null, and the view below is given null
                // text.
                if (itemDateField != null) {
                    // read item.dateField.get()
                    itemDateFieldGet = itemDateField.get();
                }
            }
            if ((dirtyFlags & 0x112L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemTitleField = null;
                if (item != null) {
                    // read item.titleField
                    itemTitleField = item.title;
                }
                updateRegistration(1, itemTitleField);
                if (itemTitleField != null) {
                    // read item.titleField.get()
                    itemTitleFieldGet = itemTitleField.get();
                }
            }
            if ((dirtyFlags & 0x114L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemReferenceField = null;
                if (item != null) {
                    // read item.referenceField
                    itemReferenceField = item.reference;
                }
                updateRegistration(2, itemReferenceField);
                if (itemReferenceField != null) {
                    // read item.referenceField.get()
                    itemReferenceFieldGet = itemReferenceField.get();
                }
            }
            if ((dirtyFlags & 0x118L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemUserLabelField = null;
                if (item != null) {
                    // read item.userLabelField
                    itemUserLabelField = item.userLabel;
                }
                updateRegistration(3, itemUserLabelField);
                if (itemUserLabelField != null) {
                    // read item.userLabelField.get()
                    itemUserLabelFieldGet = itemUserLabelField.get();
                }
            }
            if ((dirtyFlags & 0x130L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemTipField = null;
                if (item != null) {
                    // read item.tipField
                    itemTipField = item.tip;
                }
                updateRegistration(5, itemTipField);
                if (itemTipField != null) {
                    // read item.tipField.get()
                    itemTipFieldGet = itemTipField.get();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemBookNameField = null;
                if (item != null) {
                    // read item.bookNameField
                    itemBookNameField = item.bookName;
                }
                updateRegistration(6, itemBookNameField);
                if (itemBookNameField != null) {
                    // read item.bookNameField.get()
                    itemBookNameFieldGet = itemBookNameField.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemAuthorField = null;
                if (item != null) {
                    // read item.authorField
                    itemAuthorField = item.author;
                }
                updateRegistration(7, itemAuthorField);
                if (itemAuthorField != null) {
                    // read item.authorField.get()
                    itemAuthorFieldGet = itemAuthorField.get();
                }
            }
        }
        // Views are written only under the same masks used for reading, so a skipped field keeps
        // its earlier text instead of being overwritten with null.
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, itemAuthorFieldGet);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serifTextView1, itemBookNameFieldGet);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serifTextView2, itemTitleFieldGet);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, itemDateFieldGet);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, itemReferenceFieldGet);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, itemTipFieldGet);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serifTextView3, itemUserLabelFieldGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.dateField
        flag 1 (0x2L): item.titleField
        flag 2 (0x4L): item.referenceField
        flag 3 (0x8L): item.userLabelField
        flag 4 (0x10L): item
        flag 5 (0x20L): item.tipField
        flag 6 (0x40L): item.bookNameField
        flag 7 (0x80L): item.authorField
        flag 8 (0x100L): null
    flag mapping end*/
}
