/*
 * Binds a ReaderTrialLockItem onto a locked-trial card: a cover image, several text rows, a
 * divider, and a buy button whose label is a currency string followed by the item's price. setItem
 * and the observable callbacks only set bits in mDirtyFlags and request a rebind; executeBindings
 * takes and clears those bits, reads the observables they cover and writes the affected views. The
 * item's nightMode flag picks between two colors or drawables for most views and decides whether
 * the divider alpha comes from the day or the night observable. Eight observables are registered
 * under local ids 0 to 7, and bit 0x100 means a full refresh.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.reader.ReaderTrialLockItem;

/**
 * Dirty bits follow the local ids, bit = 1 << id: 0x1 studyTrans, 0x2 authorName, 0x4 nightMode,
 * 0x8 item, 0x10 courseTime, 0x20 night alpha, 0x40 day alpha, 0x80 price, plus 0x100 for a full
 * refresh. Higher bits are set only on the local copy inside executeBindings and never reach
 * mDirtyFlags.
 */
public class TrialLockBinding extends ItemReaderTrialLockBinding {

    /**
     * Both tables are null, so every view arrives through the bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    /**
     * Taken from bindings index 0; it receives only the mode-dependent background color.
     */
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Receives its own mode-dependent background color, separate from the root's.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Gets the buy click listener, the price label and a ripple background picked by mode; its
     * resources also supply the currency string.
     */
    @NonNull
    public final TextView buyButton;

