/*
 * Binds a banner dot layout, a FrameLayout holding one ImageView, to a BannerDotViewModel. Setting
 * the item, or a change reported by the item or by its isNight observable, sets bits in
 * mDirtyFlags and leads to a rebind. executeBindings then takes and clears those bits under the
 * object lock, re-registers the night observable and sets the dot drawable. Observable slot 1
 * holds the view model and slot 0 its isNight field, and onFieldChange sends each slot's
 * notifications to its handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.elrelor.android.R;

import app.banner.BannerDotViewModel;
import io.galvafen.library.viewmodel.BaseViewModel;

public class BannerDotBinding2 extends BannerDotBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    // holder for flag of ViewDataBinding.
    public long mDirtyFlags = -1L;

    public BannerDotBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views from the root: index 0 is the FrameLayout and index 1 the dot ImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public BannerDotBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 reserves observable slots 0 and 1, which updateRegistration fills later.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
        );
        // Clears the tag the view carried so that mapBindings could find it.
        this.dotImage.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; 0x4 alone is enough because the update step tests the mask
            // 0x7, which includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Variable id 2 is the only one this layout takes; any other id returns false so the
        // caller knows nothing was set.
        if (2 == variableId) {
            setBannerItem((BannerDotViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBannerItem(@Nullable BannerDotViewModel mBannerItem) {
        // Moves slot 1's listener to the new item, so later notifications from it reach
        // onBannerChanged through onFieldChange.
        updateRegistration(1, mBannerItem);
        this.mBannerItem = mBannerItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onBannerChanged(BannerDotViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the id under which a whole-object change is reported; any other field
            // id is ignored and returns false, so no rebind follows.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onNightChanged(ObservableBoolean night, int fieldId) {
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onBannerChanged((app.banner.BannerDotViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a change that arrives while
            // views are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel itemBannerDotViewModel = mBannerItem;
        android.graphics.drawable.Drawable imageDotImageDrawable = null;
        androidx.databinding.ObservableBoolean night = null;
        boolean javaLangBooleanFalseNightGet = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if (itemBannerDotViewModel != null) {
                night = itemBannerDotViewModel.isNight;
            }
            // Registration is redone on each pass, so after the item is swapped the old isNight
            // stops notifying and the new one starts; a null item or field leaves slot 0 empty and
            // night reads as false.
            updateRegistration(0, night);

            if (night != null) {
                javaLangBooleanFalseNightGet = night.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // The day or night bit is added only to the local copy of the flags and never
                // reaches mDirtyFlags.
                if (javaLangBooleanFalseNightGet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // The same selector drawable is loaded whether night is true or false, so the night
            // value only decides which local bit is set.
            imageDotImageDrawable = AppCompatResources.getDrawable(dotImage.getContext(), R.drawable.selector_banner_dot);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.dotImage, imageDotImageDrawable);
        }
    }
}
