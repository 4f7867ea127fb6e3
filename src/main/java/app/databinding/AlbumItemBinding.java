/*
 * Binds one album item view model to a card of labels, two images, a caption and a click target,
 * re-applying only the views whose inputs changed. Each observable the item exposes is registered
 * in its own numbered slot, 0 to 11. When one of them reports a change, the matching on...Change
 * method sets one bit in mDirtyFlags, and the binding framework later calls executeBindings. That
 * method snapshots and clears the flags under the object's lock, reads only the observables whose
 * masks meet the snapshot, works out the price, purchase and promotion visibilities, and writes
 * each view only when its mask matches. Bit 0x1000 from invalidateAll and bit 0x20 from setItem
 * are in every write mask, so either one refreshes every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.banner.SmallAlbumViewModel;
import app.image.ImageBindingAdapter;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.util.Strings;

/**
 * The label fields and the item field are inherited from ItemAlbumChildBinding; this class adds
 * the container, the two images and the caption, and keeps the dirty-bit bookkeeping.
 */
public class AlbumItemBinding extends ItemAlbumChildBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.album_img, 10);
    }
    /**
     * Bits 0x1 to 0x800 record which observable slot changed, and 0x1000 is set by invalidateAll.
     * The field starts at -1 and is replaced by 0x1000 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView secondaryImage;
    @NonNull
    public final TextView captionView;

    public AlbumItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 11 views, indices 0 to 10, which matches the highest index read from bindings
        // in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public AlbumItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, matching cases 0 to 11 in onFieldChange and the
        // slot numbers passed to updateRegistration.
        super(bindingComponent, root, 12
            , (SerifBoldTextView) bindings[3]
            , (FrameLayout) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
        );
        this.fifthLabel.setTag(null);
        this.title.setTag(null);
        this.fourthLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.secondaryImage = (ImageView) bindings[2];
        this.secondaryImage.setTag(null);
        this.captionView = (TextView) bindings[8];
        this.captionView.setTag(null);
        this.thirdLabel.setTag(null);
        this.firstLabel.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every view even before an
        // item is set; with a null item every text becomes null and every boolean false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x1000 alone is enough: every mask tested in
                // executeBindings contains it.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings and setItem: 0
        // smallBackground, 1 title, 2 purchased, 3 promotion, 4 placeHolderDrawable, 5 the item, 6
        // price, 7 completePrice, 8 promotionDesc, 9 author, 10 subtitle, 11 mediaType. Unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onTitleChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onDescriptionChange((ObservableField<String>) object, fieldId);
            case 2 :
                return onInvertedFlagChange((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onSelectedFlagChange((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onPlaceholderChange((ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onViewModelChange((SmallAlbumViewModel) object, fieldId);
            case 6 :
                return onLabelChange((ObservableField<String>) object, fieldId);
            case 7 :
                return onNoteChange((ObservableField<String>) object, fieldId);
            case 8 :
                return onBadgeChange((ObservableField<String>) object, fieldId);
            case 9 :
                return onHeaderChange((ObservableField<String>) object, fieldId);
            case 10 :
                return onFooterChange((ObservableField<String>) object, fieldId);
            case 11 :
                return onHighlightChange((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the slot dirty; any other id is ignored and returns false, and every
     * method below follows the same rule. Slot 0 holds item.smallBackground, so bit 0x1 only feeds
     * the thumbnail mask 0x1031.
     */
    public final boolean onTitleChange(ObservableField<String> TitleViewModelNoteStringValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds item.title; bit 0x2 drives the title text through mask 0x1022.
     */
    public final boolean onDescriptionChange(ObservableField<String> TitleViewModelNoteStringValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds item.purchased; bit 0x4 is in 0x1024, 0x102c and 0x112c, so it also
     * re-evaluates the complete-price and caption visibility.
     */
    public final boolean onInvertedFlagChange(ObservableField<Boolean> TitleViewModelNoteBooleanVar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds item.promotion; bit 0x8 is in 0x102c and 0x112c, so it re-evaluates the
     * fourthLabel and caption visibility.
     */
    public final boolean onSelectedFlagChange(ObservableField<Boolean> TitleViewModelNoteBooleanVar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the placeholder drawable; bit 0x10 reloads the thumbnail together with its URL.
     */
    public final boolean onPlaceholderChange(ObservableField<Drawable> TitleViewModelNoteDrawableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the item itself; bit 0x20 is part of every read mask, so a change notification
     * from the item re-reads all its fields.
     */
    public final boolean onViewModelChange(SmallAlbumViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds item.price; bit 0x40 only rewrites the thirdLabel text.
     */
    public final boolean onLabelChange(ObservableField<String> TitleViewModelNoteStringValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds item.completePrice; bit 0x80 only rewrites the fourthLabel text.
     */
    public final boolean onNoteChange(ObservableField<String> TitleViewModelNoteStringValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds item.promotionDesc; bit 0x100 rewrites the caption text and, through 0x112c,
     * its visibility.
     */
    public final boolean onBadgeChange(ObservableField<String> TitleViewModelNoteStringValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds item.author; bit 0x200 rewrites fifthLabel.
     */
    public final boolean onHeaderChange(ObservableField<String> TitleViewModelNoteStringValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds item.subtitle; bit 0x400 rewrites firstLabel.
     */
    public final boolean onFooterChange(ObservableField<String> TitleViewModelNoteStringValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 holds item.mediaType; bit 0x800 toggles secondaryImage visibility.
     */
    public final boolean onHighlightChange(ObservableField<Boolean> TitleViewModelNoteBooleanVar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable SmallAlbumViewModel Item) {
        // Moves slot 5 to the new item so that its own notifications set 0x20. The next pass
        // re-reads every field and re-registers slots 0 to 4 and 6 to 11 to the new item's
        // observables.
        updateRegistration(5, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Uses variable id 2, the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Any other id leaves the binding untouched and is reported as not set.
        if (2 == variableId) {
            setItem((SmallAlbumViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a change arriving during the pass
        // sets a fresh bit in mDirtyFlags and is handled next time instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmallAlbumViewModel item = this.item;
        String itemSmallBackgroundValue = null;
        Drawable itemPlaceHolderDrawableValue = null;
        String itemTitleValue = null;
        ObservableField<Boolean> itemPurchased = null;
        Boolean itemPurchasedValue = null;
        boolean itemPurchasedBoolean = false;
        boolean itemNotPurchased = false;
        boolean itemNotPurchasedBoolean = false;
        ObservableField<Boolean> itemPromotion = null;
        Boolean itemPromotionValue = null;
        boolean itemPromotionBoolean = false;
        String itemPriceValue = null;
        String itemCompletePriceValue = null;
        String itemPromotionDescValue = null;
        boolean itemPromotionDescNotEmpty = false;
        String itemAuthorValue = null;
        String itemSubtitleValue = null;
        boolean itemMediaTypeBoolean = false;
        View.OnClickListener itemOpenListener = null;

        // 0x1fff covers the thirteen stored bits. Bits 0x2000 and above are only ever set on this
        // local copy, to pass results derived in one step to a later one.
        if ((dirtyFlags & 0x1fffL) != 0) {
            if ((dirtyFlags & 0x1031L) != 0) {
                    ObservableField<String> itemSmallBackground = null;
                    ObservableField<Drawable> itemPlaceHolderDrawable = null;
                    if (item != null) {
                        // read item.smallBackground
                        itemSmallBackground = item.smallBackground;
                        // read item.placeHolderDrawable
                        itemPlaceHolderDrawable = item.getPlaceHolderDrawable();
                    }
                    // Registration runs even when the field is null, so a slot tied to a previous
                    // item's observable is replaced.
                    updateRegistration(0, itemSmallBackground);
                    updateRegistration(4, itemPlaceHolderDrawable);
                    if (itemSmallBackground != null) {
                        itemSmallBackgroundValue = itemSmallBackground.get();
                    }
                    if (itemPlaceHolderDrawable != null) {
                        itemPlaceHolderDrawableValue = itemPlaceHolderDrawable.get();
                    }
            }
            if ((dirtyFlags & 0x1022L) != 0) {
                    ObservableField<String> itemTitle = null;
                    if (item != null) {
                        // read item.title
                        itemTitle = item.title;
                    }
                    updateRegistration(1, itemTitle);
                    if (itemTitle != null) {
                        itemTitleValue = itemTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1024L) != 0) {
                    if (item != null) {
                        // read item.purchased
                        itemPurchased = item.purchased;
                    }
                    updateRegistration(2, itemPurchased);
                    if (itemPurchased != null) {
                        itemPurchasedValue = itemPurchased.get();
                    }
                // safeUnbox turns a null Boolean into false, so with no item or an unset purchased
                // value, secondLabel gets false and thirdLabel gets true.
                itemPurchasedBoolean = ViewDataBinding.safeUnbox(itemPurchasedValue);
                itemNotPurchased = !itemPurchasedBoolean;
                itemNotPurchasedBoolean = ViewDataBinding.safeUnbox(Boolean.valueOf(itemNotPurchased));
            }
            if ((dirtyFlags & 0x102cL) != 0) {
                    if (item != null) {
                        // read item.promotion
                        itemPromotion = item.promotion;
                    }
                    updateRegistration(3, itemPromotion);
                    if (itemPromotion != null) {
                        itemPromotionValue = itemPromotion.get();
                    }
                itemPromotionBoolean = ViewDataBinding.safeUnbox(itemPromotionValue);
                // A true promotion sets 0x4000, which makes the purchased block below run. That
                // way completePriceVisible has itemNotPurchased even when only promotion changed
                // (snapshot 0x8, so the 0x1024 block was skipped).
                if ((dirtyFlags & 0x102cL) != 0) {
                        if (itemPromotionBoolean) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                }
            }
            if ((dirtyFlags & 0x1060L) != 0) {
                    ObservableField<String> itemPrice = null;
                    if (item != null) {
                        // read item.price
                        itemPrice = item.price;
                    }
                    updateRegistration(6, itemPrice);
                    if (itemPrice != null) {
                        itemPriceValue = itemPrice.get();
                    }
            }
            if ((dirtyFlags & 0x10a0L) != 0) {
                    ObservableField<String> itemCompletePrice = null;
                    if (item != null) {
                        // read item.completePrice
                        itemCompletePrice = item.completePrice;
                    }
                    updateRegistration(7, itemCompletePrice);
                    if (itemCompletePrice != null) {
                        itemCompletePriceValue = itemCompletePrice.get();
                    }
            }
            if ((dirtyFlags & 0x112cL) != 0) {
                    ObservableField<String> itemPromotionDesc = null;
                    if (item != null) {
                        // read item.promotionDesc
                        itemPromotionDesc = item.promotionDesc;
                    }
                    updateRegistration(8, itemPromotionDesc);
                    if (itemPromotionDesc != null) {
                        itemPromotionDescValue = itemPromotionDesc.get();
                    }
                    // A non-empty description sets 0x40000, which re-reads promotion below. This
                    // covers a snapshot of just 0x100, where the 0x102c block did not run and
                    // itemPromotionBoolean would still be false.
                    itemPromotionDescNotEmpty = Strings.isNotEmpty(new String[]{itemPromotionDescValue});
                if ((dirtyFlags & 0x112cL) != 0) {
                        if (itemPromotionDescNotEmpty) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                }
            }
            if ((dirtyFlags & 0x1220L) != 0) {
                    ObservableField<String> itemAuthor = null;
                    if (item != null) {
                        // read item.author
                        itemAuthor = item.author;
                    }
                    updateRegistration(9, itemAuthor);
                    if (itemAuthor != null) {
                        itemAuthorValue = itemAuthor.get();
                    }
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                    ObservableField<String> itemSubtitle = null;
                    if (item != null) {
                        // read item.subtitle
                        itemSubtitle = item.subtitle;
                    }
                    updateRegistration(10, itemSubtitle);
                    if (itemSubtitle != null) {
                        itemSubtitleValue = itemSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                    ObservableField<Boolean> itemMediaType = null;
                    if (item != null) {
                        // read item.mediaType
                        itemMediaType = item.mediaType;
                    }
                    updateRegistration(11, itemMediaType);
                itemMediaTypeBoolean = ViewDataBinding.safeUnbox(itemMediaType != null ? itemMediaType.get() : null);
            }
            if ((dirtyFlags & 0x1020L) != 0 && item != null) {
                // read item.openListener
                itemOpenListener = item.getOpenListener();
            }
        }

        // promotion is needed when the promotion description is not empty
        if ((dirtyFlags & 0x40000L) != 0) {
                if (item != null) {
                    itemPromotion = item.promotion;
                }
                updateRegistration(3, itemPromotion);
                // Uses the live field value; the earlier itemPromotionValue is used only when the
                // field itself is null.
                itemPromotionBoolean = ViewDataBinding.safeUnbox(itemPromotion != null ? itemPromotion.get() : itemPromotionValue);
            if ((dirtyFlags & 0x102cL) != 0) {
                    if (itemPromotionBoolean) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
            }
        }
        boolean itemShowPromotionDesc = false;
        if ((dirtyFlags & 0x112cL) != 0) {
                // The caption may show only when the description is non-empty and promotion is
                // true; an empty description gives false whatever promotion is.
                itemShowPromotionDesc = itemPromotionDescNotEmpty ? itemPromotionBoolean : false;
            if ((dirtyFlags & 0x112cL) != 0) {
                    // 0x10000 makes the purchased block below run, so captionVisible gets a
                    // current itemNotPurchased, for example when only the description changed.
                    if (itemShowPromotionDesc) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
            }
        }
        // purchased is needed when a promotion view may be shown
        if ((dirtyFlags & 0x14000L) != 0) {
                if (item != null) {
                    itemPurchased = item.purchased;
                }
                updateRegistration(2, itemPurchased);
                // Re-reads purchased so itemNotPurchased is current for the two visibility results
                // below, even if the 0x1024 block did not run this pass.
                itemPurchasedBoolean = ViewDataBinding.safeUnbox(itemPurchased != null ? itemPurchased.get() : itemPurchasedValue);
                itemNotPurchased = !itemPurchasedBoolean;
        }
        // Parses as (mask matched && promotion) ? notPurchased : false. Example: promotion true
        // and purchased false give true; purchased true gives false; promotion false gives false.
        boolean completePriceVisible = (dirtyFlags & 0x102cL) != 0 && itemPromotionBoolean ? itemNotPurchased : false;
        // Same pattern: the caption is visible only with a non-empty description, promotion on and
        // the item not purchased.
        boolean captionVisible = (dirtyFlags & 0x112cL) != 0 && itemShowPromotionDesc ? itemNotPurchased : false;

        if ((dirtyFlags & 0x1220L) != 0) {
            TextViewBindingAdapter.setText(this.fifthLabel, itemAuthorValue);
        }
        if ((dirtyFlags & 0x1022L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemTitleValue);
        }
        if ((dirtyFlags & 0x10a0L) != 0) {
            TextViewBindingAdapter.setText(this.fourthLabel, itemCompletePriceValue);
        }
        if ((dirtyFlags & 0x102cL) != 0) {
            BaseBindingAdapter.visible(this.fourthLabel, completePriceVisible);
        }
        if ((dirtyFlags & 0x1024L) != 0) {
            // thirdLabel gets the negation of secondLabel's value, so exactly one of the two is
            // visible.
            BaseBindingAdapter.visible(this.secondLabel, itemPurchasedBoolean);
            BaseBindingAdapter.visible(this.thirdLabel, itemNotPurchasedBoolean);
        }
        // openListener is a plain getter, not an observable, so it is re-applied only when the
        // item changes or on invalidate; a null item sets a null listener.
        if ((dirtyFlags & 0x1020L) != 0) {
            this.containerLayout.setOnClickListener(itemOpenListener);
        }
        if ((dirtyFlags & 0x1031L) != 0) {
            // URL and placeholder are always passed together, so a change to either one reloads
            // with both current values.
            ImageBindingAdapter.bindImageLink(this.thumbnail, itemSmallBackgroundValue, itemPlaceHolderDrawableValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            BaseBindingAdapter.visible(this.secondaryImage, itemMediaTypeBoolean);
        }
        // The caption text only needs the description or the item (0x1120), while its visibility
        // also reacts to purchased and promotion (0x112c).
        if ((dirtyFlags & 0x1120L) != 0) {
            TextViewBindingAdapter.setText(this.captionView, itemPromotionDescValue);
        }
        if ((dirtyFlags & 0x112cL) != 0) {
            BaseBindingAdapter.visible(this.captionView, captionVisible);
        }
        if ((dirtyFlags & 0x1060L) != 0) {
            // thirdLabel takes its text from price here, while its visibility was set above from
            // the negated purchased flag.
            TextViewBindingAdapter.setText(this.thirdLabel, itemPriceValue);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            TextViewBindingAdapter.setText(this.firstLabel, itemSubtitleValue);
        }
    }
}
