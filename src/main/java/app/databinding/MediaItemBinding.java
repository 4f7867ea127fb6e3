/*
 * Keeps the views of one article result row in step with a LibArticleItemViewModel and its
 * observable fields. setData, or a change callback, ORs a bit into mDirtyFlags under this object's
 * lock and asks for a rebind. executeBindings later takes and clears those bits and re-reads only
 * the fields whose bits are set. It moves each field's change listener to the instance the model
 * now holds, then writes text, visibility, the image and the click listener into the views. The
 * lock guards only mDirtyFlags, so callbacks on any thread just add bits, while view writes stay
 * in executeBindings.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.TagTitleTextView;

import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import search.item.LibArticleItemViewModel;

public class MediaItemBinding extends ItemSearchLibArticleTopBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        // Null because the row embeds no included layouts, so mapBindings resolves only the tagged
        // views and the ids listed below.
        includedLayouts = null;
        // Maps views that carry no binding expression to fixed slots 7 to 11 of the bindings
        // array, after the tagged views in slots 0 to 6; the constructor casts exactly these
        // slots.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_lock, 7);
        viewIds.put(R.id.ll_item_content, 8);
        viewIds.put(R.id.tv_title, 9);
        viewIds.put(R.id.ll_bottom_menu, 10);
        viewIds.put(R.id.iv_media_flag, 11);
    }

    public MediaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the length of the bindings array: slot 0 for the root, six tagged views and the
        // five ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }
    public MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of listener slots, 0 to 7, that updateRegistration and onFieldChange
        // use. Slot 0 of bindings is the root LinearLayout, and the casts follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 8
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TagTitleTextView) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views; the lookup has already run,
        // so the tags are no longer needed.
        this.authorText.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.iconOne.setTag(null);
        this.rowThree.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with flag 8 alone, so the first pass
        // fills every view even before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag 8 (0x100) is part of every mask in executeBindings, so the next pass re-reads every
        // field of whatever mData holds then and re-registers all listeners.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including flag 8 from invalidateAll, counts as pending; reading under the
        // lock sees bits ORed in by callbacks on other threads.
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
        // Only variable id 2 is accepted. The value must be a LibArticleItemViewModel or null, or
        // the cast throws ClassCastException; false tells the caller that this binding has no such
        // variable.
        if (2 == variableId) {
            setData((LibArticleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LibArticleItemViewModel Data) {
        // Slot 3 listens to the model itself, so a whole-object change on it reaches onItemChange;
        // passing null only removes the old listener.
        updateRegistration(3, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x8 is included in every executeBindings mask, so a new model refreshes every view
            // and moves every field listener.
            mDirtyFlags |= 0x8L;
        }
        // Reports variable 2 as changed to observers of this binding, then schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 updateDateText, 1
        // commentCountText, 2 placeholder drawable, 3 the model, 4 durationText, 5 subtitle, 6
        // icon, 7 listenStatus. The handler for slot N sets bit 1 << N.
        switch (localFieldId) {
            case 0 :
                return onDateChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onTitleChange((ObservableField<String>) object, fieldId);
            case 2 :
                return onPlaceholderChange((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onItemChange((LibArticleItemViewModel) object, fieldId);
            case 4 :
                return onDurationChange((ObservableField<String>) object, fieldId);
            case 5 :
                return onSubtitleChange((ObservableField<String>) object, fieldId);
            case 6 :
                return onLabelChange((ObservableField<String>) object, fieldId);
            case 7 :
                return onListenStatusChange((ObservableField<String>) object, fieldId);
        }
        // Unknown slots return false, telling the caller that no rebind is needed.
        return false;
    }
    public final boolean onDateChange(ObservableField<String> observableField, int fieldId) {
        // ObservableField.set reports fieldId 0, a whole-object change. Any other id returns false
        // and leaves the flags untouched.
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
     * Slot 1 is fed by commentCountText, so this marks bit 0x2.
     */
    public final boolean onTitleChange(ObservableField<String> observableField, int fieldId) {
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
    /**
     * Slot 2 is fed by the model's placeholder drawable and marks 0x4.
     */
    public final boolean onPlaceholderChange(ObservableField<Drawable> observableField, int fieldId) {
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
     * For the model, only a whole-object notification (fieldId 0) marks 0x8; notifications for one
     * property id are ignored and do not refresh the row.
     */
    public final boolean onItemChange(LibArticleItemViewModel Item, int fieldId) {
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
    /**
     * Slot 4 is fed by durationText and marks 0x10.
     */
    public final boolean onDurationChange(ObservableField<String> observableField, int fieldId) {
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
    /**
     * Slot 5 is fed by subtitle and marks 0x20.
     */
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
    /**
     * Slot 6 is fed by icon and marks 0x40.
     */
    public final boolean onLabelChange(ObservableField<String> observableField, int fieldId) {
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
    /**
     * Slot 7 is fed by listenStatus and marks 0x80.
     */
    public final boolean onListenStatusChange(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and schedules another pass, rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read once, so the whole pass uses one model even if setData replaces it
        // meanwhile.
        LibArticleItemViewModel data = this.mData;
        boolean dataSubtitleNotEmpty = false;
        String dataCommentCountTextGet = null;
        String dataUpdateDateTextGet = null;
        Drawable dataPlaceHolderDrawableGet = null;
        View.OnClickListener dataClickListener = null;
        ObservableField<String> dataUpdateDateText = null;
        ObservableField<String> dataIcon = null;
        String dataListenStatusGet = null;
        ObservableField<String> dataDurationText = null;
        String dataDurationTextGet = null;
        ObservableField<String> dataCommentCountText = null;
        ObservableField<String> dataListenStatus = null;
        ObservableField<Drawable> dataPlaceHolderDrawable = null;
        ObservableField<String> dataSubtitle = null;
        String dataIconGet = null;
        boolean dataListenStatusUnionListenStatusGet = false;

        // 0x1ff covers flags 0 to 8. When none is set, nothing is read, and every write block
        // below is skipped too, since each of their masks is a subset.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x109 is flag 8, the model (0x8) and updateDateText (0x1). With a null model the
            // field stays null, updateRegistration(0, null) drops the old listener, and countText
            // is set to null.
            if ((dirtyFlags & 0x109L) != 0) {
                if (data != null) {
                    // read data.updateDateText
                    dataUpdateDateText = data.updateDateText;
                }
                updateRegistration(0, dataUpdateDateText);
                if (dataUpdateDateText != null) {
                    // read data.updateDateText.get()
                    dataUpdateDateTextGet = dataUpdateDateText.get();
                }
            }
            // 0x188 is flag 8, the model and listenStatus (0x80); one read feeds both the text and
            // the visibility of authorText.
            if ((dirtyFlags & 0x188L) != 0) {
                if (data != null) {
                    // read data.listenStatus
                    dataListenStatus = data.listenStatus;
                }
                updateRegistration(7, dataListenStatus);
                if (dataListenStatus != null) {
                    // read data.listenStatus.get()
                    dataListenStatusGet = dataListenStatus.get();
                }

                // read !TextUtils.isEmpty(data.listenStatus.get())
                dataListenStatusUnionListenStatusGet = !TextUtils.isEmpty(dataListenStatusGet);
            }
            // 0x10a is flag 8, the model and commentCountText (0x2).
            if ((dirtyFlags & 0x10aL) != 0) {
                if (data != null) {
                    // read data.commentCountText
                    dataCommentCountText = data.commentCountText;
                }
                updateRegistration(1, dataCommentCountText);
                if (dataCommentCountText != null) {
                    // read data.commentCountText.get()
                    dataCommentCountTextGet = dataCommentCountText.get();
                }
            }
            // 0x14c groups the placeholder (0x4) and icon (0x40) with the model and flag 8,
            // because bindImageLink needs both. Example: an icon change gives flags 0x40, and 0x40
            // & 0x14c is nonzero, so both are re-read and slots 2 and 6 are re-registered.
            if ((dirtyFlags & 0x14cL) != 0) {
                if (data != null) {
                    // read data.getPlaceHolderDrawable()
                    dataPlaceHolderDrawable = data.getPlaceHolderDrawable();
                    // read data.icon
                    dataIcon = data.icon;
                }
                updateRegistration(2, dataPlaceHolderDrawable);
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
            // 0x118 is flag 8, the model and durationText (0x10).
            if ((dirtyFlags & 0x118L) != 0) {
                if (data != null) {
                    // read data.durationText
                    dataDurationText = data.durationText;
                }
                updateRegistration(4, dataDurationText);
                if (dataDurationText != null) {
                    // read data.durationText.get()
                    dataDurationTextGet = dataDurationText.get();
                }
            }
            // 0x128 is flag 8, the model and subtitle (0x20). Only emptiness is derived: a null
            // field, a null value or "" all give false.
            if ((dirtyFlags & 0x128L) != 0) {
                if (data != null) {
                    // read data.subtitle
                    dataSubtitle = data.subtitle;
                }
                updateRegistration(5, dataSubtitle);

                // read !TextUtils.isEmpty(data.subtitle.get())
                dataSubtitleNotEmpty = !TextUtils.isEmpty(dataSubtitle != null ? dataSubtitle.get() : null);
            }
            // 0x108 means the click listener is re-read only for a new model or a full refresh. It
            // is a plain getter with no listener slot, so a later change to it is not picked up.
            if ((dirtyFlags & 0x108L) != 0) {
                if (data != null) {
                    // read data.getClickListener()
                    dataClickListener = data.getClickListener();
                }
            }
        }
        // Each write block reuses the mask of the read block that produced its value, so a view is
        // touched only when its source changed. For example, flags 0x20 update only dateText's
        // visibility.
        if ((dirtyFlags & 0x14cL) != 0) {
            ImageBindingAdapter.bindImageLink(this.iconOne, dataIconGet, dataPlaceHolderDrawableGet);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.rowThree.setOnClickListener(dataClickListener);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            // titleText shows commentCountText's value; null clears the text.
            TextViewBindingAdapter.setText(this.titleText, dataCommentCountTextGet);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, dataDurationTextGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.authorText, dataListenStatusGet);
            // Visibility follows the same value as the text: false for a null or empty
            // listenStatus.
            BaseBindingAdapter.visible(this.authorText, dataListenStatusUnionListenStatusGet);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            BaseBindingAdapter.visible(this.dateText, dataSubtitleNotEmpty);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.countText, dataUpdateDateTextGet);
        }
    }
    /**
     * Starts with all 64 bits set, and the constructor's invalidateAll narrows it to 0x100. Bits 0
     * to 7 mirror listener slots 0 to 7, and bit 8 forces every block; it is read and written only
     * under this object's lock.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.updateDateText
        flag 1 (0x2L): data.commentCountText
        flag 2 (0x4L): data.getPlaceHolderDrawable()
        flag 3 (0x8L): data
        flag 4 (0x10L): data.durationText
        flag 5 (0x20L): data.subtitle
        flag 6 (0x40L): data.icon
        flag 7 (0x80L): data.listenStatus
        flag 8 (0x100L): null
    flag mapping end*/
}
