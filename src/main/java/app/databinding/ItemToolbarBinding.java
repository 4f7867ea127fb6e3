/*
 * Abstract binding for the item_toolbar layout that holds the Toolbar view and the bindable
 * ToolbarViewModel. Its static inflate and bind methods build the concrete binding through the
 * data binding library and cast it to this type; a subclass must implement setViewModel, while
 * getViewModel returns the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ToolbarViewModel;

import com.elrelor.android.R;

/**
 * Subclasses pass their observed field count to the superclass constructor and supply the toolbar
 * view from their bindings array.
 */
public abstract class ItemToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    public ToolbarViewModel viewModel;

    public ItemToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

    @Nullable
    public ToolbarViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.item_toolbar and casts the result; the cast holds only if that
        // layout's binding class extends this type.
        return (ItemToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_toolbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching to one.
        return (ItemToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_toolbar, null, false, bindingComponent);
    }

    public static ItemToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemToolbarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated; it must come from item_toolbar for the lookup to
        // match.
        return (ItemToolbarBinding)bind(bindingComponent, view, R.layout.item_toolbar);
    }
}
