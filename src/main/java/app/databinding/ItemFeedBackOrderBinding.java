/*
 * Binds the item_feed_back_order layout, whose one exposed view is a single TextView, to an
 * OrderTextModel. Instances come from inflating the layout or from binding an existing view, and
 * each path ends in a ViewDataBinding helper keyed by item_feed_back_order.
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

import app.feedback.OrderTextModel;

import com.elrelor.android.R;

public abstract class ItemFeedBackOrderBinding extends ViewDataBinding {

    /**
     * The only child view exposed; any other view in the layout is reachable only through the
     * root.
     */
    @NonNull
    public final TextView tvOrderFeedback;

    public ItemFeedBackOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView tvOrderFeedback) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once after super runs, so it is fixed for the binding's lifetime.
        this.tvOrderFeedback = tvOrderFeedback;
    }

    public static ItemFeedBackOrderBinding from(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFeedBackOrderBinding bindView(@NonNull View view, @Nullable Object _bindingComponent) {
        // Throws ClassCastException if the library binds this layout id to a type that is not a
        // subclass of this class.
        return (ItemFeedBackOrderBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_feed_back_order);
    }

    @NonNull
    public static ItemFeedBackOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFeedBackOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFeedBackOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ItemFeedBackOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_feed_back_order, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemFeedBackOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (ItemFeedBackOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_feed_back_order, null, false, _bindingComponent);
    }

    /**
     * Implemented by the subclass; getViewModel below reads the field directly and does not go
     * through this method.
     */
    public abstract void setViewModel(@Nullable OrderTextModel viewModel);

    @Nullable
    public OrderTextModel getViewModel() {
        return viewModel;
    }

    /**
     * Public and mutable, and null until assigned.
     */
    @Bindable
    public OrderTextModel viewModel;
}
