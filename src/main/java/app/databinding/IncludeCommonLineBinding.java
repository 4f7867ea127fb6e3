/*
 * Attaches a LayoutViewModel to the include_common_line layout through data binding. The class
 * declares no view fields, so the only state it holds is the bindable model. Instances come from
 * the static inflate and bind methods, which use a single layout id.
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

import com.elrelor.android.R;

import app.widget.LayoutViewModel;

public abstract class IncludeCommonLineBinding extends ViewDataBinding {

    @Bindable
    public LayoutViewModel model;

    /**
     * No views are passed, because this class exposes no id-bearing children. Only the root and
     * observable count go to the base class.
     */
    public IncludeCommonLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The generated subclass supplies the body that records the model and triggers a rebind.
     */
    public abstract void setModel(@Nullable LayoutViewModel model);

    @Nullable
    public LayoutViewModel getModel() {
        // Returns the current field value, which is null until assigned.
        return model;
    }

    @NonNull
    public static IncludeCommonLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeCommonLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeCommonLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the root is not attached anywhere.
        return (IncludeCommonLineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_line, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static IncludeCommonLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (IncludeCommonLineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_line, root, attachToRoot, bindingComponent);
    }
    public static IncludeCommonLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeCommonLineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from include_common_line.
        return (IncludeCommonLineBinding)bind(bindingComponent, view, R.layout.include_common_line);
    }
}
