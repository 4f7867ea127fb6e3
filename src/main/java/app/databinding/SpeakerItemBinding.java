/*
 * Binds a SearchAuthorItem to a ConstraintLayout row, coloring four text views and putting the
 * item's click listener on the whole row. The item is observed in slot 1 and its isNight
 * ObservableBoolean in slot 0. onFieldChange maps their changes to bits 0x2 and 0x1 of
 * mDirtyFlags, and invalidateAll sets 0x4. executeBindings snapshots those bits. It reapplies the
 * colors when any bit is set and the listener only for an item change or a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import search.item.SearchAuthorItem;

public class SpeakerItemBinding extends ItemSearchAuthorBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The head image, the description layout and the content group have no binding
        // expressions, so they are located by id at indexes 5, 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speaker_head_img, 5);
        sViewsWithIds.put(R.id.speaker_desc, 6);
        sViewsWithIds.put(R.id.gp_hot_content, 7);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public SpeakerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views in all: 0 the root, 1 to 4 text views, and 5 to 7 the id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SpeakerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for isNight and 1 for the item.
        super(bindingComponent, root, 2
            , (Group) bindings[7]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.tagText.setTag(null);
        this.infoText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both 0x7 and 0x6, so the first pass sets the colors and the
                // listener.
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

    /**
     * Only variable id 2 is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((SearchAuthorItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SearchAuthorItem Item) {
        // A null item drops the previous registration in slot 1; a non-null one reports its
        // changes to onViewModelChanged.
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
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChanged((SearchAuthorItem) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1, which reaches the color updates but not the listener, since 0x1 & 0x6 is
     * 0.
     */
    public final boolean onNightChanged(ObservableBoolean ViewModelIsNight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2, which is part of both masks, so the colors and the listener are both refreshed.
     */
    public final boolean onViewModelChanged(SearchAuthorItem ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        SearchAuthorItem Item = mItem;
        View.OnClickListener itemClickListenerGetClickListener = null;
        boolean isNightGet = false;
        ObservableBoolean ViewModelIsNight = null;
        int nameTextColor = 0;
        int tagTextColor = 0;
        int infoTextColor = 0;
        int timeTextColor = 0;

        synchronized(this) {
            // Read and reset under the lock, so a change made during this pass lands in the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // night flag, item or everything changed
        if ((dirtyFlags & 0x7L) != 0) {


                if (Item != null) {
                    ViewModelIsNight = Item.isNight;
                }
                // Registered again on every pass so slot 0 follows the current item's isNight; a
                // null value leaves slot 0 unregistered.
                updateRegistration(0, ViewModelIsNight);


                // With no observable the flag stays false.
                if (ViewModelIsNight != null) {
                    isNightGet = ViewModelIsNight.get();
                }
            // Always true here. Exactly one set of four bits goes into the local copy; for
            // example, isNight false adds 0x8, 0x80, 0x20 and 0x200.
            if((dirtyFlags & 0x7L) != 0) {
                if(isNightGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
            }


                // the same colors are used in day and night mode
                nameTextColor = ViewDataBinding.getColorFromResource(nameText, R.color.color_txt_28354A);
                tagTextColor = ViewDataBinding.getColorFromResource(tagText, R.color.color_txt_A1A8AD);
                infoTextColor = ViewDataBinding.getColorFromResource(infoText, R.color.color_txt_A1A8AD);
                timeTextColor = ViewDataBinding.getColorFromResource(timeText, R.color.color_txt_A1A8AD);
            if((dirtyFlags & 0x6L) != 0) {

                // A null item leaves the listener null, and null is then passed to the row below.
                if (Item != null) {
                    itemClickListenerGetClickListener = Item.getClickListener();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The root view receives the listener, so clicks on the row go to the item's listener.
            this.mboundView0.setOnClickListener(itemClickListenerGetClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.nameText.setTextColor(nameTextColor);
            this.tagText.setTextColor(tagTextColor);
            this.infoText.setTextColor(infoTextColor);
            this.timeText.setTextColor(timeTextColor);
        }
    }
    // dirty flags: 0x1 isNight, 0x2 item, 0x4 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
