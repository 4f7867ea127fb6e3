/*
 * Declares the binding for the item_header layout, whose root view is held as a FrameLayout and
 * whose one bindable variable is an ActionItemViewModel. The static factories either bind an
 * already inflated view or inflate the layout. Each factory that takes no component argument
 * forwards to its deprecated counterpart, passing DataBindingUtil's default component. Callers
 * work with this abstract type, and a concrete subclass supplies setViewModel.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.widget.ActionItemViewModel;


public abstract class FrameLayoutBinding extends ViewDataBinding {
  /**
   * Root view of item_header, handed in through the constructor and never reassigned afterwards.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Read back by getViewModel; the field is assigned by whatever implements setViewModel, not by
   * this class.
   */
  @Bindable
  public ActionItemViewModel viewModel;

  public FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  public abstract void setViewModel(@Nullable ActionItemViewModel viewModel);

  @Nullable
  public ActionItemViewModel getViewModel() {
    return viewModel;
  }

  public static FrameLayoutBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrameLayoutBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind maps the view to the binding generated for the item_header layout id, and the result is
    // cast to this type, so the view must come from that layout.
    return (FrameLayoutBinding)bind(bindingComponent, view, io.galvafen.viewmodel.R.layout.item_header);
  }

  @NonNull
  public static FrameLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrameLayoutBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; a non-null root still
    // supplies the layout params either way.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrameLayoutBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (FrameLayoutBinding)inflateInternal(inflater, io.galvafen.viewmodel.R.layout.item_header, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FrameLayoutBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so no parent layout params are applied; use
    // inflateViewWithRoot when the parent is known.
    return (FrameLayoutBinding)inflateInternal(inflater, io.galvafen.viewmodel.R.layout.item_header, null, false, bindingComponent);
  }
}
