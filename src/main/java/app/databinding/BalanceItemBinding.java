/*
 * Keeps the views of a recharge-record row in step with a RechargeRecordViewModel through Android
 * data binding. The view model and four of its observables are watched as local fields 0–4, and
 * each change ORs one bit into mDirtyFlags and asks for a rebind: 0x1 date, 0x2 night mode, 0x4
 * view model, 0x8 amount, 0x10 balance, with 0x20 meaning a full rebind. executeBindings takes and
 * clears those bits under the object lock. It then recomputes only the values whose masks
 * intersect them and writes just those views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.RechargeRecordViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * DataBinder implementation.
 */
public class BalanceItemBinding extends ItemMineRechargeRecordBinding {
    
    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * Null because all five mapped views carry binding tags, so no lookup by plain id is needed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction. The
     * constructor's invalidateAll then replaces this with the single full-rebind bit 0x20.
     */
    public long mDirtyFlags = -1L;

    /**
     * Views declared by this subclass; tvAmount and tvDate are fields of the parent binding.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View iconView;
    @NonNull
    public final TextView balanceText;
    
    /**
     * Finds the five tagged views under root (slots 0–4) and passes them to the array constructor.
     */
    public BalanceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    public BalanceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields this binding registers (ids 0 through 4),
        // which sizes the parent's table of field listeners. Slots 3 and 2 go to the parent's two
        // text views.
        super(bindingComponent, root, 5
                , (TextView) bindings[3]
                , (TextView) bindings[2]
            );
        this.balanceText = (TextView) bindings[4];
        // Clears the binding tag that mapBindings used to find this view, so the view is not taken
        // for a tagged binding view again.
        this.balanceText.setTag(null);
        this.iconView = (View) bindings[1];
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAmount.setTag(null);
        this.tvDate.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it from that view.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the scheduled first pass can write
        // every view.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: earlier bits, including the initial -1, are replaced by
                // 0x20. Every mask in executeBindings contains 0x20, so all values are recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Locks on this, as every writer of mDirtyFlags does, so the read sees a consistent value.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 belongs to this layout. Any other id returns false, which tells the
        // caller the variable was not set.
        if (2 == variableId) {
            setViewModel((RechargeRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RechargeRecordViewModel ViewModel) {
        // Moves the observer from the old view model to the new one under local field 2, so later
        // whole-object changes reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every section mask (0x25, 0x26, 0x2c, 0x34), so a new view model
            // refreshes the date, colours, amount and balance.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id given in updateRegistration. Returning true makes the
        // parent schedule a rebind; false leaves the flags as they are.
        switch (localFieldId) {
            case 0 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((RechargeRecordViewModel) object, fieldId);
            case 3 :
                return onChangeRecharge((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeBalance((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeName(ObservableField<String> ViewModelName, int fieldId) {
        // Field id 0 means the whole observable changed, which is what ObservableField.set
        // reports; any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNightMode(ObservableBoolean ViewModelNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(RechargeRecordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecharge(ObservableField<String> ViewModelRecharge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBalance(ObservableField<String> ViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock. A change that arrives during this pass
            // then sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RechargeRecordViewModel ViewModel = viewModel;
        String balanceTextValue = null;
        int tvAmountTextColor;
        int tvDateTextColor;
        String tvAmountText;
        String tvDateText;
        int balanceTextColor;
        int iconViewColor;

        // 0x3f covers all six bits. When none is set, every value stays null or 0 and no view is
        // written.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x25 is date 0x1, view model 0x4 and full 0x20. Example: if only payAmount changed,
            // the flags are 0x8, and 0x8 & 0x25 is 0, so the date text is left alone.
            if ((dirtyFlags & 0x25L) != 0) {
                ObservableField<String> ViewModelName;
                if (ViewModel != null) {
                    ViewModelName = ViewModel.updatedDate;
                } else {
                    ViewModelName = null;
                }
                // Re-registers on each pass so the observer follows the field of the current view
                // model; passing null drops the observation.
                updateRegistration(0, ViewModelName);
                String viewModelNameGet = ViewModelName != null ? ViewModelName.get() : null;
                // The date text is the localized menu_recharge string followed directly by the
                // field value, with no separator.
                tvDateText = this.tvDate.getResources().getString(R.string.menu_recharge) + viewModelNameGet;
            } else {
                tvDateText = null;
            }
            // 0x26 is night 0x2, view model 0x4 and full 0x20; only then are the four colours
            // resolved from resources.
            long nightModeFlags = dirtyFlags & 0x26L;
            if (nightModeFlags != 0) {
                ObservableBoolean ViewModelNightMode;
                if (ViewModel != null) {
                    ViewModelNightMode = ViewModel.isNight;
                } else {
                    ViewModelNightMode = null;
                }
                updateRegistration(1, ViewModelNightMode);
                boolean viewModelNightModeGet = ViewModelNightMode != null ? ViewModelNightMode.get() : false;
                if (nightModeFlags != 0) {
                    if (viewModelNightModeGet) {
                        dirtyFlags |= 0x80L | 0x200L | 0x800L | 0x2000L;
                    } else {
                        dirtyFlags |= 0x40L | 0x100L | 0x400L | 0x1000L;
                    }
                }
                iconViewColor = ViewDataBinding.getColorFromResource(this.iconView, R.color.color_bg_D3D7DA);
                tvAmountTextColor = ViewDataBinding.getColorFromResource(this.tvAmount, R.color.color_txt_333333);
                tvDateTextColor = ViewDataBinding.getColorFromResource(this.tvDate, R.color.color_txt_333333);
                balanceTextColor = ViewDataBinding.getColorFromResource(this.balanceText, R.color.color_txt_A1A8AD);
            } else {
                // These zeros never reach a view: the colour writes below use the same 0x26 mask,
                // so they run only after real colours were loaded.
                tvDateTextColor = 0;
                tvAmountTextColor = 0;
                balanceTextColor = 0;
                iconViewColor = 0;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                ObservableField<String> ViewModelRecharge;
                if (ViewModel != null) {
                    ViewModelRecharge = ViewModel.payAmount;
                } else {
                    ViewModelRecharge = null;
                }
                // Observed as local field 3, so a new amount sets bit 0x8 through
                // onChangeRecharge.
                updateRegistration(3, ViewModelRecharge);
                if (ViewModelRecharge != null) {
                    tvAmountText = ViewModelRecharge.get();
                } else {
                    tvAmountText = null;
                }
            } else {
                tvAmountText = null;
            }
            // 0x34 is balance 0x10, view model 0x4 and full 0x20.
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> ViewModelBalance;
                if (ViewModel != null) {
                    ViewModelBalance = ViewModel.coins;
                } else {
                    ViewModelBalance = null;
                }
                updateRegistration(4, ViewModelBalance);
                if (ViewModelBalance != null) {
                    balanceTextValue = ViewModelBalance.get();
                }
                // Joins the localized menu_balance string and the coin value with a single space.
                balanceTextValue = this.balanceText.getResources().getString(R.string.menu_balance) + " " + balanceTextValue;
            }
        } else {
            balanceTextValue = null;
            tvDateText = null;
            tvAmountText = null;
            balanceTextColor = 0;
            tvDateTextColor = 0;
            iconViewColor = 0;
            tvAmountTextColor = 0;
        }

        // Each write is guarded by the same mask that computed its value, so only views whose
        // inputs changed are touched.
        if ((dirtyFlags & 0x26L) != 0) {
            BaseBindingAdapter.backgroundColor(this.iconView, iconViewColor);
            this.balanceText.setTextColor(balanceTextColor);
            this.tvAmount.setTextColor(tvAmountTextColor);
            this.tvDate.setTextColor(tvDateTextColor);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.balanceText, balanceTextValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.tvAmount, tvAmountText);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.tvDate, tvDateText);
        }
    }
}
