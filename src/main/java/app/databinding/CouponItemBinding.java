/*
 * Binds a coupon card layout to a CouponViewModel. Text views show the model's expiry time, status
 * label, discount, rule, title and minimum condition. Colours follow the used state and the night
 * flag, and an expanded flag switches the description panel and its arrow. setItem and eleven
 * observable slots (0 to 10) record dirty bits under the binding's lock. executeBindings copies
 * and clears them, re-reads and re-registers only the fields whose bit, the item bit 0x8 or the
 * full-rebind bit 0x800 is set, then writes each view property under the mask that produced it.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.TicketSegmentView;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowConstraintLayout;
import com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView;

import app.viewmodel.CouponViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class CouponItemBinding extends CouponBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four views found by id fill slots 12 to 15 of the 16-slot array, and all four go to the
        // parent constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_coupon, 12);
        sViewsWithIds.put(R.id.main_info, 13);
        sViewsWithIds.put(R.id.ticket_divider, 14);
        sViewsWithIds.put(R.id.ll_brief_btn, 15);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView conditionText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final LinearLayout descLayout;

    public CouponItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, one for each local field id in onFieldChange. The
        // parent stores the views passed here, including mediumText and textView1 to textView3,
        // whose tags are cleared below.
        super(bindingComponent, root, 11
            , (TextView) bindings[1]
            , (LinearLayout) bindings[15]
            , (ShadowConstraintLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (TicketSegmentView) bindings[14]
            , (TextView) bindings[8]
            , (GothamMediumTextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mediumText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[11];
        this.subtitleText.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.conditionText = (TextView) bindings[3];
        this.conditionText.setTag(null);
        this.actionText = (TextView) bindings[6];
        this.actionText.setTag(null);
        this.arrowIcon = (ImageView) bindings[7];
        this.arrowIcon.setTag(null);
        this.descLayout = (LinearLayout) bindings[9];
        this.descLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is part of every mask that executeBindings tests, so the first pass and
                // each invalidateAll refresh every view.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any stored bit counts as pending, including the full-rebind bit set by invalidateAll.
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
        // Only variable id 2 is handled; other ids return false, and a value that isn't a
        // CouponViewModel makes the cast throw ClassCastException.
        if (2 == variableId) {
            setItem((CouponViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CouponViewModel Item) {
        // Slot 3 watches the item itself. Bit 0x8 is part of every field mask, so replacing the
        // item re-reads and re-registers every field of the new model.
        updateRegistration(3, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from the updateRegistration calls in executeBindings. Each slot must
        // always hold the observable type cast here, or the cast throws ClassCastException.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItemIsNight((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((CouponViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelIsUsed((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPrice((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelTextColor((ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelDescription((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeCondition((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelIsExpanded((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(CouponViewModel ViewModel, int fieldId) {
        // Every handler below follows the same rule: only fieldId 0 sets its bit and returns true,
        // while any other property id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCondition(ObservableField<String> Condition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsUsed(ObservableField<Boolean> ViewModelIsUsed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemIsNight(ObservableBoolean ItemIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsExpanded(ObservableField<Boolean> ViewModelIsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDescription(ObservableField<String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPrice(ObservableField<String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTextColor(ObservableInt ViewModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits that stay for the next pass.
            mDirtyFlags = 0;
        }
        // mItem is read once, so every block in this pass works from the same model; a setItem
        // running meanwhile sets 0x8 again after the clear, which brings the next pass.
        CouponViewModel viewModel = mItem;
        View.OnClickListener viewModelCreateUseClickListener = null;
        View.OnClickListener viewModelCreateExpandClickListener = null;
        String viewModelNameGet = null;
        String viewModelSubtitleGet = null;
        String viewModelPriceGet = null;
        String viewModelDescriptionGet = null;
        String viewModelTitleGet = null;
        String viewModelConditionGet = null;
        int descLayoutBackgroundColor = 0;
        int subtitleTextColor = 0;
        int textView3TextColor = 0;
        int actionTextColor = 0;
        int titleTextColor = 0;
        int priceTextColor = 0;
        int conditionTextColor = 0;
        int mediumTextTextColor = 0;
        int textView2TextColor = 0;
        Drawable arrowIconDrawable = null;
        int descLayoutVisibility = 0;
        Drawable viewModelBackgroundDrawable = null;
        int viewModelTextColorGet = 0;

        // 0xfff covers all twelve stored bits. If none is set, nothing is read, and every later
        // test fails, because the bits above 0xfff are only ever added inside this block.
        if ((dirtyFlags & 0xfffL) != 0) {

            // Each block's mask is its own field bit plus 0x8 and 0x800. For example, 0x809 = 0x1
            // | 0x8 | 0x800 covers the expiry time that ends up in textView3.
            if ((dirtyFlags & 0x809L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.expireTime
                    viewModelName = viewModel.expireTime;
                }
                // Registering after reading keeps slot 0 on the current model's field; a null
                // field or null item removes the watch.
                updateRegistration(0, viewModelName);
                if (viewModelName != null) {
                    // read viewModel.expireTime.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            // The status label read here becomes textView1's text, while textView1's colour and
            // background are gated by their own masks.
            if ((dirtyFlags & 0x80aL) != 0) {
                ObservableField<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.statusLabel
                    viewModelSubtitle = viewModel.statusLabel;
                }
                updateRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    // read viewModel.statusLabel.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            // 0x84c adds the text-colour bit 0x40 to the night bit 0x4, so a text-colour-only
            // change also passes through here and sets the bits that get the colour read below.
            if ((dirtyFlags & 0x84cL) != 0) {
                ObservableBoolean viewModelIsNight = null;
                boolean viewModelIsNightGet = false;
                if (viewModel != null) {
                    // read viewModel.isNight
                    viewModelIsNight = viewModel.isNight;
                }
                updateRegistration(2, viewModelIsNight);
                if (viewModelIsNight != null) {
                    // read viewModel.isNight.get()
                    viewModelIsNightGet = viewModelIsNight.get();
                }
                // either branch marks the background drawable and the text color for reading below
                if ((dirtyFlags & 0x80cL) != 0) {
                    if (viewModelIsNightGet) {
                        dirtyFlags |= 0x20000L | 0x80000L | 0x200000L | 0x8000000L | 0x800000000L | 0x2000000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L | 0x40000L | 0x100000L | 0x4000000L | 0x400000000L | 0x1000000000L;
                    }
                }
                // Always sets either 0x400000 or 0x800000, so the 0xc00000 test below re-reads the
                // text colour whenever this block ran.
                dirtyFlags |= viewModelIsNightGet ? 0x800000L : 0x400000L;
                // These five colours come from fixed resources and are the same for either night
                // value. They are resolved for a night, item or full change (0x80c) but not for a
                // text-colour change alone.
                if ((dirtyFlags & 0x80cL) != 0) {
                    descLayoutBackgroundColor = ViewDataBinding.getColorFromResource(descLayout, R.color.color_bg_FFFFFF);
                    subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.color_txt_A1A8AD);
                    textView3TextColor = ViewDataBinding.getColorFromResource(textView3, R.color.color_txt_A1A8AD);
                    actionTextColor = ViewDataBinding.getColorFromResource(actionText, R.color.color_txt_A1A8AD);
                    titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_2E4E6F);
                }
            }
            // The listeners are rebuilt only when the item is replaced or on a full rebind. With a
            // null item both stay null, and the click listeners of the views below are set to
            // null.
            if ((dirtyFlags & 0x808L) != 0 && viewModel != null) {
                // read viewModel.createUseClickListener()
                viewModelCreateUseClickListener = viewModel.createUseClickListener();
                // read viewModel.createExpandClickListener()
                viewModelCreateExpandClickListener = viewModel.createExpandClickListener();
            }
            if ((dirtyFlags & 0x818L) != 0) {
                ObservableField<Boolean> viewModelIsUsed = null;
                if (viewModel != null) {
                    // read viewModel.isUsed
                    viewModelIsUsed = viewModel.isUsed;
                }
                updateRegistration(4, viewModelIsUsed);
                // read !viewModel.isUsed.get()
                boolean viewModelIsUsedNot = !ViewDataBinding.safeUnbox(viewModelIsUsed != null ? viewModelIsUsed.get() : null);
                if (viewModelIsUsedNot) {
                    dirtyFlags |= 0x8000L | 0x2000000L | 0x20000000L | 0x200000000L;
                }
                else {
                    dirtyFlags |= 0x4000L | 0x1000000L | 0x10000000L | 0x100000000L;
                }
                // Each pair gives its first resource to an unused coupon and color_txt_A1A8AD to a
                // used one; the four results are written together under 0x818.
                priceTextColor = viewModelIsUsedNot ? ViewDataBinding.getColorFromResource(priceText, R.color.color_txt_CFBD8C)
                        : ViewDataBinding.getColorFromResource(priceText, R.color.color_txt_A1A8AD);
                conditionTextColor = viewModelIsUsedNot ? ViewDataBinding.getColorFromResource(conditionText, R.color.color_coupon_used_condition_txt)
                        : ViewDataBinding.getColorFromResource(conditionText, R.color.color_txt_A1A8AD);
                mediumTextTextColor = viewModelIsUsedNot ? ViewDataBinding.getColorFromResource(mediumText, R.color.color_txt_CFBD8C)
                        : ViewDataBinding.getColorFromResource(mediumText, R.color.color_txt_A1A8AD);
                textView2TextColor = viewModelIsUsedNot ? ViewDataBinding.getColorFromResource(textView2, R.color.color_txt_CFBD8C)
                        : ViewDataBinding.getColorFromResource(textView2, R.color.color_txt_A1A8AD);
            }
            if ((dirtyFlags & 0x828L) != 0) {
                ObservableField<String> viewModelPrice = null;
                if (viewModel != null) {
                    // read viewModel.discount
                    viewModelPrice = viewModel.discount;
                }
                updateRegistration(5, viewModelPrice);
                if (viewModelPrice != null) {
                    // read viewModel.discount.get()
                    viewModelPriceGet = viewModelPrice.get();
                }
            }
            // The rule text read here is written to subtitleText.
            if ((dirtyFlags & 0x888L) != 0) {
                ObservableField<String> viewModelDescription = null;
                if (viewModel != null) {
                    // read viewModel.rule
                    viewModelDescription = viewModel.rule;
                }
                updateRegistration(7, viewModelDescription);
                if (viewModelDescription != null) {
                    // read viewModel.rule.get()
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }
            // The title goes to mediumText, whose colour instead follows isUsed under 0x818.
            if ((dirtyFlags & 0x908L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(8, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // The minimum condition is shown in conditionText, which is also coloured by isUsed.
            if ((dirtyFlags & 0xa08L) != 0) {
                ObservableField<String> condition = null;
                if (viewModel != null) {
                    // read viewModel.atLeast
                    condition = viewModel.atLeast;
                }
                updateRegistration(9, condition);
                if (condition != null) {
                    // read viewModel.atLeast.get()
                    viewModelConditionGet = condition.get();
                }
            }
            // Mask 0xc08 covers the expanded flag, the item and a full rebind; one expanded value
            // yields both the arrow drawable and the panel's visibility.
            if ((dirtyFlags & 0xc08L) != 0) {
                ObservableField<Boolean> viewModelIsExpanded = null;
                if (viewModel != null) {
                    // read viewModel.expanded
                    viewModelIsExpanded = viewModel.expanded;
                }
                updateRegistration(10, viewModelIsExpanded);
                // As with isUsed, a null expanded value counts as collapsed, which gives the down
                // arrow and a GONE description panel.
                boolean viewModelIsExpandedGet = ViewDataBinding.safeUnbox(viewModelIsExpanded != null ? viewModelIsExpanded.get() : null);
                if (viewModelIsExpandedGet) {
                    dirtyFlags |= 0x2000L | 0x80000000L;
                }
                else {
                    dirtyFlags |= 0x1000L | 0x40000000L;
                }
                arrowIconDrawable = AppCompatResources.getDrawable(arrowIcon.getContext(),
                        viewModelIsExpandedGet ? R.drawable.coupon_des_up : R.drawable.coupon_des_down);
                descLayoutVisibility = viewModelIsExpandedGet ? View.VISIBLE : View.GONE;
            }
        }
        // Bits 0x40000 and 0x80000 come only from the night block's 0x80c branch, so the
        // background drawable is fetched only after a night, item or full change, and never for a
        // null item.
        if ((dirtyFlags & 0xc0000L) != 0 && viewModel != null) {
            // read viewModel.getBackgroundDrawable()
            viewModelBackgroundDrawable = viewModel.getBackgroundDrawable();
        }
        if ((dirtyFlags & 0xc00000L) != 0) {
            ObservableInt viewModelTextColor = null;
            if (viewModel != null) {
                // read viewModel.getTextColor()
                viewModelTextColor = viewModel.getTextColor();
            }
            // Slot 6 is registered only here. Trace for a text-colour change alone: flags are
            // 0x40; 0x84c matches and 0x80c does not; 0x400000 or 0x800000 is added; this block
            // reads the new value; and only textView1's text colour is written.
            updateRegistration(6, viewModelTextColor);
            if (viewModelTextColor != null) {
                // read viewModel.getTextColor().get()
                viewModelTextColorGet = viewModelTextColor.get();
            }
        }
        // Each value is kept only when the same mask gates its writer below. textView1Background
        // is null when 0x80c is clear, but setBackground is skipped then as well.
        Drawable textView1Background = (dirtyFlags & 0x80cL) != 0 ? viewModelBackgroundDrawable : null;
        int textView1TextColor = (dirtyFlags & 0x84cL) != 0 ? viewModelTextColorGet : 0;

        if ((dirtyFlags & 0x908L) != 0) {
            TextViewBindingAdapter.setText(this.mediumText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x818L) != 0) {
            this.mediumText.setTextColor(mediumTextTextColor);
            this.priceText.setTextColor(priceTextColor);
            this.conditionText.setTextColor(conditionTextColor);
            this.textView2.setTextColor(textView2TextColor);
        }
        if ((dirtyFlags & 0x80cL) != 0) {
            this.titleText.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
            this.actionText.setTextColor(actionTextColor);
            // descLayout takes its colour from the fixed resource, while textView1 takes the
            // model's drawable, or null for a null item.
            BaseBindingAdapter.backgroundColor(this.descLayout, descLayoutBackgroundColor);
            ViewBindingAdapter.setBackground(this.textView1, textView1Background);
            this.textView3.setTextColor(textView3TextColor);
        }
        if ((dirtyFlags & 0x888L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            TextViewBindingAdapter.setText(this.conditionText, viewModelConditionGet);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            // The action text and the arrow share one expand listener, so either view runs it;
            // textView1 takes the use listener.
            this.actionText.setOnClickListener(viewModelCreateExpandClickListener);
            this.arrowIcon.setOnClickListener(viewModelCreateExpandClickListener);
            this.textView1.setOnClickListener(viewModelCreateUseClickListener);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.arrowIcon, arrowIconDrawable);
            // The arrow and the panel's visibility come from the same expanded value, so they
            // always change together.
            BaseBindingAdapter.visibility(this.descLayout, descLayoutVisibility);
        }
        if ((dirtyFlags & 0x80aL) != 0) {
            TextViewBindingAdapter.setText(this.textView1, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x84cL) != 0) {
            // Gated by 0x84c rather than 0x80c, so a text-colour-only change updates this one
            // colour and no other view.
            this.textView1.setTextColor(textView1TextColor);
        }
        if ((dirtyFlags & 0x828L) != 0) {
            TextViewBindingAdapter.setText(this.textView2, viewModelPriceGet);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            // The expiry time goes to textView3, whose colour comes from the fixed resource set
            // under 0x80c.
            TextViewBindingAdapter.setText(this.textView3, viewModelNameGet);
        }
    }
    // dirty flags: 0x1..0x400 follow the local field ids 0..10, 0x800 rebinds everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
