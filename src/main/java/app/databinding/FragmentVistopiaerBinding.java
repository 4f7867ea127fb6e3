/*
 * Base data binding for the member fragment layout, whose only captured view is a FrameLayout and
 * whose model variable is a VipMemberFragment. The static factories inflate the layout or bind an
 * existing view, defaulting to DataBindingUtil's component, and setModel is left to subclasses.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.bramevio.VipMemberFragment;

public abstract class FragmentVistopiaerBinding extends ViewDataBinding {
  /**
   * This FrameLayout field is a captured view of the layout and is separate from the root view
   * that ViewDataBinding keeps.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Bindable model field returned by getModel; it stays null until a fragment is stored in it.
   */
  @Bindable
  public VipMemberFragment mModel;

  public FragmentVistopiaerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  /**
   * Abstract, so each subclass decides how the fragment reaches the layout's expressions.
   */
  public abstract void setModel(@Nullable VipMemberFragment model);

  @Nullable
  public VipMemberFragment getModel() {
    return mModel;
  }

  /**
   * root supplies layout parameters, and with attachToRoot true it also becomes the parent of the
   * inflated layout.
   */
  @NonNull
  public static FragmentVistopiaerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVistopiaerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentVistopiaerBinding>inflateInternal(inflater, R.layout.fragment_vistopiaer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentVistopiaerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_vistopiaer with no parent and without attaching it, using the component
   * passed in.
   */
  @Deprecated
  @NonNull
  public static FragmentVistopiaerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentVistopiaerBinding>inflateInternal(inflater, R.layout.fragment_vistopiaer, null, false, bindingComponent);
  }

  public static FragmentVistopiaerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_vistopiaer.
   */
  @Deprecated
  public static FragmentVistopiaerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentVistopiaerBinding)bind(bindingComponent, view, R.layout.fragment_vistopiaer);
  }
}
