/*
 * Binds a SelectTitleViewModel to a title row, covering the root layout's four paddings, the
 * title's text and color, and the divider's color and visibility. The title text field, the
 * title-visible field, the night flag and the item itself are observed. Each change sets a bit in
 * mDirtyFlags and requests a rebind; executeBindings then takes and clears the bits under the lock
 * and rewrites only the properties those bits cover. Bit meanings: 0x1 is the title text, 0x2 the
 * title visible field, 0x4 the night flag, 0x8 the item, and 0x10 a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.reader.SelectTitleViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class TitleRowBinding extends ItemReaderSelectTitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 0x10.
     */
    public long mDirtyFlags = -1L;
    public TitleRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 the root, 1 the title, 2 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TitleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots (0 title text, 1 title visible, 2 night flag, 3 the item). The
        // title and divider views go to the base class, which exposes them as this.title and
        // this.divider.
        super(bindingComponent, root, 4
            , (SerifRegularTextView) bindings[1]
            , (View) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // The first pass runs with no item, so paddings are 0, the text is null and, because a
        // missing visible field reads false, the divider is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every apply mask (0x18, 0x19, 0x1a, 0x1c), so every property is
                // rewritten.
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
        // Only id 2 is accepted; every other id returns false.
        if (2 == variableId) {
            setItem((SelectTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SelectTitleViewModel Item) {
        // The item is registered on slot 3 here while setVariable and notifyPropertyChanged use id
        // 2; onFieldChange case 3 is the one that handles it.
        updateRegistration(3, Item);
        this.item = Item;
        synchronized(this) {
            // 0x8 falls inside all four apply masks, so a new item rewrites paddings, text, colors
            // and visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number chosen in updateRegistration selects the handler and hence the dirty
        // bit.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onVisibleChanged((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onIsNightChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChanged((SelectTitleViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(ObservableField<String> TitleRowViewModelTitleText, int fieldId) {
        // Only field id 0 marks the title text dirty; any other id returns false with no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVisibleChanged(ObservableField<Boolean> TitleRowViewModelTitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsNightChanged(ObservableBoolean isNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(SelectTitleViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so changes that arrive mid-pass set bits for a later
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectTitleViewModel Item = item;
        String titleTextGet;
        int titleColor;
        int dividerVisibility;
        int dividerColor;
        int ItemPaddingBottom;
        int ItemPaddingRight;
        int ItemPaddingLeft;
        int ItemPaddingTop;

        // 0x1f covers every input bit; when none is set the final else assigns defaults and
        // nothing is applied.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18 is the item or refresh bit. The padding getters are not observed, so changed
            // padding values only show after setItem, a whole-item notification or invalidateAll.
            // A null item gives 0 for all four.
            if ((dirtyFlags & 0x18L) != 0 && Item != null) {
                // read Item.padding*
                ItemPaddingLeft = Item.getPaddingLeft();
                ItemPaddingBottom = Item.getPaddingBottom();
                ItemPaddingRight = Item.getPaddingRight();
                ItemPaddingTop = Item.getPaddingTop();
            } else {
                ItemPaddingLeft = 0;
                ItemPaddingBottom = 0;
                ItemPaddingRight = 0;
                ItemPaddingTop = 0;
            }
            // 0x19 is the title text field, item or refresh bit.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> titleText = null;
                if (Item != null) {
                    // read Item.titleText
                    titleText = Item.getTitleText();
                }
                // Slot 0 now follows only the current item's title text field.
                updateRegistration(0, titleText);
                if (titleText != null) {
                    // read Item.titleText.get()
                    titleTextGet = titleText.get();
                } else {
                    titleTextGet = null;
                }
            } else {
                titleTextGet = null;
            }
            // 0x1a is the title visible field, item or refresh bit.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Boolean> titleVisible = null;
                if (Item != null) {
                    // read Item.titleVisible
                    titleVisible = Item.getTitleVisible();
                }
                // Slot 1 now follows only the current item's title visible field.
                updateRegistration(1, titleVisible);
                // a null value counts as false
                boolean titleVisibleGet = ViewDataBinding.safeUnbox(titleVisible != null ? titleVisible.get() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(titleVisibleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // 0 is View.VISIBLE. Example: setting titleVisible to false sets 0x2, which hits
                // mask 0x1a and hides only the divider; the title view keeps its visibility.
                dividerVisibility = titleVisibleGet ? 0 : View.GONE;
            } else {
                dividerVisibility = 0;
            }
            // 0x1c is the night flag, item or refresh bit.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean isNight = null;
                if (Item != null) {
                    // read Item.isNight
                    isNight = Item.isNight;
                }
                updateRegistration(2, isNight);
                // A missing item or flag reads as not night.
                boolean isNightGet = isNight != null ? isNight.get() : false;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(isNightGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // Each color is resolved through the view it will be applied to.
                titleColor = ViewDataBinding.getColorFromResource(title, R.color.color_txt_333333);
                dividerColor = ViewDataBinding.getColorFromResource(divider, R.color.color_bg_D3D7DA);
            } else {
                titleColor = 0;
                dividerColor = 0;
            }
        } else {
            // No input bit is set, so these defaults only give the locals a value; every apply
            // block below is skipped.
            ItemPaddingRight = 0;
            ItemPaddingTop = 0;
            ItemPaddingBottom = 0;
            titleColor = 0;
            titleTextGet = null;
            dividerColor = 0;
            ItemPaddingLeft = 0;
            dividerVisibility = 0;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // All four paddings are written together on an item change or refresh.
            ViewBindingAdapter.setPaddingLeft(this.mboundView0, ItemPaddingLeft);
            ViewBindingAdapter.setPaddingRight(this.mboundView0, ItemPaddingRight);
            ViewBindingAdapter.setPaddingTop(this.mboundView0, ItemPaddingTop);
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, ItemPaddingBottom);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null item or null text field passes null, which clears the title.
            TextViewBindingAdapter.setText(this.title, titleTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.title.setTextColor(titleColor);
            // The title and divider colors change together, on the night flag, the item or a
            // refresh.
            BaseBindingAdapter.backgroundColor(this.divider, dividerColor);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Reached on the visible field, item or refresh bit; dividerVisibility was computed
            // under the same mask.
            BaseBindingAdapter.visibility(this.divider, dividerVisibility);
        }
    }
}
