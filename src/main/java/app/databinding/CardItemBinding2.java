/*
 * Binds one ThirdLoginViewModel to a row made of a LinearLayout, two divider views and two
 * TextViews. setItem stores the item, observes it in slot 1 and marks it dirty. executeBindings
 * reads the item's isNight ObservableBoolean, observes that in slot 0, and pushes colors, the
 * item's background color and its click listener to the views. onFieldChange turns change
 * callbacks from both slots into bits of mDirtyFlags. executeBindings takes and clears those bits
 * under the lock, so only the views tied to a changed input are touched.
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
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.login.ThirdLoginViewModel;

public class CardItemBinding2 extends ItemThirdLoginBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView actionText;

    public CardItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the row's five views into an array indexed 0 to 4, which the next
        // constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for isNight and 1 for the item, matching the two
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags the layout set so mapBindings could find each view are cleared once the view
        // has been captured.
        this.mboundView0.setTag(null);
        this.topDivider = (View) bindings[1];
        this.topDivider.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.bottomDivider = (View) bindings[3];
        this.bottomDivider.setTag(null);
        this.actionText = (TextView) bindings[4];
        this.actionText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies every view even before any
        // item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x4 alone matches both masks used in
                // executeBindings, 0x7 and 0x6.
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
     * Only variable id 2 is accepted; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((ThirdLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ThirdLoginViewModel Item) {
        // Passing null drops the listener on the previous item; a non-null item is observed, so
        // its property changes reach onViewModelChanged.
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
                return onViewModelChanged((ThirdLoginViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks isNight dirty with bit 0x1; any other id returns false.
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
     * A change reported with fieldId 0 sets the item bit 0x2, which refreshes the colors and also
     * the click listener.
     */
    public final boolean onViewModelChanged(ThirdLoginViewModel ViewModel, int fieldId) {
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
        int titleTextColor = 0;
        View.OnClickListener itemClickListenerGetClickListener = null;
        int topDividerColor = 0;
        ObservableBoolean ViewModelIsNight = null;
        ThirdLoginViewModel Item = mItem;
        int itemBackgroundColor = 0;
        boolean isNightGet = false;
        int bottomDividerColor = 0;

        synchronized(this) {
            // The flags are copied and reset in one locked step, so a change arriving during the
            // rest of this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null item the listener stays null, and null is then passed to
                    // actionText below.
                    if (Item != null) {
                        itemClickListenerGetClickListener = Item.getClickListener();
                    }
            }

                if (Item != null) {
                    ViewModelIsNight = Item.isNight;
                }
                // Registering again on each pass moves the observer to the current item's isNight;
                // a null item or field drops the old registration.
                updateRegistration(0, ViewModelIsNight);


                if (ViewModelIsNight != null) {
                    isNightGet = ViewModelIsNight.get();
                }
            // Always true inside the outer block, so exactly one set of four bits is added to the
            // local copy only. For example, isNight true adds 0x10, 0x100, 0x40 and 0x400, and the
            // 0x40 bit makes the 0x60 test below pass.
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
                titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                topDividerColor = ViewDataBinding.getColorFromResource(topDivider, R.color.color_bg_D3D7DA);
                bottomDividerColor = ViewDataBinding.getColorFromResource(bottomDivider, R.color.color_bg_D3D7DA);
            if((dirtyFlags & 0x60L) != 0) {

                    if (Item != null) {
                        // A null item leaves the background color at 0.
                        itemBackgroundColor = Item.getBackgroundColor();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BaseBindingAdapter.background(this.mboundView0, itemBackgroundColor);
            BaseBindingAdapter.backgroundColor(this.topDivider, topDividerColor);
            this.titleText.setTextColor(titleTextColor);
            BaseBindingAdapter.backgroundColor(this.bottomDivider, bottomDividerColor);
        }
        // The listener is reapplied only for an item change or a full invalidation; an isNight
        // change alone gives 0x1, and 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x6L) != 0) {

            this.actionText.setOnClickListener(itemClickListenerGetClickListener);
        }
    }
    // dirty flags: 0x1 isNight, 0x2 item, 0x4 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
