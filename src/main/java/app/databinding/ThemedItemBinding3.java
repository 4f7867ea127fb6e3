/*
 * Concrete SearchZhuanTiBinding that draws a SearchTopicItem into a ConstraintLayout row. The
 * item's icon string and placeholder drawable go to ImageBindingAdapter.bindImageLink for the
 * image view, its isNight flag gates the title and summary colour updates, and its click listener
 * is set on the root. setZhuantiItem registers the item, sets bit 0x8 and schedules a rebind,
 * while observable changes reach onFieldChange and set their own bit. executeBindings takes and
 * clears the bits under a lock and then touches only the views whose mask matches: 0x1b for the
 * image, 0x1c for the colours and 0x18 for the click listener.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import search.item.SearchTopicItem;

/**
 * Binds one SearchTopicItem to a row with an icon, a title and a summary. Dirty bits: 0x1 icon
 * field, 0x2 placeholder field, 0x4 night flag, 0x8 the item itself, 0x10 full refresh.
 */
public class ThemedItemBinding3 extends SearchZhuanTiBinding  {

    /**
     * The layout has no included layouts and no views found only by id, so both tables are null
     * and all views are located by binding tag.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ThemedItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Here 4 is the number of tagged views in the layout, not the listener slot count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Tagged views 1, 3 and 2, in that order, fill the superclass's three view fields, while tag 0
     * is the root layout.
     */
    public ThemedItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This binding has 4 listener slots: 0 icon, 1 placeholder, 2 night, 3 item.
        super(bindingComponent, root, 4
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Binding tags are cleared from each view once it has been mapped.
        this.iconImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        // A full refresh is queued at construction, so the first pass draws everything from
        // whatever item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in every mask used in executeBindings, so a full refresh redraws
                // the image and colours and re-reads the click listener.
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
        // 2 is the generated id of the zhuantiItem variable. Any other id returns false, so the
        // caller learns that this layout does not own it.
        if (2 == variableId) {
            setZhuantiItem((SearchTopicItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setZhuantiItem(@Nullable SearchTopicItem ZhuantiItem) {
        // Slot 3's listener moves from the previous item to this one, and null drops it.
        updateRegistration(3, ZhuantiItem);
        this.zhuantiItem = ZhuantiItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding hear that property 2 changed, before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number chosen in updateRegistration selects the handler, and a true return
        // triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onPlaceholderChanged((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChanged((SearchTopicItem) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        // Only field id 0, the whole-object change, marks the bit, and specific property ids
        // return false.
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
    public final boolean onPlaceholderChanged(ObservableField<Drawable> Placeholder, int fieldId) {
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
    public final boolean onNightChanged(ObservableBoolean Night, int fieldId) {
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
     * The item is re-read only on a whole-item notification, and changes to its individual
     * properties are not tracked through this slot.
     */
    public final boolean onViewModelChanged(SearchTopicItem ViewModel, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits together under the lock means a change that lands
            // during this pass queues a new rebind instead of being lost.
            mDirtyFlags = 0;
        }
        String title = null;
        SearchTopicItem zhuantiItem = this.zhuantiItem;
        ObservableField<String> titleField = null;
        ObservableBoolean night = null;
        ObservableField<Drawable> placeholder = null;
        View.OnClickListener clickListener = null;
        int summaryTextColor = 0;
        int titleTextColor = 0;
        Drawable placeholderDrawable = null;

        // 0x1f covers all five bits.
        if (((dirtyFlags & 0x1fL) != 0)) {


            // 0x1b covers icon, placeholder, item and full refresh. A night change alone does not
            // reload the image.
            if (((dirtyFlags & 0x1bL) != 0)) {

                    if (zhuantiItem != null) {
                        titleField = zhuantiItem.icon;
                        placeholder = zhuantiItem.getPlaceHolderDrawable();
                    }
                    // Both slots are re-registered even when their values are null, which detaches
                    // the listeners from the previous item's fields.
                    updateRegistration(0, titleField);
                    updateRegistration(1, placeholder);


                    if (titleField != null) {
                        title = titleField.get();
                    }
                    if (placeholder != null) {
                        placeholderDrawable = placeholder.get();
                    }
            }
            // Example: when the night flag changes alone, dirtyFlags is 0x4, so 0x4 & 0x1b is 0
            // and the image is skipped, 0x4 & 0x1c is nonzero and the colours are set, and 0x4 &
            // 0x18 is 0 and the listener is kept.
            if (((dirtyFlags & 0x1cL) != 0)) {

                    if (zhuantiItem != null) {
                        night = zhuantiItem.isNight;
                    }
                    updateRegistration(2, night);

                    // With no item or no flag, nightMode is false.
                    boolean nightMode = night != null ? night.get() : false;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(nightMode) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                    // Both colours come from fixed resources and are read after the night branch,
                    // whichever way it went.
                    summaryTextColor = ViewDataBinding.getColorFromResource(summaryText, R.color.color_txt_28354A);
                    titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD);
            }

            // The listener is read only when the item itself is set or on a full refresh, not when
            // one of its observable fields fires.
            if (((dirtyFlags & 0x18L) != 0)) {


                    if (zhuantiItem != null) {
                        clickListener = zhuantiItem.getClickListener();
                    }
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // The icon string is passed as the image link. With no item, the adapter is called
            // with two nulls.
            ImageBindingAdapter.bindImageLink(this.iconImage, title, placeholderDrawable);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With no item, a null listener is set, which removes any earlier one.
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The colours written here are the ones read from resources in this pass.
            this.titleText.setTextColor(titleTextColor);
            this.summaryText.setTextColor(summaryTextColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
