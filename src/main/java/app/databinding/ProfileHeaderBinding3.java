/*
 * Binds a NoteShareModelBViewModel to a share layout. Of its nineteen mapped views, only three
 * TextViews get data: captionText from item.sourceTitle, subtitleText from item.noteCreateTime and
 * bodyText from item.shareHint. setItem and the field callbacks OR bits into mDirtyFlags under the
 * lock and request a rebind. executeBindings then snapshots and clears those bits, reads and
 * re-registers only the affected fields, and sets the matching texts.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelor.android.R;

import app.share2.NoteShareModelBViewModel;

/**
 * The four observable slots are 0 noteCreateTime, 1 sourceTitle, 2 the item and 3 shareHint.
 */
public class ProfileHeaderBinding3 extends NoteExtractShareModelbBinding  {

    /**
     * Null because the layout includes no sub-layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen views with ids but no expressions are placed at slots 4–18, after the tagged
        // views 0–3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.system_bar, 4);
        sViewsWithIds.put(R.id.root, 5);
        sViewsWithIds.put(R.id.iv_header_bg, 6);
        sViewsWithIds.put(R.id.masker, 7);
        sViewsWithIds.put(R.id.gl, 8);
        sViewsWithIds.put(R.id.iv_head_user, 9);
        sViewsWithIds.put(R.id.iv_member_flag, 10);
        sViewsWithIds.put(R.id.tv_content, 11);
        sViewsWithIds.put(R.id.fl_other_content, 12);
        sViewsWithIds.put(R.id.iv_logo, 13);
        sViewsWithIds.put(R.id.fl_scan_code, 14);
        sViewsWithIds.put(R.id.iv_scan_code, 15);
        sViewsWithIds.put(R.id.loading_view, 16);
        sViewsWithIds.put(R.id.iv_ic_article_share_gift, 17);
        sViewsWithIds.put(R.id.view_place_holder, 18);
    }

    public ProfileHeaderBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, indexes 0–18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ProfileHeaderBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, local field ids 0–3.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (com.elrelor.android.newFramework.widget.ShadowImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[16]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[1]
            , (android.view.View) bindings[18]
            );
        // Clears the binding tags on the root and on the three bound texts once mapBindings has
        // located them.
        this.layoutFooter.setTag(null);
        this.captionText.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x10 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask (0x1f, 0x15, 0x16, 0x1c), so all three texts are set.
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
        // Only variable id 2 is accepted; any other returns false.
        if (2 == variableId) {
            setItem((NoteShareModelBViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable NoteShareModelBViewModel Item) {
        // Slot 2 moves the listener to the new item, or only drops it for null.
        updateRegistration(2, Item);
        this.item = Item;
        synchronized(this) {
            // 0x4 is in every block mask, so a new item refreshes all three texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case routes to the handler for the field registered at that slot in
        // executeBindings; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onTitleChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onViewModelChange((NoteShareModelBViewModel) object, fieldId);
            case 3 :
                return onHeaderTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChange(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        // Field id 0 is a value change. Slot 0 is item.noteCreateTime, and bit 0x1 leads to
        // subtitleText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChange(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        // Slot 1 is item.sourceTitle, and bit 0x2 leads to captionText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChange(NoteShareModelBViewModel Item, int fieldId) {
        // Slot 2 is the item itself, and 0x4 refreshes every text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onHeaderTextChange(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        // Slot 3 is item.shareHint, and bit 0x8 leads to bodyText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * It has the same two phases as the computing then applying pass: read the fields under each
     * mask, then set only the texts whose masks matched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change arriving mid-pass sets new
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all three blocks use the same item; when it is null, every text is set to
        // null.
        NoteShareModelBViewModel item = this.item;
        java.lang.String itemHeaderText = null;
        java.lang.String itemSubtitle = null;
        java.lang.String itemTitle = null;
        androidx.databinding.ObservableField<java.lang.String> itemSubtitle1 = null;
        androidx.databinding.ObservableField<java.lang.String> itemHeaderText1 = null;
        androidx.databinding.ObservableField<java.lang.String> itemTitle1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 is noteCreateTime (0x1), item or invalidate. Example: only noteCreateTime
            // changed gives 0x1, so just this block and subtitleText run.
            if ((dirtyFlags & 0x15L) != 0) {
                    if(item != null) {
                        // read item.subtitle
                        itemSubtitle1 = item.noteCreateTime;
                    }
                    // Re-registering each pass follows the current item's field, and null
                    // unregisters the old one.
                    updateRegistration(0, itemSubtitle1);


                    if (itemSubtitle1 != null) {
                        // read item.subtitle.get()
                        itemSubtitle = itemSubtitle1.get();
                    }
            }
            // 0x16 is sourceTitle (0x2), item or invalidate, and it feeds captionText.
            if ((dirtyFlags & 0x16L) != 0) {
                    if(item != null) {
                        // read item.title
                        itemTitle1 = item.sourceTitle;
                    }
                    updateRegistration(1, itemTitle1);


                    if (itemTitle1 != null) {
                        // read item.title.get()
                        itemTitle = itemTitle1.get();
                    }
            }
            // 0x1c is shareHint (0x8), item or invalidate, and it feeds bodyText.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if(item != null) {
                        // read item.headerText
                        itemHeaderText1 = item.shareHint;
                    }
                    updateRegistration(3, itemHeaderText1);


                    if (itemHeaderText1 != null) {
                        // read item.headerText.get()
                        itemHeaderText = itemHeaderText1.get();
                    }
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Uses the same mask as the block that read sourceTitle, so the text is set only when
            // the value was just read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, itemTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Matches the 0x15 read block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Matches the 0x1c read block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, itemHeaderText);
        }
    }
    /* dirty flags
        0x1L: subtitle
        0x2L: title
        0x4L: item
        0x8L: headerText
        0x10L: invalidate all
    */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
