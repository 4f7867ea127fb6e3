/*
 * Binds the include_common_layout_empty_view layout to an EmptyViewModel3 and exposes two views: a
 * general empty-state view and its text label. Instances come from the static inflate and bind
 * factories. These route through ViewDataBinding with the default binding component when none is
 * passed. A concrete subclass implements setViewModel and stores the model in the bindable field.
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

import com.elrelor.android.R;
import app.viewmodel2.EmptyViewModel3;

public abstract class IncludeCommonLayoutEmptyViewBinding extends ViewDataBinding {
  /**
   * Held as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView emptyText;

  @Bindable
  public EmptyViewModel3 viewModel;

  /**
   * Both views are found in the inflated hierarchy before construction and are kept in final
   * fields. _localFieldCount sizes the base class's observed-object table.
   */
  public IncludeCommonLayoutEmptyViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View emptyView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.emptyText = emptyText;
  }

  @Nullable
  public EmptyViewModel3 getViewModel() {
    // Returns the model stored by setViewModel, or null if none has been set.
    return viewModel;
  }

  public abstract void setViewModel(@Nullable EmptyViewModel3 viewModel);

  @NonNull
  public static IncludeCommonLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent, leaving the view detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeCommonLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot straight through and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCommonLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.include_common_layout_empty_view and the returned binding
    // is cast to this type.
    return (IncludeCommonLayoutEmptyViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_layout_empty_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static IncludeCommonLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with root null and attachToRoot false.
    return (IncludeCommonLayoutEmptyViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_layout_empty_view, null, false, bindingComponent);
  }

  public static IncludeCommonLayoutEmptyViewBinding bind(@NonNull View view) {
    // Used when the empty-state layout was already inflated elsewhere, for example by an include
    // tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonLayoutEmptyViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding to create for the supplied view.
    return (IncludeCommonLayoutEmptyViewBinding)bind(bindingComponent, view, R.layout.include_common_layout_empty_view);
  }
}
