/*
 * Shows a pay amount and a pay button bound to one PayAmountViewModel: the amount text, the colors
 * and backgrounds of all three views, and the button's click listener. setAmount and the model's
 * coins and isNight observables set bits in mDirtyFlags and request a rebind, with onFieldChange
 * routing callbacks by local field id. executeBindings takes and clears those bits under the lock,
 * re-registers the current observables and writes only the views whose mask matches.
 * invalidateAll, called last in the constructor, sets the bit 0x8 that every mask includes, so the
 * first pass fills every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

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

import app.viewmodel.PayAmountViewModel;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class PriceBinding extends MinePayAmountBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView payButton;

    // one bit per observed field, 0x8 requests the full initial bind
    public long mDirtyFlags = -1L;
    public PriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public PriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 here is the count of local field ids, 0 to 2 in onFieldChange; the three views come
        // from slots 0 to 2.
        super(bindingComponent, root, 3
            );
        this.rootLayout =  (LinearLayout)  bindings[0];
        this.rootLayout .setTag(null);
        this.amountText =  (android.widget.TextView)  bindings[1];
        this.amountText .setTag(null);
        this.payButton =  (android.widget.TextView)  bindings[2];
        this.payButton .setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x8 so every mask in executeBindings matches on the
                // next pass.
                mDirtyFlags = 8L;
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
            // Only variable id 2 is accepted; it goes through setAmount so registration and the
            // dirty bit stay consistent.
            if (2 == variableId) {

                setAmount((PayAmountViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setAmount(@Nullable PayAmountViewModel Amount) {
        // Local field id 2 follows the model object itself; bit 0x4 is in all three apply masks,
        // so a new model refreshes the text, the colors and the listener.
        updateRegistration(2, Amount);
        this.amount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to bits as follows: 0 coins 0x1, 1 isNight 0x2, 2 the model 0x4; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAmount((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIsNight((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((PayAmountViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(PayAmountViewModel amount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsNight(ObservableBoolean isNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAmount(ObservableField<java.lang.String> Amount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayAmountViewModel viewModel = amount;
        View.OnClickListener viewModelOnClickListener = null;
        java.lang.String amountTextString = null;
        int payButtonTextColor = 0;
        int amountTextColor = 0;
        int rootLayoutBackgroundColor = 0;
        Drawable payButtonBackground = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // A listener is requested from the model only when the model or full-bind bit (mask
            // 0xc) is set; a null model gives null, which clears the button's listener.
            viewModelOnClickListener = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.createClickListener() : null;
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<java.lang.String> viewModelAmount = null;
                if (viewModel != null) {
                    viewModelAmount = viewModel.coins;
                }
                updateRegistration(0, viewModelAmount);
                java.lang.String amountGetValue = viewModelAmount != null ? viewModelAmount.get() : null;
                // The amount text is the menu_pay_amount string resource followed by the coins
                // value, rebuilt under mask 0xd (full bind, model or coins).
                amountTextString = amountText.getResources().getString(R.string.menu_pay_amount) + amountGetValue;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean viewModelIsNight = null;
                if (viewModel != null) {
                    viewModelIsNight = viewModel.isNight;
                }
                updateRegistration(1, viewModelIsNight);
                // A missing isNight observable counts as false. The chosen bit group goes only
                // into the local copy, and the colors and drawable are resolved from each view's
                // resources under mask 0xe.
                boolean isNight = viewModelIsNight != null ? viewModelIsNight.get() : false;
                if(isNight) {
                    dirtyFlags |= 0x20L | 0x80L | 0x200L | 0x800L;
                }
                else {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L;
                }
                payButtonTextColor = ViewDataBinding.getColorFromResource(payButton, R.color.color_txt_333333);
                rootLayoutBackgroundColor = ViewDataBinding.getColorFromResource(rootLayout, R.color.color_bg_FFFFFF);
                amountTextColor = ViewDataBinding.getColorFromResource(amountText, R.color.color_txt_333333);
                payButtonBackground = AppCompatResources.getDrawable(payButton.getContext(), R.drawable.ripple_corner_f0dd71_dp100);
            }
        }

        // Each apply block uses the same mask as its compute block, so views only receive values
        // computed in this pass; for example, a coins-only change (0x1) updates the amount text
        // and leaves the colors and listener as they were.
        if ((dirtyFlags & 0xeL) != 0) {
            BaseBindingAdapter.backgroundColor(this.rootLayout, rootLayoutBackgroundColor);
            this.amountText.setTextColor(amountTextColor);
            ViewBindingAdapter.setBackground(this.payButton, payButtonBackground);
            this.payButton.setTextColor(payButtonTextColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.amountText, amountTextString);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.payButton.setOnClickListener(viewModelOnClickListener);
        }
    }

}
