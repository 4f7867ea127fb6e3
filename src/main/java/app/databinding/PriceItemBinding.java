/*
 * Binds one search result, a SearchGoodsItem, to an item layout made of a ConstraintLayout root,
 * an image and four text views. setGoods stores the item, watches it in observer slot 3 and marks
 * bit 0x8. Each observable field of the item that executeBindings reads is registered in its own
 * slot, and a change there sets a matching bit in mDirtyFlags through onFieldChange.
 * executeBindings takes and clears those bits under the lock, then recomputes and applies only the
 * view groups whose mask overlaps them. Bit 0x80 marks a full invalidation and is part of every
 * mask.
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
import search.item.SearchGoodsItem;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class PriceItemBinding extends ItemSearchGoodsBinding  {

    /**
     * Both statics are null: the layout includes no other layouts and picks out no extra views by
     * id, so mapBindings resolves only the tagged views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Root view from mapped index 0; it receives the item's click listener in executeBindings.
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Pending-change bits. The field starts at -1, with all bits set, until the constructor's
     * invalidateAll narrows it to 0x80. Setters, observer callbacks and executeBindings all touch
     * it, so every access is under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public PriceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of six views, indexes 0 to 5, which the
        // next constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PriceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observer slots, matching cases 0 to 6 in onFieldChange. The cast
        // order fixes which mapped index becomes each inherited view field, e.g. index 5 becomes
        // name and index 1 becomes image.
        super(bindingComponent, root, 7
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Each mapped view has its tag cleared once it is held in a field.
        this.name.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.price.setTag(null);
        this.sales.setTag(null);
        this.label.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then schedules a first
        // full bind, so the views get values even before setGoods is called; with no item they get
        // nulls and defaults.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a full invalidation replaces any partial
                // bits. Because 0x80 is in every mask in executeBindings, this bit alone rebinds
                // everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x80, counts as pending until executeBindings zeroes the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (2 == variableId) {
            setGoods((SearchGoodsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoods(@Nullable SearchGoodsItem Goods) {
        // Slot 3 watches the item object itself. updateRegistration moves the listener off the
        // previous item, so a replaced item no longer triggers rebinds; passing null just clears
        // the slot.
        updateRegistration(3, Goods);
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // The new item and bit 0x8 are both in place before observers are notified and the rebind
        // is requested, so the following pass sees them.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps an observer slot to its dirty bit: slot n sets bit 1 << n. As registered in
        // executeBindings, slot 0 is goods.isPromotion, 1 the placeholder drawable, 2
        // goods.isNight, 3 the item, 4 goods.promotionPriceText, 5 goods.priceText and 6
        // goods.icon. Returning true tells the base binding that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onPlaceholderChanged((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onPriceModelChanged((SearchGoodsItem) object, fieldId);
            case 4 :
                return onPriceTextChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onTitleTextChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onSubtitleTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onPriceModelChanged(SearchGoodsItem PriceModel, int fieldId) {
        // Only fieldId 0, the id the library uses for a change of the whole object, marks the item
        // dirty. A notification for a single property id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is the placeholder drawable. Its bit 0x2 feeds mask 0xca, which reloads the image.
     */
    public final boolean onPlaceholderChanged(ObservableField<Drawable> Placeholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is goods.isNight. Its bit 0x4 feeds mask 0x8c, which reapplies the four text colours.
     */
    public final boolean onNightChanged(ObservableBoolean Night, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is goods.priceText. Its bit 0x20 feeds mask 0xa8, which sets the text of the name
     * view.
     */
    public final boolean onTitleTextChanged(ObservableField<String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is goods.icon. Its bit 0x40 feeds mask 0xca together with the placeholder.
     */
    public final boolean onSubtitleTextChanged(ObservableField<String> SubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is goods.promotionPriceText. Its bit 0x10 feeds mask 0x98, which sets the text of the
     * price view.
     */
    public final boolean onPriceTextChanged(ObservableField<String> PriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 is goods.isPromotion. Its bit 0x1 feeds mask 0x89, which sets the name view's
     * visibility.
     */
    public final boolean onSelectedChanged(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are snapshotted and cleared under the lock. A change arriving while this pass
        // runs lands in the now-zero field and is handled by the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field goods
        SearchGoodsItem goods = mGoods;
        // field goods.isPromotion.get()
        boolean goodsIsPromotionGet;
        // label text color
        int labelTextColor;
        // sales text color
        int salesTextColor;
        // price text color
        int priceTextColor;
        // field goods.promotionPriceText.get()
        String goodsPromotionPriceTextGet;
        // field goods.getClickListener()
        View.OnClickListener goodsGetClickListener;
        // field goods.icon.get()
        String goodsIconGet;
        // name text color
        int nameTextColor;
        // field goods.placeHolderDrawable.get()
        Drawable goodsPlaceHolderDrawableGet;
        // field goods.priceText.get()
        String goodsPriceTextGet;

        // 0xff covers bits 0x1 through 0x80. Each inner group reads only the fields it needs.
        // Every value computed here is applied below under the same mask, so the defaults written
        // in the else branches never reach a view.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x89 means full invalidation, a new item or a slot 0 change. Example:
            // isPromotion.set(true) sets 0x1, this group reads true and the name view's visibility
            // is updated later; the colour group 0x8c is skipped.
            if ((dirtyFlags & 0x89L) != 0) {
                    ObservableBoolean goodsIsPromotion = null;

                    if (goods != null) {
                        // read goods.isPromotion
                        goodsIsPromotion = goods.isPromotion;
                    }
                    // Registering again on each pass moves slot 0 onto the current item's
                    // isPromotion, or clears the slot when the item or field is null.
                    updateRegistration(0, goodsIsPromotion);


                    if (goodsIsPromotion != null) {
                        // read goods.isPromotion.get()
                        goodsIsPromotionGet = goodsIsPromotion.get();
                    } else {
                        // A missing item or field reads as false.
                        goodsIsPromotionGet = false;
                    }
            } else {
                goodsIsPromotionGet = false;
            }
            // 0xca means invalidation, placeholder (0x2), item (0x8) or icon (0x40). The image
            // call takes both values, so a change in either one reloads both.
            if ((dirtyFlags & 0xcaL) != 0) {
                    ObservableField<String> goodsIcon;
                    ObservableField<Drawable> goodsPlaceHolderDrawable;

                    if (goods != null) {
                        // read goods.placeHolderDrawable
                        goodsPlaceHolderDrawable = goods.getPlaceHolderDrawable();
                        // read goods.icon
                        goodsIcon = goods.icon;
                    } else {
                        goodsIcon = null;
                        goodsPlaceHolderDrawable = null;
                    }
                    updateRegistration(1, goodsPlaceHolderDrawable);
                    updateRegistration(6, goodsIcon);


                    // read goods.placeHolderDrawable.get()
                    goodsPlaceHolderDrawableGet = goodsPlaceHolderDrawable != null ? goodsPlaceHolderDrawable.get() : null;

                    if (goodsIcon != null) {
                        // read goods.icon.get()
                        goodsIconGet = goodsIcon.get();
                    } else {
                        goodsIconGet = null;
                    }
            } else {
                goodsIconGet = null;
                goodsPlaceHolderDrawableGet = null;
            }
            // 0x8c means invalidation, a new item or a change of the night flag; a null item or
            // flag reads as false.
            if ((dirtyFlags & 0x8cL) != 0) {
                    ObservableBoolean goodsIsNight = null;

                    if (goods != null) {
                        // read goods.isNight
                        goodsIsNight = goods.isNight;
                    }
                    updateRegistration(2, goodsIsNight);


                    // read goods.isNight.get()
                    boolean goodsIsNightGet = goodsIsNight != null ? goodsIsNight.get() : false;
                // Bits 0x100 to 0x8000 are set only on the local copy, recording which way the
                // night flag went. They are never stored back into mDirtyFlags.
                if((dirtyFlags & 0x8cL) != 0) {
                    if(goodsIsNightGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    } else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // Each text colour is looked up with getColorFromResource, using its own
                    // view's context, every time this group runs.
                    nameTextColor = getColorFromResource(name, R.color.color_txt_A1A8AD);
                    labelTextColor = getColorFromResource(label, R.color.color_txt_28354A);
                    salesTextColor = getColorFromResource(sales, R.color.color_txt_A1A8AD);
                    priceTextColor = getColorFromResource(price, R.color.color_search_price);
            } else {
                salesTextColor = 0;
                labelTextColor = 0;
                priceTextColor = 0;
                nameTextColor = 0;
            }
            // 0x98 means invalidation, a new item or a promotionPriceText change in slot 4.
            if ((dirtyFlags & 0x98L) != 0) {
                    ObservableField<String> goodsPromotionPriceText = null;

                    if (goods != null) {
                        // read goods.promotionPriceText
                        goodsPromotionPriceText = goods.promotionPriceText;
                    }
                    updateRegistration(4, goodsPromotionPriceText);


                    if (goodsPromotionPriceText != null) {
                        // read goods.promotionPriceText.get()
                        goodsPromotionPriceTextGet = goodsPromotionPriceText.get();
                    } else {
                        goodsPromotionPriceTextGet = null;
                    }
            } else {
                goodsPromotionPriceTextGet = null;
            }
            // 0xa8 means invalidation, a new item or a priceText change in slot 5.
            if ((dirtyFlags & 0xa8L) != 0) {
                    ObservableField<String> goodsPriceText = null;

                    if (goods != null) {
                        // read goods.priceText
                        goodsPriceText = goods.priceText;
                    }
                    updateRegistration(5, goodsPriceText);


                    if (goodsPriceText != null) {
                        // read goods.priceText.get()
                        goodsPriceTextGet = goodsPriceText.get();
                    } else {
                        goodsPriceTextGet = null;
                    }
            } else {
                goodsPriceTextGet = null;
            }
            // The click listener is not observable, so it is read again only on invalidation or a
            // new item (0x88). A null item gives a null listener, which clears the root's click
            // handler.
            if ((dirtyFlags & 0x88L) != 0 && goods != null) {
                // read goods.getClickListener()
                goodsGetClickListener = goods.getClickListener();
            } else {
                goodsGetClickListener = null;
            }
        } else {
            // With no relevant bit set, every value takes its default; no apply step below runs
            // either, since each one tests a subset of 0xff.
            goodsIconGet = null;
            goodsIsPromotionGet = false;
            nameTextColor = 0;
            goodsPriceTextGet = null;
            goodsPlaceHolderDrawableGet = null;
            goodsGetClickListener = null;
            salesTextColor = 0;
            goodsPromotionPriceTextGet = null;
            labelTextColor = 0;
            priceTextColor = 0;
        }

        // batch finished
        if ((dirtyFlags & 0xa8L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.name, goodsPriceTextGet);
        }
        // batch finished
        if ((dirtyFlags & 0x8cL) != 0) {
            // api target 1

            this.name.setTextColor(nameTextColor);
            this.price.setTextColor(priceTextColor);
            this.sales.setTextColor(salesTextColor);
            this.label.setTextColor(labelTextColor);
        }
        // batch finished
        if ((dirtyFlags & 0x89L) != 0) {
            // api target 1

            BaseBindingAdapter.visible(this.name, goodsIsPromotionGet);
        }
        // batch finished
        if ((dirtyFlags & 0xcaL) != 0) {
            // api target 1

            ImageBindingAdapter.bindImageLink(this.image, goodsIconGet, goodsPlaceHolderDrawableGet);
        }
        // batch finished
        if ((dirtyFlags & 0x88L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(goodsGetClickListener);
        }
        // batch finished
        if ((dirtyFlags & 0x98L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.price, goodsPromotionPriceTextGet);
        }
        // batch finished
    }
}
