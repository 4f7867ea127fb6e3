/*
 * Binding for include_view_pager with a root ViewPager and two bindable variables, a PagerAdapter
 * and an OnPageChangeListener. ViewPagerBindingImpl implements both setters and applies the values
 * to the pager. This class holds the view reference, the variable fields with their getters, and
 * the static factories. Factories without a component argument delegate to the deprecated ones
 * using DataBindingUtil.getDefaultComponent().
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;


public abstract class ViewPagerBinding extends ViewDataBinding {
  /**
   * Root of the inflated layout, supplied by ViewPagerBindingImpl from its mapped bindings.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Getter returns the last value passed to setAdapter, even before executeBindings has handed it
   * to the pager.
   */
  @Bindable
  public PagerAdapter adapter;

  /**
   * Holds the requested listener; the one actually attached to the pager is tracked separately by
   * ViewPagerBindingImpl.
   */
  @Bindable
  public ViewPager.OnPageChangeListener pageChangeListener;

  public ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  public abstract void setAdapter(@Nullable PagerAdapter adapter);

  @Nullable
  public PagerAdapter getAdapter() {
    return adapter;
  }

  public abstract void setPageChangeListener(
      @Nullable ViewPager.OnPageChangeListener pageChangeListener);

  @Nullable
  public ViewPager.OnPageChangeListener getPageChangeListener() {
    return pageChangeListener;
  }

  public static ViewPagerBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPagerBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind looks up the binding generated for include_view_pager, so the cast only holds for a
    // view inflated from that layout.
    return (ViewPagerBinding)bind(bindingComponent, view, io.galvafen.viewmodel.R.layout.include_view_pager);
  }

  @NonNull
  public static ViewPagerBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPagerBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the pager is added to root; a non-null root still supplies the
    // layout params.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPagerBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ViewPagerBinding)inflateInternal(inflater, io.galvafen.viewmodel.R.layout.include_view_pager, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ViewPagerBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return (ViewPagerBinding)inflateInternal(inflater, io.galvafen.viewmodel.R.layout.include_view_pager, null, false, bindingComponent);
  }
}
