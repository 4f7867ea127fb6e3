/*
 * Binds one subscription item view model to an item layout: the model's observable fields supply a
 * cover image with its placeholder, three text rows, an author line, an audio-only icon and the
 * text and divider colours. Setting the model, or a change in any of its nine watched observables,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits and refreshes only the views whose bits are set. Bits 0x1 to 0x100 match local field slots
 * 0 to 8, with slot 4 being the model itself, and 0x200 means refresh everything.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.book.viewmodel.SubscriptionItemViewModel;
import app.image.ImageBindingAdapter;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ArticleItemBinding extends SubscribePreSaleBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and finds every view by tag or
     * through the id table below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to binding-array indexes for views that are found by id instead of by a
     * binding tag.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The view with id img lands in bindings[8], the FrameLayout handed to the superclass;
        // executeBindings never writes to it.
        viewIds.put(R.id.img, 8);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView titleText;

    /**
     * Scans the inflated tree once into a nine-entry array (indexes 0 to 8) and passes it to the
     * main constructor.
     */
    public ArticleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    public ArticleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five array entries become superclass view fields; the 9 passed up matches the nine slots
        // 0 to 8 that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 9
            , (SerifBoldTextView) bindings[3]
            , (FrameLayout) bindings[8]
            , (View) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Each bound view's tag was only needed to locate it in mapBindings, so it is reset to
        // null once the view is captured.
        this.titleView.setTag(null);
        this.divider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftIcon = (ImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.rightIcon = (ImageView) bindings[2];
        this.rightIcon.setTag(null);
        this.titleText = (TextView) bindings[7];
        this.titleText.setTag(null);
        this.dateView.setTag(null);
        this.priceView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled in even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, because 0x200 alone already matches every group mask in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one added by onFieldChange after the last executeBindings, means
        // a rebind is still owed.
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
        // Variable id 2 is the only one this layout accepts; any other id returns false so the
        // caller knows nothing was applied.
        if (2 == variableId) {
            setPreSale((SubscriptionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPreSale(@Nullable SubscriptionItemViewModel preSale) {
        // Registers the new model in slot 4 so that its whole-object change notifications reach
        // onModelChanged; this replaces any earlier model in that slot.
        updateRegistration(4, preSale);
        this.mPreSale = preSale;
        // Bit 0x10 is in every group mask in executeBindings, so a new model refreshes every bound
        // view and re-registers slots 0 to 3 and 5 to 8 against the new model's fields.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Announces the change under id 2, the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called with the slot number the observable was registered under; slot n sets dirty bit 1 <<
     * n, for example slot 5 sets 0x20, and an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onPlaceholderChanged((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onModelChanged((SubscriptionItemViewModel) object, fieldId);
            case 5 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onExtraChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the model's coverImage field; its bit 0x1 occurs only in the image mask 0x215,
     * so only leftIcon is reloaded.
     */
    public final boolean onNameChanged(ObservableField<String> PreSaleName, int fieldId) {
        // Only field id 0 is acted on, the id an observable reports when its whole value changed;
        // any other id returns false and leaves the bits alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds partTitle; bit 0x2 occurs only in mask 0x212, so only priceView's text is
     * reset.
     */
    public final boolean onLabelChanged(ObservableField<String> PreSaleImageLink, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the placeholder drawable; bit 0x4 shares mask 0x215 with the cover image, so
     * both are read again and leftIcon is reloaded.
     */
    public final boolean onPlaceholderChanged(ObservableField<Drawable> PreSalePlaceholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds isNight; bit 0x8 is in mask 0x218, which applies the five colours again.
     */
    public final boolean onNightChanged(ObservableBoolean PreSaleIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is the model itself; only a whole-object notification counts, so a change reported
     * under a specific property id does nothing here.
     */
    public final boolean onModelChanged(SubscriptionItemViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds subtitle; bit 0x20 falls under mask 0x230, which updates titleText.
     */
    public final boolean onSubtitleChanged(ObservableField<String> PreSaleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds author; bit 0x40 falls under mask 0x250, which updates titleView.
     */
    public final boolean onDescriptionChanged(ObservableField<String> PreSaleAuthor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds presellText; bit 0x80 falls under mask 0x290, which updates dateView.
     */
    public final boolean onExtraChanged(ObservableField<String> PreSaleExtra, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds isAudioType; bit 0x100 falls under mask 0x310, which sets rightIcon's
     * visibility.
     */
    public final boolean onVisibleChanged(ObservableBoolean PreSaleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while the views are
        // being updated sets a fresh bit and brings another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model or a field is null, so views then get null
        // text, false visibility and a null image link and placeholder.
        String preSaleImageLink = null;
        ObservableField<String> preSaleImageLinkField = null;
        SubscriptionItemViewModel preSale = mPreSale;
        int preSaleIsNightTitleViewColor = 0;
        ObservableField<String> preSaleSubtitleField = null;
        String preSaleSubtitle = null;
        String preSaleAuthor = null;
        Drawable preSalePlaceholder = null;
        ObservableField<Drawable> preSalePlaceholderField = null;
        ObservableBoolean preSaleIsNight = null;
        boolean preSaleIsNightGet = false;
        int preSaleIsNightDateViewColor = 0;
        ObservableBoolean preSaleVisibleField = null;
        boolean preSaleVisible = false;
        int preSaleIsNightTitleTextColor = 0;
        int preSaleIsNightPriceViewColor = 0;
        int preSaleIsNightDividerColor = 0;
        ObservableField<String> preSaleExtraField = null;
        String preSaleExtra = null;
        ObservableField<String> preSaleAuthorJavaLangStringTitleView = null;
        ObservableField<String> preSaleDescriptionField = null;
        String preSaleDescription = null;

        // 0x3ff covers bits 0x1 to 0x200. Each group below tests its own slot bit plus 0x10 (new
        // model) and 0x200 (full refresh). Example: a subtitle change sets 0x20, and of all the
        // masks only 0x230 gives a non-zero result, so only that group runs.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x215 is 0x200 | 0x10 | 0x4 | 0x1, so the image link and the placeholder are always
            // read together, because leftIcon needs both.
            if ((dirtyFlags & 0x215L) != 0) {

                    if (preSale != null) {
                        // read preSale.coverImage
                        preSaleImageLinkField = preSale.coverImage;
                        // read preSale.placeHolderDrawable
                        preSalePlaceholderField = preSale.getPlaceHolderDrawable();
                    }
                    // Registering again on each pass keeps these slots pointed at the fields of
                    // the current model, so after a model swap the fields that are watched are the
                    // new model's.
                    updateRegistration(0, preSaleImageLinkField);
                    updateRegistration(2, preSalePlaceholderField);

                    if (preSaleImageLinkField != null) {
                        preSaleImageLink = preSaleImageLinkField.get();
                    }
                    if (preSalePlaceholderField != null) {
                        preSalePlaceholder = preSalePlaceholderField.get();
                    }
            }
            if ((dirtyFlags & 0x218L) != 0) {


                    if (preSale != null) {
                        // read preSale.isNight
                        preSaleIsNight = preSale.isNight;
                    }
                    updateRegistration(3, preSaleIsNight);

                    if (preSaleIsNight != null) {
                        preSaleIsNightGet = preSaleIsNight.get();
                    }
                    if((dirtyFlags & 0x218L) != 0) {
                        if(preSaleIsNightGet) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                    }
                        // The five colours are looked up from colour resources through each target
                        // view whenever this group runs.
                        preSaleIsNightPriceViewColor = getColorFromResource(this.priceView, R.color.color_txt_333333);
                        preSaleIsNightDateViewColor = getColorFromResource(this.dateView, R.color.color_txt_A1A8AD);
                        preSaleIsNightTitleTextColor = getColorFromResource(this.titleText, R.color.color_txt_C94500);
                        preSaleIsNightTitleViewColor = getColorFromResource(this.titleView, R.color.color_txt_A1A8AD);
                        preSaleIsNightDividerColor = getColorFromResource(this.divider, R.color.color_divider_line_EDEDED);
            }
            // 0x230 pairs subtitle's bit 0x20 with the model and full-refresh bits.
            if ((dirtyFlags & 0x230L) != 0) {

                    if (preSale != null) {
                        // read preSale.subtitle
                        preSaleSubtitleField = preSale.subtitle;
                    }
                    updateRegistration(5, preSaleSubtitleField);

                    if (preSaleSubtitleField != null) {
                        preSaleSubtitle = preSaleSubtitleField.get();
                    }
            }
            if ((dirtyFlags & 0x250L) != 0) {

                    if (preSale != null) {
                        // read preSale.author
                        preSaleAuthorJavaLangStringTitleView = preSale.author;
                    }
                    updateRegistration(6, preSaleAuthorJavaLangStringTitleView);

                    if (preSaleAuthorJavaLangStringTitleView != null) {
                        preSaleAuthor = preSaleAuthorJavaLangStringTitleView.get();
                    }
            }
            if ((dirtyFlags & 0x290L) != 0) {

                    if (preSale != null) {
                        // read preSale.presellText
                        preSaleDescriptionField = preSale.presellText;
                    }
                    updateRegistration(7, preSaleDescriptionField);

                    if (preSaleDescriptionField != null) {
                        preSaleDescription = preSaleDescriptionField.get();
                    }
            }
            // 0x310 pairs isAudioType's bit 0x100 with the model and full-refresh bits.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (preSale != null) {
                        // read preSale.isAudioType
                        preSaleVisibleField = preSale.isAudioType;
                    }
                    updateRegistration(8, preSaleVisibleField);

                    if (preSaleVisibleField != null) {
                        preSaleVisible = preSaleVisibleField.get();
                    }
            }
            if ((dirtyFlags & 0x212L) != 0) {

                    if (preSale != null) {
                        // read preSale.partTitle
                        preSaleExtraField = preSale.partTitle;
                    }
                    updateRegistration(1, preSaleExtraField);

                    if (preSaleExtraField != null) {
                        preSaleExtra = preSaleExtraField.get();
                    }
            }
        }
        // Each write uses the same mask as the read that produced its value, so a view is only
        // touched when its value was computed again in this pass.
        if ((dirtyFlags & 0x250L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, preSaleAuthor);
        }
        if ((dirtyFlags & 0x218L) != 0) {

            this.titleView.setTextColor(preSaleIsNightTitleViewColor);
            BaseBindingAdapter.backgroundColor(this.divider, preSaleIsNightDividerColor);
            this.titleText.setTextColor(preSaleIsNightTitleTextColor);
            this.dateView.setTextColor(preSaleIsNightDateViewColor);
            this.priceView.setTextColor(preSaleIsNightPriceViewColor);
        }
        if ((dirtyFlags & 0x215L) != 0) {

            // leftIcon receives both the link and the placeholder, so a change to either one
            // reloads the image.
            ImageBindingAdapter.bindImageLink(this.leftIcon, preSaleImageLink, preSalePlaceholder);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // rightIcon follows isAudioType, and is given false when the model or that field is
            // null.
            BaseBindingAdapter.visible(this.rightIcon, preSaleVisible);
        }
        if ((dirtyFlags & 0x230L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, preSaleSubtitle);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            TextViewBindingAdapter.setText(this.dateView, preSaleDescription);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            TextViewBindingAdapter.setText(this.priceView, preSaleExtra);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
