/*
 * Binds an AlbumMaskViewModel to an album overlay: a cover image plus a tip bubble made of
 * tipContainer, arrowIcon and tipText. The model's icon and night flag are observed in slots 0 and
 * 1 and the model itself in slot 2. setItem and change notices set bits in mDirtyFlags, and
 * executeBindings snapshots them to set the cover image and to reload the tip's background
 * drawables and text colour. Views that have ids but no binding expression are located through
 * sViewsWithIds rather than tags.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import app.book.viewmodel.AlbumMaskViewModel;

public class TipBinding extends AlbumMaskerViewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three view ids to array indices 5, 6 and 7 so mapBindings can place views that
        // carry no binding tag; of the 8 entries, indices 0 to 4 come from tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 5);
        sViewsWithIds.put(R.id.ll_right_container, 6);
        sViewsWithIds.put(R.id.ll_more_tip, 7);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout tipContainer;
    @NonNull
    public final android.widget.ImageView arrowIcon;
    @NonNull
    public final android.widget.TextView tipText;

    public TipBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public TipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots. The parent receives indices 1, 7, 6, 0 and 5; only the tagged views
        // (indices 0 to 4) have their tags cleared below.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[5]
            );
        this.coverImage.setTag(null);
        this.bottomPanel.setTag(null);
        this.arrowIcon = (android.widget.ImageView) bindings[2];
        this.arrowIcon.setTag(null);
        this.tipContainer = (android.widget.FrameLayout) bindings[3];
        this.tipContainer.setTag(null);
        this.tipText = (android.widget.TextView) bindings[4];
        this.tipText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with the full-refresh bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, 0xd and 0xe, so it redoes the cover image and the tip
                // resources.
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
        // Only id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setItem((AlbumMaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AlbumMaskViewModel Item) {
        // Slot 2 routes the model's own notices to onChangeItem; bit 0x4 appears in both masks.
        updateRegistration(2, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 icon, 1 isNight, 2 the model. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeItemIcon((ObservableField) object, fieldId);
            case 1:
                return onChangeItemIsNight((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeItem((AlbumMaskViewModel) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeItem(AlbumMaskViewModel Item, int fieldId) {
        // Only field id 0 marks anything dirty; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemIsNight(ObservableBoolean ItemIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in mask 0xe, which reloads the tip drawables and text colour.
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemIcon(ObservableField<Drawable> ItemIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in mask 0xd, which resets the cover image.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock so changes during the pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable itemIconGet = null;
        android.graphics.drawable.Drawable androidXAppCompatContentResResourcesGetDrawableRIdDrawableIcDeltaDown = null;
        androidx.databinding.ObservableBoolean itemIsNight = null;
        AlbumMaskViewModel itemV = item;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemIsNightGet = false;
        android.graphics.drawable.Drawable tipContainerShapeTipPopVip = null;
        int tipTextAndroidColorColorTxtFFFFFF = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x8 | 0x4 | 0x1: full refresh, new model, or icon changed.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<Drawable> itemIcon = null;
                if (itemV != null) {
                    // read item.icon
                    itemIcon = itemV.icon;
                }
                updateRegistration(0, itemIcon);

                if (itemIcon != null) {
                    // read item.icon.get()
                    itemIconGet = itemIcon.get();
                }
            }

            // Example: isNight flips and sets 0x2; 0x2 & 0xe is nonzero and 0x2 & 0xd is zero, so
            // the tip resources are reloaded but the cover image is left alone.
            if ((dirtyFlags & 0xeL) != 0) {
                if (itemV != null) {
                    // read item.isNight
                    itemIsNight = itemV.isNight;
                }
                updateRegistration(1, itemIsNight);

                if (itemIsNight != null) {
                    // read item.isNight.get()
                    androidxDatabindingViewDataBindingSafeUnboxItemIsNightGet = itemIsNight.get();
                }
                if(androidxDatabindingViewDataBindingSafeUnboxItemIsNightGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }

                // read R.drawable.ic_delta_down
                androidXAppCompatContentResResourcesGetDrawableRIdDrawableIcDeltaDown = AppCompatResources.getDrawable(arrowIcon.getContext(), R.drawable.ic_delta_down);
                // read R.drawable.shape_tip_pop_vip
                tipContainerShapeTipPopVip = AppCompatResources.getDrawable(tipContainer.getContext(), R.drawable.shape_tip_pop_vip);
                // read R.color.color_txt_FFFFFF
                tipTextAndroidColorColorTxtFFFFFF = getColorFromResource(this.tipText, R.color.color_txt_FFFFFF);
            }
        }
        // All three tip updates share one mask, so they always change together.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.arrowIcon, androidXAppCompatContentResResourcesGetDrawableRIdDrawableIcDeltaDown);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tipContainer, tipContainerShapeTipPopVip);
            this.tipText.setTextColor(tipTextAndroidColorColorTxtFFFFFF);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When the icon observable or its value is null, the cover image receives a null
            // drawable.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coverImage, itemIconGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.icon
        flag 1 (0x2L): item.isNight
        flag 2 (0x4L): item
        flag 3 (0x8L): null
        flag 4 (0x10L): item.isNight false
        flag 5 (0x20L): item.isNight true
        flag 6 (0x40L): item.isNight false
        flag 7 (0x80L): item.isNight true
        flag 8 (0x100L): item.isNight false
        flag 9 (0x200L): item.isNight true
    flag mapping end*/
}
