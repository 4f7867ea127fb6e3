/*
 * Binds one coupon list row to a ChooseCouponViewModel: texts, colors, backgrounds, a selection
 * CheckBox and an expandable brief section. Nine observable slots hold the view model and eight of
 * its fields. A change in any slot sets that slot's own bit in mDirtyFlags. executeBindings
 * re-reads only the fields whose own bit, the view-model bit 0x8 or the full-invalidation bit
 * 0x200 is set, and writes only the views tied to them. The CheckBox is two-way: a user click
 * flows back into viewModel.selected through checkedListener, which in turn marks the selected
 * slot dirty.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel.ChooseCouponViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class CouponItemBinding2 extends ChooseCouponItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 13 is found by view id rather than by tag, and is handed to the parent class as a
        // LinearLayout.
        sViewsWithIds.put(R.id.ll_brief_btn, 13);
    }
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.widget.LinearLayout couponLayout;
    @NonNull
    public final android.widget.LinearLayout briefLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView codeText;
    @NonNull
    public final com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView serifNameText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView originText;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView expireText;
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.ImageView iconView;
    // Inverse Binding Event Handlers
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        // Runs when the CheckBox's checked state changes and copies isChecked into
        // viewModel.selected; with a null view model or a null selected field the change is
        // dropped. The set notifies slot 1 and schedules a rebind, and
        // CompoundButtonBindingAdapter.setChecked then leaves the box alone because the value
        // already matches, so the round trip stops there.
        @Override
        public void onChange() {
            // Inverse of viewModel.selected
            //         is viewModel.selected.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox.isChecked();
            // localize variables for thread safety
            ChooseCouponViewModel viewModel = mCouponItem;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.selected
            ObservableField<Boolean> viewModelSelected = null;
            // viewModel.selected != null
            boolean viewModelSelectedJavaLangObjectNull = false;
            // viewModel.selected.set((java.lang.Boolean) callbackArg_0)
            boolean viewModelSelectedCallbackArg_0 = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSelected = viewModel.selected;

                viewModelSelectedJavaLangObjectNull = (viewModelSelected) != (null);
                if (viewModelSelectedJavaLangObjectNull) {

                    viewModelSelectedCallbackArg_0 = ViewDataBinding.safeUnbox(callbackArg_0);

                    viewModelSelected.set(viewModelSelectedCallbackArg_0);
                }
            }
        }
    };
    // holder for flag of ViewDataBinding.
    public long mDirtyFlags = -1L;

    public CouponItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps fourteen views, indexes 0 to 13: indexes 0 to 12 come from tags in the layout and
        // 13 from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public CouponItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 reserves observable slots 0 to 8, one per change bit 0x1 to 0x100.
        super(bindingComponent, root, 9
                , (android.widget.CheckBox) bindings[9]
                , (android.widget.LinearLayout) bindings[13]
        );
        this.checkBox.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.couponLayout = (android.widget.LinearLayout) bindings[1];
        this.couponLayout.setTag(null);
        this.briefLayout = (android.widget.LinearLayout) bindings[10];
        this.briefLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[11];
        this.titleText.setTag(null);
        this.codeText = (android.widget.TextView) bindings[12];
        this.codeText.setTag(null);
        this.serifNameText = (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[2];
        this.serifNameText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[3];
        this.priceText.setTag(null);
        this.originText = (android.widget.TextView) bindings[4];
        this.originText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[5];
        this.valueText.setTag(null);
        this.expireText = (android.widget.TextView) bindings[6];
        this.expireText.setTag(null);
        this.actionText = (android.widget.TextView) bindings[7];
        this.actionText.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[8];
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every update mask, so it refreshes every view; it is also the only
            // bit that installs checkedListener, so that listener is set after construction and
            // after any later invalidateAll.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted here; any other id returns false.
        if (2 == variableId) {
            setCouponItem((ChooseCouponViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCouponItem(@Nullable ChooseCouponViewModel mCouponItem) {
        // Slot 3 watches the view model itself, so a whole-object change reported by it also lands
        // in bit 0x8.
        updateRegistration(3, mCouponItem);
        this.mCouponItem = mCouponItem;
        synchronized (this) {
            // 0x8 is in every update mask, so setting a new item re-reads every field; for example
            // 0x8 & 0x209 is nonzero, so the expiry text is refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Each handler in this group sets only its own slot's bit for field id 0, the whole-object
     * change, and returns true so a rebind is scheduled; any other field id returns false.
     */
    public final boolean onViewModelChanged(ChooseCouponViewModel viewModel, int fieldId) {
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

    public final boolean onSubtitleChanged(ObservableField<String> subtitle, int fieldId) {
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

    public final boolean onSelectedChanged(ObservableField<Boolean> selected, int fieldId) {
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

    public final boolean onExpireEndTimeChanged(ObservableField<String> expireEndTime, int fieldId) {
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

    public final boolean onNightChanged(ObservableBoolean night, int fieldId) {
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

    public final boolean onExpandedChanged(ObservableField<Boolean> expanded, int fieldId) {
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

    public final boolean onDetailChanged(ObservableField<String> detail, int fieldId) {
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

    public final boolean onSubtitleRuleChanged(ObservableField<String> subtitleRule, int fieldId) {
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

    public final boolean onTitleChanged(ObservableField<String> title, int fieldId) {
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slot numbers passed to updateRegistration in executeBindings,
        // and each case casts the object to the type registered in that slot.
        switch (localFieldId) {
            case 0:
                return onExpireEndTimeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onSelectedChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onViewModelChanged((ChooseCouponViewModel) object, fieldId);
            case 4:
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onSubtitleRuleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onDetailChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onExpandedChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the lock lets a change that arrives during this pass set
            // new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ChooseCouponViewModel viewModel = mCouponItem;
        // Each value starts as null, false or 0 and keeps that default when the view model or its
        // field is null.
        ObservableField<String> viewModelExpireEndTime = null;
        String viewModelExpireEndTimeGet = null;
        ObservableBoolean viewModelNight = null;
        boolean viewModelNightGet = false;
        Drawable couponBackground = null;
        Drawable checkBoxDrawableBottom = null;
        int briefBackgroundColor = 0;
        int titleTextColor = 0;
        int codeTextColor = 0;
        int serifNameTextColor = 0;
        int priceTextColor = 0;
        int originTextColor = 0;
        int valueTextColor = 0;
        int expireTextColor = 0;
        int actionTextColor = 0;
        View.OnClickListener viewModelCreateChooseListener = null;
        View.OnClickListener viewModelCreateExpandListener = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        ObservableField<String> viewModelSubtitleRule = null;
        String viewModelSubtitleRuleGet = null;
        ObservableField<String> viewModelDetail = null;
        String viewModelDetailGet = null;
        ObservableField<String> viewModelSubtitle = null;
        String viewModelSubtitleGet = null;
        ObservableField<Boolean> viewModelSelected = null;
        Boolean viewModelSelectedGet = null;
        boolean javaLangBooleanFalseViewModelSelectedGet = false;
        ObservableField<Boolean> viewModelExpanded = null;
        Boolean viewModelExpandedGet = null;
        boolean safeUnboxViewModelExpandedGet = false;
        int visibleDecision = 0;
        Drawable expandIconDrawable = null;

        // 0x3ff covers all ten change bits; when none is set nothing is read, and no write step
        // below matches either.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x209 is full invalidation, view model or expireEndTime; a change to expireEndTime
            // alone (0x1) re-reads only this field and updates only expireText.
            if ((dirtyFlags & 0x209L) != 0) {
                if (viewModel != null) {
                    viewModelExpireEndTime = viewModel.expireEndTime;
                }
                // Registration is redone on each pass so a new view model moves slot 0 to its own
                // field; a null view model or field empties the slot and the text becomes null.
                updateRegistration(0, viewModelExpireEndTime);

                if (viewModelExpireEndTime != null) {
                    viewModelExpireEndTimeGet = viewModelExpireEndTime.get();
                }
            }
            if ((dirtyFlags & 0x20cL) != 0) {
                if (viewModel != null) {
                    viewModelNight = viewModel.isNight;
                }
                updateRegistration(2, viewModelNight);

                if (viewModelNight != null) {
                    viewModelNightGet = viewModelNight.get();
                }
                if ((dirtyFlags & 0x20cL) != 0) {
                    // The day or night bits chosen here lie above 0x3ff and are kept only in the
                    // local copy of the flags.
                    if (viewModelNightGet) {
                        dirtyFlags |= 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L
                                | 0x2000000L | 0x20000000L | 0x80000000L | 0x200000000L;
                    } else {
                        dirtyFlags |= 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L
                                | 0x1000000L | 0x10000000L | 0x40000000L | 0x100000000L;
                    }
                }
                // day and night take the same resources here
                valueTextColor = getColorFromResource(this.valueText, R.color.color_txt_C6B178);
                // Drawables are looked up through AppCompatResources with the context of the view
                // they are set on.
                couponBackground = AppCompatResources.getDrawable(this.couponLayout.getContext(), R.drawable.coupon_bg);
                checkBoxDrawableBottom = AppCompatResources.getDrawable(this.checkBox.getContext(), R.drawable.address_selector_checked);
                priceTextColor = getColorFromResource(this.priceText, R.color.color_txt_C6B178);
                codeTextColor = getColorFromResource(this.codeText, R.color.color_txt_A1A8AD);
                serifNameTextColor = getColorFromResource(this.serifNameText, R.color.color_txt_C6B178);
                originTextColor = getColorFromResource(this.originText, R.color.color_txt_28354A);
                briefBackgroundColor = getColorFromResource(this.briefLayout, R.color.color_bg_FFFFFF);
                // Both branches of the condition give the same color, so actionText gets it in
                // either mode.
                actionTextColor = viewModelNightGet
                        ? getColorFromResource(this.actionText, R.color.color_txt_A1A8AD)
                        : getColorFromResource(this.actionText, R.color.color_txt_A1A8AD);
                expireTextColor = getColorFromResource(this.expireText, R.color.color_txt_A1A8AD);
                titleTextColor = getColorFromResource(this.titleText, R.color.color_txt_2E4E6F);
            }
            // The listeners depend only on the view model, hence the mask 0x208; a null view model
            // leaves both null, and the writes below then clear the click listeners.
            if ((dirtyFlags & 0x208L) != 0) {
                if (viewModel != null) {
                    viewModelCreateChooseListener = viewModel.createChooseListener();
                    viewModelCreateExpandListener = viewModel.createExpandListener();
                }
            }
            // viewModel.title is read under slot 4 and shown in valueText further down.
            if ((dirtyFlags & 0x218L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(4, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // viewModel.rule is read under slot 5 and shown in codeText.
            if ((dirtyFlags & 0x228L) != 0) {
                if (viewModel != null) {
                    viewModelSubtitleRule = viewModel.rule;
                }
                updateRegistration(5, viewModelSubtitleRule);

                if (viewModelSubtitleRule != null) {
                    viewModelSubtitleRuleGet = viewModelSubtitleRule.get();
                }
            }
            // viewModel.discount is read under slot 6 and shown in serifNameText.
            if ((dirtyFlags & 0x248L) != 0) {
                if (viewModel != null) {
                    viewModelDetail = viewModel.discount;
                }
                updateRegistration(6, viewModelDetail);

                if (viewModelDetail != null) {
                    viewModelDetailGet = viewModelDetail.get();
                }
            }
            // viewModel.atLeast is read under slot 7 and shown in originText.
            if ((dirtyFlags & 0x288L) != 0) {
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.atLeast;
                }
                updateRegistration(7, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x20aL) != 0) {
                if (viewModel != null) {
                    viewModelSelected = viewModel.selected;
                }
                updateRegistration(1, viewModelSelected);

                if (viewModelSelected != null) {
                    viewModelSelectedGet = viewModelSelected.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing selection shows the box
                // unchecked.
                javaLangBooleanFalseViewModelSelectedGet = ViewDataBinding.safeUnbox(viewModelSelectedGet);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    viewModelExpanded = viewModel.expanded;
                }
                updateRegistration(8, viewModelExpanded);

                if (viewModelExpanded != null) {
                    viewModelExpandedGet = viewModelExpanded.get();
                }
                // The same null-to-false rule applies: expanded null or false gives GONE and the
                // down icon, true gives VISIBLE and the up icon.
                safeUnboxViewModelExpandedGet = ViewDataBinding.safeUnbox(viewModelExpandedGet);
                if ((dirtyFlags & 0x308L) != 0) {
                    if (safeUnboxViewModelExpandedGet) {
                        // These expanded-state bits are added only to the local flags and are not
                        // tested afterwards.
                        dirtyFlags |= 0x8000000L | 0x800000000L;
                    } else {
                        dirtyFlags |= 0x4000000L | 0x400000000L;
                    }
                }
                visibleDecision = safeUnboxViewModelExpandedGet ? View.VISIBLE : View.GONE;
                expandIconDrawable = AppCompatResources.getDrawable(this.iconView.getContext(), safeUnboxViewModelExpandedGet
                        ? R.drawable.coupon_des_up
                        : R.drawable.coupon_des_down);
            }
        }

        // Writes start here; each one tests the same mask its value was computed under, so a view
        // never receives a default left from a block that did not run.
        if ((dirtyFlags & 0x20aL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, javaLangBooleanFalseViewModelSelectedGet);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            // The drawable goes in as the CheckBox's bottom compound drawable, since CheckBox is a
            // TextView subclass.
            TextViewBindingAdapter.setDrawableBottom(this.checkBox, checkBoxDrawableBottom);
            ViewBindingAdapter.setBackground(this.couponLayout, couponBackground);
            BaseBindingAdapter.backgroundColor(this.briefLayout, briefBackgroundColor);
            this.titleText.setTextColor(titleTextColor);
            this.codeText.setTextColor(codeTextColor);
            this.serifNameText.setTextColor(serifNameTextColor);
            this.priceText.setTextColor(priceTextColor);
            this.originText.setTextColor(originTextColor);
            this.valueText.setTextColor(valueTextColor);
            this.expireText.setTextColor(expireTextColor);
            this.actionText.setTextColor(actionTextColor);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // checkBox and couponLayout share the choose listener, and actionText and iconView
            // share the expand listener, so both views in each pair trigger the same handler.
            this.checkBox.setOnClickListener(viewModelCreateChooseListener);
            // 给couponLayout(android.widget.LinearLayout) 设置点击事件
            this.couponLayout.setOnClickListener(viewModelCreateChooseListener);
            this.actionText.setOnClickListener(viewModelCreateExpandListener);
            this.iconView.setOnClickListener(viewModelCreateExpandListener);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // No plain OnCheckedChangeListener is given, so the box's checked-change handling only
            // forwards to checkedListener.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The brief section and the arrow icon both follow expanded and are written together
            // under mask 0x308.
            BaseBindingAdapter.visibility(this.briefLayout, visibleDecision);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, expandIconDrawable);
        }
        if ((dirtyFlags & 0x228L) != 0) {
            // codeText shows the rule field, not the code field its name suggests, because it
            // follows slot 5.
            TextViewBindingAdapter.setText(this.codeText, viewModelSubtitleRuleGet);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            TextViewBindingAdapter.setText(this.serifNameText, viewModelDetailGet);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            TextViewBindingAdapter.setText(this.originText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x218L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // expireText follows slot 0 and shows null when the view model or its expireEndTime
            // field is null.
            TextViewBindingAdapter.setText(this.expireText, viewModelExpireEndTimeGet);
        }
    }
}
