/*
 * Binds a gift list row to a GiftItemViewModel. The model and thirteen of its observables each own
 * a registration slot and the dirty bit 1 << slot, and bit 0x4000 means invalidate all. A change
 * in any slot reaches onFieldChange, which routes the slot to a handler that ORs its bit into
 * mDirtyFlags; setItem does the same for the model in slot 4. executeBindings takes and clears the
 * mask, rereads only the observables whose masks match, re-registering each slot as it reads it,
 * then writes text, colors, visibility, images, backgrounds and listeners in blocks guarded by the
 * same masks.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.image.ImageBindingAdapter;
import app.viewmodel.GiftItemViewModel;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ThemedTextItemBinding extends ItemMyGiftBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_video_flag, 10);
        sViewsWithIds.put(R.id.view, 11);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView9;

    // dirty flag
    public long mDirtyFlags = -1L;

    public ThemedTextItemBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // 14 is the observable slot count (0 to 13). The ten views are passed in the parent
        // constructor's parameter order, which is why the indices are out of sequence.
        super(component, root, 14
            , (SerifBoldTextView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (View) bindings[11]
            );
        this.titleText.setTag(null);
        this.badgeView.setTag(null);
        // Indices 0 (root LinearLayout) and 9 (content text) are held here because the parent
        // constructor does not receive them.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.subtitleText.setTag(null);
        this.secondTitleText.setTag(null);
        this.giveText.setTag(null);
        this.confirmText.setTag(null);
        this.redeemText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ThemedTextItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 12 bound views: indices 0 to 9 come from tags, and 10 and 11 come from sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 is bit 14, one above the fourteen slot bits. Every read and apply mask in
                // executeBindings includes it, so the first pass writes every view.
                mDirtyFlags = 0x4000L;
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
        if (2 == variableId) {
            setItem((GiftItemViewModel) variable);
        }

        else {
            variableSet = false;
        }

        return variableSet;
    }


    @Override
    public void setItem(@Nullable GiftItemViewModel Item) {
        // Slot 4 holds the model itself; re-registering moves the change listener to the new
        // model, or drops it on null, before the field is replaced.
        updateRegistration(4, Item);
        this.mItem = Item;
        synchronized(this) {
            // 0x10 is in every read mask, so replacing the model rereads all thirteen observables
            // from the new object.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Go by slot number, which is what ties a handler to an observable in executeBindings: for
        // example, slot 2 is the placeholder drawable and slot 12 is iconDrawable, whatever the
        // handler names suggest.
        switch (localFieldId) {
            case 0 :
                return onColorIndexChanged((ObservableInt) object, fieldId);
            case 1 :
                return onFlagChanged((ObservableBoolean) object, fieldId);
            case 10 :
                return onSecondTitleChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onVisibilityChanged((ObservableBoolean) object, fieldId);
            case 9 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 12 :
                return onPlaceholderChanged((ObservableField<Drawable>) object, fieldId);
            case 6 :
                return onSelectColorChanged((ObservableInt) object, fieldId);
            case 8 :
                return onSecondVisibilityChanged((ObservableBoolean) object, fieldId);
            case 11 :
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onModelChanged((GiftItemViewModel) object, fieldId);
            case 7 :
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onBackgroundChanged((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onNightModeChanged((ObservableBoolean) object, fieldId);
            case 13 :
                return onContentChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onColorIndexChanged(ObservableInt colorIndexField, int fieldId) {
        switch (fieldId) {
            // Slot 0 is item.subtitleColor; bit 0x1 only matches mask 0x4011, which resets the
            // select color of secondTitleText.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onFlagChanged(ObservableBoolean flagField, int fieldId) {
        switch (fieldId) {
            // Slot 1 is item.receiveEnabled; bit 0x2 only matches mask 0x4012, the visibility of
            // the content text.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSecondTitleChanged(ObservableField<String> SecondTitleField, int fieldId) {
        switch (fieldId) {
            // Slot 10 is item.senderText; bit 0x400 rewrites only the text of secondTitleText.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onVisibilityChanged(ObservableBoolean visibilityField, int fieldId) {
        switch (fieldId) {
            // Slot 5 is item.showLixiangjiaLabel; bit 0x20 drives only the visibility of
            // confirmText.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSubtitleChanged(ObservableField<String> subtitleField, int fieldId) {
        switch (fieldId) {
            // Slot 9 is item.statusText; bit 0x200 rewrites only the text of subtitleText.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onPlaceholderChanged(ObservableField<Drawable> placeholderField, int fieldId) {
        switch (fieldId) {
            // Slot 12 is item.iconDrawable; bit 0x1000 matches mask 0x5010, which sets the
            // background of subtitleText.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSelectColorChanged(ObservableInt selectColorField, int fieldId) {
        switch (fieldId) {
            // Slot 6 is item.statusTextColor; bit 0x40 resets only the select color of
            // subtitleText.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSecondVisibilityChanged(ObservableBoolean secondVisibilityField, int fieldId) {
        switch (fieldId) {
            // Slot 8 is item.showRedeem; bit 0x100 drives only the visibility of redeemText.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLabelChanged(ObservableField<String> labelField, int fieldId) {
        switch (fieldId) {
            // Slot 11 is item.bgImage; bit 0x800 shares mask 0x4814 with slot 2, so the badge
            // image is rebound with both values.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onModelChanged(GiftItemViewModel modelField, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Bit 0x10 is in every read mask, so a model change rereads everything.
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onHintChanged(ObservableField<String> hintField, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Slot 7 is item.redeemTitle; bit 0x80 rewrites only the text of hintText.
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onBackgroundChanged(ObservableField<Drawable> backgroundField, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Slot 2 is the placeholder drawable; bit 0x4 rebinds the badge image together
                // with bgImage.
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onNightModeChanged(ObservableBoolean isNightField, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Slot 3 is item.isNight; bit 0x8 matches mask 0x4018, which rewrites all six text
                // colors.
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onContentChanged(ObservableField<String> contentField, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Slot 13 is item.titleText; bit 0x2000 rewrites only the content text
                // (mboundView9).
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock, so a change that arrives mid-pass sets fresh bits and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GiftItemViewModel item = this.mItem;
        int confirmTextColor;
        int giveTextColor;
        int hintTextColor;
        int redeemTextColor;
        int titleTextColor;
        int contentTextColor;
        String itemContentValue;
        Drawable itemBackgroundValue;
        String itemSecondTitleValue;
        String itemSubtitleValue;
        String itemHintValue;
        String itemBgImageValue;
        Drawable itemPlaceholderValue;
        View.OnClickListener itemConfirmListener;
        View.OnClickListener itemGiveClickListener;
        View.OnClickListener itemRedeemListener;
        View.OnClickListener itemShareListener;
        View.OnClickListener itemGiftClickListener;
        int redeemVisibility;
        int labelVisibility;
        int itemColorIndexValue;
        int itemSelectColorValue;
        boolean itemVisibilityValue;

        // 0x7fff is bits 0 to 14: every slot bit plus invalidate-all. When none is set, the final
        // else gives every local its default and no apply block runs.
        if ((dirtyFlags & 0x7fffL) != 0L) {
            // Each read mask is 0x4000 | 0x10 | the slot's own bit, so a value is reread on
            // invalidate-all, on a new model, or when its own observable fires. Example: after
            // only slot 0 fires, 0x1 & 0x4011 is nonzero while 0x1 & 0x4012 is zero.
            if ((dirtyFlags & 0x4011L) != 0L) {
                // read item.subtitleColor
                ObservableInt itemColorIndex = item != null ? item.subtitleColor : null;
                updateRegistration(0, itemColorIndex);
                // A null model or observable reads as 0.
                itemColorIndexValue = itemColorIndex != null ? itemColorIndex.get() : 0;
            } else {
                itemColorIndexValue = 0;
            }

            if ((dirtyFlags & 0x4012L) != 0L) {
                // read item.receiveEnabled
                ObservableBoolean itemVisibility = item != null ? item.receiveEnabled : null;
                updateRegistration(1, itemVisibility);
                itemVisibilityValue = itemVisibility != null ? itemVisibility.get() : false;
            } else {
                itemVisibilityValue = false;
            }

            // The placeholder (slot 2) and bgImage (slot 11) share one mask because bindImageLink
            // takes both, so a change to either rereads and re-registers both.
            if ((dirtyFlags & 0x4814L) != 0L) {
                ObservableField<Drawable> itemPlaceholder;
                ObservableField<String> itemBgImage;
                if (item != null) {
                    // The placeholder comes from a getter, so slot 2 is registered against
                    // whatever object that call returns on this pass.
                    itemPlaceholder = item.getPlaceHolderDrawable();
                    itemBgImage = item.bgImage;
                } else {
                    itemPlaceholder = null;
                    itemBgImage = null;
                }
                updateRegistration(2, itemPlaceholder);
                updateRegistration(11, itemBgImage);
                itemPlaceholderValue = itemPlaceholder != null ? itemPlaceholder.get() : null;
                itemBgImageValue = itemBgImage != null ? itemBgImage.get() : null;
            } else {
                itemPlaceholderValue = null;
                itemBgImageValue = null;
            }

            // Listeners depend only on the model: they are rebuilt on a new model or
            // invalidate-all, and they stay null when the model is null so the apply block clears
            // old ones.
            if ((dirtyFlags & 0x4010L) != 0L && item != null) {
                itemConfirmListener = item.createConfirmListener();
                itemGiveClickListener = item.createGiveClickListener();
                itemRedeemListener = item.createRedeemListener();
                itemShareListener = item.createShareListener();
                itemGiftClickListener = item.createGiftClickListener();
            } else {
                itemConfirmListener = null;
                itemGiveClickListener = null;
                itemRedeemListener = null;
                itemShareListener = null;
                itemGiftClickListener = null;
            }

            long nightFlags = dirtyFlags & 0x4018L;
            if (nightFlags != 0L) {
                // read item.isNight
                ObservableBoolean itemIsNight = item != null ? item.isNight : null;
                updateRegistration(3, itemIsNight);
                // A missing model or isNight observable reads as false.
                boolean isNight = itemIsNight != null ? itemIsNight.get() : false;
                if (nightFlags != 0L) {
                    // marks which night-mode branch was taken
                    if (isNight) {
                        // These bits lie above bit 14, and every read and apply mask stops at
                        // 0x7fff, so they change no view.
                        dirtyFlags = dirtyFlags | 0x10000L | 0x40000L | 0x400000L | 0x1000000L | 0x10000000L | 0x40000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x20000L | 0x200000L | 0x800000L | 0x8000000L | 0x20000000L;
                    }
                }
                // Each color is resolved against its own view, and the apply block writes all six
                // whenever mask 0x4018 matched.
                confirmTextColor = ViewDataBinding.getColorFromResource(this.confirmText, R.color.color_txt_A1A8AD);
                giveTextColor = ViewDataBinding.getColorFromResource(this.giveText, R.color.color_txt_A1A8AD);
                hintTextColor = ViewDataBinding.getColorFromResource(this.hintText, R.color.color_txt_333333);
                redeemTextColor = ViewDataBinding.getColorFromResource(this.redeemText, R.color.color_txt_A1A8AD);
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.color_txt_A1A8AD);
                contentTextColor = ViewDataBinding.getColorFromResource(this.mboundView9, R.color.color_txt_C6B178);
            } else {
                titleTextColor = 0;
                contentTextColor = 0;
                hintTextColor = 0;
                redeemTextColor = 0;
                confirmTextColor = 0;
                giveTextColor = 0;
            }

            long labelFlags = dirtyFlags & 0x4030L;
            if (labelFlags != 0L) {
                // read item.showLixiangjiaLabel
                ObservableBoolean itemShowLabel = item != null ? item.showLixiangjiaLabel : null;
                updateRegistration(5, itemShowLabel);
                boolean showLabel = itemShowLabel != null ? itemShowLabel.get() : false;
                if (labelFlags != 0L) {
                    // The bit recording the branch is set above bit 14, outside every mask, so
                    // only labelVisibility affects the view.
                    dirtyFlags |= showLabel ? 0x100000L : 0x80000L;
                }
                // Visible maps to 0 and hidden to 8, the View.VISIBLE and View.GONE values; for
                // example, showLixiangjiaLabel false or absent gives 8.
                labelVisibility = showLabel ? 0 : 8;
            } else {
                // This 0 is never applied, because the confirmText visibility block uses the same
                // 0x4030 mask.
                labelVisibility = 0;
            }

            if ((dirtyFlags & 0x4050L) != 0L) {
                // read item.statusTextColor
                ObservableInt itemSelectColor = item != null ? item.statusTextColor : null;
                updateRegistration(6, itemSelectColor);
                itemSelectColorValue = itemSelectColor != null ? itemSelectColor.get() : 0;
            } else {
                itemSelectColorValue = 0;
            }

            if ((dirtyFlags & 0x4090L) != 0L) {
                // read item.redeemTitle
                ObservableField<String> itemHint = item != null ? item.redeemTitle : null;
                updateRegistration(7, itemHint);
                itemHintValue = itemHint != null ? itemHint.get() : null;
            } else {
                itemHintValue = null;
            }

            long secondVisibilityFlags = dirtyFlags & 0x4110L;
            if (secondVisibilityFlags != 0L) {
                // read item.showRedeem
                ObservableBoolean itemSecondVisibility = item != null ? item.showRedeem : null;
                updateRegistration(8, itemSecondVisibility);
                boolean secondVisible = itemSecondVisibility != null ? itemSecondVisibility.get() : false;
                if (secondVisibilityFlags != 0L) {
                    dirtyFlags |= secondVisible ? 0x4000000L : 0x2000000L;
                }
                // Same mapping as the label: showRedeem true gives 0, while false or a missing
                // observable gives 8 for redeemText.
                redeemVisibility = secondVisible ? 0 : 8;
            } else {
                redeemVisibility = 0;
            }

            if ((dirtyFlags & 0x4210L) != 0L) {
                // read item.statusText
                ObservableField<String> itemSubtitle = item != null ? item.statusText : null;
                updateRegistration(9, itemSubtitle);
                itemSubtitleValue = itemSubtitle != null ? itemSubtitle.get() : null;
            } else {
                itemSubtitleValue = null;
            }

            if ((dirtyFlags & 0x4410L) != 0L) {
                // read item.senderText
                ObservableField<String> itemSecondTitle = item != null ? item.senderText : null;
                updateRegistration(10, itemSecondTitle);
                itemSecondTitleValue = itemSecondTitle != null ? itemSecondTitle.get() : null;
            } else {
                itemSecondTitleValue = null;
            }

            // 0x5010 = invalidate all | slot 12 | item; slot 12 holds item.iconDrawable.
            if ((dirtyFlags & 0x5010L) != 0L) {
                // read item.iconDrawable
                ObservableField<Drawable> itemBackground = item != null ? item.iconDrawable : null;
                updateRegistration(12, itemBackground);
                itemBackgroundValue = itemBackground != null ? itemBackground.get() : null;
            } else {
                itemBackgroundValue = null;
            }

            // The content text reads item.titleText under its own mask, separate from the content
            // text's visibility (0x4012) and color (0x4018).
            if ((dirtyFlags & 0x6010L) != 0L) {
                // read item.titleText
                ObservableField<String> itemContent = item != null ? item.titleText : null;
                updateRegistration(13, itemContent);
                itemContentValue = itemContent != null ? itemContent.get() : null;
            } else {
                itemContentValue = null;
            }
        } else {
            // Nothing is dirty, so these defaults are never written: every apply block below needs
            // at least one bit of 0x7fff.
            contentTextColor = 0;
            itemRedeemListener = null;
            itemConfirmListener = null;
            itemGiveClickListener = null;
            itemShareListener = null;
            itemGiftClickListener = null;
            titleTextColor = 0;
            itemBgImageValue = null;
            hintTextColor = 0;
            redeemTextColor = 0;
            confirmTextColor = 0;
            giveTextColor = 0;
            itemPlaceholderValue = null;
            redeemVisibility = 0;
            labelVisibility = 0;
            itemColorIndexValue = 0;
            itemSelectColorValue = 0;
            itemVisibilityValue = false;
            itemContentValue = null;
            itemBackgroundValue = null;
            itemSubtitleValue = null;
            itemSecondTitleValue = null;
            itemHintValue = null;
        }
        // Night mode recolors the title, content, give, confirm, redeem and hint texts together.
        if ((dirtyFlags & 0x4018L) != 0L) {
            this.titleText.setTextColor(titleTextColor);
            this.mboundView9.setTextColor(contentTextColor);
            this.giveText.setTextColor(giveTextColor);
            this.confirmText.setTextColor(confirmTextColor);
            this.redeemText.setTextColor(redeemTextColor);
            this.hintText.setTextColor(hintTextColor);
        }
        if ((dirtyFlags & 0x4814L) != 0L) {
            // Passes the image link and placeholder together; either may be null when the model or
            // its observable is missing.
            ImageBindingAdapter.bindImageLink(this.badgeView, itemBgImageValue, itemPlaceholderValue);
        }
        if ((dirtyFlags & 0x4010L) != 0L) {
            // A click on the root goes to the gift listener and a click on the content text to the
            // share listener; null clears any previous listener.
            this.mboundView0.setOnClickListener(itemGiftClickListener);
            this.mboundView9.setOnClickListener(itemShareListener);
            this.giveText.setOnClickListener(itemGiveClickListener);
            this.confirmText.setOnClickListener(itemConfirmListener);
            this.redeemText.setOnClickListener(itemRedeemListener);
        }
        if ((dirtyFlags & 0x6010L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView9, itemContentValue);
        }
        if ((dirtyFlags & 0x4012L) != 0L) {
            // The content text's visibility comes from receiveEnabled, independent of its text and
            // color blocks.
            BaseBindingAdapter.visible(this.mboundView9, itemVisibilityValue);
        }
        if ((dirtyFlags & 0x5010L) != 0L) {
            ViewBindingAdapter.setBackground(this.subtitleText, itemBackgroundValue);
        }
        if ((dirtyFlags & 0x4210L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitleValue);
        }
        if ((dirtyFlags & 0x4050L) != 0L) {
            // The textview-package adapter is written out in full because the view-package
            // BaseBindingAdapter is imported under the same simple name.
            io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter.setTextSelectColor(this.subtitleText, itemSelectColorValue);
        }
        if ((dirtyFlags & 0x4410L) != 0L) {
            TextViewBindingAdapter.setText(this.secondTitleText, itemSecondTitleValue);
        }
        if ((dirtyFlags & 0x4011L) != 0L) {
            io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter.setTextSelectColor(this.secondTitleText, itemColorIndexValue);
        }
        if ((dirtyFlags & 0x4030L) != 0L) {
            BaseBindingAdapter.visibility(this.confirmText, labelVisibility);
        }
        if ((dirtyFlags & 0x4110L) != 0L) {
            BaseBindingAdapter.visibility(this.redeemText, redeemVisibility);
        }
        if ((dirtyFlags & 0x4090L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, itemHintValue);
        }
    }
}
