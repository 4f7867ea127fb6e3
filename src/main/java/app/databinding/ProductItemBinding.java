/*
 * Binds a CouponGoodsViewModel2 to a layout with a ConstraintLayout root: an image loaded from a
 * link with a placeholder, five text fields, two discount-tip views of which at most one is made
 * visible, colors on each text view, and a click listener on the root. Twelve observables are
 * tracked as local ids 0 to 11, each with a dirty bit of the same index, and bit 12 means a full
 * invalidate. executeBindings takes a snapshot of the bits and clears them, rereads each
 * observable whose mask matches, and derives branch bits from showDiscountTip and isNight. It then
 * writes only the views those masks touch.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel.CouponGoodsViewModel2;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import app.image.ImageBindingAdapter;

public class ProductItemBinding extends ItemCouponGoodsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_bottom is found by id and lands in slot 8 of the nine-slot array. It goes to the
        // super constructor, and no value is bound to it here.
        sViewsWithIds.put(R.id.ll_bottom, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView5;

    @NonNull
    public final android.widget.TextView mboundView7;


    public ProductItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 matches the local field ids 0 to 11 handled in onFieldChange.
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.tvName.setTag(null);
        this.ivImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvPrice.setTag(null);
        this.tvOriginalPrice.setTag(null);
        this.tvSales.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 12 is in every mask in executeBindings except 0x40004000, which is reached
                // through the showDiscountTip branch. So this makes the next pass reread and write
                // every property.
                mDirtyFlags = 0x1000L;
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
        // Only variable id 2 is accepted; any other id leaves state unchanged and returns false.
        if (2 == variableId) {
            setViewModel((CouponGoodsViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CouponGoodsViewModel2 ViewModel) {
        // Registering at local id 3 routes the model's own notifications to observeViewModel. Bit
        // 0x8 is in every data mask, so a new model, or null, rereads every field and registers
        // each observable again.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings. Each observer ORs in
        // the bit whose index equals its local id; for example, id 7 (price) sets 0x80 and id 11
        // (image) sets 0x800.
        switch (localFieldId) {
            case 0 :
                return observeShowOriginalPrice((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return observeImagePlaceholder((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return observeNightFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return observeViewModel((CouponGoodsViewModel2) object, fieldId);
            case 4 :
                return observeSinglePrice((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return observeShowDiscountTip((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return observeTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return observePriceField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return observeOriginalPriceField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return observeDiscountTipField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return observeSubtitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return observeImageField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean observeViewModel(CouponGoodsViewModel2 viewModel, int fieldId) {
        // Only field id 0 counts as a change; any other field id returns false without touching
        // the bits.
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
    public final boolean observeShowOriginalPrice(androidx.databinding.ObservableBoolean showOriginalPrice, int fieldId) {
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
    public final boolean observeImagePlaceholder(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> placeHolderDrawable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 1 shares the 0x180a mask with the image bit, so a new placeholder
                    // reloads the image with the current link.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean observeNightFlag(androidx.databinding.ObservableBoolean isNight, int fieldId) {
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
    public final boolean observeShowDiscountTip(androidx.databinding.ObservableBoolean showDiscountTip, int fieldId) {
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
    public final boolean observeSinglePrice(androidx.databinding.ObservableBoolean isSinglePrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 4 is in the 0x1038 mask, so a single-price change also rereads
                    // showDiscountTip before the tip visibilities are recomputed.
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean observeTitleField(androidx.databinding.ObservableField<String> title, int fieldId) {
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
    public final boolean observeImageField(androidx.databinding.ObservableField<String> image, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 11 shares the 0x180a mask with the placeholder, so either change calls
                    // bindImageLink with both current values.
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean observeSubtitleField(androidx.databinding.ObservableField<String> subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean observeDiscountTipField(androidx.databinding.ObservableField<String> discountTip, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean observePriceField(androidx.databinding.ObservableField<String> price, int fieldId) {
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
    public final boolean observeOriginalPriceField(androidx.databinding.ObservableField<String> originalPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means bits set by observers during this pass stay in
        // mDirtyFlags for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOriginalPriceGetValue = null;
        boolean viewModelShowOriginalPriceGet = false;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelPriceGetValue = null;
        java.lang.String viewModelDiscountTipGetValue = null;
        int viewModelIsNightBoolean7 = 0;
        int viewModelIsNightBoolean5 = 0;
        boolean viewModelShowDiscountTipGet = false;
        int viewModelIsNightBoolean3 = 0;
        int viewModelIsNightBoolean1 = 0;
        android.graphics.drawable.Drawable viewModelPlaceHolderDrawableGet = null;
        int viewModelIsNightBoolean9 = 0;
        View.OnClickListener viewModelCreateClickListener = null;
        java.lang.String viewModelSubtitleGetValue = null;
        boolean viewModelIsSinglePriceGet = false;
        boolean viewModelIsSinglePriceNot = false;
        boolean viewModelIsNightGet = false;
        boolean mboundView5Visible = false;
        boolean mboundView7Visible = false;
        int viewModelIsNightBoolean6 = 0;
        int viewModelIsNightBoolean2 = 0;
        int viewModelIsNightBoolean0 = 0;
        androidx.databinding.ObservableBoolean viewModelShowOriginalPrice = null;
        java.lang.String viewModelImageGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPrice = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelPlaceHolderDrawable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOriginalPrice = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDiscountTip = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImage = null;
        androidx.databinding.ObservableBoolean viewModelShowDiscountTip = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        // A local copy keeps every read in this pass on the same model reference.
        CouponGoodsViewModel2 viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelIsSinglePrice = null;
        androidx.databinding.ObservableBoolean viewModelIsNight = null;

        // Mask 0x1fff is bits 0 to 12: any tracked field, the model or invalidate.
        if ((dirtyFlags & 0x1fffL) != 0) {


                // Mask 0x1009 is showOriginalPrice (bit 0), the model (bit 3) or invalidate (bit
                // 12).
                if ((dirtyFlags & 0x1009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showOriginalPrice
                        viewModelShowOriginalPrice = viewModel.showOriginalPrice;
                    }
                    updateRegistration(0, viewModelShowOriginalPrice);
                    if (viewModelShowOriginalPrice != null) {
                        // read viewModel.showOriginalPrice.get()
                        viewModelShowOriginalPriceGet = viewModelShowOriginalPrice.get();
                    }
                }
                // Mask 0x180a groups the placeholder (bit 1) and image (bit 11) with the model and
                // invalidate, because bindImageLink needs both values at once.
                if ((dirtyFlags & 0x180aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.placeHolderDrawable
                        viewModelPlaceHolderDrawable = viewModel.getPlaceHolderDrawable();
                        // read viewModel.image
                        viewModelImage = viewModel.image;
                    }
                    // Both fields are registered again on each pass, so a replaced ObservableField
                    // takes over the observer; a null model registers null for both.
                    updateRegistration(1, viewModelPlaceHolderDrawable);
                    updateRegistration(11, viewModelImage);
                    if (viewModelPlaceHolderDrawable != null) {
                        // read viewModel.placeHolderDrawable.get()
                        viewModelPlaceHolderDrawableGet = viewModelPlaceHolderDrawable.get();
                    }
                    if (viewModelImage != null) {
                        // read viewModel.image.get()
                        viewModelImageGetValue = viewModelImage.get();
                    }
                }
                // Mask 0x100c is isNight (bit 2), the model or invalidate; a null model or field
                // leaves viewModelIsNightGet false.
                if ((dirtyFlags & 0x100cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isNight
                            viewModelIsNight = viewModel.isNight;
                        }
                        updateRegistration(2, viewModelIsNight);
                        if (viewModelIsNight != null) {
                            // read viewModel.isNight.get()
                            viewModelIsNightGet = viewModelIsNight.get();
                        }


                    if((dirtyFlags & 0x100cL) != 0) {
                        if(viewModelIsNightGet) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x1000000L;
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x10000000L;
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x8000000L;
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                        // Each color is resolved from a fixed resource against its view's context,
                        // whichever isNight value was read. mboundView5 and mboundView7 resolve
                        // the same background resource and the same text resource.
                        viewModelIsNightBoolean3 = ViewDataBinding.getColorFromResource(this.mboundView5, R.color.color_EEE8DA_49463D);
                        viewModelIsNightBoolean7 = ViewDataBinding.getColorFromResource(this.tvName, R.color.color_txt_A1A8AD);
                        viewModelIsNightBoolean6 = ViewDataBinding.getColorFromResource(this.tvSales, R.color.color_txt_28354A);
                        viewModelIsNightBoolean9 = ViewDataBinding.getColorFromResource(this.tvPrice, R.color.color_search_price);
                        viewModelIsNightBoolean1 = ViewDataBinding.getColorFromResource(this.mboundView7, R.color.color_EEE8DA_49463D);
                        viewModelIsNightBoolean5 = ViewDataBinding.getColorFromResource(this.mboundView5, R.color.color_C6B178_CFBD8C);
                        viewModelIsNightBoolean0 = ViewDataBinding.getColorFromResource(this.tvOriginalPrice, R.color.color_txt_A1A8AD);
                        viewModelIsNightBoolean2 = ViewDataBinding.getColorFromResource(viewModelIsNightGet ? this.mboundView7 : this.mboundView7, R.color.color_C6B178_CFBD8C);
                }
                // Mask 0x1038 is isSinglePrice (bit 4), showDiscountTip (bit 5), the model or
                // invalidate, so a change to either boolean recomputes both tip visibilities.
                if ((dirtyFlags & 0x1038L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showDiscountTip
                        viewModelShowDiscountTip = viewModel.showDiscountTip;
                    }
                    updateRegistration(5, viewModelShowDiscountTip);
                    if (viewModelShowDiscountTip != null) {
                        // read viewModel.showDiscountTip.get()
                        viewModelShowDiscountTipGet = viewModelShowDiscountTip.get();
                    }


                    if((dirtyFlags & 0x1038L) != 0) {
                        // Branch bits: true adds 0x4000 and 0x40000000, false adds 0x2000 and
                        // 0x20000000. The true pair is what lets the isSinglePrice block below
                        // run.
                        if(viewModelShowDiscountTipGet) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                }
                // Title, price, originalPrice, discountTip and subtitle follow one pattern: the
                // mask is the field's own bit plus 0x8 and 0x1000, the field is registered again,
                // and a null model or field yields null text.
                if ((dirtyFlags & 0x1048L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }
                        updateRegistration(6, viewModelTitle);
                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGetValue = viewModelTitle.get();
                        }
                }
                if ((dirtyFlags & 0x1088L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.price
                            viewModelPrice = viewModel.price;
                        }
                        updateRegistration(7, viewModelPrice);
                        if (viewModelPrice != null) {
                            // read viewModel.price.get()
                            viewModelPriceGetValue = viewModelPrice.get();
                        }
                }
                if ((dirtyFlags & 0x1108L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.originalPrice
                            viewModelOriginalPrice = viewModel.originalPrice;
                        }
                        updateRegistration(8, viewModelOriginalPrice);
                        if (viewModelOriginalPrice != null) {
                            // read viewModel.originalPrice.get()
                            viewModelOriginalPriceGetValue = viewModelOriginalPrice.get();
                        }
                }
                if ((dirtyFlags & 0x1208L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.discountTip
                            viewModelDiscountTip = viewModel.discountTip;
                        }
                        updateRegistration(9, viewModelDiscountTip);
                        if (viewModelDiscountTip != null) {
                            // read viewModel.discountTip.get()
                            viewModelDiscountTipGetValue = viewModelDiscountTip.get();
                        }
                }
                if ((dirtyFlags & 0x1408L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.subtitle
                            viewModelSubtitle = viewModel.subtitle;
                        }
                        updateRegistration(10, viewModelSubtitle);
                        if (viewModelSubtitle != null) {
                            // read viewModel.subtitle.get()
                            viewModelSubtitleGetValue = viewModelSubtitle.get();
                        }
                }
                // The listener depends only on the model reference, so only bits 3 and 12 rebuild
                // it. createClickListener() runs once per such pass.
                if ((dirtyFlags & 0x1008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.createClickListener()
                        viewModelCreateClickListener = viewModel.createClickListener();
                    }
                }
        }

        // Bits 14 and 30 come from the showDiscountTip-true branch. When the tip is hidden,
        // isSinglePrice is neither read nor registered again in this pass, and both tip views end
        // up hidden.
        if ((dirtyFlags & 0x40004000L) != 0) {

            if (viewModel != null) {
                // read viewModel.isSinglePrice
                viewModelIsSinglePrice = viewModel.isSinglePrice;
            }
            updateRegistration(4, viewModelIsSinglePrice);
            if (viewModelIsSinglePrice != null) {
                // read viewModel.isSinglePrice.get()
                viewModelIsSinglePriceGet = viewModelIsSinglePrice.get();
            }
            // 0x40000000 is set together with 0x4000 in the branch above, so the negation is
            // computed whenever the value was read.
            if ((dirtyFlags & 0x40000000L) != 0) {
                viewModelIsSinglePriceNot = !viewModelIsSinglePriceGet;
            }
        }
        if ((dirtyFlags & 0x1038L) != 0) {
            // the discount tip goes to mboundView5 for a single price, else to mboundView7
            mboundView5Visible = viewModelShowDiscountTipGet ? viewModelIsSinglePriceGet : false;
            // Worked case: tip shown and isSinglePrice false give false for mboundView5 and true
            // for mboundView7. A null isSinglePrice field reads as false and takes the same path,
            // and a hidden tip makes both false.
            mboundView7Visible = viewModelShowDiscountTipGet ? viewModelIsSinglePriceNot : false;
        }

        if ((dirtyFlags & 0x1108L) != 0) {
            // tvName takes the originalPrice text here and its visibility from showOriginalPrice
            // below. The two use different masks, so each updates only when its own field changes.
            TextViewBindingAdapter.setText(this.tvName, viewModelOriginalPriceGetValue);
        }
        if ((dirtyFlags & 0x100cL) != 0) {
            // All eight color writes share the isNight mask, so an isNight change rewrites every
            // text color and both tip backgrounds in one pass.
            this.tvName.setTextColor(viewModelIsNightBoolean7);
            BaseBindingAdapter.backgroundColor(this.mboundView5, viewModelIsNightBoolean3);
            this.mboundView5.setTextColor(viewModelIsNightBoolean5);
            BaseBindingAdapter.backgroundColor(this.mboundView7, viewModelIsNightBoolean1);
            this.mboundView7.setTextColor(viewModelIsNightBoolean2);
            this.tvPrice.setTextColor(viewModelIsNightBoolean9);
            this.tvOriginalPrice.setTextColor(viewModelIsNightBoolean0);
            this.tvSales.setTextColor(viewModelIsNightBoolean6);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            BaseBindingAdapter.visible(this.tvName, viewModelShowOriginalPriceGet);
        }
        if ((dirtyFlags & 0x180aL) != 0) {
            // Called with both the link and the placeholder whenever either field, the model or
            // invalidate is dirty; a null model passes null for both.
            ImageBindingAdapter.bindImageLink(this.ivImage, viewModelImageGetValue, viewModelPlaceHolderDrawableGet);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            // A null model sets a null listener on the root, clearing any earlier one.
            this.mboundView0.setOnClickListener(viewModelCreateClickListener);
        }
        if ((dirtyFlags & 0x1208L) != 0) {
            // Both tip views get the same text; which one is shown is decided by the visibility
            // writes below.
            TextViewBindingAdapter.setText(this.mboundView5, viewModelDiscountTipGetValue);
            TextViewBindingAdapter.setText(this.mboundView7, viewModelDiscountTipGetValue);
        }
        if ((dirtyFlags & 0x1038L) != 0) {
            // Visibility is rewritten only when bits 3, 4, 5 or 12 are dirty, so a discountTip
            // text change alone leaves the shown view as it was.
            BaseBindingAdapter.visible(this.mboundView5, mboundView5Visible);
            BaseBindingAdapter.visible(this.mboundView7, mboundView7Visible);
        }
        if ((dirtyFlags & 0x1088L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrice, viewModelPriceGetValue);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            // tvOriginalPrice shows the subtitle field and tvSales the title field, matching the
            // reads above.
            TextViewBindingAdapter.setText(this.tvOriginalPrice, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x1048L) != 0) {
            TextViewBindingAdapter.setText(this.tvSales, viewModelTitleGetValue);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showOriginalPrice
        flag 1 (0x2L): viewModel.placeHolderDrawable
        flag 2 (0x4L): viewModel.isNight
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.isSinglePrice
        flag 5 (0x20L): viewModel.showDiscountTip
        flag 6 (0x40L): viewModel.title
        flag 7 (0x80L): viewModel.price
        flag 8 (0x100L): viewModel.originalPrice
        flag 9 (0x200L): viewModel.discountTip
        flag 10 (0x400L): viewModel.subtitle
        flag 11 (0x800L): viewModel.image
        flag 12 (0x1000L): null
        flags 13 (0x2000L), 29 (0x20000000L): !viewModel.showDiscountTip
        flags 14 (0x4000L), 30 (0x40000000L): viewModel.showDiscountTip
        flags 15 to 28, 31, 32: viewModel.isNight branches
    flag mapping end*/
}