    /**
     * Only id 2 is routed to setItem; any other id returns false with nothing changed, and a value
     * of the wrong type under id 2 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setItem((ReaderTrialLockItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Collects twelve views; indexes 0, 1 and 11 stay in this class as root, content layout and
     * buy button, and the rest go to the superclass.
     */
    public TrialLockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIds));
    }
    public TrialLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight is the number of local observable ids, matching cases 0 to 7 in onFieldChange,
        // followed by nine views in the order the superclass constructor takes them.
        super(bindingComponent, root, 8
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (SerifBoldTextView) bindings[3]
            , (View) bindings[4]
            );
        this.cover.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.buyButton = (TextView) bindings[11];
        this.buyButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        this.hintText.setTag(null);
        this.lockTitle.setTag(null);
        this.divider.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // Schedules the first full pass at once; with no item yet, nightMode reads as false, so
        // day resources are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone is enough, because every mask built from the stored bits (0x109 up
                // to 0x1ff) contains it.
                mDirtyFlags = 0x100L;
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
    public void setItem(@Nullable ReaderTrialLockItem Item) {
        // Local id 3 carries the item; registering a new one replaces the listener on the old one.
        updateRegistration(3, Item);
        this.mItem = Item;
        synchronized(this) {
            // 0x8 is in every per-view mask (0x109, 0x10a, 0x10c, 0x16c, 0x118, 0x108, 0x188), so
            // a new item refreshes texts, colors, listener, price and divider alpha.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the local id given to updateRegistration; each cast holds only because that id
        // was registered with the matching type, and ids outside 0 to 7 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStudyTrans((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAuthorName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((ReaderTrialLockItem) object, fieldId);
            case 4 :
                return onChangeCourseTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeNightAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 6 :
                return onChangeDayAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 7 :
                return onChangePrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets a bit; 0x1 then refreshes just the count text, which shows studyTrans.
     */
    public final boolean onChangeStudyTrans(androidx.databinding.ObservableField<java.lang.String> StudyTrans, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 reaches only the hint text, which shows authorName.
     */
    public final boolean onChangeAuthorName(androidx.databinding.ObservableField<java.lang.String> AuthorName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 lies in both 0x10c and 0x16c, so a mode switch repaints every color and drawable and
     * also picks the divider alpha again.
     */
    public final boolean onChangeNightMode(androidx.databinding.ObservableBoolean NightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    /**
     * A change reported by the item itself redirties the same views as setItem.
     */
    public final boolean onChangeViewModel(ReaderTrialLockItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes only the subtitle text, which shows courseTime.
     */
    public final boolean onChangeCourseTime(androidx.databinding.ObservableField<java.lang.String> CourseTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 lies in 0x16c but not in 0x10c, so a night alpha change re-reads nightMode and
     * reapplies the divider alpha without touching colors.
     */
    public final boolean onChangeNightAlpha(androidx.databinding.ObservableFloat NightAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 works like 0x20, but for the day alpha.
     */
    public final boolean onChangeDayAlpha(androidx.databinding.ObservableFloat DayAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 rebuilds only the buy button label.
     */
    public final boolean onChangePrice(androidx.databinding.ObservableField<java.lang.String> Price, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and cleared under the lock, so bits set while the views are being
        // written wait for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderTrialLockItem viewModel = mItem;
        int subtitleTextColor;
        boolean dayMode;
        String viewModelAuthorNameGet;
        int priceTextColor;
        Drawable buyButtonBackground;
        int contentBackgroundColor;
        View.OnClickListener viewModelBuyClickListener;
        String priceLabel;
        int rootBackgroundColor;
        Drawable coverDrawable;
        int statusTextColor;
        int titleTextColor;
        String viewModelCourseTimeGet;
        String viewModelStudyTransGet;
        int countTextColor;
        Drawable dividerDrawable;
        int hintTextColor;
        int lockTitleColor;

        // 0x1ff spans all nine stored bits; when none is set the else branch only assigns
        // defaults, and no write block runs.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x109 is full, item or studyTrans bit; the value ends up in countText.
            if ((dirtyFlags & 0x109L) != 0) {
                    ObservableField<String> viewModelStudyTrans;
                    if (viewModel != null) {
                        // read item.studyTrans
                        viewModelStudyTrans = viewModel.studyTrans;
                    } else {
                        viewModelStudyTrans = null;
                    }
                    updateRegistration(0, viewModelStudyTrans);

                    if (viewModelStudyTrans != null) {
                        // read item.studyTrans.get()
                        viewModelStudyTransGet = viewModelStudyTrans.get();
                    } else {
                        viewModelStudyTransGet = null;
                    }
            } else {
                viewModelStudyTransGet = null;
            }
            // 0x10a is full, item or authorName bit; the value ends up in hintText.
            if ((dirtyFlags & 0x10aL) != 0) {
                    ObservableField<String> viewModelAuthorName;
                    if (viewModel != null) {
                        // read item.authorName
                        viewModelAuthorName = viewModel.authorName;
                    } else {
                        viewModelAuthorName = null;
                    }
                    updateRegistration(1, viewModelAuthorName);

                    if (viewModelAuthorName != null) {
                        // read item.authorName.get()
                        viewModelAuthorNameGet = viewModelAuthorName.get();
                    } else {
                        viewModelAuthorNameGet = null;
                    }
            } else {
                viewModelAuthorNameGet = null;
            }
            // 0x16c is 0x100 | 0x40 | 0x20 | 0x8 | 0x4, so nightMode is read for an alpha change
            // as well as for a mode or item change, because which alpha applies depends on the
            // mode. Example: dirty 0x40 enters here but fails 0x10c, so colors stay and only the
            // divider alpha is redone.
            if ((dirtyFlags & 0x16cL) != 0) {
                    ObservableBoolean viewModelNightMode;
                    if (viewModel != null) {
                        // read item.nightMode
                        viewModelNightMode = viewModel.getNightMode();
                    } else {
                        viewModelNightMode = null;
                    }
                    // Registered under id 2, so flipping the mode starts the next pass.
                    updateRegistration(2, viewModelNightMode);

                    boolean viewModelNightModeGet;
                    if (viewModelNightMode != null) {
                        // read item.nightMode.get()
                        viewModelNightModeGet = viewModelNightMode.get();
                    } else {
                        // A missing observable reads as day mode.
                        viewModelNightModeGet = false;
                    }
                if((dirtyFlags & 0x10cL) != 0) {
                    if(viewModelNightModeGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }
                // 0x10c (full, item or mode bit) decides whether colors and drawables are
                // resolved; each one is looked up through the context or resources of the view
                // that will show it.
                if ((dirtyFlags & 0x10cL) != 0) {
                    // read item.nightMode.get() ? @color/a555555 : @color/color_txt_A1A8AD
                    titleTextColor = viewModelNightModeGet ? ViewDataBinding.getColorFromResource(this.titleText, R.color.a555555)
                            : ViewDataBinding.getColorFromResource(this.titleText, R.color.color_txt_A1A8AD);
                    statusTextColor = viewModelNightModeGet ? ViewDataBinding.getColorFromResource(this.statusText, R.color.a555555)
                            : ViewDataBinding.getColorFromResource(this.statusText, R.color.color_txt_A1A8AD);
                    // read item.nightMode.get() ? @drawable/ripple_square_9b8500 : @drawable/ripple_square_f0dd71
                    buyButtonBackground = AppCompatResources.getDrawable(this.buyButton.getContext(),
                            viewModelNightModeGet ? R.drawable.ripple_square_9b8500 : R.drawable.ripple_square_f0dd71);
                    // read item.nightMode.get() ? @color/a222222 : @color/color_bg_F3F4F6
                    if (viewModelNightModeGet) {
                        contentBackgroundColor = ViewDataBinding.getColorFromResource(this.contentLayout, R.color.a222222);
                    } else {
                        contentBackgroundColor = ViewDataBinding.getColorFromResource(this.contentLayout, R.color.color_bg_F3F4F6);
                    }
                    // read item.nightMode.get() ? @color/color_txt_A1A8AD : @color/color_txt_333333
                    subtitleTextColor = viewModelNightModeGet ? ViewDataBinding.getColorFromResource(this.subtitleText, R.color.color_txt_A1A8AD)
                            : ViewDataBinding.getColorFromResource(this.subtitleText, R.color.color_txt_333333);
                    hintTextColor = viewModelNightModeGet ? ViewDataBinding.getColorFromResource(this.hintText, R.color.color_txt_A1A8AD)
                            : ViewDataBinding.getColorFromResource(this.hintText, R.color.color_txt_333333);
                    // read item.nightMode.get() ? @color/a555555 : @color/color_txt_A1A8AD
                    if (viewModelNightModeGet) {
                        priceTextColor = ViewDataBinding.getColorFromResource(this.priceText, R.color.a555555);
                    } else {
                        priceTextColor = ViewDataBinding.getColorFromResource(this.priceText, R.color.color_txt_A1A8AD);
                    }
                    // read item.nightMode.get() ? @drawable/night_trial_lock : @drawable/no_night_trial_lock
                    if (viewModelNightModeGet) {
                        coverDrawable = AppCompatResources.getDrawable(this.cover.getContext(), R.drawable.night_trial_lock);
                    } else {
                        coverDrawable = AppCompatResources.getDrawable(this.cover.getContext(), R.drawable.no_night_trial_lock);
                    }
                    // read item.nightMode.get() ? @color/color_txt_A1A8AD : @color/color_txt_333333
                    if (viewModelNightModeGet) {
                        countTextColor = ViewDataBinding.getColorFromResource(this.countText, R.color.color_txt_A1A8AD);
                    } else {
                        countTextColor = ViewDataBinding.getColorFromResource(this.countText, R.color.color_txt_333333);
                    }
                    if (viewModelNightModeGet) {
                        lockTitleColor = ViewDataBinding.getColorFromResource(this.lockTitle, R.color.color_txt_A1A8AD);
                    } else {
                        lockTitleColor = ViewDataBinding.getColorFromResource(this.lockTitle, R.color.color_txt_333333);
                    }
                    // read item.nightMode.get() ? @color/a191919 : @color/color_bg_FFFFFF
                    if (viewModelNightModeGet) {
                        rootBackgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, R.color.a191919);
                    } else {
                        rootBackgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, R.color.color_bg_FFFFFF);
                    }
                } else {
                    // Placeholders for an alpha-only pass; the write block tests the same 0x10c
                    // mask, so they are never applied.
                    priceTextColor = 0;
                    rootBackgroundColor = 0;
                    titleTextColor = 0;
                    coverDrawable = null;
                    statusTextColor = 0;
                    buyButtonBackground = null;
                    countTextColor = 0;
                    subtitleTextColor = 0;
                    hintTextColor = 0;
                    lockTitleColor = 0;
                    contentBackgroundColor = 0;
                }
                // The inverse of the night flag; it selects the divider drawable and which alpha
                // observable is read.
                dayMode = !viewModelNightModeGet;
                // Sets 0x4000000 for day or 0x2000000 for night on the local copy; those bits
                // alone decide which alpha is read after this block. Example: nightMode false
                // gives dayMode true, so 0x4000000 is set and getLightAlpha is read.
                if((dirtyFlags & 0x16cL) != 0) {
                    if(dayMode) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x10cL) != 0) {
                    dirtyFlags |= dayMode ? 0x100000000L : 0x80000000L;
                }
                if ((dirtyFlags & 0x10cL) != 0) {
                    // read !item.nightMode.get() ? @drawable/shape_line_black : @drawable/shape_line_white
                    if (dayMode) {
                        dividerDrawable = AppCompatResources.getDrawable(this.divider.getContext(), R.drawable.shape_line_black);
                    } else {
                        dividerDrawable = AppCompatResources.getDrawable(this.divider.getContext(), R.drawable.shape_line_white);
                    }
                } else {
                    dividerDrawable = null;
                }
            } else {
                // With no mode, alpha, item or full bit set, these defaults are never written,
                // because the writes that use them test 0x10c or 0x16c.
                dividerDrawable = null;
                hintTextColor = 0;
                rootBackgroundColor = 0;
                priceTextColor = 0;
                dayMode = false;
                statusTextColor = 0;
                coverDrawable = null;
                buyButtonBackground = null;
                countTextColor = 0;
                subtitleTextColor = 0;
                titleTextColor = 0;
                lockTitleColor = 0;
                contentBackgroundColor = 0;
            }
            // 0x118 is full, item or courseTime bit; the value goes to subtitleText.
            if ((dirtyFlags & 0x118L) != 0) {
                    ObservableField<String> viewModelCourseTime;
                    if (viewModel != null) {
                        // read item.courseTime
                        viewModelCourseTime = viewModel.courseTime;
                    } else {
                        viewModelCourseTime = null;
                    }
                    updateRegistration(4, viewModelCourseTime);

                    if (viewModelCourseTime != null) {
                        // read item.courseTime.get()
                        viewModelCourseTimeGet = viewModelCourseTime.get();
                    } else {
                        viewModelCourseTimeGet = null;
                    }
            } else {
                viewModelCourseTimeGet = null;
            }
            // Built only on a full refresh or a new item; with no item it stays null, and the buy
            // button's listener is cleared.
            if ((dirtyFlags & 0x108L) != 0 && viewModel != null) {
                // read item.createBuyClickListener
                viewModelBuyClickListener = viewModel.createClickListener();
            } else {
                viewModelBuyClickListener = null;
            }
            // 0x188 is full, item or price bit; the price observable is re-registered under id 7
            // before the label is built.
            if ((dirtyFlags & 0x188L) != 0) {
                    ObservableField<String> viewModelPrice;
                    if (viewModel != null) {
                        // read item.price
                        viewModelPrice = viewModel.price;
                    } else {
                        viewModelPrice = null;
                    }
                    updateRegistration(7, viewModelPrice);
                    String viewModelPriceGet = viewModelPrice != null ? viewModelPrice.get() : null;
                    // currency symbol followed by the price
                    priceLabel = this.buyButton.getResources().getString(R.string.menu_renminbi) + viewModelPriceGet;
            } else {
                priceLabel = null;
            }
        } else {
            lockTitleColor = 0;
            buyButtonBackground = null;
            countTextColor = 0;
            coverDrawable = null;
            priceTextColor = 0;
            rootBackgroundColor = 0;
            dayMode = false;
            titleTextColor = 0;
            statusTextColor = 0;
            contentBackgroundColor = 0;
            hintTextColor = 0;
            subtitleTextColor = 0;
            viewModelStudyTransGet = null;
            viewModelCourseTimeGet = null;
            priceLabel = null;
            viewModelBuyClickListener = null;
            dividerDrawable = null;
            viewModelAuthorNameGet = null;
        }
        // Used only when no mode-related bit is set, and then the divider alpha is not written.
        float defaultAlpha = 0.0F;
        float viewModelNightAlphaGet;
        // Only the alpha for the current mode is read and registered; a registration made for the
        // other mode's observable in an earlier pass stays, and a change to it sets 0x20 or 0x40,
        // which re-enters the mode block and reapplies the current mode's value.
        if ((dirtyFlags & 0x2000000L) != 0) {
            ObservableFloat viewModelNightAlpha;
            if (viewModel != null) {
                // read item.nightAlpha
                viewModelNightAlpha = viewModel.getDarkAlpha();
            } else {
                viewModelNightAlpha = null;
            }
            updateRegistration(5, viewModelNightAlpha);
            if (viewModelNightAlpha != null) {
                viewModelNightAlphaGet = viewModelNightAlpha.get();
            } else {
                // A missing item or observable yields 0, which makes the divider fully transparent
                // in night mode.
                viewModelNightAlphaGet = 0.0F;
            }
        } else {
            viewModelNightAlphaGet = 0.0F;
        }
        float viewModelDayAlphaGet;
        if ((dirtyFlags & 0x4000000L) != 0) {
            ObservableFloat viewModelDayAlpha;
            if (viewModel != null) {
                // read item.dayAlpha
                viewModelDayAlpha = viewModel.getLightAlpha();
            } else {
                viewModelDayAlpha = null;
            }
            updateRegistration(6, viewModelDayAlpha);
            if (viewModelDayAlpha != null) {
                viewModelDayAlphaGet = viewModelDayAlpha.get();
            } else {
                viewModelDayAlphaGet = 0.0F;
            }
        } else {
            // Likewise, without a day alpha the value is 0, so a null item in day mode also leaves
            // the divider transparent.
            viewModelDayAlphaGet = 0.0F;
        }
        // Same bits as the mode read above; when none is set the alphas and dayMode are defaults
        // and the divider alpha is left alone.
        long nightModeFlags = dirtyFlags & 0x16cL;
        // Example: nightMode true with night alpha 0.3 gives dayMode false and dividerAlpha 0.3;
        // with no mode bit set the result is 0 but is not applied.
        float dividerAlpha = nightModeFlags != 0 ? dayMode ? viewModelDayAlphaGet : viewModelNightAlphaGet : defaultAlpha;
        // Every mode-dependent view, the divider drawable included, is written together under the
        // mask that resolved them.
        if ((dirtyFlags & 0x10cL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.cover, coverDrawable);
            BaseBindingAdapter.backgroundColor(this.rootLayout, rootBackgroundColor);
            BaseBindingAdapter.backgroundColor(this.contentLayout, contentBackgroundColor);
            ViewBindingAdapter.setBackground(this.buyButton, buyButtonBackground);
            this.titleText.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
            this.priceText.setTextColor(priceTextColor);
            this.countText.setTextColor(countTextColor);
            this.statusText.setTextColor(statusTextColor);
            this.hintText.setTextColor(hintTextColor);
            this.lockTitle.setTextColor(lockTitleColor);
            ViewBindingAdapter.setBackground(this.divider, dividerDrawable);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.buyButton.setOnClickListener(viewModelBuyClickListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.buyButton, priceLabel);
        }
        // courseTime, studyTrans and authorName go to subtitleText, countText and hintText; each
        // write tests the same mask as its read.
        if ((dirtyFlags & 0x118L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelCourseTimeGet);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.countText, viewModelStudyTransGet);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelAuthorNameGet);
        }
        // View.setAlpha exists from API level 11, so the alpha is applied only on that level or
        // newer, and only when a mode-related bit was set.
        if (nightModeFlags != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.divider.setAlpha(dividerAlpha);
        }
    }
    /**
     * Starts with every bit set, so the binding is pending from construction until the
     * constructor's invalidateAll narrows it to 0x100.
     */
    public long mDirtyFlags = -1L;
}
