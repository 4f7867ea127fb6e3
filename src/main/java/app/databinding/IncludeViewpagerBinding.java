/*
 * Connects the include_viewpager layout, a single ControlScrollViewPager, to a ViewPagerViewModel.
 * Instances come from the static inflate methods, or from bind on a view already inflated from
 * that layout, and receive their model through setPager. Overloads without a component obtain
 * DataBindingUtil's default one and delegate, so each path reaches ViewDataBinding with the same
 * layout id.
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

import app.viewmodel2.ViewPagerViewModel;

import com.galvafen.tab.view.ControlScrollViewPager;
import com.elrelor.android.R;

public abstract class IncludeViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final ControlScrollViewPager viewPager;

  @Bindable
  public ViewPagerViewModel mPager;

  public IncludeViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ControlScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  /**
   * Abstract: the binding returned from inflate or bind carries out storing the pager model and
   * updating viewPager.
   */
  public abstract void setPager(@Nullable ViewPagerViewModel pager);

  @Nullable
  public ViewPagerViewModel getPager() {
    return mPager;
  }

  @NonNull
  public static IncludeViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<IncludeViewpagerBinding>inflateInternal(inflater, R.layout.include_viewpager, null, false, bindingComponent);
  }

  @NonNull
  public static IncludeViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the pager layout to root at once. With false, root only provides
    // layout params and the caller attaches the view later.
    return ViewDataBinding.<IncludeViewpagerBinding>inflateInternal(inflater, R.layout.include_viewpager, root, attachToRoot, bindingComponent);
  }

  public static IncludeViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeViewpagerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Works only on a view whose hierarchy came from include_viewpager, because the cast trusts
    // the binding found for that layout id.
    return (IncludeViewpagerBinding)bind(bindingComponent, view, R.layout.include_viewpager);
  }
}
