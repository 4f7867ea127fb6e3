/*
 * Binds the item_dialog_select_common_bottom layout to a CommonBottomDialogViewModel without
 * exposing any child view as a field, so only the root view held by ViewDataBinding is reachable.
 * Every inflate and from path ends in a ViewDataBinding helper keyed by this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.share2.CommonBottomDialogViewModel;

import com.elrelor.android.R;

public abstract class ItemDialogSelectCommonBottomBinding extends ViewDataBinding {

    /**
     * Takes only the three base arguments, because no view in this layout is exposed as a field.
     */
    public ItemDialogSelectCommonBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ItemDialogSelectCommonBottomBinding from(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDialogSelectCommonBottomBinding bindView(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast succeeds only if the library's binding for this layout id is a subclass of this
        // type.
        return (ItemDialogSelectCommonBottomBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_dialog_select_common_bottom);
    }

    @NonNull
    public static ItemDialogSelectCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDialogSelectCommonBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDialogSelectCommonBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ItemDialogSelectCommonBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dialog_select_common_bottom, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemDialogSelectCommonBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // A null parent with attachToRoot false returns a detached root; the caller must add it to
        // a parent itself.
        return (ItemDialogSelectCommonBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dialog_select_common_bottom, null, false, _bindingComponent);
    }

    /**
     * Left to the subclass; this class keeps the model only in the field read by getViewModel.
     */
    public abstract void setViewModel(@Nullable CommonBottomDialogViewModel viewModel);

    @Nullable
    public CommonBottomDialogViewModel getViewModel() {
        return viewModel;
    }

    @Bindable
    public CommonBottomDialogViewModel viewModel;
}
