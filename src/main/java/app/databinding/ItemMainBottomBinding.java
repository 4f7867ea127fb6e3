/*
 * Holds the divider, icon, ConstraintLayout container and label views of the item_main_bottom
 * layout, plus an optional MainBottomViewModel that the layout's expressions read. Bindings come
 * from inflate, which builds the layout, or from bind on an existing view of it. Overloads without
 * a component forward with DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.MainBottomViewModel;

import com.elrelor.android.R;

public abstract class ItemMainBottomBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  /**
   * Returned by getModel. The constructor leaves it null, so callers must handle a null model
   * until one is set.
   */
  @Bindable
  public MainBottomViewModel mModel;

  public ItemMainBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView icon, ConstraintLayout container, TextView label) {
    // ViewDataBinding receives the root view, component and local field count first. The four
    // views are then stored once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.icon = icon;
    this.container = container;
    this.label = label;
  }

  public abstract void setModel(@Nullable MainBottomViewModel model);

  @Nullable
  public MainBottomViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainBottomBinding>inflateInternal(inflater, R.layout.item_main_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place binding.getRoot() into
    // a hierarchy.
    return ViewDataBinding.<ItemMainBottomBinding>inflateInternal(inflater, R.layout.item_main_bottom, null, false, component);
  }

  public static ItemMainBottomBinding bind(@NonNull View view) {
    // DataBindingUtil.getDefaultComponent() is null unless a default component was set, and that
    // null is passed on as is.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMainBottomBinding)bind(component, view, R.layout.item_main_bottom);
  }
}
