/*
 * Binds the x_rv_common layout, which contains an included layout with its own binding, and takes
 * a CommonRecyclerFragment as its model. An instance is made by inflating the layout through
 * inflateView or by wrapping a view that is already inflated through bindView. The fragment is
 * then handed in through setModel.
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

import com.elrelor.android.R;

import app.bramevio.CommonRecyclerFragment;
import io.galvafen.library.databinding.IncludeRecyclerBinding;

public abstract class RecyclerCommonBinding extends ViewDataBinding {
  /**
   * A nested binding object rather than a plain View; its own fields reach the views inside the
   * included layout.
   */
  @NonNull
  public final IncludeRecyclerBinding recyclerInclude;

  /**
   * Holds the fragment instance given to setModel; null until then.
   */
  @Bindable
  public CommonRecyclerFragment model;

  public RecyclerCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeRecyclerBinding recyclerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    // The included binding is stored as given and kept for the whole life of this binding.
    this.recyclerInclude = recyclerInclude;
  }

  /**
   * Abstract; the concrete subclass decides how the fragment, or null, feeds the layout's
   * expressions.
   */
  public abstract void setModel(@Nullable CommonRecyclerFragment model);

  @Nullable
  public CommonRecyclerFragment getModel() {
    return model;
  }

  @NonNull
  public static RecyclerCommonBinding inflateView(@NonNull LayoutInflater inflater) {
    // Takes the default component and inflates with no parent, so no parent layout params are
    // applied.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerCommonBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerCommonBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerCommonBinding>inflateInternal(inflater, R.layout.x_rv_common, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecyclerCommonBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerCommonBinding>inflateInternal(inflater, R.layout.x_rv_common, null, false, component);
  }

  public static RecyclerCommonBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerCommonBinding bindView(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from x_rv_common, because bind resolves the binding by that
    // layout id before the cast.
    return (RecyclerCommonBinding)bind(component, view, R.layout.x_rv_common);
  }
}
