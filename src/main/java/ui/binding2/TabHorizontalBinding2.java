/*
 * Binding for include_tablayout_view_model, exposing the root TabHorizontalLayout and one bindable
 * TabViewModel. TabHorizontalBindingImpl2 implements setViewModel and the logic that pushes the
 * model into the layout. This class holds the view reference, the variable with its getter, and
 * the static factories. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated variant that takes one.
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

import app.widget.TabViewModel;

import com.galvafen.tab.view.TabHorizontalLayout;


public abstract class TabHorizontalBinding2 extends ViewDataBinding {
  /**
   * Root of the inflated layout, passed in by TabHorizontalBindingImpl2 from its mapped bindings
   * array.
   */
  @NonNull
  public final TabHorizontalLayout tabLayout;

  /**
   * Getter returns the last model handed to setViewModel, even before executeBindings has applied
   * it to the layout.
   */
  @Bindable
  public TabViewModel viewModel;

  public TabHorizontalBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TabHorizontalLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
  }

  /**
   * TabHorizontalBindingImpl2's version also registers the model in observable slot 1 and marks
   * bit 2 dirty before requesting a rebind.
   */
  public abstract void setViewModel(@Nullable TabViewModel viewModel);

  @Nullable
  public TabViewModel getViewModel() {
    return viewModel;
  }

  public static TabHorizontalBinding2 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabHorizontalBinding2 bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast only holds when the view was inflated from include_tablayout_view_model.
    return (TabHorizontalBinding2)bind(bindingComponent, view, io.galvafen.viewmodel.R.layout.include_tablayout_view_model);
  }

  @NonNull
  public static TabHorizontalBinding2 inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabHorizontalBinding2 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabHorizontalBinding2 inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (TabHorizontalBinding2)inflateInternal(inflater, io.galvafen.viewmodel.R.layout.include_tablayout_view_model, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static TabHorizontalBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching, so the root gets no parent layout params.
    return (TabHorizontalBinding2)inflateInternal(inflater, io.galvafen.viewmodel.R.layout.include_tablayout_view_model, null, false, bindingComponent);
  }
}
