/*
 * Binding contract for the new_tab_scroll_layout resource, holding its TabLayout and a
 * TabRecyclerViewModel field that starts null. Subclasses implement setViewModel, and getViewModel
 * returns whatever the field holds. As with the other layout contracts, the inflate and bind
 * overloads without a component fill in DataBindingUtil's default and delegate to the versions
 * that take the layout id.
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

import com.google.android.material.tabs.TabLayout;

import app.widget.TabRecyclerViewModel;
import io.galvafen.viewmodel.R;

public abstract class TabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  public TabRecyclerViewModel viewModel;

  public TabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
  }

  /**
   * Only declared here, so storing a model and scheduling a rebind are left to the concrete
   * binding.
   */
  public abstract void setViewModel(@Nullable TabRecyclerViewModel viewModel);

  @Nullable
  public TabRecyclerViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabLayoutBinding>inflateInternal(inflater, R.layout.new_tab_scroll_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves placement to the caller.
    return ViewDataBinding.<TabLayoutBinding>inflateInternal(inflater, R.layout.new_tab_scroll_layout, null, false, component);
  }

  public static TabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from new_tab_scroll_layout, because the layout id
    // decides which binding the library builds.
    return (TabLayoutBinding)bind(component, view, R.layout.new_tab_scroll_layout);
  }
}
