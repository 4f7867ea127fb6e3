/*
 * Binds the item_mine_recharge_record layout to a RechargeRecordViewModel and exposes two text
 * views. Instances come from inflate or from, and each of these ends in a ViewDataBinding helper
 * keyed by this layout id. The view references are fixed at construction, while the view model is
 * a mutable public field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.RechargeRecordViewModel;

import com.elrelor.android.R;

public abstract class ItemMineRechargeRecordBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvAmount;

    /**
     * Both parameters are TextView, so date must come before amount or the two fields are swapped
     * with no compile error.
     */
    public ItemMineRechargeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView tvDate,
                                         TextView tvAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDate = tvDate;
        this.tvAmount = tvAmount;
    }

    public static ItemMineRechargeRecordBinding from(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMineRechargeRecordBinding bindView(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast holds only if the library maps item_mine_recharge_record to a subclass of this
        // type.
        return (ItemMineRechargeRecordBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_mine_recharge_record);
    }

    @NonNull
    public static ItemMineRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMineRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMineRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ItemMineRechargeRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mine_recharge_record, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemMineRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // A null parent with attachToRoot false returns a detached root that the caller must
        // attach itself.
        return (ItemMineRechargeRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mine_recharge_record, null, false, _bindingComponent);
    }

    public abstract void setViewModel(@Nullable RechargeRecordViewModel viewModel);

    @Nullable
    public RechargeRecordViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Public and non-final, and null until assigned; getViewModel reports its current value.
     */
    @Bindable
    public RechargeRecordViewModel viewModel;
}
