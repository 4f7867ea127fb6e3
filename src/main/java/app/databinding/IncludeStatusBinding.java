/*
 * Binds the include_status layout, which holds one plain View exposed as statusView, with a
 * StatusBarViewModel2 as the bindable variable. Inflating a new tree and binding an existing root
 * both go through the data binding library with this layout id.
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

import app.viewmodel2.StatusBarViewModel2;

public abstract class IncludeStatusBinding extends ViewDataBinding {
    /**
     * Plain View, so only generic view properties such as size or background can be driven on it.
     */
    @NonNull
    public final View statusView;
    @Bindable
    public StatusBarViewModel2 viewModel;

    public IncludeStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusView = statusView;
    }

    /**
     * Abstract: getViewModel simply returns whatever the concrete binding stored in the field.
     */
    public abstract void setViewModel(@Nullable StatusBarViewModel2 viewModel);

    @Nullable
    public StatusBarViewModel2 getViewModel() {
        return viewModel;
    }

    public static IncludeStatusBinding bind(@NonNull View view) {
        // Binds an existing root with the default component; the view must come from
        // include_status.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeStatusBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeStatusBinding)bind(component, view, R.layout.include_status);
    }

    @NonNull
    public static IncludeStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeStatusBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeStatusBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while include_status maps to a subclass of this type.
        return (IncludeStatusBinding)inflateInternal(inflater, R.layout.include_status, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeStatusBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (IncludeStatusBinding)inflateInternal(inflater, R.layout.include_status, null, false, component);
    }
}
