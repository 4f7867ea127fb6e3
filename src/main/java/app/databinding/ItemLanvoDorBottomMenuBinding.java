/*
 * Binds a reader bottom-menu layout to a ReaderBottomMenuViewModel and exposes a single frame
 * container. Every factory uses the item_lead_reader_bottom_menu layout id, and each path ends in
 * a ViewDataBinding helper.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.reader.ReaderBottomMenuViewModel;

import com.elrelor.android.R;

public abstract class ItemLanvoDorBottomMenuBinding extends ViewDataBinding {

    /**
     * The only child view exposed, typed as FrameLayout.
     */
    @NonNull
    public final FrameLayout flMenu;

    public ItemLanvoDorBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           FrameLayout flMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flMenu = flMenu;
    }

    public static ItemLanvoDorBottomMenuBinding from(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLanvoDorBottomMenuBinding bindView(@NonNull View view, @Nullable Object _bindingComponent) {
        // Uses item_lead_reader_bottom_menu, the same id as both inflateInternal calls below;
        // changing one without the others would make bind and inflate work on different layouts.
        return (ItemLanvoDorBottomMenuBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_lead_reader_bottom_menu);
    }

    @NonNull
    public static ItemLanvoDorBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLanvoDorBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLanvoDorBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With attachToRoot true, the inflated view is added to root as part of inflation.
        return (ItemLanvoDorBottomMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_lead_reader_bottom_menu, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemLanvoDorBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (ItemLanvoDorBottomMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_lead_reader_bottom_menu, null, false, _bindingComponent);
    }

    /**
     * Left to the subclass; getViewModel only reads the field below.
     */
    public abstract void setViewModel(@Nullable ReaderBottomMenuViewModel viewModel);

    @Nullable
    public ReaderBottomMenuViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Public and non-final, so it can be assigned without setViewModel; it starts as null.
     */
    @Bindable
    public ReaderBottomMenuViewModel viewModel;
}
