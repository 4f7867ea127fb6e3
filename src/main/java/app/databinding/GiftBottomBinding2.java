/*
 * Binds a ClassBookBottomMenuViewModel to a bottom-menu layout of fourteen view slots. It sets
 * price and button texts, a promotion image, night-mode colours, click listeners and the
 * visibility of several sections. setItem, setVariable and the observable callbacks only set bits
 * in mDirtyFlags under a lock and ask for a rebind. executeBindings later snapshots and clears
 * those bits and reads just the view-model values whose bits are set. It re-registers each
 * observable it reads so later changes reach onFieldChange, then writes only the affected views.
 * The item bit 0x10 and the full-rebind bit 0x1000 are part of every property mask, so replacing
 * the item refreshes everything.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.book.viewmodel.ClassBookBottomMenuViewModel;
import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Adds eight views of its own to the six handed to the ItemClassBookBottomMenuBinding constructor;
 * mItem and views such as hours, layoutSelf and viewBottomBar come from that base class.
 */
public class GiftBottomBinding2 extends ItemClassBookBottomMenuBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_sub_tip gets slot 13 so mapBindings can find it by id; no expression here uses it,
        // and it is only passed on to the base constructor.
        sViewsWithIds.put(R.id.tv_sub_tip, 13);
    }
    // One bit per observed field (0x1 - 0x800), plus 0x1000 for a full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView noLimit;
    @NonNull
    public final ImageView number;
    @NonNull
    public final FrameLayout pointer;
    @NonNull
    public final TextView priceDesc;
    @NonNull
    public final View productSummary;
    @NonNull
    public final LinearLayout productTitle;
    @NonNull
    public final TextView rxText;

    public GiftBottomBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-entry array from the inflated root, indexed by the slots the
        // constructor below casts from; the included-layouts argument is null, so no included
        // layout is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public GiftBottomBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots (0-11) this binding can register, matching the
        // cases in onFieldChange; hours, layoutCountdown, layoutSelf, tvFreeTrial and
        // viewBottomBar used below are base-class fields filled from these six views.
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Each bound view's tag is cleared once the view is captured, so the marker tags used to
        // locate views do not remain on them.
        this.hours.setTag(null);
        this.layoutCountdown.setTag(null);
        this.layoutSelf.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noLimit = (TextView) bindings[10];
        this.noLimit.setTag(null);
        this.number = (ImageView) bindings[12];
        this.number.setTag(null);
        this.pointer = (FrameLayout) bindings[2];
        this.pointer.setTag(null);
        this.priceDesc = (TextView) bindings[5];
        this.priceDesc.setTag(null);
        this.productSummary = (View) bindings[6];
        this.productSummary.setTag(null);
        this.productTitle = (LinearLayout) bindings[8];
        this.productTitle.setTag(null);
        this.rxText = (TextView) bindings[9];
        this.rxText.setTag(null);
        this.tvFreeTrial.setTag(null);
        this.viewBottomBar.setTag(null);
        // Associates this binding with the root view so the data binding library can find it again
        // from that view.
        setRootTag(root);
        // Forces the first executeBindings to read every value and write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x1000 alone is enough because it is in every property
                // mask tested in executeBindings.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts; executeBindings zeroes the field, so this turns false only once a
            // pass has started.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ClassBookBottomMenuViewModel viewModel) {
        // Slot 4 observes the view model object itself; registering a new one drops the listener
        // on the old, and null leaves the slot empty.
        updateRegistration(4, viewModel);
        this.mItem = viewModel;
        synchronized(this) {
            // Only 0x10 is set, but every property mask includes it, so all values are re-read
            // from the new item.
            mDirtyFlags |= 0x10L;
        }
        // 2 is the variable id that setVariable also accepts for this item.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is ignored and reported as false, so the caller learns the variable is not
        // part of this layout.
        if (2 == variableId) {
            setItem((app.book.viewmodel.ClassBookBottomMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot N holds whatever
        // executeBindings registered under N: slot 1 holds freeTrialText and slot 11 holds
        // isCoupon. The handler names are therefore only labels for the bit each one sets. An
        // unknown slot returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeIsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIsNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((app.book.viewmodel.ClassBookBottomMenuViewModel) object, fieldId);
            case 5 :
                return onChangeIsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeIsActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeIsBadge((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeIsNew((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIsEnabled(androidx.databinding.ObservableBoolean IsEnabled, int fieldId) {
        // fieldId 0 is the all-properties id that ObservableBoolean and ObservableField report
        // when set; any other id is ignored and returns false. Every handler below has this shape
        // with its own bit, 0x2 up to 0x800, and returning true makes the base class request a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsNight(androidx.databinding.ObservableBoolean IsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses the same bit as setItem, so a notification with id 0 from the view model re-reads every
     * value bound to it.
     */
    public final boolean onChangeViewModel(app.book.viewmodel.ClassBookBottomMenuViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsVisible(androidx.databinding.ObservableBoolean IsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsActive(androidx.databinding.ObservableBoolean IsActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescription(androidx.databinding.ObservableField<java.lang.String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeButtonText(androidx.databinding.ObservableField<java.lang.String> ButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsBadge(androidx.databinding.ObservableBoolean IsBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeImageUrl(androidx.databinding.ObservableField<java.lang.String> ImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsNew(androidx.databinding.ObservableBoolean IsNew, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and clear happen together under the lock, so a change arriving later in
            // this method sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassBookBottomMenuViewModel viewModel = mItem;
        View.OnClickListener viewModelGiftClickListener;
        int hoursTextColor;
        String viewModelButtonTextGet;
        String viewModelBuyBtnImageGet;
        Drawable priceDescDrawableLeft;
        View.OnClickListener viewModelSubscribeClickListener;
        int pointerBackgroundColor;
        int noLimitTextColor;
        int freeTrialTextColor;
        int priceDescTextColor;
        boolean viewModelIsNewGet;
        String viewModelFreeTrialTextGet;
        boolean viewModelIsFriendVipGet;
        String viewModelPriceTextGet;
        boolean viewModelShowBottomBarGet;
        String viewModelFriendVipPriceTextGet;
        int rxTextTextColor;
        int productTitleBackgroundColor;
        View.OnClickListener viewModelBuyClickListener;
        ObservableBoolean viewModelIsBottomBarExpanded;
        boolean viewModelIsPromotionGet;
        boolean viewModelIsBottomBarExpandedGet;

        // 0x1fff covers all thirteen stored bits; with none set, every value takes its default in
        // the else branch and no view is written.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each property is read only when its own bit, the item bit or the full bit is set,
            // e.g. 0x1011 = isBottomBarExpanded (0x1) + item (0x10) + full (0x1000).
            if ((dirtyFlags & 0x1011L) != 0) {
                if (viewModel != null) {
                    viewModelIsBottomBarExpanded = viewModel.isBottomBarExpanded;
                } else {
                    viewModelIsBottomBarExpanded = null;
                }
                // Re-registering moves the slot 0 listener to the current item's observable; with
                // a null item the slot is left empty.
                updateRegistration(0, viewModelIsBottomBarExpanded);
                if (viewModelIsBottomBarExpanded != null) {
                    viewModelIsBottomBarExpandedGet = viewModelIsBottomBarExpanded.get();
                } else {
                    // A null item or field reads as false, which hides productTitle further down.
                    viewModelIsBottomBarExpandedGet = false;
                }
            } else {
                viewModelIsBottomBarExpandedGet = false;
                viewModelIsBottomBarExpanded = null;
            }
            if ((dirtyFlags & 0x1012L) != 0) {
                ObservableField<String> viewModelFreeTrialText;
                if (viewModel != null) {
                    viewModelFreeTrialText = viewModel.freeTrialText;
                } else {
                    viewModelFreeTrialText = null;
                }
                updateRegistration(1, viewModelFreeTrialText);
                if (viewModelFreeTrialText != null) {
                    viewModelFreeTrialTextGet = viewModelFreeTrialText.get();
                } else {
                    viewModelFreeTrialTextGet = null;
                }
            } else {
                viewModelFreeTrialTextGet = null;
            }
            if ((dirtyFlags & 0x1014L) != 0) {
                ObservableField<String> viewModelFriendVipPriceText;
                if (viewModel != null) {
                    viewModelFriendVipPriceText = viewModel.getFriendVipPriceText();
                } else {
                    viewModelFriendVipPriceText = null;
                }
                updateRegistration(2, viewModelFriendVipPriceText);
                if (viewModelFriendVipPriceText != null) {
                    viewModelFriendVipPriceTextGet = viewModelFriendVipPriceText.get();
                } else {
                    viewModelFriendVipPriceTextGet = null;
                }
            } else {
                viewModelFriendVipPriceTextGet = null;
            }
            // isNight uses mask 0x1018. The bits from 0x2000 upward that it ORs into the local
            // dirtyFlags never reach mDirtyFlags. Only 0x80000 or 0x100000 is tested later, and
            // one of them is set whichever way isNight reads.
            long isNightDirtyFlags = dirtyFlags & 0x1018L;
            if (isNightDirtyFlags != 0) {
                ObservableBoolean viewModelIsNight;
                if (viewModel != null) {
                    viewModelIsNight = viewModel.isNight;
                } else {
                    viewModelIsNight = null;
                }
                updateRegistration(3, viewModelIsNight);
                boolean viewModelIsNightGet;
                if (viewModelIsNight != null) {
                    viewModelIsNightGet = viewModelIsNight.get();
                } else {
                    viewModelIsNightGet = false;
                }
                if (isNightDirtyFlags != 0) {
                    if (viewModelIsNightGet) {
                        dirtyFlags |= 0x4000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L | 0x4000000L
                                | 0x10000000L | 0x40000000L | 0x100000000L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L | 0x2000000L
                                | 0x8000000L | 0x20000000L | 0x80000000L;
                    }
                }
                // These colours are resolved from the views' contexts whenever isNight or the item
                // is dirty, and are written together in the isNight step near the end.
                rxTextTextColor = ViewDataBinding.getColorFromResource(this.rxText, R.color.color_txt_FFFFFF);
                noLimitTextColor = ViewDataBinding.getColorFromResource(this.noLimit, R.color.color_txt_FFFFFF);
                priceDescDrawableLeft = AppCompatResources.getDrawable(this.priceDesc.getContext(), R.drawable.ic_give_gift_bottom);
                freeTrialTextColor = ViewDataBinding.getColorFromResource(this.tvFreeTrial, R.color.color_txt_333333);
                pointerBackgroundColor = ViewDataBinding.getColorFromResource(this.pointer, R.color.color_bg_FFFFFF);
                productTitleBackgroundColor = ViewDataBinding.getColorFromResource(this.productTitle, R.color.color_bg_28354A);
                if (viewModelIsNightGet) {
                    hoursTextColor = ViewDataBinding.getColorFromResource(this.hours, R.color.color_txt_7B8185);
                } else {
                    hoursTextColor = ViewDataBinding.getColorFromResource(this.hours, R.color.color_txt_7B8185);
                }
                priceDescTextColor = ViewDataBinding.getColorFromResource(viewModelIsNightGet ? this.priceDesc : this.priceDesc,
                        R.color.color_txt_333333);
            } else {
                hoursTextColor = 0;
                priceDescTextColor = 0;
                pointerBackgroundColor = 0;
                productTitleBackgroundColor = 0;
                noLimitTextColor = 0;
                rxTextTextColor = 0;
                priceDescDrawableLeft = null;
                freeTrialTextColor = 0;
            }
            // The listeners come from plain getters, not observables, so they change only on
            // setItem, a view-model notification with id 0, or a full rebind; with a null item all
            // three become null and the views lose their click handlers.
            if ((dirtyFlags & 0x1010L) != 0 && viewModel != null) {
                viewModelSubscribeClickListener = viewModel.getSubscribeClickListener();
                viewModelBuyClickListener = viewModel.getBuyClickListener();
                viewModelGiftClickListener = viewModel.getGiftClickListener();
            } else {
                viewModelSubscribeClickListener = null;
                viewModelBuyClickListener = null;
                viewModelGiftClickListener = null;
            }
            if ((dirtyFlags & 0x1030L) != 0) {
                ObservableBoolean viewModelIsPromotion;
                if (viewModel != null) {
                    viewModelIsPromotion = viewModel.isPromotion;
                } else {
                    viewModelIsPromotion = null;
                }
                updateRegistration(5, viewModelIsPromotion);
                if (viewModelIsPromotion != null) {
                    viewModelIsPromotionGet = viewModelIsPromotion.get();
                } else {
                    viewModelIsPromotionGet = false;
                }
            } else {
                viewModelIsPromotionGet = false;
            }
            // Mask 0x1051 adds isBottomBarExpanded (0x1) to showBottomBar (0x40), because
            // viewBottomBar's visibility depends on both.
            long showBottomBarDirtyFlags = dirtyFlags & 0x1051L;
            if (showBottomBarDirtyFlags != 0) {
                ObservableBoolean viewModelShowBottomBar;
                if (viewModel != null) {
                    viewModelShowBottomBar = viewModel.showBottomBar;
                } else {
                    viewModelShowBottomBar = null;
                }
                updateRegistration(6, viewModelShowBottomBar);
                if (viewModelShowBottomBar != null) {
                    viewModelShowBottomBarGet = viewModelShowBottomBar.get();
                } else {
                    viewModelShowBottomBarGet = false;
                }
                if (showBottomBarDirtyFlags != 0) {
                    if (viewModelShowBottomBarGet) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        // 0x800000 marks the false case, in which isBottomBarExpanded is read
                        // again further down.
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                viewModelShowBottomBarGet = false;
            }
            if ((dirtyFlags & 0x1090L) != 0) {
                ObservableField<String> viewModelPriceText;
                if (viewModel != null) {
                    viewModelPriceText = viewModel.priceText;
                } else {
                    viewModelPriceText = null;
                }
                updateRegistration(7, viewModelPriceText);
                if (viewModelPriceText != null) {
                    viewModelPriceTextGet = viewModelPriceText.get();
                } else {
                    viewModelPriceTextGet = null;
                }
            } else {
                viewModelPriceTextGet = null;
            }
            if ((dirtyFlags & 0x1110L) != 0) {
                ObservableField<String> viewModelButtonText;
                if (viewModel != null) {
                    viewModelButtonText = viewModel.getButtonText();
                } else {
                    viewModelButtonText = null;
                }
                updateRegistration(8, viewModelButtonText);
                if (viewModelButtonText != null) {
                    viewModelButtonTextGet = viewModelButtonText.get();
                } else {
                    viewModelButtonTextGet = null;
                }
            } else {
                viewModelButtonTextGet = null;
            }
            if ((dirtyFlags & 0x1210L) != 0) {
                ObservableBoolean viewModelIsFriendVip;
                if (viewModel != null) {
                    viewModelIsFriendVip = viewModel.isFriendVip;
                } else {
                    viewModelIsFriendVip = null;
                }
                updateRegistration(9, viewModelIsFriendVip);
                if (viewModelIsFriendVip != null) {
                    viewModelIsFriendVipGet = viewModelIsFriendVip.get();
                } else {
                    viewModelIsFriendVipGet = false;
                }
            } else {
                viewModelIsFriendVipGet = false;
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                ObservableField<String> viewModelBuyBtnImage;
                if (viewModel != null) {
                    viewModelBuyBtnImage = viewModel.buyBtnImage;
                } else {
                    viewModelBuyBtnImage = null;
                }
                updateRegistration(10, viewModelBuyBtnImage);
                if (viewModelBuyBtnImage != null) {
                    viewModelBuyBtnImageGet = viewModelBuyBtnImage.get();
                } else {
                    viewModelBuyBtnImageGet = null;
                }
            } else {
                viewModelBuyBtnImageGet = null;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                ObservableBoolean viewModelIsNew;
                if (viewModel != null) {
                    // Slot 11 registers isCoupon, and its value drives the visibility of number.
                    viewModelIsNew = viewModel.isCoupon;
                } else {
                    viewModelIsNew = null;
                }
                updateRegistration(11, viewModelIsNew);
                if (viewModelIsNew != null) {
                    viewModelIsNewGet = viewModelIsNew.get();
                } else {
                    viewModelIsNewGet = false;
                }
            } else {
                viewModelIsNewGet = false;
            }
        } else {
            // Nothing relevant was dirty, so every value gets its default; the write-out steps
            // below are skipped for the same reason.
            priceDescDrawableLeft = null;
            viewModelShowBottomBarGet = false;
            hoursTextColor = 0;
            viewModelIsPromotionGet = false;
            freeTrialTextColor = 0;
            rxTextTextColor = 0;
            noLimitTextColor = 0;
            viewModelPriceTextGet = null;
            priceDescTextColor = 0;
            productTitleBackgroundColor = 0;
            pointerBackgroundColor = 0;
            viewModelBuyClickListener = null;
            viewModelIsBottomBarExpandedGet = false;
            viewModelFreeTrialTextGet = null;
            viewModelButtonTextGet = null;
            viewModelBuyBtnImageGet = null;
            viewModelIsNewGet = false;
            viewModelIsFriendVipGet = false;
            viewModelIsBottomBarExpanded = null;
            viewModelFriendVipPriceTextGet = null;
            viewModelSubscribeClickListener = null;
            viewModelGiftClickListener = null;
        }
        // The bottom bar is shown when showBottomBar is set, otherwise it follows isBottomBarExpanded
        boolean viewBottomBarVisible;
        // Runs only when showBottomBar was read as false. isBottomBarExpanded is taken from the
        // item again and re-registered in slot 0. With a null item the variable keeps what the
        // 0x1011 step left.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (viewModel != null) {
                viewModelIsBottomBarExpanded = viewModel.isBottomBarExpanded;
            }
            viewBottomBarVisible = false;
            updateRegistration(0, viewModelIsBottomBarExpanded);
            if (viewModelIsBottomBarExpanded != null) {
                viewModelIsBottomBarExpandedGet = viewModelIsBottomBarExpanded.get();
            }
        } else {
            viewBottomBarVisible = false;
        }
        // 0x80000 or 0x100000 is set whenever the isNight step ran, so the background drawable is
        // fetched then if the item is non-null; the next check leaves it null when isNight was not
        // evaluated.
        Drawable viewModelBackgroundDrawable = (dirtyFlags & 0x180000L) != 0 && viewModel != null ? viewModel.getBackgroundDrawable() : null;
        long isNightFlags = dirtyFlags & 0x1018L;
        if (isNightFlags == 0) {
            viewModelBackgroundDrawable = null;
        }
        long showBottomBarFlags = dirtyFlags & 0x1051L;
        if (showBottomBarFlags != 0) {
            // Example: showBottomBar false with isBottomBarExpanded true gives true, showBottomBar
            // true gives true, and both false or null gives false.
            viewBottomBarVisible = viewModelShowBottomBarGet ? true : viewModelIsBottomBarExpandedGet;
        }
        if ((dirtyFlags & 0x1090L) != 0) {
            // hours shows priceText here, and its visibility follows isPromotion further down.
            TextViewBindingAdapter.setText(this.hours, viewModelPriceTextGet);
        }
        // All night-dependent colours, priceDesc's left drawable and productSummary's background
        // are written as one group, so a change to isNight or the item refreshes each of them.
        if (isNightFlags != 0) {
            this.hours.setTextColor(hoursTextColor);
            this.noLimit.setTextColor(noLimitTextColor);
            BaseBindingAdapter.backgroundColor(this.pointer, pointerBackgroundColor);
            TextViewBindingAdapter.setDrawableLeft(this.priceDesc, priceDescDrawableLeft);
            this.priceDesc.setTextColor(priceDescTextColor);
            ViewBindingAdapter.setBackground(this.productSummary, viewModelBackgroundDrawable);
            BaseBindingAdapter.backgroundColor(this.productTitle, productTitleBackgroundColor);
            this.rxText.setTextColor(rxTextTextColor);
            this.tvFreeTrial.setTextColor(freeTrialTextColor);
        }
        if ((0x1030L & dirtyFlags) != 0) {
            BaseBindingAdapter.visible(this.hours, viewModelIsPromotionGet);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            // Buy goes to layoutCountdown, subscribe to layoutSelf and gift to productTitle, whose
            // visibility separately follows isBottomBarExpanded.
            this.layoutCountdown.setOnClickListener(viewModelBuyClickListener);
            this.layoutSelf.setOnClickListener(viewModelSubscribeClickListener);
            this.productTitle.setOnClickListener(viewModelGiftClickListener);
        }
        if ((dirtyFlags & 0x1014L) != 0) {
            TextViewBindingAdapter.setText(this.noLimit, viewModelFriendVipPriceTextGet);
        }
        if ((0x1210L & dirtyFlags) != 0) {
            BaseBindingAdapter.visible(this.noLimit, viewModelIsFriendVipGet);
        }
        if ((0x1810L & dirtyFlags) != 0) {
            BaseBindingAdapter.visible(this.number, viewModelIsNewGet);
        }
        if ((0x1410L & dirtyFlags) != 0) {
            // number's image comes from buyBtnImage through ImageBindingAdapter with null as the
            // third argument; its visibility was set from isCoupon just above.
            ImageBindingAdapter.bindImageLink(this.number, viewModelBuyBtnImageGet, null);
        }
        // Mask 0x1050 leaves out 0x1, so pointer, unlike viewBottomBar, ignores changes to
        // isBottomBarExpanded.
        if ((0x1050L & dirtyFlags) != 0) {
            BaseBindingAdapter.visible(this.pointer, viewModelShowBottomBarGet);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            BaseBindingAdapter.visible(this.productTitle, viewModelIsBottomBarExpandedGet);
        }
        if ((0x1110L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.rxText, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0x1012L) != 0) {
            TextViewBindingAdapter.setText(this.tvFreeTrial, viewModelFreeTrialTextGet);
        }
        // Uses the same 0x1051 mask under which viewBottomBarVisible was computed, so the value
        // written is never the unset default.
        if (showBottomBarFlags != 0) {
            BaseBindingAdapter.visible(this.viewBottomBar, viewBottomBarVisible);
        }
    }
}
