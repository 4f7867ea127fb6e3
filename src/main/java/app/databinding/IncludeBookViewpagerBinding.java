/*
 * Binds the include_book_viewpager layout, whose only exposed view is a ControlScrollViewPager, to
 * a BookPagerViewModel. Callers get an instance through the inflate or bind factories. These
 * delegate to ViewDataBinding with the default binding component unless one is supplied. A
 * concrete subclass implements setViewModel.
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

import com.galvafen.tab.view.ControlScrollViewPager;
import com.elrelor.android.R;
import app.viewmodel2.BookPagerViewModel;

public abstract class IncludeBookViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final ControlScrollViewPager viewPager;

  @Bindable
  public BookPagerViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observed objects to track. The pager view is
   * captured once and stays final.
   */
  public IncludeBookViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ControlScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @Nullable
  public BookPagerViewModel getViewModel() {
    // Returns the model last stored through setViewModel, or null before one is set.
    return viewModel;
  }

  public abstract void setViewModel(@Nullable BookPagerViewModel viewModel);

  @NonNull
  public static IncludeBookViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the component overload, so the layout is inflated without a parent and left
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeBookViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default binding component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBookViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.include_book_viewpager and returns its binding, cast to
    // this type.
    return (IncludeBookViewpagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_book_viewpager, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static IncludeBookViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to the four-argument form with no root and no attachment.
    return (IncludeBookViewpagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_book_viewpager, null, false, bindingComponent);
  }

  public static IncludeBookViewpagerBinding bind(@NonNull View view) {
    // For a view that already exists from include_book_viewpager; uses the default binding
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBookViewpagerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id lets the base class build the matching binding around the existing view.
    return (IncludeBookViewpagerBinding)bind(bindingComponent, view, R.layout.include_book_viewpager);
  }
}
