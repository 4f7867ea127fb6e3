/*
 * Connects the include_search_top_tab layout, whose only referenced view is a
 * SearchTopTabTextView, to a SearchTopTabViewModel. Callers obtain an instance from inflate, or
 * from bind on an existing view, then pass the model with setSearchTab. Overloads without a
 * component fetch DataBindingUtil's default one and forward to the deprecated overload that
 * accepts a component, so every route ends in ViewDataBinding with the same layout id.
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

import app.viewmodel2.SearchTopTabViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SearchTopTabTextView;

public abstract class IncludeSearchTopTabBinding extends ViewDataBinding {
  @NonNull
  public final SearchTopTabTextView searchTabView;

  @Bindable
  public SearchTopTabViewModel mSearchTab;

  public IncludeSearchTopTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchTopTabTextView searchTabView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTabView = searchTabView;
  }

  /**
   * Abstract, so the work of storing the model and updating searchTabView is done by the binding
   * that inflate or bind returns.
   */
  public abstract void setSearchTab(@Nullable SearchTopTabViewModel searchTab);

  @Nullable
  public SearchTopTabViewModel getSearchTab() {
    return mSearchTab;
  }

  @NonNull
  public static IncludeSearchTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeSearchTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached root with no parent layout params.
    // The caller decides where the tab view goes.
    return ViewDataBinding.<IncludeSearchTopTabBinding>inflateInternal(inflater, R.layout.include_search_top_tab, null, false, bindingComponent);
  }

  @NonNull
  public static IncludeSearchTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeSearchTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<IncludeSearchTopTabBinding>inflateInternal(inflater, R.layout.include_search_top_tab, root, attachToRoot, bindingComponent);
  }

  public static IncludeSearchTopTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSearchTopTabBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Requires a view inflated from include_search_top_tab. ViewDataBinding.bind finds the binding
    // by that layout id, and the cast assumes it matches this class.
    return (IncludeSearchTopTabBinding)bind(bindingComponent, view, R.layout.include_search_top_tab);
  }
}
