/*
 * Binds a purchasable course card to a CourseCardViewModel. It fills text views from the model's
 * author, title, subtitle, price label, promotion description and price, and loads the card image
 * with a placeholder. It applies resource colors when night state changes, and sets visibility
 * from the purchased flag and a shared price switch. setItem and the change handlers only set bits
 * in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits,
 * re-registers each observable it reads under a fixed slot, and updates only the views whose
 * inputs changed. Bits 0x1 to 0x1000 track the thirteen observable slots, 0x2000 forces a full
 * pass, and higher bits record branch outcomes within one pass.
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

import app.book.viewmodel.CourseCardViewModel;
import app.image.ImageBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.util.Strings;

public class ItemPurchaseBinding extends HomeLearnCardChildBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Starting at all ones keeps hasPendingBindings true until the first pass; the constructor's
     * invalidateAll then replaces the value with 0x2000.
     */
    public long mDirtyFlags = -1L;

    public ItemPurchaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten views are collected from the layout; the null tables mean no included layouts and no
        // views looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ItemPurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable slots, matching local field ids 0 through 12 handled in
        // onFieldChange.
        super(bindingComponent, root, 13
                , (SerifBoldTextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (ImageView) bindings[1]
                , (View) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        // Clears the tags that mapBindings read to locate each bound view.
        this.titleText.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.imageView.setTag(null);
        this.view.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (TextView) bindings[8];
        this.titleView.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        // Leaves only 0x2000 set, so the first executeBindings computes and writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that the setter and the change handlers use when they set bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2000 is in every mask that executeBindings tests
            // and so already forces every branch.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one this layout accepts; any other id is ignored and returns
        // false.
        if (2 == variableId) {
            setItem((CourseCardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CourseCardViewModel Item) {
        // Registers the model itself in slot 4, so a whole-object notification reaches
        // onViewModelChanged; binding a new model replaces the listener held in that slot.
        updateRegistration(4, Item);
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x10 is part of every item-dependent mask in executeBindings, so a new model
            // refreshes all views read from it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings: 0 imageUrl, 1 purchased, 2
        // placeholder drawable, 3 night state, 4 the model, 5 promotionDesc, 6 author, 7 the
        // static price switch, 8 title, 9 promotionPrice, 10 subtitle, 11 courseType, 12
        // priceLabel.
        switch (localFieldId) {
            case 0:
                return onImageUrlChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onShowFlagChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onPlaceholderChanged((ObservableField<Drawable>) object, fieldId);
            case 3:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onViewModelChanged((CourseCardViewModel) object, fieldId);
            case 5:
                return onPriceTextChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onThemeChanged((ObservableBoolean) object, fieldId);
            case 8:
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 9:
                return onOriginalPriceChanged((ObservableField<String>) object, fieldId);
            case 10:
                return onCaptionChanged((ObservableField<String>) object, fieldId);
            case 11:
                return onStatusChanged((ObservableField<String>) object, fieldId);
            case 12:
                return onLabelChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Like the handlers below, acts only on field id 0, which data binding sends for a change to
     * the whole observable: it sets its bit and returns true so a rebind is scheduled, while other
     * field ids return false.
     */
    public final boolean onViewModelChanged(CourseCardViewModel item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for slot 6, which holds item.author; bit 0x40 rewrites the text of titleText.
     */
    public final boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for slot 7, the shared price switch; bit 0x80 reruns the promotion and price-label
     * visibility.
     */
    public final boolean onThemeChanged(ObservableBoolean nightstate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for slot 10, which holds item.subtitle; bit 0x400 rewrites textView4.
     */
    public final boolean onCaptionChanged(ObservableField<String> subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for slot 8, which holds item.title; bit 0x100 rewrites textView5.
     */
    public final boolean onDescriptionChanged(ObservableField<String> promotionDesc, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 reloads the image so the new placeholder is passed to bindImageLink.
     */
    public final boolean onPlaceholderChanged(ObservableField<Drawable> placeHolderDrawable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for slot 11, which holds item.courseType; bit 0x800 recomputes whether textView3
     * shows the free label.
     */
    public final boolean onStatusChanged(ObservableField<String> courseType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1000 rewrites the text of textView1.
     */
    public final boolean onLabelChanged(ObservableField<String> priceLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 recomputes which of textView2 and textView3 is shown, along with the promotion and
     * label visibility.
     */
    public final boolean onShowFlagChanged(ObservableBoolean purchased, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for slot 9, which holds item.promotionPrice and is registered only while the course
     * is not free; bit 0x200 rewrites textView3.
     */
    public final boolean onOriginalPriceChanged(ObservableField<String> promotionPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for slot 5, which holds item.promotionDesc; bit 0x20 rewrites the text and
     * visibility of titleView.
     */
    public final boolean onPriceTextChanged(ObservableField<String> regularPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 reloads the image from the new url.
     */
    public final boolean onImageUrlChanged(ObservableField<String> image, int fieldId) {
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

    /**
     * Bit 0x8 re-resolves and reapplies all seven colors.
     */
    public final boolean onNightChanged(ObservableBoolean nightstate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CourseCardViewModel item = this.mItem;
        boolean promotionDescNotEmpty;
        boolean isFree;
        int textView1Color;
        String itemAuthorGet;
        int textView4Color;
        String itemSubtitleGet;
        String itemTitleGet;
        int titleViewTextColor;
        int textView5Color;
        int titleTextColor;
        int titleViewBackgroundColor;
        int viewBackgroundColor;
        String itemPromotionDescGet;
        View.OnClickListener itemClickListener;
        String itemImageUrlGet;
        Drawable itemPlaceHolderDrawableGet;
        String itemPriceLabelGet;
        ObservableBoolean itemPurchased;
        boolean itemPurchasedGet;
        boolean notPurchased;
        // 0x3fff covers bits 0x1 through 0x2000; when none is set, every value falls to the
        // defaults in the final else.
        if ((dirtyFlags & 0x3fffL) != 0L) {
            // Url and placeholder are read together because bindImageLink takes both; a null item
            // yields null for each and unregisters slots 0 and 2.
            if ((dirtyFlags & 0x2015L) != 0L) {
                ObservableField<String> itemImageUrl;
                ObservableField<Drawable> itemPlaceHolderDrawable;
                if (item != null) {
                    itemImageUrl = item.imageUrl;
                    itemPlaceHolderDrawable = item.getPlaceHolderDrawable();
                } else {
                    itemImageUrl = null;
                    itemPlaceHolderDrawable = null;
                }
                updateRegistration(0, itemImageUrl);
                updateRegistration(2, itemPlaceHolderDrawable);
                if (itemImageUrl != null) {
                    itemImageUrlGet = itemImageUrl.get();
                } else {
                    itemImageUrlGet = null;
                }
                if (itemPlaceHolderDrawable != null) {
                    itemPlaceHolderDrawableGet = itemPlaceHolderDrawable.get();
                } else {
                    itemPlaceHolderDrawableGet = null;
                }
            } else {
                itemImageUrlGet = null;
                itemPlaceHolderDrawableGet = null;
            }
            // A missing item or purchased observable counts as not purchased, which makes
            // notPurchased true.
            if ((dirtyFlags & 0x2012L) != 0L) {
                if (item != null) {
                    itemPurchased = item.purchased;
                } else {
                    itemPurchased = null;
                }
                updateRegistration(1, itemPurchased);
                if (itemPurchased != null) {
                    itemPurchasedGet = itemPurchased.get();
                } else {
                    itemPurchasedGet = false;
                }
                notPurchased = !itemPurchasedGet;
            } else {
                itemPurchasedGet = false;
                notPurchased = false;
                itemPurchased = null;
            }
            // Colors are re-resolved whenever night state, the item or a full pass is pending; a
            // null item or night observable reads as day.
            long nightFlags = dirtyFlags & 0x2018L;
            if (nightFlags != 0L) {
                ObservableBoolean itemNightState;
                if (item != null) {
                    itemNightState = item.getNightState();
                } else {
                    itemNightState = null;
                }
                updateRegistration(3, itemNightState);
                boolean itemNightStateGet;
                if (itemNightState != null) {
                    itemNightStateGet = itemNightState.get();
                } else {
                    itemNightStateGet = false;
                }
                if (nightFlags != 0L) {
                    if (itemNightStateGet) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                    }
                }
                // getColorFromResource resolves each color through the target view's resources;
                // the seven values are written together in the 0x2018 block further down.
                titleViewBackgroundColor = getColorFromResource(titleView, R.color.color_bg_FAF6DE);
                textView5Color = getColorFromResource(textView5, R.color.color_txt_333333);
                textView1Color = getColorFromResource(textView1, R.color.color_txt_A1A8AD);
                if (itemNightStateGet) {
                    titleViewTextColor = getColorFromResource(titleView, R.color.color_txt_C6B178);
                } else {
                    titleViewTextColor = getColorFromResource(titleView, R.color.color_txt_C6B178);
                }
                titleTextColor = getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                textView4Color = getColorFromResource(textView4, R.color.color_txt_A1A8AD);
                viewBackgroundColor = getColorFromResource(view, R.color.color_bg_D3D7DA);
            } else {
                textView4Color = 0;
                viewBackgroundColor = 0;
                titleViewTextColor = 0;
                titleTextColor = 0;
                titleViewBackgroundColor = 0;
                textView5Color = 0;
                textView1Color = 0;
            }
            // 0x20b2 adds purchased (0x2) and the price switch (0x80) to the description bit
            // (0x20), because showPromotion depends on all three; a non-empty description sets
            // 0x800000000, which later forces a switch read.
            long promotionDescFlags = dirtyFlags & 0x20b2L;
            if (promotionDescFlags != 0L) {
                ObservableField<String> itemPromotionDesc;
                if (item != null) {
                    itemPromotionDesc = item.promotionDesc;
                } else {
                    itemPromotionDesc = null;
                }
                updateRegistration(5, itemPromotionDesc);
                if (itemPromotionDesc != null) {
                    itemPromotionDescGet = itemPromotionDesc.get();
                } else {
                    itemPromotionDescGet = null;
                }
                promotionDescNotEmpty = Strings.isNotEmpty(itemPromotionDescGet);
                if (promotionDescFlags != 0L) {
                    if (promotionDescNotEmpty) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
            } else {
                promotionDescNotEmpty = false;
                itemPromotionDescGet = null;
            }
            if ((dirtyFlags & 0x2050L) != 0L) {
                ObservableField<String> itemAuthor;
                if (item != null) {
                    itemAuthor = item.author;
                } else {
                    itemAuthor = null;
                }
                updateRegistration(6, itemAuthor);
                if (itemAuthor != null) {
                    itemAuthorGet = itemAuthor.get();
                } else {
                    itemAuthorGet = null;
                }
            } else {
                itemAuthorGet = null;
            }
            if ((dirtyFlags & 0x2110L) != 0L) {
                ObservableField<String> itemTitle;
                if (item != null) {
                    itemTitle = item.title;
                } else {
                    itemTitle = null;
                }
                updateRegistration(8, itemTitle);
                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                } else {
                    itemTitleGet = null;
                }
            } else {
                itemTitleGet = null;
            }
            // The click listener is fetched only on an item change or a full pass; a null item
            // clears it from the root.
            if ((dirtyFlags & 0x2010L) != 0L && item != null) {
                itemClickListener = item.getClickListener();
            } else {
                itemClickListener = null;
            }
            if ((dirtyFlags & 0x2410L) != 0L) {
                ObservableField<String> itemSubtitle;
                if (item != null) {
                    itemSubtitle = item.subtitle;
                } else {
                    itemSubtitle = null;
                }
                updateRegistration(10, itemSubtitle);
                if (itemSubtitle != null) {
                    itemSubtitleGet = itemSubtitle.get();
                } else {
                    itemSubtitleGet = null;
                }
            } else {
                itemSubtitleGet = null;
            }
            // 0x2a10 joins courseType, promotionPrice and the item, because the price text depends
            // on both fields.
            long courseTypeFlags = dirtyFlags & 0x2a10L;
            if (courseTypeFlags != 0L) {
                ObservableField<String> itemCourseType;
                if (item != null) {
                    itemCourseType = item.courseType;
                } else {
                    itemCourseType = null;
                }
                updateRegistration(11, itemCourseType);
                // A missing courseType passes null to the comparison; a true result sets 0x8000000
                // and false sets 0x4000000, and only the latter lets the promotionPrice read below
                // run.
                isFree = Strings.isEquals("free", itemCourseType != null ? itemCourseType.get() : null);
                if (courseTypeFlags != 0L) {
                    if (isFree) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                isFree = false;
            }
            if ((dirtyFlags & 0x3010L) != 0L) {
                ObservableField<String> itemPriceLabel;
                if (item != null) {
                    itemPriceLabel = item.priceLabel;
                } else {
                    itemPriceLabel = null;
                }
                updateRegistration(12, itemPriceLabel);
                if (itemPriceLabel != null) {
                    itemPriceLabelGet = itemPriceLabel.get();
                } else {
                    itemPriceLabelGet = null;
                }
            } else {
                itemPriceLabelGet = null;
            }
        } else {
            itemPriceLabelGet = null;
            itemImageUrlGet = null;
            itemPlaceHolderDrawableGet = null;
            itemAuthorGet = null;
            itemPurchased = null;
            itemTitleGet = null;
            itemSubtitleGet = null;
            itemPromotionDescGet = null;
            itemClickListener = null;
            isFree = false;
            textView4Color = 0;
            textView1Color = 0;
            textView5Color = 0;
            titleViewBackgroundColor = 0;
            viewBackgroundColor = 0;
            titleViewTextColor = 0;
            titleTextColor = 0;
            itemPurchasedGet = false;
            promotionDescNotEmpty = false;
            notPurchased = false;
        }
        // The switch comes from a static getter, so it is one observable shared by the cards that
        // register it; it is read when the item, the purchased state or the switch changes.
        long priceSwitchFlags = dirtyFlags & 0x2092L;
        boolean priceSwitchGet;
        if (priceSwitchFlags != 0L) {
            ObservableBoolean priceSwitch = CourseCardViewModel.getPriceSwitch();
            updateRegistration(7, priceSwitch);
            if (priceSwitch != null) {
                priceSwitchGet = priceSwitch.get();
            } else {
                priceSwitchGet = false;
            }
            if (priceSwitchFlags != 0L) {
                if (priceSwitchGet) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        } else {
            priceSwitchGet = false;
        }
        // When only the description changed (0x20), the block above is skipped because 0x2092
        // lacks that bit, so a non-empty description reads the switch here instead.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            ObservableBoolean priceSwitch = CourseCardViewModel.getPriceSwitch();
            updateRegistration(7, priceSwitch);
            if (priceSwitch != null) {
                priceSwitchGet = priceSwitch.get();
            }
            if ((dirtyFlags & 0x2092L) != 0L) {
                if (priceSwitchGet) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        }
        String itemPromotionPriceGet;
        // Read only when the course is not free (0x4000000); otherwise the value stays null and
        // the free label is used.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            ObservableField<String> itemPromotionPrice;
            if (item != null) {
                itemPromotionPrice = item.promotionPrice;
            } else {
                itemPromotionPrice = null;
            }
            updateRegistration(9, itemPromotionPrice);
            if (itemPromotionPrice != null) {
                itemPromotionPriceGet = itemPromotionPrice.get();
            } else {
                itemPromotionPriceGet = null;
            }
        } else {
            itemPromotionPriceGet = null;
        }
        // Free courses show the free label in place of the promotion price
        String priceText = (dirtyFlags & 0x2a10L) != 0L ? isFree ? textView3.getResources().getString(R.string.free_sub) : itemPromotionPriceGet : null;
        // True only when the description is non-empty and the switch is on; for example
        // description "x" with the switch on sets 0x200000, while an empty description gives false
        // whatever the switch says.
        long promotionFlags = dirtyFlags & 0x20b2L;
        boolean showPromotion;
        if (promotionFlags != 0L) {
            if (promotionDescNotEmpty) {
                showPromotion = priceSwitchGet;
            } else {
                showPromotion = false;
            }
            if (promotionFlags != 0L) {
                dirtyFlags |= showPromotion ? 0x200000L : 0x100000L;
            }
        } else {
            showPromotion = false;
        }
        // Purchased may not have been read this pass, for example when only the switch (0x80)
        // changed, so it is re-read when the switch is on (0x20000000) or the promotion shows
        // (0x200000), the cases where notPurchased affects visibility.
        if ((dirtyFlags & 0x20200000L) != 0L) {
            if (item != null) {
                itemPurchased = item.purchased;
            }
            updateRegistration(1, itemPurchased);
            if (itemPurchased != null) {
                itemPurchasedGet = itemPurchased.get();
            }
            notPurchased = !itemPurchasedGet;
        }
        long promotionVisibleFlags = dirtyFlags & 0x20b2L;
        // Trace: non-empty description, switch on and not purchased gives true; a purchase hides
        // the promotion line.
        boolean promotionVisible = promotionVisibleFlags != 0L && showPromotion ? notPurchased : false;
        long labelVisibleFlags = dirtyFlags & 0x2092L;
        // textView1 is shown only while the switch is on and the course is not purchased.
        boolean labelVisible = labelVisibleFlags != 0L ? priceSwitchGet ? notPurchased : false : false;
        if ((dirtyFlags & 0x2050L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, itemAuthorGet);
        }
        // Gated by the same mask that computed the colors, so the zero defaults are never written.
        if ((dirtyFlags & 0x2018L) != 0L) {
            this.titleText.setTextColor(titleTextColor);
            this.textView1.setTextColor(textView1Color);
            BaseBindingAdapter.backgroundColor(this.view, viewBackgroundColor);
            BaseBindingAdapter.backgroundColor(this.titleView, titleViewBackgroundColor);
            this.titleView.setTextColor(titleViewTextColor);
            this.textView4.setTextColor(textView4Color);
            this.textView5.setTextColor(textView5Color);
        }
        if ((dirtyFlags & 0x3010L) != 0L) {
            TextViewBindingAdapter.setText(this.textView1, itemPriceLabelGet);
        }
        if (labelVisibleFlags != 0L) {
            BaseBindingAdapter.visible(this.textView1, labelVisible);
        }
        // textView2 gets the purchased flag and textView3 its inverse, so they switch together.
        if ((dirtyFlags & 0x2012L) != 0L) {
            BaseBindingAdapter.visible(this.textView2, itemPurchasedGet);
            BaseBindingAdapter.visible(this.textView3, notPurchased);
        }
        if ((dirtyFlags & 0x2015L) != 0L) {
            // Either argument may be null when the item or its field is missing.
            ImageBindingAdapter.bindImageLink(this.imageView, itemImageUrlGet, itemPlaceHolderDrawableGet);
        }
        if ((dirtyFlags & 0x2010L) != 0L) {
            this.mboundView0.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x2030L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, itemPromotionDescGet);
        }
        if (promotionVisibleFlags != 0L) {
            BaseBindingAdapter.visible(this.titleView, promotionVisible);
        }
        // Shows the free string resource for free courses, otherwise the promotion price, which
        // may be null.
        if ((dirtyFlags & 0x2a10L) != 0L) {
            TextViewBindingAdapter.setText(this.textView3, priceText);
        }
        if ((dirtyFlags & 0x2410L) != 0L) {
            TextViewBindingAdapter.setText(this.textView4, itemSubtitleGet);
        }
        if ((dirtyFlags & 0x2110L) != 0L) {
            TextViewBindingAdapter.setText(this.textView5, itemTitleGet);
        }
    }
}
