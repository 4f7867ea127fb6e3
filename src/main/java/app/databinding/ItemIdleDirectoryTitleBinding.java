/*
 * Binds the item_idle_directory_title layout to a DirectoryTitleViewModel and holds seven of its
 * views as final fields. These are a FrameLayout container, title and subtitle TextViews, top and
 * bottom divider Views, a badge TextView and a footer View. The inflate overloads end in
 * inflateInternal with R.layout.item_idle_directory_title. The bindView overloads end in bind.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.idle.DirectoryTitleViewModel;

public abstract class ItemIdleDirectoryTitleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView badge;

  @NonNull
  public final View footer;

  @Bindable
  public DirectoryTitleViewModel viewModel;

  /**
   * The seven views are positional: each is assigned to the field of the same name. Passing two
   * views of the same type in swapped order, such as topDivider and bottomDivider, would silently
   * mislabel them.
   */
  public ItemIdleDirectoryTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, TextView titleView, TextView subtitleView,
      View topDivider, View bottomDivider, TextView badge, View footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.badge = badge;
    this.footer = footer;
  }

  /**
   * Abstract; the concrete binding stores the model and drives the seven views from it.
   */
  public abstract void setViewModel(@Nullable DirectoryTitleViewModel viewModel);

  @Nullable
  public DirectoryTitleViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemIdleDirectoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Trace: this calls inflate(inflater, defaultComponent), which inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIdleDirectoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIdleDirectoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; otherwise
    // root only supplies layout params.
    return ViewDataBinding.<ItemIdleDirectoryTitleBinding>inflateInternal(inflater, R.layout.item_idle_directory_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemIdleDirectoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemIdleDirectoryTitleBinding>inflateInternal(inflater, R.layout.item_idle_directory_title, null, false, component);
  }

  public static ItemIdleDirectoryTitleBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIdleDirectoryTitleBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the result of bind, which is typed as ViewDataBinding.
    return (ItemIdleDirectoryTitleBinding)bind(component, view, R.layout.item_idle_directory_title);
  }
}
