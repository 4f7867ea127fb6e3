/*
 * Abstract binding for the update dialog's bottom layout; it maps no views as fields and only
 * holds a bindable UpdateBottomViewModel, leaving setViewModel to a concrete subclass. Its static
 * inflate and bind helpers all resolve to the item_update_dialog_bottom layout, using the default
 * binding component when none is given.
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

import app.share2.UpdateBottomViewModel;

public abstract class UpdateDialogBottomBinding extends ViewDataBinding {



    /**
     * Subclasses assign this in setViewModel; getViewModel returns it, and it is null until first
     * set.
     */
    @Bindable
    public UpdateBottomViewModel mViewModel;

    public UpdateDialogBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // No view references are kept here, so the constructor only passes the component, root and
        // local field count to the base class.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable UpdateBottomViewModel viewModel);

    @Nullable
    public UpdateBottomViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static UpdateDialogBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component set in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
    @NonNull
    public static UpdateDialogBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout and returns its binding; attachToRoot decides whether the view is
    // added to root.
    return ViewDataBinding.<UpdateDialogBottomBinding>inflateInternal(inflater, R.layout.item_update_dialog_bottom, root, attachToRoot, component);
  }
    @NonNull
    public static UpdateDialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
    @NonNull
    public static UpdateDialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated unattached.
    return ViewDataBinding.<UpdateDialogBottomBinding>inflateInternal(inflater, R.layout.item_update_dialog_bottom, null, false, component);
  }
    public static UpdateDialogBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
    public static UpdateDialogBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that must have been inflated from the same layout.
    return (UpdateDialogBottomBinding)bind(component, view, R.layout.item_update_dialog_bottom);
  }
}
