/*
 * Binds a purchase dialog from a BuyBookViewModel: texts for coin, total price, order subject,
 * amount to pay, deduction hint and credit deduction, two click listeners, and two views whose
 * visibility swaps with a loaded flag. The item and seven of its observables each own a listener
 * slot. Their callbacks set one dirty bit under the lock and return true so that a rebind is
 * scheduled, while setItem and invalidateAll request one directly. executeBindings snapshots the
 * bits, then re-reads and re-registers only the observables whose bit, the item bit or the
 * full-refresh bit is set, and writes each view under the same mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.share2.BuyBookViewModel;

public class WalletBalanceBinding extends ItemDialogBuyBookBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Views with an id but no bound value are found by id and placed in slots 9 to 17, after
        // the tagged slots 0 to 8; mapBindings below allocates 18 slots to fit them.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.elrelor.android.R.id.ll_money, 9);
        VIEW_IDS.put(com.elrelor.android.R.id.sw_btn, 10);
        VIEW_IDS.put(com.elrelor.android.R.id.tv_line, 11);
        VIEW_IDS.put(com.elrelor.android.R.id.iv_v_black, 12);
        VIEW_IDS.put(com.elrelor.android.R.id.tv_total, 13);
        VIEW_IDS.put(com.elrelor.android.R.id.tv_v_balance, 14);
        VIEW_IDS.put(com.elrelor.android.R.id.iv_v_grey, 15);
        VIEW_IDS.put(com.elrelor.android.R.id.loading_group, 16);
        VIEW_IDS.put(com.elrelor.android.R.id.loading_view, 17);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleView;
    // bit set of bindings that still have to be evaluated
    public long dirtyFlags = -1L;

    public WalletBalanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES, VIEW_IDS));
    }

    /**
     * The parent receives the sixteen views it holds, in the order its constructor expects; slots
     * 0 and 1 become the two fields declared here.
     */
    public WalletBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight is the observable slot count, 0 to 7, matching the cases in onFieldChange; it is
        // separate from the 18 view slots.
        super(bindingComponent, root, 8
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[9]
                , (com.zhy.android.percent.support.PercentLinearLayout) bindings[16]
                , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[17]
                , (com.suke.widget.SwitchButton) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[8]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        // Tags are cleared only on views that were located by tag; slots 9 to 17 were located by
        // id.
        this.balanceText.setTag(null);
        this.priceText.setTag(null);
        this.descText.setTag(null);
        this.originalPriceText.setTag(null);
        this.titleText.setTag(null);
        this.totalText.setTag(null);
        this.cancelText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit legend by slot: 0x1 coin, 0x2 scoreDisabled, 0x4 item, 0x8 totalPrice, 0x10
            // orderSubject, 0x20 needPayPrice, 0x40 loaded, 0x80 discount, 0x100 full refresh;
            // every mask in executeBindings contains 0x104, so a new item or invalidateAll reaches
            // every view.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including the initial -1 before the constructor's invalidateAll
        // replaces it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 2 is the only one accepted, and setItem notifies with that same id; any other id
     * returns false so the caller knows it was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 2 : {
                setItem((app.share2.BuyBookViewModel) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable app.share2.BuyBookViewModel Item) {
        // The item sits in slot 2, so its whole-object changes come back through onFieldChange
        // case 2 and set 0x4.
        updateRegistration(2, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBalanceText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSwitchChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((app.share2.BuyBookViewModel) object, fieldId);
            case 3 :
                return onChangeTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeDeductionHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDeductionTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeCreditLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeBalanceText(androidx.databinding.ObservableField<java.lang.String> BalanceTextObj, int fieldId) {
        // Only field id 0, the catch-all change notification, marks the slot dirty; the same
        // pattern holds for every handler below.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModel(app.share2.BuyBookViewModel ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeDeductionHint(androidx.databinding.ObservableField<java.lang.String> DeductionHintObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeDeductionTitle(androidx.databinding.ObservableField<java.lang.String> DeductionTitleObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeLoading(androidx.databinding.ObservableBoolean LoadingObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeCreditLabel(androidx.databinding.ObservableField<java.lang.String> CreditLabelObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeTotal(androidx.databinding.ObservableField<java.lang.String> TotalObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSwitchChecked(androidx.databinding.ObservableBoolean SwitchCheckedObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BuyBookViewModel viewModel = this.item;
        View.OnClickListener viewModelEmptyClickListener = null;
        View.OnClickListener viewModelCallbackClickListener = null;
        String coinObjGet = null;
        String deductionHintText = null;
        String totalPriceObjGet = null;
        String orderSubjectObjGet = null;
        String needPayPriceGet = null;
        int loadingVisibility = 0;
        int notLoadingVisibility = 0;
        String creditDeductionText = null;

        // Example: when only the discount field changes, the snapshot is 0x80; of all the masks
        // only 0x184 shares a bit with it, so only descText is rewritten.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Listeners have no observable slot, so they are re-read only when the item changes or
            // on a full refresh.
            if ((dirtyFlags & 0x104L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyClickListener
                    viewModelEmptyClickListener = viewModel.getEmptyClickListener();
                    // read viewModel.callbackClickListener
                    viewModelCallbackClickListener = viewModel.getCallbackClickListener();
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                ObservableField<String> coinObj = null;

                if (viewModel != null) {
                    // read viewModel.coin
                    coinObj = viewModel.coin;
                }
                // Re-registering on every pass points slot 0 at the current item's coin field;
                // with a null item it drops the earlier listener and the text stays null.
                updateRegistration(0, coinObj);

                if (coinObj != null) {
                    // read viewModel.coin.get()
                    coinObjGet = coinObj.get();
                }
            }
            // A missing item or field leaves scoreDisabledGet false, which picks the deduction
            // hint string; true picks the un-physical string, and both are loaded from
            // originalPriceText's resources.
            if ((dirtyFlags & 0x106L) != 0) {
                ObservableBoolean scoreDisabledObj = null;
                boolean scoreDisabledGet = false;

                if (viewModel != null) {
                    // read viewModel.scoreDisabled
                    scoreDisabledObj = viewModel.scoreDisabled;
                }
                updateRegistration(1, scoreDisabledObj);

                if (scoreDisabledObj != null) {
                    // read viewModel.scoreDisabled.get()
                    scoreDisabledGet = scoreDisabledObj.get();
                }
                if((dirtyFlags & 0x106L) != 0) {
                    if(scoreDisabledGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read viewModel.scoreDisabled ? getResources().getString(R.string.menu_deduction_un_physical) : getResources().getString(R.string.menu_deduction_hint)
                deductionHintText = scoreDisabledGet ? originalPriceText.getResources().getString(R.string.menu_deduction_un_physical) : originalPriceText.getResources().getString(R.string.menu_deduction_hint);
            }
            // Slot 3 holds totalPrice, and its value is written to titleView.
            if ((dirtyFlags & 0x10cL) != 0) {
                ObservableField<String> priceObj = null;

                if (viewModel != null) {
                    // read viewModel.totalPrice
                    priceObj = viewModel.totalPrice;
                }
                updateRegistration(3, priceObj);

                if (priceObj != null) {
                    // read viewModel.totalPrice.get()
                    totalPriceObjGet = priceObj.get();
                }
            }
            // Slot 4 holds the orderSubject field, so its change arrives through the handler that
            // sets 0x10.
            if ((dirtyFlags & 0x114L) != 0) {
                ObservableField<String> balanceTextObj = null;

                if (viewModel != null) {
                    // read viewModel.orderSubject
                    balanceTextObj = viewModel.orderSubject;
                }
                updateRegistration(4, balanceTextObj);

                if (balanceTextObj != null) {
                    // read viewModel.orderSubject.get()
                    orderSubjectObjGet = balanceTextObj.get();
                }
            }
            // Slot 5 holds needPayPrice, and its value is written to totalText.
            if ((dirtyFlags & 0x124L) != 0) {
                ObservableField<String> needPayPriceObj = null;

                if (viewModel != null) {
                    // read viewModel.needPayPrice
                    needPayPriceObj = viewModel.needPayPrice;
                }
                updateRegistration(5, needPayPriceObj);

                if (needPayPriceObj != null) {
                    // read viewModel.needPayPrice.get()
                    needPayPriceGet = needPayPriceObj.get();
                }
            }
            // Slot 6 holds the item's loaded field, and its handler sets 0x40.
            if ((dirtyFlags & 0x144L) != 0) {
                ObservableBoolean loadingObj = null;
                boolean loadingGet = false;

                if (viewModel != null) {
                    // read viewModel.loading
                    loadingObj = viewModel.loaded;
                }
                updateRegistration(6, loadingObj);

                if (loadingObj != null) {
                    // read viewModel.loading.get()
                    loadingGet = loadingObj.get();
                }
                if((dirtyFlags & 0x144L) != 0) {
                    if(loadingGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x144L) != 0) {
                    if(!loadingGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                loadingVisibility = loadingGet ? android.view.View.VISIBLE : android.view.View.GONE;

                // read viewModel.loading.get() ? View.INVISIBLE : View.VISIBLE
                notLoadingVisibility = loadingGet ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            // The credit deduction label is the menu_credit_deduction string followed by the
            // discount; with no item or a null discount, Java string concatenation appends the
            // word null.
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> discountObj = null;
                String discountObjGet = null;

                if (viewModel != null) {
                    // read viewModel.discount
                    discountObj = viewModel.discount;
                }
                updateRegistration(7, discountObj);

                if (discountObj != null) {
                    // read viewModel.discount.get()
                    discountObjGet = discountObj.get();
                }

                // read getResources().getString(R.string.menu_credit_deduction) + viewModel.discount.get()
                creditDeductionText = descText.getResources().getString(R.string.menu_credit_deduction) + discountObjGet;
            }
        }
        // Every value is computed before any view is written, and each write sits behind the mask
        // that computed its value, so a view whose inputs did not change keeps its current state.
        if ((dirtyFlags & 0x10cL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, totalPriceObjGet);
        }
        if ((dirtyFlags & 0x114L) != 0) {

            TextViewBindingAdapter.setText(this.balanceText, orderSubjectObjGet);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            // A null item leaves both listeners null, which removes any earlier click handlers.
            this.priceText.setOnClickListener(viewModelCallbackClickListener);
            this.titleText.setOnClickListener(viewModelEmptyClickListener);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            // When loaded is true, VISIBLE goes to titleText and INVISIBLE to priceText, so
            // priceText keeps its space. When loaded is false, priceText gets VISIBLE and
            // titleText gets GONE, and a null item also gives false.
            BaseBindingAdapter.visibility(this.priceText, notLoadingVisibility);
            BaseBindingAdapter.visibility(this.titleText, loadingVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.descText, creditDeductionText);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            // The hint is written whenever the scoreDisabled flag, the item or a full refresh is
            // dirty, including the first pass, where a null item yields the default hint.
            TextViewBindingAdapter.setText(this.originalPriceText, deductionHintText);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            TextViewBindingAdapter.setText(this.totalText, needPayPriceGet);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            TextViewBindingAdapter.setText(this.cancelText, coinObjGet);
        }
    }
}
