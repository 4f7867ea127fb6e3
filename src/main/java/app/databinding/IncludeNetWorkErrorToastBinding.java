/*
 * Connects a LayoutViewModel to the include_net_work_error_toast layout using data binding. Like
 * other model-only bindings, it keeps no references to child views. Callers get an instance from
 * inflate for a new tree, or from bind for an existing one, and then pass the model through
 * setModel.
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

public abstract class IncludeNetWorkErrorToastBinding extends ViewDataBinding {

    @Bindable
    public LayoutViewModel model;

    /**
     * Forwards the root and the observable slot count. There are no child views to store.
     */
    public IncludeNetWorkErrorToastBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Left for the concrete binding to implement, since it owns the expressions for this layout.
     */
    public abstract void setModel(@Nullable LayoutViewModel model);

    @Nullable
    public LayoutViewModel getModel() {
        // Returns the model field directly; null until a model is assigned.
        return model;
    }

    @NonNull
    public static IncludeNetWorkErrorToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Shortcut that picks DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeNetWorkErrorToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeNetWorkErrorToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached from any parent; the caller attaches the returned root.
        return (IncludeNetWorkErrorToastBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_net_work_error_toast, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static IncludeNetWorkErrorToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The root and attachToRoot arguments pass straight to the internal inflate, so attaching
        // depends entirely on the caller's choice.
        return (IncludeNetWorkErrorToastBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_net_work_error_toast, root, attachToRoot, bindingComponent);
    }
    public static IncludeNetWorkErrorToastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeNetWorkErrorToastBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Works only for a view inflated from include_net_work_error_toast; any other view fails
        // the cast.
        return (IncludeNetWorkErrorToastBinding)bind(bindingComponent, view, R.layout.include_net_work_error_toast);
    }
}
