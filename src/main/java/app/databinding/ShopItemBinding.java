/*
 * Binds a ShareChildViewModel to a clickable row with two icons and a title, and keeps the views
 * in step with the model's observable night-state and visible booleans. Setters and observable
 * callbacks only OR bits into mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later takes and clears those bits in one step, reads only the model values their
 * masks cover and writes only the views they affect. Bit 0x8 stands for everything, so the
 * invalidateAll call in the constructor makes the first pass set every view.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.viewmodel2.ShareChildViewModel;

public class ShopItemBinding extends IncludeCommonShareChildBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView mboundView2;

    public ShopItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots, one per bound view: 0 the root, 1 and 3 the icons, 2 the title
        // text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    public ShopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding watches, matching local ids 0 to 2
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            );
        this.icon1.setTag(null);
        this.icon2.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing drops any other pending bits, which are not needed because
        // 0x8 is in every mask executeBindings checks: 0x8 & 0xa, 0x8 & 0xb and 0x8 & 0xe are all
        // non-zero.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setter call or observable change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 belongs to this layout; any other id returns false and leaves the
        // binding untouched.
        if (2 == variableId) {
            setShareChild((ShareChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareChild(@Nullable ShareChildViewModel ShareChild) {
        // Registering under local id 1 routes the model's own change events to onFieldChange case
        // 1; passing null drops the old registration.
        updateRegistration(1, ShareChild);
        this.mShareChild = ShareChild;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 night state, 1 view model, 2 visible
        // field; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onFlagChange((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChange((ShareChildViewModel) object, fieldId);
            case 2 :
                return onVisibleChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(ShareChildViewModel ShareChild, int fieldId) {
        // Only field id 0 marks the model dirty; a report for any other property id returns false
        // and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFlagChange(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVisibleChange(ObservableBoolean visibleField2, int fieldId) {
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
        // Snapshot and clear under the lock, so a change arriving while views are written sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String shareChildTitleText = null;
        Drawable shareChildIconDrawable = null;
        Drawable shareChildBackgroundDrawable = null;
        ShareChildViewModel shareChild = this.mShareChild;
        ObservableBoolean flag = null;
        View.OnClickListener shareChildClickListener = null;
        boolean shareChildOVisible = false;
        boolean colorSealColorDefaultMIsFlag = false;
        int colorSealColorDefaultMIsFlagViewTxtA1A8ADViewTxt333333 = 0;

    if ((dirtyFlags & 0xfL) != 0) {

        // Mask 0xa is view model or invalidate-all; with a null model the title and listener stay
        // null and are still applied below, clearing the row.
        if ((dirtyFlags & 0xaL) != 0 && shareChild != null) {
            shareChildTitleText = shareChild.getTitleText();
            shareChildClickListener = shareChild.getClickListener();
        }

    if ((dirtyFlags & 0xbL) != 0) {

        // The night-state observable is registered as local id 0, so later toggles come back as
        // bit 0x1; a toggle alone gives dirtyFlags 0x1, which passes 0xb but fails 0xa and 0xe, so
        // only the icons and text color are rewritten.
        flag = (shareChild != null) ? shareChild.getNightState() : null;
        updateRegistration(0, flag);

        colorSealColorDefaultMIsFlag = (flag != null) ? flag.get() : false;

    if((dirtyFlags & 0xbL) != 0) {
        // the flag decides which of the two drawables gets read below
        if(colorSealColorDefaultMIsFlag) {
                // Either branch sets one bit inside 0x30 and one inside 0xc0, so after any 0xb
                // change both getBackgroundDrawable and getIconDrawable are called below.
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
        }
    }

        // True picks the first color resource; false or a missing observable picks the second; the
        // color is resolved through the title view.
        colorSealColorDefaultMIsFlagViewTxtA1A8ADViewTxt333333 = colorSealColorDefaultMIsFlag ? ViewDataBinding.getColorFromResource(mboundView2, R.color.color_txt_A1A8AD) : ViewDataBinding.getColorFromResource(mboundView2, R.color.color_txt_333333);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // The local is reused for the visible observable, which is registered as local id 2 so its
        // changes arrive as bit 0x4.
        flag = (shareChild != null) ? shareChild.visible : null;
        updateRegistration(2, flag);

        shareChildOVisible = (flag != null) ? flag.get() : false;
    }
}

    if ((dirtyFlags & 0x30L) != 0) {
            shareChildBackgroundDrawable = (shareChild != null) ? shareChild.getBackgroundDrawable() : null;
    }
    if ((dirtyFlags & 0xc0L) != 0) {
            shareChildIconDrawable = (shareChild != null) ? shareChild.getIconDrawable() : null;
    }
        if ((dirtyFlags & 0xbL) != 0) {
            // icon1 gets the icon drawable and icon2 the background drawable; both are null when
            // the model is null.
            ImageViewBindingAdapter.setImageDrawable(this.icon1, shareChildIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.icon2, shareChildBackgroundDrawable);
            this.mboundView2.setTextColor(colorSealColorDefaultMIsFlagViewTxtA1A8ADViewTxt333333);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BaseBindingAdapter.visible(this.icon2, shareChildOVisible);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Listener and text are written together, so a null model leaves the row with no click
            // handler and null text.
            this.rootLayout.setOnClickListener(shareChildClickListener);
            TextViewBindingAdapter.setText(this.mboundView2, shareChildTitleText);
        }
    }
    // dirty flag: 0x1 flag, 0x2 view model, 0x4 visible, 0x8 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
