/*
 * Binds a listen-to-buy dialog layout to a ListenToBuyViewModel. A cover image link and a
 * placeholder drawable go to the icon, and three observable strings fill the title, name and
 * unlock-label views. The unlock label also gets one fixed click listener, made once in the
 * constructor with this binding as its callback, and onItemClick forwards to the model's
 * onBuyClick. setModel and the change callbacks only set bits in mDirtyFlags, and executeBindings
 * consumes them under the lock, with 0x40 as the full-refresh bit found in every mask.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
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
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.image.ImageBindingAdapter;
import app.listener.PositionClickListener;
import app.share2.ListenToBuyViewModel;

/**
 * Implements ItemClickCallback so that it can be handed to the PositionClickListener built in the
 * constructor; onItemClick is that callback method.
 */
public class UnlockItemBinding extends DialogListenToBuyBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView unlockLabel;
    /**
     * Built once in the constructor and never replaced, so executeBindings sets it only on a full
     * refresh.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    static {
        // Two views are found by id rather than by tag: tv_unLock in slot 5 and view_line in slot
        // 6, and both are passed to the parent constructor.
        sViewsWithIds.put(R.id.tv_unLock, 5);
        sViewsWithIds.put(R.id.view_line, 6);
    }

    /**
     * Bits: 0x1 is the cover image, 0x2 the model's title field, 0x4 priceText, 0x8 the
     * placeholder, 0x10 the model, 0x20 the model's lecturerName field and 0x40 a full refresh.
     * The constructor's invalidateAll resets this to 0x40.
     */
    public long mDirtyFlags = -1L;

    public UnlockItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps seven views: slot 0 is the root LinearLayout, 1 a TextView, 2 the icon, 3 a
        // SerifBoldTextView, 4 the unlock label, and 5 and 6 the views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public UnlockItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, 0 to 5, matching the cases in onFieldChange.
        super(bindingComponent, root, 6, (ImageView) bindings[2], (TextView) bindings[1], (SerifBoldTextView) bindings[3],
                (TextView) bindings[5], (View) bindings[6]);
        // Only views found by tag have their tags cleared; the views at slots 5 and 6 are not
        // touched here.
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unlockLabel = (TextView) bindings[4];
        this.unlockLabel.setTag(null);
        this.titleView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Created after the views are mapped and before invalidateAll, so the first bind pass (bit
        // 0x40) can attach it to the unlock label.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask, and it is the only bit the click-listener check tests.
                mDirtyFlags = 64L;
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
    public void setModel(@Nullable ListenToBuyViewModel model) {
        // Slot 4 watches the model object itself.
        updateRegistration(4, model);
        this.model = model;
        synchronized(this) {
            // 0x10 is in masks 0x59, 0x52, 0x54 and 0x70, so a new model re-reads every field. The
            // click listener is not set again, because it does not depend on the model.
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setModel((ListenToBuyViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Marks {@code #model.coverImage} dirty.
     */
    public final boolean onNameChange(ObservableField<String> observeSource, int fieldId) {
        // A slot 0 change sets 0x1, which only mask 0x59 contains, so the image link and the
        // placeholder are both re-read and the image is bound again.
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
     * Marks {@code #model.placeHolderDrawable} dirty.
     */
    public final boolean onPlaceholderChange(ObservableField<Drawable> observeSource,
            int fieldId) {
        // 0x8 shares mask 0x59 with the cover image, so a placeholder change alone still re-reads
        // the link and rebinds the image with both values.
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
     * Marks {@code #model.subtitle} dirty.
     */
    public final boolean onSubtitleChange(ObservableField<String> observeSource, int fieldId) {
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
     * Marks {@code #model} dirty.
     */
    public final boolean onViewModelChange(ListenToBuyViewModel observeSource, int fieldId) {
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
     * Marks {@code #model.description} dirty.
     */
    public final boolean onDescriptionChange(ObservableField<String> observeSource, int fieldId) {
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
     * Marks {@code #model.priceText} dirty.
     */
    public final boolean onPriceChange(ObservableField<String> observeSource, int fieldId) {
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

    @Override
    public boolean onFieldChange(int localFieldId, Object observeSource, int fieldId) {
        // Slots: 0 is coverImage, 1 the model's title field, 2 priceText, 3 the placeholder, 4 the
        // model and 5 the model's lecturerName field. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onNameChange((ObservableField<String>) observeSource, fieldId);
            case 1 :
                return onSubtitleChange((ObservableField<String>) observeSource, fieldId);
            case 2 :
                return onPriceChange((ObservableField<String>) observeSource, fieldId);
            case 3 :
                return onPlaceholderChange((ObservableField<Drawable>) observeSource, fieldId);
            case 4 :
                return onViewModelChange((ListenToBuyViewModel) observeSource, fieldId);
            case 5 :
                return onDescriptionChange((ObservableField<String>) observeSource, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits in one locked step, so changes during this pass
            // schedule another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable modelPlaceHolderDrawableGet = null;
        String modelSubtitleGet = null;
        ObservableField<String> modelSubtitle = null;
        String modelPriceTextGet = null;
        ObservableField<String> modelDescription = null;
        String modelDescriptionGet = null;
        ListenToBuyViewModel model = this.model;
        ObservableField<Drawable> modelPlaceHolderDrawable = null;
        ObservableField<String> coverImage = null;
        ObservableField<String> modelPriceText = null;
        String modelCoverImageGet = null;

        // 0x7f covers all seven bits; when none is set, every read below is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {
        if ((dirtyFlags & 0x59L) != 0) {

                        if (model != null) {
                            // read model.coverImage
                            coverImage = model.coverImage;
                            // read model.getPlaceHolderDrawable()
                            modelPlaceHolderDrawable = model.getPlaceHolderDrawable();
                        }
                        // Both slots are re-pointed together on every pass through this block, so
                        // the cover and placeholder fields now on the model are the ones watched.
                        updateRegistration(0, coverImage);
                        updateRegistration(3, modelPlaceHolderDrawable);


                        if (coverImage != null) {
                            // read model.coverImage.get()
                            modelCoverImageGet = coverImage.get();
                        }
                        if (modelPlaceHolderDrawable != null) {
                            // read model.placeHolderDrawable.get()
                            modelPlaceHolderDrawableGet = modelPlaceHolderDrawable.get();
                        }
        }
        // Mask 0x52 is the slot 1 bit, the model and a full refresh. The value read here comes
        // from the model's title field and ends up in titleView.
        if ((dirtyFlags & 0x52L) != 0) {

                if (model != null) {
                    // read model.subtitle
                    modelSubtitle = model.title;
                }
                updateRegistration(1, modelSubtitle);


                if (modelSubtitle != null) {
                    // read model.subtitle.get()
                    modelSubtitleGet = modelSubtitle.get();
                }
        }
        if ((dirtyFlags & 0x54L) != 0) {

                if (model != null) {
                    // read model.priceText
                    modelPriceText = model.priceText;
                }
                updateRegistration(2, modelPriceText);


                if (modelPriceText != null) {
                    // read model.priceText.get()
                    modelPriceTextGet = modelPriceText.get();
                }
        }
        // Mask 0x70 is the slot 5 bit, the model and a full refresh. The value comes from the
        // model's lecturerName field and is shown in the unlock label.
        if ((dirtyFlags & 0x70L) != 0) {

                if (model != null) {
                    // read model.description
                    modelDescription = model.lecturerName;
                }
                updateRegistration(5, modelDescription);


                if (modelDescription != null) {
                    // read model.description.get()
                    modelDescriptionGet = modelDescription.get();
                }
        }
        }
        if ((dirtyFlags & 0x59L) != 0) {
            // Called with a null link and a null placeholder when the model or its fields are
            // missing.
            ImageBindingAdapter.bindImageLink(this.icon, modelCoverImageGet, modelPlaceHolderDrawableGet);
        }
        // Only a full refresh sets the listener, since mCallback1 never changes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.unlockLabel.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.unlockLabel, modelDescriptionGet);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, modelSubtitleGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // Example: setting priceText alone gives dirty 0x4. The 0x7f check hits, then only
            // 0x54 matches, so nameView's text is the only view written.
            TextViewBindingAdapter.setText(this.nameView, modelPriceTextGet);
        }
    }

    @Override
    public final void onItemClick(int data, View variable) {
        // model != null
        boolean modelOnBuyClick = false;
        // model
        ListenToBuyViewModel model = this.model;



        // Reads this.model at click time, so a click after setModel(null) does nothing. The
        // position and view arguments are not used.
        modelOnBuyClick = (model) != (null);
        if (modelOnBuyClick) {


            model.onBuyClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.coverImage
        flag 1 (0x2L): model.subtitle
        flag 2 (0x4L): model.priceText
        flag 3 (0x8L): model.placeHolderDrawable
        flag 4 (0x10L): model
        flag 5 (0x20L): model.description
        flag 6 (0x40L): null
    flag mapping end*/
}
