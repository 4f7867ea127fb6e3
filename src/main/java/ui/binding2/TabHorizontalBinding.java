/*
 * Abstract binding for the item_tab layout, holding its one TabHorizontalLayout and a bindable
 * RecyclerTabViewModel. The shorter inflate overloads supply the default binding component and, in
 * the one-argument form, a null unattached parent before reaching inflateInternal. bind wraps a
 * view already inflated from item_tab.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvafen.tab.view.TabHorizontalLayout;
import io.galvafen.viewmodel.R;
import app.widget.RecyclerTabViewModel;

public abstract class TabHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final TabHorizontalLayout tabLayout;

  /**
   * Assigned by the subclass's setModel, which also schedules a rebind. getModel returns it
   * without any check, so it can be null.
   */
  @Bindable
  public RecyclerTabViewModel model;

  public TabHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabHorizontalLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as final so that callers and the subclass reach the tab layout without a view lookup.
    this.tabLayout = tabLayout;
  }

  public abstract void setModel(@Nullable RecyclerTabViewModel model);

  @Nullable
  public RecyclerTabViewModel getModel() {
    return model;
  }

  @NonNull
  public static TabHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static TabHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // All inflate overloads end here with the item_tab layout id.
    return ViewDataBinding.<TabHorizontalBinding>inflateInternal(inflater, R.layout.item_tab, root, attachToRoot, bindingComponent);
  }

  public static TabHorizontalBinding  bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabHorizontalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (TabHorizontalBinding)bind(bindingComponent, view, R.layout.item_tab);
  }
}
