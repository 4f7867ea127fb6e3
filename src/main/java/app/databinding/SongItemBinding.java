/*
 * Keeps a list row's views in step with an IdleBookViewModel, using the same scheme of dirty bits
 * and deferred rebinds. setItem and the onChange handlers set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits, reads only the observables whose bit, item
 * bit 0x10 or full-rebind bit 0x100 is set, and then writes the affected views. Each observable
 * sits in a local slot 0–7 through updateRegistration, and onFieldChange maps a slot to the
 * handler that sets its bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.viewmodel2.IdleBookViewModel;

/**
 * Bits of mDirtyFlags: 0x1 date (shown as price), 0x2 author, 0x4 highlightedText, 0x8 isNight,
 * 0x10 item, 0x20 time, 0x40 thumbnailUrl, 0x80 backgroundUrl, 0x100 full rebind.
 */
public class SongItemBinding extends IdleBookBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null here means every view is located through the binding tags, not by layout id.
     */
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SongItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array, indices 0–8, matching the casts in the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    public SongItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of local observable slots, matching ids 0–7 in onFieldChange.
        super(bindingComponent, root, 8
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (SerifBoldTextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[7]
        );
        // Clears the tags mapBindings used to find each view.
        this.coverImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.categoryText.setTag(null);
        this.ratingText.setTag(null);
        this.priceText.setTag(null);
        this.divider.setTag(null);
        this.bottomDivider.setTag(null);
        // Attaches this binding to the root view, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x100 is enough because every mask in executeBindings includes it.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks like the writers do, so pending bits set on another thread are seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setItem((IdleBookViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable IdleBookViewModel Item) {
        // The item is watched in slot 4, so a whole-object change reaches onChangeViewModel; null
        // releases the old item.
        updateRegistration(4, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Reports the change under the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order: 0 date, 1 author, 2 highlightedText, 3 isNight, 4 item, 5 time, 6
        // thumbnailUrl, 7 backgroundUrl; it must match the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangePrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeAuthor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 3:
                return onChangeNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModel((IdleBookViewModel) object, fieldId);
            case 5:
                return onChangeRating((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onChangeCategory((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the bit; any other field id returns false, so no rebind follows. Bit
     * 0x1 rewrites priceText.
     */
    public final boolean onChangePrice(androidx.databinding.ObservableField<java.lang.String> Price, int fieldId) {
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
     * Bit 0x2 rewrites authorText.
     */
    public final boolean onChangeAuthor(androidx.databinding.ObservableField<java.lang.String> Author, int fieldId) {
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
     * Bit 0x4 rewrites titleText's text and its visibility.
     */
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.CharSequence> Title, int fieldId) {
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
     * Bit 0x8 reloads the ripple background, every text colour and both divider drawables.
     */
    public final boolean onChangeNightMode(ObservableBoolean NightMode, int fieldId) {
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

    /**
     * Bit 0x10 is part of every mask, so replacing or changing the item rebinds every view.
     */
    public final boolean onChangeViewModel(IdleBookViewModel ViewModel, int fieldId) {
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
     * Bit 0x20 rewrites ratingText from the time field.
     */
    public final boolean onChangeRating(androidx.databinding.ObservableField<java.lang.String> Rating, int fieldId) {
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
     * Bit 0x40 reloads the cover image.
     */
    public final boolean onChangeImageUrl(androidx.databinding.ObservableField<java.lang.String> ImageUrl, int fieldId) {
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
     * Bit 0x80 rewrites categoryText from backgroundUrl.
     */
    public final boolean onChangeCategory(androidx.databinding.ObservableField<java.lang.String> Category, int fieldId) {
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

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock; changes during this pass set new bits and
        // schedule another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once so that the pass stays consistent if setItem runs on another
        // thread.
        IdleBookViewModel Item = mItem;
        java.lang.String ItemImageUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> ItemAuthor = null;
        int colorTxt333333 = 0;
        boolean NightModeGet = false;
        java.lang.String ItemAuthorGet = null;
        androidx.databinding.ObservableField<java.lang.String> ItemCategory = null;
        android.view.View.OnClickListener ViewModelRootOnClick = null;
        androidx.databinding.ObservableField<java.lang.String> ItemImageUrl = null;
        java.lang.String ItemCategoryGet = null;
        int colorTxtA1a8ad = 0;
        int colorTxtA1a8adAuthorText = 0;
        int colorTxtA1a8adCategoryText = 0;
        android.graphics.drawable.Drawable rippleDefaultLight = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> ItemTitle = null;
        java.lang.CharSequence ItemTitleGet = null;
        boolean ItemTitleGetNotNull = false;
        android.graphics.drawable.Drawable dotD8d8d8 = null;
        int colorTxtA1a8adRatingText = 0;
        androidx.databinding.ObservableField<java.lang.String> ItemRating = null;
        java.lang.String ItemRatingGet = null;
        androidx.databinding.ObservableField<java.lang.String> ItemPrice = null;
        java.lang.String ItemPriceGet = null;
        androidx.databinding.ObservableBoolean NightMode = null;
        android.graphics.drawable.Drawable dotD8d8d8BottomDivider = null;

        // 0x1ff is any of the nine low bits; if none is set, only the later writes are tested and
        // they all fail.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x111 = price bit 0x1 + item 0x10 + full 0x100; a lone author change (0x2) skips
            // this read.
            if ((dirtyFlags & 0x111L) != 0) {

                if (Item != null) {
                    // read Item.price
                    ItemPrice = Item.date;
                }
                // Runs even when ItemPrice is null, so slot 0 stops listening to a previous item's
                // field.
                updateRegistration(0, ItemPrice);


                if (ItemPrice != null) {
                    // read Item.price.get()
                    ItemPriceGet = ItemPrice.get();
                }
            }
            if ((dirtyFlags & 0x112L) != 0) {

                if (Item != null) {
                    // read Item.author
                    ItemAuthor = Item.author;
                }
                updateRegistration(1, ItemAuthor);


                if (ItemAuthor != null) {
                    // read Item.author.get()
                    ItemAuthorGet = ItemAuthor.get();
                }
            }
            // Reads highlightedText as a CharSequence, which is then shown in titleText.
            if ((dirtyFlags & 0x114L) != 0) {

                if (Item != null) {
                    // read Item.title
                    ItemTitle = Item.highlightedText;
                }
                updateRegistration(2, ItemTitle);


                if (ItemTitle != null) {
                    // read Item.title.get()
                    ItemTitleGet = ItemTitle.get();
                }


                // read Item.title.get() != null
                ItemTitleGetNotNull = (ItemTitleGet) != (null);
            }
            if ((dirtyFlags & 0x118L) != 0) {

                if (Item != null) {
                    // read Item.isNight
                    NightMode = Item.isNight;
                }
                updateRegistration(3, NightMode);


                if (NightMode != null) {
                    // read Item.isNight.get()
                    NightModeGet = NightMode.get();
                }
                // This repeats the enclosing mask, so one branch always runs and sets its group of
                // local bits.
                if ((dirtyFlags & 0x118L) != 0) {
                    if (NightModeGet) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                    }
                }



                // read @color/color_txt_333333
                colorTxt333333 = androidx.databinding.ViewDataBinding.getColorFromResource(this.priceText, R.color.color_txt_333333);

                // The night value matters only here: true selects ripple_default_light and false
                // selects ripple_default, loaded through the root layout's context.
                if (NightModeGet) {
                    // read @drawable/ripple_default_light
                    rippleDefaultLight = AppCompatResources.getDrawable(rootLayout.getContext(), io.galvafen.library.R.drawable.ripple_default_light);
                } else {
                    // read @drawable/ripple_default
                    rippleDefaultLight = AppCompatResources.getDrawable(rootLayout.getContext(), io.galvafen.library.R.drawable.ripple_default);
                }

                // read @color/color_txt_A1A8AD
                colorTxtA1a8ad = androidx.databinding.ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                colorTxtA1a8adAuthorText = androidx.databinding.ViewDataBinding.getColorFromResource(authorText, R.color.color_txt_A1A8AD);
                // read @drawable/shape_dot_d8d8d8
                dotD8d8d8BottomDivider = AppCompatResources.getDrawable(this.bottomDivider.getContext(), R.drawable.shape_dot_d8d8d8);
                colorTxtA1a8adCategoryText = androidx.databinding.ViewDataBinding.getColorFromResource(this.categoryText, R.color.color_txt_A1A8AD);
                colorTxtA1a8adRatingText = androidx.databinding.ViewDataBinding.getColorFromResource(this.ratingText, R.color.color_txt_A1A8AD);
                dotD8d8d8 = AppCompatResources.getDrawable(this.divider.getContext(), R.drawable.shape_dot_d8d8d8);
            }
            // 0x110 is only the item and full-rebind bits, so the listener is fetched again only
            // when the item changes or on a full rebind.
            if ((dirtyFlags & 0x110L) != 0) {

                if (Item != null) {
                    // read Item.rootOnClick
                    ViewModelRootOnClick = Item.createClickListener();
                }
            }
            // The time field is shown in ratingText.
            if ((dirtyFlags & 0x130L) != 0) {

                if (Item != null) {
                    // read Item.rating
                    ItemRating = Item.time;
                }
                updateRegistration(5, ItemRating);


                if (ItemRating != null) {
                    // read Item.rating.get()
                    ItemRatingGet = ItemRating.get();
                }
            }
            // thumbnailUrl is used as the cover image address.
            if ((dirtyFlags & 0x150L) != 0) {

                if (Item != null) {
                    // read Item.imageUrl
                    ItemImageUrl = Item.thumbnailUrl;
                }
                updateRegistration(6, ItemImageUrl);


                if (ItemImageUrl != null) {
                    // read Item.imageUrl.get()
                    ItemImageUrlGet = ItemImageUrl.get();
                }
            }
            // backgroundUrl is shown as text in categoryText.
            if ((dirtyFlags & 0x190L) != 0) {

                if (Item != null) {
                    // read Item.category
                    ItemCategory = Item.backgroundUrl;
                }
                updateRegistration(7, ItemCategory);


                if (ItemCategory != null) {
                    // read Item.category.get()
                    ItemCategoryGet = ItemCategory.get();
                }
            }
        }

        if ((dirtyFlags & 0x150L) != 0) {

            // The three trailing arguments are passed as null, and a null item passes a null URL.
            io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter.loadImage(this.coverImage, ItemImageUrlGet, null, null, null);
        }
        if ((dirtyFlags & 0x118L) != 0) {

            // Applies the selected ripple, the resource text colours, and the same dot drawable to
            // both dividers.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, rippleDefaultLight);
            this.titleText.setTextColor(colorTxtA1a8ad);
            this.authorText.setTextColor(colorTxtA1a8adAuthorText);
            this.categoryText.setTextColor(colorTxtA1a8adCategoryText);
            this.ratingText.setTextColor(colorTxtA1a8adRatingText);
            this.priceText.setTextColor(colorTxt333333);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, dotD8d8d8);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomDivider, dotD8d8d8BottomDivider);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // A null item gives a null listener, which removes any earlier one.
            this.rootLayout.setOnClickListener(ViewModelRootOnClick);
        }
        if ((dirtyFlags & 0x114L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ItemTitleGet);
            // Visibility follows non-null, not non-empty: an empty string still shows the view,
            // while null hides it.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.titleText, ItemTitleGetNotNull);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            // A null author or item writes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, ItemAuthorGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Category text comes from the backgroundUrl field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, ItemCategoryGet);
        }
        if ((dirtyFlags & 0x130L) != 0) {

            // Rating text comes from the time field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, ItemRatingGet);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // Price text comes from the date field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, ItemPriceGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
