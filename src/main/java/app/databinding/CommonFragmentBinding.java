/*
 * Binds the fragment_common layout, exposing its FrameLayout container, to a variable typed as
 * VipGiftFragment rather than as a view model. The fragment instance is passed in through
 * setCommonModel and returned by getCommonModel, while the static inflate and bind factories build
 * or wrap the view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.bramevio.VipGiftFragment;

public abstract class CommonFragmentBinding extends ViewDataBinding {
  /**
   * Typed as FrameLayout, so a caller can place child views into it directly.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Holds a VipGiftFragment reference that is null until assigned; it is public, so it can be read
   * without the getter.
   */
  @Bindable
  public VipGiftFragment mCommonModel;

  /**
   * Forwards the component, root and field count to ViewDataBinding, then keeps the container
   * view.
   */
  public CommonFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * The body is in the concrete subclass; the annotation permits null.
   */
  public abstract void setCommonModel(@Nullable VipGiftFragment commonModel);

  @Nullable
  public VipGiftFragment getCommonModel() {
    return mCommonModel;
  }

  @NonNull
  public static CommonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in DataBindingUtil's default component and inflates with no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and adds the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<CommonFragmentBinding>inflateInternal(inflater, R.layout.fragment_common, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<CommonFragmentBinding>inflateInternal(inflater, R.layout.fragment_common, null, false, component);
  }

  public static CommonFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for fragment_common on this view to this type.
    return (CommonFragmentBinding)bind(component, view, R.layout.fragment_common);
  }
}
