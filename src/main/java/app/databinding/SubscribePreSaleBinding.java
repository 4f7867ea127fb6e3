/*
 * Binds the item_subscribe_pre_sale layout to a SubscriptionItemViewModel. It exposes a bold serif
 * title, a FrameLayout container, a divider, and date and price TextViews as final fields. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that
 * layout id. Overloads without a component use DataBindingUtil.getDefaultComponent(). A concrete
 * subclass supplies setPreSale, and getPreSale returns mPreSale.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.book.viewmodel.SubscriptionItemViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public abstract class SubscribePreSaleBinding extends ViewDataBinding {
    @NonNull
    public final SerifBoldTextView titleView;
    /**
     * containerView is typed as FrameLayout, so callers can add child views to it directly.
     */
    @NonNull
    public final FrameLayout containerView;
    /**
     * divider is typed only as View, so only base View operations such as visibility are available
     * on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView priceView;
    /**
     * Holds the bound view model. It is null until assigned, and getPreSale returns it as is.
     */
    @Nullable
    @Bindable
    public SubscriptionItemViewModel mPreSale;

    /**
     * Views are taken by position: title, container, divider, date, price. Date and price are both
     * TextViews, so swapping them still compiles but fills the wrong fields.
     */
    public SubscribePreSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SerifBoldTextView titleView, FrameLayout containerView, View divider,
            TextView dateView, TextView priceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.containerView = containerView;
        this.divider = divider;
        this.dateView = dateView;
        this.priceView = priceView;
    }

    /**
     * Abstract: the concrete subclass decides how the view model reaches the five views.
     */
    public abstract void setPreSale(@Nullable SubscriptionItemViewModel preSale);

    @Nullable
    public SubscriptionItemViewModel getPreSale() {
        return mPreSale;
    }

    @NonNull
    public static SubscribePreSaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubscribePreSaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate paths end here or in the next overload. The next one always passes a null parent
     * and false, giving a detached view.
     */
    @NonNull
    @Deprecated
    public static SubscribePreSaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SubscribePreSaleBinding>inflateInternal(inflater, R.layout.item_subscribe_pre_sale,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SubscribePreSaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SubscribePreSaleBinding>inflateInternal(inflater, R.layout.item_subscribe_pre_sale, null, false, component);
    }

    public static SubscribePreSaleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to an existing view; the cast assumes that view was built from
     * item_subscribe_pre_sale.
     */
    @Deprecated
    public static SubscribePreSaleBinding bind(@NonNull View view, @Nullable Object component) {
        return (SubscribePreSaleBinding)bind(component, view, R.layout.item_subscribe_pre_sale);
    }
}
