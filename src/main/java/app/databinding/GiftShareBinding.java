/*
 * Binds a share-card layout to an ArticleShareViewModel2. A tip string and a tip-visibility flag
 * drive the title view, and the item's click listener goes on the action view. A nightState flag
 * causes the card and action-view backgrounds and the title colour to be set again. setShareItem
 * and the change callbacks only set bits in mDirtyFlags and request a rebind; executeBindings
 * takes and clears them under the lock and updates only views whose mask overlaps them, with 0x10
 * as a full-refresh bit present in every mask.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.share2.ArticleShareViewModel2;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class GiftShareBinding extends DialogArticleCardShareBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View actionView;
    /**
     * Null means there are no included layouts to map.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with id fl_recycler_view goes into slot 3 of the bindings array, which the
        // constructor passes to the parent as its FrameLayout.
        sViewsWithIds.put(R.id.fl_recycler_view, 3);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x10 before
     * any bind runs.
     */
    public long mDirtyFlags = -1L;

    public GiftShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four views: slot 0 is the root LinearLayout, 1 the action view, 2 the title,
        // and 3 the FrameLayout found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public GiftShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 observable slots: 0 is tipVisible, 1 tipText, 2 nightState and 3 the share
        // item.
        super(bindingComponent, root, 4, (FrameLayout) bindings[3], (LinearLayout) bindings[0]);
        // Only views found by tag have their tags cleared here; the FrameLayout found by id is not
        // touched.
        this.linearLayout.setTag(null);
        this.actionView = (View) bindings[1];
        this.actionView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough because it sits in every mask, so the next pass re-reads
                // and rewrites everything.
                mDirtyFlags = 16L;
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
    public void setShareItem(@Nullable ArticleShareViewModel2 shareItem) {
        // Slot 3 now watches the new item, so its whole-object notices come through
        // onViewModelChange and set bit 0x8.
        updateRegistration(3, shareItem);
        this.mShareItem = shareItem;
        synchronized(this) {
            // 0x8 belongs to masks 0x18, 0x19, 0x1a and 0x1c, so a new item refreshes the
            // listener, the tip visibility, the tip text and the styling.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 2 is the only one handled; others return false and change nothing.
            if (2 == variableId) {
                setShareItem((ArticleShareViewModel2) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Marks {@code #shareItem.nightState} dirty.
     */
    public final boolean onVisibleChange(ObservableBoolean observeSource, int fieldId) {
        // Reached through slot 2. It sets 0x4, which of the view masks only 0x1c contains, so a
        // nightState change redoes just the backgrounds and text colour.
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
    /**
     * Marks {@code #shareItem.tipText} dirty.
     */
    public final boolean onTitleChange(ObservableField<String> observeSource, int fieldId) {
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

    @Override
    public boolean onFieldChange(int localFieldId, Object observeSource, int fieldId) {
        // Slot 0 goes to onEnabledChange, which sets the tipVisible bit. Slot 1 goes to
        // onTitleChange (tipText), 2 to onVisibleChange (nightState) and 3 to onViewModelChange
        // (the item); any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onEnabledChange((ObservableBoolean) observeSource, fieldId);
            case 1 :
                return onTitleChange((ObservableField<String>) observeSource, fieldId);
            case 2 :
                return onVisibleChange((ObservableBoolean) observeSource, fieldId);
            case 3 :
                return onViewModelChange((ArticleShareViewModel2) observeSource, fieldId);
        }
        return false;
    }
    /**
     * Marks {@code #shareItem.tipVisible} dirty.
     */
    public final boolean onEnabledChange(ObservableBoolean observeSource, int fieldId) {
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
    /**
     * Marks {@code #shareItem} dirty.
     */
    public final boolean onViewModelChange(ArticleShareViewModel2 observeSource, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits in one locked step, so changes arriving during
            // this pass set new bits for a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean shareItemTipVisibleGet = false;
        String shareItemTipTextGet = null;
        View.OnClickListener shareItemViewModelClick = null;
        ObservableBoolean shareItemNightState = null;
        ObservableBoolean shareItemTipVisible = null;
        int titleViewTextColor = 0;
        Drawable linearLayoutBackground = null;
        Drawable actionViewBackground = null;
        boolean shareItemNightStateGet = false;
        ObservableField<String> shareItemTipText = null;
        ArticleShareViewModel2 shareItem = this.mShareItem;

        // 0x1f covers every tracked bit. A pass with none set skips all reads, and the view writes
        // below are skipped as well.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The listener is fetched only when the item changes or on a full refresh;
            // getClickListener is called again on each such pass.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (shareItem != null) {
                        // read shareItem.getClickListener()
                        shareItemViewModelClick = shareItem.getClickListener();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                        if (shareItem != null) {
                            // read shareItem.tipVisible
                            shareItemTipVisible = shareItem.tipVisible;
                        }
                        // Registers slot 0 on the item's current tipVisible field; with no item,
                        // null is passed.
                        updateRegistration(0, shareItemTipVisible);


                        // A missing item or field leaves the flag false.
                        if (shareItemTipVisible != null) {
                            // read shareItem.tipVisible.get()
                            shareItemTipVisibleGet = shareItemTipVisible.get();
                        }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (shareItem != null) {
                            // read shareItem.tipText
                            shareItemTipText = shareItem.tipText;
                        }
                        updateRegistration(1, shareItemTipText);


                        if (shareItemTipText != null) {
                            // read shareItem.tipText.get()
                            shareItemTipTextGet = shareItemTipText.get();
                        }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                        if (shareItem != null) {
                            // read shareItem.nightState
                            shareItemNightState = shareItem.getNightState();
                        }
                        updateRegistration(2, shareItemNightState);


                        if (shareItemNightState != null) {
                            // read shareItem.nightState.get()
                            shareItemNightStateGet = shareItemNightState.get();
                        }
                    // The branch flags are recorded, but the same resources are bound either way.
                    if((dirtyFlags & 0x1cL) != 0) {
                        // The bits added here change only the local copy. mDirtyFlags is not
                        // touched, and no mask below tests 0x20 to 0x400.
                        if(shareItemNightStateGet) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x200L;
                        }
                    }
                        // Each drawable is fetched with the context of the view it will be set on.
                        actionViewBackground = AppCompatResources.getDrawable(actionView.getContext(), R.drawable.cab_short_line_conner_2);
                        // The colour is resolved through the title view's own context.
                        titleViewTextColor = ViewDataBinding.getColorFromResource(titleView, R.color.color_gift_share_title);
                        linearLayoutBackground = AppCompatResources.getDrawable(linearLayout.getContext(), R.drawable.shape_corner_fbfbfb_dp4);
            }
        }
        // Example: nightState flips alone, giving dirty 0x4. Then 0x1c & 0x4 hits, so both
        // backgrounds and the colour are set again, while 0x18, 0x19 and 0x1a miss and the
        // listener, visibility and text are left alone.
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapter.setBackground(this.linearLayout, linearLayoutBackground);
            ViewBindingAdapter.setBackground(this.actionView, actionViewBackground);
            this.titleView.setTextColor(titleViewTextColor);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.actionView.setOnClickListener(shareItemViewModelClick);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The visibility adapter gets the tip flag, which is false when there is no item or no
            // field.
            BaseBindingAdapter.visible(this.titleView, shareItemTipVisibleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Text and visibility use different masks, so toggling visibility alone (dirty 0x1)
            // does not rewrite the text.
            TextViewBindingAdapter.setText(this.titleView, shareItemTipTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): shareItem.tipVisible
        flag 1 (0x2L): shareItem.tipText
        flag 2 (0x4L): shareItem.nightState
        flag 3 (0x8L): shareItem
        flag 4 (0x10L): null
        flags 5, 7, 9 (0x20L, 0x80L, 0x200L): shareItem.nightState.get() is false
        flags 6, 8, 10 (0x40L, 0x100L, 0x400L): shareItem.nightState.get() is true
    flag mapping end*/
}
