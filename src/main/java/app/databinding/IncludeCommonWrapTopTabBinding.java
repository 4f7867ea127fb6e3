/*
 * Wraps the include_common_wrap_top_tab layout, a single TextView, and connects it to a
 * TopTabViewModel2 through setTab. Instances are created only by the static inflate or bind
 * methods. Overloads without a component take DataBindingUtil's default component and pass it on,
 * so every path reaches ViewDataBinding with this layout id.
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

import app.viewmodel2.TopTabViewModel2;

import com.elrelor.android.R;

public abstract class IncludeCommonWrapTopTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @Bindable
  public TopTabViewModel2 mTab;

  public IncludeCommonWrapTopTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  /**
   * Abstract: the binding from inflate or bind decides how the tab is stored and when titleView is
   * refreshed from it.
   */
  public abstract void setTab(@Nullable TopTabViewModel2 tab);

  @Nullable
  public TopTabViewModel2 getTab() {
    return mTab;
  }

  @NonNull
  public static IncludeCommonWrapTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCommonWrapTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<IncludeCommonWrapTopTabBinding>inflateInternal(inflater, R.layout.include_common_wrap_top_tab, null, false, bindingComponent);
  }

  @NonNull
  public static IncludeCommonWrapTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component here, so callers of this overload never pass one. The
    // three-argument form is the one not marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCommonWrapTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<IncludeCommonWrapTopTabBinding>inflateInternal(inflater, R.layout.include_common_wrap_top_tab, root, attachToRoot, bindingComponent);
  }

  public static IncludeCommonWrapTopTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonWrapTopTabBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from include_common_wrap_top_tab; otherwise the layout id lookup in
    // ViewDataBinding.bind does not produce this type and the cast fails.
    return (IncludeCommonWrapTopTabBinding)bind(bindingComponent, view, R.layout.include_common_wrap_top_tab);
  }
}
