/*
 * Binds an EmptyViewModel to a row made of a linear layout root, a divider view and a text view.
 * The item supplies the text, a click listener, a background drawable and a marginTop value
 * applied as the root's height. Its isNight observable is watched so that a theme change rebinds
 * the colours. Bits 0x1, 0x2 and 0x4 record a night-mode change, an item change and a full
 * invalidation. executeBindings adds branch bits 0x8 to 0x100 according to the current night value
 * and uses them to decide whether to fetch the background. Text, listener and height are applied
 * only when the item or a full invalidate is dirty, while background and colours follow any of the
 * three.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel2.EmptyViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ThemedItemBindingImpl extends IncludeEmptyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; all three are reached through their index in the bindings
        // array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout mRootLayout;
    @NonNull
    public final View mDividerView;

    public ThemedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the divider and 2 the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ThemedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: slot 0 for item.isNight and slot 1 for the item itself, as
        // routed in onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDividerView = (View) bindings[1];
        this.mDividerView.setTag(null);
        this.textView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone forces a full pass, because both the 0x7 mask and the 0x6 checks
                // include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((EmptyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable EmptyViewModel Item) {
        // Points slot 1 at the new item so its whole-object changes reach onChangeItem.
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
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItem((EmptyViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNightMode(ObservableBoolean nightMode, int fieldId) {
        // Only field id 0 sets the night bit; other ids return false and schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItem(EmptyViewModel Item, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        EmptyViewModel item = mItem;
        // 0x7 covers the night-mode, item and invalidate bits; any of them runs the theme section.
        long themeDirtyFlags = dirtyFlags & 0x7L;
        boolean nightModeGet = false;
        int textColor = 0;
        String itemText;
        View.OnClickListener itemClickListener;
        int itemMarginTop;
        int dividerColor;
        if (themeDirtyFlags != 0L) {
            // A change of isNight alone (0x1) fails this test, so text, listener and height fall
            // to null and 0 here, but they are not applied because the 0x6 check below also fails.
            if ((dirtyFlags & 0x6L) != 0L && item != null) {
                itemText = item.getText();
                itemClickListener = item.createClickListener();
                itemMarginTop = item.marginTop;
            } else {
                itemMarginTop = 0;
                itemText = null;
                itemClickListener = null;
            }
            ObservableBoolean nightMode;
            if (item != null) {
                nightMode = item.isNight;
            } else {
                nightMode = null;
            }
            // Slot 0 is re-pointed at the current item's isNight on each such pass, so replacing
            // the item also replaces the observed flag.
            updateRegistration(0, nightMode);
            if (nightMode != null) {
                nightModeGet = nightMode.get();
            }
            if (themeDirtyFlags != 0L) {
                // Night mode adds 0x10, 0x40 and 0x100, day mode adds 0x8, 0x20 and 0x80; each set
                // holds one of the 0x180 bits tested below, so the background is fetched in either
                // mode.
                if (nightModeGet) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L | 0x80L;
                }
            }
            // both night and day mode use the same colours
            textColor = getColorFromResource(this.textView1, R.color.color_txt_333333);
            dividerColor = getColorFromResource(mDividerView, R.color.color_bg_D3D7DA);
        } else {
            dividerColor = 0;
            itemMarginTop = 0;
            itemText = null;
            itemClickListener = null;
        }
        // Example: after an item change with isNight false, dirtyFlags becomes 0x2 | 0x8 | 0x20 |
        // 0x80, and 0x80 causes the item's drawable to be read; when nothing is dirty, no branch
        // bit is added and the drawable is null.
        Drawable itemBackgroundDrawable = (dirtyFlags & 0x180L) != 0L && item != null ? item.getBackgroundDrawable() : null;
        long bindDirtyFlags = dirtyFlags & 0x7L;
        Drawable rootBackground = bindDirtyFlags != 0L ? itemBackgroundDrawable : null;
        // A bare invalidation also reaches this block, so a null item clears the root background
        // while both colours are still taken from the resources.
        if (bindDirtyFlags != 0L) {
            ViewBindingAdapter.setBackground(this.mRootLayout, rootBackground);
            BaseBindingAdapter.backgroundColor(this.mDividerView, dividerColor);
            this.textView1.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // Passing null, as happens when the item is null, removes any click listener set
            // earlier.
            this.mRootLayout.setOnClickListener(itemClickListener);
            // marginTop is passed to setViewHeight as the root's height value; it is 0 when the
            // item is null.
            BaseBindingAdapter.setViewHeight(this.mRootLayout, itemMarginTop);
            TextViewBindingAdapter.setText(this.textView1, itemText);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.isNight
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flags 3 to 8 (0x8L to 0x100L): night mode branches
    flag mapping end*/
}
