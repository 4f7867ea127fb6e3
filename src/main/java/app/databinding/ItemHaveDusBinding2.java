/*
 * Binds a CourseItemViewModel to a list-item layout of fourteen mapped views and keeps each view
 * in step with the model's observable fields. setData and the per-field change handlers only set
 * bits in mDirtyFlags under the object lock and request a rebind. executeBindings later snapshots
 * and clears those bits, re-reads just the fields whose bits are set, and pushes the values into
 * the views. A field is also re-read when the view-model bit or the full-rebind bit is set. Bit n
 * of the flags matches local field id n as dispatched by onFieldChange, bit 0x20 marks a new view
 * model and bit 0x20000 means rebind everything. Higher bits exist only inside executeBindings,
 * where they record derived conditions, such as a non-empty promotion or visible media, that
 * decide whether extra fields must be read.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.util.Strings;
import app.book.viewmodel.CourseItemViewModel;

/**
 * Fills the view fields inherited from GategoryClassBookBinding through its constructor and owns
 * the dirty-flag logic for the inherited mData view model; the remaining views are kept as its own
 * public fields.
 */
public class ItemHaveDusBinding2 extends GategoryClassBookBinding {

    /**
     * Null means there are no included layouts; it is passed to mapBindings together with
     * sViewsWithIds.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds views only through their binding tags and looks none up by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final TextView mboundView11;
    @NonNull
    public final ImageView mIconView;
    /**
     * Pending-change bits: bit n stands for local field id n (0 to 16) and 0x20000 requests a full
     * rebind. The value starts at -1 (all bits set), and the constructor's invalidateAll call
     * narrows it to 0x20000. Every read and write happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    /**
     * Scans root for the 14 tagged views and hands the resulting array to the other constructor,
     * whose indices 0 to 13 must match that array.
     */
    public ItemHaveDusBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * The 17 passed upward is the number of local field ids, 0 to 16, that onFieldChange handles.
     * The superclass views are taken from fixed indices, so a layout whose bindings are ordered
     * differently would hand over the wrong view or throw ClassCastException at these casts.
     */
    public ItemHaveDusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 17
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[13]
                , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[12]
        );
        // Clears the binding tags that mapBindings read from each view so the tags no longer hold
        // layout markers; the views kept in this class's own fields are cleared as well below.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.tagText.setTag(null);
        this.authorText.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mIconView = (android.widget.ImageView) bindings[3];
        this.mIconView.setTag(null);
        this.cover.setTag(null);
        this.statusText.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then makes the
        // first executeBindings pass write every value.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with the full-rebind bit instead of OR-ing it in; because every read and
     * write mask in executeBindings contains 0x20000, the next pass re-reads all fields and
     * updates all views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any recorded change has not yet been consumed by executeBindings, which
     * zeroes the flags at its start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, and it routes to setData. The cast throws ClassCastException
     * for an object that is not a CourseItemViewModel. Any other id returns false, so the caller
     * learns the variable is unknown.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setData((CourseItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the model itself under local id 5 so whole-object notifications reach
     * onViewModelChange, then sets bit 0x20, which every field mask contains, so each field
     * registration is redone against the new model. A null model drops the registration and makes
     * executeBindings clear the texts and hide the flag-driven views.
     */
    @Override
    public void setData(@Nullable CourseItemViewModel ViewModel) {
        updateRegistration(5, ViewModel);
        this.mData = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that variable 2 changed before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Maps each local id given to updateRegistration back to its handler. Each cast relies on
     * executeBindings having registered the matching observable type under that id. Unknown ids
     * return false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onImageUrlChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onPurchasedChanged((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onShowDiscountChanged((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onPlaceHolderChanged((ObservableField<Drawable>) object, fieldId);
            case 4:
                return onNightModeChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onViewModelChange((CourseItemViewModel) object, fieldId);
            case 6:
                return onFavoritedChanged((ObservableField<Boolean>) object, fieldId);
            case 7:
                return onPromotionDescChanged((ObservableField<String>) object, fieldId);
            case 8:
                return onAuthorChanged((ObservableField<String>) object, fieldId);
            case 9:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 10:
                return onButtonTextChanged((ObservableField<String>) object, fieldId);
            case 11:
                return onShowButtonChanged((ObservableField<Boolean>) object, fieldId);
            case 12:
                return onTipTextChanged((ObservableField<String>) object, fieldId);
            case 13:
                return onPriceTextChanged((ObservableField<String>) object, fieldId);
            case 14:
                return onOriginalPriceChanged((ObservableField<String>) object, fieldId);
            case 15:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 16:
                return onMediaVisibleChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole object, counts; property-level notifications from the
     * model return false. It sets the same bit as setData so every field is re-read.
     */
    public final boolean onViewModelChange(CourseItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every handler below follows this pattern: a whole-field change (fieldId 0) sets bit 1 <<
     * localFieldId and returns true so a rebind is scheduled. Here id 0 gives 0x1, which feeds the
     * icon image.
     */
    public final boolean onImageUrlChanged(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 controls priceText and countText visibility and also feeds the promotion visibility.
     */
    public final boolean onPurchasedChanged(ObservableField<Boolean> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onShowDiscountChanged(ObservableField<Boolean> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPlaceHolderChanged(ObservableField<Drawable> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is the only field bit in the 0x20030 mask that drives all theme colors and the
     * price background.
     */
    public final boolean onNightModeChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 controls the cover visibility and, through the 0x30060 mask, the icon visibility.
     */
    public final boolean onFavoritedChanged(ObservableField<Boolean> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 controls both the promotion text and whether that text is shown.
     */
    public final boolean onPromotionDescChanged(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onAuthorChanged(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChanged(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onButtonTextChanged(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean onShowButtonChanged(ObservableField<Boolean> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTipTextChanged(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPriceTextChanged(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onOriginalPriceChanged(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSubtitleChanged(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 belongs to the 0x30060 mask, which decides whether mIconView is shown.
     */
    public final boolean onMediaVisibleChanged(ObservableField<Boolean> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases. First it reads the observable values whose masks hit the snapshot.
     * Then it computes derived flags that may require reading more fields. Finally it writes only
     * to views whose masks hit.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock lets changes that arrive during this pass set fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CourseItemViewModel viewModel = this.mData;
        ObservableField<Boolean> showDiscountField = null;
        Boolean purchasedValue;
        Boolean showDiscountValue;
        Boolean favoritedValue;
        int titleTextColor;
        int subtitleTextColor;
        boolean hasPromotion;
        boolean mediaVisible;
        Drawable placeHolder;
        boolean notPurchasedUnboxed;
        int statusTextBackgroundColor;
        int tagTextColor;
        int promotionTextColor;
        String promotionDesc;
        String authorValue;
        View.OnClickListener clickListener;
        String titleValue;
        String buttonText;
        String tipText;
        String priceTextValue;
        String originalPrice;
        String subtitleValue;
        Drawable priceTextBackground;
        int statusTextColor;
        int promotionBackgroundColor;
        int countTextColor;
        int priceTextColor;
        int rootBackgroundColor;
        String imageUrl;
        boolean notPurchased;
        boolean showButton;
        int dividerColor;
        int authorTextColor;
        ObservableField<Boolean> favoritedField;
        boolean showDiscount;
        ObservableField<Boolean> purchasedField;
        boolean purchased;
        boolean favorited;

        // 0x3ffff covers bits 0 to 17. When none of them is set, every value keeps its default,
        // and every write below is skipped because each write guard needs one of these bits.
        if ((dirtyFlags & 0x3ffffL) != 0L) {
            // Each read mask is the field's own bit plus 0x20 (new model) and 0x20000 (full
            // rebind); for example 0x20029 = 0x20000 | 0x20 | 0x8 | 0x1 covers the image URL and
            // the placeholder.
            if ((dirtyFlags & 0x20029L) != 0L) {
                ObservableField<String> imageUrlField;
                ObservableField<Drawable> placeHolderField;
                if (viewModel != null) {
                    imageUrlField = viewModel.getBackgroundImage();
                    placeHolderField = viewModel.getPlaceHolderDrawable();
                } else {
                    imageUrlField = null;
                    placeHolderField = null;
                }
                // updateRegistration moves the listener for each local id onto the current model's
                // field, or drops it when the field is null, so fields of a replaced model stop
                // triggering rebinds.
                updateRegistration(0, imageUrlField);
                updateRegistration(3, placeHolderField);
                imageUrl = imageUrlField != null ? imageUrlField.get() : null;
                placeHolder = placeHolderField != null ? placeHolderField.get() : null;
            } else {
                imageUrl = null;
                placeHolder = null;
            }
            if ((dirtyFlags & 0x20022L) != 0L) {
                purchasedField = viewModel != null ? viewModel.purchased : null;
                updateRegistration(1, purchasedField);
                purchasedValue = purchasedField != null ? purchasedField.get() : null;
                // safeUnbox turns a null Boolean into false, so a missing model or an empty field
                // counts as not purchased.
                purchased = ViewDataBinding.safeUnbox(purchasedValue);
                notPurchased = !purchased;
                // Holds the same value as notPurchased and drives the countText visibility.
                notPurchasedUnboxed = ViewDataBinding.safeUnbox(Boolean.valueOf(notPurchased));
            } else {
                purchased = false;
                notPurchased = false;
                notPurchasedUnboxed = false;
                purchasedField = null;
                purchasedValue = null;
            }
            if ((dirtyFlags & 0x20024L) != 0L) {
                showDiscountField = viewModel != null ? viewModel.showDiscount : null;
                updateRegistration(2, showDiscountField);
                showDiscountValue = showDiscountField != null ? showDiscountField.get() : null;
                showDiscount = ViewDataBinding.safeUnbox(showDiscountValue);
            } else {
                showDiscountField = null;
                showDiscountValue = null;
                showDiscount = false;
            }
            // With no model, isNight falls back to false and the day branch is taken.
            long nightFlags = dirtyFlags & 0x20030L;
            if (nightFlags != 0L) {
                ObservableBoolean isNightField = viewModel != null ? viewModel.isNight : null;
                updateRegistration(4, isNightField);
                boolean isNight = isNightField != null ? isNightField.get() : false;
                if (nightFlags != 0L) {
                    if (isNight) {
                        // The chosen branch is recorded in bits above 0x3ffff; these live only in
                        // the local copy, never in mDirtyFlags.
                        dirtyFlags = dirtyFlags | 0x80000L | 0x800000L | 0x2000000L | 0x20000000L | 0x80000000L
                                | 0x800000000L | 0x2000000000L | 0x8000000000L | 0x20000000000L | 0x80000000000L
                                | 0x200000000000L | 0x800000000000L | 562949953421312L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x400000L | 0x1000000L | 0x10000000L | 0x40000000L
                                | 0x400000000L | 0x1000000000L | 0x4000000000L | 0x10000000000L | 0x40000000000L
                                | 0x100000000000L | 0x400000000000L | 281474976710656L;
                    }
                }
                // day and night variants currently resolve to the same resources
                subtitleTextColor = ViewDataBinding.getColorFromResource(this.subtitle, R.color.color_txt_A1A8AD);
                priceTextBackground = isNight
                        ? AppCompatResources.getDrawable(this.priceText.getContext(), R.drawable.item_have_dus_new)
                        : AppCompatResources.getDrawable(this.priceText.getContext(), R.drawable.item_have_dus_new);
                // Each color is resolved through the context of the view it will be applied to.
                rootBackgroundColor = ViewDataBinding.getColorFromResource(this.mboundView0, R.color.color_bg_FFFFFF);
                titleTextColor = ViewDataBinding.getColorFromResource(this.title, R.color.color_txt_A1A8AD);
                promotionBackgroundColor = ViewDataBinding.getColorFromResource(this.mboundView11, R.color.color_bg_FAF6DE);
                authorTextColor = isNight
                        ? ViewDataBinding.getColorFromResource(this.authorText, R.color.color_txt_333333)
                        : ViewDataBinding.getColorFromResource(this.authorText, R.color.color_txt_333333);
                priceTextColor = isNight
                        ? ViewDataBinding.getColorFromResource(this.priceText, R.color.color_txt_8895A0)
                        : ViewDataBinding.getColorFromResource(this.priceText, R.color.color_txt_8895A0);
                countTextColor = ViewDataBinding.getColorFromResource(this.countText, R.color.color_txt_C94500);
                statusTextBackgroundColor = ViewDataBinding.getColorFromResource(
                        isNight ? this.statusText : this.statusText, R.color.color_bg_FAF6DE);
                promotionTextColor = ViewDataBinding.getColorFromResource(this.mboundView11, R.color.color_txt_CFBD8C);
                dividerColor = isNight
                        ? ViewDataBinding.getColorFromResource(this.divider, R.color.color_bg_D3D7DA)
                        : ViewDataBinding.getColorFromResource(this.divider, R.color.color_bg_D3D7DA);
                tagTextColor = ViewDataBinding.getColorFromResource(
                        isNight ? this.tagText : this.tagText, R.color.color_txt_A1A8AD);
                statusTextColor = ViewDataBinding.getColorFromResource(
                        isNight ? this.statusText : this.statusText, R.color.color_txt_CFBD8C);
            } else {
                // These zero colors are never applied, because the color writes use the same
                // 0x20030 mask that was missed here.
                priceTextBackground = null;
                tagTextColor = 0;
                countTextColor = 0;
                rootBackgroundColor = 0;
                subtitleTextColor = 0;
                titleTextColor = 0;
                statusTextColor = 0;
                authorTextColor = 0;
                promotionBackgroundColor = 0;
                statusTextBackgroundColor = 0;
                priceTextColor = 0;
                promotionTextColor = 0;
                dividerColor = 0;
            }
            if ((dirtyFlags & 0x20060L) != 0L) {
                favoritedField = viewModel != null ? viewModel.favorited : null;
                updateRegistration(6, favoritedField);
                favoritedValue = favoritedField != null ? favoritedField.get() : null;
                favorited = ViewDataBinding.safeUnbox(favoritedValue);
            } else {
                favoritedField = null;
                favoritedValue = null;
                favorited = false;
            }
            // 0x200a6 joins promotionDesc, showDiscount and purchased with the model and
            // full-rebind bits, because all three decide whether the promotion text shows.
            long promotionDescFlags = dirtyFlags & 0x200a6L;
            if (promotionDescFlags != 0L) {
                ObservableField<String> promotionDescField = viewModel != null ? viewModel.promotionDesc : null;
                updateRegistration(7, promotionDescField);
                promotionDesc = promotionDescField != null ? promotionDescField.get() : null;
                // Strings.isNotEmpty on the description decides hasPromotion, and its result
                // selects bit 0x200000000 or 0x100000000 for the later stages.
                hasPromotion = Strings.isNotEmpty(new String[]{promotionDesc});
                if (promotionDescFlags != 0L) {
                    if (hasPromotion) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                hasPromotion = false;
                promotionDesc = null;
            }
            if ((dirtyFlags & 0x20120L) != 0L) {
                ObservableField<String> authorField = viewModel != null ? viewModel.author : null;
                updateRegistration(8, authorField);
                authorValue = authorField != null ? authorField.get() : null;
            } else {
                authorValue = null;
            }
            // The listener is rebuilt only for a new model or a full rebind. With no model it is
            // null, and setting a null listener removes any earlier one from mboundView1.
            if ((dirtyFlags & 0x20020L) != 0L && viewModel != null) {
                clickListener = viewModel.createClickListener();
            } else {
                clickListener = null;
            }
            if ((dirtyFlags & 0x20220L) != 0L) {
                ObservableField<String> titleField = viewModel != null ? viewModel.title : null;
                updateRegistration(9, titleField);
                titleValue = titleField != null ? titleField.get() : null;
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 0x20420L) != 0L) {
                ObservableField<String> buttonTextField = viewModel != null ? viewModel.getButtonText() : null;
                updateRegistration(10, buttonTextField);
                buttonText = buttonTextField != null ? buttonTextField.get() : null;
            } else {
                buttonText = null;
            }
            if ((dirtyFlags & 0x20820L) != 0L) {
                ObservableField<Boolean> showButtonField = viewModel != null ? viewModel.getShowButton() : null;
                updateRegistration(11, showButtonField);
                showButton = ViewDataBinding.safeUnbox(showButtonField != null ? showButtonField.get() : null);
            } else {
                showButton = false;
            }
            if ((dirtyFlags & 0x21020L) != 0L) {
                ObservableField<String> tipTextField = viewModel != null ? viewModel.getTipText() : null;
                updateRegistration(12, tipTextField);
                tipText = tipTextField != null ? tipTextField.get() : null;
            } else {
                tipText = null;
            }
            if ((dirtyFlags & 0x22020L) != 0L) {
                ObservableField<String> priceTextField = viewModel != null ? viewModel.priceText : null;
                updateRegistration(13, priceTextField);
                priceTextValue = priceTextField != null ? priceTextField.get() : null;
            } else {
                priceTextValue = null;
            }
            if ((dirtyFlags & 0x24020L) != 0L) {
                ObservableField<String> originalPriceField = viewModel != null ? viewModel.originalPrice : null;
                updateRegistration(14, originalPriceField);
                originalPrice = originalPriceField != null ? originalPriceField.get() : null;
            } else {
                originalPrice = null;
            }
            if ((dirtyFlags & 0x28020L) != 0L) {
                ObservableField<String> subtitleField = viewModel != null ? viewModel.subtitle : null;
                updateRegistration(15, subtitleField);
                subtitleValue = subtitleField != null ? subtitleField.get() : null;
            } else {
                subtitleValue = null;
            }
            // 0x30060 ties mediaVisible to favorited and the model, because together they decide
            // the icon's visibility; the result is recorded as 0x200000 when visible or 0x100000
            // when hidden.
            long mediaVisibleFlags = dirtyFlags & 0x30060L;
            if (mediaVisibleFlags != 0L) {
                ObservableField<Boolean> mediaVisibleField = viewModel != null ? viewModel.mediaVisible : null;
                updateRegistration(16, mediaVisibleField);
                mediaVisible = ViewDataBinding.safeUnbox(mediaVisibleField != null ? mediaVisibleField.get() : null);
                if (mediaVisibleFlags != 0L) {
                    if (mediaVisible) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                mediaVisible = false;
            }
        } else {
            // Nothing observed changed, so every value takes its default.
            placeHolder = null;
            originalPrice = null;
            priceTextBackground = null;
            imageUrl = null;
            purchasedValue = null;
            purchasedField = null;
            showDiscountValue = null;
            favoritedField = null;
            favoritedValue = null;
            authorValue = null;
            buttonText = null;
            priceTextValue = null;
            subtitleValue = null;
            titleValue = null;
            clickListener = null;
            promotionDesc = null;
            tipText = null;
            mediaVisible = false;
            tagTextColor = 0;
            countTextColor = 0;
            dividerColor = 0;
            subtitleTextColor = 0;
            titleTextColor = 0;
            priceTextColor = 0;
            authorTextColor = 0;
            showButton = false;
            purchased = false;
            notPurchased = false;
            showDiscount = false;
            statusTextColor = 0;
            promotionBackgroundColor = 0;
            rootBackgroundColor = 0;
            favorited = false;
            hasPromotion = false;
            notPurchasedUnboxed = false;
            statusTextBackgroundColor = 0;
            promotionTextColor = 0;
        }

        // values that are only needed when another condition already holds
        if ((dirtyFlags & 0x200000000L) != 0L) {
            // Runs only when hasPromotion is true. If just the description changed (dirty 0x80),
            // the 0x20024 block above was skipped and left showDiscount false, so the field is
            // read here. When the field is null, the earlier showDiscountValue is used instead.
            if (viewModel != null) {
                showDiscountField = viewModel.showDiscount;
            }
            updateRegistration(2, showDiscountField);
            showDiscount = ViewDataBinding.safeUnbox(showDiscountField != null ? showDiscountField.get() : showDiscountValue);
        }
        boolean showIcon;
        // Set only when media is visible. favorited is re-read because a change to mediaVisible
        // alone (dirty 0x10000) skips the 0x20060 block.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (viewModel != null) {
                favoritedField = viewModel.favorited;
            }
            updateRegistration(6, favoritedField);
            favorited = ViewDataBinding.safeUnbox(favoritedField != null ? favoritedField.get() : favoritedValue);
            showIcon = !favorited;
        } else {
            showIcon = false;
        }
        // Forces the icon hidden when its mask missed or media is hidden. For example,
        // mediaVisible true with favorited false gives showIcon true, while favorited true gives
        // false.
        if ((dirtyFlags & 0x30060L) == 0L || !mediaVisible) {
            showIcon = false;
        }
        // promotionWithDiscount is hasPromotion && showDiscount, recorded as 0x8000000 when true
        // and 0x4000000 when false.
        long promotionFlags = dirtyFlags & 0x200a6L;
        boolean promotionWithDiscount;
        if (promotionFlags != 0L) {
            promotionWithDiscount = hasPromotion ? showDiscount : false;
            if (promotionFlags != 0L) {
                if (promotionWithDiscount) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        } else {
            promotionWithDiscount = false;
        }
        // purchased is needed only when a discounted promotion could show. A promotion-only change
        // skips the 0x20022 block, so the field is read here, with purchasedValue as the fallback.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (viewModel != null) {
                purchasedField = viewModel.purchased;
            }
            updateRegistration(1, purchasedField);
            purchased = ViewDataBinding.safeUnbox(purchasedField != null ? purchasedField.get() : purchasedValue);
            notPurchased = !purchased;
        }
        long promotionVisibleFlags = dirtyFlags & 0x200a6L;
        boolean showPromotion;
        // For example, a non-empty description with showDiscount true and purchased false gives
        // showPromotion true. With purchased true, mboundView11 is hidden.
        if (promotionVisibleFlags != 0L) {
            showPromotion = promotionWithDiscount ? notPurchased : false;
        } else {
            showPromotion = false;
        }

        // From here each write guard repeats its read mask, so a view is touched only when its
        // inputs may have changed.
        if ((dirtyFlags & 0x20029L) != 0L) {
            ImageBindingAdapter.bindImageLink(this.icon, imageUrl, placeHolder);
        }
        if ((dirtyFlags & 0x24020L) != 0L) {
            // The originalPrice value goes into the title view, whose visibility follows
            // showDiscount below.
            TextViewBindingAdapter.setText(this.title, originalPrice);
        }
        // All theme colors and the price background are applied together whenever night mode, the
        // model or a full rebind is dirty.
        if ((dirtyFlags & 0x20030L) != 0L) {
            this.title.setTextColor(titleTextColor);
            this.subtitle.setTextColor(subtitleTextColor);
            ViewBindingAdapter.setBackground(this.priceText, priceTextBackground);
            this.priceText.setTextColor(priceTextColor);
            this.countText.setTextColor(countTextColor);
            this.tagText.setTextColor(tagTextColor);
            this.authorText.setTextColor(authorTextColor);
            BaseBindingAdapter.backgroundColor(this.divider, dividerColor);
            BaseBindingAdapter.backgroundColor(this.mboundView0, rootBackgroundColor);
            BaseBindingAdapter.backgroundColor(this.mboundView11, promotionBackgroundColor);
            this.mboundView11.setTextColor(promotionTextColor);
            BaseBindingAdapter.backgroundColor(this.statusText, statusTextBackgroundColor);
            this.statusText.setTextColor(statusTextColor);
        }
        if ((dirtyFlags & 0x20024L) != 0L) {
            BaseBindingAdapter.visible(this.title, showDiscount);
        }
        // The author value is shown in the subtitle view.
        if ((dirtyFlags & 0x20120L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitle, authorValue);
        }
        if ((dirtyFlags & 0x20420L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, buttonText);
        }
        // priceText (showing buttonText) and countText (showing the price value) are never visible
        // together: purchased shows the first and not purchased shows the second.
        if ((dirtyFlags & 0x20022L) != 0L) {
            BaseBindingAdapter.visible(this.priceText, purchased);
            BaseBindingAdapter.visible(this.countText, notPurchasedUnboxed);
        }
        if ((dirtyFlags & 0x22020L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, priceTextValue);
        }
        // The subtitle value goes into tagText, and the title value goes into authorText just
        // below.
        if ((dirtyFlags & 0x28020L) != 0L) {
            TextViewBindingAdapter.setText(this.tagText, subtitleValue);
        }
        if ((dirtyFlags & 0x20220L) != 0L) {
            TextViewBindingAdapter.setText(this.authorText, titleValue);
        }
        if ((dirtyFlags & 0x20020L) != 0L) {
            this.mboundView1.setOnClickListener(clickListener);
        }
        // The text uses 0x200a0, while the visibility below uses the wider 0x200a6 because it also
        // depends on showDiscount and purchased.
        if ((dirtyFlags & 0x200a0L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView11, promotionDesc);
        }
        if (promotionVisibleFlags != 0L) {
            BaseBindingAdapter.visible(this.mboundView11, showPromotion);
        }
        if ((dirtyFlags & 0x30060L) != 0L) {
            BaseBindingAdapter.visible(this.mIconView, showIcon);
        }
        if ((dirtyFlags & 0x20060L) != 0L) {
            // The cover follows favorited directly, the opposite of mIconView, which needs
            // favorited to be false.
            BaseBindingAdapter.visible(this.cover, favorited);
        }
        if ((dirtyFlags & 0x21020L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, tipText);
        }
        // statusText shows tipText and is visible only when showButton is true; a null field
        // unboxes to false and hides it.
        if ((dirtyFlags & 0x20820L) != 0L) {
            BaseBindingAdapter.visible(this.statusText, showButton);
        }
    }
}
