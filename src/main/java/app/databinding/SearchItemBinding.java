/*
 * Keeps the views of one book search row in step with a SearchBookItem and its observable fields.
 * setData and the change callbacks OR bits into mDirtyFlags under this object's lock and schedule
 * a rebind. executeBindings takes and clears them, re-reads only the fields whose bits are set and
 * moves their listeners to the current instances. It then writes text, text colors, a visibility,
 * the cover image and the row's click listener. Bits 0 to 6 match listener slots 0 to 6, and bit 7
 * forces every block.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import search.item.SearchBookItem;

public class SearchItemBinding extends ItemSearchBookBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    /**
     * The root view, taken from bindings slot 0; it receives the item's click listener.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public SearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length: the root plus five tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }
    public SearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of listener slots, 0 to 6, that onFieldChange handles; the casts follow
        // the superclass constructor's parameter order.
        super(bindingComponent, root, 7
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.authorText.setTag(null);
        this.countText.setTag(null);
        this.coverImage.setTag(null);
        // Assigned here rather than passed to the superclass, since only this class declares
        // rootLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets flag 7 so the first pass fills every view even before setData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so all fields of the current item
                // are re-read and re-registered.
                mDirtyFlags = 0x80L;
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
        // Only variable id 2 is accepted; the value must be a SearchBookItem or null, or the cast
        // throws.
        if (2 == variableId) {
            setData((SearchBookItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable SearchBookItem Data) {
        // Slot 3 listens to the item itself; null removes the old listener.
        updateRegistration(3, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x8 is part of every mask, so a new item refreshes every view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 isPromoted, 1 placeholder drawable, 2 isNight, 3 the item, 4 priceText, 5
        // originalPriceText, 6 icon. The handler for slot N sets bit 1 << N.
        switch (localFieldId) {
            case 0 :
                return onVisibleChange((ObservableBoolean) object, fieldId);
            case 1 :
                return onPlaceholderChange((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onNightChange((ObservableBoolean) object, fieldId);
            case 3 :
                return onItemChange((SearchBookItem) object, fieldId);
            case 4 :
                return onPriceChange((ObservableField<String>) object, fieldId);
            case 5 :
                return onSubtitleChange((ObservableField<String>) object, fieldId);
            case 6 :
                return onTitleChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableBoolean.set also reports fieldId 0; other ids are ignored.
     */
    public final boolean onVisibleChange(ObservableBoolean observableBoolean, int fieldId) {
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
    public final boolean onPlaceholderChange(ObservableField<Drawable> observableField, int fieldId) {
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
    public final boolean onNightChange(ObservableBoolean observableBoolean, int fieldId) {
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
     * Only a whole-object notification on the item marks 0x8; property-specific ids leave the row
     * as it is.
     */
    public final boolean onItemChange(SearchBookItem Item, int fieldId) {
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
    public final boolean onPriceChange(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSubtitleChange(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onTitleChange(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under one lock, so changes during this pass schedule a new pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsPromotedGet = false;
        String titleTextSetTextDataOriginalPriceTextGet = null;
        String dataPriceTextGet = null;
        // Read once, so one pass never mixes two items.
        SearchBookItem data = this.mData;
        Drawable dataPlaceHolderDrawableGet = null;
        ObservableField<Drawable> dataPlaceHolderDrawable = null;
        boolean dataIsNightGet = false;
        int titleTextColor = 0;
        int authorTextColor = 0;
        int countTextColor = 0;
        int tagTextColor = 0;
        String dataIconGet = null;
        ObservableBoolean dataIsNight = null;
        ObservableBoolean dataIsPromoted = null;
        View.OnClickListener dataClickListener = null;
        ObservableField<String> dataOriginalPriceText = null;
        ObservableField<String> dataIcon = null;
        String dataOriginalPriceTextGet = null;
        ObservableField<String> dataPriceText = null;

        // 0xff covers flags 0 to 7; with none set, no read or write below runs.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0x89 is isPromoted (0x1), the item and flag 7; a null field leaves the value false.
            if ((dirtyFlags & 0x89L) != 0) {
                if (data != null) {
                    // read data.isPromoted
                    dataIsPromoted = data.isPromoted;
                }
                updateRegistration(0, dataIsPromoted);
                if (dataIsPromoted != null) {
                    // read data.isPromoted.get()
                    dataIsPromotedGet = dataIsPromoted.get();
                }
            }
            // 0xca groups placeholder (0x2) and icon (0x40) with the item and flag 7, since the
            // cover image needs both values together.
            if ((dirtyFlags & 0xcaL) != 0) {
                if (data != null) {
                    // read data.getPlaceHolderDrawable()
                    dataPlaceHolderDrawable = data.getPlaceHolderDrawable();
                    // read data.icon
                    dataIcon = data.icon;
                }
                updateRegistration(1, dataPlaceHolderDrawable);
                updateRegistration(6, dataIcon);
                if (dataPlaceHolderDrawable != null) {
                    // read data.getPlaceHolderDrawable().get()
                    dataPlaceHolderDrawableGet = dataPlaceHolderDrawable.get();
                }
                if (dataIcon != null) {
                    // read data.icon.get()
                    dataIconGet = dataIcon.get();
                }
            }
            // 0x8c is isNight (0x4), the item and flag 7; a null field reads as false.
            if ((dirtyFlags & 0x8cL) != 0) {
                if (data != null) {
                    // read data.isNight
                    dataIsNight = data.isNight;
                }
                updateRegistration(2, dataIsNight);
                if (dataIsNight != null) {
                    // read data.isNight.get()
                    dataIsNightGet = dataIsNight.get();
                }
                // Records the branch taken in bits 8 to 15 of the local copy only, as listed in
                // the flag mapping; mDirtyFlags is not touched.
                if((dirtyFlags & 0x8cL) != 0) {
                    if(dataIsNightGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                // the colors are the same in both modes
                tagTextColor = getColorFromResource(tagText, R.color.color_txt_28354A);
                // Each color is resolved against its own view's context; titleText and countText
                // share one resource.
                authorTextColor = getColorFromResource(authorText, R.color.color_search_price);
                titleTextColor = getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                countTextColor = getColorFromResource(countText, R.color.color_txt_A1A8AD);
            }
            // 0x98 is priceText (0x10), the item and flag 7; the value goes to authorText.
            if ((dirtyFlags & 0x98L) != 0) {
                if (data != null) {
                    // read data.priceText
                    dataPriceText = data.priceText;
                }
                updateRegistration(4, dataPriceText);
                if (dataPriceText != null) {
                    // read data.priceText.get()
                    dataPriceTextGet = dataPriceText.get();
                }
            }
            // 0xa8 is originalPriceText (0x20), the item and flag 7.
            if ((dirtyFlags & 0xa8L) != 0) {
                if (data != null) {
                    // read data.originalPriceText
                    dataOriginalPriceText = data.originalPriceText;
                }
                updateRegistration(5, dataOriginalPriceText);
                if (dataOriginalPriceText != null) {
                    // read data.originalPriceText.get()
                    dataOriginalPriceTextGet = dataOriginalPriceText.get();
                }

                // Stays null when the item, the field or its value is null, which clears
                // titleText.
                titleTextSetTextDataOriginalPriceTextGet = dataOriginalPriceTextGet;
            }
            // 0x88 means the click listener is re-read only for a new item or a full refresh,
            // because the getter has no listener slot.
            if ((dirtyFlags & 0x88L) != 0) {
                if (data != null) {
                    // read data.getClickListener()
                    dataClickListener = data.getClickListener();
                }
            }
        }
        // Write blocks reuse the read masks; for example, flags 0x4 recolor the four texts and
        // leave everything else alone.
        if ((dirtyFlags & 0xa8L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextSetTextDataOriginalPriceTextGet);
        }
        // All four colors are applied together, whichever isNight value led here.
        if ((dirtyFlags & 0x8cL) != 0) {
            this.authorText.setTextColor(authorTextColor);
            this.countText.setTextColor(countTextColor);
            this.tagText.setTextColor(tagTextColor);
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            TextViewBindingAdapter.setText(this.authorText, dataPriceTextGet);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // titleText shows originalPriceText, and its visibility follows isPromoted, false for
            // a null field.
            BaseBindingAdapter.visible(this.titleText, dataIsPromotedGet);
        }
        if ((dirtyFlags & 0xcaL) != 0) {
            ImageBindingAdapter.bindImageLink(this.coverImage, dataIconGet, dataPlaceHolderDrawableGet);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // A null item yields a null listener, which removes any earlier one.
            this.rootLayout.setOnClickListener(dataClickListener);
        }
    }
    /**
     * All bits start set, and the constructor's invalidateAll narrows them to 0x80; guarded by
     * this object's lock.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.isPromoted
        flag 1 (0x2L): data.getPlaceHolderDrawable()
        flag 2 (0x4L): data.isNight
        flag 3 (0x8L): data
        flag 4 (0x10L): data.priceText
        flag 5 (0x20L): data.originalPriceText
        flag 6 (0x40L): data.icon
        flag 7 (0x80L): null
        flag 8, 10, 12, 14 (0x100L, 0x400L, 0x1000L, 0x4000L): data.isNight.get() is false
        flag 9, 11, 13, 15 (0x200L, 0x800L, 0x2000L, 0x8000L): data.isNight.get() is true
    flag mapping end*/
}
