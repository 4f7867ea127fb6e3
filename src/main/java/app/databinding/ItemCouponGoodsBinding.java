/*
 * Binds the item_coupon_goods layout to a CouponGoodsViewModel2 and exposes an image, a container
 * and four text views. Callers either inflate the layout or attach to an existing view with from,
 * and both routes end in a ViewDataBinding helper keyed by item_coupon_goods. The view references
 * are fixed at construction, while the view model lives in a public @Bindable field read by
 * getViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.CouponGoodsViewModel2;

import com.elrelor.android.R;

public abstract class ItemCouponGoodsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvSales;

    /**
     * tvName comes first here but third in the field list, and four parameters are TextView, so a
     * subclass must follow this parameter order exactly or the name, price, original price and
     * sales fields get mixed up.
     */
    public ItemCouponGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView tvName,
                                  ImageView ivImage,
                                  LinearLayout llContainer,
                                  TextView tvPrice,
                                  TextView tvOriginalPrice,
                                  TextView tvSales) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.ivImage = ivImage;
        this.llContainer = llContainer;
        this.tvPrice = tvPrice;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvSales = tvSales;
    }

    public static ItemCouponGoodsBinding from(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCouponGoodsBinding bindView(@NonNull View view, @Nullable Object _bindingComponent) {
        // Fails with ClassCastException if the binding the library creates for this layout id is
        // not a subclass of this type.
        return (ItemCouponGoodsBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_coupon_goods);
    }

    @NonNull
    public static ItemCouponGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCouponGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, LayoutInflater applies root's layout params
        // to the inflated view but does not add it to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCouponGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ItemCouponGoodsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_coupon_goods, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemCouponGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (ItemCouponGoodsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_coupon_goods, null, false, _bindingComponent);
    }

    public abstract void setViewModel(@Nullable CouponGoodsViewModel2 viewModel);

    @Nullable
    public CouponGoodsViewModel2 getViewModel() {
        return viewModel;
    }

    /**
     * Public and non-final, so it can change after binding; getViewModel reports whatever was last
     * assigned.
     */
    @Bindable
    public CouponGoodsViewModel2 viewModel;
}
